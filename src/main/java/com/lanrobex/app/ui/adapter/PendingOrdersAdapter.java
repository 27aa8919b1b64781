/*
 * Binds the goods of a pending order into rows with name, unit price, quantity and picture, and
 * registers a child click on the row's linear_layout.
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
import com.lanrobex.app.net.http.response.GoodDetailBean;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.shell.R;

import java.util.List;

/**
 * 挂单适配器
 */
public class PendingOrdersAdapter extends BaseQuickAdapter<GoodDetailBean, BaseViewHolder> {
    public PendingOrdersAdapter(int layoutResId, @Nullable List<GoodDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodDetailBean item) {
        // Clicks on this child view reach the adapter's child-click listener rather than a plain
        // item click.
        helper.addOnClickListener(R.id.linear_layout);
        helper.setText(R.id.shopname, item.getGoodsName());
        helper.setText(R.id.money, CommonUtils.showDouble(item.getUnitPrice(), true));
        String numStr = null;
        // Goods sold by weight show three decimals, for example 1.5 becomes "1.500". All other
        // goods cut the fraction, so 2.9 becomes "2". The format uses the default locale.
        if (item.getIsWeighable() == 1)
            numStr = String.format("%.3f", item.getNumber());
        else
            numStr = (int) item.getNumber() + "";
        helper.setText(R.id.tv_num, numStr);

        ImageView img = (ImageView) helper.getView(R.id.img);
        String images = item.getImages();
        boolean isLoadImg = false;
        if (!TextUtils.isEmpty(images)) {
            // Only paths starting with "/" are loaded, joined to ImageAddr. Any other non-empty
            // value falls through to the built-in icon.
            if (images.startsWith("/")) {
                RequestOptions options = new RequestOptions();
                options.transforms(new CenterCrop(), new RoundedCorners(13));
                options.placeholder(R.drawable.icon_goods);
                String url = NakeApplication.ImageAddr + images;
                Glide.with(img).load(url).apply(options).into(img);
                isLoadImg = true;
            }
        }

        if (!isLoadImg) {
            // Any pending load is cancelled before the fallback icon is set, so a recycled row
            // does not later receive an image from an earlier item.
            Glide.with(img).clear(img);
            int goodsType = item.getGoodsType();
            // Goods type 5 gets the combo icon; every other type gets the generic goods icon.
            if (goodsType == 5)
                img.setImageResource(R.drawable.icon_goodscombo);
            else
                img.setImageResource(R.drawable.icon_goods);
        }
    }
}
