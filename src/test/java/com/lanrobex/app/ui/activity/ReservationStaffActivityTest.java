package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lanrobex.app.AppTestBase;
import com.lanrobex.app.net.http.response.ReservationStaffBean;
import com.selsalor.shell.R;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ReservationStaffActivityTest extends AppTestBase {

    @Test
    public void technicianOfTheSlotIsSearchedAndPicked() throws Exception {
        login("admin");
        Activity staff = start(ReservationStaffActivity.class, new Intent().putExtra("ProjectID", "s1")
                .putExtra("ReservationDate", "2024-05-01").putExtra("ReservationWeek", "周三").putExtra("ReservationTime", "10:00-11:00"));
        RecyclerView recy = staff.findViewById(R.id.recy);
        waitUntil(() -> texts(recy).contains("技师\n张技师\n李技师\n导购\n王导购"));
        EditText key = staff.findViewById(R.id.edit);
        key.setText("李");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> texts(recy).equals("技师\n李技师\n"));
        click(recy.getChildAt(1).findViewById(R.id.v_select));
        click(staff.findViewById(R.id.rtv_confirm));
        ArrayList<ReservationStaffBean.StaffInfoBean> picked = shadowOf(staff).getResultIntent().getParcelableArrayListExtra("StaffList");
        assertEquals(1, picked.size());
        assertEquals("2", picked.get(0).getTecId());
    }
}
