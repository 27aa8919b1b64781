package com.lanrobex.app.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.data.bean.ComboListBean;
import com.selsalor.shell.R;

import java.util.List;

/**
 * Combo (package) rows: the combo's name, with edit (modify) and delete (del) going to the
 * item-child listener.
 */
public class PackageSettingAdapter extends BaseQuickAdapter<ComboListBean, BaseViewHolder> {

    public PackageSettingAdapter(int layoutResId, @Nullable List<ComboListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComboListBean item) {
        helper.setText(R.id.tv_combo_name, item.getComboName());
        helper.addOnClickListener(R.id.modify);
        helper.addOnClickListener(R.id.del);
    }
}
