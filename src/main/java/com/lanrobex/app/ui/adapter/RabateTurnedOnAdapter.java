/*
 * Binds activity entries into rows showing a name, a spending requirement and a validity
 * description. The modify and delete buttons are registered as child click targets, so the host's
 * child-click listener handles them together with the row position.
 */
package com.lanrobex.app.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.shell.R;

import java.util.List;

public class RabateTurnedOnAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {

    public RabateTurnedOnAdapter(int layoutResId, @Nullable List<ActivityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean item) {
        helper.setText(R.id.name_text, item.getActName());
        helper.addOnClickListener(R.id.tv_activity_modify);
        helper.addOnClickListener(R.id.tv_activity_del);
        double money = item.getLimitUsedAmount();
        item.getIsGiveMoney();
        item.getIsGivePoint();
        if (item.getGiveConpon()!=null){
            item.getGiveConpon().size();
        }


        String requirement = "";

        // Only a positive limit produces text; for example, 50.0 gives "满50.0元可用;". Zero or a
        // negative limit leaves the requirement empty.
        if (money>0){
            requirement += "满"+Double.toString(money)+"元可用;";
        }


        helper.setText(R.id.tv_requirement,requirement);

        int validType = item.getValidType(); // 1限时 4 会员生日当天 5 永久有效
        // Type 1 formats the start and end times into a range, and types 4 and 5 show fixed
        // labels. Any other value clears the field, so a recycled row never keeps stale text.
        switch (validType){
            case 1:
                String startTime = DateUtils.getTime(item.getValidStartTime());
                String endTime = DateUtils.getTime(item.getValidEndTime());
                String effect = startTime+ "- "+endTime;
                helper.setText(R.id.tv_prescription, effect);
                break;
            case 4:
                helper.setText(R.id.tv_prescription, "会员生日当天");
                break;
            case 5:
                helper.setText(R.id.tv_prescription, "永久有效");
                break;
            default:
                helper.setText(R.id.tv_prescription, "");
                break;
        }
    }
}
