package com.lanrobex.app.common.util;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements InputFilter {

    // 小数点后保留位数
    private int decimalLength;
    // 范围最大值
    private float max;
    // 范围最小值
    private float min;

    public InputFilterMinMax(int decimalLength, float min, float max) {
        // 设置小数点后可保留的位数
        this.decimalLength = decimalLength + 1;
        this.min = min;
        this.max = max;
    }

    // 控制输入
    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        try {
            // 输入框为空时首先输入"."，则补全为"0."
            if (source.equals(".") && dest.toString().length() == 0) {
                return "0.";
            }
            // 判断输入框内容中是否已含有小数点
            if (dest.toString().contains(".")) {
                int index = dest.toString().indexOf(".");
                // This counts from the point to the end, whatever the cursor position.
                int mlength = dest.toString().substring(index).length();
                // 如果小数点后的输入位数达到设置值，则不允许继续输入
                if (mlength == decimalLength) {
                    return "";
                }
            }
            // 判断输入框内值是否在设置值范围内
            float input = Float.valueOf(dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()).toString());
            // A parse failure, for example on a lone "-", falls through to the catch and is
            // refused like an out-of-range value. A value still below a positive lower bound
            // passes, as more digits can bring it into range.
            if (isInRange(min, max, input) || (input >= 0 && input < Math.min(min, max))) {
                return null;
            }
        } catch (Exception e) {
        }
        return "";
    }

    // 判断输入的值是否在范围内
    private boolean isInRange(float min, float max, float c) {
        // Accepts min and max in either order, with both bounds inclusive.
        return max > min ? c >= min && c <= max : c >= max && c <= min;
    }
}
