/*
 * Handles Aliyun push callbacks, turning data messages into print jobs and spoken alerts.
 * onMessage unpacks the content, which is either gzip Base64 or a JSON wrapper holding gzip
 * Base64, into a JSON string kept in recvMsg. processCustomMessage then parses that string into
 * PushPrintBean, queues it on the printer when the device has one, refreshes the bill list when
 * the app is in the foreground and the order type matches, and speaks the message title through
 * TTS. The notification callbacks only log.
 */
package com.lanrobex.app.push.AliyunComponent;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.device.PrinterFactory;
import com.lanrobex.app.net.http.response.ResOrderBean;
import com.lanrobex.app.push.bean.CustomOpMsgBean;
import com.lanrobex.app.push.bean.PrintContent;
import com.lanrobex.app.push.bean.PushPrintBean;
import com.lanrobex.app.push.ws.GZIPUtil;
import com.lanrobex.app.tts.TTSHelper;
import com.lanrobex.app.ui.activity.BillManageActivity;
import com.selsalor.modulebase.utils.LogUtils;

import java.util.Map;

/**
 * 继承MessageReceiver做自定义的消息处理
 */
public class MyMessageReceiver extends MessageReceiver {

    public static final String REC_TAG = "alipush";

    /**
     * Decoded payload, held as a field; the decode branches in onMessage write it and it is read
     * after them.
     */
    private String recvMsg = "";

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        if (extraMap != null) {
            for (Map.Entry<String, String> entry : extraMap.entrySet()) {
                Log.i(REC_TAG, "@Get diy param : Key=" + entry.getKey() + " , Value=" + entry.getValue());
            }
        } else {
            Log.i(REC_TAG, "@收到通知 && 自定义消息为空");
        }
        Log.i(REC_TAG, "收到一条推送通知 ： " + title + ", summary:" + summary);
        LogUtils.i("收到一条推送通知 ： " + title + ", summary:" + summary);
    }

    /**
     * 应用处于前台时通知到达回调。
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String s, String s1,
                                               Map<String, String> map, int i, String s2, String s3) {
        Log.i(REC_TAG, "onNotificationReceivedInApp ： " + " : " + s + " : " + s1 +
                "  " + map + " : " + i + " : " + s2 + " : " + s3);
        LogUtils.i("onNotificationReceivedInApp ： " + " : " + s + " : " + s1);
    }

    /**
     * 处理推送消息，这里通过广播方式
     */
    @Override
    public void onMessage(Context context, CPushMessage message) {
        String content = message.getContent();
        String title = message.getTitle();
        LogUtils.f("MessageId : " + message.getTraceInfo());
        // Despite the broadcast wording, the title set here is also what processCustomMessage
        // speaks aloud.
        LogUtils.i(REC_TAG, " 通过广播方式收到推送： " + title + ", content:" + content);
        if (!TextUtils.isEmpty(content)) {

            // "H4sIAAAAAAA" 为 gzip 数据经 Base64 编码后的开头
            if (content.startsWith("H4sIAAAAAAA")) {
                // Direct form: the whole content is compressed, and its decompressed text is used
                // unchanged as the payload JSON.
                String uncompres = GZIPUtil.uncompress(content);
                LogUtils.d("  uncompres:  " + uncompres);
                this.recvMsg = uncompres;
            } else {
                //使用压缩
                Gson gson = new Gson();
                // Wrapped form: a JSON object whose content field holds the compressed print
                // content, plus the compID and uid that make up the master id.
                PringGzipBean pringGzip = gson.fromJson(content, PringGzipBean.class);
                if (null != pringGzip) {
                    String gzipcontent = pringGzip.getContent();
                    LogUtils.d(" gzipcontent: " + gzipcontent);
                    if (!TextUtils.isEmpty(gzipcontent) && gzipcontent.startsWith("H4sIAAAAAAA")) {
                        String uncompres = GZIPUtil.uncompress(gzipcontent);
                        LogUtils.d("  uncompres:  " + uncompres);
                        LogUtils.d("  " + pringGzip.getCompID() + "  " + pringGzip.getUid());
                        // A decompressed result that is empty or is the two-character JSON empty
                        // string "" produces no payload.
                        if (!TextUtils.isEmpty(uncompres) && !uncompres.equals("\"\"")) {
                            // Builds the JSON PushPrintBean expects, e.g. compID "A" and uid "7"
                            // give {"MasterID":"A_7","printcontent": <decompressed> }, so the
                            // decompressed text must itself be a JSON object.
                            this.recvMsg = "{\"MasterID\":\"" + pringGzip.getCompID() + "_" + pringGzip.getUid() + "\",\"printcontent\": " + uncompres + " }";
                        }
                    } else {
                        LogUtils.e("  is empty ");
                    }
                } else {
                    LogUtils.e(" pringGzip is null  ");
                }
            }
        }
        LogUtils.d(" recvMsg: " + recvMsg);
        // Logs at most 40 characters starting at the first "BillCode"; with the index at 10 and a
        // length of 30 it logs substring(10, 30).
        int billcodeindex = recvMsg.indexOf("BillCode");
        if (!TextUtils.isEmpty(recvMsg) && billcodeindex != -1) {
            LogUtils.f(" " + recvMsg.substring(billcodeindex, Math.min(billcodeindex + 40, recvMsg.length())));
        }

        // The title is passed as the text to speak and recvMsg as the print payload.
        processCustomMessage(title, recvMsg);
    }

    /**
     * 从通知栏打开通知的扩展处理
     */

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Log.i(REC_TAG, "onNotificationOpened ： " + " : " + title + " : " + summary + " : " + extraMap);
        LogUtils.i("onNotificationOpened ： " + " : " + title + " : " + summary + " : " + extraMap);
    }

    /**
     * 普通消息，当通知送达设备后的删除回调
     */

    @Override
    public void onNotificationRemoved(Context context, String messageId) {
        Log.i(REC_TAG, "onNotificationRemoved ： " + messageId);
        LogUtils.i("onNotificationRemoved ： " + messageId);
    }

    /**
     * 无动作通知点击回调。当在后台或阿里云推送通道打开时收到消息，通知时的打开动作为无响应时，
     * 点击将会有该回调通知。
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Log.i(REC_TAG, "onNotificationClickedWithNoAction ： " + " : " + title + " : " + summary + " : " + extraMap);
        LogUtils.i("onNotificationClickedWithNoAction ： " + " : " + title + " : " + summary + " : " + extraMap);
    }

    /**
     * 自定义消息处理
     */
    private void processCustomMessage(String voiecmsg, String msg) {

        LogUtils.v(" 打印内容:   " + msg);

        if (!TextUtils.isEmpty(msg)) {
            Gson gson = new Gson();
            PushPrintBean cmd = gson.fromJson(msg, PushPrintBean.class);
            if (cmd != null && cmd.getPrintcontent() != null) {
                LogUtils.v("  获取成功了  ");
                PrintContent printBean = cmd.getPrintcontent();
                if (null != printBean.getTemplate()) {
                    // Copies the logo and QR-code flags from the print content onto its template,
                    // so a print job read from the queue can see them on the template.
                    printBean.getTemplate().setIsPrintLogo(printBean.getIsPrintLogo());
                    printBean.getTemplate().setIsPrintQrcode(printBean.getIsPrintQrcode());
                } else {
                    LogUtils.e(" 没有找到打印模板 ");
                }
                // Devices without a printer skip the queue, but still refresh the UI and speak.
                if (PrinterFactory.deviceHasPrinter()) {
                    PrinterFactory.getInstance().putDataInQueue(cmd);
                }
                // getUiState decides the foreground case; the list refresh is done only then.
                if (NakeApplication.getInstance().getUiState()) {
                    LogUtils.d(" 在前台 ");
                    ResOrderBean order = printBean.getOrder();
                    if (null != order) {
                        int type = order.getOrderType();
                        LogUtils.d("  type: " + type);

                        // Only these order types refresh the list, and only when the current
                        // activity is a BillManageActivity; any other type does nothing.
                        switch (type) {
                            case 1:
                            case 2:
                            case 4:
                            case 5:
                            case 7:
                            case 10:
                            case 18:
                            case 21:
                                // 回调到账单界面
                                Activity currentActivity = NakeApplication.getInstance().getCurrentActivity();
                                if (null != currentActivity && currentActivity instanceof BillManageActivity) {
                                    LogUtils.d(" 找到了页面 ");
                                    ((BillManageActivity) currentActivity).refreshList();
                                } else {
                                    LogUtils.w(" 没有找到 页面  ");
                                }
                                break;
                            default:
                                break;
                        }
                    }


                }
            } else if (cmd != null && cmd.getCustommsg() != null) {
                CustomOpMsgBean opMsgBean = cmd.getCustommsg();
                LogUtils.f(" 接收命令： " + opMsgBean.toString());
                // The switch has only a default case, so a command is logged but not acted on.
                switch (opMsgBean.getCmdtype()) {
                    default:
                        break;

                }
            } else {
                LogUtils.e("  gson convert error !!! " + msg);
            }
        }
        LogUtils.v(" 语音内容:   " + voiecmsg);
        if (!TextUtils.isEmpty(voiecmsg)) {
            LogUtils.f("voice=>" + voiecmsg);
            // Speaks whenever the title is non-empty, even when parsing the payload failed.
            TTSHelper.getmInstance().speak(voiecmsg);
        }
    }

}
