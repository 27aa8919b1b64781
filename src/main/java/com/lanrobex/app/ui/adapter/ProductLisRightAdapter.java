/*
 * Binds goods into a product grid, choosing among three row modes. Multi-spec goods show only a
 * select-spec button. Goods with flavors enabled, while the login's module list holds the flavor
 * module, show the price and the select button with a count badge. All other goods show the price
 * and add, remove and quantity controls. After the mode is chosen, the unit suffix and stock
 * visibility are applied by goods type, and the picture is loaded from ImageAddr or replaced with
 * a built-in icon.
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
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.shell.R;

import java.util.List;

public class ProductLisRightAdapter extends BaseQuickAdapter<ShowGoodsBean, BaseViewHolder> {

    /**
     * The login is read once, when the adapter is created, so a later login change is not seen by
     * this adapter.
     */
    private LoginBean loginBean = NakeApplication.getInstance().getLoginInfo();

    public ProductLisRightAdapter(int layoutResId, @Nullable List<ShowGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShowGoodsBean item) {
        helper.setText(R.id.tv_good_name, item.getGoodsName());
        // For specsType 1 the price, stock and count controls are hidden and the unit is blanked.
        // Only the select-spec button stays, and its clicks are routed as child clicks.
        if (item.getSpecsType() == 1) {
            helper.setText(R.id.dj, "多规格");
            helper.setVisible(R.id.dw, false);
            helper.setVisible(R.id.tv_unit_price, false);
            helper.setText(R.id.tv_unit, "");
            helper.setVisible(R.id.stock, false);
            helper.setVisible(R.id.tv_good_stock, false);
            helper.setVisible(R.id.ll_count, false);
            helper.setVisible(R.id.tv_selectspecs, true);
            helper.setVisible(R.id.tv_specsize, false);
            helper.addOnClickListener(R.id.tv_selectspecs);
        } else {
            // The flavor mode needs three things: a login, the substring "goods.goodsflavor" in
            // its module JSON, and the goods' flag equal to 1. If any is missing, the goods fall
            // to the plain quantity mode.
            if (loginBean != null && loginBean.getSoftModuleJson().contains("goods.goodsflavor") && item.getIsEnableGoodsFlavor() == 1) {
                helper.setText(R.id.dj, "单价");
                helper.setVisible(R.id.dw, true);
                helper.setVisible(R.id.tv_unit_price, true);
                helper.setText(R.id.tv_unit_price, CommonUtils.showDouble(item.getStartPrice(), true));
                helper.setVisible(R.id.stock, true);
                helper.setVisible(R.id.tv_good_stock, true);
                helper.setVisible(R.id.ll_count, false);
                helper.setVisible(R.id.tv_selectspecs, true);
                helper.setVisible(R.id.tv_specsize, false);
                helper.addOnClickListener(R.id.tv_selectspecs);
                // The badge appears only when something is selected, and the total is cut to a
                // whole number; for example 2.5 shows "2".
                double totalCount = item.getTotalSelectCount();
                if (totalCount > 0) {
                    helper.setVisible(R.id.tv_specsize, true);
                    helper.setText(R.id.tv_specsize, (int) totalCount + "");
                }
            } else {
                helper.setText(R.id.dj, "单价");
                helper.setVisible(R.id.dw, true);
                helper.setVisible(R.id.tv_unit_price, true);
                helper.setText(R.id.tv_unit_price, CommonUtils.showDouble(item.getStartPrice(), true));
                helper.setVisible(R.id.stock, true);
                helper.setVisible(R.id.tv_good_stock, true);
                helper.setVisible(R.id.ll_count, true);
                helper.setVisible(R.id.tv_selectspecs, false);
                helper.setVisible(R.id.tv_specsize, false);
                // The quantity and minus controls are removed from layout (GONE) at zero quantity
                // and shown otherwise, while the plus control stays visible in this mode.
                if (item.getCurrentQuantity() != 0) {
                    helper.setVisible(R.id.shop_size, true);
                    helper.setVisible(R.id.shop_del, true);
                } else {
                    helper.setGone(R.id.shop_size, false);
                    helper.setGone(R.id.shop_del, false);
                }
                // Goods sold by weight show the raw double, for example 1.5 as "1.5". Other goods
                // show the quantity cut to a whole number.
                helper.setText(R.id.shop_size, item.getIsWeighable() == 1 ? item.getCurrentQuantity() + "" : (int) item.getCurrentQuantity() + "");
                helper.addOnClickListener(R.id.shop_add);
                helper.addOnClickListener(R.id.shop_del);
                helper.addOnClickListener(R.id.shop_size);
            }
            // An empty unit clears the suffix, so a recycled row does not keep the previous item's
            // unit; for example "kg" becomes " /kg".
            String unit = item.getMeasureUnit();
            if (TextUtils.isEmpty(unit)) {
                helper.setText(R.id.tv_unit, "");
            } else {
                helper.setText(R.id.tv_unit, " /" + unit);
            }
            int goodsType = item.getGoodsType();
            // This block overrides the stock visibility set above. Stock shows only for goods
            // types 1 and 5, and type 5 combos that have no stock hide it as well.
            if (goodsType == 1 || goodsType == 5) {
                if (item.getGoodsType() == 5 && !item.isComboHasStock()) {
                    helper.setVisible(R.id.stock, false);
                    helper.setVisible(R.id.tv_good_stock, false);
                } else {
                    helper.setVisible(R.id.stock, true);
                    helper.setVisible(R.id.tv_good_stock, true);
                    // Stock above 999 shows "999"; for example 1500 shows "999". Goods sold by
                    // weight use convertNumberToString, and the rest are cut to whole numbers.
                    String stockNumStr = item.getStockNum() > 999 ? "999" : item.getIsWeighable() == 1 ? CommonUtils.convertNumberToString(item.getStockNum()) : (int) item.getStockNum() + "";
                    helper.setText(R.id.tv_good_stock, stockNumStr);
                }

            } else {
                helper.setVisible(R.id.stock, false);
                helper.setVisible(R.id.tv_good_stock, false);
            }
        }
        // The picture is handled the same way in every mode: paths starting with "/" are loaded
        // with rounded corners, and anything else clears pending loads and shows the combo icon or
        // the generic goods icon.
        ImageView img = (ImageView) helper.getView(R.id.img);
        String images = item.getImages();
        boolean isLoadImg = false;
        if (!TextUtils.isEmpty(images)) {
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
            Glide.with(img).clear(img);
            int goodsType = item.getGoodsType();
            if (goodsType == 5)
                img.setImageResource(R.drawable.icon_goodscombo);
            else
                img.setImageResource(R.drawable.icon_goods);
        }
    }
}
