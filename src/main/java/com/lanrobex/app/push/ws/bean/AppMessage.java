/*
 * Carries one push-channel message: a numeric type, sender and receiver, an id, text content and
 * separate slots for bind, unbind and push payloads.
 */
package com.lanrobex.app.push.ws.bean;

/**
 * Push channel envelope. msgType: 1 bind, 2 unbind, 6 heartbeat, 7 debug switch, 9 upload logs,
 * 10/50 print, 12 register reply.
 */
public class AppMessage {
    private int msgType;
    private String sender;
    private String receiver;
    /**
     * Read and written as a long through getMsgId and setMsgId; 0 until set.
     */
    private long msgId;
    private String content;
    /**
     * bindMsg and unBindMsg have only setters, and pushMsg and content only getters, so in the
     * shown code the bind and unbind slots are only filled and the push and content slots only
     * read.
     */
    private AppBindMsg bindMsg;
    private AppUnBindMsg unBindMsg;
    private AppPushMsg pushMsg;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public String getContent() {
        return content;
    }

    public void setBindMsg(AppBindMsg bindMsg) {
        this.bindMsg = bindMsg;
    }

    public void setUnBindMsg(AppUnBindMsg unBindMsg) {
        this.unBindMsg = unBindMsg;
    }

    public AppPushMsg getPushMsg() {
        return pushMsg;
    }
}
