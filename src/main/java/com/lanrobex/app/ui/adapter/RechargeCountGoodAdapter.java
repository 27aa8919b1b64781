/*
 * Binds sellable goods into rows showing the name, image, unit price, unit, stock, type label and
 * add/remove buttons. Each button click mutates the bound ShowGoodsBean's current quantity and
 * reports it to the ActivityShareData singleton through putShowGoods. The click then rewrites the
 * row's count text in place without notifying the adapter. The remove button and the count are
 * shown only while the quantity is above zero.
 */
package com.lanrobex.app.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.selsalor.shell.R;

import java.util.List;

public class RechargeCountGoodAdapter extends BaseQuickAdapter<ShowGoodsBean, BaseViewHolder> {
    public RechargeCountGoodAdapter(int layoutResId, @Nullable List<ShowGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShowGoodsBean item) {

        String goodsName = item.getGoodsName();
        helper.setText(R.id.tv_good_name,goodsName);
        TextView goodnum = helper.getView(R.id.shop_size);
        ImageView shopAdd = helper.getView(R.id.shop_add);
        ImageView shopDel = helper.getView(R.id.shop_del);

        TextView tvStockTag = helper.getView(R.id.stock);
        TextView tvStackVal = helper.getView(R.id.tv_good_stock_num);


        // Stock is shown for types 1 and 5 and hidden for types 2, 3 and 4. For any other type,
        // visibility is left untouched, so a recycled row keeps whatever the previous item set.
        if (item.getGoodsType() == 1){
            tvStockTag.setVisibility(View.VISIBLE);
            tvStackVal.setVisibility(View.VISIBLE);
        } else if (item.getGoodsType() == 2){
            tvStockTag.setVisibility(View.GONE);
            tvStackVal.setVisibility(View.GONE);
        }else if (item.getGoodsType() == 3){
            tvStockTag.setVisibility(View.GONE);
            tvStackVal.setVisibility(View.GONE);
        }else if (item.getGoodsType() == 4){
            tvStockTag.setVisibility(View.GONE);
            tvStackVal.setVisibility(View.GONE);
        }else if (item.getGoodsType() == 5){
            tvStockTag.setVisibility(View.VISIBLE);
            tvStackVal.setVisibility(View.VISIBLE);
        }


        String typeName = "";

        String type = item.getGoodsTypeName();
        // A non-empty type name from the item takes priority. Otherwise the label is picked from
        // the numeric type, and an unknown type yields an empty label.
        if (TextUtils.isEmpty(type)){
            if (item.getGoodsType() == 1){
                typeName = "普通";
            } else if (item.getGoodsType() == 2){
                typeName = "服务";
            }else if (item.getGoodsType() == 3){
                typeName = "计时";
            }else if (item.getGoodsType() == 4){
                typeName = "计次";
            }else if (item.getGoodsType() == 5){
                typeName = "商品套餐";
            }
        }else {
            typeName=item.getGoodsTypeName();
        }

        ImageView imageView = helper.getView(R.id.iv_good_img);
        String imgAddr = item.getImages();
        boolean hasImg = false;
        // Only paths beginning with "/" are loaded, prefixed with ImageAddr. Any other value,
        // including an empty one, falls back to the default goods icon.
        if (!TextUtils.isEmpty(imgAddr) && imgAddr.startsWith("/")){
            RequestOptions options = new RequestOptions();
            options.transforms(new CenterCrop(),new RoundedCorners(13));
            options.placeholder(R.drawable.icon_goods);
            String img = NakeApplication.ImageAddr + imgAddr;
            hasImg = true;
            Glide.with(imageView).load(img).apply(options).into(imageView);
        }
        if (!hasImg){
            // Clearing first stops an earlier request for this recycled view from replacing the
            // default icon.
            Glide.with(imageView).clear(imageView);
            imageView.setImageResource(R.drawable.icon_goods);
        }


        double goodPrice = item.getPrice();
        helper.setText(R.id.tv_good_unit_price,Double.toString(goodPrice));
        String unit = item.getMeasureUnit();
        if (TextUtils.isEmpty(unit)){
            unit = "";
        }else {
            // A unit such as "kg" is shown as "/kg" beside the price, and a missing unit shows
            // nothing.
            unit="/"+unit;
        }
        helper.setText(R.id.dw_text,unit);
        double stackNum = item.getStockNum();
        helper.setText(R.id.tv_good_stock_num,Double.toString(stackNum));

        helper.setText(R.id.tv_good_type,typeName);

        if (item.getCurrentQuantity() >0){
            shopDel.setVisibility(View.VISIBLE);
            goodnum.setVisibility(View.VISIBLE);
        }else {
            shopDel.setVisibility(View.GONE);
            goodnum.setVisibility(View.GONE);
        }
        // The quantity is a double, so a count of 2 is displayed as "2.0".
        goodnum.setText(Double.toString(item.getCurrentQuantity()));

        /**
         * 购物车内商品数量的增加
         */
        shopAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断商品数量是否为0，如果为零，那么减号和数字不显示，点击加号过后，减号和数字显示
                if (shopDel.getVisibility()!=View.VISIBLE){
                    shopDel.setVisibility(View.VISIBLE);
                    goodnum.setVisibility(View.VISIBLE);
                }
                // Each bind installs new listeners that capture this row's item, so a recycled
                // view always edits the item it currently shows. The remove button and count are
                // made visible before incrementing.
                item.setCurrentQuantity(item.getCurrentQuantity()+1);
                // putShowGoods receives the item after it has been incremented, with true marking
                // an addition.
                ActivityShareData.getmInstance().putShowGoods(item,true);

                goodnum.setText(Double.toString(item.getCurrentQuantity()));
            }
        });
        /**
         * 购物车内商品数量的减少
         */
        shopDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                double currentQuantity = item.getCurrentQuantity();
                //判断商品数量是否为1，如果为1，那么再点击减号过后，减号和数字不显示
                if (currentQuantity ==1){
                    // The views are hidden when the count is exactly 1, because this click brings
                    // it to 0. For example, 1.0 becomes 0.0 and the stepper collapses to just the
                    // add button.
                    goodnum.setVisibility(View.GONE);
                    shopDel.setVisibility(View.GONE);
                }
                // The decrement comes after the visibility check, so that check sees the pre-click
                // value.
                item.setCurrentQuantity(item.getCurrentQuantity()-1);
                // false marks a removal, and the item already carries the reduced quantity.
                ActivityShareData.getmInstance().putShowGoods(item,false);

                goodnum.setText(Double.toString(item.getCurrentQuantity()));
            }
        });
    }
}
