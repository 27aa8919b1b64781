/*
 * Binds each consumption record row from a ConsumeOrderBean: the member's avatar or short name,
 * card and phone, plus the order number, amount, points, type, shop, time and operator. Every bind
 * first resets the avatar to the default drawable. A Glide load starts only for a path beginning
 * with /. The short-name text is shown only when no load was started.
 */
package com.lanrobex.app.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.net.http.response.ConsumeOrderBean;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.shell.R;

import java.util.List;

/**
 * description：消费记录
 */
public class ExpensesRecordAdapter extends BaseQuickAdapter<ConsumeOrderBean, BaseViewHolder> {
    public ExpensesRecordAdapter(int layoutResId, @Nullable List<ConsumeOrderBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumeOrderBean item) {

        //会员头像
        AvatarImageView ctiv_mem_header = helper.getView(R.id.ctiv_mem_header);
        // Clearing the previous request before setting the default drawable stops a load begun for
        // an earlier row from landing in this reused view.
        Glide.with(ctiv_mem_header).clear(ctiv_mem_header);
        ctiv_mem_header.setImageResource(R.drawable.header_default);
        boolean isLoadHead = false;
        String avatar = item.getAvatar();
        // Only avatars starting with / are loaded. They are appended to NakeApplication.ImageAddr,
        // then center-cropped with rounded corners of 13 pixels, with the default drawable as
        // placeholder.
        if (!TextUtils.isEmpty(avatar) && avatar.startsWith("/")) {

            RequestOptions options = new RequestOptions();
            options.transforms(new CenterCrop(), new RoundedCorners(13));
            options.placeholder(R.drawable.header_default);
            String imageAddr = NakeApplication.ImageAddr + avatar;
            Glide.with(ctiv_mem_header).load(imageAddr).apply(options).into(ctiv_mem_header);

            isLoadHead = true;
        }

        //会员名称
        String cardName = item.getCardName();
        // A null or empty name becomes an empty string, so the length check below never sees null.
        // A name of three or more characters is shortened to its last two, so ABCD becomes CD.
        if (TextUtils.isEmpty(cardName)) cardName = "";
        helper.setText(R.id.name_text, cardName);
        if (!isLoadHead)
            helper.setText(R.id.tv_mem_name_short, cardName.length() >= 3 ? cardName.substring(cardName.length() - 2, cardName.length()) : cardName);
        else
            helper.setText(R.id.tv_mem_name_short, "");

        //卡号
        helper.setText(R.id.card_num_text, item.getCardID());

        //手机号
        helper.setText(R.id.phone_text, item.getMobile());

        //"订单号 消费金额 消费类型(零售开单) 消费积分 消费门店 消费时间 操作人"
        helper.setText(R.id.ordernum_text, item.getBillCode());
        helper.setText(R.id.amount_text, "¥" + CommonUtils.showDouble(item.getTotalMoney(), true));
        helper.setText(R.id.points_text, CommonUtils.showDouble(item.getTotalPoint(), false));
        helper.setText(R.id.amountclass_text, item.getTypeName());
        helper.setText(R.id.consumer_text, item.getShopName());
        helper.setText(R.id.amounttime_text, DateUtils.getTimeByLong(item.getCreateTime()));
        helper.setText(R.id.operator_text, item.getUserName());

    }

}
