/*
 * Shows a statistics screen for one of three kinds of data, picked by the "dataType" intent extra:
 * members, counted-use items or products. onCreate sets up a default date-range filter, labels the
 * three summary figures and the ranking tabs for that kind, and sends the first request. The
 * toolbar button opens RecordFilterActivity with the current filter, and onActivityResult copies
 * its answer back and requests again. Each response is parsed into one result bean; setDataToUI
 * turns it into the summary figures and setTitleStatus turns it into the ranking list. The tab
 * index, filter map, result beans and list are shared state that these methods read on every
 * refresh.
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
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonUtils;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.data.bean.CountBean;
import com.lanrobex.app.data.bean.ProductBean;
import com.lanrobex.app.data.bean.VipDataBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.TimeUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSequenceActivity extends BaseActivity {


    /**
     * Views bound by ButterKnife in onCreate; none of them may be touched before ButterKnife.bind
     * has run.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * tv_data_* hold the three summary figures and tv_datamark_* the captions under them; onCreate
     * relabels the captions for each dataType.
     */
    @BindView(R.id.tv_data_one)
    TextView tv_data_one;
    @BindView(R.id.tv_datamark_one)
    TextView tv_datamark_one;

    @BindView(R.id.tv_data_two)
    TextView tv_data_two;
    @BindView(R.id.tv_datamark_two)
    TextView tv_datamark_two;

    @BindView(R.id.tv_data_three)
    TextView tv_data_three;
    @BindView(R.id.tv_datamark_three)
    TextView tv_datamark_three;

    /**
     * Ranking tab captions, each paired with an indicator view; setTitleStatus recolours every
     * pair to mark the selected tab.
     */
    @BindView(R.id.tv_type_one)
    TextView tv_type_one;
    @BindView(R.id.v_type_one)
    View v_type_one;
    @BindView(R.id.tv_type_two)
    TextView tv_type_two;
    @BindView(R.id.v_type_two)
    View v_type_two;

    /**
     * Container of the third tab, shown only for products, the only kind with three rankings.
     */
    @BindView(R.id.ll_type_three)
    LinearLayout ll_type_three;
    @BindView(R.id.tv_type_three)
    TextView tv_type_three;
    @BindView(R.id.v_type_three)
    View v_type_three;

    /**
     * Column headers of the ranking list, rewritten for the active tab in setTitleStatus.
     */
    @BindView(R.id.tv_title_one)
    TextView tv_title_one;
    @BindView(R.id.tv_title_two)
    TextView tv_title_two;
    @BindView(R.id.tv_title_three)
    TextView tv_title_three;
    @BindView(R.id.tv_title_four)
    TextView tv_title_four;
    @BindView(R.id.lv_list)
    ListView lvList;

    /**
     * dataType 值
     * 0代表会员
     * 1代表计次
     * 2代表商品
     */
    private int dataType;


    //当前选中的排行标签,0/1/2依次对应第一、二、三个排行
    private int currentTabPosition=0;

    /**
     * Filter state shared with RecordFilterActivity: OptMinTime and OptMaxTime as yyyyMMddHHmmss
     * strings, ShopID, UserID and currentSelectTimeIndex. It is passed out as a Serializable extra
     * and rebuilt from the map that comes back, and getListData reads it on every request.
     */
    private Map<String,String> fiterParams=new HashMap<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_vipdata);
        // Must run before any bound field is used, including ll_commontitle and ll_counttitle,
        // which are declared further down.
        ButterKnife.bind(this);


        // Takes a past range from TimeUtil and widens it to whole days. The first element gets
        // 000000 appended and the second gets 235959, then dashes are stripped, so a yyyy-MM-dd
        // value becomes yyyyMMdd000000 or yyyyMMdd235959. If null comes back, the map stays empty.
        String[] date = TimeUtil.getPastDate(29, true, false);
        if (date!=null){
            String firstData=date[0]+"000000";
            String lastData=date[1]+"235959";

            firstData=firstData.replace("-","");
            lastData=lastData.replace("-","");


            // The time-preset index goes to the filter screen together with the range; the shop
            // and user IDs start empty.
            fiterParams.put("currentSelectTimeIndex","4");
            fiterParams.put("OptMinTime",firstData);
            fiterParams.put("OptMaxTime",lastData);
            fiterParams.put("UserID","");
            fiterParams.put("ShopID","");
        }


        View toolbarView = initToolbar(toolbar);
        // The title is looked up by an id from the com.hb.dialog R class, not from this app's R.
        TextView tv_title = (TextView) toolbarView.findViewById(com.hb.dialog.R.id.title);

        // Defaults to 0, the member view, when the extra is absent. Any value other than 0, 1 or 2
        // leaves every header block hidden and no tab labelled.
        dataType = getIntent().getIntExtra("dataType", 0);
        //0代表会员
        //1代表计次
        //2代表商品
        ll_commontitle.setVisibility(View.GONE);
        ll_counttitle.setVisibility(View.GONE);
        ll_type_three.setVisibility(View.GONE);
        if (dataType == 0) {
            tv_title.setText("会员数据");
            ll_commontitle.setVisibility(View.VISIBLE);

            tv_datamark_one.setText("会员总数(人)");
            tv_datamark_two.setText("会员总储值(元)");
            tv_datamark_three.setText("会员总消费(元)");

            tv_type_one.setText("消费排行");
            tv_type_two.setText("储值排行");

        }
        // Counted-use has no tab captions because it has a single ranking.
        if (dataType == 1) {
            tv_title.setText("计次数据");
            ll_counttitle.setVisibility(View.VISIBLE);

            tv_datamark_one.setText("充次总次数");
            tv_datamark_two.setText("扣次总次数");
            tv_datamark_three.setText("剩余有效总次数");
        }
        if (dataType == 2) {
            tv_title.setText("商品数据");
            ll_commontitle.setVisibility(View.VISIBLE);
            ll_type_three.setVisibility(View.VISIBLE);

            tv_datamark_one.setText("销售总量");
            tv_datamark_two.setText("销售总额(元)");
            tv_datamark_three.setText("销售利润(元)");

            tv_type_one.setText("销量排行");
            tv_type_two.setText("销售排行");
            tv_type_three.setText("利润排行");
        }



        // A tab click only moves the selection and rebuilds the list from the beans already
        // loaded; no request is made. Counted-use gets no listeners.
        if (dataType==0||dataType==2){
            tv_type_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    currentTabPosition=0;
                    setTitleStatus();
                }
            });
            tv_type_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    currentTabPosition=1;
                    setTitleStatus();
                }
            });
            // The third tab is hidden for members, so only products get its listener.
            if (dataType==2){

                tv_type_three.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        currentTabPosition=2;
                        setTitleStatus();
                    }
                });
            }
        }



        // The second right-hand toolbar slot is turned into the filter button.
        LinearLayout layout = (LinearLayout) toolbarView.findViewById(R.id.right_lay_two);
        layout.setVisibility(View.VISIBLE);
        ImageView img_left = (ImageView) toolbarView.findViewById(R.id.right_img_one);
        img_left.setImageResource(R.drawable.rli);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DataSequenceActivity.this, RecordFilterActivity.class);
                if (dataType==0){
                    intent.putExtra("title","会员数据筛选");
                }
                if (dataType==1){
                    intent.putExtra("title","计次数据筛选");
                }
                if (dataType==2){
                    intent.putExtra("title","商品数据筛选");
                }
                // The whole filter map is handed over, and the title extra varies by dataType.
                // Request code 1000 must match the check in onActivityResult.
                intent.putExtra("params", (Serializable) fiterParams);
                startActivityForResult(intent, 1000);
            }
        });


        // The list and adapter must exist before getListData, because the response path clears and
        // fills dataList and notifies the adapter.
        dataList = new ArrayList<>();
        dataAdapter = new DataAdapter(this, dataList, R.layout.include_item_data);
        lvList.setAdapter(dataAdapter);
        getListData();
    }


    /**
     * 获取列表数据
     */
    private void getListData() {
        // Builds the request body from the filter. DateUtils.getDate converts the two stored
        // yyyyMMddHHmmss bounds into sDate and eDate, and ShopID and UserID are sent under the
        // keys shopID and CreateUid.
        Map<String, Object> params = new HashMap<>();



        String sDate=DateUtils.getDate(fiterParams.get("OptMinTime"));
        String eDate=DateUtils.getDate(fiterParams.get("OptMaxTime"));
        String shopId=fiterParams.get("ShopID");
        String userId=fiterParams.get("UserID");
        params.put("sDate",sDate);
        params.put("eDate",eDate);
        params.put("shopID",shopId);
        params.put("CreateUid",userId);


        // The endpoint is chosen by dataType; any other value leaves the path empty.
        String urlPath = "";
        if (dataType == 0) {
            urlPath = "GeneralInterface/GetMemClassList";
        }
        if (dataType == 1) {
            urlPath = "GeneralInterface/GetMeteringClassList";
        }
        if (dataType == 2) {
            urlPath = "GeneralInterface/GetGoodClassList";
        }

        // The loading indicator is hidden again in both onSuccess and onFailure.
        showLoading();
        NetClient.postJsonAsyn(urlPath, params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int type, BaseResult<String, String, String> result) {
                hideLoading();
                try {
                    // The old beans are cleared before parsing, so a response with no data shows
                    // zeros and an empty list instead of the previous filter's figures.
                    resultVipDataBean = null;
                    resultCountBean = null;
                    resultProductBean = null;
                    if (result != null) {
                        String jsonData = result.getData();
                        // The data is a JSON string that fastjson parses into the bean matching
                        // dataType; only that one bean is filled.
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
                    setDataToUI();
                } catch (Exception e) {
                    e.printStackTrace();
                    resultVipDataBean = null;
                    resultCountBean = null;
                    resultProductBean = null;
                    setDataToUI();
                }
            }

            @Override
            public void onFailure(int type, String result) {
                hideLoading();
                ToastUtil.show(result);
            }
        });
    }

    private void setDataToUI(){
        //三个数字
        String data_one="0";
        String data_two="0";
        String data_three="0";

        if (dataType==0&&resultVipDataBean!=null){
            VipDataBean.VipCountDtosBean vipCountDtosBean = resultVipDataBean.getVipCountDtos();
            if (vipCountDtosBean!=null){
                // Every summary value goes through CommonUtils.showDouble before it is shown.
                data_one=CommonUtils.showDouble(vipCountDtosBean.getMemCount(),true);
                data_two=CommonUtils.showDouble(vipCountDtosBean.getMemTopUpTotalMoney(),true);
                data_three=CommonUtils.showDouble(vipCountDtosBean.getMemConsumeMoney(),true);
            }
        }


        if (dataType==1&&resultCountBean!=null){
            CountBean.SumGoodsSummaryDtoBean sumGoodsSummaryDtoBean = resultCountBean.getSumGoodsSummaryDto();
            if (sumGoodsSummaryDtoBean!=null){
                data_one=CommonUtils.showDouble(sumGoodsSummaryDtoBean.getTotalRegCount(),true);
                data_two=CommonUtils.showDouble(sumGoodsSummaryDtoBean.getTotalUseCount(),true);
                data_three=CommonUtils.showDouble(sumGoodsSummaryDtoBean.getLeftoverValidCount(),true);
            }
        }

        if (dataType==2&&resultProductBean!=null){
            ProductBean.ProductDataBean productDataBean = resultProductBean.getProductData();
            if (productDataBean!=null){
                data_one=CommonUtils.showDouble(productDataBean.getNumber(),true);
                data_two=CommonUtils.showDouble(productDataBean.getTotalMoney(),true);
                data_three=CommonUtils.showDouble(productDataBean.getProfit(),true);
            }
        }

        // dealTextSize also picks the font size from the length of the formatted text.
        dealTextSize(tv_data_one,data_one);
        dealTextSize(tv_data_two,data_two);
        dealTextSize(tv_data_three,data_three);

        // Rebuilds the ranking list for the current tab so that it matches the newly loaded beans.
        setTitleStatus();
    }



    /**
     * Recolours the tabs and refills dataList from the loaded bean for the current tab. It runs
     * after every response and on every tab click, so it works only from stored state. Every tab
     * is first reset to the plain colours, and then only the tab at currentTabPosition gets the
     * accent colour on its text and its indicator.
     */
    private void setTitleStatus() {


        if (dataType==0||dataType==2){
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


        // The list is cleared every time, so a missing bean, a null or empty ranking, or a tab
        // with no match leaves it empty and hides the ListView below.
        dataList.clear();
        // Member tabs: 0 is the consumption ranking and 1 is the stored-value ranking.
        if (dataType == 0 && resultVipDataBean != null) {

            if (currentTabPosition == 0) {
                tv_title_one.setText("排名");
                tv_title_two.setText("会员卡号");
                tv_title_three.setText("会员名称");
                tv_title_four.setText("消费总额");

                List<VipDataBean.MemberConsumptionDtoBean> memberConsumeList = resultVipDataBean.getMemberConsumptionDto();
                if (memberConsumeList!=null&&memberConsumeList.size()>0){
                    dataList.addAll(memberConsumeList);
                }
            }

            if (currentTabPosition == 1) {
                tv_title_one.setText("排名");
                tv_title_two.setText("会员卡号");
                tv_title_three.setText("会员名称");
                tv_title_four.setText("储值总额");

                List<VipDataBean.MemberOfTheStoredValueDtoBean> memberOfTheStoredValueDtoList = resultVipDataBean.getMemberOfTheStoredValueDto();
                if (memberOfTheStoredValueDtoList!=null&&memberOfTheStoredValueDtoList.size()>0){
                    dataList.addAll(memberOfTheStoredValueDtoList);
                }
            }

        }


        // Counted-use ignores currentTabPosition and always shows its single ranking.
        if (dataType==1&&resultCountBean!=null){
            tv_title_one.setText("排名");
            tv_title_two.setText("商品编号");
            tv_title_three.setText("商品名称");
            tv_title_four.setText("累计扣次");

            List<CountBean.CountGoodsSummaryDtosBean> countGoodsSummaryDtosBeans = resultCountBean.getCountGoodsSummaryDtos();
            if (countGoodsSummaryDtosBeans!=null&&countGoodsSummaryDtosBeans.size()>0){
                dataList.addAll(countGoodsSummaryDtosBeans);
            }
        }

        // Product tabs: 0 is sales volume, 1 is sales amount and 2 is profit. Each list holds a
        // different bean class, which DataAdapter tells apart by type.
        if (dataType==2&&resultProductBean!=null){
            if (currentTabPosition == 0) {
                tv_title_one.setText("排名");
                tv_title_two.setText("商品编号");
                tv_title_three.setText("商品名称");
                tv_title_four.setText("销售总量");

                List<ProductBean.GoodSalesVolumesBean> goodSalesVolumesBeans = resultProductBean.getGoodSalesVolumes();
                if (goodSalesVolumesBeans!=null&&goodSalesVolumesBeans.size()>0){
                    dataList.addAll(goodSalesVolumesBeans);
                }
            }

            if (currentTabPosition == 1) {
                tv_title_one.setText("排名");
                tv_title_two.setText("商品编号");
                tv_title_three.setText("商品名称");
                tv_title_four.setText("销售总额");

                List<ProductBean.GoodSellsBean> goodSellsBeans = resultProductBean.getGoodSells();
                if (goodSellsBeans!=null&&goodSellsBeans.size()>0){
                    dataList.addAll(goodSellsBeans);
                }
            }

            if (currentTabPosition == 2) {
                tv_title_one.setText("排名");
                tv_title_two.setText("商品编号");
                tv_title_three.setText("商品名称");
                tv_title_four.setText("销售利润");

                List<ProductBean.GoodProfitsBean> GoodProfitsBeans = resultProductBean.getGoodProfits();
                if (GoodProfitsBeans!=null&&GoodProfitsBeans.size()>0){
                    dataList.addAll(GoodProfitsBeans);
                }
            }

        }




        // The adapter is notified even when the list is empty, so rows from an earlier tab are not
        // left behind.
        dataAdapter.notifyDataSetChanged();
        if (dataList.size()>0){
            lvList.setVisibility(View.VISIBLE);
        }else {
            lvList.setVisibility(View.GONE);
        }


    }


    /**
     * Writes a figure and sets its size: text longer than six characters gets size 14 and anything
     * else gets 24. For example, "12345.67" (eight characters) is drawn at 14 and "980" at 24.
     * Null or empty text shows "0" and keeps the current size, and a null view is ignored.
     */
    private void dealTextSize(TextView textView,String text){
        if (textView!=null){
            if (!TextUtils.isEmpty(text)){

                if (text.length()>6){
                    textView.setTextSize(14);
                }else{
                    textView.setTextSize(24);
                }


                textView.setText(text);
            }else {
                textView.setText("0");
            }
        }
    }




    /**
     * The parsed response for the current dataType. At most one of these is non-null after a
     * successful parse, and all are null after an empty or failed response.
     */
    private CountBean resultCountBean;
    private VipDataBean resultVipDataBean;
    private ProductBean resultProductBean;
    /**
     * Handed to dataAdapter when it is created and afterwards only cleared and refilled in place,
     * with notifyDataSetChanged after each refill.
     */
    private ArrayList<Object> dataList;
    private DataAdapter dataAdapter;

    /**
     * Header blocks switched in onCreate: the shared ranking header and the counted-use header.
     */
    @BindView(R.id.ll_commontitle)
    LinearLayout ll_commontitle;
    @BindView(R.id.ll_counttitle)
    LinearLayout ll_counttitle;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the filter request, and only when the filter screen returned an intent.
        if (requestCode == 1000 && data != null) {

            Map<String, String> recordFiterParams = (Map<String, String>) data.getSerializableExtra("params");

            // The map is rebuilt rather than merged. An empty time bound is left out, so it is
            // removed instead of keeping the earlier value, while the preset index, ShopID and
            // UserID are copied as returned, even when null.
            fiterParams.clear();
            fiterParams.put("currentSelectTimeIndex",recordFiterParams.get("currentSelectTimeIndex"));
            if (!TextUtils.isEmpty(recordFiterParams.get("OptMinTime"))){
                fiterParams.put("OptMinTime",recordFiterParams.get("OptMinTime"));
            }
            if (!TextUtils.isEmpty(recordFiterParams.get("OptMaxTime"))){
                fiterParams.put("OptMaxTime",recordFiterParams.get("OptMaxTime"));
            }
            fiterParams.put("ShopID",recordFiterParams.get("ShopID"));
            fiterParams.put("UserID",recordFiterParams.get("UserID"));

            // Fetches again with the new filter; the selected tab is kept.
            getListData();
        }

    }

    /**
     * Draws ranking rows whose type changes with the tab; convert picks which fields to show from
     * the row's class.
     */
    class DataAdapter extends CommonAdapter<Object> {

        public DataAdapter(Context context, List<Object> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(final CommonVHolder holder, Object dataInfo,int position) {


            TextView tv_content_one = (TextView) holder.getView(R.id.tv_content_one);
            TextView tv_content_two = (TextView) holder.getView(R.id.tv_content_two);
            TextView tv_content_three = (TextView) holder.getView(R.id.tv_content_three);
            TextView tv_content_four = (TextView) holder.getView(R.id.tv_content_four);


            // Row views are recycled, so all four cells are blanked first; a row of an unmatched
            // type then shows only its rank.
            tv_content_one.setText("");
            tv_content_two.setText("");
            tv_content_three.setText("");
            tv_content_four.setText("");


            // The rank is the position counted from one (position 0 shows 1), so the order in
            // which rows arrive is the ranking.
            tv_content_one.setText(String.valueOf(position+1));


            if (dataInfo!=null){

                if (dataInfo instanceof VipDataBean.MemberConsumptionDtoBean){
                    VipDataBean.MemberConsumptionDtoBean memberConsumptionDtoBean= (VipDataBean.MemberConsumptionDtoBean) dataInfo;
                    tv_content_two.setText(memberConsumptionDtoBean.getCardID());
                    // An empty card ID or "0000" marks a non-member row, which shows a fixed
                    // walk-in label instead of a card name. The ID itself is still shown in the
                    // second cell.
                    if (!TextUtils.isEmpty(memberConsumptionDtoBean.getCardID())&&!memberConsumptionDtoBean.getCardID().equals("0000")){
                        tv_content_three.setText(memberConsumptionDtoBean.getCardName());
                    }else {
                        tv_content_three.setText("散客");
                    }

                    tv_content_four.setText(CommonUtils.showDouble(memberConsumptionDtoBean.getConsumeMoney(),true));
                }


                // Stored-value rows follow the same card-ID rule, with the top-up amount in the
                // last column.
                if (dataInfo instanceof VipDataBean.MemberOfTheStoredValueDtoBean){
                    VipDataBean.MemberOfTheStoredValueDtoBean memberOfTheStoredValueDtoBean= (VipDataBean.MemberOfTheStoredValueDtoBean) dataInfo;
                    tv_content_two.setText(memberOfTheStoredValueDtoBean.getCardID());
                    if (!TextUtils.isEmpty(memberOfTheStoredValueDtoBean.getCardID())&&!memberOfTheStoredValueDtoBean.getCardID().equals("0000")){
                        tv_content_three.setText(memberOfTheStoredValueDtoBean.getCardName());
                    }else {
                        tv_content_three.setText("散客");
                    }
                    tv_content_four.setText(CommonUtils.showDouble(memberOfTheStoredValueDtoBean.getTopUpMoney(),true));
                }


                // Counted-use rows show the goods code, the goods name and the total use count.
                if (dataInfo instanceof CountBean.CountGoodsSummaryDtosBean){
                    CountBean.CountGoodsSummaryDtosBean countGoodsSummaryDtosBean= (CountBean.CountGoodsSummaryDtosBean) dataInfo;
                    tv_content_two.setText(countGoodsSummaryDtosBean.getGoodsCode());
                    tv_content_three.setText(countGoodsSummaryDtosBean.getGoodsName());
                    tv_content_four.setText(CommonUtils.showDouble(countGoodsSummaryDtosBean.getTotalUseCount(),true));
                }


                // The three product row types share the code and name columns and differ only in
                // the last value: volume, sales amount or profit.
                if (dataInfo instanceof ProductBean.GoodSalesVolumesBean){
                    ProductBean.GoodSalesVolumesBean goodSalesVolumesBean= (ProductBean.GoodSalesVolumesBean) dataInfo;
                    tv_content_two.setText(goodSalesVolumesBean.getGoodsCode());
                    tv_content_three.setText(goodSalesVolumesBean.getGoodsName());
                    tv_content_four.setText(CommonUtils.showDouble(goodSalesVolumesBean.getNumber(),true));
                }


                if (dataInfo instanceof ProductBean.GoodSellsBean){
                    ProductBean.GoodSellsBean goodSellsBean= (ProductBean.GoodSellsBean) dataInfo;
                    tv_content_two.setText(goodSellsBean.getGoodsCode());
                    tv_content_three.setText(goodSellsBean.getGoodsName());
                    tv_content_four.setText(CommonUtils.showDouble(goodSellsBean.getTotalMoney(),true));
                }


                if (dataInfo instanceof ProductBean.GoodProfitsBean){
                    ProductBean.GoodProfitsBean goodProfitsBean= (ProductBean.GoodProfitsBean) dataInfo;
                    tv_content_two.setText(goodProfitsBean.getGoodsCode());
                    tv_content_three.setText(goodProfitsBean.getGoodsName());
                    tv_content_four.setText(CommonUtils.showDouble(goodProfitsBean.getProfit(),true));
                }

            }

        }
    }

}
