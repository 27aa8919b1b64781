/*
 * Binds recharge history rows: bill code, total money with a "¥" prefix, creation time, operator,
 * shop, a value derived from real and total money, and an optional account-type label.
 */
package com.lanrobex.app.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.data.bean.RechargeRecordBean;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.shell.R;

import java.util.List;

public class HistoricalRechargeAdapter extends BaseQuickAdapter<RechargeRecordBean, BaseViewHolder> {

    /**
     * Read at bind time, so changing it through setShowAccountType only affects rows once they are
     * bound again, for example after notifyDataSetChanged.
     */
    private boolean showAccountType = false;

    public HistoricalRechargeAdapter(int layoutResId, @Nullable List<RechargeRecordBean> data) {
        super(layoutResId, data);
    }

    public void setShowAccountType(boolean showAccountType) {
        this.showAccountType = showAccountType;
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeRecordBean item) {
        helper.setText(R.id.billcode_text, item.getBillCode());
        helper.setText(R.id.amount, "¥" + CommonUtils.showDouble(item.getTotalMoney(), true));
        helper.setText(R.id.consumption, DateUtils.getTimeByLong(item.getCreateTime()));
        helper.setText(R.id.operator, item.getUserName());
        // The earnpoints text comes from CommonUtils.doubleMinus applied to real money and total
        // money, formatted by showDouble.
        helper.setText(R.id.earnpoints, CommonUtils.showDouble(CommonUtils.doubleMinus(item.getRealMoney(), item.getTotalMoney()), true));
        helper.setText(R.id.shopname, item.getShopName());

        // Hidden first so a recycled row never keeps a label from a bind where the flag was on.
        helper.setVisible(R.id.tv_accountmk, false);
        helper.setVisible(R.id.tv_accounttype, false);
        if (showAccountType) {
            helper.setVisible(R.id.tv_accountmk, true);
            helper.setVisible(R.id.tv_accounttype, true);
            // Account types 1, 2 and 3 get their own labels; any other value, including 0, falls
            // to the balance-account label.
            if (item.getAccountType() == 1) {
                helper.setText(R.id.tv_accounttype, "汽油账户");
            } else if (item.getAccountType() == 2) {
                helper.setText(R.id.tv_accounttype, "柴油账户");
            } else if (item.getAccountType() == 3) {
                helper.setText(R.id.tv_accounttype, "天然气账户");
            } else {
                helper.setText(R.id.tv_accounttype, "余额账户");
            }
        }
    }
}
