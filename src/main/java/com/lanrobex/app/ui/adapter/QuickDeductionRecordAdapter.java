/*
 * Binds quick-deduction records into rows showing the member card name, card number, time, goods
 * name and an avatar. When a record has an avatar path, the avatar is loaded with Glide. Otherwise
 * a default image is shown with the last characters of the card name as a short label.
 */
package com.lanrobex.app.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.data.bean.QuickDeductionRecordBean;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.shell.R;

import java.util.List;

public class QuickDeductionRecordAdapter extends BaseQuickAdapter<QuickDeductionRecordBean, BaseViewHolder> {
    public QuickDeductionRecordAdapter(int layoutResId, @Nullable List<QuickDeductionRecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,QuickDeductionRecordBean item) {
        String memName = item.getCardName();
        // Names longer than 8 characters are cut to their first 8, and a null name is passed
        // through unchanged. The goods name below follows the same rule.
        if (memName!=null && memName.length()>8){
            memName = memName.substring(0,8);
        }

        helper.setText(R.id.tv_mem_name,memName);
        helper.setText(R.id.tv_card_number,item.getCardID());
        long createTime = item.getCreateTime();
        // The long timestamp is concatenated into a String because DateUtils.getDate is called
        // here with a String argument.
        String date = DateUtils.getDate(""+createTime);

        helper.setText(R.id.tv_record_time,date);
        
        String goodName = item.getGoodsName();
        if (goodName!=null && goodName.length()>8){
            goodName = goodName.substring(0,8);
        }

        helper.setText(R.id.tv_goods_name,goodName);

        // 设置会员头像
        boolean hasHead = false;
        AvatarImageView ivHeader = (AvatarImageView) helper.getView(R.id.iv_mem_head);
        String memHead = item.getAvatar();
        if (!TextUtils.isEmpty(memHead)){
            // Values beginning with "/" are treated as paths relative to NakeApplication.ImageAddr
            // and are prefixed with it. Any other non-empty value is loaded as it is.
            if (memHead.startsWith("/")) {
                memHead = NakeApplication.ImageAddr + memHead;
            }
            hasHead = true;
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.header_default);
            Glide.with(ivHeader).load(memHead).apply(options).into(ivHeader);
        }

        String name = item.getCardName();
        if (TextUtils.isEmpty(name)){
            name="";
        }

        if (!hasHead){
            // Clearing the Glide request stops a load still pending for a recycled row from later
            // overwriting the default image.
            Glide.with(ivHeader).clear(ivHeader);
            ivHeader.setImageResource(R.drawable.header_default);

            // Only names of three or more characters are shortened to their last two. For example,
            // a four-character name keeps its 3rd and 4th characters, while one- or two-character
            // names are shown whole.
            if (name.length()>=3) {
                name = name.substring(name.length() - 2, name.length());
            }

            helper.setText(R.id.tv_mem_name_short,name);
        }else {
            // The short label is blanked while an avatar is shown, so a recycled row does not keep
            // the previous member's label.
            helper.setText(R.id.tv_mem_name_short,"");
        }
    }
}
