package com.lanrobex.app.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.data.bean.CommissionEmployeeBean;
import com.lanrobex.app.net.http.response.StaffAndClassBean;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.shell.R;

import java.util.List;

/**
 * Commission staff picker: staff-class headers and staff rows with a selection mark. Taps on a
 * row's v_select go to the item-child listener. A selected staff member of a commission type
 * (staffType other than 0, not in room-open mode) also shows the commission amount, editable only
 * when canModifyCommission is set.
 */
public class CommissionEmployeeAdapter extends BaseSectionQuickAdapter<CommissionEmployeeBean, BaseViewHolder> {

    public boolean canModifyCommission = false;
    /** 0 is the single-choice type without commission; -1 until the screen sets it. */
    public int staffType = -1;
    private boolean roomOpen = false;

    public CommissionEmployeeAdapter(int layoutResId, int sectionHeadResId, List<CommissionEmployeeBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    public void setRoomOpen(boolean roomOpen) {
        this.roomOpen = roomOpen;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CommissionEmployeeBean item) {
        helper.setText(R.id.head_name, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommissionEmployeeBean item) {
        StaffAndClassBean staff = item.staffAndClassBean;
        boolean selected = staff.isSelected();
        helper.setText(R.id.tv_staffname, item.getName());
        helper.getView(R.id.v_select_bg).setBackgroundResource(selected ? R.drawable.bg_radio_bg : R.drawable.bg_radio_bg_normal);
        helper.setVisible(R.id.v_select_fg, selected);
        helper.addOnClickListener(R.id.v_select);

        EditText etCommission = helper.getView(R.id.et_commission);
        // The watcher of the item this row showed before is taken off before the text is set.
        TextWatcher old = (TextWatcher) etCommission.getTag();
        if (old != null) etCommission.removeTextChangedListener(old);
        helper.setGone(R.id.ll_commission, selected && staffType != 0 && !roomOpen);
        etCommission.setEnabled(canModifyCommission);
        etCommission.setText(CommonUtils.deletePoopZero(String.valueOf(staff.getCommissionMoney())));
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    staff.setCommissionMoney(s.length() == 0 ? 0 : Double.parseDouble(s.toString()));
                } catch (NumberFormatException e) {
                    // A lone "." keeps the previous amount.
                }
            }
        };
        etCommission.addTextChangedListener(watcher);
        etCommission.setTag(watcher);
    }
}
