/*
 * Lists pending (held) orders in a side column, showing for each order a card name and a second
 * line that is either a hand number or a card number. The row at checkedPosition is drawn in the
 * theme color with light text; every other row gets a fixed grey background and dark text.
 * setCheckedPosition moves the highlight and redraws the whole list.
 */
package com.lanrobex.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.data.bean.RestingOrderBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.selsalor.shell.R;

import java.util.List;

public class PendingOrderLeftAdapter extends BaseQuickAdapter<RestingOrderBean, BaseViewHolder> {

    Context context;
    /**
     * Defaults to 0, so the first row is highlighted until setCheckedPosition is called.
     */
    int checkedPosition;

    public PendingOrderLeftAdapter(Context context, int layoutResId, @Nullable List<RestingOrderBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RestingOrderBean item) {
        TextView type_name = helper.getView(R.id.type_name);
        // When the order is for a secondary card, its own card name and id are shown in place of
        // the main card's.
        if (item.getIsDaughterCard() == 1) {//副卡
            helper.setText(R.id.type_name, item.getDauCardName());
        } else {//主卡
            helper.setText(R.id.type_name, item.getCardName());
        }
        String phone = null;
        String memID = item.getMemID();
        if (memID != null) {
            LoginBean loginBean = NakeApplication.getInstance().getLoginInfo();
            // The order's member id is compared with the logged-in compID turned into text; for
            // example compID 12 matches memID "12", and the row then shows "手牌号:" with the hand
            // code instead of a card number.
            if (loginBean != null && (loginBean.getCompID() + "").equals(memID)) {
                String phopeNum = item.getHandCode();
                if (phopeNum == null) phopeNum = "";
                phone = "手牌号:" + phopeNum;
            }
        }
        // This is the fallback when memID is null, there is no login, or the ids differ. A missing
        // card id is shown as an empty number after the label.
        if (phone == null) {
            String phopeNum;
            if (item.getIsDaughterCard() == 1) {//副卡
                phopeNum = item.getDauCardID();
            } else {//主卡
                phopeNum = item.getCardID();
            }
            if (phopeNum == null) phopeNum = "";
            phone = "卡号:" + phopeNum;
        }

        // tv_phone_handle
        TextView tv_phone_handle = helper.getView(R.id.tv_phone_handle);
        tv_phone_handle.setText(phone);

        // Both branches set all three colors, because a recycled row may still carry the colors of
        // the highlighted row.
        int adapterPosition = helper.getAdapterPosition();
        LinearLayout linearLayout = helper.getView(R.id.linear_layout);
        if (adapterPosition == checkedPosition) {
            linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.themecolor));
            type_name.setTextColor(Color.parseColor("#FFFFFF"));
            tv_phone_handle.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            linearLayout.setBackgroundColor(Color.parseColor("#F2F2F2"));
            type_name.setTextColor(Color.parseColor("#111111"));
            tv_phone_handle.setTextColor(Color.parseColor("#111111"));
        }
    }

    public void setCheckedPosition(int index) {
        checkedPosition = index;
        // The whole list is refreshed, because both the old and the new highlighted row have to be
        // redrawn.
        notifyDataSetChanged();
    }
}
