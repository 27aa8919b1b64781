/*
 * BaseQuickAdapter calls convert once per bound row, which sets all texts afresh so a recycled row
 * keeps nothing from its previous item. The picture is loaded or cleared through Glide for each
 * bind.
 */
package com.lanrobex.app.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.net.http.response.ListGoodsBean;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.shell.R;

import java.util.List;

/**
 * Goods management rows: picture, name, type, price per unit and stock, with edit (modify) and
 * delete (del) going to the item-child listener.
 */
public class CommodityManageAdapter extends BaseQuickAdapter<ListGoodsBean, BaseViewHolder> {

    public CommodityManageAdapter(int layoutResId, @Nullable List<ListGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListGoodsBean item) {
        helper.setText(R.id.tv_good_name, item.getGoodsName());
        helper.setText(R.id.tv_good_type, item.getGoodsTypeName());
        // The price goes through CommonUtils.showDouble and gets a "¥" prefix.
        helper.setText(R.id.tv_good_unit_price, "¥" + CommonUtils.showDouble(item.getPrice(), true));
        String unit = item.getMeasureUnit();
        // An empty or null unit leaves the suffix blank; a unit such as "kg" becomes "/kg".
        helper.setText(R.id.dw_text, TextUtils.isEmpty(unit) ? "" : "/" + unit);
        // The stock number is turned into a string, then passed through
        // CommonUtils.deletePoopZero, after the "库存: " label.
        helper.setText(R.id.tv_good_stock_num, "库存: " + CommonUtils.deletePoopZero(String.valueOf(item.getStockNum())));

        // Server paths start with "/" and are read from the image server; others keep the icon.
        ImageView ivGoodImg = helper.getView(R.id.iv_good_img);
        String images = item.getImages();
        if (!TextUtils.isEmpty(images) && images.startsWith("/")) {
            // The placeholder icon shows while the picture loads.
            Glide.with(ivGoodImg).load(NakeApplication.ImageAddr + images)
                    .apply(new RequestOptions().placeholder(R.drawable.icon_goods)).into(ivGoodImg);
        } else {
            // Clearing cancels any load still pending for this recycled view, so a previous item's
            // picture cannot land here after the icon is set.
            Glide.with(ivGoodImg).clear(ivGoodImg);
            ivGoodImg.setImageResource(R.drawable.icon_goods);
        }
        helper.addOnClickListener(R.id.modify);
        helper.addOnClickListener(R.id.del);
    }
}
