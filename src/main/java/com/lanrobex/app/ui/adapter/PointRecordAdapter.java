/*
 * Binds point-change log entries into rows with an avatar, member details, the signed point
 * change, shop, time and operator. The avatar is reset to the default and then loaded from
 * ImageAddr when the path starts with "/". Otherwise a short text taken from the member name is
 * shown over the default picture.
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
import com.lanrobex.app.data.bean.PointLogBean;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.shell.R;

import java.util.List;

/**
 * 积分记录
 */
public class PointRecordAdapter extends BaseQuickAdapter<PointLogBean, BaseViewHolder> {
    public PointRecordAdapter(int layoutResId, @Nullable List<PointLogBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PointLogBean item) {
        AvatarImageView iv_avatar = helper.getView(R.id.ctiv_mem_header);
        // The view is cleared and reset on every bind, so a recycled row never keeps an earlier
        // member's picture or a load still in progress.
        Glide.with(iv_avatar).clear(iv_avatar);
        iv_avatar.setImageResource(R.drawable.header_default);
        String avatar = item.getAvatar();
        boolean isAvatar = !TextUtils.isEmpty(avatar);
        if (isAvatar) {
            if (avatar.startsWith("/")) {
                // isAvatar stays true only when a request was actually started; a non-empty path
                // that does not start with "/" counts as no avatar.
                isAvatar = true;

                RequestOptions options = new RequestOptions();
                options.transforms(new CenterCrop(), new RoundedCorners(13));
                options.placeholder(R.drawable.header_default);
                String url = NakeApplication.ImageAddr + avatar;
                Glide.with(iv_avatar).load(url).apply(options).into(iv_avatar);
            } else {
                isAvatar = false;
            }
        } else {
            isAvatar = false;
        }

        String mem_name = item.getCardName();
        // An empty or null name becomes "", so the length and substring below cannot fail.
        if (TextUtils.isEmpty(mem_name)) mem_name = "";
        helper.setText(R.id.name_text, mem_name);  // 会员姓名

        if (!isAvatar) {
            //小会员头像显示字符
            int nameLen = mem_name.length();
            // Names of three or more characters are cut to their last two; for example "ABCD"
            // becomes "CD". Names of one or two characters are shown whole.
            if (nameLen >= 3) {
                mem_name = mem_name.substring(nameLen - 2, nameLen);
            }
            helper.setText(R.id.tv_mem_name_short, mem_name);
        } else {
            // The short text is blanked when a photo is loading, because the recycled row may
            // still show text from a row without a photo.
            helper.setText(R.id.tv_mem_name_short, "");
        }

        // Only positive changes get a "+" added; for example 5 becomes "+" followed by showDouble
        // of 5. Zero and negative values get no prefix.
        String changePoints = (item.getChangePoint() > 0 ? "+" : "") + CommonUtils.showDouble(item.getChangePoint(), false);
        helper.setText(R.id.card_num_text, item.getCardID());  // 会员卡号
        helper.setText(R.id.phone_text, item.getMobile());     // 会员电话
        helper.setText(R.id.ordernum_text, item.getBillCode());       // 订单号
        helper.setText(R.id.changepoints_text, changePoints);  // 变更积分
        helper.setText(R.id.amountclass_text, item.getShopName());  // 门店名称
        helper.setText(R.id.changetime_text, DateUtils.getTimeByLong(item.getCreateTime()));  // 变更时间
        helper.setText(R.id.operator_text, item.getUserName());  // 操作员
    }
}
