package com.lanrobex.app.ui.view;

import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * Input filter for amounts: digits and one decimal point, with at most setDigits(n) decimals
 * (2 unless set).
 */
public class MoneyValueFilter extends DigitsKeyListener {

    private int digits = 2;

    public MoneyValueFilter() {
        super(false, true);
    }

    public MoneyValueFilter setDigits(int digits) {
        this.digits = digits;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        CharSequence typed = out != null ? out : source.subSequence(start, end);
        if (typed.length() == 0) {
            return out;
        }
        String result = dest.subSequence(0, dstart).toString() + typed + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        // Refuses the input if it would leave more decimals than allowed.
        if (dot >= 0 && result.length() - dot - 1 > digits) {
            return "";
        }
        return out;
    }
}
