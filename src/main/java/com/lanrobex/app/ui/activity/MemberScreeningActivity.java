/*
 * Collects member-search criteria into one MemberFilter and hands it back to the launching screen
 * as the activity result. onCreate binds the views, sets the toolbar title, and starts two
 * asynchronous requests that fill the level and shop lists used by the pick dialogs. Each row
 * click opens a list dialog, and its selection callback writes one field of the shared
 * memberFilter and updates the row's label. The four date rows first record which field they
 * target in setTimeType, then show a single reused date picker whose callback reads that value.
 * The query button puts the filter into the intent and finishes with RESULT_OK.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.MemberFilter;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.BindMemLeveBean;
import com.lanrobex.app.net.http.response.ShopBean;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MemberScreeningActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_state)
    TextView tvState;

    /**
     * Single instance mutated by every dialog and picker callback; criteria the user never picks
     * keep MemberFilter's default values when the filter is returned.
     */
    private MemberFilter memberFilter = new MemberFilter();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memberscreening);
        // Must follow setContentView because binding looks the ids up in the inflated layout; the
        // @BindView fields, including toolbar used by iniview, are null before this.
        ButterKnife.bind(this);
        iniview();
        // Both requests are asynchronous, so until their callbacks fill the lists the level and
        // shop dialogs are built from empty item lists.
        bindMemLevelList();
        getShopList();
    }

    private void iniview() {
        View view=initToolbar(toolbar);
        // The title view is looked up inside the view returned by initToolbar, using an id from
        // the com.hb.dialog resources.
        TextView tv = (TextView) view.findViewById(com.hb.dialog.R.id.title);
        tv.setText("会员筛选");
    }

    /**
     * One handler serves all nine clickable ids and branches on the clicked view's id.
     */
    @OnClick({R.id.rl_level, R.id.rl_month, R.id.rl_shop,R.id.rl_state,R.id.rtv_query, R.id.tv_create_starttime, R.id.tv_create_endtime,R.id.tv_pass_starttime, R.id.tv_pass_endtime})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_level:
                MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                        .title("选择等级")
                        .positiveText("确认")
                        .negativeText("取消")
                        .items(levelNmae)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                LogUtils.v("  " + position + "    " + text);
                                tvLevel.setText(text);
                                // The position indexes memLevelList because levelNmae was built
                                // from the same response in the same order, so item i names
                                // memLevelList.get(i).
                                BindMemLeveBean bean = memLevelList.get(position);
                                memberFilter.level = bean.getId();
                            }
                        });
                builder.show();
                break;
            case R.id.rl_month:
                String[] monthName = {"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"};
                MaterialDialog.Builder builder1 = new MaterialDialog.Builder(this)
                        .title("选择生日月份")
                        .positiveText("确认")
                        .negativeText("取消")
                        .items(monthName)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                LogUtils.v("  " + position + "    " + text);
                                // The position is zero-based, so the first item is stored as "1"
                                // and the twelfth as "12".
                                memberFilter.birthdayMonth = "" + (position + 1);
                                tvMonth.setText(text);
                            }
                        });
                builder1.show();
                break;
            case R.id.rl_shop://  选择店铺

                MaterialDialog.Builder builder2 = new MaterialDialog.Builder(this)
                        .title("选择店铺")
                        .positiveText("确认")
                        .negativeText("取消")
                        .items(shopName)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                LogUtils.v("  " + position + "    " + text);
                                tvShop.setText(text);
                                // Same parallel-list rule as the level dialog: shopName and
                                // shopList were filled from one response in one order.
                                ShopBean bean = shopList.get(position);
                                memberFilter.shop = bean.getId();
                            }
                        });
                builder2.show();
                break;
            case R.id.rl_state://选择会员状态

                String[] states = {"正常","锁定"};
                MaterialDialog.Builder builder3 = new MaterialDialog.Builder(this)
                        .title("选择会员状态")
                        .positiveText("确认")
                        .negativeText("取消")
                        .items(states)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                LogUtils.v("  " + position + "    " + text);
                                // Stores the zero-based index as text: the first state gives "0"
                                // and the second gives "1".
                                memberFilter.state = position+"";
                                tvState.setText(text);
                            }
                        });
                builder3.show();
                break;

            case R.id.rtv_query:
                // Reuses the intent that started this activity to carry the result; putExtra
                // accepts memberFilter only through its Serializable or Parcelable overload.
                intent = getIntent();
                intent.putExtra("MemberFilter", memberFilter);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_create_starttime:
                // setTimeType must be set before the picker is shown, because the picker callback
                // reads it only when a date is confirmed.
                setTimeType = 0;
                selectTime();
                break;
            case R.id.tv_create_endtime:
                setTimeType = 1;
                selectTime();
                break;
            case R.id.tv_pass_starttime:
                setTimeType = 2;
                selectTime();
                break;
            case R.id.tv_pass_endtime:
                setTimeType = 3;
                selectTime();
                break;
        }
    }

    /**
     * Selects which date field the shared picker fills: 0 creation start, 1 creation end, 2 pass
     * start, 3 pass end.
     */
    private int setTimeType = 0;
    /**
     * Built lazily on first use and then reused; because the callback reads setTimeType at
     * selection time, one picker serves all four date fields.
     */
    private TimePickerView timePickerView = null;

    private void selectTime() {

        if (timePickerView == null) {

            timePickerView = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
                // Formats the date as yyyy-MM-dd for the label; removing the dashes gives the
                // 8-digit yyyyMMdd form stored in the filter.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String datetime = sdf.format(date);
                if (!TextUtils.isEmpty(datetime)) {
                    switch (setTimeType) {
                        case 0:
                            tvCreateStarttime.setText(datetime);
                            // The creation start gets "000000" and the creation end gets "235959",
                            // giving 14-digit yyyyMMddHHmmss values that span from the first to
                            // the last second of the chosen days, so both end days are included.
                            memberFilter.createBeginTime = datetime.replace("-", "") + "000000";
                            break;
                        case 1:
                            tvCreateEndtime.setText(datetime);
                            memberFilter.createEndTime = datetime.replace("-", "") + "235959";
                            break;
                        case 2:
                            tvPassStarttime.setText(datetime);
                            // Pass dates are stored as 8-digit yyyyMMdd with no time suffix,
                            // unlike the creation dates.
                            memberFilter.passBeginTime = datetime.replace("-", "");
                            break;
                        case 3:
                            tvPassEndtime.setText(datetime);
                            memberFilter.passEndTime = datetime.replace("-", "");
                            break;
                    }
                }
            })
                    .setSubmitColor(Color.parseColor("#6fe2b8"))
                    .setCancelColor(Color.parseColor("#6fe2b8"))
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .build();

        }
        timePickerView.show();
    }

    @BindView(R.id.tv_create_starttime)
    TextView tvCreateStarttime;
    @BindView(R.id.tv_create_endtime)
    TextView tvCreateEndtime;
    @BindView(R.id.tv_pass_starttime)
    TextView tvPassStarttime;
    @BindView(R.id.tv_pass_endtime)
    TextView tvPassEndtime;

    /**
     * levelNmae/memLevelList and shopName/shopList are parallel pairs, and the dialogs rely on
     * matching indexes between each pair.
     */
    private List<String> levelNmae = new ArrayList<>();
    private List<String> shopName=new ArrayList<>();
    private List<BindMemLeveBean> memLevelList = new ArrayList<>();
    private List<ShopBean> shopList = new ArrayList<>();

    /**
     * 等级列表
     */
    public void bindMemLevelList() {
        NetClient.postJsonAsyn("GeneralInterface/BindMemLevelList", new HashMap<>(), new NetClient.ResultCallback<BaseResult<List<BindMemLeveBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<BindMemLeveBean>, String, String> result) {
                // Null or empty data leaves the previous lists untouched; otherwise clear-then-add
                // replaces both parallel lists together, so repeated calls never duplicate
                // entries.
                if (result.getData() != null && result.getData().size() > 0) {
                    memLevelList.clear();
                    memLevelList.addAll(result.getData());
                    levelNmae.clear();
                    for (BindMemLeveBean bean : result.getData()) {
                        levelNmae.add(bean.getLevelName());
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the message is only shown, and the lists keep their current contents.
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * 获取店铺列表
     */
    public void getShopList() {
        NetClient.postJsonAsyn("GeneralInterface/GetShopList", new HashMap<>(), new NetClient.ResultCallback<BaseResult<List<ShopBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<ShopBean>, String, String> result) {
                // Logs the item count, with 0 when the data is null.
                LogUtils.v("  个数 "+(result.getData() == null ? 0 : result.getData().size()));
                if (result.getData()!= null && result.getData().size() > 0) {
                    shopList.clear();
                    shopList.addAll(result.getData());
                    shopName.clear();
                    for (ShopBean bean : result.getData()) {
                        shopName.add(bean.getShopName());
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(msg);
            }
        });
    }



}
