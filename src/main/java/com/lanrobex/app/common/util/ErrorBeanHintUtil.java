/*
 * Toasts the error's message, or a request-failed text with its code when the message is empty. A
 * null error shows nothing.
 */
package com.lanrobex.app.common.util;

import android.text.TextUtils;

import com.lanrobex.app.net.http.NetErrorBean;
import com.selsalor.modulebase.utils.ToastUtil;

public class ErrorBeanHintUtil {
    /**
     * Shows the message of a failed request.
     */
    public static void hint(NetErrorBean error) {
        if (error == null) {
            return;
        }
        ToastUtil.show(TextUtils.isEmpty(error.getMsg()) ? "请求失败(" + error.getCode() + ")" : error.getMsg());
    }
}
