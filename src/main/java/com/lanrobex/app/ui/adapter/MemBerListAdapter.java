/*
 * Binds member card rows with phone, card id, points, money, remaining count and card name. The
 * avatar area shows either a loaded image or a short name over the default header. The modify, del
 * and ray children are registered so their taps reach the adapter's child-click listener.
 */
package com.lanrobex.app.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.shell.R;

import java.util.List;

public class MemBerListAdapter extends BaseQuickAdapter<MemCardBean, BaseViewHolder> {


    public MemBerListAdapter(int layoutResId, @Nullable List<MemCardBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemCardBean item) {
        AvatarImageView sdv_goods = helper.getView(R.id.ctiv_mem_header);
        // Any pending load is cancelled and the default header set first, so a recycled view never
        // shows the previous member's image. It stays whenever no image is loaded.
        Glide.with(sdv_goods).clear(sdv_goods);
        sdv_goods.setImageResource(R.drawable.header_default);
        helper.addOnClickListener(R.id.modify);
        helper.addOnClickListener(R.id.del);
        helper.addOnClickListener(R.id.ray);
        helper.setText(R.id.tv_mem_phone, item.getMobile());
        helper.setText(R.id.tv_card_number, item.getCardID());
        helper.setText(R.id.tv_point, CommonUtils.showDouble(item.getPoint(), false));
        helper.setText(R.id.tv_money, CommonUtils.showDouble(item.getMoney(), true));
        // Appending "" hands setText a String, so the count is shown as text and never taken as a
        // string resource id.
        helper.setText(R.id.tv_times, item.getRemainingCount() + "");

        String cardName = item.getCardName();
        // A null name becomes empty, so the length check further down cannot throw.
        if (TextUtils.isEmpty(cardName)) {
            cardName = "";
        }
        helper.setText(R.id.tv_mem_name, cardName);
        String avatar = item.getAvatar();
        if (TextUtils.isEmpty(avatar)) {
            // Without an avatar, show the last two characters of the name
            String memberName = cardName;
            // Names of three or more characters are cut to their last two, so a four-character
            // name keeps its third and fourth characters. Names of one or two characters stay
            // whole.
            if (memberName.length() >= 3) {
                memberName = memberName.substring(memberName.length() - 2, memberName.length());
            }
            helper.setText(R.id.tv_mem_name_short, memberName);
        } else {
            // Only paths starting with "/" are prefixed with NakeApplication.ImageAddr and loaded.
            // Any other non-empty avatar leaves the default header showing with a blank short
            // name.
            if (avatar.startsWith("/")) {
                avatar = NakeApplication.ImageAddr + avatar;
                Glide.with(sdv_goods).load(avatar).into(sdv_goods);
            }
            helper.setText(R.id.tv_mem_name_short, "");
        }
    }
}
