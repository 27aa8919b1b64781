/*
 * Shows goods specifications as a sectioned list. Header rows carry a specification name; when
 * deletion is enabled they also show a delete target and an icon that is greyed out for modified
 * entries. Content rows show up to three values of one specification, starting at the entity's
 * startIndex, so a row with startIndex 3 covers values 3 to 5. Value views and the delete view are
 * child-click targets for the host.
 */
package com.lanrobex.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.data.bean.GoodsSpecificationEntity;
import com.lanrobex.app.data.bean.SelectedSpecificationBean;
import com.selsalor.shell.R;

import java.util.List;

public class GoodsSpecificationAdapter extends BaseSectionQuickAdapter<GoodsSpecificationEntity,
        BaseViewHolder> {
    private Context context;
    /**
     * Fixed at construction. When false, convertHead leaves the delete view and icon in their
     * layout state.
     */
    private boolean canDelete = false; // 是否可以删除

    public GoodsSpecificationAdapter(int layoutResId, int sectionHeadResId, List data, Context context, boolean canDelete) {
        super(layoutResId, sectionHeadResId, data);
        this.context = context;
        this.canDelete = canDelete;
    }

    //规格名称
    @Override
    protected void convertHead(BaseViewHolder helper, GoodsSpecificationEntity item) {
        // The divider above a header is hidden only for the specification whose dataIndex is 0.
        helper.setVisible(R.id.v_topline, item.dataIndex != 0);
        helper.setText(R.id.tv_specification, item.header);

        if (canDelete) {
            helper.setVisible(R.id.v_delete, true);
            helper.setVisible(R.id.iv_specification, true);
            ImageView specificationImg = helper.getView(R.id.iv_specification);
            if (item.isModify) {
                // Saturation 0 renders the icon in greyscale for modified specifications. The
                // filter is cleared otherwise, so reused headers lose it.
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                specificationImg.setColorFilter(new ColorMatrixColorFilter(cm));
            } else {
                specificationImg.setColorFilter(null);
            }
            helper.addOnClickListener(R.id.v_delete);
        }
    }

    //规格值，每行最多三个
    @Override
    protected void convert(BaseViewHolder holder, GoodsSpecificationEntity item) {

        // A null bean, or a null or empty value list, leaves all three value views untouched.
        if (item.goodsSpecificationBean != null) {
            List<SelectedSpecificationBean> specificationValueList = item.goodsSpecificationBean.specificationValueList;
            if (specificationValueList != null) {
                int size = specificationValueList.size();
                if (size > 0) {
                    // Each slot shows the value at startIndex plus its offset when that index is
                    // inside the list; otherwise the slot is hidden. With size 5 and startIndex 3,
                    // values 3 and 4 are shown and the third slot is hidden.
                    if (item.startIndex < size) {
                        updateData((TextView) holder.getView(R.id.rtv_value1), specificationValueList.get(item.startIndex));
                        holder.setVisible(R.id.rtv_value1, true);
                        holder.addOnClickListener(R.id.rtv_value1);
                    } else
                        holder.setVisible(R.id.rtv_value1, false);

                    if (item.startIndex + 1 < size) {
                        updateData((TextView) holder.getView(R.id.rtv_value2), specificationValueList.get(item.startIndex + 1));
                        holder.setVisible(R.id.rtv_value2, true);
                        holder.addOnClickListener(R.id.rtv_value2);
                    } else
                        holder.setVisible(R.id.rtv_value2, false);

                    if (item.startIndex + 2 < size) {
                        updateData((TextView) holder.getView(R.id.rtv_value3), specificationValueList.get(item.startIndex + 2));
                        holder.setVisible(R.id.rtv_value3, true);
                        holder.addOnClickListener(R.id.rtv_value3);
                    } else
                        holder.setVisible(R.id.rtv_value3, false);


                }
            }
        }


    }

    /**
     * Selected values get white text and the selected background; the others get the theme colour
     * and the normal background. The drawable is cast to GradientDrawable, so both background
     * resources must resolve to one.
     */
    private void updateData(TextView tv, SelectedSpecificationBean bean) {
        tv.setText(bean.SpecsValue);
        if (bean.isSelected) {
            tv.setTextColor(Color.parseColor("#FFFFFF"));
            GradientDrawable myGrad = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable
                    .bg_specificationvalue_select);
            tv.setBackground(myGrad);
        } else {
            tv.setTextColor(ContextCompat.getColor(context, R.color.themecolor));
            GradientDrawable myGrad = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable
                    .bg_specificationvalue_normal);
            tv.setBackground(myGrad);
        }
    }
}
