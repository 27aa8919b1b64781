/*
 * Binds restaurant equipment beans into swipeable rows through BaseQuickAdapter, showing the name,
 * the brand and the device number with Chinese labels. Any open swipe menu is closed on each bind.
 * The modify and delete actions appear only when the shared permission map from ActivityShareData
 * contains the matching edit or delete key. Clicks on those actions are routed to the adapter's
 * child-click listener.
 */
package com.lanrobex.app.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.data.bean.RestaurantEquipmentListBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.ui.view.SwipeLayout;
import com.selsalor.shell.R;

import java.util.List;

public class BuffetDeviceAdapter extends BaseQuickAdapter<RestaurantEquipmentListBean, BaseViewHolder> {

    public BuffetDeviceAdapter(int layoutResId, @Nullable List<RestaurantEquipmentListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RestaurantEquipmentListBean item) {

        helper.setText(R.id.tv_device_name, item.getName());
        helper.setText(R.id.tv_device_brand,"品牌："+item.getBrand());
        helper.setText(R.id.tv_device_number,"设备号："+item.getNumber());

        ((SwipeLayout)helper.getView(R.id.swipe_item)).quickClose();

        // Together with the swipe close above, this resets a recycled row: both actions are hidden
        // on every bind, so a row never keeps buttons from an earlier use. Each action is then
        // shown again only if its permission key is present.
        helper.setGone(R.id.modify,false);
        helper.setGone(R.id.del,false);
        if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.shop.equipment.edit")){
            helper.setVisible(R.id.modify,true);
            // Registering the id lets the adapter's OnItemChildClickListener receive taps on this
            // button along with the row position.
            helper.addOnClickListener(R.id.modify);
        }
        if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.shop.equipment.delete")){
            helper.setVisible(R.id.del,true);
            helper.addOnClickListener(R.id.del);
        }
    }
}
