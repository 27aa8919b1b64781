/*
 * Keeps login-screen state: remember and auto-login flags, a company code, the last account, a
 * password and a list of IconPowerMenuItem accounts. It supports both Java serialization and
 * Android parceling. The Parcel constructor must read in exactly the order writeToParcel writes:
 * two flag bytes, three strings, then the list.
 */
package com.lanrobex.app.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanrobex.app.ui.adapter.IconPowerMenuItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LoginRecordBean  implements Serializable,Parcelable {
   private boolean  isRember = false ;
   private boolean  isAutoLogon = false ;
   private  String componyCode = "";
   private  String lastAccount = "";
   private  String passwd = "";
    /**
     * This field is package-private and stays null until setAccount or unparceling fills it. The
     * getter returns the stored reference, so callers edit the bean's own list.
     */
    List<IconPowerMenuItem>  account ;

    public LoginRecordBean() {
    }

    public boolean isRember() {
        return isRember;
    }

    public void setRember(boolean rember) {
        isRember = rember;
    }

    public boolean isAutoLogon() {
        return isAutoLogon;
    }

    public void setAutoLogon(boolean autoLogon) {
        isAutoLogon = autoLogon;
    }

    public String getComponyCode() {
        return componyCode;
    }

    public void setComponyCode(String componyCode) {
        this.componyCode = componyCode;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public List<IconPowerMenuItem> getAccount() {
        return account;
    }

    public void setAccount(List<IconPowerMenuItem> account) {
        this.account = account;
    }

    public String getLastAccount() {
        return lastAccount;
    }

    public void setLastAccount(String lastAccount) {
        this.lastAccount = lastAccount;
    }

    protected LoginRecordBean(Parcel in) {
        isRember = in.readByte() != 0;
        isAutoLogon = in.readByte() != 0;
        componyCode = in.readString();
        lastAccount = in.readString();
        passwd = in.readString();
        // readList adds into an existing list, so a fresh ArrayList is created first, and after
        // unparceling account always refers to a list, never null.
        account = new ArrayList<>();
        // IconPowerMenuItem's class loader is passed so that elements of that type can be rebuilt
        // from the parcel.
        in.readList(account,IconPowerMenuItem.class.getClassLoader());
    }

    public static final Creator<LoginRecordBean> CREATOR = new Creator<LoginRecordBean>() {
        @Override
        public LoginRecordBean createFromParcel(Parcel in) {
            return new LoginRecordBean(in);
        }

        @Override
        public LoginRecordBean[] newArray(int size) {
            return new LoginRecordBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isRember ? 1 : 0));
        dest.writeByte((byte) (isAutoLogon ? 1 : 0));
        dest.writeString(componyCode);
        dest.writeString(lastAccount);
        dest.writeString(passwd);
        // writeList writes each element generically, so every element must be of a type that
        // Parcel can write.
        dest.writeList(account);
    }
}
