/*
 * Binds redeemable gifts into rows showing the name, required points, an image and a quantity
 * stepper. The add and remove buttons are registered as child click targets, so the host changes
 * the quantity and rebinds. This adapter only reflects the value from getCurrentQuantity.
 */
package com.lanrobex.app.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.data.bean.GiftInfoBean;
import com.selsalor.shell.R;

import java.util.List;

public class RedeemAdapter extends BaseQuickAdapter<GiftInfoBean, BaseViewHolder> {
    public RedeemAdapter(int layoutResId, @Nullable List<GiftInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftInfoBean item) {

        helper.setText(R.id.name,item.getGoodsName());

        helper.setText(R.id.tv_need_point,Double.toString(item.getExchangePoint()));

        // Any non-zero quantity shows the count and the remove button. At zero, setGone with false
        // removes both from the layout instead of leaving empty space.
        if (item.getCurrentQuantity()!=0){
            helper.setVisible(R.id.shop_size,true);
            helper.setVisible(R.id.shop_del,true);
        }else {
            helper.setGone(R.id.shop_size,false);
            helper.setGone(R.id.shop_del,false);
        }


        // The count text is written even while hidden, so it is current when the views become
        // visible again.
        helper.setText(R.id.shop_size, String.valueOf(item.getCurrentQuantity()));
        helper.addOnClickListener(R.id.shop_add);
        helper.addOnClickListener(R.id.shop_del);

        ImageView imageView = helper.getView(R.id.img);
        String img = item.getImages();
        boolean hasImg = false;
        // Only paths beginning with "/" are loaded, prefixed with ImageAddr. Otherwise the pending
        // request is cleared and the gift icon is set, so a recycled view is not overwritten.
        if (!TextUtils.isEmpty(img) && img.startsWith("/")){
            hasImg = true;
            RequestOptions options = new RequestOptions();
            options.transforms(new CenterCrop(),new RoundedCorners(13));
            options.placeholder(R.drawable.icon_gift);
            String imgurl = NakeApplication.ImageAddr + img;
            Glide.with(imageView).load(imgurl).apply(options).into(imageView);
        }
        if (!hasImg){
            Glide.with(imageView).clear(imageView);
            imageView.setImageResource(R.drawable.icon_gift);
        }
    }


}
