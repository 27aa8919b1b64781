package com.lanrobex.app.push.ws;

/**
 * Byte codes for the push protocol's data format, message type and business type fields. Each
 * value must fit a signed byte, -128 to 127.
 */
public interface Constants {

    //数据格式：
    byte DATA_FORMAT_RESERVE = 0;                //DATA_FORMAT_RESERVE 保留
    byte DATA_FORMAT_TEXT = 1;                   //DATA_FORMAT_TEXT 文本格式
    byte DATA_FORMAT_JSON = 2;                   //DATA_FORMAT_JSON JSON格式
    byte DATA_FORMAT_GZIP = 3;                   //DATA_FORMAT_GZIP GZIP格式
    byte DATA_FORMAT_PB =4;                      //DATA_FORMAT_PB protocol format.
    byte DATA_FORMAT_MP =5;                      //DATA_FORMAT_MP msgpack格式
    byte DATA_FORMAT_BINARY=6;                   //DATA_FORMAT_BINARY binary format.

    //消息类型
    byte MSG_TYPE_PING = 0;                           // MSG_TYPE_PING
    /**
     * Message types come in pairs, each reply one above its request: PING 0/PONG 1, REQUEST
     * 2/REPLY 3, NOTIFY 4/5, COMMAND 6/7, PUSH 8/9.
     */
    byte MSG_TYPE_PONG = 1;                           // MSG_TYPE_PONG
    byte MSG_TYPE_REQUEST = 2;                        // MSG_TYPE_REQUEST
    byte MSG_TYPE_REPLY = 3;                          // MSG_TYPE_REPLY
    byte MSG_TYPE_NOTIFY = 4;                         // MSG_TYPE_NOTIFY
    byte MSG_TYPE_NOTIFY_REPLY = 5;                   // MSG_TYPE_NOTIFY_REPLY
    byte MSG_TYPE_COMMAND = 6;                        // MSG_TYPE_COMMAND
    byte MSG_TYPE_COMMAND_REPLY = 7;                  // MSG_TYPE_COMMAND_REPLY
    byte MSG_TYPE_PUSH = 8;                          // MSG_TYPE_PUSH: 推送消息
    byte MSG_TYPE_PUSH_REPLY = 9;                    // MSG_TYPE_PUSH_REPLY: 推送消息应答

    //业务类型
    byte BUSINESS_TYPE_RESERVE = 0;                     // BUSINESS_TYPE_RESERVE: 保留
    byte BUSINESS_TYPE_BIND = 1;                        // BUSINESS_TYPE_BIND: 绑定请求
    byte BUSINESS_TYPE_UNBIND = 2;                      // BUSINESS_TYPE_UNBIND: 解绑定请求
    byte BUSINESS_TYPE_CLOSE = 3;                       // BUSINESS_TYPE_CLOSE: 关闭链接请求
    byte BUSINESS_TYPE_KICK = 4;                        // BUSINESS_TYPE_KICK：踢链请求
    byte BUSINESS_TYPE_RESET = 5;                       // BUSINESS_TYPE_RESET：重置请求
    byte BUSINESS_TYPE_UPDATE = 6;                      // BUSINESS_TYPE_UPDATE: 升级请求
    byte BUSINESS_TYPE_LOG = 7;                         // BUSINESS_TYPE_LOG：日志
    byte BUSINESS_TYPE_CONFIG = 8;                      // BUSINESS_TYPE_CONFIG:配置请求
    byte BUSINESS_TYPE_UPLOG = 9;                       // BUSINESS_TYPE_UPLOG:日志上传请求
    byte BUSINESS_TYPE_PUSH = 10;                       // BUSINESS_TYPE_PUSH:推送请求
    byte BUSINESS_TYPE_FORWARD = 11;                     // BUSINESS_TYPE_FORWARD:转发请求
    byte BUSINESS_TYPE_PING = 12;                     // BUSINESS_TYPE_PING:心跳包
    /**
     * Business types run 0 to 12 without gaps, and OFFLINEMSG stands apart at 50. A new type must
     * not reuse 50.
     */
    byte BUSINESS_TYPE_OFFLINEMSG = 50;                  // BUSINESS_TYPE_OFFLINEMSG:离线消息

}
