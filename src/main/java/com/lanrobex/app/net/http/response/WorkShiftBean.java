/*
 * Describes one display group of a shift report, made of title strings, four show/hide flags and a
 * list of the same ItemBean rows that WorkShiftDetailsBean uses. Every field has a setter, so
 * other code can build a group by hand, and the strings start as "", the flags as false and the
 * list as null. The class checks none of its values against each other.
 */
package com.lanrobex.app.net.http.response;

import java.util.List;

/**
 * 交班单显示分组
 */
public class WorkShiftBean {

    private String Title = "";
    private String ClassTitle = "";
    private String NameTypeTitle = "";
    private String TitleLeft = "";
    private String TitleMiddle = "";
    private String TitleRight = "";
    /**
     * The flags are independent of the titles: setting isHiddenBigTitle to true leaves Title
     * unchanged, so code that reads the group has to apply the flag itself.
     */
    private boolean isHiddenBigTitle;
    private boolean isHiddenClassTitle;
    private boolean isHiddenThreeTitle;
    private boolean isShowNameType;
    private List<WorkShiftDetailsBean.ItemBean> list;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getClassTitle() {
        return ClassTitle;
    }

    public void setClassTitle(String classTitle) {
        ClassTitle = classTitle;
    }

    public String getNameTypeTitle() {
        return NameTypeTitle;
    }

    public void setNameTypeTitle(String nameTypeTitle) {
        NameTypeTitle = nameTypeTitle;
    }

    public String getTitleLeft() {
        return TitleLeft;
    }

    public void setTitleLeft(String titleLeft) {
        TitleLeft = titleLeft;
    }

    public String getTitleMiddle() {
        return TitleMiddle;
    }

    public void setTitleMiddle(String titleMiddle) {
        TitleMiddle = titleMiddle;
    }

    public String getTitleRight() {
        return TitleRight;
    }

    public void setTitleRight(String titleRight) {
        TitleRight = titleRight;
    }

    public boolean isHiddenBigTitle() {
        return isHiddenBigTitle;
    }

    /**
     * Each setter for a flag drops the "is" prefix, so setHiddenBigTitle writes the field
     * isHiddenBigTitle, and a search for a flag has to cover both spellings.
     */
    public void setHiddenBigTitle(boolean hiddenBigTitle) {
        isHiddenBigTitle = hiddenBigTitle;
    }

    public boolean isHiddenClassTitle() {
        return isHiddenClassTitle;
    }

    public void setHiddenClassTitle(boolean hiddenClassTitle) {
        isHiddenClassTitle = hiddenClassTitle;
    }

    public boolean isHiddenThreeTitle() {
        return isHiddenThreeTitle;
    }

    public void setHiddenThreeTitle(boolean hiddenThreeTitle) {
        isHiddenThreeTitle = hiddenThreeTitle;
    }

    public boolean isShowNameType() {
        return isShowNameType;
    }

    public void setShowNameType(boolean showNameType) {
        isShowNameType = showNameType;
    }

    public List<WorkShiftDetailsBean.ItemBean> getList() {
        return list;
    }

    /**
     * The given list is stored as the same reference, with no copy, so a later change to that list
     * also shows up in this group.
     */
    public void setList(List<WorkShiftDetailsBean.ItemBean> list) {
        this.list = list;
    }
}
