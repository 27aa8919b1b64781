/*
 * Screen for creating a device record, or for editing one passed in through the "DeviceInfo"
 * intent extra. On start it fills the form from that record, if there is one, and quietly
 * prefetches the brand lists. Tapping the type or brand fields opens pick lists, and the action
 * button checks the form and posts it to the save endpoint. The type choice decides which brand
 * list is offered, and changing the type clears the brand already chosen. A successful save closes
 * the screen.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.RestaurantEquipmentBean;
import com.lanrobex.app.data.bean.RestaurantEquipmentListBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddBuffetDeviceActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_device_name)
    EditText etDeviceName;
    @BindView(R.id.tv_device_type_value)
    TextView tvDeviceTypeValue;
    @BindView(R.id.tv_device_brand_value)
    TextView tvDeviceBrandValue;
    @BindView(R.id.et_device_number)
    EditText etDeviceNumber;
    @BindView(R.id.tv_action)
    TextView tvAction;
    /**
     * Labels for the type pick list; index i stands for type code i + 1, so the order must match
     * the codes 1 and 2 used in the switches.
     */
    private List<String> deviceTypeList = new ArrayList<>();
    /**
     * The list the brand dialog currently shows; the dialog callback indexes into it, so it lives
     * in a field rather than a local.
     */
    private List<String> deviceBrandNameList = null;
    /**
     * Brand lists as last fetched; null until a fetch returns data, and set back to null when the
     * response itself is null.
     */
    private RestaurantEquipmentBean deviceBrand = null;
    /**
     * -1 means no type has been chosen yet; 1 and 2 are the only codes the switches handle.
     */
    private int selectedDeviceType = -1;
    /**
     * null means no brand has been chosen, and addDevice refuses to save until it is set.
     */
    private String selectedDeviceBrand = null;
    /**
     * Non-null only in edit mode; it adds Id to the save request, locks the type choice and
     * selects the success text.
     */
    private RestaurantEquipmentListBean deviceInfo = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addbuffetdevice);
        ButterKnife.bind(this);
        iniview();
    }

    private void iniview() {
        View l_tool = initToolbar(toolbar);
        TextView tv = (TextView) l_tool.findViewById(com.hb.dialog.R.id.title);
        // May be null, which puts the screen in add mode below.
        deviceInfo = (RestaurantEquipmentListBean) getIntent().getSerializableExtra("DeviceInfo");
        deviceTypeList.add("打印设备");
        deviceTypeList.add("叫号设备");
        if (deviceInfo != null) {
            tv.setText("修改设备");
            selectedDeviceType = deviceInfo.getClassify();
            selectedDeviceBrand=deviceInfo.getBrand();
            etDeviceName.setText(deviceInfo.getName());
            etDeviceNumber.setText(deviceInfo.getNumber());
            String deviceStr = "";
            // A classify value other than 1 or 2 leaves the type label empty but is still kept as
            // selectedDeviceType, so the brand dialog finds no list for it.
            switch (selectedDeviceType) {
                case 1:
                    deviceStr = "打印设备";
                    break;
                case 2:
                    deviceStr = "叫号设备";
                    break;
            }
            tvDeviceTypeValue.setText(deviceStr);
            tvDeviceBrandValue.setText(selectedDeviceBrand);
        } else {
            tv.setText("新增设备");
        }
        // Prefetches without a spinner so that the first brand tap can open the dialog at once; a
        // failure here stays silent, and showDeviceBrand fetches again on demand.
        getDeviceBrandList(false);
    }

    /**
     * With showLoading true this is the on-demand path: it shows a spinner, reports failures and
     * opens the brand dialog when data arrives. Calling showDeviceBrand(false) there stops an
     * empty result from starting yet another fetch.
     */
    private void getDeviceBrandList(final boolean showLoading) {
        if (showLoading) showLoading();
        Map<String, String> requestData = new HashMap<>();
        requestData.put("Rows", "20");
        NetClient.postJsonAsyn("GeneralInterface/GetEquipmentBrandList", requestData, new NetClient.ResultCallback<BaseResult<RestaurantEquipmentBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<RestaurantEquipmentBean, String, String> response) {
                LogUtils.d("  成功了 ");
                if (showLoading) hideLoading();
                if (response != null) {
                    // A successful response may still carry null data, which the brand dialog then
                    // treats as having no brands.
                    deviceBrand  = response.getData();
                    if (showLoading) {
                        showDeviceBrand(false);
                    }
                }else {
                    deviceBrand = null;
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (showLoading) {
                    hideLoading();
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * Checks run in the order name, type, brand, number, and stop at the first gap with a toast
     * before any spinner is shown. For example, a filled-in name with no type chosen shows only
     * the type prompt.
     */
    private void addDevice() {
        String devicename = etDeviceName.getText().toString().trim();
        if (TextUtils.isEmpty(devicename)) {
            ToastUtil.show("请输入设备名称");
            return;
        }
        if (selectedDeviceType == -1) {
            ToastUtil.show("请选择设备类型");
            return;
        }

        if (selectedDeviceBrand == null) {
            ToastUtil.show("请选择设备品牌");
            return;
        }
        String devicecode = etDeviceNumber.getText().toString().trim();
        if (TextUtils.isEmpty(devicecode)) {
            ToastUtil.show("请输入设备编号");
            return;
        }
        showLoading();
         Map<String,String> requestData=new HashMap<>();
         // Including Id makes the request refer to the existing record; without it the server
         // receives a device with no Id.
         if (deviceInfo!=null){
             requestData.put("Id",deviceInfo.getId());
         }
        requestData.put("Name",devicename);
         // The type code is sent as text, so 2 becomes "2".
         requestData.put("Classify",""+selectedDeviceType);
        requestData.put("Number",devicecode);
        requestData.put("Brand",selectedDeviceBrand);
        NetClient.postJsonAsyn("GeneralInterface/SaveEquipmentInfo", requestData, new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<Object, String, String> response) {
                LogUtils.d("  成功了 ");
                hideLoading();
                if (deviceInfo!=null){
                    ToastUtil.show("修改设备成功");
                }else{
                    ToastUtil.show("新增设备成功");
                }
                // Closing only on success keeps the form and its input open after a failure.
                closeActivity();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Picks the print or call brand list by type code. When no data has arrived yet, getDataIfNot
     * true fetches it and reopens this dialog from the callback, while false only reports that no
     * brands are available.
     */
    private void showDeviceBrand(boolean getDataIfNot) {
        if(deviceBrand!=null) {
            switch (selectedDeviceType) {
                case 1:
                    deviceBrandNameList = deviceBrand.getEquipmentBrandForPrint();
                    break;
                case 2:
                    deviceBrandNameList = deviceBrand.getEquipmentBrandForCall();
                    break;
                default:
                    deviceBrandNameList = null;
                    break;
            }
            if (deviceBrandNameList!=null&& deviceBrandNameList.size()>0) {
                new MaterialDialog.Builder(this)
                        .title("选择设备品牌")
                        .positiveText("确认")
                        .negativeText("取消")
                        .items(deviceBrandNameList)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                LogUtils.v("  " + position + "    " + text);

                                // Stores the chosen name so that addDevice can send it and a later
                                // type change can clear it.
                                selectedDeviceBrand = deviceBrandNameList.get(position);
                                tvDeviceBrandValue.setText(selectedDeviceBrand);
                            }
                        })
                        .show();
            }else{
                ToastUtil.show("没有可用的设备品牌");
            }
        }else if (getDataIfNot){
            getDeviceBrandList(true);
        }else{
            ToastUtil.show("没有可用的设备品牌");
        }
    }

    @OnClick({ R.id.tv_device_type_value,R.id.iv_device_type, R.id.tv_device_brand_value,R.id.iv_device_brand, R.id.tv_action})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_action:
                addDevice();
                break;
            case R.id.tv_device_brand_value:
            case R.id.iv_device_brand:
                // The brand list depends on the type, so a type has to be chosen first.
                if (selectedDeviceType == -1) {
                    ToastUtil.show("请选择设备类型");
                    break;
                }
                showDeviceBrand(true);
                break;
            case R.id.tv_device_type_value:
            case R.id.iv_device_type:
                // the device type can only be chosen when adding a new device
                if (deviceInfo==null){
                    new MaterialDialog.Builder(this)
                            .title("选择设备类型")
                            .positiveText("确认")
                            .negativeText("取消")
                            .items(deviceTypeList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {

                                    LogUtils.v("  " + position + "    " + text);
                                    // Position 0 maps to code 1 and position 1 to code 2. Picking
                                    // the current type again keeps the chosen brand; switching
                                    // type clears it, so a brand from the other list cannot be
                                    // saved.
                                    if (position + 1 != selectedDeviceType) {
                                        selectedDeviceType = position + 1;
                                        selectedDeviceBrand=null;
                                        tvDeviceTypeValue.setText(deviceTypeList.get(position));
                                        tvDeviceBrandValue.setText("请选择");
                                    }
                                }
                            })
                            .show();
                }

        }
    }
}
