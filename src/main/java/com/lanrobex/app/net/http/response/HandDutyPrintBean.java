/*
 * Describes one printable line and the layout flags read for it. Four constructors build the
 * cases: empty, plain text, text marked as a title, and three columns. The flags start false and
 * are switched on only through setters.
 */
package com.lanrobex.app.net.http.response;

/**
 * 交班单、对账单的一行打印内容：整行文字（左/中/右对齐、标题），或左中右三列
 */
public class HandDutyPrintBean {

    /**
     * Holds the full text of the line. Every constructor except the no-argument one fills it, and
     * the three-column form derives it from the columns.
     */
    private String printItem = "";
    private boolean isTitle;
    private String leftData = "";
    private String centerData = "";
    private String rightData = "";
    /**
     * printLine, feedOneLine and the three place flags can all be true at once, because this class
     * does not make them exclusive.
     */
    private boolean printLine;
    private boolean feedOneLine;
    private boolean sortPlace;
    private boolean centerPlace;
    private boolean rightPlace;

    public HandDutyPrintBean() {
    }

    public HandDutyPrintBean(String printItem) {
        this.printItem = printItem;
    }

    public HandDutyPrintBean(boolean isTitle, String printItem) {
        this.isTitle = isTitle;
        this.printItem = printItem;
    }

    public HandDutyPrintBean(String leftData, String centerData, String rightData) {
        this.leftData = leftData;
        this.centerData = centerData;
        this.rightData = rightData;
        // Joins the columns with single spaces, so ("Name", "2", "10.00") gives "Name 2 10.00". A
        // null column becomes the text null.
        this.printItem = leftData + " " + centerData + " " + rightData;
    }

    public String getPrintItem() {
        return printItem;
    }

    public void setPrintItem(String printItem) {
        this.printItem = printItem;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public String getLeftData() {
        return leftData;
    }

    public String getCenterData() {
        return centerData;
    }

    public String getRightData() {
        return rightData;
    }

    public boolean isPrintLine() {
        return printLine;
    }

    public void setPrintLine(boolean printLine) {
        this.printLine = printLine;
    }

    public boolean isFeedOneLine() {
        return feedOneLine;
    }

    public void setFeedOneLine(boolean feedOneLine) {
        this.feedOneLine = feedOneLine;
    }

    public boolean isSortPlace() {
        return sortPlace;
    }

    public void setSortPlace(boolean sortPlace) {
        this.sortPlace = sortPlace;
    }

    public boolean isCenterPlace() {
        return centerPlace;
    }

    public void setCenterPlace(boolean centerPlace) {
        this.centerPlace = centerPlace;
    }

    public boolean isRightPlace() {
        return rightPlace;
    }

    public void setRightPlace(boolean rightPlace) {
        this.rightPlace = rightPlace;
    }
}
