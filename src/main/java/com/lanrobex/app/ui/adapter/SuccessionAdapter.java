/*
 * Binds goods rows: name, starting price with an optional unit suffix, product image, combo mark
 * and a quantity counter. The counter block appears only for limited items. Within it, the count
 * and the minus button show only while the current quantity is nonzero. Add and minus clicks go
 * through the child-click listener, so the owner changes the item's quantity and rebinds to update
 * the counter.
 */
package com.lanrobex.app.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.shell.R;

import java.util.List;

public class SuccessionAdapter extends BaseQuickAdapter<ShowGoodsBean, BaseViewHolder> {


    public SuccessionAdapter(int layoutResId, @Nullable List<ShowGoodsBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ShowGoodsBean item) {

        LinearLayout llCounts = helper.getView(R.id.ll_counts);
        TextView textView = helper.getView(R.id.tv_nolimit);
        BgFrameLayout bgfTcMark = helper.getView(R.id.bgf_tcmark);

        //商品名称
        helper.setText(R.id.tv_name,item.getGoodsName());
        //商品金额
        double money = item.getStartPrice();
        helper.setText(R.id.tv_money, CommonUtils.showDouble(money,true));
        //描述
        String MeasureUnit = item.getMeasureUnit();
        // An empty or null unit adds nothing; a unit "kg" gives " /kg".
        helper.setText(R.id.tv_unit,TextUtils.isEmpty(MeasureUnit)?"":(" /"+MeasureUnit));


        int isLimit = item.getIsLimit();
        // isLimit 1 shows the counter block; any other value shows the no-limit text in its place.
        if (isLimit == 1){
            textView.setVisibility(View.GONE);
            llCounts.setVisibility(View.VISIBLE);
        }else{
            textView.setVisibility(View.VISIBLE);
            llCounts.setVisibility(View.GONE);
        }


        // Any nonzero quantity, fractional or negative included, shows the count and the minus
        // button.
        if (item.getCurrentQuantity()!=0){
            helper.setVisible(R.id.shop_size,true);
            helper.setVisible(R.id.shop_del,true);
        }else {
            // Passing false to setGone sets the views to GONE, so they take no space, whereas the
            // other branch makes them VISIBLE.
            helper.setGone(R.id.shop_size,false);
            helper.setGone(R.id.shop_del,false);
        }

        // Truncated to an int, so 1.5 displays "1"; it is set even while hidden, so the text is
        // current once it shows.
        helper.setText(R.id.shop_size, (int) item.getCurrentQuantity() + "");

        boolean isLoadIcon = false;
        //加载商品图片
        ImageView imageView = helper.getView(R.id.iv_good_img);
        String images = item.getImages();

        // Only non-empty paths starting with "/" are loaded, appended to NakeApplication.ImageAddr
        // with center-crop, 13-pixel rounded corners and the goods icon as placeholder.
        if (!TextUtils.isEmpty(images) && images.startsWith("/")) {
            isLoadIcon = true;
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.transforms(new CenterCrop(), new RoundedCorners(13));
            requestOptions.placeholder(R.drawable.icon_goods);
            String RootAddr = NakeApplication.ImageAddr;
            String imgUrl = RootAddr+images;
            Glide.with(imageView)
                    .load(imgUrl)
                    .apply(requestOptions)
                    .into(imageView);
        }
        if (!isLoadIcon) {
            // Clearing keeps a load started for an earlier item on this recycled view from
            // replacing the default icon.
            Glide.with(imageView).clear(imageView);
            imageView.setImageResource(R.drawable.icon_goods);
        }


        // Hidden first and shown for any combo item; unlike the shop bottom list, the goods type
        // is not checked here.
        bgfTcMark.setVisibility(View.GONE);
        if (item.getIsCombo() == 1){
            bgfTcMark.setVisibility(View.VISIBLE);
        }

        helper.addOnClickListener(R.id.shop_add);
        helper.addOnClickListener(R.id.shop_del);

    }
}
