/*
 * Binds each row of a coupon write-off list from a MemCouponBean. It fills the title, a three-part
 * face value built only from the quota, a type label, a threshold that says whether it applies to
 * the paid amount or the order total, and a validity range split over two lines. The write-off
 * button is registered as a child click, so the host handles it through the adapter's child-click
 * listener.
 */
package com.lanrobex.app.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.net.http.response.MemCouponBean;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.shell.R;

import java.util.List;

/**
 * description：优惠券核销列表
 */
public class CouponWriteOffListAdapter extends BaseQuickAdapter<MemCouponBean, BaseViewHolder> {
    public CouponWriteOffListAdapter(int layoutResId, @Nullable List<MemCouponBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemCouponBean item) {

        helper.setText(R.id.tv_coupon_title, item.getTitle());

//        category 优惠券类型1-现金券3-兑换券，6：油品券，目前不支持券包类型

        String tv_coupon_type = "未知";
        int category = item.getCategory();
        // Category 3 hides the prefix on a reused holder, so the prefix is shown again before the
        // switch.
        helper.getView(R.id.tv_left_value1).setVisibility(View.VISIBLE);
        // Money categories 1, 4 and 6 show ¥ and the quota through CommonUtils.showDouble.
        // Discount categories 2 and 7 show the quota times ten with one decimal, so 0.9 reads 9.0
        // 折. Category 3 hides the prefix and shows 兑. Any other category keeps 未知 and leaves the
        // value views untouched.
        switch (category) {
            case 1:
                tv_coupon_type = "代金券";
                helper.setText(R.id.tv_left_value1, "¥");
                helper.setText(R.id.tv_left_value2, CommonUtils.showDouble(item.getQuota(), true));
                helper.setText(R.id.tv_left_value3, "");
                break;

            case 2://折扣券
                tv_coupon_type = "折扣券";
                helper.setText(R.id.tv_left_value1, "");
                helper.setText(R.id.tv_left_value2, String.format("%.1f", item.getQuota() * 10));
                helper.setText(R.id.tv_left_value3, "折");
                break;

            case 3://兑换券
                tv_coupon_type = "兑换券";
                helper.getView(R.id.tv_left_value1).setVisibility(View.GONE);
                helper.setText(R.id.tv_left_value2, "兑");
                helper.setText(R.id.tv_left_value3, "");
                break;

            case 4://运费券
                tv_coupon_type = "运费券";
                helper.setText(R.id.tv_left_value1, "¥");
                helper.setText(R.id.tv_left_value2, CommonUtils.showDouble(item.getQuota(), true));
                helper.setText(R.id.tv_left_value3, "");
                break;

            case 6://油品券
                tv_coupon_type = "油品券";
                helper.setText(R.id.tv_left_value1, "¥");
                helper.setText(R.id.tv_left_value2, CommonUtils.showDouble(item.getQuota(), true));
                helper.setText(R.id.tv_left_value3, "");
                break;

            case 7://油品折扣券
                tv_coupon_type = "油品折扣券";
                helper.setText(R.id.tv_left_value1, "");
                helper.setText(R.id.tv_left_value2, String.format("%.1f", item.getQuota() * 10));
                helper.setText(R.id.tv_left_value3, "折");
                break;
        }
        helper.setText(R.id.tv_coupon_type, tv_coupon_type);

        //        1-无门槛 2-实付满GP 3-订单满GP
        int useType = item.getUseType();
        // Use types 1, 2 and 3 each get their own text. Any other value sets nothing here, so the
        // view is left untouched.
        if (useType == 1)
            helper.setText(R.id.tv_use_restrictions, "•无门槛");
        else if (useType == 2)
            helper.setText(R.id.tv_use_restrictions, "•实付满" + CommonUtils.showDouble(item.getWithUseAmount(), true)
                    + "元可用");
        else if (useType == 3)
            helper.setText(R.id.tv_use_restrictions, "•订单满" + CommonUtils.showDouble(item.getWithUseAmount(), true)
                    + "元可用");

        // When the start time's decimal text contains 10101000000, the row shows 永久有效. Otherwise
        // both times go through DateUtils.getTimeByLong and are joined by 至 plus a line break.
        if (("" + item.getValidStartTime()).indexOf("10101000000") == -1)
            helper.setText(R.id.tv_effective_time, "•" + DateUtils.getTimeByLong(item
                    .getValidStartTime()) + "至\n" + DateUtils.getTimeByLong(item
                    .getValidEndTime()));
        else
            helper.setText(R.id.tv_effective_time, "永久有效");

        helper.addOnClickListener(R.id.rtv_write_off);
    }

}
