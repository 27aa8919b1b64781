/*
 * Binds one coupon write-off record per row: the member's avatar or initials, name and card, then
 * the coupon name and code, operator, write-off time and shop. The avatar is loaded with Glide,
 * using the context passed to the constructor.
 */
package com.lanrobex.app.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.net.http.response.CouponWriteoffBean;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.shell.R;
import com.thinkcool.circletextimageview.CircleTextImageView;

import java.util.List;

public class CouponWriteOffRecordAdapter extends BaseQuickAdapter<CouponWriteoffBean, BaseViewHolder> {

    private Context mContext = null;

    public CouponWriteOffRecordAdapter(int layoutResId, @Nullable List<CouponWriteoffBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponWriteoffBean item) {

        //会员头像
        CircleTextImageView vip_head = helper.getView(R.id.IvVipImage);
        // Without an avatar, the circle shows the last two characters of the card name when it has
        // three or more (ABCD gives CD); otherwise it shows the whole name. Any pending Glide load
        // is cleared and the drawable removed, so a reused holder does not keep another member's
        // picture.
        if (TextUtils.isEmpty(item.getAvatar())) {
            String name = item.getCardName();
            if (name != null && name.length() >= 3)
                name = name.substring(name.length() - 2);
            vip_head.setText(name);
            Glide.with(this.mContext).clear(vip_head);
            vip_head.setImageDrawable(null);
        } else {
            String imageAddr = NakeApplication.ImageAddr + item.getAvatar();
            Glide.with(this.mContext).load(imageAddr).into(vip_head);
        }

        //会员名称
        helper.setText(R.id.TvMemberName, item.getCardName());

        //卡号
        helper.setText(R.id.TvIdCard, item.getCardID());


        helper.setText(R.id.tv_coupon_name, item.getConponName());

        helper.setText(R.id.tv_coupon_operator, item.getCreateUserName());


        // The use time is converted to its string form before DateUtils.getDate formats it.
        helper.setText(R.id.tv_coupon_writeofftime, DateUtils.getDate("" + item.getUseTime()));

        helper.setText(R.id.tv_coupon_number, item.getConponCode());

        helper.setText(R.id.tv_coupon_writeoffshop, item.getUseShopID());
    }

}
