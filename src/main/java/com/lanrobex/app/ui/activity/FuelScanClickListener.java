/*
 * Starts a camera scan from the fuel charge screen once the CAMERA permission is granted, hiding
 * the keyboard first. Plate recognition through PlateRecognizerActivity is used when
 * GeneralUtils.canUsePlateScan() allows it and OPEN_CAR_IDENTIFY is on. Otherwise
 * FullScreenScanActivity opens under request code 2003. Results reach the owner's
 * onActivityResult, distinguished by these request codes.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.scan.car.PlateRecognizerActivity;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Click handler for scanning a member code, or the car's plate when plate recognition is on. OnNoDoubleClickListener filters out repeated taps.
 */
class FuelScanClickListener extends OnNoDoubleClickListener {
    final FuelChargeConsumeActivity owner;

    FuelScanClickListener(FuelChargeConsumeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onNoDoubleClick(View v) {
        owner.hintKeyBoard();
        RxPermissions rxPermissions = new RxPermissions(owner);
        // RxPermissions emits one boolean for the single requested permission; false covers a
        // denial, and the user only sees a toast.
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(aBoolean -> {
                    if (!aBoolean) {
                        LogUtils.e("扫码会员：权限授权失败");
                        Toast.makeText(owner, "权限授权失败", Toast.LENGTH_SHORT).show();
                    } else if (GeneralUtils.canUsePlateScan() && MMKVCacheUtil.getBooleanMulti("OPEN_CAR_IDENTIFY", false)) {
                        // plate recognition, switched on in the fuel settings: the plate comes back under 2001
                        Intent intent = new Intent(owner, PlateRecognizerActivity.class);
                        intent.putExtra("title", "车牌识别");
                        owner.startActivityForResult(intent, 2001);
                    } else {
                        //开启扫二维码
                        Intent intent = new Intent(owner, FullScreenScanActivity.class);
                        owner.startActivityForResult(intent, 2003);
                    }
                });

    }
}
