/*
 * Binds each coupon row in a list where coupons can be picked. convert fills the title, a
 * three-part face value whose format depends on the category and discount way, a type label, the
 * spending threshold and the validity period. It then shows either the chosen or the optional
 * marker, based on the item's selected flag. Taps on those two markers are registered as child
 * clicks, so the host handles selection through the adapter's child-click listener and rebinds the
 * row to update the markers.
 */
package com.lanrobex.app.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.net.http.response.ListConponBean;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.shell.R;

import java.util.List;

public class CouponManagementAdapter extends BaseQuickAdapter<ListConponBean, BaseViewHolder> {
    private boolean isReceive = false;

    public CouponManagementAdapter(int layoutResId, @Nullable List<ListConponBean> data) {
        super(layoutResId, data);
    }

    public void setReceive(boolean isReceive) {
        this.isReceive = isReceive;
    }

    @Override
    protected void convert(BaseViewHolder helper, ListConponBean item) {

        helper.setText(R.id.tv_coupon_title, item.getTitle());

//      category 优惠券类型1-现金券3-兑换券，6：油品券，目前不支持券包类型

        String tv_coupon_type = "未知";
        // The face value is split over three views: prefix, amount and suffix. Categories 1 and 6
        // show money with a ¥ prefix, and categories 2 and 7 show a discount with a 折 suffix.
        // Category 3 shows a single exchange glyph, and category 4 blanks all three views. Any
        // other category leaves the three views untouched and keeps the label 未知.
        int category = item.getCategory();
        // Case 3 hides the prefix view, and holders are reused between rows, so the prefix is made
        // visible again before every bind.
        helper.getView(R.id.tv_left_value1).setVisibility(View.VISIBLE);

        switch (category) {
            case 1:
                tv_coupon_type = "代金券";
                helper.setText(R.id.tv_left_value1, "¥");

                // Discount way 1 shows the fixed value and way 2 shows a range from start to end;
                // any other value falls back to the quota. For example, way 2 with 5.0 and 10.0
                // reads ¥5.0-¥10.0 once the ¥ prefix is counted.
                switch (item.getDiscountWay()) {
                    case 1://指定面额 金额
                        helper.setText(R.id.tv_left_value2, Double.toString(item.getDiscountValue()));
                        break;
                    case 2://随机面额 金额
                        helper.setText(R.id.tv_left_value2, Double.toString(item.getDiscountStartValue()) + "-¥" + Double
                                .toString(item.getDiscountEndValue()));
                        break;

                    default://1，默认，按定额 金额
                        helper.setText(R.id.tv_left_value2, Double.toString(item.getQuota()));

                        break;
                }

                helper.setText(R.id.tv_left_value3, "");
                break;

            case 2://折扣券
                tv_coupon_type = "折扣券";
                helper.setText(R.id.tv_left_value1, "");

                switch (item.getDiscountWay()) {
                    case 1://指定面额 折扣
                        // The value is multiplied by ten and printed with one decimal, so 0.85
                        // shows as 8.5 beside the 折 suffix.
                        helper.setText(R.id.tv_left_value2, String.format("%.1f", item.getDiscountValue() * 10));
                        break;
                    case 2://随机面额 折扣
                        helper.setText(R.id.tv_left_value2, String.format("%.1f-%.1f", item.getDiscountStartValue() * 10, item
                                .getDiscountEndValue() * 10));
                        break;

                    default://1，默认，按定额 折扣
                        helper.setText(R.id.tv_left_value2, String.format("%.1f", item.getQuota() * 10));

                        break;
                }

                helper.setText(R.id.tv_left_value3, "折");
                break;

            case 3://兑换券
                tv_coupon_type = "兑换券";
                // GONE removes the prefix from the layout, so it takes no space, unlike an empty
                // prefix.
                helper.getView(R.id.tv_left_value1).setVisibility(View.GONE);
                helper.setText(R.id.tv_left_value2, "兑");
                helper.setText(R.id.tv_left_value3, "");
                break;

            case 4://运费券
                tv_coupon_type = "运费券";
                helper.setText(R.id.tv_left_value1, "");
                helper.setText(R.id.tv_left_value2, "");
                helper.setText(R.id.tv_left_value3, "");
                break;

            case 6://油品券
                tv_coupon_type = "油品券";
                helper.setText(R.id.tv_left_value1, "¥");

                switch (item.getDiscountWay()) {
                    case 1://指定面额 金额
                        helper.setText(R.id.tv_left_value2, Double.toString(item.getDiscountValue()));
                        break;
                    case 2://随机面额 金额
                        helper.setText(R.id.tv_left_value2, Double.toString(item.getDiscountStartValue()) + "-¥" + Double
                                .toString(item.getDiscountEndValue()));
                        break;

                    default://1，默认，按定额 金额
                        helper.setText(R.id.tv_left_value2, Double.toString(item.getQuota()));

                        break;
                }

                helper.setText(R.id.tv_left_value3, "");
                break;

            case 7://油品折扣券
                tv_coupon_type = "油品折扣券";
                helper.setText(R.id.tv_left_value1, "");

                switch (item.getDiscountWay()) {
                    case 1://指定面额 折扣
                        helper.setText(R.id.tv_left_value2, String.format("%.1f", item.getDiscountValue() * 10));
                        break;
                    case 2://随机面额 折扣
                        helper.setText(R.id.tv_left_value2, String.format("%.1f-%.1f", item.getDiscountStartValue() * 10, item
                                .getDiscountEndValue() * 10));
                        break;

                    default://1，默认，按定额 折扣
                        helper.setText(R.id.tv_left_value2, String.format("%.1f", item.getQuota() * 10));

                        break;
                }

                helper.setText(R.id.tv_left_value3, "折");
                break;
        }


        // Sets the type label chosen above. The threshold that follows treats only use type 1 as
        // having none; every other type prints the amount, so 100.0 reads •满100.0元可用.
        helper.setText(R.id.tv_coupon_type, tv_coupon_type);

        // 使用限制 1-无门槛 2-实付满GP 3-订单满GP
        if (item.getUseType() == 1)
            helper.setText(R.id.tv_use_restrictions, "•无门槛");
        else
            helper.setText(R.id.tv_use_restrictions, "•满" + Double.toString(item.getWithUseAmount()) + "元可用");

        // The start time is turned into its decimal text. When that text contains the digit
        // sequence 10101000000, the row reads 永久有效. Otherwise both ends are formatted by
        // DateUtils.getTimeByLong and joined with 至.
        if (("" + item.getValidStartTime()).indexOf("10101000000") == -1)
            helper.setText(R.id.tv_effective_time, "•" + DateUtils.getTimeByLong(item
                    .getValidStartTime()) + "至" + DateUtils.getTimeByLong(item.getValidEndTime()));
        else
            helper.setText(R.id.tv_effective_time, "永久有效");

        TextView chosen = (TextView) helper.getView(R.id.chosen);
        TextView optional = (TextView) helper.getView(R.id.optional);
        // INVISIBLE rather than GONE keeps the hidden marker's space in the layout.
        if (item.isSelected()) {
            chosen.setVisibility(View.VISIBLE);
            optional.setVisibility(View.INVISIBLE);
        } else {
            chosen.setVisibility(View.INVISIBLE);
            optional.setVisibility(View.VISIBLE);
        }

        // Both markers are child-click targets, and the host receives the clicked view and
        // position through the adapter's OnItemChildClickListener.
        helper.addOnClickListener(R.id.chosen);
        helper.addOnClickListener(R.id.optional);
    }

}
