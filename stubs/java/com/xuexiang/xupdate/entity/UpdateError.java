// Stand-in for XUpdate: an update check or download failure, with its code (2004: no new version).
package com.xuexiang.xupdate.entity;

public class UpdateError extends Throwable {
    /**
     * Only the codes this stub raises are defined; XUpdate's UpdateError has more, such as one for
     * no network.
     */
    public static final int CHECK_NET_REQUEST = 2000;
    public static final int CHECK_NO_WIFI = 2001;
    public static final int CHECK_NO_NEW_VERSION = 2004;
    public static final int CHECK_PARSE = 2006;
    public static final int DOWNLOAD_FAILED = 4000;

    private final int code;
    private final String detailMsg;

    public UpdateError(int code, String detailMsg) {
        super(messageOf(code));
        this.code = code;
        this.detailMsg = detailMsg;
    }

    private static String messageOf(int code) {
        switch (code) {
            case CHECK_NET_REQUEST: return "查询更新失败";
            case CHECK_NO_WIFI: return "没有wifi";
            case CHECK_NO_NEW_VERSION: return "已经是最新版本了";
            case CHECK_PARSE: return "版本信息解析失败";
            case DOWNLOAD_FAILED: return "新应用安装包下载失败";
            default: return "未知错误";
        }
    }

    public int getCode() {
        return code;
    }

    public String getDetailMsg() {
        return detailMsg;
    }

    @Override
    public String toString() {
        return "XUpdate错误码：" + code + "，错误信息：" + getMessage() + (detailMsg != null ? "，详细信息：" + detailMsg : "");
    }
}
