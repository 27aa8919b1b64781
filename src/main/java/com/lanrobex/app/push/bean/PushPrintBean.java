/*
 * Gson target for the print payload that MyMessageReceiver builds or decompresses. The field names
 * match the JSON keys MasterID, printcontent and custommsg exactly; processCustomMessage treats
 * the message as a print job when printcontent is set, or as a command when only custommsg is set.
 */
package com.lanrobex.app.push.bean;

/**
 * @description:发送过来的打印信息，解析成为一个对象，包含打印内容、程序命令、打印模板等信息
 */

public class PushPrintBean {
    private String MasterID;
    private PrintContent printcontent;
    private CustomOpMsgBean custommsg;

    public String getMasterID() {
        return MasterID;
    }

    public void setMasterID(String masterID) {
        MasterID = masterID;
    }

    public PrintContent getPrintcontent() {
        return printcontent;
    }

    public void setPrintcontent(PrintContent printcontent) {
        this.printcontent = printcontent;
    }

    public CustomOpMsgBean getCustommsg() {
        return custommsg;
    }

    public void setCustommsg(CustomOpMsgBean custommsg) {
        this.custommsg = custommsg;
    }
}
