/*
 * Binds selectable coupon beans into BaseQuickAdapter rows. Each row has a left badge whose
 * symbol, value and suffix depend on the coupon category. It also shows a type label, the coupon
 * code, a spending threshold chosen by use type, a validity period and a pair of chosen/optional
 * markers. Exactly one marker is visible per row, following the bean's selected flag. Taps on a
 * marker go to the CallBack when one is set. Without a callback, the markers are swapped on screen
 * and the bean is not touched.
 */
package com.lanrobex.app.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.data.bean.ChooseCouponBean;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.shell.R;

import java.util.List;

public class ChooseCouponAdapter extends BaseQuickAdapter<ChooseCouponBean, BaseViewHolder> {

    /**
     * Null until setCallBack is called. Both marker click handlers check it at tap time, not at
     * bind time.
     */
    private CallBack callBack = null;

    public interface CallBack {
        /**
         * isSelect is the requested state: true when the optional marker is tapped, false when the
         * chosen marker is tapped.
         */
        boolean changeSelected(final ChooseCouponBean item, final boolean isSelect);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public ChooseCouponAdapter(int layoutResId, @Nullable List<ChooseCouponBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ChooseCouponBean item) {
        helper.setText(R.id.tv_coupon_title,item.getTitle());
        // Unmatched categories only set the type label and keep "未知".
        String couponType = "未知";
        // Reset to visible on each bind, because the exchange case hides it and the view may be
        // recycled.
        helper.getView(R.id.tv_left_value1).setVisibility(View.VISIBLE);
        switch (item.getCategory()){
            case 6:{
                couponType = "油品券";
                helper.setText(R.id.tv_left_value1,"¥");
                // Double.toString shows the raw amount, so a quota of 5 appears as "5.0".
                helper.setText(R.id.tv_left_value2, Double.toString(item.getQuota()));
                helper.setText(R.id.tv_left_value3,"");
                break;
            }
            case 4:{
                couponType = "运费券";
                helper.setText(R.id.tv_left_value1,"¥");
                helper.setText(R.id.tv_left_value2, Double.toString(item.getQuota()));
                helper.setText(R.id.tv_left_value3,"");
                break;
            }
            case 3:{
                couponType = "兑换券";
                // Exchange coupons show only the character 兑, with no currency sign and no suffix.
                helper.getView(R.id.tv_left_value1).setVisibility(View.GONE);
                helper.setText(R.id.tv_left_value2,"兑");
                helper.setText(R.id.tv_left_value3,"");
                break;
            }
            case 2:{
                couponType = "折扣券";
                helper.setText(R.id.tv_left_value1,"");
                // The quota is treated as a fraction and scaled by ten to one decimal place: a
                // quota of 0.85 gives "8.5", followed by 折.
                helper.setText(R.id.tv_left_value2, String.format("%.1f", 10 * item.getQuota()));
                helper.setText(R.id.tv_left_value3,"折");
                break;
            }
            case 7:{
                couponType = "油品折扣券";
                helper.setText(R.id.tv_left_value1,"");
                helper.setText(R.id.tv_left_value2, String.format("%.1f", 10 * item.getQuota()));
                helper.setText(R.id.tv_left_value3,"折");
                break;
            }
            case 1:{
                couponType = "代金券";
                helper.setText(R.id.tv_left_value1,"¥");
                helper.setText(R.id.tv_left_value2, Double.toString(item.getQuota()));
                helper.setText(R.id.tv_left_value3,"");
                break;
            }
        }
        helper.setText(R.id.tv_coupon_type,couponType);

        helper.setText(R.id.tv_couponnumber,"•券号："+item.getConponCode());
        // Use types 1, 2 and 3 label the coupon as having no threshold, a minimum paid amount or a
        // minimum order amount. Any other value sets no text here.
        switch (item.getUseType()){
            case 1:{
                helper.setText(R.id.tv_use_restrictions,"•无门槛");
                break;
            }
            case 2:{
                helper.setText(R.id.tv_use_restrictions,"•实付满"+ CommonUtils.showDouble(item.getWithUseAmount(),true)+"元可用");
                break;
            }
            case 3:{
                helper.setText(R.id.tv_use_restrictions,"•订单满"+CommonUtils.showDouble(item.getWithUseAmount(),true)+"元可用");
                break;
            }
        }
        // The start time is turned into its decimal text and searched for the digit run
        // 10101000000. A match labels the coupon as permanently valid; otherwise both timestamps
        // are formatted by DateUtils.getTimeByLong and joined with 至.
        if (("" + item.getValidStartTime()).indexOf("10101000000") != -1) {
            helper.setText(R.id.tv_effective_time, "永久有效");
        } else {
            String start = DateUtils.getTimeByLong(item.getValidStartTime());
            String end = DateUtils.getTimeByLong(item.getValidEndTime());
            helper.setText(R.id.tv_effective_time, start + " 至 " + end);
        }

        final TextView selectedView = helper.getView(R.id.chosen);
        final TextView unSelectedView = helper.getView(R.id.optional);
        // Both views are set in each branch, so a recycled row always shows exactly one marker.
        if (item.isSelected()) {
            selectedView.setVisibility(View.VISIBLE);
            unSelectedView.setVisibility(View.INVISIBLE);
        } else {
            selectedView.setVisibility(View.INVISIBLE);
            unSelectedView.setVisibility(View.VISIBLE);
        }

        selectedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a callback, the views are left unchanged here, and a new state appears only
                // when the row is rebound.
                if (callBack != null) {

                    callBack.changeSelected(item, false);

                } else {

                    // Without a callback only the views swap. item.isSelected() keeps its old
                    // value, so a later rebind shows the earlier state again.
                    view.setVisibility(View.INVISIBLE);
                    unSelectedView.setVisibility(View.VISIBLE);
                }
            }
        });
        unSelectedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Mirrors the chosen marker's handler, but requests selection instead of
                // deselection.
                if (callBack != null) {
                    callBack.changeSelected(item, true);

                } else {

                    view.setVisibility(View.INVISIBLE);
                    selectedView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
