/*
 * Runs the local printing settings screen. It loads the saved print parameters from the MMKV cache
 * under the key "localprint", or builds defaults and saves them through ActivityShareData when
 * nothing is cached, then shows each value as a label or switch state. Picker dialogs change only
 * the label text. saveSetting later parses those labels back into the same LocalPrintParams
 * object, saves it and closes the screen. onResume rereads the cache so a device chosen in
 * BluetoothPrinterActivity shows up when the user returns.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.LocalPrintParams;
import com.lanrobex.app.data.share.ActivityShareData;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.suke.widget.SwitchButton;

import java.text.MessageFormat;

public class PrintingSettingsNewActivity extends BaseActivity {


    /**
     * ButterKnife.bind in onCreate fills these view fields, so they stay null until then.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sb_local_opner)
    SwitchButton sbLocalOpner;
    @BindView(R.id.tv_local_print)
    TextView tvLocalPrint;
    @BindView(R.id.rl_print_select)
    RelativeLayout rlPrintSelect;
    @BindView(R.id.tv_cloud_print)
    TextView tvCloudPrint;
    @BindView(R.id.rl_cloud_print)
    RelativeLayout rlCloudPrint;


    @BindView(R.id.ll_bluetooth_print)
    RelativeLayout llBluetooth_print;
    @BindView(R.id.tv_bluetooth_print)
    TextView tvBluetooth_print;


    @BindView(R.id.tv_copies)
    TextView tvCopies;
    @BindView(R.id.rl_copies)
    RelativeLayout rlCopies;
    @BindView(R.id.tv_print_interval)
    TextView tvPrintInterval;
    @BindView(R.id.rl_print_interval)
    RelativeLayout rlPrintInterval;
    @BindView(R.id.tv_print_size)
    TextView tvPrintSize;
    @BindView(R.id.rl_print_size)
    RelativeLayout rlPrintSize;
    @BindView(R.id.tv_paper_feed_lines)
    TextView tvPaperFeedLines;
    @BindView(R.id.rl_paper_feed_lines)
    RelativeLayout rlPaperFeedLines;
    @BindView(R.id.sb_qiedao)
    SwitchButton sbQiedao;
    @BindView(R.id.tv_speech)
    TextView tvSpeech;
    @BindView(R.id.rl_speech)
    RelativeLayout rlSpeech;
    @BindView(R.id.rtv_print_test)
    RoundTextView rtvPrintTest;
    @BindView(R.id.rtv_save_setting)
    RoundTextView rtvSaveSetting;
    /**
     * Working copy of the print settings: initLocal creates it, onResume replaces it with the
     * cached object, and saveSetting mutates and saves it.
     */
    private LocalPrintParams params = null;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printing_new);
        // Binding has to come before initLocal, because initLocal writes straight into the bound
        // views.
        ButterKnife.bind(this);
        initLocal();
        iniview();
    }

    /**
     * Loads the settings once and copies every value into the controls; the labels then become the
     * only source that saveSetting reads from.
     */
    private void initLocal() {
        // Loacl print params
        params = MMKVCacheUtil.getObject("localprint", LocalPrintParams.class);
        // With no cached settings, defaults are built and saved right away, so later reads find a
        // stored object and not null.
        if (params == null) {
            params = new LocalPrintParams(); //未初始化前定义 提供默认值
            params.setLocalPrint(true);
            params.setPrintNum(1);
            params.setPrintInterval(1);
            params.setPrintSize(0);
            params.setCutter(false);
            params.setSpeech("无");
            params.setLocalPrintDevice("");//暂无设备
            ActivityShareData.getmInstance().saveParams(params);
        } else {
            LogUtils.i(" 本机打印是否打开 " + params.isLocalPrint());
        }
        sbLocalOpner.setChecked(params.isLocalPrint());
        // An empty device name shows a prompt to connect a Bluetooth printer in place of a blank
        // label.
        if (TextUtils.isEmpty(params.getLocalPrintDevice())) {
            tvBluetooth_print.setText("连接蓝牙打印机");
        } else {
            tvBluetooth_print.setText(params.getLocalPrintDevice());
        }
        // The label holds the count plus a one-character unit. For example, printNum 2 gives "2份",
        // and saveSetting strips that last character back off.
        tvCopies.setText(MessageFormat.format("{0}份", String.valueOf(params.getPrintNum())));
        tvPrintInterval.setText(String.format("%d秒", params.getPrintInterval()));
        // Print size is stored as a code: 0 shows "58MM" and any other value shows "80MM".
        if (params.getPrintSize() == 0) {
            tvPrintSize.setText("58MM");
        } else {
            tvPrintSize.setText("80MM");
        }
        tvPaperFeedLines.setText(String.valueOf(params.getPaperFeedLines()));
        sbQiedao.setChecked(params.isCutter());
        // An empty speech setting is shown as "无", which is also the first choice in the speech
        // picker.
        if (TextUtils.isEmpty(params.getSpeech())) {
            tvSpeech.setText("无");
        } else {
            tvSpeech.setText(params.getSpeech());
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // 重新设置参数即可
        if (tvBluetooth_print != null) {
            // This replaces the working copy, so a later save writes onto the object just read
            // from the cache, not the one loaded in onCreate.
            params = MMKVCacheUtil.getObject("localprint", LocalPrintParams.class);
            if (params != null && !TextUtils.isEmpty(params.getLocalPrintDevice())) {
                LogUtils.i("设备名称" + params.getLocalPrintDevice());
                tvBluetooth_print.setText(params.getLocalPrintDevice());
            }
        }
    }


    /**
     * Sets up the toolbar that BaseActivity.initToolbar returns: a title, plus a visible
     * right-hand action that opens template settings.
     */
    private void iniview() {
        View view = initToolbar(toolbar);
        TextView tv_title = view.findViewById(com.hb.dialog.R.id.title);
        LinearLayout ll_right = view.findViewById(R.id.ll_right_lay);
        TextView tv_right = view.findViewById(R.id.tv_righttitle);
        tv_right.setText("模板设置");
        ll_right.setVisibility(View.VISIBLE);
        tv_title.setText("打印设置");
        // OnNoDoubleClickListener wraps the launch so that repeated taps on the action go through
        // its guard.
        ll_right.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(PrintingSettingsNewActivity.this, TemplateSettingsNewActivity.class));
            }
        });
    }


    @OnClick({R.id.rl_cloud_print, R.id.ll_bluetooth_print, R.id.rl_copies, R.id.rl_print_interval, R.id.rl_print_size, R.id.rl_paper_feed_lines, R.id.rl_speech, R.id.rtv_print_test, R.id.rtv_save_setting})
    public void onViewClicked(View view) {
        // ButterKnife routes every listed row and button here, and the clicked view's id picks the
        // branch.
        switch (view.getId()) {
            case R.id.ll_bluetooth_print:
                startActivity(new Intent(PrintingSettingsNewActivity.this, BluetoothPrinterActivity.class));
                break;
            case R.id.rl_copies:
                // Each picker only sets its label; nothing is stored until save. The choices must
                // keep the "number plus one unit character" form that saveSetting parses.
                final String[] copies = new String[]{"1份", "2份", "3份", "4份", "5份"};
                new MaterialDialog.Builder(PrintingSettingsNewActivity.this).title("请选择打印份数").positiveText("确认").negativeText("取消").items(copies).itemsCallback((dialog, itemView, position, text) -> tvCopies.setText(text)).show();
                break;
            case R.id.rl_print_interval:
                final String[] interval = new String[]{"1秒", "2秒", "3秒", "4秒", "5秒"};
                new MaterialDialog.Builder(PrintingSettingsNewActivity.this).title("请选择打印间隔").positiveText("确认").negativeText("取消").items(interval).itemsCallback((dialog, itemView, position, text) -> tvPrintInterval.setText(text)).show();
                break;
            case R.id.rl_print_size:
                final String[] sizes = new String[]{"58MM", "80MM"};
                new MaterialDialog.Builder(PrintingSettingsNewActivity.this).title("请选择打印尺寸").positiveText("确认").negativeText("取消").items(sizes).itemsCallback((dialog, itemView, position, text) -> tvPrintSize.setText(text)).show();
                break;
            case R.id.rl_paper_feed_lines:
                // These choices are bare digits, because saveSetting parses the whole label text
                // as an integer.
                final String[] lines = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
                new MaterialDialog.Builder(PrintingSettingsNewActivity.this).title("请选择走纸行数").positiveText("确认").negativeText("取消").items(lines).itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        tvPaperFeedLines.setText(text);
                    }
                }).show();
                break;
            case R.id.rtv_save_setting:
                saveSetting();
                break;
            case R.id.rl_speech:
                final String[] speech = new String[]{"无", "实收金额", "应收金额", "应收金额+实收金额", "支付方式+金额"};
                new MaterialDialog.Builder(PrintingSettingsNewActivity.this).title("请选择语音播报类型").positiveText("确认").negativeText("取消").items(speech).itemsCallback((dialog, itemView, position, text) -> tvSpeech.setText(text)).show();
                break;
            case R.id.rtv_print_test:
                //双击屏蔽
                if (CommonUtils.isFasterClickT(1400L)){
                    LogUtils.e("click so fast !!!");
                    return;
                }
                ActivityShareData.getmInstance().testPrinter();
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds params from what the screen shows, not from the dialogs, then saves it through
     * ActivityShareData, shows a toast and closes the activity.
     */
    private void saveSetting() {
        params.setLocalPrint(sbLocalOpner.isChecked());
        // 去掉末尾的单位字符
        String s = tvCopies.getText().toString();
        // Drops the trailing unit character before parsing. For example, "3份" becomes "3" and then
        // 3; "5秒" below gives 5 in the same way.
        params.setPrintNum(Integer.parseInt(s.substring(0,s.length()-1)));
        String s1 = tvPrintInterval.getText().toString();
        params.setPrintInterval(Integer.parseInt(s1.substring(0,s1.length()-1)));
        // Reverses the display mapping: exactly "80MM" stores 1, and any other text stores 0
        // (58MM).
        if (tvPrintSize.getText().toString().equals("80MM")){
            params.setPrintSize(1);
        }else {
            params.setPrintSize(0);
        }
        params.setPaperFeedLines(Integer.parseInt(tvPaperFeedLines.getText().toString()));
        params.setCutter(sbQiedao.isChecked());

        // The speech choice is stored as its display text, for example "实收金额", not as an index.
        params.setSpeech(tvSpeech.getText().toString());
        ActivityShareData.getmInstance().saveParams(params);
        ToastUtil.show("保存成功");
        finish();

    }

}
