/*
 * Binds rows of the selected-goods list on the shop screen: name, quantity, pay price, combo mark,
 * a description line and a product image. The description is built from flavor names when the
 * logged-in account's module list contains the flavor module and the item has flavors enabled.
 * Otherwise it shows the specs name, which a validity period replaces for time-charged products.
 * Login info is read once in the constructor and reused for every row, and the add, delete and use
 * buttons forward clicks through the child-click listener.
 */
package com.lanrobex.app.ui.adapter;

import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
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
import com.lanrobex.app.data.bean.TasteItemBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.shell.R;

import java.util.List;

public class ShopBottomRecyAdapter extends BaseQuickAdapter<ShowGoodsBean,BaseViewHolder> {

    /**
     * One builder is reused across binds and is reset before each flavor description, so text from
     * an earlier row does not carry over.
     */
    private StringBuilder markBuilder = new StringBuilder();
    private LoginBean loginBean;

    public ShopBottomRecyAdapter(int layoutResId, @Nullable List<ShowGoodsBean> data) {
        super(layoutResId, data);
        // Captured at construction, so a later login change is not seen; when it is null every row
        // skips the flavor branch.
        loginBean = NakeApplication.getInstance().getLoginInfo();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void convert(BaseViewHolder helper, ShowGoodsBean item) {

        LinearLayout menuLayout = helper.getView(R.id.menu_lay);
        TextView textView = helper.getView(R.id.tv_nolimit);
        BgFrameLayout bgfTcMark = helper.getView(R.id.bgf_tcmark);

        helper.addOnClickListener(R.id.select_add);
        helper.addOnClickListener(R.id.select_del);
        helper.addOnClickListener(R.id.use_item);
        helper.addOnClickListener(R.id.use_delete);

        helper.setText(R.id.selectshop_name,item.getGoodsName());
        int isLimit = item.getIsLimit();

        // isLimit 1 shows the quantity controls; any other value shows the no-limit text instead.
        if (isLimit == 1){
            menuLayout.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
        }else{
            menuLayout.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
        }

        // Weighable goods show the raw double, so 1.5 stays "1.5"; other goods are truncated to an
        // int, so 2.0 shows "2".
        if (item.getIsWeighable()==1){
            helper.setText(R.id.selectshop_size,item.getCurrentQuantity()+"");
        }else {
            helper.setText(R.id.selectshop_size, (int) item.getCurrentQuantity() + "");
        }
        double showPrice = item.getPayPrice();
        helper.setText(R.id.selectmoney, CommonUtils.showDouble(showPrice,true));

        //是否是套餐添加商品
        bgfTcMark.setVisibility(View.GONE);
        // The mark is hidden just before this check, so a recycled row drops a mark left by an
        // earlier item; it shows only for combo items with goods type 100.
        if (item.getIsCombo() == 1 && item.getGoodsType() == 100){
            bgfTcMark.setVisibility(View.VISIBLE);
        }

        //商品口味要求描述与规格描述处理
        helper.setText(R.id.tv_desc,"");
        // The description was cleared just above, so a row with nothing to show stays blank. The
        // module check is a substring match on the module JSON text.
        if (loginBean!=null && loginBean.getSoftModuleJson().contains("goods.goodsflavor")&& item.getIsEnableGoodsFlavor()==1){
            CommonUtils.resetStringBuilder(markBuilder);
            List<TasteItemBean> tastes = item.getGoodsFlavorList();
            if (tastes!=null&&tastes.size()>0){
                int size = tastes.size();
                for (int i=0;i<size;i++){
                    TasteItemBean tasteItemBean = tastes.get(i);
                    markBuilder.append(tasteItemBean.getItemName());
                    // Commas go between names but not after the last one, so flavors A and B give
                    // "A,B".
                    if (i!=size-1){
                        markBuilder.append(",");
                    }
                }
            }
            // With flavors enabled but a null or empty list this writes an empty string.
            helper.setText(R.id.tv_desc,markBuilder.toString());
        }else {

            //显示商品规格名称
            if (item.getSpecsName()!=null){
                helper.setText(R.id.tv_desc,item.getSpecsName());
            }
            //显示有效期描述
            if (item.isChargeTimeProduct()){
                // For time-charged products the validity text overrides the specs name. Types 1 to
                // 3 append the value with year, month or day, 4 means permanently valid, and any
                // other type leaves the specs name.
                if (item.getEffectiveType()==1){
                    // Example: type 1 with effective value 2 gives "有效期：2年".
                    helper.setText(R.id.tv_desc,"有效期："+item.getEffectiveValue()+"年");
                }else if (item.getEffectiveType()==2){
                    helper.setText(R.id.tv_desc,"有效期："+item.getEffectiveValue()+"月");
                }else if (item.getEffectiveType()==3){
                    helper.setText(R.id.tv_desc,"有效期："+item.getEffectiveValue()+"天");
                }else if (item.getEffectiveType()==4){
                    helper.setText(R.id.tv_desc,"有效期：永久有效");
                }
            }
        }
        boolean isLoadIcon = false;
        //加载商品图片
        ImageView imageView = helper.getView(R.id.select_img);
        String images = item.getImages();

        // Only non-empty root-relative paths are loaded, prefixed with NakeApplication.ImageAddr,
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
            // Clearing stops a load started for an earlier item on this recycled view from
            // replacing the default icon.
            Glide.with(imageView).clear(imageView);
            imageView.setImageResource(R.drawable.icon_goods);
        }
    }
}
