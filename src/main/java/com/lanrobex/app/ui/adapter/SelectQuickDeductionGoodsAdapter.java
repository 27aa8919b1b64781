/*
 * Binds product rows for the quick-deduction picker: name, formatted price, product image and a
 * selection mark. A row counts as selected when the item's current quantity is above zero, so
 * selection state lives in the items themselves. Images with a root-relative path are loaded
 * through Glide from the shared image host with center-crop and rounded corners. Otherwise any
 * pending request is cleared and the default goods icon is set.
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
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.shell.R;

import java.util.List;

/**
 * 快捷扣减选择产品的适配器
 */
public class SelectQuickDeductionGoodsAdapter extends BaseQuickAdapter<ShowGoodsBean,BaseViewHolder> {

    public SelectQuickDeductionGoodsAdapter(int layoutResId, @Nullable List<ShowGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShowGoodsBean item) {

        helper.setText(R.id.tv_name,item.getGoodsName());
        double showPrice = item.getPrice();
        helper.setText(R.id.tv_goodsprice,CommonUtils.showDouble(showPrice,true));
        boolean isLoadIcon = false;
        //加载商品图片
        ImageView imageView = helper.getView(R.id.iv_good_img);
        String images = item.getImages();

        // Only non-empty paths starting with "/" are loaded, appended to
        // NakeApplication.ImageAddr; "/a.jpg" becomes the host prefix followed by "/a.jpg".
        if (!TextUtils.isEmpty(images) && images.startsWith("/")) {
            isLoadIcon = true;
            RequestOptions requestOptions = new RequestOptions();
            // Cropping runs before rounding, so the corners are cut from the cropped image; the
            // radius 13 is in pixels.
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
            // Without clearing, a load started for an earlier item on this recycled view could
            // finish later and replace the default icon.
            Glide.with(imageView).clear(imageView);
            imageView.setImageResource(R.drawable.icon_goods);
        }

        // Any positive quantity, fractional included, shows the selected icon; zero or negative
        // shows the empty circle.
        if (item.getCurrentQuantity() > 0){//商品处理选中状态
            helper.setImageResource(R.id.iv_select,R.drawable.ic_single_select);
        }else {
            helper.setImageResource(R.id.iv_select,R.drawable.ic_no_select_circle);
        }
    }
}
