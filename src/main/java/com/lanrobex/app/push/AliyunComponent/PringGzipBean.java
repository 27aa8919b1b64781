package com.lanrobex.app.push.AliyunComponent;

/**
 * Aliyun push wrapper: content is gzip+Base64 text; CompID and Uid name the sender.
 */
public class PringGzipBean {
    private String content;
    private String CompID;
    private String Uid;

    public String getContent() {
        return content;
    }

    public String getCompID() {
        return CompID;
    }

    public String getUid() {
        return Uid;
    }
}
