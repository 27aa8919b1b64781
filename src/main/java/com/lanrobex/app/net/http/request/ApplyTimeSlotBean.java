/*
 * Lists the time slots in which an activity applies; TimeSlot is sent as the ApplyTimeSlot JSON.
 * Each TimeSlotBean carries an int Type plus date, start and end strings. Both classes are
 * Serializable so they can be serialized together.
 */
package com.lanrobex.app.net.http.request;

import java.io.Serializable;
import java.util.List;

/**
 * The time slots an activity applies in; TimeSlot is sent as the ApplyTimeSlot JSON.
 */
public class ApplyTimeSlotBean implements Serializable {
    private List<TimeSlotBean> TimeSlot;

    public List<TimeSlotBean> getTimeSlot() {
        return TimeSlot;
    }

    public void setTimeSlot(List<TimeSlotBean> timeSlot) {
        TimeSlot = timeSlot;
    }

    public static class TimeSlotBean implements Serializable {
        /**
         * An int code whose values are not defined in this class.
         */
        private int Type;
        private String DateStr;
        /**
         * DateStr, StartTime and EndTime are plain strings with no format check here. Callers must
         * supply the exact text the receiver expects.
         */
        private String StartTime;
        private String EndTime;

        public int getType() {
            return Type;
        }

        public void setType(int type) {
            Type = type;
        }

        public String getDateStr() {
            return DateStr;
        }

        public void setDateStr(String dateStr) {
            DateStr = dateStr;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String startTime) {
            StartTime = startTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }
    }
}
