/*
 * Binds member-card rows with name, card number, phone, level, an avatar and a selection checkbox
 * driven by each item's isSelected flag. Each bind first clears any Glide request on the recycled
 * avatar view and resets it to the default image. It then either shows part of the member's name
 * as a text avatar or loads the avatar path from the image host prefix. Clicks on the row and on
 * the checkbox are forwarded through the adapter's child-click listener.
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
import com.lanrobex.app.ui.widget.SmoothCheckBox;
import com.selsalor.shell.R;

import java.util.List;

public class SelectMemberAdapter extends BaseQuickAdapter<MemCardBean,BaseViewHolder> {

    /**
     * Read once per adapter instance, so a later change to NakeApplication.ImageAddr does not
     * reach an existing adapter.
     */
    private String RootAddr = NakeApplication.ImageAddr;

    public SelectMemberAdapter(int layoutResId, @Nullable List<MemCardBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MemCardBean item) {
        AvatarImageView civMemHeader = helper.getView(R.id.ctiv_mem_header);
        // Cancels a load still running for the item this view showed before, so it cannot
        // overwrite the default image set next.
        Glide.with(civMemHeader).clear(civMemHeader);
        civMemHeader.setImageResource(R.drawable.header_default);
        helper.setText(R.id.tv_mem_name,item.getCardName());
        helper.setText(R.id.tv_card_number,item.getCardID());
        helper.setText(R.id.tv_mem_phone,item.getMobile());
        helper.setText(R.id.tv_mem_level,item.getLevelName());

        String name = item.getCardName();
        String avatar = item.getAvatar();
        if (TextUtils.isEmpty(avatar)){
            // Names of three or more characters keep only their last two, e.g. "ABC" becomes "BC";
            // shorter names are shown whole.
            int length = name.length();
            String lastName ;
            if (length>=3){
                lastName = name.substring(name.length() - 2, name.length());
            }else {
                lastName = name;
            }
            helper.setVisible(R.id.tv_img_name, true);
            helper.setText(R.id.tv_img_name, lastName);
        }else {
            helper.setVisible(R.id.tv_img_name, false);
            // Only root-relative paths are joined to the image host; any other non-empty avatar
            // leaves the default image showing with the text avatar hidden.
            if (avatar.startsWith("/")) {
                String imgUrl = RootAddr+avatar;
                Glide.with(civMemHeader)
                        .load(imgUrl)
                        .into(civMemHeader);
            }
        }
        SmoothCheckBox couponBox = helper.getView(R.id.coupon_box);
        // Selection state lives in each data item, not in the adapter, so the owner flips
        // isSelected and refreshes.
        couponBox.setChecked(item.isSelected);
        helper.addOnClickListener(R.id.slide_itemView);
        helper.addOnClickListener(R.id.coupon_box);
    }

}
