package com.lanrobex.app.net.http.response;

/**
 * 接口返回的外层结构 {"code":..,"msg":..,"data":..}
 *
 * @param <D> data
 * @param <C> code
 * @param <M> msg
 */
public class BaseResult<D, C, M> {

    private C code;
    private M msg;
    private D data;

    public C getCode() {
        return code;
    }

    public void setCode(C code) {
        this.code = code;
    }

    public M getMsg() {
        return msg;
    }

    public void setMsg(M msg) {
        this.msg = msg;
    }

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }
}
