/*
 * Restricts what an Android text field accepts, typically an amount, by vetting each edit before
 * it is applied. filter runs its checks in turn (pattern, total length, numeric ceiling,
 * integer-part length, decimal-part length), and the first that fails refuses the edit; any limit
 * of zero or less is skipped. Returning null accepts the source as typed, while returning the
 * replaced slice of dest leaves the field unchanged.
 */
package com.lanrobex.app.common.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditInputFilter implements InputFilter {

    private double maxValue = 0;

    private int maxLength = 0;

    private int integerLength = 0;

    //小数点保留位数
    private int decimalLength = 0;

    /**
     * Consulted only when non-null; a source that fails to match is refused, except a lone "."
     * while the text has no point yet.
     */
    Pattern pattern = null;

    public EditInputFilter() {
    }

    /**
     * @param maxValue      最大金额
     * @param maxLength     最大长度
     * @param integerLength 整数部分限制长度
     * @param decimalLength 小数部分保留位数
     */
    public EditInputFilter(double maxValue, int maxLength, int integerLength, int decimalLength) {
        this.maxValue = maxValue;
        this.maxLength = maxLength;
        this.integerLength = integerLength;
        this.decimalLength = decimalLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String oldContent = dest.toString();

        // An empty source is a deletion, which is accepted at once without any limit check.
        if ("".equals(source.toString())) {
            return null;
        }

        if (pattern != null) {
            Matcher matcher = pattern.matcher(source);
            if (oldContent.contains(".")) {
                if (!matcher.matches()) {
                    return null;
                }
            } else {
                if (!matcher.matches()) {
                    if (!source.equals(".")) {
                        return null;
                    }
                }
            }
        }

        if (maxLength > 0) {
            // Counts the whole old text plus the new text, minus the replaced range.
            int sumTextLengh = oldContent.length() - (dend - dstart) + source.toString().length();
            if (sumTextLengh > maxLength) {
                // Returning the replaced range of dest keeps the old characters, so the edit is
                // dropped.
                return dest.subSequence(dstart, dend);
            }
        }
        if (maxValue > 0) {
            if (!source.toString().equals("")) {
                // Parses the text that the edit would produce, at the cursor position. With
                // maxValue 100 and "10" shown, typing "0" gives 100 and passes, but
                // "." after "100" is refused.
                String newText = oldContent.substring(0, dstart) + source.toString() + oldContent.substring(dend);
                double sumText = ".".equals(newText) ? 0 : Double.parseDouble(newText);

                if (sumText > maxValue) {
                    return dest.subSequence(dstart, dend);
                } else if (sumText == maxValue) {
                    if (source.toString().equals(".")) {
                        return dest.subSequence(dstart, dend);
                    }
                }
            }
        }
        if (integerLength > 0) {
            int index = oldContent.indexOf(".");
            if (index != -1) {
                // Only edits left of an existing point are limited here. With integerLength 3 and
                // "12.5", inserting "3" gives 2 + 1 = 3 and passes; in "123.5" the index 3 already
                // reaches the limit, so any further digit is refused.
                if (dstart <= index) {   //输入的在小数点的左边
                    if (index >= integerLength) {
                        return dest.subSequence(dstart, dend);
                    } else {
                        int sum = index + source.toString().length();
                        if (sum > integerLength) {
                            return dest.subSequence(dstart, dend);
                        }
                    }
                }
            } else {
                // Without a point the whole text is the integer part; a typed "." is exempt, as it
                // starts the decimals.
                if (!source.toString().equals(".")) {
                    int sum = oldContent.length() - (dend - dstart) + source.toString().length();
                    if (sum > integerLength) {
                        return dest.subSequence(dstart, dend);
                    }
                }
            }
        }
        if (decimalLength > 0) {
            int index = oldContent.indexOf(".");
            if (index != -1) {
                if (dstart > index) {   //输入的在小数点的右边
                    // Counts digits already after the point plus the new text. With decimalLength
                    // 2, "1.2" takes one more digit, but "1.25" refuses a third.
                    if (oldContent.length() - index - 1 + source.toString().length() > decimalLength) {
                        return dest.subSequence(dstart, dend);
                    }
                }
            }
        }
        return null;
    }
}
