/*
 * Binds each ListGoodsBean to a product row showing its name, image, price, unit, stock and type,
 * along with add and remove buttons for its quantity. The click handlers change the bean's
 * quantity and report it to the shared ActivityShareData instance through putListGoods, passing
 * true on add and false on remove. They then update the count text and button visibility directly
 * instead of rebinding the row. At bind time, the remove button and the count are shown only while
 * the quantity is above zero.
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
import com.lanrobex.app.net.http.response.ListGoodsBean;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.shell.R;

import java.util.List;

/**
 * 商品列表adapter
 */
public class AddProductAdapter extends BaseQuickAdapter<ListGoodsBean, BaseViewHolder> {
    public AddProductAdapter(int layoutResId, @Nullable List<ListGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListGoodsBean item) {
        helper.setText(R.id.tv_good_name, item.getGoodsName());

        //添加到购物车
        final TextView goodnum = helper.getView(R.id.shop_size);
        final ImageView shopAdd = helper.getView(R.id.shop_add);
        final ImageView shopDel = helper.getView(R.id.shop_del);
        TextView tv_stock = helper.getView(R.id.stock);
        TextView tv_good_stock_num = helper.getView(R.id.tv_good_stock_num);
        int goodType = item.getGoodsType();
        final String type;
        // A type name from the item takes priority. Otherwise the numeric type 1–5 maps to a fixed
        // label, and any other value, including 0, shows "未知类型".
        if (TextUtils.isEmpty(item.getGoodsTypeName())) {
            switch (goodType) {
                case 1:
                    type = "普通";
                    break;
                case 2:
                    type = "服务";
                    break;
                case 3:
                    type = "计时";
                    break;
                case 4:
                    type = "计次";
                    break;
                case 5:
                    type = "商品套餐";
                    break;
                default:
                    type = "未知类型";
            }
        } else {
            type = item.getGoodsTypeName();
        }

        // 商品图片
        boolean hasLoadedPic = false;
        ImageView ivGoodImg = helper.getView(R.id.iv_good_img);
        String images = item.getImages();
        // Only paths that start with "/" are loaded, by appending them to
        // NakeApplication.ImageAddr; "/a.jpg" becomes ImageAddr + "/a.jpg". Any other value,
        // including an empty one, falls back to the default icon below.
        if (!TextUtils.isEmpty(images) && images.startsWith("/")) {
            RequestOptions options = new RequestOptions();
            options.transforms(new CenterCrop(), new RoundedCorners(13));
            options.placeholder(R.drawable.icon_goods);

            String imageUrl = NakeApplication.ImageAddr + images;
            Glide.with(ivGoodImg).load(imageUrl).apply(options).into(ivGoodImg);

            hasLoadedPic = true;
        }
        // Clearing the Glide target matters for recycled rows: a load still pending for the
        // previous product could otherwise replace the default icon set here.
        if (!hasLoadedPic) {
            Glide.with(ivGoodImg).clear(ivGoodImg);
            ivGoodImg.setImageResource(R.drawable.icon_goods);
        }

        //商品单价
        helper.setText(R.id.tv_good_unit_price, Double.toString(item.getPrice()));
        // 商品单位
        String danwei = item.getMeasureUnit();
        // A unit of "kg" is shown as "/kg", and an empty unit shows nothing, so no lone slash
        // appears after the price.
        helper.setText(R.id.dw_text, TextUtils.isEmpty(danwei) ? "" : "/" + danwei);
        //商品库存
        helper.setText(R.id.tv_good_stock_num, Double.toString(item.getStockNum()));
        //商品类型
        helper.setText(R.id.tv_good_type, type);

        // 是否在购物车中显示
        if (item.getQty() > 0) {
            shopDel.setVisibility(View.VISIBLE);
            goodnum.setVisibility(View.VISIBLE);
        } else {
            shopDel.setVisibility(View.GONE);
            goodnum.setVisibility(View.GONE);
        }

        //设置当前商品的数量
        goodnum.setText(CommonUtils.deletePoopZero(Double.toString(item.getQty())));

        // Both listeners are replaced on every bind and hold this bind's item and views, so a
        // recycled row always acts on the product it currently shows.
        shopAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopDel.getVisibility() != View.VISIBLE) {
                    shopDel.setVisibility(View.VISIBLE);
                    goodnum.setVisibility(View.VISIBLE);
                }

                item.setQty(item.getQty() + 1);
                ActivityShareData.getmInstance().putListGoods(item, true);

                goodnum.setText(CommonUtils.deletePoopZero(Double.toString(item.getQty())));
            }
        });
        shopDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count and remove button are hidden only when the quantity is exactly 1
                // before the step, meaning it is about to reach 0.
                if (item.getQty() == 1) {
                    goodnum.setVisibility(View.GONE);
                    shopDel.setVisibility(View.GONE);
                }
                item.setQty(item.getQty() - 1);
                ActivityShareData.getmInstance().putListGoods(item, false);

                goodnum.setText(CommonUtils.deletePoopZero(Double.toString(item.getQty())));
            }
        });

    }
}
