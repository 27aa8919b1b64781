/*
 * Walks a shop device from creation to deletion through the device list and its add/edit screen,
 * checking the server's equipment table after each save. The add screen validates its fields in a
 * fixed order: name, type, brand, number. Each rejected save shows one toast. The add screen's
 * result is passed back to the list by hand so the new row appears. The row's modify button then
 * reopens the same screen in edit mode, and a freshly started list screen handles the delete.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BuffetDeviceActivityTest extends Steps {

    /**
     * Taps the save action and checks that the newest toast is exactly this message. It is used
     * for the four saves that are expected to be rejected.
     */
    private static void save(AddBuffetDeviceActivity add, String message) {
        tap(add.findViewById(R.id.tv_action));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shopDevicesAreAddedEditedAndDeleted() throws Exception {
        login("admin");
        start(HomeActivity.class);
        AllFunctionsActivity functions = start(AllFunctionsActivity.class);
        tap(function(functions, "设备管理"));
        BuffetDeviceActivity devices = (BuffetDeviceActivity) next(functions);
        View list = devices.findViewById(R.id.recy);
        tap(devices.findViewById(R.id.ll_right_lay));
        Intent adding = shadowOf(devices).getNextStartedActivity();
        AddBuffetDeviceActivity add = start(AddBuffetDeviceActivity.class, adding);
        save(add, "请输入设备名称");
        ((EditText) add.findViewById(R.id.et_device_name)).setText("前台打印机");
        save(add, "请选择设备类型");
        // Tapping the brand picker before a type is chosen is refused with the same toast as a
        // missing type, so a brand can only be picked after a type.
        tap(add.findViewById(R.id.tv_device_brand_value));
        assertEquals("请选择设备类型", ShadowToast.getTextOfLatestToast());
        tap(add.findViewById(R.id.tv_device_type_value));
        pick("打印设备");
        save(add, "请选择设备品牌");
        tap(add.findViewById(R.id.tv_device_brand_value));
        pick("易联云");
        save(add, "请输入设备编号");
        ((EditText) add.findViewById(R.id.et_device_number)).setText("P-001");
        tap(add.findViewById(R.id.tv_action));
        waitUntil(add::isFinishing);
        assertEquals("新增设备成功", ShadowToast.getTextOfLatestToast());
        JsonObject device = server.store.find("equipment", "Number", "P-001");
        assertEquals("前台打印机", device.get("Name").getAsString());
        // The type picked above is stored as Classify 1, and the brand is stored as its shown
        // name.
        assertEquals(1, device.get("Classify").getAsInt());
        assertEquals("易联云", device.get("Brand").getAsString());

        // The device list gets the add screen's result code only through this call; the wait below
        // then expects the new row.
        shadowOf(devices).receiveResult(adding, shadowOf(add).getResultCode(), null);
        // The row text is the name, then the brand and the device number, each on its own line, so
        // the whole three-line string must match.
        waitUntil(() -> texts(list).contains("前台打印机\n品牌：易联云\n设备号：P-001"));
        tap(row((android.view.ViewGroup) list, "前台打印机").findViewById(R.id.modify));
        AddBuffetDeviceActivity edit = (AddBuffetDeviceActivity) next(devices);
        assertEquals("修改设备", text(edit, com.hb.dialog.R.id.title));
        assertEquals("打印设备", text(edit, R.id.tv_device_type_value));
        ((EditText) edit.findViewById(R.id.et_device_name)).setText("后厨打印机");
        tap(edit.findViewById(R.id.tv_action));
        waitUntil(edit::isFinishing);
        assertEquals("修改设备成功", ShadowToast.getTextOfLatestToast());
        // device is not looked up again here. The check therefore relies on the edit changing the
        // same JsonObject that find returned earlier.
        assertEquals("后厨打印机", device.get("Name").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // The delete step runs on a new list screen rather than the old one, waiting for it to
        // load the renamed device.
        devices = start(BuffetDeviceActivity.class);
        View rows = devices.findViewById(R.id.recy);
        waitUntil(() -> texts(rows).contains("后厨打印机"));
        tap(row((android.view.ViewGroup) rows, "后厨打印机").findViewById(R.id.del));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> "设备删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // An empty equipment table shows the one stored device was removed from the store, not
        // only from the list.
        assertTrue(server.store.table("equipment").isEmpty());
        assertTrue(!texts(rows).contains("后厨打印机"));
    }
}
