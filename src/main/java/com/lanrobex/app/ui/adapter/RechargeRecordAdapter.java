/*
 * Binds member recharge records showing an avatar or name label, card number, bill code, amounts,
 * time, shop, operator and, optionally, the account type. setShowAccountType only changes a flag
 * that convert reads. Rows already on screen keep their state until they are bound again.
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
import com.lanrobex.app.data.bean.RechargeRecordBean;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.shell.R;

import java.util.List;

public class RechargeRecordAdapter extends BaseQuickAdapter<RechargeRecordBean, BaseViewHolder> {
    private boolean showAccountType = false;
    public RechargeRecordAdapter(int layoutResId, @Nullable List<RechargeRecordBean> data) {
        super(layoutResId, data);
    }

    public void setShowAccountType(boolean show){
        showAccountType = show;
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeRecordBean item) {

        AvatarImageView ivHead = helper.getView(R.id.ctiv_mem_header);
        // The avatar is reset to the default before any load, so a recycled row never keeps the
        // previous member's picture. Only paths beginning with "/" are then loaded, prefixed with
        // ImageAddr.
        Glide.with(ivHead).clear(ivHead);
        ivHead.setImageResource(R.drawable.header_default);
        boolean hasImg = false;
        String headUrl = item.getAvatar();
        if (!TextUtils.isEmpty(headUrl) && headUrl.startsWith("/")){
            hasImg = true;
            RequestOptions options = new RequestOptions();
            options.transforms(new CenterCrop(),new RoundedCorners(13));
            options.placeholder(R.drawable.header_default);
            String img = NakeApplication.ImageAddr + headUrl;
            Glide.with(ivHead).load(img).apply(options).into(ivHead);
        }


        String name = item.getCardName();
        if (TextUtils.isEmpty(name)){
            name="";
        }
        // The full name goes into the name field. The shortened label below appears only when no
        // avatar is loaded.
        helper.setText(R.id.name_text,name);

        if (!hasImg){
            // Names of three or more characters are cut to their last two; for example, a
            // five-character name keeps its 4th and 5th characters.
            if (name.length()>=3) {
                name = name.substring(name.length() - 2, name.length());
            }

            helper.setText(R.id.tv_mem_name_short,name);
        }else {
            helper.setText(R.id.tv_mem_name_short,"");
        }

        helper.setText(R.id.card_num_text,item.getCardID());
        helper.setText(R.id.ordernum_text,item.getBillCode());
        helper.setText(R.id.recharge_text,"¥"+ CommonUtils.showDouble(item.getTotalMoney(),true));
        // This amount is derived as real money minus total money; for example, real 120 and total
        // 100 show 20. It is formatted with the same helper as the recharge amount but without the
        // currency sign.
        helper.setText(R.id.points_text, CommonUtils.showDouble(item.getRealMoney()-item.getTotalMoney(),true));
        helper.setText(R.id.rechargetime_text,String.valueOf(DateUtils.getTimeByLong(item.getCreateTime())));
        helper.setText(R.id.consumer_text,item.getShopName());
        helper.setText(R.id.operator_text,item.getUserName());

        // Both views are hidden first, so rows bound with the flag off, or recycled from rows with
        // it on, never show them.
        helper.setVisible(R.id.tv_accountmk, false);
        helper.setVisible(R.id.tv_accounttype, false);
        if (showAccountType){
            helper.setVisible(R.id.tv_accountmk, true);
            helper.setVisible(R.id.tv_accounttype, true);
            // Types 1 to 3 map to the gasoline, diesel and natural-gas accounts. Every other
            // value, including 0, shows the balance account.
            if (item.getAccountType()==1){// 1汽油 2柴油 3天然气 其他余额
                helper.setText(R.id.tv_accounttype, "汽油账户");
            }else if (item.getAccountType()==2){
                helper.setText(R.id.tv_accounttype, "柴油账户");
            }else if (item.getAccountType()==3){
                helper.setText(R.id.tv_accounttype, "天然气账户");
            }else {
                helper.setText(R.id.tv_accounttype, "余额账户");
            }
        }
    }
}
