/*
 * Shows one of three report screens (member, count or product data), picked by the "dataType"
 * intent extra. onCreate checks the login info, builds a default time filter in fiterParams, sets
 * labels and tab listeners, then calls getListData. getListData posts to one of three endpoints
 * and parses the reply into the matching bean. It then calls setDataToUI, which fills three
 * summary numbers and calls setTitleStatus. setTitleStatus highlights the selected tab and refills
 * dataList, which the adapter shows by item type. The filter button passes fiterParams to
 * BillFilterActivity, and onActivityResult replaces them and reloads.
 */
package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.data.bean.CountBean;
import com.lanrobex.app.data.bean.ProductBean;
import com.lanrobex.app.data.bean.VipDataBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员数据界面
 */
public class RecordMemberActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ll_commontitle)
    LinearLayout ll_commontitle;
    @BindView(R.id.tv_datamark_one)
    TextView tv_datamark_one;
    @BindView(R.id.tv_data_one)
    TextView tv_data_one;
    @BindView(R.id.tv_datamark_two)
    TextView tv_datamark_two;
    @BindView(R.id.tv_data_two)
    TextView tv_data_two;
    @BindView(R.id.tv_datamark_three)
    TextView tv_datamark_three;
    @BindView(R.id.tv_data_three)
    TextView tv_data_three;


    @BindView(R.id.ll_counttitle)
    LinearLayout ll_counttitle;


    @BindView(R.id.tv_type_one)
    TextView tv_type_one;
    @BindView(R.id.v_type_one)
    View v_type_one;
    @BindView(R.id.tv_type_two)
    TextView tv_type_two;
    @BindView(R.id.v_type_two)
    View v_type_two;
    @BindView(R.id.tv_type_three)
    TextView tv_type_three;
    @BindView(R.id.v_type_three)
    View v_type_three;
    @BindView(R.id.ll_type_three)
    LinearLayout ll_type_three;

    @BindView(R.id.lv_list)
    ListView lvList;

    @BindView(R.id.tv_title_one)
    TextView tv_title_one;
    @BindView(R.id.tv_title_two)
    TextView tv_title_two;
    @BindView(R.id.tv_title_three)
    TextView tv_title_three;
    @BindView(R.id.tv_title_four)
    TextView tv_title_four;


    private int dataType;//0 是会员数据 1 计次数据 2商品数据
    /**
     * Selected ranking tab, 0 to 2; tab 2 only has a listener for product data. It is not reset on
     * reload, so a refresh stays on the same tab.
     */
    private int currentTabPosition = 0;


    /**
     * Only the bean matching dataType is ever filled; onSuccess nulls all three before parsing.
     */
    private VipDataBean resultVipDataBean;
    private CountBean resultCountBean;
    private ProductBean resultProductBean;

    //筛选参数
    private Map<String, String> fiterParams = new HashMap<>();


    //结果集
    private ArrayList<Object> dataList;
    /**
     * Holds the same dataList object, so setTitleStatus must change that list in place and then
     * notify.
     */
    private DataAdapter dataAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The report time window comes from the login's system arguments, so without them the
        // screen closes before any layout is inflated.
        LoginBean loginBean = NakeApplication.getInstance().getLoginInfo();
        SysArgumentsBean sysArgumentsBean = null;
        if (loginBean != null) {
            sysArgumentsBean = loginBean.getSysArguments();
        }
        if (loginBean == null || sysArgumentsBean == null) {
            LogUtils.e("登录信息获取失败，请重新登录");
            ToastUtil.show("登录信息获取失败，请重新登录");
            finish();
            return;
        }
        // Inflate before ButterKnife.bind, or the bound views cannot be found.
        setContentView(R.layout.act_vipdata);
        ButterKnife.bind(this);

        //初始化筛选条件
        Date date = new Date();
        // Becomes true only when the date type is not 1 and the configured bounds cover the whole
        // day ("000000" to "235959").
        boolean timeOtherSelected = false;
        // Date type 1 starts the window on the day DateUtils.getYestodayForReport returns; any
        // other type starts today.
        if (sysArgumentsBean.getReportSDateType() == 1) {
            date = DateUtils.getYestodayForReport();
        } else {
            if (sysArgumentsBean.getReportBeginTime().equals("000000") && sysArgumentsBean.getReportEndTime().equals("235959")) {
                timeOtherSelected = true;
            }
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        String startDateTmp = simpleDateFormat.format(date);
        Date d = new Date();
        String endDateTmp = simpleDateFormat.format(d);
        // Each bound is the eight-digit yyyyMMdd day plus the configured six-digit time, for
        // example a day string followed by "000000", giving 14 digits.
        String optMinTime = startDateTmp + sysArgumentsBean.getReportBeginTime();
        String optMaxTime = endDateTmp + sysArgumentsBean.getReportEndTime();
        fiterParams.put("OptMinTime", optMinTime);
        fiterParams.put("OptMaxTime", optMaxTime);
        // Passed to BillFilterActivity: empty when the whole-day bounds apply, "-1" otherwise.
        fiterParams.put("currentSelectTimeIndex", timeOtherSelected ? "" : "-1");
        // Empty user and shop ids are sent to the API as they are.
        fiterParams.put("UserID", "");
        fiterParams.put("ShopID", "");

        View toolbarView = initToolbar(toolbar);
        // The title view uses an id from the com.hb.dialog R class, not from the app's own R.
        TextView title = (TextView) toolbarView.findViewById(com.hb.dialog.R.id.title);


        // A missing extra falls back to 0, the member data screen.
        dataType = getIntent().getIntExtra("dataType", 0);
        // All optional sections are hidden first; each type then shows only its own. Count data
        // shows ll_counttitle and has no tabs.
        ll_commontitle.setVisibility(View.GONE);
        ll_counttitle.setVisibility(View.GONE);
        ll_type_three.setVisibility(View.GONE);

        if (dataType == 0) {
            title.setText("会员数据");
            ll_commontitle.setVisibility(View.VISIBLE);
            tv_datamark_one.setText("会员总数(人)");
            tv_datamark_two.setText("会员总储值(元)");
            tv_datamark_three.setText("会员总消费(元)");
            tv_type_one.setText("消费排行");
            tv_type_two.setText("储值排行");
        }
        if (dataType == 1) {
            title.setText("计次数据");
            ll_counttitle.setVisibility(View.VISIBLE);
            tv_datamark_one.setText("充次总次数");
            tv_datamark_two.setText("扣次总次数");
            tv_datamark_three.setText("剩余有效总次数");
        }

        if (dataType == 2) {
            title.setText("商品数据");
            ll_commontitle.setVisibility(View.VISIBLE);
            ll_type_three.setVisibility(View.VISIBLE);
            tv_datamark_one.setText("销售总量");
            tv_datamark_two.setText("销售总额(元)");
            tv_datamark_three.setText("销售利润(元)");
            tv_type_one.setText("销量排行");
            tv_type_two.setText("销售排行");
            tv_type_three.setText("利润排行");
        }


        // Tab clicks only re-render from the cached bean, with no network call. Count data gets no
        // listeners, so its tab index stays 0.
        if (dataType == 0 || dataType == 2) {
            tv_type_one.setOnClickListener((v) -> {
                currentTabPosition = 0;
                setTitleStatus();
            });
            tv_type_two.setOnClickListener((v) -> {
                currentTabPosition = 1;
                setTitleStatus();
            });
            if (dataType == 2) {
                tv_type_three.setOnClickListener((v) -> {
                    currentTabPosition = 2;
                    setTitleStatus();
                });
            }
        }

        // The second right-hand toolbar slot becomes the filter button.
        LinearLayout layout_two = (LinearLayout) toolbarView.findViewById(R.id.right_lay_two);
        layout_two.setVisibility(View.VISIBLE);
        ImageView image_two = (ImageView) toolbarView.findViewById(R.id.right_img_one);
        image_two.setImageResource(R.drawable.rli);
        layout_two.setOnClickListener((v) -> {
            Intent intent = new Intent(this, BillFilterActivity.class);
            if (dataType == 0) {
                intent.putExtra("title", "会员数据筛选");
            }
            if (dataType == 1) {
                intent.putExtra("title", "计次数据筛选");
            }
            if (dataType == 2) {
                intent.putExtra("title", "商品数据筛选");
            }
            // The HashMap is Serializable, so the cast holds and the current filters are handed to
            // the filter screen.
            intent.putExtra("params", (Serializable) fiterParams);
            // Request code 1000 is the one onActivityResult checks for.
            startActivityForResult(intent, 1000);
        });

        dataList = new ArrayList<>();
        dataAdapter = new DataAdapter(this, dataList, R.layout.include_item_data);
        lvList.setAdapter(dataAdapter);
        // The first load uses the default time window built above.
        getListData();

    }

    /**
     * Turns fiterParams into request parameters and loads the report for the current dataType,
     * then renders it through setDataToUI.
     */
    private void getListData() {
        Map<String, Object> params = new HashMap<>();
        // The 14-digit OptMinTime and OptMaxTime strings are converted by DateUtils.getDate before
        // sending.
        params.put("sDate", DateUtils.getDate(fiterParams.get("OptMinTime")));
        params.put("eDate", DateUtils.getDate(fiterParams.get("OptMaxTime")));
        params.put("shopID", fiterParams.get("ShopID"));
        params.put("CreateUid", fiterParams.get("UserID"));
        // For a dataType outside 0 to 2, apiName stays empty.
        String apiName = "";
        if (dataType == 0) {
            apiName = "GeneralInterface/GetMemClassList";
        }
        if (dataType == 1) {
            apiName = "GeneralInterface/GetMeteringClassList";
        }
        if (dataType == 2) {
            apiName = "GeneralInterface/GetGoodClassList";
        }
        showLoading();
        NetClient.postJsonAsyn(apiName, params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> result) {
                hideLoading();
                try {
                    // Cleared first, so an empty or null reply leaves all beans null. setDataToUI
                    // then shows "0" and an empty list.
                    resultVipDataBean = null;
                    resultCountBean = null;
                    resultProductBean = null;

                    if (result != null) {
                        String jsonData = result.getData();
                        if (!TextUtils.isEmpty(jsonData)) {
                            if (dataType == 0) {
                                resultVipDataBean = JSON.parseObject(jsonData, VipDataBean.class);
                            }
                            if (dataType == 1) {
                                resultCountBean = JSON.parseObject(jsonData, CountBean.class);
                            }
                            if (dataType == 2) {
                                resultProductBean = JSON.parseObject(jsonData, ProductBean.class);
                            }
                        }
                    }
                    // Runs only when parsing did not throw. A parse exception is printed and the
                    // screen keeps its previous numbers and rows, although the beans are already
                    // null.
                    setDataToUI();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // A failed request leaves the cached beans and the UI unchanged and only shows the
                // message.
                hideLoading();
                ToastUtil.show(message);
            }
        });
    }

    /**
     * Fills the three summary numbers from whichever bean matches dataType, then refreshes the
     * tabs and list.
     */
    private void setDataToUI() {
        // Each value stays "0" when the bean or its summary object is missing.
        String one = "0";
        String two = "0";
        String three = "0";
        if (dataType == 0 && resultVipDataBean != null) {
            VipDataBean.VipCountDtosBean vipCountDtosBean = resultVipDataBean.getVipCountDtos();
            if (vipCountDtosBean != null) {
                one = CommonUtils.showDouble(vipCountDtosBean.getMemCount(), true);
                two = CommonUtils.showDouble(vipCountDtosBean.getMemTopUpTotalMoney(), true);
                three = CommonUtils.showDouble(vipCountDtosBean.getMemConsumeMoney(), true);
            }
        }

        if (dataType == 1 && resultCountBean != null) {
            CountBean.SumGoodsSummaryDtoBean sumGoodsSummaryDtoBean = resultCountBean.getSumGoodsSummaryDto();
            if (sumGoodsSummaryDtoBean != null) {
                one = CommonUtils.showDouble(sumGoodsSummaryDtoBean.getTotalRegCount(), true);
                two = CommonUtils.showDouble(sumGoodsSummaryDtoBean.getTotalUseCount(), true);
                three = CommonUtils.showDouble(sumGoodsSummaryDtoBean.getLeftoverValidCount(), true);
            }
        }

        if (dataType == 2 && resultProductBean != null) {
            ProductBean.ProductDataBean productClassBeanTmp = resultProductBean.getProductData();
            if (productClassBeanTmp != null) {
                one = CommonUtils.showDouble(productClassBeanTmp.getNumber(), true);
                two = CommonUtils.showDouble(productClassBeanTmp.getTotalMoney(), true);
                three = CommonUtils.showDouble(productClassBeanTmp.getProfit(), true);
            }
        }

        // dealTextSize also shrinks long values so they fit the summary cells.
        dealTextSize(tv_data_one, one);
        dealTextSize(tv_data_two, two);
        dealTextSize(tv_data_three, three);

        // The list refresh happens after the numbers, so one reply updates both.
        setTitleStatus();

    }

    //刷新选项卡状态和列表内容
    private void setTitleStatus() {
        // Every tab is reset to grey text and a grey underline, then only the selected one turns
        // green. Tab three is reset even while its container is hidden.
        if (dataType == 0 || dataType == 2) {
            tv_type_one.setTextColor(0xFF333333);
            v_type_one.setBackgroundColor(0xFFF5F5F5);

            tv_type_two.setTextColor(0xFF333333);
            v_type_two.setBackgroundColor(0xFFF5F5F5);

            tv_type_three.setTextColor(0xFF333333);
            v_type_three.setBackgroundColor(0xFFF5F5F5);

            if (currentTabPosition == 0) {
                tv_type_one.setTextColor(0xFF00C08C);
                v_type_one.setBackgroundColor(0xFF00C08C);
            }
            if (currentTabPosition == 1) {
                tv_type_two.setTextColor(0xFF00C08C);
                v_type_two.setBackgroundColor(0xFF00C08C);
            }
            if (currentTabPosition == 2) {
                tv_type_three.setTextColor(0xFF00C08C);
                v_type_three.setBackgroundColor(0xFF00C08C);
            }
        }
        // Clearing first stops rows from a previous tab or reply from lingering. If the bean is
        // null the list stays empty.
        dataList.clear();
        if (dataType == 0 && resultVipDataBean != null) {
            // Member data: tab 0 lists consumption rankings, tab 1 stored-value rankings. Both use
            // the same column titles except the last.
            if (currentTabPosition == 0) {
                tv_title_one.setText("排名");
                tv_title_two.setText("会员卡号");
                tv_title_three.setText("会员名称");
                tv_title_four.setText("消费总额");

                List<VipDataBean.MemberConsumptionDtoBean> memberConsumptionDto = resultVipDataBean.getMemberConsumptionDto();
                if (memberConsumptionDto != null && memberConsumptionDto.size() > 0) {
                    dataList.addAll(memberConsumptionDto);
                }
            }

            if (currentTabPosition == 1) {
                tv_title_one.setText("排名");
                tv_title_two.setText("会员卡号");
                tv_title_three.setText("会员名称");
                tv_title_four.setText("储值总额");

                List<VipDataBean.MemberOfTheStoredValueDtoBean> memberOfTheStoredValueDtoTmp = resultVipDataBean.getMemberOfTheStoredValueDto();
                if (memberOfTheStoredValueDtoTmp != null && memberOfTheStoredValueDtoTmp.size() > 0) {
                    dataList.addAll(memberOfTheStoredValueDtoTmp);
                }
            }
        }

        // Count data ignores currentTabPosition and always shows the usage ranking.
        if (dataType == 1 && resultCountBean != null) {
            tv_title_one.setText("排名");
            tv_title_two.setText("商品编号");
            tv_title_three.setText("商品名称");
            tv_title_four.setText("累计扣次");

            List<CountBean.CountGoodsSummaryDtosBean> countGoodsSummaryDtosBeanTmp = resultCountBean.getCountGoodsSummaryDtos();
            if (countGoodsSummaryDtosBeanTmp != null && countGoodsSummaryDtosBeanTmp.size() > 0) {
                dataList.addAll(countGoodsSummaryDtosBeanTmp);
            }
        }

        // Product data: tabs 0, 1 and 2 list volume, sales and profit rankings.
        if (dataType == 2 && resultProductBean != null) {
            if (currentTabPosition == 0) {
                tv_title_one.setText("排名");
                tv_title_two.setText("商品编号");
                tv_title_three.setText("商品名称");
                tv_title_four.setText("销售总量");

                List<ProductBean.GoodSalesVolumesBean> goodSalesVolumesBeanTmp = resultProductBean.getGoodSalesVolumes();
                if (goodSalesVolumesBeanTmp != null && goodSalesVolumesBeanTmp.size() > 0) {
                    dataList.addAll(goodSalesVolumesBeanTmp);
                }
            }

            if (currentTabPosition == 1) {
                tv_title_one.setText("排名");
                tv_title_two.setText("商品编号");
                tv_title_three.setText("商品名称");
                tv_title_four.setText("销售总额");

                List<ProductBean.GoodSellsBean> goodSellsTmp = resultProductBean.getGoodSells();
                if (goodSellsTmp != null && goodSellsTmp.size() > 0) {
                    dataList.addAll(goodSellsTmp);
                }
            }

            if (currentTabPosition == 2) {
                tv_title_one.setText("排名");
                tv_title_two.setText("商品编号");
                tv_title_three.setText("商品名称");
                tv_title_four.setText("销售利润");

                List<ProductBean.GoodProfitsBean> goodProfitsTmp = resultProductBean.getGoodProfits();
                if (goodProfitsTmp != null && goodProfitsTmp.size() > 0) {
                    dataList.addAll(goodProfitsTmp);
                }
            }
        }
        // The adapter redraws from the refilled shared list. The ListView is hidden when there are
        // no rows.
        dataAdapter.notifyDataSetChanged();
        if (dataList.size() > 0) {
            lvList.setVisibility(View.VISIBLE);
        } else {
            lvList.setVisibility(View.GONE);
        }
    }

    /**
     * Sets a summary value, using a smaller font when the text is longer than six characters.
     */
    private void dealTextSize(TextView textView, String value) {
        if (textView == null) return;
        if (!TextUtils.isEmpty(value)) {
            // For example, "12345.67" has 8 characters and gets 14sp, while "123.45" has 6 and
            // gets 24sp.
            if (value.length() > 6) {
                textView.setTextSize(14f);
            } else {
                textView.setTextSize(24f);
            }
            textView.setText(value);
        } else {
            // An empty value shows "0" and keeps the current text size.
            textView.setText("0");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted as long as data came back.
        if (requestCode == 1000 && data != null) {
            // The filter screen is expected to return the same "params" map it was given.
            Map<String, String> fiterParamsTmp = (Map<String, String>) data.getSerializableExtra("params");
            // After clearing, blank time bounds are not copied back. Their keys are then absent,
            // and getListData passes null for them to DateUtils.getDate.
            fiterParams.clear();
            fiterParams.put("currentSelectTimeIndex", fiterParamsTmp.get("currentSelectTimeIndex"));//下标
            if (!TextUtils.isEmpty(fiterParamsTmp.get("OptMinTime"))) {
                fiterParams.put("OptMinTime", fiterParamsTmp.get("OptMinTime"));
            }
            if (!TextUtils.isEmpty(fiterParamsTmp.get("OptMaxTime"))) {
                fiterParams.put("OptMaxTime", fiterParamsTmp.get("OptMaxTime"));
            }
            fiterParams.put("ShopID", fiterParamsTmp.get("ShopID"));
            fiterParams.put("UserID", fiterParamsTmp.get("UserID"));//用户

            // Reloads with the new filters; the selected tab is kept.
            getListData();
        }
    }

    /**
     * A single adapter serves every report list and picks the columns for each row by its runtime
     * type.
     */
    class DataAdapter extends CommonAdapter<Object> {

        DataAdapter(Context context, List<Object> listData, int layoutId) {
            super(context, listData, layoutId);
        }

        @Override
        public void convert(CommonVHolder vHolder, Object bean, int position) {
            TextView content_one = (TextView) vHolder.getView(R.id.tv_content_one);
            TextView content_two = (TextView) vHolder.getView(R.id.tv_content_two);
            TextView content_three = (TextView) vHolder.getView(R.id.tv_content_three);
            TextView content_four = (TextView) vHolder.getView(R.id.tv_content_four);

            // Rows are recycled, so all four cells are cleared before the type checks fill them. A
            // type not listed below leaves them blank apart from the rank.
            content_one.setText("");
            content_two.setText("");
            content_three.setText("");
            content_four.setText("");

            // The rank is the row position plus one, so the first row shows "1".
            content_one.setText(String.valueOf(position + 1));
            if (bean != null) {
                if (bean instanceof VipDataBean.MemberConsumptionDtoBean) {
                    VipDataBean.MemberConsumptionDtoBean item = (VipDataBean.MemberConsumptionDtoBean) bean;
                    content_two.setText(item.getCardID());
                    // An empty card id or "0000" shows the fixed label "散客" instead of a card
                    // name.
                    if (TextUtils.isEmpty(item.getCardID()) || item.getCardID().equals("0000")) {
                        content_three.setText("散客");
                    } else {
                        content_three.setText(item.getCardName());
                    }

                    content_four.setText(CommonUtils.showDouble(item.getConsumeMoney(), true));
                }

                if (bean instanceof VipDataBean.MemberOfTheStoredValueDtoBean) {
                    VipDataBean.MemberOfTheStoredValueDtoBean item = (VipDataBean.MemberOfTheStoredValueDtoBean) bean;
                    content_two.setText(item.getCardID());
                    // The same card id rule as the consumption rows applies here.
                    if (TextUtils.isEmpty(item.getCardID()) || item.getCardID().equals("0000")) {
                        content_three.setText("散客");
                    } else {
                        content_three.setText(item.getCardName());
                    }

                    content_four.setText(CommonUtils.showDouble(item.getTopUpMoney(), true));
                }

                // Count rows show the goods code, the goods name and the total number of uses.
                if (bean instanceof CountBean.CountGoodsSummaryDtosBean) {
                    CountBean.CountGoodsSummaryDtosBean item = (CountBean.CountGoodsSummaryDtosBean) bean;
                    content_two.setText(item.getGoodsCode());
                    content_three.setText(item.getGoodsName());
                    content_four.setText(CommonUtils.showDouble(item.getTotalUseCount(), true));
                }

                // The three product ranking types share their code and name columns and differ
                // only in the fourth value: number, total money or profit.
                if (bean instanceof ProductBean.GoodSalesVolumesBean) {
                    ProductBean.GoodSalesVolumesBean item = (ProductBean.GoodSalesVolumesBean) bean;
                    content_two.setText(item.getGoodsCode());
                    content_three.setText(item.getGoodsName());
                    content_four.setText(CommonUtils.showDouble(item.getNumber(), true));
                }

                if (bean instanceof ProductBean.GoodSellsBean) {
                    ProductBean.GoodSellsBean item = (ProductBean.GoodSellsBean) bean;
                    content_two.setText(item.getGoodsCode());
                    content_three.setText(item.getGoodsName());
                    content_four.setText(CommonUtils.showDouble(item.getTotalMoney(), true));
                }

                if (bean instanceof ProductBean.GoodProfitsBean) {
                    ProductBean.GoodProfitsBean item = (ProductBean.GoodProfitsBean) bean;
                    content_two.setText(item.getGoodsCode());
                    content_three.setText(item.getGoodsName());
                    content_four.setText(CommonUtils.showDouble(item.getProfit(), true));
                }
            }
        }
    }

}
