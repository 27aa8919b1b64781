/*
 * Lets the user switch Bluetooth on or off, scan for nearby devices and connect one of them as the
 * local printer. onCreate loads saved local-print params from MMKV, then initData gets the
 * BluetoothPrinter singleton and its device list, which this activity mutates and the
 * BluetoothListAdapter displays. Events come back through the BluetoothEvent callback registered
 * on the singleton. Intents go to onReceive, which adds found devices and keeps the switch and
 * list in step with the adapter state; result codes go to dealCode, which marks the connected
 * device. The callback is registered in initData and removed in onDestroy.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.ParcelUuid;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.LocalPrintParams;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.ui.adapter.BluetoothListAdapter;
import com.selsalor.modulebase.callback.BluetoothEvent;
import com.selsalor.modulebase.data.bean.CoustomBean;
import com.selsalor.modulebase.device.BluetoothPrinter;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.suke.widget.SwitchButton;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class BluetoothPrinterActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sb_bluetooth)
    SwitchButton sbBluetooth;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.rtv_confirm)
    RoundTextView rtvConfirm;
    /**
     * List taken from the printer singleton and given to the list adapter. The adapter shows
     * changes made here only after notifyDataSetChanged().
     */
    private ArrayList<CoustomBean> devices;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Address of the last device reported as successfully connected, recorded in dealConDev.
     * onReceive does not re-add a found device with this address.
     */
    private String conDevMac="";
    /**
     * Device-type values that connectPrinter accepts as printers. PRINT_TYPE is also compared with
     * the found device's class in addBluetoothDevice.
     */
    private final int PRINT_TYPE = 0x0680;
    private final int UNCATEGORIZED_TYPE = 0x1F00;
    private BluetoothListAdapter bluetoothListAdapter;
    /**
     * Result codes delivered through Status(int, String); dealCode acts only on these two and
     * ignores any other code.
     */
    private final int exceptionCod = 0x64;
    private final int sucessCod = 0x66;
    private BluetoothPrinter bluetoothPrinter;
    /**
     * Device the singleton reports as connected, read once in initData and checked in
     * addBluetoothDevice.
     */
    private CoustomBean conDev=null;//已连接的设备

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_printer);
        ButterKnife.bind(this);

        // Params are loaded before initData registers the callback, because onReceive writes into
        // them when an ACL connection arrives.
        params=MMKVCacheUtil.getObject("localprint",LocalPrintParams.class);
        initView();
        initData();
    }

    private void initData() {
        bluetoothPrinter = BluetoothPrinter.getInstance();
        devices = bluetoothPrinter.getDevicesDatas();
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter the method returns before the list adapter, listeners and printer
        // callback are set up, so the screen stays inert.
        if (bluetoothAdapter == null) {
            ToastUtil.show("该设备不支持蓝牙");
            return;
        }
        // Coarse location is requested because Android reports discovery results only when the app
        // holds a location permission.
        requestLocation();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        bluetoothListAdapter = new BluetoothListAdapter(this, devices);
        recyclerview.setAdapter(bluetoothListAdapter);
        // The initial switch, list and confirm-button state mirrors whether the adapter is enabled
        // at launch.
        if (bluetoothAdapter.isEnabled()) {
            LogUtils.d(" 是否启用了  ");
            sbBluetooth.setChecked(true);
            recyclerview.setVisibility(View.VISIBLE);
            rtvConfirm.setVisibility(View.VISIBLE);
        } else {
            recyclerview.setVisibility(View.GONE);
            sbBluetooth.setChecked(false);
            rtvConfirm.setVisibility(View.INVISIBLE);
        }
        sbBluetooth.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The confirm button is shown or hidden here; the actual enable or disable is done
                // by buletoothOpt.
                if (isChecked) {
                    rtvConfirm.setVisibility(View.VISIBLE);
                } else {
                    rtvConfirm.setVisibility(View.INVISIBLE);
                }
                buletoothOpt(isChecked);
            }
        });
        // Each callback hides the loading indicator that connectPrinter shows, whichever outcome
        // arrives first.
        bluetoothPrinter.setBluetoothEvent(new BluetoothEvent() {
            @Override
            public void Status(Intent intent) {
                LogUtils.v("   状态  Status ");
                hideLoading();
                BluetoothPrinterActivity.this.onReceive(intent);
            }

            @Override
            public void Status(int code, String mac) {
                LogUtils.v("   状态  Status   mac ");
                hideLoading();
                dealCode(code, mac);
            }

            @Override
            public void devDisconnect(String macAddr) {
                LogUtils.v(" macAddr:  " + macAddr);
                hideLoading();
                bluetoothListAdapter.notifyDataSetChanged();


            }
        });
        bluetoothListAdapter.setCallback(new BluetoothListAdapter.ClickOnCallback() {
            @Override
            public void OnClick(int postion) {
                // Discovery is cancelled before connecting, since an ongoing scan slows down
                // Bluetooth connections.
                if (bluetoothAdapter.isDiscovering()) {
                    bluetoothAdapter.cancelDiscovery();
                }
                connectPrinter(postion);
            }
        });
        conDev=bluetoothPrinter.getConDevice();
        // A scan starts only when the adapter is already on; its broadcasts return through
        // Status(Intent) into onReceive.
        if (bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.startDiscovery();
        }

    }

    /**
     * 请求定位权限
     */
    @SuppressLint("CheckResult")
    private void requestLocation() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            ToastUtil.show("权限授权失败");
                        }
                    }
                });
    }

    private void initView() {
        // initToolbar returns the toolbar's view, whose title TextView is looked up by the dialog
        // library's id.
        TextView tv = (TextView) initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title);
        tv.setText("选择蓝牙打印机");
    }

    @OnClick(R.id.rtv_confirm)
    public void onViewClicked() {
        searchBuleTooth();

    }

    /**
     * Only the failure and success codes are acted on. A failure shows a toast, and a success
     * marks the reported address as connected.
     */
    private  void dealCode(int code, String conDevMac){
        switch (code) {
            case exceptionCod:
                ToastUtil.show("连接失败，请稍后重试");
                break;
            case sucessCod:
              dealConDev(conDevMac);
              break;

        }
    }

    private void dealConDev(String conDevMac) {
        // With an empty list the method returns before recording the address, so conDevMac keeps
        // its previous value.
        if (devices.size() < 1) {
            return;
        }
        this.conDevMac=conDevMac;
        // Every entry whose address matches is flagged as connected; the adapter refresh inside
        // the loop redraws the list after each match.
        for (int i = 0; i < devices.size(); i++) {
            if (conDevMac.equals(devices.get(i).getAddress())) {
                devices.get(i).setConnect(true);
                bluetoothListAdapter.notifyDataSetChanged();
            }
        }
    }

    public void onReceive(Intent intent) {
        String action = intent.getAction();
        LogUtils.v("  action : " + action);
        // A discovered device is logged, added unless it is the recorded connected one, and the
        // list is refreshed.
        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            //从Intent中获取设备对象
            BluetoothDevice device = intent.getParcelableExtra(
                    BluetoothDevice.EXTRA_DEVICE);

            Parcelable[] uuids = intent.getParcelableArrayExtra(
                    BluetoothDevice.EXTRA_UUID);  // Intent中获取UUID
            if (uuids != null) {
                for (int i = 0; i < uuids.length; i++) {
                    LogUtils.v("\n  Device: " + device.getName() + ", "
                            + device + ", Service: " + uuids[i].toString());
                }
            }
            // 已连接的设备不再添加
            if(!device.getAddress().equals(conDevMac)){
                addBluetoothDevice(device);
            }
            // The list is refreshed even when the device was skipped.
            bluetoothListAdapter.notifyDataSetChanged();
            if (device.getName() != null) {
                "Printer001".equals(device.getName());
            }

            // getUuids() returns the UUIDs already cached for the device and may be null, hence
            // the check.
            ParcelUuid[] uuidsParcel = device.getUuids();// 获取设备上的所有服务UUID
            if (uuidsParcel != null) {
                for (int i = 0; i < uuidsParcel.length; i++) {
                    LogUtils.v("\n  Device: " + device.getName() + ", "
                            + device + ", Service: " + uuidsParcel[i].toString());
                }
            }

        } else if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
            BluetoothDevice device = intent
                    .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            LogUtils.d(" BondState: " + device.getBondState());
        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
            //扫描 结束
            LogUtils.d(" 扫描 结束   " + devices.size());

        } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
            // 开始扫描了。。
            LogUtils.v(" 开始扫描了。。    ");

        } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
            LogUtils.w("  连接断开了 ");
            BluetoothDevice device = intent.getParcelableExtra(
                    BluetoothDevice.EXTRA_DEVICE);
            LogUtils.w("  连接断开设备名称:    "+device.getName()+"  MAC :  "+device.getAddress());
        } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
            LogUtils.w(" =============== 连接上了 ");
            BluetoothDevice device=intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            LogUtils.v("  连上设备名称:    "+device.getName()+"  MAC :  "+device.getAddress());
            // The connected device's name is stored in the local-print params and saved through
            // the shared data holder.
            params.setLocalPrintDevice(device.getName());
            ActivityShareData.getmInstance().saveParams(params);
        } else if (BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(action)) {
            LogUtils.v(" 请求打开 用户允许了    ");
        } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
            LogUtils.v("  绑定状态改变了  ");
            BluetoothDevice device = intent.getParcelableExtra(
                    BluetoothDevice.EXTRA_DEVICE);
            int connectState = device.getBondState();
            LogUtils.d("  connectState:  " + connectState + "   " + device.getName());
            switch (connectState) {
                case BluetoothDevice.BOND_NONE:
                    LogUtils.v(" 取消了配对 ");
                    break;
                case BluetoothDevice.BOND_BONDING:
                    LogUtils.v("配对中 ....");
                    break;
                case BluetoothDevice.BOND_BONDED:
                    LogUtils.d("已配对好了 ");
                    break;
            }

        } else if (BluetoothAdapter.ACTION_SCAN_MODE_CHANGED.equals(action)) {
            LogUtils.v("  扫描模式改变了  ");
        } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            LogUtils.v("  蓝牙 状态 改变了   ");
            // A missing state extra defaults to 0, which matches no case below, so the intent is
            // only logged.
            int bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            LogUtils.d("  bluetooth state :  " + bluetoothState);
            switch (bluetoothState) {
                case BluetoothAdapter.STATE_OFF:
                    LogUtils.d("蓝牙已关闭");
                    // When Bluetooth goes off, the switch is reset and both the list and the
                    // confirm button are hidden.
                    sbBluetooth.setChecked(false);
                    rtvConfirm.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.GONE);
                    break;
                case BluetoothAdapter.STATE_TURNING_ON:
                    LogUtils.d("正在打开蓝牙...");
                    break;
                case BluetoothAdapter.STATE_ON:
                    LogUtils.d("蓝牙已打开");
                    sbBluetooth.setChecked(true);
                    recyclerview.setVisibility(View.VISIBLE);
                    rtvConfirm.setVisibility(View.VISIBLE);
                    // When Bluetooth comes on, the switch and views are restored and a fresh scan
                    // clears and refills the list.
                    searchBuleTooth();
                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                    LogUtils.d("正在关闭蓝牙...");
                    // The device list is emptied as soon as Bluetooth starts turning off, before
                    // STATE_OFF arrives.
                    devices.clear();
                    bluetoothListAdapter.notifyDataSetChanged();
                    break;
            }
        } else if (BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED.equals(action)) {
            LogUtils.v("  准备 断开了 的请求 ");
        } else if (BluetoothDevice.ACTION_UUID.equals(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            Parcelable[] uuids = intent.getParcelableArrayExtra(BluetoothDevice.EXTRA_UUID);
            if (uuids != null) {
                for (int i = 0; i < uuids.length; i++) {
                    LogUtils.v("\n  Device: " + device.getName() + ", "
                            + device + ", Service: " + uuids[i].toString());
                }
            }
        } else {
            LogUtils.i("  未处理的  " + action);
        }

    }


    @Override
    public void onDestroy() {
        // The singleton outlives this activity, so its callback is cleared before destruction to
        // stop events reaching a dead screen.
        bluetoothPrinter.setBluetoothEvent(null);
        super.onDestroy();
        LogUtils.v(" 销毁   ");
    }

    /**
     * 蓝牙开关操作
     *
     * @param isChecked
     */
    private void buletoothOpt(boolean isChecked) {
        if (bluetoothAdapter == null) {
            ToastUtil.show("该设备不支持蓝牙");
            return;
        }
        if (isChecked) {
            // Turning on goes through the system enable dialog, whose answer arrives in
            // onActivityResult under BULETOOTH. If the adapter is already on, nothing happens.
            if (!bluetoothAdapter.isEnabled()) {
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                //设置蓝牙的可见时长（秒）
                intent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 30);
                startActivityForResult(intent, BULETOOTH);

            }
        } else {
            // Turning off cancels any scan, disables the adapter and marks the printer as
            // disconnected.
            if (bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.cancelDiscovery();
            }
            if (bluetoothAdapter.isEnabled()) {
                bluetoothAdapter.disable();
            }
            if (bluetoothPrinter != null) {
                bluetoothPrinter.setConnectStatus(false);
            }

        }
    }

    /**
     * Request code that ties the enable dialog started in buletoothOpt to its result in
     * onActivityResult.
     */
    public final int BULETOOTH = 0x6f;

    private void searchBuleTooth() {
        LogUtils.v(" 开始扫描设备 ");
        // A rescan cancels any running discovery, waits 200 ms, empties the list and then starts
        // discovery again.
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
            // The interrupt flag is restored so code further up can still see that the thread was
            // interrupted.
            Thread.currentThread().interrupt();
        }
        devices.clear();
        bluetoothListAdapter.notifyDataSetChanged();
        bluetoothAdapter.startDiscovery();
    }

    private LocalPrintParams params=null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v(" requestCode: " + requestCode + "  resultCode: " + resultCode);
        if (requestCode == BULETOOTH) {
            // If the user allowed Bluetooth, a scan starts. If the user refused, the switch and
            // confirm button are reset to the off state.
            if (resultCode == RESULT_OK) {
                LogUtils.d("蓝牙设备打开了 ");
                searchBuleTooth();
            } else if (resultCode == RESULT_CANCELED) {
                sbBluetooth.setChecked(false);
                rtvConfirm.setVisibility(View.INVISIBLE);
                ToastUtil.show("不允许蓝牙开启");

            }
        }
    }

    /**
     * 连接蓝牙打印机
     */
    private void connectPrinter(int postion) {
        CoustomBean device = devices.get(postion);
        // The type check applies only while the adapter is on. For example, a device of type
        // 0x1F00 is accepted, while any type other than the three listed gets the "not a printer"
        // toast.
        boolean isPrinter = (bluetoothAdapter.isEnabled()
                ? (device.getType() == PRINT_TYPE
                || device.getType() == UNCATEGORIZED_TYPE
                || device.getType() == 0x0424) : false);
        if (isPrinter) {
            showLoading();
           // The connection is made asynchronously; its outcome returns through Status(int,
           // String), which hides the loading indicator.
           bluetoothPrinter.connectPrinter(device.address);

        } else {
            ToastUtil.show("该设备不是打印机");
        }
    }

    private void addBluetoothDevice(BluetoothDevice device) {

        // Any older entry with the same address is removed first, so a device found again replaces
        // its old entry.
        for (int i = 0; i < devices.size(); i++) {
            if (device.getAddress().equals(devices.get(i).getAddress())) {
                devices.remove(i);
            }
        }

        // Devices whose class equals PRINT_TYPE go to the top of the list, except the connected
        // device while conDev reports it as connected. All other devices are appended at the end.
        if (device.getBluetoothClass().getDeviceClass() == PRINT_TYPE) {
            if(conDev.isConnect()){
                if(device.getAddress().equals(conDev.getAddress())){
                    LogUtils.d(" 已连接的设备   不显示 ");
                }else {
                    devices.add(0, new CoustomBean(device));
                }
            }else{
                devices.add(0, new CoustomBean(device));
            }

        } else {
            devices.add(new CoustomBean(device));
        }

    }
}
