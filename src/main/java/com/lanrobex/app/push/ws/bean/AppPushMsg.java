/*
 * Holds a push message's time, bill code, alias, package name, extra, voice text and print
 * payload; only the voice and print values have accessors.
 */
package com.lanrobex.app.push.ws.bean;

public class AppPushMsg {

    private long pushTime;
    private String billCode;
    private String alias;            //消息别名

    private String packageName;
    private String extra;

    private String voiceMsg;  //to voice

    /**
     * Typed as Object, so any payload fits and readers must cast it.
     */
    private Object printMsg;         //to print


    public String getVoiceMsg() {
        return voiceMsg;
    }

    public void setVoiceMsg(String voiceMsg) {
        this.voiceMsg = voiceMsg;
    }


    public Object getPrintMsg() {
        return printMsg;
    }

    public void setPrintMsg(Object printMsg) {
        this.printMsg = printMsg;
    }
}
