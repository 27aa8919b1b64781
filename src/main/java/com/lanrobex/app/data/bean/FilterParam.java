/*
 * Carries a search filter between Android components as a Parcelable with public fields; the
 * filter covers card number, time range, shop and user. Every string starts null, so an unused
 * filter crosses the parcel as null values.
 */
package com.lanrobex.app.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterParam implements Parcelable {

    public String cardNo = null;            //会员卡号
    /**
     * The default of 0 means no time filter, and only -1 relies on startTime and endTime.
     */
    public int timeType = 0;                //-1:自选时间 0:不选时间 ,1：一天内 ,7：一周内 ,30：一个月内 ,60:两个月内 ,90：三个月内 ,180:半年内 ,360:一年内
    public String startTime = null;         //开始日期
    public String endTime = null;           //结束日期
    public String shopID = null;            //门店ID
    public String shopName = null;          //门店名称
    public String userID = null;            //用户ID
    public String userName = null;          //用户名称

    public FilterParam(){
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field means
     * changing this, writeToParcel and readFromParcel together, or later values land in the wrong
     * fields.
     */
    protected FilterParam(Parcel in) {
        cardNo = in.readString();
        timeType = in.readInt();
        startTime = in.readString();
        endTime = in.readString();
        shopID = in.readString();
        shopName = in.readString();
        userID = in.readString();
        userName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardNo);
        dest.writeInt(timeType);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(shopID);
        dest.writeString(shopName);
        dest.writeString(userID);
        dest.writeString(userName);
    }

    /**
     * Uses the same reading order as the parcel constructor but refills this existing instance
     * instead of creating one.
     */
    public void readFromParcel(Parcel in) {
        this.cardNo = in.readString();
        this.timeType = in.readInt();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.shopID = in.readString();
        this.shopName = in.readString();
        this.userID = in.readString();
        this.userName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a parcel, and it delegates to
     * the protected constructor.
     */
    public static final Creator<FilterParam> CREATOR = new Creator<FilterParam>() {
        @Override
        public FilterParam createFromParcel(Parcel in) {
            return new FilterParam(in);
        }

        @Override
        public FilterParam[] newArray(int size) {
            return new FilterParam[size];
        }
    };

}
