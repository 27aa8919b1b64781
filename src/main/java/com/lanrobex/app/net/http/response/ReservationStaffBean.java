/*
 * Wraps the technician list for a reservation. Each technician can be passed between Android
 * components through Parcelable or Serializable. The parcel constructor and writeToParcel must use
 * the same field order, and CREATOR lets Android rebuild single items and arrays from a Parcel.
 */
package com.lanrobex.app.net.http.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 预约技师
 */
public class ReservationStaffBean {

    private List<StaffInfoBean> ReservationTechnicianList;

    public List<StaffInfoBean> getReservationTechnicianList() {
        return ReservationTechnicianList;
    }

    /**
     * 技师
     */
    public static class StaffInfoBean implements Serializable, Parcelable {

        private String TecId = "";
        private String StaffName = "";
        private String ClassID = "";
        private String ClassName = "";
        /**
         * Public mutable flag with no accessors; it is written to the parcel as a single byte.
         */
        public boolean isSelected;

        public String getTecId() {
            return TecId;
        }

        public String getStaffName() {
            return StaffName;
        }

        public String getClassID() {
            return ClassID;
        }

        public String getClassName() {
            return ClassName;
        }

            public StaffInfoBean() {
            }

            /**
             * Reads fields back in the order writeToParcel wrote them: four strings, then one
             * byte, where any nonzero byte means true. Reordering either side scrambles the
             * fields. A null string that was written is read back as null, not "".
             */
            protected StaffInfoBean(Parcel in) {
                TecId = in.readString();
                StaffName = in.readString();
                ClassID = in.readString();
                ClassName = in.readString();
                isSelected = in.readByte() != 0;
            }

            public static final Creator<StaffInfoBean> CREATOR = new Creator<StaffInfoBean>() {
                @Override
                public StaffInfoBean createFromParcel(Parcel in) {
                    return new StaffInfoBean(in);
                }

                @Override
                public StaffInfoBean[] newArray(int size) {
                    return new StaffInfoBean[size];
                }
            };

            @Override
            public int describeContents() {
                // Returns 0 because no field holds a file descriptor.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(TecId);
                dest.writeString(StaffName);
                dest.writeString(ClassID);
                dest.writeString(ClassName);
                dest.writeByte((byte) (isSelected ? 1 : 0));
            }
    }
}
