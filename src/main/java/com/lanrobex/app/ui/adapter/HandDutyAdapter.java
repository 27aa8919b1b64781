/*
 * Renders shift handover sections, where each WorkShiftBean row shows up to three optional header
 * areas and a nested WrapListView of its detail items. Every bind first blanks all texts and hides
 * each optional view, then shows only what the bean's flags ask for, so recycled rows carry
 * nothing over. A fresh inner adapter is built for each outer bind from item.getList(), using the
 * context kept by the outer adapter. The inner adapter picks its columns from the item's flags in
 * a fixed order of precedence.
 */
package com.lanrobex.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.net.http.response.WorkShiftBean;
import com.lanrobex.app.net.http.response.WorkShiftDetailsBean;
import com.lanrobex.app.ui.view.WrapListView;
import com.selsalor.shell.R;

import java.util.List;

public class HandDutyAdapter  extends CommonAdapter<WorkShiftBean> {

    /**
     * Kept so the nested adapter created in convert can be handed a context.
     */
    private Context context;
    public HandDutyAdapter(Context context, List<WorkShiftBean> data, int layoutId) {
        super(context, data, layoutId);
        this.context = context;
    }

    @Override
    public void convert(CommonVHolder holder, WorkShiftBean item,int position) {
        LinearLayout ll_title = (LinearLayout)holder.getView(R.id.ll_title);
        LinearLayout ll_titlethree = (LinearLayout)holder.getView(R.id.ll_titlethree);
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        TextView tv_nametitle = (TextView)holder.getView(R.id.tv_nametitle);
        TextView tv_classtitle = (TextView)holder.getView(R.id.tv_classtitle);
        TextView tv_title_left = (TextView)holder.getView(R.id.tv_title_left);
        TextView tv_title_middle = (TextView)holder.getView(R.id.tv_title_middle);
        TextView tv_title_right = (TextView)holder.getView(R.id.tv_title_right);
        View v_divider = holder.getView(R.id.v_divider);
        // The divider and the big title share the isHiddenBigTitle flag, so both show together or
        // both are gone.
        v_divider.setVisibility(View.VISIBLE);
        if(item.isHiddenBigTitle()) {
            v_divider.setVisibility(View.GONE);
        }
        tv_title.setText("");
        tv_nametitle.setText("");
        tv_classtitle.setText("");
        tv_title_left.setText("");
        tv_title_middle.setText("");
        tv_title_right.setText("");
        // Everything is reset before the flag checks below, which is required because each check
        // only ever turns a view on.
        ll_title.setVisibility(View.GONE);
        tv_nametitle.setVisibility(View.GONE);
        tv_classtitle.setVisibility(View.GONE);
        ll_titlethree.setVisibility(View.GONE);
        if(!item.isHiddenBigTitle()) {
            ll_title.setVisibility(View.VISIBLE);
            tv_title.setText(item.getTitle());
        }
        // Unlike the other headers, the name header is opt-in and shows only when isShowNameType
        // is true.
        if(item.isShowNameType()) {
            tv_nametitle.setVisibility(View.VISIBLE);
            tv_nametitle.setText(item.getNameTypeTitle());
        }
        if(!item.isHiddenClassTitle()) {
            tv_classtitle.setVisibility(View.VISIBLE);
            tv_classtitle.setText(item.getClassTitle());
        }
        if(!item.isHiddenThreeTitle()) {
            ll_titlethree.setVisibility(View.VISIBLE);
            tv_title_left.setText(item.getTitleLeft());
            tv_title_middle.setText(item.getTitleMiddle());
            tv_title_right.setText(item.getTitleRight());
        }

        // A new ItemHandDutyAdapter on every bind keeps the nested list in step with the current
        // item's list, at the cost of rebuilding it each time the row is bound.
        WrapListView item_list = (WrapListView) holder.getView(R.id.item_list);
        ItemHandDutyAdapter mHandDetailsAdapter = new ItemHandDutyAdapter(context,item.getList(),R.layout.item_item_handdetails);
        item_list.setAdapter(mHandDetailsAdapter);
    }

    /**
     * Declared as an inner class, so each instance holds a reference to its HandDutyAdapter.
     */
    class ItemHandDutyAdapter extends CommonAdapter<WorkShiftDetailsBean.ItemBean>{

        ItemHandDutyAdapter(Context context, List<WorkShiftDetailsBean.ItemBean> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(CommonVHolder holder, WorkShiftDetailsBean.ItemBean item, int position) {
            TextView tv_itemtitle = (TextView)holder.getView(R.id.tv_itemtitle);
            TextView tv_left = (TextView)holder.getView(R.id.tv_left);
            TextView tv_middle = (TextView)holder.getView(R.id.tv_middle);
            TextView tv_right = (TextView)holder.getView(R.id.tv_right);
            TextView tv_next = (TextView)holder.getView(R.id.tv_next);

            // tv_left is cleared but, unlike the rest, never hidden, so every detail row shows at
            // least that column.
            tv_itemtitle.setText("");
            tv_left.setText("");
            tv_middle.setText("");
            tv_right.setText("");
            tv_next.setText("");
            tv_itemtitle.setVisibility(View.GONE);
            tv_middle.setVisibility(View.GONE);
            tv_right.setVisibility(View.GONE);
            tv_next.setVisibility(View.GONE);
            // Member statistics wins over every other flag. It is the only case that shows the
            // item title, with number, amount and discount amount across the left, middle and
            // right columns.
            if(item.isMemberStatistics()) {
                tv_itemtitle.setText(item.getName());
                tv_itemtitle.setVisibility(View.VISIBLE);
                tv_left.setText(item.getNumber());
                tv_middle.setVisibility(View.VISIBLE);
                tv_middle.setText(item.getAmount());
                tv_right.setVisibility(View.VISIBLE);
                tv_right.setText(item.getDiscountamount());
            }else {
                tv_left.setText(item.getName());
                // Exchange is tested before coupon, so an item flagged as both lays out as an
                // exchange. A total exchange row puts number and amount in the middle and right
                // columns; any other exchange row puts only the amount in tv_next.
                if(item.isExchange()) {
                    if(item.isTotal()) {
                        tv_middle.setVisibility(View.VISIBLE);
                        tv_middle.setText(item.getNumber());
                        tv_right.setVisibility(View.VISIBLE);
                        tv_right.setText(item.getAmount());
                    }else {
                        tv_next.setText(item.getAmount());
                        tv_next.setVisibility(View.VISIBLE);
                    }
                }else {
                    // Coupon rows show just the amount on the right and leave the middle column
                    // hidden; plain rows show both number and amount.
                    if(item.isCoupon()) {
                        tv_right.setVisibility(View.VISIBLE);
                        tv_right.setText(item.getAmount());
                    }else {
                        tv_middle.setVisibility(View.VISIBLE);
                        tv_middle.setText(item.getNumber());
                        tv_right.setVisibility(View.VISIBLE);
                        tv_right.setText(item.getAmount());
                    }
                }
            }
        }
    }
}
