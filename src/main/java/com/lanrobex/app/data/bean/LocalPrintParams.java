/*
 * Holds one set of print settings and passes it between Android components as a Parcelable: local
 * or cloud mode, copies, a device index, local and cloud printer names, interval, size, feed
 * lines, a cutter flag and a speech string. writeToParcel writes the fields in a fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order. Each read
 * must line up with its write, so a new field has to go at the same position in both methods.
 */
package com.lanrobex.app.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalPrintParams implements Parcelable {
    /**
     * These defaults apply only to objects built with the no-arg constructor, because the Parcel
     * constructor overwrites every field.
     */
    private boolean isLocalPrint = true;  // 本地打印(false    云打印)
    private int printNum = 1;  // 打印份数
    private int printDevice = 0;  // 打印设备
    private String localPrintDevice = "";  //本地打印机名称
    private String cloudlPrintDevice = "";  // 云打印得印机名称
    private int printInterval = 1;  //  打印间隔
    private int printSize = 0; //  打印尺寸
    private int paperFeedLines = 1;    //走纸行数
    private boolean isCutter = false;    //开启切刀
    /**
     * Like the other strings it starts non-null, but a setter can still store null, and
     * writeString/readString carry that null through the parcel as null.
     */
    private String speech = "无";


    public LocalPrintParams() {
    }


    protected LocalPrintParams(Parcel in) {
        // Booleans travel as one byte, and any nonzero byte reads back as true, which matches the
        // 1 or 0 written in writeToParcel.
        isLocalPrint = in.readByte() != 0;
        printNum = in.readInt();
        printDevice = in.readInt();
        localPrintDevice = in.readString();
        cloudlPrintDevice = in.readString();
        printInterval = in.readInt();
        printSize = in.readInt();
        paperFeedLines = in.readInt();
        isCutter = in.readByte() != 0;
        speech = in.readString();
    }

    public boolean isLocalPrint() {
        return isLocalPrint;
    }

    public void setLocalPrint(boolean localPrint) {
        isLocalPrint = localPrint;
    }

    public int getPrintNum() {
        return printNum;
    }

    public void setPrintNum(int printNum) {
        this.printNum = printNum;
    }

    public int getPrintDevice() {
        return printDevice;
    }

    public void setPrintDevice(int printDevice) {
        this.printDevice = printDevice;
    }

    public String getLocalPrintDevice() {
        return localPrintDevice;
    }

    public void setLocalPrintDevice(String localPrintDevice) {
        this.localPrintDevice = localPrintDevice;
    }

    public String getCloudlPrintDevice() {
        return cloudlPrintDevice;
    }

    public void setCloudlPrintDevice(String cloudlPrintDevice) {
        this.cloudlPrintDevice = cloudlPrintDevice;
    }

    public int getPrintInterval() {
        return printInterval;
    }

    public void setPrintInterval(int printInterval) {
        this.printInterval = printInterval;
    }

    public int getPrintSize() {
        return printSize;
    }

    public void setPrintSize(int printSize) {
        this.printSize = printSize;
    }

    public int getPaperFeedLines() {
        return paperFeedLines;
    }

    public void setPaperFeedLines(int paperFeedLines) {
        this.paperFeedLines = paperFeedLines;
    }

    public boolean isCutter() {
        return isCutter;
    }

    public void setCutter(boolean cutter) {
        isCutter = cutter;
    }

    public String getSpeech() {
        return speech;
    }

    public void setSpeech(String speech) {
        this.speech = speech;
    }

    /**
     * Android needs this to rebuild parcelled objects: createFromParcel delegates to the protected
     * Parcel constructor, and newArray only allocates an array of nulls of the given size.
     */
    public static final Creator<LocalPrintParams> CREATOR = new Creator<LocalPrintParams>() {
        @Override
        public LocalPrintParams createFromParcel(Parcel in) {
            return new LocalPrintParams(in);
        }

        @Override
        public LocalPrintParams[] newArray(int size) {
            return new LocalPrintParams[size];
        }
    };

    public static Creator<LocalPrintParams> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format: mode flag, copies, device index, local name, cloud
        // name, interval, size, feed lines, cutter flag, speech; the flags argument is not used.
        dest.writeByte((byte) (isLocalPrint ? 1 : 0));
        dest.writeInt(printNum);
        dest.writeInt(printDevice);
        dest.writeString(localPrintDevice);
        dest.writeString(cloudlPrintDevice);
        dest.writeInt(printInterval);
        dest.writeInt(printSize);
        dest.writeInt(paperFeedLines);
        dest.writeByte((byte) (isCutter ? 1 : 0));
        dest.writeString(speech);
    }
}
