// Stand-in for the Suixingfu POS SDK: a transaction request or answer (type plus a data Bundle) passed over AIDL.
package com.sxf.library.bean;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class PosEntity implements Parcelable {
    private String transType;
    private Bundle data = new Bundle();

    public PosEntity() {
    }

    protected PosEntity(Parcel in) {
        transType = in.readString();
        data = in.readBundle(getClass().getClassLoader());
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public Bundle getData() {
        return data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transType);
        dest.writeBundle(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PosEntity> CREATOR = new Creator<PosEntity>() {
        @Override
        public PosEntity createFromParcel(Parcel in) {
            return new PosEntity(in);
        }

        @Override
        public PosEntity[] newArray(int size) {
            return new PosEntity[size];
        }
    };

    @Override
    public String toString() {
        return "PosEntity{transType=" + transType + ", data=" + data + "}";
    }
}
