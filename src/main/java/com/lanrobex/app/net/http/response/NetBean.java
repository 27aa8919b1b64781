/*
 * Generic envelope whose data field carries the payload of type T, with code and msg beside it.
 */
package com.lanrobex.app.net.http.response;

import com.lanrobex.app.common.util.CommonStrs;

/**
 * 接口返回的外层结构 {"code":..,"msg":..,"data":..}，code 为 CommonStrs.SUCCESSCODE 时成功
 */
public class NetBean<T> {

    private String code;
    private String msg;
    private T data;

    public boolean isSucess() {
        // code is passed as the argument, so a null code compares unequal instead of being
        // dereferenced.
        return CommonStrs.SUCCESSCODE.equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
