/*
 * Lists SMS templates by name and content and marks the row whose adapter position equals the
 * selected index with a filled icon, giving every other row an empty circle. The modify and delete
 * buttons forward clicks through the child-click listener. The selected index only changes what
 * the next bind draws.
 */
package com.lanrobex.app.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.data.bean.SmsTemplateBean;
import com.selsalor.shell.R;

import java.util.List;

/**
 * @des 选择短信模板
 */
public class SmsTemplateAdapter extends BaseQuickAdapter<SmsTemplateBean,BaseViewHolder> {

    /**
     * -1 matches no position, so no template is marked until setSlected is called.
     */
    private int slected = -1;

    public SmsTemplateAdapter(int layoutResId, @Nullable List<SmsTemplateBean> data) {
        super(layoutResId, data);
    }


    public void setSlected(int slected){
        // Does not refresh the list; the mark moves only when rows are bound again, for example
        // after notifyDataSetChanged.
        this.slected = slected;
    }

    @Override
    protected void convert(BaseViewHolder helper, SmsTemplateBean item) {

        helper.addOnClickListener(R.id.modify);
        helper.addOnClickListener(R.id.del);

        helper.setText(R.id.name_text,item.getTempName());
        helper.setText(R.id.content,item.getTempContent());

        ImageView imageStatus = helper.getView(R.id.iv_status);

        int position = helper.getAdapterPosition();
        // Both branches set the icon so a recycled row never keeps the mark of the row it showed
        // before.
        if (slected == position){
            imageStatus.setImageResource(R.drawable.ic_single_select);
        }else {
            imageStatus.setImageResource(R.drawable.ic_no_select_circle);
        }
    }
}
