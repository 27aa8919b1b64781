/*
 * Holds state shared across the app behind one lazily created instance. That state covers the
 * lists of shown and listed goods, a map of permission keys, local print settings loaded from a
 * key-value cache, and the parts of the receipt being printed. The print entry points use a
 * connected Bluetooth printer first, then a built-in device printer through PrinterFactory, and
 * otherwise only log. GenernalPrint copies a PrintBean's order, details, giveaways and template
 * into fields, then runs bluetoothPrintText once per copy on a pool thread. That method walks the
 * template's logo, header and top fields, a body picked by printType, then the bottom fields,
 * footer, QR code, paper feed and cutter. productPrint and giftPrint leave totalGoodsCount in a
 * field that the calling case reads afterwards, and onlyPrintTest mirrors the receipt layout into
 * log lines.
 */
package com.lanrobex.app.data.share;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.LocalPrintParams;
import com.lanrobex.app.device.PrinterFactory;
import com.lanrobex.app.net.http.response.FuelGivenPrintBean;
import com.lanrobex.app.net.http.response.FuelPrintDataBean;
import com.lanrobex.app.net.http.response.FuelPushTickLogoBean;
import com.lanrobex.app.net.http.response.HandDutyPrintBean;
import com.lanrobex.app.net.http.response.ListGoodsBean;
import com.lanrobex.app.net.http.response.PaymentsBean;
import com.lanrobex.app.net.http.response.PointAdjustOrderBean;
import com.lanrobex.app.net.http.response.PrintBean;
import com.lanrobex.app.net.http.response.PrintHeaderBean;
import com.lanrobex.app.net.http.response.PrintTemplateBean;
import com.lanrobex.app.net.http.response.PrintTopBean;
import com.lanrobex.app.net.http.response.ResGoodDetail;
import com.lanrobex.app.net.http.response.ResOrderBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.net.http.response.TicketField;
import com.lanrobex.app.tts.control.InitConfig;
import com.lanrobex.app.tts.control.MySyntherizer;
import com.lanrobex.app.tts.util.OfflineResource;
import com.selsalor.modulebase.component.ThreadPoolManager;
import com.selsalor.modulebase.device.BluetoothPrinter;
import com.selsalor.modulebase.utils.Base64Utils;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.DrawableUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityShareData {

    /**
     * Filled on the first getmInstance call; because the constructor is private, that method is
     * the only way the shown code creates an instance.
     */
    private static ActivityShareData mInstance;
    /**
     * Stays null until the first put or get, and freeShowGoods sets it back to null, so the next
     * access starts from an empty list. putShowGoods appends an entry only when no stored entry
     * shares the incoming id.
     */
    private List<ShowGoodsBean> showGoodData=null;
    /**
     * Same lifecycle as showGoodData, but the quantity is kept through getQty/setQty and the
     * removal threshold in putListGoods differs.
     */
    private List<ListGoodsBean> listGoodData=null;
    /**
     * Working list that productPrint fills with details of goods type 4 and clears at the end of
     * its detail branch. Because it starts each pass empty, its size can be compared with the
     * detail count to tell whether every detail is of that type.
     */
    private List<ResGoodDetail> countGoodList = new ArrayList<>();   //  计次商品 列表
    /**
     * putInMap only ever stores true, so the shown code has two states for a key: present with
     * true, or absent.
     */
    private Map<String,Boolean> mapPermission= new HashMap<>();
    /**
     * Read by GenernalPrint for jobs that are not reprints. getLocalPrintParams sets it from the
     * cache, and saveParams and setLocalPrint set it from their argument.
     */
    private boolean  isLocalPrint =false;                           //  本地打印的总开关
    /**
     * Remains null until getLocalPrintParams runs. While it is null, GenernalPrint prints no
     * automatic copies because the count stays 0, the feed lines fall back to their defaults, and
     * bluetoothPrintText still sends the cutter sequence.
     */
    private LocalPrintParams params =null;                          //  本地打印的参数
    /**
     * Stored and returned exactly as given; no other method in this class reads it.
     */
    private FuelPushTickLogoBean imgdata ;

    /**
     * speak calls setParams and speak on this object, so it has to be set before speak runs past
     * its readiness check.
     */
    protected MySyntherizer synthesizer;
    private  Handler mainHandler;
    /**
     * Readiness flag for speech. It is false until handleMsg receives what 100, and speak returns
     * early while it is false.
     */
    private  boolean itialTts =false;
    /**
     * Only written to the log by getInitConfig.
     */
    protected String sn;
    /**
     * Passed into the InitConfig built by getInitConfig; the default is online synthesis.
     */
    protected TtsMode ttsMode = TtsMode.ONLINE;
    /**
     * Voice type that getParams hands to createOfflineResource.
     */
    protected String offlineVoice = "F";

    /**
     * Receipt parts for the current GenernalPrint call. They are cleared and refilled on every
     * call, and the background job reads its own local copies, so a second call does not change a
     * job that is already printing.
     */
    private ResOrderBean receiveOrderBean = null;
    private List<ResGoodDetail> receiveDetails = null;
    private List<FuelGivenPrintBean> receiveOilGivenList = null;
    private PrintTemplateBean receivePrintTemplate = null;

    /**
     * Private so that instances come only from getmInstance.
     */
    private ActivityShareData()
    {

    }

    /**
     * Double-checked lazy creation. Once the instance exists, the outer test skips the lock. The
     * inner test, run under the class lock, stops two threads that both saw null from each
     * building an object.
     */
    public static ActivityShareData getmInstance()
    {
        if(mInstance == null)
        {
            synchronized (ActivityShareData.class)
            {
                if(mInstance == null)
                {
                    mInstance = new ActivityShareData();
                }
            }
        }
        return mInstance;
    }




    /**
     * 数量进行同步累加
     */

    public void putShowGoods(ShowGoodsBean good  ,boolean isSelf)
    {
        // Matches the incoming good against stored entries by getId. With isSelf true a match
        // gains one unit; with isSelf false a match at quantity 1 is removed and a higher quantity
        // loses one unit. If the stored entry is the very object passed in, its quantity is left
        // unchanged. With no match the good is appended whatever isSelf says. Example: id A stored
        // at 3, a different object for A with isSelf false leaves 2; repeat twice more and the
        // entry is gone.
        boolean isHave=false;

        // Creating the list here lets a put follow freeShowGoods without the caller calling
        // getShowGoods first.
        if(  showGoodData ==null)
        {
            showGoodData  = new ArrayList<>();
        }
        int size = showGoodData.size();
        for(int i=0;i<size;i++)
        {
            ShowGoodsBean goods  = showGoodData.get(i);
            if(goods.getId().equals(good.getId()))
            {
                if(isSelf)
                {
                    if(goods != good)
                    {
                        goods.setCurrentQuantity(goods.getCurrentQuantity() + 1);
                    }
                }
                else
                {
                    if(goods.getCurrentQuantity() == 1)
                    {
                        // Removing at index i is only sound because the break below ends the loop
                        // straight away; if the loop kept going it would skip the next element and
                        // run past the shortened size.
                        showGoodData.remove(i);
                    }
                    else
                    {
                        if(goods != good)
                        {
                            goods.setCurrentQuantity(goods.getCurrentQuantity() -1 );
                        }
                    }
                }
                // Marks the good as handled, even when its entry was just removed, so the append
                // below does not add it back.
                isHave=true;
                break;
            }
        }

        if(!isHave)
        {
            showGoodData.add(good);
        }

    }




    public void putListGoods( ListGoodsBean good ,boolean isSelf)
    {
        // Same merge as putShowGoods but on getQty, with a different removal rule: an entry is
        // dropped only when its quantity is already 0 on a decrement. So a different object for an
        // id stored at 1 first brings it to 0, and a second decrement removes it.
        boolean isHave=false;

        if(  listGoodData ==null)
        {
            listGoodData  = new ArrayList<>();
        }
        int size = listGoodData.size();
        for(int i=0;i<size;i++)
        {
            ListGoodsBean goods  = listGoodData.get(i);

            if(goods.getId().equals(good.getId()))
            {
                if(isSelf)
                {
                    if(goods != good)
                    {
                        goods.setQty(goods.getQty()+1);
                    }
                }
                else
                {
                    if(goods.getQty() == 0)
                    {
                        listGoodData.remove(i);
                    }
                    else
                    {
                        if(goods != good)
                        {
                            goods.setQty(goods.getQty() - 1);
                        }
                    }
                }
                isHave=true;
                break;
            }
        }

        if(!isHave)
        {
            listGoodData.add(good);
        }
    }


    /**
     * Returns the live list rather than a copy, so changes made by callers change the shared
     * state. It never returns null.
     */
    public List<ShowGoodsBean> getShowGoods()
    {
        if(showGoodData ==null)
        {
            showGoodData  = new ArrayList<>();
        }
        return  showGoodData;
    }


    /**
     * Returns the live list, creating it empty if needed, so it never returns null.
     */
    public List<ListGoodsBean> getListGoods()
    {
        if(listGoodData ==null)
        {
            listGoodData  = new ArrayList<>();
        }
        return  listGoodData;
    }

    /**
     * Drops the whole list; the next put or get builds a fresh empty one.
     */
    public void freeShowGoods()
    {
        showGoodData = null;
    }

    public void freeListGoods()
    {
        listGoodData =null;
    }



    //   MAP  放值

    public void putInMap(String key  )
    {
        // Storing the same key twice leaves a single entry set to true.
        if(mapPermission!=null)
        {
            mapPermission.put(key,true);
        }
    }


    /**
     * Returns the live map; clearPermission empties this same object.
     */
    public Map<String,Boolean> getMapPermission()
    {
        return mapPermission;
    }


    public void clearPermission()
    {
        if(mapPermission!=null)
        {
            mapPermission.clear();
        }
    }


    /**
     * Loads the print settings cached under the key "localprint". If nothing is cached it builds
     * defaults (one copy, switch on, interval 1, size 0, one feed line, no cutter, speech "无",
     * empty device) without writing them back, so the cache stays empty until saveParams runs.
     * Despite its name it returns nothing: its results are params and the isLocalPrint field.
     */
    public void getLocalPrintParams()
    {
        params = MMKVCacheUtil.getObject("localprint",LocalPrintParams.class);
        if(params ==null)
        {
            params = new LocalPrintParams();
            params.setPrintNum(1);
            params.setLocalPrint(true);
            params.setPrintInterval(1);
            params.setPrintSize(0);
            params.setPaperFeedLines(1);
            params.setCutter(false);
            params.setSpeech("无");
            params.setLocalPrintDevice("");

            // With no cached settings, local printing counts as switched on.
            isLocalPrint =true;
        }
        else
        {
             isLocalPrint = params.isLocalPrint();                // 只用取总开关的状态就行
        }
    }


    public void  saveParams(LocalPrintParams param)
    {
       // Reloading first makes params non-null, so the copy below never writes into null. The
       // values from param then replace the cached ones field by field, and the merged object is
       // written back under the same key. param must not be null.
       getLocalPrintParams();
       // Updates the in-memory switch straight away, so isLocalPrint reflects the save without
       // another load.
       isLocalPrint =  param.isLocalPrint();

      //     对 原 params 进行赋值
       params.setLocalPrint(param.isLocalPrint());
       params.setPrintNum(param.getPrintNum());
       params.setPrintSize(param.getPrintSize());
       params.setPrintInterval(param.getPrintInterval());
       params.setCutter(param.isCutter());
       params.setSpeech(param.getSpeech());
       params.setLocalPrintDevice(param.getLocalPrintDevice());
       params.setPaperFeedLines(param.getPaperFeedLines());

       // After this write, the next getLocalPrintParams returns these values instead of the
       // defaults.
       MMKVCacheUtil.put("localprint",params);
    }



    public boolean isLocalPrint()
    {  return  isLocalPrint  ;  }

    /**
     * Changes only the in-memory switch. A later getLocalPrintParams or saveParams overwrites it
     * from the cache or from the settings passed in.
     */
    public void setLocalPrint(boolean param)
    {
         isLocalPrint =param ;
    }


    public FuelPushTickLogoBean getImgdata() {
        return imgdata;
    }

    public void setImgdata(FuelPushTickLogoBean bean) {
        this.imgdata = bean;
    }


    /**
     * Log-mirror counterparts of countGoodList, isSanke and totalGoodsCount. They are written only
     * by onlyPrintTest and productPrintTest, so a log run does not touch the fields the printer
     * path reads.
     */
    private List<ResGoodDetail> logCountGoodList = new ArrayList<>();
    private boolean  logTestIsSanke =false;
    private double   logTestTotalGoodsCount =0;

    /**
     * Logs the tag plus the formatted value only when the value is positive, so zero discounts and
     * negative real-pay results produce no line. Points pass false to CommonUtils.showDouble and
     * money passes true, the same split used by amountPrintPointStr and amountPrintStr.
     */
    private void amountPrintLog(String tag, double dou, boolean ispoint)
    {
        if (dou <= 0) {
            return;
        }
        // Catches formatting errors so one bad amount does not stop the rest of the logged
        // receipt.
        try {

            if (ispoint) {
                LogUtils.v(tag + CommonUtils.showDouble(dou, false));
            } else {
                LogUtils.v(tag + CommonUtils.showDouble(dou, true));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 内容测试
     */
    private void onlyPrintTest(ResOrderBean receiveOrderBean, PointAdjustOrderBean receivePointOrder, List<ResGoodDetail> receiveDetails,
                               List<FuelGivenPrintBean> receiveOilGivenList,
                               PrintTemplateBean receivePrintTemplate, int printType) {

        /** header**/

        if(  receivePrintTemplate!=null && receivePrintTemplate.getHeader()!=null && receivePrintTemplate.getHeader().size()>0)
        {
            // Logs the header part of the mirrored receipt. Unlike bluetoothPrintText, this path
            // ignores the template's enable flags and logs every non-empty header value, indented.
            for (int i=0;i< receivePrintTemplate.getHeader().size() ;i++)
            {
                if( !TextUtils.isEmpty(receivePrintTemplate.getHeader().get(i).getValue()))
                {
                    LogUtils.v("    " + receivePrintTemplate.getHeader().get(i).getValue()  );
                }
            }
        }


        /** top  头部信息**/

        logTestIsSanke   = false;
        // The flag was reset just above, so only a CardID seen in this call can hide the points
        // lines that the cases below test for.
        if( receivePrintTemplate!=null && receivePrintTemplate.getTop() !=null && receivePrintTemplate.getTop().size()>0)
        {
            LogUtils.v( "- - - - - - - - - - - - - - - - ");

            // For printType 4 the hand code is logged at the start of the top section; the printer
            // path prints it at the start of the body instead.
            if(printType == 4)
            {
                LogUtils.v("手牌号：" + receiveOrderBean.getHandCode());
            }

            for(int i=0;i<receivePrintTemplate.getTop().size();i++)
            {
                String  key = receivePrintTemplate.getTop().get(i).getKey();
                String name = receivePrintTemplate.getTop().get(i).getName();
                String value = receivePrintTemplate.getTop().get(i).getValue();
                // A top field keyed CardID with an empty value or "0000" sets logTestIsSanke,
                // which suppresses the points lines further down.
                if(!TextUtils.isEmpty(key))
                {
                    if(key.equals("CardID"))
                    {
                        if(TextUtils.isEmpty(value))
                        {
                            logTestIsSanke = true;
                        }
                        else
                        {
                            if(value.equals("0000"))
                            {
                                logTestIsSanke =true;
                            }
                        }
                    }
                }
                // Every non-empty top value is logged as name：value, whatever its key.
                if(!TextUtils.isEmpty(value)) {
                    LogUtils.v(name+"："+value);
                }
            }
        }

        // printType picks the body. Each case mirrors the case with the same number in
        // bluetoothPrintText, and any other value logs no body at all.
        switch (printType)
        {
            case 0:
                if(receiveOrderBean!=null) {

                    LogUtils.v( "- - - - - - - - - - - - - - - - ");
                    amountPrintLog("订单总额：",receiveOrderBean.getTotalMoney(),false);                                                                             // 订单总额
                    // The discount line is the total minus the discounted money; 120 - 100 logs
                    // 20. When the two are equal the difference is 0 and amountPrintLog skips the
                    // line.
                    amountPrintLog("折扣优惠：",receiveOrderBean.getTotalMoney() - receiveOrderBean.getDiscountMoney(),false) ;                                    // 折扣优惠
                    amountPrintLog("整单优惠：",receiveOrderBean.getSingleAmount(),false);                                                           //整单优惠
                    amountPrintLog("抹零优惠：",receiveOrderBean.getZeroAmount(),false);                                                             //  抹零优惠
                    amountPrintLog("活动优惠：",receiveOrderBean.getActivityAmount(),false);                                                         //  活动优惠
                    amountPrintLog("优惠券优惠：",receiveOrderBean.getCouponAmount(),false);                                                        //  优惠券

                    // Real pay is the discounted money less SingleAmount, ZeroAmount,
                    // ActivityAmount and CouponAmount. Example: discounted 100, single 5, zero
                    // 0.5, activity 10 and coupon 4.5 give 80.
                    double realpay = receiveOrderBean.getDiscountMoney() - receiveOrderBean.getSingleAmount() - receiveOrderBean.getZeroAmount()
                            - receiveOrderBean.getActivityAmount() - receiveOrderBean.getCouponAmount();
                    amountPrintLog("实付金额：",realpay,false);                                                   //  实付金额

                    List<PaymentsBean> lists = receiveOrderBean.getPayments();
                    if(lists!=null && lists.size()>0)
                    {
                        for(PaymentsBean pay : lists)
                        {
                            // Payments of zero or less are left out of the log.
                            if(pay.getPayAmount() >0) {
                                LogUtils.v(        pay.getPaymentName() + "支付："+CommonUtils.showDouble(pay.getPayAmount(), true) );
                            }
                        }
                    }

                    /**   积分  **/
                    if(!logTestIsSanke)
                    {
                        amountPrintLog("获得积分：",receiveOrderBean.getTotalPoint(),true);      //  获得积分
                    }

                }
                break;


            case 7:
            case 100:

                if(receiveOrderBean!=null && receiveDetails!=null && receiveDetails.size()>0)
                {
                    // Describes only the first detail of the order; any further details are not
                    // shown in this case.
                    ResGoodDetail  good  = receiveDetails.get(0);
                    if(good!=null)
                    {
                        LogUtils.v( "- - - - - - - - - - - - - - - - ");

                        if(!TextUtils.isEmpty(good.getActivityInfo())) {                //  今日活动
                            String  active = good.getActivityInfo();

                            // Replaces the cubic-metre symbol with its Chinese wording before
                            // logging.
                            if(good.getActivityInfo().contains("m³"))
                            {
                                active = good.getActivityInfo().replace("m³","立方米");
                            }

                            LogUtils.v("今日活动："+active);
                        }
                        LogUtils.v("油枪：" + good.getOilGunNum());                       // 油枪
                        LogUtils.v("油品：" + good.getGoodsName());                     //  商品名称

                        LogUtils.v("单价：" + good.getPrice()+"/"+good.getMeasureUnit());                    //  商品单价
                        // Compares prices as exact doubles, so any difference, however small, adds
                        // the discounted-price line.
                        if(good.getPrice() != good.getDiscountPrice())
                        {
                            /** 判断是否相等 相当于是否有折扣**/
                            LogUtils.v(  "折后单价："+ good.getDiscountPrice()+"/"+good.getMeasureUnit());
                        }

                        LogUtils.v("数量：" + receiveOrderBean.getTotalNum()+good.getMeasureUnit());                    //  数量

                        LogUtils.v( "- - - - - - - - - - - - - - - - ");

                        amountPrintLog("订单总额：",receiveOrderBean.getTotalMoney(),false);                                                                             // 订单总额
                        amountPrintLog("折扣优惠：",receiveOrderBean.getTotalMoney() - receiveOrderBean.getDiscountMoney(),false) ;                                    // 折扣优惠
                        amountPrintLog("整单优惠：",receiveOrderBean.getSingleAmount(),false);                                                           //整单优惠
                        amountPrintLog("抹零优惠：",receiveOrderBean.getZeroAmount(),false);                                                             //  抹零优惠
                        amountPrintLog("活动优惠：",receiveOrderBean.getActivityAmount(),false);                                                         //  活动优惠
                        amountPrintLog("优惠券优惠：",receiveOrderBean.getCouponAmount(),false);                                                        //  优惠券

                        // Same real-pay formula as case 0, written with the four reductions added
                        // up first.
                        double realpay = receiveOrderBean.getDiscountMoney() - (receiveOrderBean.getSingleAmount() + receiveOrderBean.getZeroAmount()
                                + receiveOrderBean.getActivityAmount() + receiveOrderBean.getCouponAmount());
                        amountPrintLog("实付金额：",realpay,false);                                                   //  实付金额

                        List<PaymentsBean> lists = receiveOrderBean.getPayments();
                        if(lists!=null && lists.size()>0)
                        {
                            for(PaymentsBean pay : lists)
                            {
                               if(pay.getPayAmount()>0)
                               {
                                   LogUtils.v(  pay.getPaymentName() + "支付："+CommonUtils.showDouble(pay.getPayAmount(), true) );
                               }
                            }
                        }

                        if(!logTestIsSanke)
                        {
                            amountPrintLog("获得积分：",receiveOrderBean.getTotalPoint(),true);                                                                     //  获得积分
                        }
                    }
                }

                 // Sits outside the order check above, so giveaways are logged even when the order
                 // or the details are missing.
                 if(receiveOilGivenList!=null && receiveOilGivenList.size() >0)
                 {
                     LogUtils.v( "- - - - - - - - - - - - - - - - ");
                     LogUtils.v("赠品名称       数量");

                     for(int i=0;i<receiveOilGivenList.size();i++)
                     {
                         FuelGivenPrintBean  oilGiven = receiveOilGivenList.get(i);
                         String type="";
                         // Type 2 gets the service tag and every other type the ordinary tag.
                         if(oilGiven.getGoodsType()==2)
                         {
                             type="(服务)";
                         }
                         else
                         {
                             type="(普通)";
                         }
                         LogUtils.v(  oilGiven.getGoodsName()+type );    //  赠品名称
                         // The quantity line is 15 blank columns followed by the giveaway count,
                         // left-justified in 12.
                         LogUtils.v(  String.format("%1$-15s", "")+
                                 String.format("%1$-12s", CommonUtils.showDouble(oilGiven.getGiveawayNum(),true)));
                     }
                 }
                break;


            case 2:
                if(receiveOrderBean!=null) {

                    LogUtils.v( "- - - - - - - - - - - - - - - - ");
                    amountPrintLog("充值金额：",receiveOrderBean.getTotalMoney(),false  );                                                                            // 充值金额
                    amountPrintLog("赠送金额：",receiveOrderBean.getGiveMoney(),false  );                                                                            // 赠送金额

                    // The credited amount is the recharge plus the gift: 500 recharged with 50
                    // given logs 550.
                    amountPrintLog( "到账金额：" ,
                            receiveOrderBean.getTotalMoney() +
                                    receiveOrderBean.getGiveMoney(),false  );                                                                               // 到账金额

                    List<PaymentsBean> lists = receiveOrderBean.getPayments();
                    if(lists!=null && lists.size()>0)
                    {
                        for(PaymentsBean pay : lists)
                        {
                            if(pay.getPayAmount()>0) {
                                LogUtils.v(pay.getPaymentName() + "支付："+ CommonUtils.showDouble(pay.getPayAmount(), true) );
                            }
                        }
                    }

                    if(!logTestIsSanke)
                    {
                        // Recharge receipts report GivePoint rather than TotalPoint.
                        amountPrintLog("获得积分：",receiveOrderBean.getGivePoint(),true);                         //  赠送积分
                    }

                }
                break;

            case 3:
                // productPrintTest must run first: it resets and refills logTestTotalGoodsCount,
                // which the count line below reads.
                productPrintTest(printType,receiveDetails,null);

                if(receiveOrderBean!=null) {

                    LogUtils.v( "- - - - - - - - - - - - - - - - ");

                    if(logTestTotalGoodsCount>0) {
                        LogUtils.v("充次数量：" +  CommonUtils.showDouble(logTestTotalGoodsCount,true) );                     // 充次数量
                    }
                    amountPrintLog("订单总额：",receiveOrderBean.getTotalMoney(),false);                                                                             // 订单总额
                    amountPrintLog("折扣优惠：",receiveOrderBean.getTotalMoney() - receiveOrderBean.getDiscountMoney(),false) ;                                    // 折扣优惠
                    amountPrintLog("整单优惠：",receiveOrderBean.getSingleAmount(),false);                                                           //整单优惠
                    amountPrintLog("抹零优惠：",receiveOrderBean.getZeroAmount(),false);                                                             //  抹零优惠
                    amountPrintLog("优惠券优惠：",receiveOrderBean.getCouponAmount(),false);                                                        //  优惠券

                    // In this case the activity amount is neither logged nor subtracted.
                    // Discounted 100, single 5, zero 0.5 and coupon 4.5 give 90.
                    double realpay = receiveOrderBean.getDiscountMoney() - receiveOrderBean.getSingleAmount() - receiveOrderBean.getZeroAmount()
                           - receiveOrderBean.getCouponAmount();
                    amountPrintLog("实付金额：",realpay,false);                                                   //  实付金额

                    List<PaymentsBean> lists = receiveOrderBean.getPayments();
                    if(lists!=null && lists.size()>0)
                    {
                        for(PaymentsBean pay : lists)
                        {
                            if(pay.getPayAmount()>0) {
                                LogUtils.v(  pay.getPaymentName() + "支付：" +  CommonUtils.showDouble(pay.getPayAmount(), true) );
                            }
                        }
                    }

                    if(!logTestIsSanke)
                    {
                        amountPrintLog( "获得积分：" ,
                               receiveOrderBean.getTotalPoint(),true);                                                   //  获得积分
                    }
                }
                break;


            case 4:
                // 餐饮
                productPrintTest(printType,receiveDetails,null);

                if(receiveOrderBean!=null) {

                    LogUtils.v( "- - - - - - - - - - - - - - - - ");

                    if(logTestTotalGoodsCount>0) {
                        LogUtils.v( "商品总数：" + CommonUtils.showDouble(logTestTotalGoodsCount,true) );
                    }

                    // Catering receipts log only the amount due, which is taken from
                    // DiscountMoney.
                    amountPrintLog("应付金额：",receiveOrderBean.getDiscountMoney(),false);                                                               //  应付金额

                }
                break;

            case 5:
                // 兑换
                productPrintTest(printType,receiveDetails,null);

                if(receiveOrderBean!=null) {

                    LogUtils.v( "- - - - - - - - - - - - - - - - ");

                    if(logTestTotalGoodsCount>0) {
                        LogUtils.v("兑换数量：" +  CommonUtils.showDouble( logTestTotalGoodsCount,true));                  // 兑换数量
                    }

                    // The deducted points are taken from TotalMoney and logged as the raw number,
                    // without showDouble.
                    LogUtils.v( "扣除积分：" + receiveOrderBean.getTotalMoney()  );           // 扣除积分
                }
                break;

            case 6:
                // 积分调整
                productPrintTest(printType,null,receivePointOrder);
                break;

            case 10:
                // 场地
                if(receiveDetails!=null && receiveDetails.size()>0)
                {
                    for(int i=0;i<receiveDetails.size();i++)
                    {

                        ResGoodDetail good = receiveDetails.get(i);

                        // Null venue entries are skipped without printing a separator.
                        if(good==null)
                        {
                            continue;
                        }

                        LogUtils.v( "- - - - - - - - - - - - - - - - ");
                        LogUtils.v( "场地：" + good.getVenueName()   );                                                     //  场地
                        // Start and end times are longs converted to text by
                        // DateUtils.getTimeByLong.
                        LogUtils.v( "开始时间：" +  DateUtils.getTimeByLong(good.getStartTime())   );
                        LogUtils.v( "结束时间：" + DateUtils.getTimeByLong(good.getEndTime()) );

                        if(!TextUtils.isEmpty(good.getTimeLength()))
                        {
                            LogUtils.v(   "限时时长：" + good.getTimeLength());
                             // An IsPay value of 1 appends the paid marker to the timed charge.
                             if(good.getIsPay() == 1) {
                                 LogUtils.v( "限时收费：" +  CommonUtils.showDouble(good.getTotalMoney(), true)+"(已支付)"    );
                             }
                             else
                             {
                                 LogUtils.v( "限时收费：" +  CommonUtils.showDouble(good.getTotalMoney(), true)    );
                             }

                        }
                        if(!TextUtils.isEmpty(good.getOutTimeLength()))
                        {
                            LogUtils.v( "超时时长：" + good.getOutTimeLength());
                            // OutTotalMoney arrives as a string. A NumberFormatException falls
                            // back to 0.00, so the overtime line is still logged.
                            try
                            {
                                LogUtils.v(   "超时收费：" +  CommonUtils.showDouble(Double.parseDouble(good.getOutTotalMoney()),true)  );
                            }
                            catch (NumberFormatException e)
                            {
                                LogUtils.v(   "超时收费：" + "0.00"  );
                            }
                        }

                        LogUtils.v( "总时长：" + good.getTotalTimeLength() );

                        LogUtils.v( "金额小计：" + CommonUtils.showDouble(good.getSumTotalMoney(),true)    );


                        // The charge items under each venue are listed, and their totals are added
                        // up in tag for the closing line.
                        if(good.getDetails()!=null && good.getDetails().size()>0)
                        {
                            String rest="";
                            String type="";
                            double tag = 0;

                            LogUtils.v( "- - - - - - - - - - - - - - - - ");

                            for(int j=0;j<good.getDetails().size();j++)
                            {
                                ResGoodDetail.DetailsBean detail = good.getDetails().get(j);
                                if(detail==null)
                                {
                                    continue;
                                }

                                String name =detail.getGoodsName();

                                // rest is the middle column. Timed items (type 3) show their
                                // charging duration. Limited items show the number, as a decimal
                                // when weighable and truncated to an integer otherwise, so 2.0
                                // gives "2.0" or "2". Unlimited items show "不限次".
                                if(detail.getGoodsType() ==3)
                                {
                                    rest = detail.getChargingDuration();
                                }
                                else
                                {
                                    if(detail.getIsLimit() ==1)
                                    {
                                        if(detail.getIsWeighable() ==1)
                                        {
                                            rest = Double.toString(detail.getNumber()  );
                                        }
                                        else
                                        {
                                            rest = Integer.toString((int)detail.getNumber()  );
                                        }
                                    }
                                    else
                                    {
                                        rest="不限次";
                                    }
                                }

                                switch (detail.getGoodsType())
                                {

                                    // Only ordinary goods (type 1) get the spec in brackets after
                                    // the name and the unit after the quantity; other known types
                                    // get a suffix tag instead.
                                    case 1:                                //普通
                                        type = "";
                                        String spec = detail.getSpecsName();                    //  规格
                                        String unit=  detail.getMeasureUnit();                  //   计量单位
                                        if(spec!=null && spec.length()>0)
                                        {
                                            name+= "("+spec+")";
                                        }
                                        if(unit!=null && unit.length()>0)
                                        {
                                            rest+=unit;
                                        }
                                        break;
                                    case 2:
                                        type = "(服务)";
                                        break;
                                    case 3:
                                        type = "(计时)";
                                        break;
                                    case 4:
                                        type = "(计次)";
                                        break;
                                    case 5:
                                        type = "(套餐)";
                                        break;
                                    default:
                                        type ="";
                                        break;
                                }

                                name += type;

                                LogUtils.v( name );
                                // Columns: the discounted price padded to 11, then rest padded to
                                // 9 minus CommonUtils.chineseNum(rest), then the line total.
                                // Taking chineseNum off the width keeps the amount column aligned;
                                // if it returns 2, rest is padded to 7.
                                LogUtils.v( String.format("%1$-11s", CommonUtils.showDouble(detail.getDiscountPrice(),true)) + // 折后单价
                                        String.format("%1$-" + (9-CommonUtils.chineseNum(rest)) +"s", rest )+ //   数量 或者 时长 或者 次数
                                        CommonUtils.showDouble(detail.getTotalMoney(),true) );   //  金额

                                tag+= detail.getTotalMoney();
                            }

                            //  拼接收费项目的 金额
                            LogUtils.v( "- - - - - - - - - - - - - - - - ");
                            // The grand total is the venue subtotal plus the item totals: 60 with
                            // items of 15 and 5 logs 80.
                            LogUtils.v( "合计："  +  CommonUtils.showDouble(good.getSumTotalMoney() + tag  ,true)   ) ;
                        }
                    }

                    if(receiveOrderBean!=null) {

                        LogUtils.v( "- - - - - - - - - - - - - - - - ");
                        amountPrintLog("订单总额：",receiveOrderBean.getTotalMoney(),false);                                                                             // 订单总额
                        amountPrintLog("折扣优惠：",receiveOrderBean.getTotalMoney() - receiveOrderBean.getDiscountMoney(),false) ;                                    // 折扣优惠
                        amountPrintLog("整单优惠：",receiveOrderBean.getSingleAmount(),false);                                                           //整单优惠
                        amountPrintLog("抹零优惠：",receiveOrderBean.getZeroAmount(),false);                                                             //  抹零优惠
                        amountPrintLog("活动优惠：",receiveOrderBean.getActivityAmount(),false);                                                         //  活动优惠
                        amountPrintLog("优惠券优惠：",receiveOrderBean.getCouponAmount(),false);                                                        //  优惠券

                        double realpay = receiveOrderBean.getDiscountMoney() - receiveOrderBean.getSingleAmount() - receiveOrderBean.getZeroAmount()
                                - receiveOrderBean.getActivityAmount() - receiveOrderBean.getCouponAmount();
                        amountPrintLog("实付金额：",realpay,false);                                                   //  实付金额

                        List<PaymentsBean> lists = receiveOrderBean.getPayments();

                        if(lists!=null && lists.size()>0)
                        {
                            for(PaymentsBean pay : lists)
                            {
                                if(pay.getPayAmount() >0) {
                                    LogUtils.v(pay.getPaymentName() + "支付："+ CommonUtils.showDouble(pay.getPayAmount(), true));
                                }
                            }
                        }

                        /**   积分  **/
                        if(!logTestIsSanke)
                        {
                            amountPrintLog("获得积分：",receiveOrderBean.getTotalPoint(),true);      //  获得积分
                        }

                    }
                }
                break;

            case 101:
                // The count-deduction receipt reads only the first detail.
                if(receiveDetails!=null && receiveDetails.size()>0)
                {
                    LogUtils.v("- - - - - - - - - - - - - - - - ");
                    ResGoodDetail detail = receiveDetails.get(0);
                    LogUtils.v("计次项目：" +  detail.getGoodsName()   );  //  计次商品名

                    // Counts are truncated to int for display, so 2.7 logs 2.
                    LogUtils.v("扣次数量：" + (int) detail.getNumber()  );  //  次数数量

                    if(detail.getIsLimit()==1) {
                        LogUtils.v(  "剩余次数：" + (int)detail.getOverCount());  //  剩余次数
                    }
                    else
                    {
                        LogUtils.v(  "不限次");
                    }

                    String end = "";
                    // A PassDate above 0 is shown as its digits. With at least 8 digits it is
                    // split 4-2-rest, so 12345678 becomes 1234-56-78. Shorter values are shown
                    // unsplit, and 0 or below shows permanent validity.
                    if(detail.getPassDate()>0) {
                        /** 过期时间**/
                        end = detail.getPassDate() +"";
                        if(end.length()>=8)
                        {
                            end = end.substring(0,4)+"-"+end.substring(4,6)+"-"+end.substring(6);
                        }
                    }
                    else
                    {
                        end ="永久有效";
                    }

                    LogUtils.v(  "过期时间："+end );
                }

                break;
            case 102:
                if(receiveOrderBean!=null) {

                    LogUtils.v( "- - - - - - - - - - - - - - - - ");

                    // Both the consumption line and the balance-payment line show DiscountMoney.
                    LogUtils.v( "消费金额：" +  CommonUtils.showDouble(receiveOrderBean.getDiscountMoney(),true)  );

                    LogUtils.v("余额支付：" +  CommonUtils.showDouble(receiveOrderBean.getDiscountMoney(),true) );

                    if(!logTestIsSanke)
                    {
                        amountPrintLog("获得积分：",receiveOrderBean.getTotalPoint(),true);       // 获得积分
                    }

                }
                break;

            case 103:
                if(receiveOrderBean!=null) {

                    LogUtils.v( "- - - - - - - - - - - - - - - - ");
                    // For this type, real pay comes from CardMoney rather than from a formula.
                    amountPrintLog("实付金额：",receiveOrderBean.getCardMoney(),false );
                    // 实付金额

                    List<PaymentsBean> lists = receiveOrderBean.getPayments();
                    if(lists!=null && lists.size()>0)
                    {
                        for(PaymentsBean pay : lists)
                        {
                            if(pay.getPayAmount()>0) {
                                LogUtils.v(pay.getPaymentName() + "支付：" +  CommonUtils.showDouble(pay.getPayAmount(), true) );
                            }
                        }
                    }

                }
                break;

            case 1:
            case 104:
                // Ordinary goods (1) and type 104 share the product table and the full block of
                // amounts.
                productPrintTest(printType,receiveDetails,null);

                if(receiveOrderBean!=null) {

                    LogUtils.v( "- - - - - - - - - - - - - - - - ");

                    if(logTestTotalGoodsCount>0) {
                        LogUtils.v("商品总数："+ CommonUtils.showDouble(logTestTotalGoodsCount,true) );
                    }

                    amountPrintLog("订单总额：",receiveOrderBean.getTotalMoney(),false);                                                                             // 订单总额
                    amountPrintLog("折扣优惠：",receiveOrderBean.getTotalMoney() - receiveOrderBean.getDiscountMoney(),false) ;                                    // 折扣优惠
                    amountPrintLog("整单优惠：",receiveOrderBean.getSingleAmount(),false);                                                           //整单优惠
                    amountPrintLog("抹零优惠：",receiveOrderBean.getZeroAmount(),false);                                                             //  抹零优惠
                    amountPrintLog("活动优惠：",receiveOrderBean.getActivityAmount(),false);                                                         //  活动优惠
                    amountPrintLog("优惠券优惠：",receiveOrderBean.getCouponAmount(),false);                                                        //  优惠券

                    double realpay = receiveOrderBean.getDiscountMoney() - receiveOrderBean.getSingleAmount() - receiveOrderBean.getZeroAmount()
                            - receiveOrderBean.getActivityAmount() - receiveOrderBean.getCouponAmount();
                    amountPrintLog("实付金额：",realpay,false);                                                   //  实付金额

                    List<PaymentsBean> lists = receiveOrderBean.getPayments();
                    if(lists!=null && lists.size()>0)
                    {
                        for(PaymentsBean pay : lists)
                        {
                            if(pay.getPayAmount()>0) {
                                LogUtils.v(  pay.getPaymentName() + "支付："+ CommonUtils.showDouble(pay.getPayAmount(), true) );
                            }
                        }
                    }

                    /**   积分  **/
                    if(!logTestIsSanke)
                    {
                        amountPrintLog("获得积分：",receiveOrderBean.getTotalPoint(),true);      //  获得积分
                    }

                }

                break;

            default:
                break;
        }

        /**  bottom  底部**/

        if( receivePrintTemplate.getBottom() !=null && receivePrintTemplate.getBottom().size()>0)
        {
            LogUtils.v( "- - - - - - - - - - - - - - - - ");
            // Bottom fields are logged as name：value whenever the value is non-empty; enable flags
            // are not consulted.
            for(int i=0;i<receivePrintTemplate.getBottom().size();i++)
            {
                if(!TextUtils.isEmpty(receivePrintTemplate.getBottom().get(i).getValue())) {
                    LogUtils.v(receivePrintTemplate.getBottom().get(i).getName()+"："+receivePrintTemplate.getBottom().get(i).getValue());
                }

            }
        }


        /** footer  页脚**/

        if( receivePrintTemplate.getFooter()!=null && !TextUtils.isEmpty(receivePrintTemplate.getFooter().getValue())   )
        {
            LogUtils.v("        " + receivePrintTemplate.getFooter().getValue()  );
        }


        /**   二维码  **/

        if(receivePrintTemplate.getQrcode()!=null)
        {
            // Only reports whether a QR value exists; nothing is decoded in the log path.
            if(!TextUtils.isEmpty(receivePrintTemplate.getQrcode().getValue()))
            {
                LogUtils.v( " 有二维码  ");
            }
            else
            {
                LogUtils.d( " 没有二维码 ");
            }
        }

    }


    /**
     *  专门用来 log打印的
     * @param printType   页面展示的类型区别
     */
    private void productPrintTest(int printType , List<ResGoodDetail> goods, PointAdjustOrderBean pointOrder)
    {

        // Reset before summing, so a call with null or empty goods leaves the count at 0 instead
        // of the previous receipt's total.
        logTestTotalGoodsCount = 0 ;

        if(goods!=null && goods.size()>0  )
        {
            boolean isWeightingBack=false;                                                               //  是否有计时 商品

            for(ResGoodDetail detaills :  goods)
            {
                // Every detail adds to the total, including count-type (4) items that are listed
                // separately: numbers 2, 1.5 and 1 give 4.5.
                logTestTotalGoodsCount   +=   detaills.getNumber();
                if(detaills.getGoodsType() ==4)
                    logCountGoodList.add(detaills);

                if(detaills.getGoodsType() ==3)
                    isWeightingBack =true;
            }

            // logCountGoodList is empty on entry because it is cleared at the end of every pass.
            // Equal sizes therefore mean every detail is type 4, and the product table is skipped.
            if(logCountGoodList.size() == goods.size())
            {
                //  只有计次 项目时  直接 不打印上面的商品展示项
            }
            else
            {
                LogUtils.v( "- - - - - - - - - - - - - - - - ");
                // Exchange receipts (type 5) get the gift header. Other receipts get the duration
                // header when any timed (type 3) item is present.
                if(printType == 5)
                {
                    LogUtils.v(  "礼品名称" );
                    LogUtils.v("积分       数量     小计");
                }
                else
                {
                    if(isWeightingBack) {
                        LogUtils.v(  "折后价     数量/时长  金额");
                    }
                    else
                    {
                        LogUtils.v(  "折后价     数量     金额");
                    }

                }
                for(int k=0;k<goods.size();k++)
                {
                    ResGoodDetail good = goods.get(k);

                    // Type 4 rows are skipped here because the count table below prints them.
                    if(good.getGoodsType() ==4)
                        continue;

                    String name =good.getGoodsName();   //  名字
                    String rest="";              // 数量
                    String type="";               //  后缀类型

                    if(good.getGoodsType() ==3)
                    {
                        rest = good.getChargingDuration();
                    }
                    else
                    {
                        if(good.getIsLimit() ==1)
                        {
                            if(good.getIsWeighable() ==1)
                            {
                                rest = Double.toString(good.getNumber()  );
                            }
                            else
                            {
                                rest = Integer.toString((int)good.getNumber()  );
                            }
                        }
                        else
                        {
                            rest="不限次";
                        }
                    }

                    switch (good.getGoodsType())
                    {

                        case 1:                                 //普通
                            String spec = good.getSpecsName();                    //  规格
                            String unit=  good.getMeasureUnit();                  //   计量单位
                            if(spec!=null && spec.length()>0)
                            {
                                name+= "("+spec+")";
                            }
                            if(unit!=null && unit.length()>0)
                            {
                                rest+=unit;
                            }
                            type ="";
                            break;
                        case 2:
                            type = "(服务)";
                            break;
                        case 3:
                            type = "(计时)";
                            break;
                        case 4:
                            type = "(计次)";
                            break;
                        case 5:
                            type = "(套餐)";
                            break;
                    }
                    name+=type;

                    LogUtils.v( ""+name );
                    LogUtils.v(    String.format("%1$-11s", CommonUtils.showDouble( good.getDiscountPrice(),true))+
                            String.format("     ", rest )
                            +  CommonUtils.showDouble(good.getTotalMoney(),true) );
                }
            }

            // 计次 单独打印
            if(logCountGoodList.size()>0)
            {
                LogUtils.v( "- - - - - - - - - - - - - - - - ");
                LogUtils.v( "商品名称   次数     剩余");
                for(int j=0;j<logCountGoodList.size();j++)
                {
                    String name = logCountGoodList.get(j).getGoodsName()+"(计次)";
                    LogUtils.v( ""+name );

                    // Count rows are 11 blank columns, then the count truncated to int and padded
                    // to 9, then OverCount when limited or "不限次" when not.
                    LogUtils.v(   String.format("%1$-11s", "")+
                            String.format("%1$-9s", Integer.toString( (int)logCountGoodList.get(j).getNumber()   )  )
                            +    (logCountGoodList.get(j).getIsLimit()==1 ?
                                    CommonUtils.showDouble(logCountGoodList.get(j).getOverCount(),true)  :   ("不限次")));
                }
            }
            // Clearing here keeps the size comparison valid on the next call.
            logCountGoodList.clear();

        }

        if(pointOrder!=null)
        {
            LogUtils.v( "- - - - - - - - - - - - - - - - ");

            // ChangeType 0 logs an increase and 1 a deduction. Any other value logs neither, but
            // the balance after the change is always logged.
            if(pointOrder.getChangeType() ==0)
            {
                LogUtils.v( "增加积分："+ CommonUtils.showDouble(pointOrder.getChangePoint(),false) );
            }
            else if(pointOrder.getChangeType() ==1)
            {
                LogUtils.v( "扣除积分："+ CommonUtils.showDouble(pointOrder.getChangePoint(),false ));
            }
            LogUtils.v("变动后积分："+  CommonUtils.showDouble(pointOrder.getEndPoint(),false));
        }

    }




    public void DailyStatementPrint(List<HandDutyPrintBean> printList)
    {
        try
        {
            // Prints prepared statement lines. A null or empty list is only logged. A connected
            // Bluetooth printer receives each line directly. Otherwise a built-in printer, if the
            // device has one, receives the whole list with 1 as the second argument.
            if(printList !=null && printList.size()>0) {

                /**  获取自动走纸行数**/
                int autoPrintLine = 1;
                // Uses 1 feed line when the settings were never loaded.
                if (params != null) {
                    autoPrintLine = params.getPaperFeedLines();
                }

                BluetoothPrinter bluetoothPrinter = BluetoothPrinter.getInstance();
                if (bluetoothPrinter != null && bluetoothPrinter.isConnected()) {

                    for (HandDutyPrintBean printInfo : printList) {
                        /**
                         * 每次换一行打印
                         */
                        LogUtils.v(  printInfo.getPrintItem());
                        // Alignment goes back to left for every line, so a centred title does not
                        // carry over to the line after it.
                        bluetoothPrinter.printAlignment(0);

                        if (printInfo.isTitle()) {
                            bluetoothPrinter.printAlignment(1);
                        }
                        bluetoothPrinter.printText(printInfo.getPrintItem());
                        bluetoothPrinter.printLine();
                    }
                    // 走纸
                    for (int i = 0; i < autoPrintLine; i++) {
                        // Adds the configured number of blank lines after the last statement line.
                        bluetoothPrinter.printLine();
                    }

                } else if (PrinterFactory.deviceHasPrinter()) {
                    PrinterFactory.getInstance().DailyStatementPrint(printList, 1);
                } else {
                    LogUtils.v(  "蓝牙打印机未连接");
                }
            }
            else
            {
                LogUtils.v(  "打印数据为空" );
            }
        }
        catch (Exception e)
        {
            // Any printer failure is logged and swallowed, so callers never see an error.
            LogUtils.e(e);
            e.printStackTrace();
        }
    }




    public void HandOverDutyPrint(List<HandDutyPrintBean> printList)
    {
        try
        {
            // Same routing as DailyStatementPrint, but each item carries its own layout flags, and
            // the feed default is 2 lines instead of 1.
            if(printList !=null && printList.size()>0)
            {

                 /**  获取自动走纸行数**/
                int autoPrintLine =2;
                if(params!=null)
                {
                    autoPrintLine  =    params.getPaperFeedLines();
                }

                BluetoothPrinter bluetoothPrinter = BluetoothPrinter.getInstance();
                if (bluetoothPrinter != null && bluetoothPrinter.isConnected())
                {
                /**   单独打印**/
                    for(HandDutyPrintBean printInfo : printList)
                    {
                        // The flags are tested in a fixed order and the first true one wins:
                        // separator, blank line, left, centre, right, and otherwise three columns.
                        // An item with both the centre and right flags set prints centred.
                        if(printInfo.isPrintLine())
                        {
                            bluetoothPrinter.printAlignment(0);
                            bluetoothPrinter.printText("- - - - - - - - - - - - - - - - ");
                        }
                        else if(printInfo.isFeedOneLine())
                        {
                            bluetoothPrinter.printLine();
                        }
                        else if(printInfo.isSortPlace())
                        {
                            bluetoothPrinter.printAlignment(0);
                            bluetoothPrinter.printText(printInfo.getPrintItem());
                        }
                        else if(printInfo.isCenterPlace())
                        {
                            bluetoothPrinter.printAlignment(1);
                            bluetoothPrinter.printText(printInfo.getPrintItem());
                        }
                        else if(printInfo.isRightPlace())
                        {
                            bluetoothPrinter.printAlignment(2);
                            bluetoothPrinter.printText(printInfo.getPrintItem());
                        }
                        else
                        {
                            bluetoothPrinter.printAlignment(0);
                            bluetoothPrinter.printThreeColumn2(printInfo.getLeftData(),printInfo.getCenterData(),printInfo.getRightData());
                        }
                        // Every item ends with a line break, so an item flagged for one blank line
                        // produces two breaks in total.
                        bluetoothPrinter.printLine();
                    }
                    // 走纸
                    for(int i=0;i<autoPrintLine;i++)
                    {
                        bluetoothPrinter.printLine();
                    }
                }
                else if (PrinterFactory.deviceHasPrinter())
                {
                    // The built-in printer receives the raw list with 1 as its second argument;
                    // the feed setting is not passed on.
                    PrinterFactory.getInstance().HandleDuty(printList, 1);
                }
                else
                {
                    LogUtils.f(  "蓝牙打印机未连接");
                }
            }
            else
            {
                LogUtils.f(  "打印数据为空");
            }

        }
        catch (Exception e)
        {
            LogUtils.e(e);
            e.printStackTrace();
        }
    }




    /**
     * 蓝牙 打印  单个金额项目的封装
     * @param strName
     * @param strmoney
     * @param bluetoothPrinter
     */
    private void amountPrintStr( String strName,double strmoney ,BluetoothPrinter bluetoothPrinter)
    {
        LogUtils.d("  strmoney:"+strmoney);
        // Amounts of zero or less print nothing, so empty discounts leave no blank line. Money is
        // formatted with showDouble(..., true).
        if(strmoney >0)
        {
            try {
                bluetoothPrinter.printText(strName+CommonUtils.showDouble(strmoney, true));
                bluetoothPrinter.printLine();
            }catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void amountPrintPointStr( String strName,double strmoney ,BluetoothPrinter bluetoothPrinter)
    {
        LogUtils.d("  strmoney:"+strmoney);
        // Same as amountPrintStr except that it formats with showDouble(..., false), the form this
        // class uses for point values.
        if(strmoney >0)
        {
            try {
                bluetoothPrinter.printText(strName+CommonUtils.showDouble(strmoney, false));
                bluetoothPrinter.printLine();
            }catch (IOException e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Chooses big (11) or normal (9) text for one amount row from the template's below list. Any
     * entry whose key equals str with size 11 sets the flag, and nothing resets it, so one such
     * entry is enough. With no template or no match the row prints at 9. Amounts of zero or less
     * print nothing.
     */
    private void amountPrintSizeStr(PrintTemplateBean receivePrintTemplate,String str,String strName, double strmoney,BluetoothPrinter bluetoothPrinter)
    {
        if(   strmoney >0)
        {
            try {

                int bigsize=0;

                 // 默认金额项目  小的
                if(receivePrintTemplate!=null && receivePrintTemplate.getBelow()!=null &&receivePrintTemplate.getBelow().size()>0)
                {
                    for(TicketField size : receivePrintTemplate.getBelow() )
                    {
                        String key = size.getKey();
                        int  off  = size.getSize();

                        if(key.equals(str))
                        {
                                if(off ==11)
                                {
                                    bigsize=1;
                                }
                        }
                    }
                }

                if(bigsize==1)
                {
                    bluetoothPrinter.printNormalOrBigText(strName+CommonUtils.showDouble(strmoney, false),11);
                }
                else
                {
                    bluetoothPrinter.printNormalOrBigText(strName+CommonUtils.showDouble(strmoney, false),9);
                }

                bluetoothPrinter.printLine();
            }
            catch (Exception e)
            {
                // Any failure is printed and ignored, so the rest of the receipt still goes out.
                e.printStackTrace();
            }
        }
    }







    public void testPrinter()
    {
        // Sends a test line over Bluetooth only when it is connected. The PrinterFactory test
        // after it runs in every case.
        if ( BluetoothPrinter.getInstance().isConnected()) {
            BluetoothPrinter.getInstance().send("打印测试，欢迎使用！\n\n");
        }

        PrinterFactory.getInstance().testForPrint();
    }



    /** 通用打印接口，isOrder 为 false */
    public void GenernalPrint(boolean isReal, PrintBean receivePrintBean, PointAdjustOrderBean receivePointOrder, int printType) {
        // Forwards to the full overload with isOrder set to false.
        GenernalPrint(isReal, false, receivePrintBean, receivePointOrder, printType);
    }

    /**
     *    通用 打印接口
     *
     * @param isReal  是否是 重复打印
     */
    public void  GenernalPrint(boolean isReal ,boolean isOrder,PrintBean receivePrintBean,PointAdjustOrderBean receivePointOrder,  int printType )
    {


        // isReal true forces exactly one copy and skips the local-print switch. Otherwise the
        // switch must be on, and the copy count comes from params.
        LogUtils.f("isRepeatPrint：" + isReal+"   printType："+ printType);

        /** 打印份数**/
        int  isRepeatPrint =0;

        /** 打印状态**/
        boolean isLocalPrint =true;


        if(isReal)
        {
            isRepeatPrint =1;
        }
        else
        {
            /**  去参数的配置**/
            isLocalPrint = isLocalPrint()  ;

            // This local shadows the field; it holds the switch value read through the getter.
            if(!isLocalPrint)
            {
                LogUtils.e(  "打印开关关闭");
                return;
            }

            // If params was never loaded, the count stays 0 and the check below returns without
            // printing.
            if(params!=null)
            {
                isRepeatPrint  =    params.getPrintNum();
            }
        }

        LogUtils.f(  "当前打印份数：" +isRepeatPrint );

        // A count below 1, such as a saved print number of 0, stops the call here.
        if(isRepeatPrint<1)
        {
            LogUtils.e(  "GenernalPrint printnum <=1");
            return;
        }


        /**  间隔打印 时间 参数**/
        int  intervaltime   =1000;
        int  autoPrintLine =1;

        if(params!=null)
        {
            int leaInterval =    params.getPrintInterval();
            /**  获取自动走纸行数**/
            autoPrintLine  =    params.getPaperFeedLines();


            // Interval settings 2 to 5 map to that many seconds expressed in milliseconds; 1 and
            // every other value give 1000. Example: 3 gives 3000 and 7 gives 1000.
            if(leaInterval == 2)  intervaltime =2000;
            else if(leaInterval == 3)  intervaltime =3000;
            else if(leaInterval == 4)  intervaltime =4000;
            else if(leaInterval == 5)  intervaltime =5000;
            else intervaltime =1000;
        }



        /**     再清空 一下数据 **/
        receiveOrderBean  =null;
        // Clears the previous call's data, so a null receivePrintBean does not reprint the old
        // order.
        receiveDetails  =null;
        receiveOilGivenList =null;
        receivePrintTemplate =null;

        if(receivePrintBean!=null)
        {
            receiveOrderBean  = receivePrintBean.getOrder();
            receiveDetails  = receivePrintBean.getDetails();
            receiveOilGivenList = receivePrintBean.getGiveaway();
            receivePrintTemplate = receivePrintBean.getTemplate();
        }

        /**  循环打印**/

        BluetoothPrinter bluetoothPrinter = BluetoothPrinter.getInstance();
        if (bluetoothPrinter.isConnected())
        {
            // Copies the values into locals that the lambda captures. The next GenernalPrint call
            // reassigns the shared fields, and these copies keep a job that is already running on
            // its own data.
            int  repeat=isRepeatPrint;
            int  autoline = autoPrintLine;
            int  inertaltime =intervaltime;
            ResOrderBean order = receiveOrderBean;
            List<ResGoodDetail> details = receiveDetails;
            List<FuelGivenPrintBean> oilGivenList = receiveOilGivenList;
            PrintTemplateBean template = receivePrintTemplate;

            // Printing runs on a pool thread, so the caller does not wait through the copies and
            // the sleeps between them.
            ThreadPoolManager.getInstance().executeTask(() -> {

            int k=0;
            while (k < repeat )
            {
                bluetoothPrintText(order,receivePointOrder,details,oilGivenList, template,printType,autoline);
                k++;
                // Sleeps only between copies, never after the last one: 3 copies at 2000 ms wait
                // twice, 4000 ms in all.
                if(k<repeat )
                {
                    // 睡眠间隔时间  再发送下一份
                    threadSleep(inertaltime);
                    LogUtils.f(  "蓝牙打印睡眠" + inertaltime+ "秒，开始打印下一份");
                }
            }
        });
        }
        else if (PrinterFactory.deviceHasPrinter())
        {
            // The built-in printer path runs on the calling thread and takes the copy count
            // directly; neither the interval nor the feed lines are passed.
            PrinterFactory.getInstance().PrintText(receiveOrderBean, receivePointOrder, receiveDetails, receiveOilGivenList,
                    receivePrintTemplate, printType, isRepeatPrint);
        }
        else
        {
            LogUtils.e(  "GenernalPrint 蓝牙打印机未连接");
        }
    }




    private void bluetoothPrintText(ResOrderBean receiveOrderBean, PointAdjustOrderBean receivePointOrder, List<ResGoodDetail> receiveDetails,
                                    List<FuelGivenPrintBean> receiveOilGivenList,
                                    PrintTemplateBean receivePrintTemplate, int printType  ,int autoPrintLine)
    {

        // Prints one copy in a fixed order: logo, header, top fields, a body picked by printType,
        // a separator, bottom fields, footer, QR code, paper feed and cutter. It writes the fields
        // isSanke and totalGoodsCount, which every other print job also writes.
        BluetoothPrinter bluetoothPrinter = BluetoothPrinter.getInstance();

        try
        {

             /**  打印  Logo**/

            if(receivePrintTemplate!=null && receivePrintTemplate.getLogo()!=null)
            {
                if(!TextUtils.isEmpty(receivePrintTemplate.getLogo().getValue()))
                {
                    /** 这里直接返回 bitmap**/
                    Bitmap bitmap = Base64Utils.base64ToBitmap(receivePrintTemplate.getLogo().getValue());

                    // The logo is decoded from base64. If decoding gives null, only a log line is
                    // written and the rest of the receipt still prints.
                    if(bitmap !=null)
                    {
                        bluetoothPrinter.printLine();
                        bluetoothPrinter.printBitmap(bitmap);
                        bluetoothPrinter.printText("\n");
                    }
                    else
                    {
                        LogUtils.v(   " 生成logo 图片失败 "   );
                    }
                }
                else
                {
                    LogUtils.d(   " 没有  logo  "   );
                }
            }

            /**  打印头部  标题**/

            if(receivePrintTemplate!=null && receivePrintTemplate.getHeader()!=null && receivePrintTemplate.getHeader().size()>0)
            {
                /**   居中   打印 直接 打印头部项目**/
                bluetoothPrinter.printAlignment(1);    //居中打印
                int enableHeader =0 ;
                for(PrintHeaderBean header : receivePrintTemplate.getHeader())
                {

                    enableHeader = header.getEnable();

                    String value = header.getValue();

                    // A header line prints centred, at its own size, only when enable is 1 and the
                    // value is non-empty.
                    if(enableHeader ==1) {

                        if(!TextUtils.isEmpty(value))
                        {
                            bluetoothPrinter.printNormalOrBigText(value,header.getSize());
                            bluetoothPrinter.printLine();
                        }


                    }
                    else
                    {
                        LogUtils.d(   " header打印未开启----> "   + header.getName());
                    }
                }
            }


            /** top  头部信息**/
            bluetoothPrinter.printAlignment(0);                                 //  恢复默认打印   左对齐打印

            // Reset for each copy. Only an enabled CardID field can set it, so a disabled CardID
            // leaves the points lines printed.
            isSanke  = false;
            if( receivePrintTemplate!=null && receivePrintTemplate.getTop() !=null && receivePrintTemplate.getTop().size()>0)
            {

                int enable =0;
                // The separator before the top block is printed with the first visible field, so a
                // template with nothing to show gets no stray line.
                boolean isPrintTitle =false;
                for(PrintTopBean top : receivePrintTemplate.getTop())
                {
                    enable = top.getEnable();
                    String key = top.getKey();
                    String value = top.getValue();
                    String name = top.getName();

                    if(enable ==1)
                    {
                        if(!TextUtils.isEmpty(key))
                        {
                            if(key.equals("CardID"))
                            {
                                if(TextUtils.isEmpty(value))
                                {
                                    isSanke = true;
                                }
                                else {
                                    if(value.equals("0000"))
                                    {
                                        isSanke =true;
                                    }
                                }
                            }
                        }

                        if(!TextUtils.isEmpty(value))
                        {
                            if(!isPrintTitle)
                            {
                                bluetoothPrinter.printText("- - - - - - - - - - - - - - - - ");
                                bluetoothPrinter.printLine();
                                isPrintTitle=true;
                            }

                            bluetoothPrinter.printNormalOrBigText(name+"："+value,top.getSize());

                            bluetoothPrinter.printLine();
                        }

                    }
                    else
                    {
                        LogUtils.d(   " Top打印未开启----> "   + top.getName());
                    }
                }
            }

            // There is no default branch: an unknown printType prints no body, and the closing
            // separator follows directly.
            switch (printType)
            {
                case 0:
                    if( receiveOrderBean!=null) {

                        bluetoothPrinter.printText("- - - - - - - - - - - - - - - - ");
                        bluetoothPrinter.printLine();

                        // The total, real pay and each payment go through amountPrintSizeStr, so
                        // their size follows the template keys TotalMoney, RealMoney and PayMoney.
                        // The other amount lines always print at normal size.
                        amountPrintSizeStr(receivePrintTemplate,"TotalMoney","订单总额：",receiveOrderBean.getTotalMoney(),bluetoothPrinter);           // 订单总额


                        amountPrintStr("折扣优惠：",receiveOrderBean.getTotalMoney() - receiveOrderBean.getDiscountMoney(),bluetoothPrinter) ;         // 折扣优惠

                      amountPrintStr("整单优惠：",receiveOrderBean.getSingleAmount(),bluetoothPrinter);                     //整单优惠
                      amountPrintStr("抹零优惠：",receiveOrderBean.getZeroAmount(),bluetoothPrinter);                       //  抹零优惠

                        amountPrintStr("活动优惠：",receiveOrderBean.getActivityAmount(),bluetoothPrinter);               //  活动优惠
                        amountPrintStr("优惠券优惠：",receiveOrderBean.getCouponAmount(),bluetoothPrinter);               //  优惠券


                        double realpay =  receiveOrderBean.getDiscountMoney() - receiveOrderBean.getSingleAmount() - receiveOrderBean.getZeroAmount()
                                - receiveOrderBean.getActivityAmount() - receiveOrderBean.getCouponAmount();                                        //  实付金额  用 折后-所有

                        amountPrintSizeStr(receivePrintTemplate,"RealMoney","实付金额：",realpay,bluetoothPrinter);                     //  实付金额


                        List<PaymentsBean> lists = receiveOrderBean.getPayments();

                        if(lists!=null && lists.size()>0)
                        {
                            for(PaymentsBean pay : lists)
                            {
                                amountPrintSizeStr(receivePrintTemplate,"PayMoney",pay.getPaymentName() + "支付：",pay.getPayAmount(),bluetoothPrinter);
                            }
                        }



                        /**   积分  **/


                        if(isSanke)
                        {

                        }
                        else
                        {
                            // When isSanke is false, TotalPoint prints, and only if it is
                            // positive.
                            amountPrintPointStr("获得积分：",receiveOrderBean.getTotalPoint(),bluetoothPrinter);                              // 获得积分
                        }
                    }
                    break;

                case 7:
                case 100:

                    if(receiveOrderBean!=null && receiveDetails!=null && receiveDetails.size()>0)
                    {
                        ResGoodDetail  good  = receiveDetails.get(0);
                        if(good!=null)
                        {

                            bluetoothPrinter.printText("- - - - - - - - - - - - - - - - ");
                            bluetoothPrinter.printLine();

                            // Records whether any line was printed above, so the separator before
                            // the amounts appears only after printed content.
                            boolean printThree =false;
                            if(!TextUtils.isEmpty(good.getActivityInfo())) {                //  今日活动
                                printThree  =true;

                                String  active  = good.getActivityInfo();

                                if(active.contains("m³"))
                                {
                                    active = active.replace("m³","立方米");
                                }

                                bluetoothPrinter.printText("今日活动："+active);
                                bluetoothPrinter.printLine();
                            }

                            // When a fuel print configuration exists, it decides which of the gun,
                            // product, price and quantity lines appear and at what size. Without
                            // one, all four print at normal size.
                            FuelPrintDataBean dataBean  =  GeneralUtils.getOilPrintData();
                            if(dataBean==null)
                            {
                                bluetoothPrinter.printText("油枪：" + good.getOilGunNum());
                                bluetoothPrinter.printLine();

                                bluetoothPrinter.printText("油品：" + good.getGoodsName());
                                bluetoothPrinter.printLine();


                                // A unit of m³ prints as "元/立方米"; any other unit prints after
                                // "元/".
                                if(good.getMeasureUnit().equals("m³"))
                                {
                                    bluetoothPrinter.printText("单价：" + CommonUtils.showDouble(good.getPrice(),false)+"元/立方米");
                                }
                                else
                                {
                                    bluetoothPrinter.printText("单价：" + CommonUtils.showDouble(good.getPrice(),false)+"元/"+good.getMeasureUnit());
                                }

                                bluetoothPrinter.printLine();

                                if( good.getPrice() != good.getDiscountPrice())
                                {
                                    if(good.getMeasureUnit().equals("m³"))
                                    {
                                        bluetoothPrinter.printText(  "折后单价："+ CommonUtils.showDouble(good.getDiscountPrice(),false)+"元/立方米");
                                    }
                                    else
                                    {
                                        bluetoothPrinter.printText(  "折后单价："+ CommonUtils.showDouble(good.getDiscountPrice(),false)+"元/"+good.getMeasureUnit());
                                    }
                                    bluetoothPrinter.printLine();
                                }

                                if(good.getMeasureUnit().equals("m³"))
                                {
                                    bluetoothPrinter.printText("数量：" +  CommonUtils.showDouble(receiveOrderBean.getTotalNum(),true)+"立方米"  );              //  数量
                                }
                                else
                                {
                                    bluetoothPrinter.printText("数量：" +  CommonUtils.showDouble(receiveOrderBean.getTotalNum(),true)+good.getMeasureUnit()  );              //  数量
                                }
                                bluetoothPrinter.printLine();
                                printThree =true;
                            }
                            else
                            {

                                 /** 按油品打印配置 决定各项是否显示 以及字号 **/

                                if(dataBean.getIsShowOilGun() ==0)
                                {
                                    // A show flag of 0 means the line is printed. A size flag of 2
                                    // selects big text (11), and any other value selects normal
                                    // text (9).
                                    if(dataBean.getOilGunSize()==2)
                                    {
                                        bluetoothPrinter.printNormalOrBigText("油枪：" + good.getOilGunNum(),11);
                                        bluetoothPrinter.printLine();
                                    }
                                    else
                                    {
                                        bluetoothPrinter.printNormalOrBigText("油枪：" + good.getOilGunNum(),9);
                                        bluetoothPrinter.printLine();
                                    }
                                    printThree =true;
                                }

                                if(dataBean.getIsShowOils() ==0)
                                {
                                    if(dataBean.getOilsSize()==2)
                                    {
                                        bluetoothPrinter.printNormalOrBigText("油品：" + good.getGoodsName(),11);
                                        bluetoothPrinter.printLine();
                                    }
                                    else
                                    {
                                        bluetoothPrinter.printNormalOrBigText("油品：" + good.getGoodsName(),9);
                                        bluetoothPrinter.printLine();
                                    }
                                    printThree =true;
                                }
                                if(dataBean.getIsShowPrice() ==0)
                                {
                                    if(dataBean.getPriceSize() ==2)
                                    {
                                        if(good.getMeasureUnit().equals("m³"))
                                        {
                                            bluetoothPrinter.printNormalOrBigText("单价：" + CommonUtils.showDouble(good.getPrice(),false)+"元/立方米",11);
                                        }
                                        else
                                        {
                                            bluetoothPrinter.printNormalOrBigText("单价：" + CommonUtils.showDouble(good.getPrice(),false)+"元/"+good.getMeasureUnit(),11);
                                        }
                                        bluetoothPrinter.printLine();


                                        // The discounted-price line uses the same size as the
                                        // price and appears only when the two doubles differ
                                        // exactly.
                                        if( good.getPrice() != good.getDiscountPrice())
                                        {
                                            if(good.getMeasureUnit().equals("m³"))
                                            {
                                                bluetoothPrinter.printNormalOrBigText(  "折后单价："+ CommonUtils.showDouble(good.getDiscountPrice(),false)+"元/立方米",11);
                                            }
                                            else
                                            {
                                                bluetoothPrinter.printNormalOrBigText(  "折后单价："+ CommonUtils.showDouble(good.getDiscountPrice(),false)+"元/"+good.getMeasureUnit(),11);
                                            }
                                            bluetoothPrinter.printLine();
                                        }
                                    }
                                    else
                                    {
                                        if(good.getMeasureUnit().equals("m³"))
                                        {
                                            bluetoothPrinter.printNormalOrBigText("单价：" + CommonUtils.showDouble(good.getPrice(),false)+"元/立方米",9);
                                        }
                                        else
                                        {
                                            bluetoothPrinter.printNormalOrBigText("单价：" + CommonUtils.showDouble(good.getPrice(),false)+"元/"+good.getMeasureUnit(),9);
                                        }
                                        bluetoothPrinter.printLine();


                                        if( good.getPrice() != good.getDiscountPrice())
                                        {
                                            if(good.getMeasureUnit().equals("m³"))
                                            {
                                                bluetoothPrinter.printNormalOrBigText(  "折后单价："+ CommonUtils.showDouble(good.getDiscountPrice(),false)+"元/立方米",9);
                                            }
                                            else
                                            {
                                                bluetoothPrinter.printNormalOrBigText(  "折后单价："+ CommonUtils.showDouble(good.getDiscountPrice(),false)+"元/"+good.getMeasureUnit(),9);
                                            }
                                            bluetoothPrinter.printLine();
                                        }
                                    }
                                    printThree =true;
                                }



                                // The quantity comes from the order's TotalNum, not from the
                                // detail.
                                if(dataBean.getIsShowNum() ==0)
                                {
                                    if(dataBean.getNumSize()==2)
                                    {
                                        if(good.getMeasureUnit().equals("m³"))
                                        {
                                            bluetoothPrinter.printNormalOrBigText("数量：" +  CommonUtils.showDouble(receiveOrderBean.getTotalNum(),true)+"立方米",11  );              //  数量
                                        }
                                        else
                                        {
                                            bluetoothPrinter.printNormalOrBigText("数量：" +  CommonUtils.showDouble(receiveOrderBean.getTotalNum(),true)+good.getMeasureUnit() ,11 );              //  数量
                                        }
                                        bluetoothPrinter.printLine();
                                    }
                                    else
                                    {
                                        if(good.getMeasureUnit().equals("m³"))
                                        {
                                            bluetoothPrinter.printNormalOrBigText("数量：" +  CommonUtils.showDouble(receiveOrderBean.getTotalNum(),true)+"立方米",9  );              //  数量
                                        }
                                        else
                                        {
                                            bluetoothPrinter.printNormalOrBigText("数量：" +  CommonUtils.showDouble(receiveOrderBean.getTotalNum(),true)+good.getMeasureUnit() ,9 );              //  数量
                                        }
                                        bluetoothPrinter.printLine();
                                    }
                                    printThree =true;
                                }
                            }


                            if(printThree) {
                                bluetoothPrinter.printText("- - - - - - - - - - - - - - - - ");
                                bluetoothPrinter.printLine();
                            }
                            amountPrintSizeStr(receivePrintTemplate,"TotalMoney","订单总额：",receiveOrderBean.getTotalMoney(),bluetoothPrinter);                       // 订单总额
                            amountPrintStr("折扣优惠：",receiveOrderBean.getTotalMoney() - receiveOrderBean.getDiscountMoney(),bluetoothPrinter) ;           // 折扣优惠
                            amountPrintStr("整单优惠：",receiveOrderBean.getSingleAmount(),bluetoothPrinter);             //整单优惠
                            amountPrintStr("抹零优惠：",receiveOrderBean.getZeroAmount(),bluetoothPrinter);               //  抹零优惠

                            amountPrintStr("活动优惠：",receiveOrderBean.getActivityAmount(),bluetoothPrinter);                 //  活动优惠
                            amountPrintStr("优惠券优惠：",receiveOrderBean.getCouponAmount(),bluetoothPrinter);               //  优惠券



                            // Same real-pay formula as the other order receipts, with all four
                            // reductions subtracted.
                            double realpay =  receiveOrderBean.getDiscountMoney()-(receiveOrderBean.getSingleAmount() + receiveOrderBean.getZeroAmount() +
                                    receiveOrderBean.getActivityAmount() +  receiveOrderBean.getCouponAmount());                                        //  实付金额

                            amountPrintSizeStr(receivePrintTemplate,"RealMoney","实付金额：",realpay,bluetoothPrinter);  //  实付金额



                            List<PaymentsBean> lists = receiveOrderBean.getPayments();

                            if(lists!=null && lists.size()>0)
                            {
                                for(PaymentsBean pay : lists)
                                {
                                    /**   按模板配置的字号打印 支付金额 **/

                                    int bigsize=0;

                                    // Repeats the size lookup of amountPrintSizeStr inline. Unlike
                                    // that helper, this loop prints every payment, including zero
                                    // amounts.
                                    if(receivePrintTemplate!=null && receivePrintTemplate.getBelow()!=null &&receivePrintTemplate.getBelow().size()>0)
                                    {
                                        for(TicketField size : receivePrintTemplate.getBelow() )
                                        {
                                            String key = size.getKey();
                                            int  off  = size.getSize();

                                            if(key.equals("PayMoney"))
                                            {
                                                if(off ==11)
                                                {
                                                    bigsize=1;
                                                }

                                            }
                                        }
                                    }

                                    if(bigsize==1)
                                    {
                                        bluetoothPrinter.printNormalOrBigText(pay.getPaymentName() + "支付："+ CommonUtils.showDouble(pay.getPayAmount(),false),11);
                                    }
                                    else
                                    {
                                        bluetoothPrinter.printNormalOrBigText(pay.getPaymentName() + "支付："+ CommonUtils.showDouble(pay.getPayAmount(),false),9);
                                    }
                                     bluetoothPrinter.printLine();

                                }
                            }

                            if(isSanke)
                            {

                            }
                            else
                            {
                                amountPrintPointStr("获得积分：",receiveOrderBean.getTotalPoint(),bluetoothPrinter); // 获得积分
                            }

                        }
                    }

                     // Giveaways print even without an order or details, as in the log mirror.
                     if(receiveOilGivenList!=null && receiveOilGivenList.size() >0)
                     {
                         bluetoothPrinter.printText("- - - - - - - - - - - - - - - - ");
                         bluetoothPrinter.printLine();
                         bluetoothPrinter.printText("赠品名称       数量");
                         bluetoothPrinter.printLine();

                         for(int k=0;k<receiveOilGivenList.size();k++)
                         {
                             FuelGivenPrintBean  oilGiven = receiveOilGivenList.get(k);

                             if(oilGiven.getGoodsType()==2)
                             {
                                 bluetoothPrinter.printText(   oilGiven.getGoodsName());
                                 bluetoothPrinter.printLine();
                             }
                             else
                             {
                                 bluetoothPrinter.printText(   oilGiven.getGoodsName());
                                 bluetoothPrinter.printLine();
                             }

                             // The quantity line is 15 spaces followed by the count, padded to 12.
                             bluetoothPrinter.printText(  String.format("%1$-15s", "")+
                                     String.format("%1$-12s", CommonUtils.showDouble(oilGiven.getGiveawayNum(),true))
                             );
                             bluetoothPrinter.printLine();
                         }
                     }

                    break;


                case 2:
                    if( receiveOrderBean!=null) {

                        bluetoothPrinter.printText("- - - - - - - - - - - - - - - - ");
                        bluetoothPrinter.printLine();

                        // All recharge amounts print at normal size through amountPrintStr.
                        amountPrintStr("充值金额：",receiveOrderBean.getTotalMoney(),bluetoothPrinter );             // 充值金额
                        amountPrintStr("赠送金额：",receiveOrderBean.getGiveMoney(),bluetoothPrinter );              // 赠送金额

                        double payMoney = receiveOrderBean.getTotalMoney() + receiveOrderBean.getGiveMoney();   //到账金额
                        amountPrintStr("到账金额：",payMoney,bluetoothPrinter  );


                        List<PaymentsBean> lists = receiveOrderBean.getPayments();
                        if(lists!=null && lists.size()>0)
                        {
                            for(PaymentsBean pay : lists)
                            {
                               if(pay.getPayAmount() >0) {
                                   bluetoothPrinter.printText(pay.getPaymentName() + "支付："+CommonUtils.showDouble(pay.getPayAmount(),true));
                                   bluetoothPrinter.printLine();
                               }

                            }
                        }

                        if(isSanke)
                        {

                        }
                        else
                        {
                            // The points for this type come from GivePoint.
                            amountPrintPointStr("获得积分：",receiveOrderBean.getGivePoint(),bluetoothPrinter );
                             // 赠送积分
                        }
                    }
                    break;


                case 3:
                    // productPrint runs first because it recomputes totalGoodsCount, which the
                    // recharge-count line below reads.
                    productPrint(bluetoothPrinter,printType,receiveDetails,null);

                    if( receiveOrderBean!=null) {

                        bluetoothPrinter.printText("- - - - - - - - - - - - - - - - ");
                        bluetoothPrinter.printLine();


                        if(totalGoodsCount>0) {
                            bluetoothPrinter.printText("充次数量：" + CommonUtils.showDouble(totalGoodsCount,true));
                            bluetoothPrinter.printLine();
                        }

                        amountPrintSizeStr(receivePrintTemplate,"TotalMoney","订单总额：",receiveOrderBean.getTotalMoney(),bluetoothPrinter);           // 订单总额
                        amountPrintStr("折扣优惠：",receiveOrderBean.getTotalMoney() - receiveOrderBean.getDiscountMoney(),bluetoothPrinter) ;           // 折扣优惠
                        amountPrintStr("整单优惠：",receiveOrderBean.getSingleAmount(),bluetoothPrinter);             //整单优惠
                        amountPrintStr("抹零优惠：",receiveOrderBean.getZeroAmount(),bluetoothPrinter);               //  抹零优惠
                        amountPrintStr("优惠券优惠：",receiveOrderBean.getCouponAmount(),bluetoothPrinter);               //  优惠券


                        // The activity amount is left out of real pay for this type, just as its
                        // line is not printed.
                        double realpay =  receiveOrderBean.getDiscountMoney() - receiveOrderBean.getSingleAmount() - receiveOrderBean.getZeroAmount()
                                - receiveOrderBean.getCouponAmount();                                        //  实付金额  用 折后-所有

                        amountPrintSizeStr(receivePrintTemplate,"RealMoney","实付金额：",realpay,bluetoothPrinter);                //  实付金额


                        List<PaymentsBean> lists = receiveOrderBean.getPayments();

                        if(lists!=null && lists.size()>0)
                        {
                            for(PaymentsBean pay : lists)
                            {
                                amountPrintSizeStr(receivePrintTemplate,"PayMoney",pay.getPaymentName() + "支付：",pay.getPayAmount(),bluetoothPrinter);
                            }
                        }


                        if(isSanke)
                        {

                        }
                        else
                        {
                            amountPrintPointStr("获得积分：",receiveOrderBean.getTotalPoint(),bluetoothPrinter);// 获得积分
                        }
                    }

                    break;


                case 4:
                    // 餐饮
                    if( receiveOrderBean!=null) {

                        // For catering receipts the hand code prints before the product table.
                        bluetoothPrinter.printText("手牌号 : " + receiveOrderBean.getHandCode());
                        bluetoothPrinter.printLine();

                        productPrint(bluetoothPrinter, printType, receiveDetails, null);

                        bluetoothPrinter.printText("- - - - - - - - - - - - - - - - ");
                        bluetoothPrinter.printLine();

                        if(totalGoodsCount>0) {
                            bluetoothPrinter.printText("商品总数：" + CommonUtils.showDouble(totalGoodsCount,true));
                            bluetoothPrinter.printLine();
                        }
                        // The amount due is DiscountMoney, printed with no discount breakdown.
                        amountPrintStr("应付金额：",receiveOrderBean.getDiscountMoney(),bluetoothPrinter) ;      //  应付金额
                    }
                    break;


                case 5:
                    // 兑换

                    giftPrint(bluetoothPrinter, receiveOrderBean, receiveDetails);

                    // giftPrint runs before this order check and has already set totalGoodsCount
                    // for the exchange-count line.
                    if( receiveOrderBean!=null) {

                        // Alignment is reset because giftPrint ends with right alignment after its
                        // last row.
                        bluetoothPrinter.printAlignment(0);                                 //  左对齐打印
                        bluetoothPrinter.printText("- - - - - - - - - - - - - - - - ");
                        bluetoothPrinter.printLine();

                        if(totalGoodsCount>0) {
                            bluetoothPrinter.printText("兑换数量：" + CommonUtils.showDouble(totalGoodsCount,true));
                            bluetoothPrinter.printLine();
                        }

                        int  exchangestate=0;
                        if(receiveOrderBean!=null)
                        {
                            exchangestate  =  receiveOrderBean.getExchangeType();
                        }

                        String pay="支付方式：" ;
                        // Exchange types 0 to 2 list each positive payment as name:amount;, and
                        // other types print "免费". With no payments, type 0 prints "积分：0" while
                        // types 1 and 2 print just the label. Two positive payments A and B give
                        // "支付方式：A:x;B:y;".
                        if(exchangestate == 0 ||exchangestate==1 || exchangestate==2)
                        {
                            List<PaymentsBean> lists = receiveOrderBean.getPayments();
                            if(lists!=null && lists.size()>0)
                            {
                                for(PaymentsBean mentbean: lists)
                                {
                                    if(mentbean.getPayAmount()>0) {
                                        pay += mentbean.getPaymentName() + ":" + CommonUtils.showDouble(mentbean.getPayAmount(), true) + ";";
                                    }
                                }
                            }
                            else
                            {
                               if(exchangestate == 0)
                               {
                                    pay+="积分：0" ;
                               }
                            }
                        }
                        else
                        {
                            pay+="免费";
                        }
                        bluetoothPrinter.printText(pay);
                        bluetoothPrinter.printLine();
                    }

                    break;


                // Point adjustment passes null details, so productPrint prints only the
                // point-change section.
                case 6:
                    // 积分调整
                    productPrint(bluetoothPrinter,printType,null,receivePointOrder);
                    break;


                case 101:
                    if(receiveDetails!=null && receiveDetails.size()>0)
                    {
                        bluetoothPrinter.printText("- - - - - - - - - - - - - - - - ");
                        bluetoothPrinter.printLine();

                        // Only the first detail is printed for a count deduction.
                        ResGoodDetail detail = receiveDetails.get(0);

                        bluetoothPrinter.printText("计次项目：" +  detail.getGoodsName());
                        bluetoothPrinter.printLine();

                        bluetoothPrinter.printText("扣次数量：" + (int) detail.getNumber() );
                        bluetoothPrinter.printLine();

                        if(detail.getIsLimit()==1) {
                            bluetoothPrinter.printText( "剩余次数：" + (int)detail.getOverCount());
                        }
                        else
                        {
                            bluetoothPrinter.printText( "不限次");
                        }
                        bluetoothPrinter.printLine();

                        String end = "";
                        // Same date handling as the log mirror: 8 or more digits are split
                        // 4-2-rest, and 0 or below prints permanent validity.
                        if(detail.getPassDate()>0) {
                            /** 过期时间**/
                            end = detail.getPassDate() +"";
                            if(end!=null && end.length()>=8)
                            {
                                end = end.substring(0,4)+"-"+end.substring(4,6)+"-"+end.substring(6);
                            }
                        }
                        else
                        {
                            end ="永久有效";
                        }
                        bluetoothPrinter.printText(  "过期时间："+end );
                        bluetoothPrinter.printLine();
                    }

                    break;


                case 102:
                    if( receiveOrderBean!=null) {

                        bluetoothPrinter.printText("- - - - - - - - - - - - - - - - ");
                        bluetoothPrinter.printLine();

                        // Both lines print DiscountMoney.
                        bluetoothPrinter.printText("消费金额：" + CommonUtils.showDouble(receiveOrderBean.getDiscountMoney(),true));
                        bluetoothPrinter.printLine();

                        bluetoothPrinter.printText("余额支付：" + CommonUtils.showDouble(receiveOrderBean.getDiscountMoney(),true));
                        bluetoothPrinter.printLine();


                        if(isSanke)
                        {

                        }
                        else
                        {
                           amountPrintPointStr("获得积分：",receiveOrderBean.getTotalPoint(),bluetoothPrinter);
                        }
                    }
                    break;


                case 103:
                    if( receiveOrderBean!=null) {

                        bluetoothPrinter.printText("- - - - - - - - - - - - - - - - ");
                        bluetoothPrinter.printLine();

                        // Real pay here is CardMoney and prints at normal size.
                        amountPrintStr("实付金额：",receiveOrderBean.getCardMoney(),bluetoothPrinter);


                        List<PaymentsBean> lists = receiveOrderBean.getPayments();
                        if(lists!=null && lists.size()>0)
                        {
                            for(PaymentsBean pay : lists)
                            {
                                if(pay.getPayAmount()>0) {
                                    bluetoothPrinter.printText(pay.getPaymentName() + "支付："+CommonUtils.showDouble(pay.getPayAmount(),true));
                                    bluetoothPrinter.printLine();
                                }
                            }
                        }
                    }

                    break;


                case 1:
                case 104:
                    // Types 1 and 104 share the product table followed by the full amount block.
                    productPrint(bluetoothPrinter,printType,receiveDetails,null);

                    if( receiveOrderBean!=null) {

                        bluetoothPrinter.printText("- - - - - - - - - - - - - - - - ");
                        bluetoothPrinter.printLine();


                        if(totalGoodsCount>0) {
                            bluetoothPrinter.printText("商品总数：" + CommonUtils.showDouble(totalGoodsCount,true));
                            bluetoothPrinter.printLine();
                        }

                        amountPrintSizeStr(receivePrintTemplate,"TotalMoney","订单总额：",receiveOrderBean.getTotalMoney(),bluetoothPrinter);           // 订单总额
                        amountPrintStr("折扣优惠：",receiveOrderBean.getTotalMoney() - receiveOrderBean.getDiscountMoney(),bluetoothPrinter) ;           // 折扣优惠
                        amountPrintStr("整单优惠：",receiveOrderBean.getSingleAmount(),bluetoothPrinter);             //整单优惠
                        amountPrintStr("抹零优惠：",receiveOrderBean.getZeroAmount(),bluetoothPrinter);               //  抹零优惠

                        amountPrintStr("活动优惠：",receiveOrderBean.getActivityAmount(),bluetoothPrinter);                 //  活动优惠
                        amountPrintStr("优惠券优惠：",receiveOrderBean.getCouponAmount(),bluetoothPrinter);               //  优惠券



                        double realpay =  receiveOrderBean.getDiscountMoney() - receiveOrderBean.getSingleAmount() - receiveOrderBean.getZeroAmount()
                                - receiveOrderBean.getActivityAmount() - receiveOrderBean.getCouponAmount();                                        //  实付金额

                        amountPrintSizeStr(receivePrintTemplate,"RealMoney","实付金额：",realpay,bluetoothPrinter);


                        List<PaymentsBean> lists = receiveOrderBean.getPayments();

                        if(lists!=null && lists.size()>0)
                        {
                            for(PaymentsBean pay : lists)
                            {
                                amountPrintSizeStr(receivePrintTemplate,"PayMoney",pay.getPaymentName() + "支付：",pay.getPayAmount(),bluetoothPrinter);
                            }
                        }


                        if(isSanke)
                        {

                        }
                        else
                        {
                           amountPrintPointStr("获得积分：",receiveOrderBean.getTotalPoint(),bluetoothPrinter);
                        }
                    }

                    break;



                case 10:
                    // 场地
                    if(receiveDetails!=null && receiveDetails.size()>0)
                    {

                        /**  子项目  有的   limit =0**/
                        String rest="";
                        // rest and type are declared once for all venues and reset before each
                        // venue's items are printed.
                        String type="";

                        for(int j=0;j<receiveDetails.size();j++)
                        {
                            ResGoodDetail good = receiveDetails.get(j);

                            if(good==null)
                            {
                                continue;
                            }
                            bluetoothPrinter.printText("- - - - - - - - - - - - - - - - ");
                            bluetoothPrinter.printLine();

                            bluetoothPrinter.printText( "场地：" + good.getVenueName() +"");     //  场地
                            bluetoothPrinter.printLine();

                            bluetoothPrinter.printText(  "开始时间：" + DateUtils.getTimeByLong(good.getStartTime()) );
                            bluetoothPrinter.printLine();

                            bluetoothPrinter.printText(  "结束时间：" + DateUtils.getTimeByLong(good.getEndTime()) );
                            bluetoothPrinter.printLine();

                            if(!TextUtils.isEmpty(good.getTimeLength()))
                            {
                                bluetoothPrinter.printText(   "限时时长：" + good.getTimeLength());
                                bluetoothPrinter.printLine();

                                if(good.getIsPay() == 1) {
                                    bluetoothPrinter.printText(  "限时收费：" + CommonUtils.showDouble(good.getTotalMoney(), true)+"(已支付)"   );
                                }
                                else
                                {
                                    bluetoothPrinter.printText(  "限时收费：" + CommonUtils.showDouble(good.getTotalMoney(), true)  );
                                }
                                bluetoothPrinter.printLine();
                            }

                            if(!TextUtils.isEmpty(good.getOutTimeLength()))
                            {
                                bluetoothPrinter.printText( "超时时长：" + good.getOutTimeLength());
                                bluetoothPrinter.printLine();
                                try
                                {
                                    // A string that does not parse prints as 0.00, so the overtime
                                    // line still appears.
                                    bluetoothPrinter.printText(  "超时收费：" +  CommonUtils.showDouble(Double.parseDouble(good.getOutTotalMoney()),true)  );
                                }
                                catch (NumberFormatException e)
                                {
                                    bluetoothPrinter.printText(  "超时收费：" + "0.00"  );
                                }
                                bluetoothPrinter.printLine();

                            }

                            bluetoothPrinter.printText(  "总时长：" + good.getTotalTimeLength() );
                            bluetoothPrinter.printLine();

                            bluetoothPrinter.printText(  "金额小计：" + CommonUtils.showDouble(good.getSumTotalMoney(),true)  );
                            bluetoothPrinter.printLine();


                            if(good.getDetails()!=null && good.getDetails().size()>0)
                            {
                                rest="";
                                type="";
                                double tag = 0;

                                bluetoothPrinter.printText( "- - - - - - - - - - - - - - - - ");
                                bluetoothPrinter.printLine();

                                for(int k=0;k<good.getDetails().size();k++)
                                {
                                    ResGoodDetail.DetailsBean detail = good.getDetails().get(k);
                                    if(detail==null)
                                    {
                                        continue;
                                    }


                                        String name =detail.getGoodsName();

                                        /** 用于 商品名称 适配**/

                                        if(detail.getGoodsType() ==3)
                                        {
                                            rest = detail.getChargingDuration();
                                        }
                                        else
                                        {
                                            if(detail.getIsLimit() ==1)
                                            {
                                                if(detail.getIsWeighable() ==1)
                                                {
                                                    rest = Double.toString(detail.getNumber()  );
                                                }
                                                else
                                                {
                                                    rest = Integer.toString((int)detail.getNumber()  );
                                                }
                                            }
                                            else
                                            {
                                                rest="不限次";
                                            }
                                        }

                                        switch (detail.getGoodsType())
                                        {

                                            case 1:                                //普通
                                                type = "";
                                                String spec = detail.getSpecsName();                    //  规格
                                                String unit=  detail.getMeasureUnit();                  //   计量单位
                                                if(spec!=null && spec.length()>0)
                                                {
                                                    name+= "("+spec+")";
                                                }
                                                if(unit!=null && unit.length()>0)
                                                {
                                                    rest+=unit;
                                                }
                                                break;
                                            case 2:
                                                type = "(服务)";
                                                break;
                                            case 3:
                                                type = "(计时)";
                                                break;
                                            case 4:
                                                type = "(计次)";
                                                break;
                                            case 5:
                                                type = "(套餐)";
                                                break;
                                            default:
                                                type ="";
                                                break;
                                        }

                                        name += type;

                                        bluetoothPrinter.printText( name  );
                                        bluetoothPrinter.printLine();

                                        // Same columns and width rule as the log mirror: rest is
                                        // padded to 9 minus chineseNum(rest).
                                        bluetoothPrinter.printText( String.format("%1$-11s", CommonUtils.showDouble(detail.getDiscountPrice(),true)) + // 折后单价
                                                String.format("%1$-" + (9-CommonUtils.chineseNum(rest)) +"s", rest )+ //   数量 或者 时长 或者 次数
                                                CommonUtils.showDouble(detail.getTotalMoney(),true) ) ;   //  金额
                                        bluetoothPrinter.printLine();

                                        tag+= detail.getTotalMoney();


                                }

                                //  拼接收费项目的 金额
                                bluetoothPrinter.printText( "- - - - - - - - - - - - - - - - ");
                                bluetoothPrinter.printLine();

                                // The closing total adds the venue subtotal to the sum of its item
                                // totals.
                                bluetoothPrinter.printText(  "合计："  +  CommonUtils.showDouble(good.getSumTotalMoney() + tag,true )  ) ;
                                bluetoothPrinter.printLine();
                            }
                        }

                        if( receiveOrderBean!=null) {

                            bluetoothPrinter.printText( "- - - - - - - - - - - - - - - - ");
                            bluetoothPrinter.printLine();
                            amountPrintSizeStr(receivePrintTemplate,"TotalMoney","订单总额：",receiveOrderBean.getTotalMoney(),bluetoothPrinter);         // 订单总额

                            amountPrintStr("折扣优惠：",receiveOrderBean.getTotalMoney() - receiveOrderBean.getDiscountMoney(),bluetoothPrinter) ;         // 折扣优惠

                            amountPrintStr("整单优惠：",receiveOrderBean.getSingleAmount(),bluetoothPrinter);                   //整单优惠
                            amountPrintStr("抹零优惠：",receiveOrderBean.getZeroAmount(),bluetoothPrinter);                     //  抹零优惠

                            amountPrintStr("活动优惠：",receiveOrderBean.getActivityAmount(),bluetoothPrinter);                  //  活动优惠
                            amountPrintStr("优惠券优惠：",receiveOrderBean.getCouponAmount(),bluetoothPrinter);                //  优惠券


                            double realpay =  receiveOrderBean.getDiscountMoney() - receiveOrderBean.getSingleAmount() - receiveOrderBean.getZeroAmount()
                                    - receiveOrderBean.getActivityAmount() - receiveOrderBean.getCouponAmount();                                        //  实付金额

                            amountPrintSizeStr(receivePrintTemplate,"RealMoney","实付金额：",realpay,bluetoothPrinter);                   //  实付金额

                            List<PaymentsBean> lists = receiveOrderBean.getPayments();

                            if(lists!=null && lists.size()>0)
                            {
                                for(PaymentsBean pay : lists)
                                {
                                    amountPrintSizeStr(receivePrintTemplate,"PayMoney",pay.getPaymentName() + "支付：",pay.getPayAmount(),bluetoothPrinter);
                                }
                            }


                            if(isSanke)
                            {

                            }
                            else
                            {
                                amountPrintPointStr("获得积分：",receiveOrderBean.getTotalPoint(),bluetoothPrinter);
                            }
                        }
                    }

            }

            // This separator always prints and closes the body, even when no case matched.
            bluetoothPrinter.printText( "- - - - - - - - - - - - - - - - ");
            bluetoothPrinter.printLine();

            /**  bottom  底部**/
            if( receivePrintTemplate!=null && receivePrintTemplate.getBottom() !=null && receivePrintTemplate.getBottom().size()>0)
            {
                // Tracks whether any bottom line printed, so the closing separator appears only
                // after printed content.
                boolean isPrintNeed=false;

                for(int i=0;i<receivePrintTemplate.getBottom().size();i++)
                {

                    int enableBottom = receivePrintTemplate.getBottom().get(i).getEnable();

                    String val = receivePrintTemplate.getBottom().get(i).getValue();

                    if(enableBottom ==1) {

                        if(!TextUtils.isEmpty(val)) {
                            bluetoothPrinter.printNormalOrBigText(receivePrintTemplate.getBottom().get(i).getName() + "：" + receivePrintTemplate.getBottom().get(i).getValue(),receivePrintTemplate.getBottom().get(i).getSize() );
                            bluetoothPrinter.printLine();
                            isPrintNeed  =true;
                        }


                    }
                    else
                    {
                        LogUtils.d(   " Bottom打印未开启----> "   + receivePrintTemplate.getBottom().get(i).getName());
                    }
                }

                if(isPrintNeed) {
                    bluetoothPrinter.printText("- - - - - - - - - - - - - - - - ");
                    bluetoothPrinter.printLine();
                }

            }

            /** footer  页脚**/

            if( receivePrintTemplate!=null && receivePrintTemplate.getFooter()!=null && !TextUtils.isEmpty(receivePrintTemplate.getFooter().getValue())   )
            {
                /**  页脚  居中打印*/
                bluetoothPrinter.printAlignment(1);                                 //  居中打印  0|正常打印 1|居中打印 2|向右打印
                // Alignment switches to centre before the enable check, so even with the footer
                // disabled, the QR code that follows prints centred.
                int enableFooter = receivePrintTemplate.getFooter().getEnable();
                int size =  receivePrintTemplate.getFooter().getSize();

                if(enableFooter ==1)
                {
                    bluetoothPrinter.printNormalOrBigText(receivePrintTemplate.getFooter().getValue(),size);
                    bluetoothPrinter.printLine();
                    // Two breaks follow the footer text.
                    bluetoothPrinter.printLine();
                }
                else
                {
                    LogUtils.d(   " 脚注信息打印未开启----> " );
                }
            }


        /**   二维码  图片   不是 300x300 时 先缩放再打印 **/

             if(receivePrintTemplate!=null && receivePrintTemplate.getQrcode()!=null)
             {

                 /**  这里直接返回 bitmap**/

                 if(!TextUtils.isEmpty(receivePrintTemplate.getQrcode().getValue()))
                 {
                     Bitmap sourceImg = Base64Utils.base64ToBitmap(receivePrintTemplate.getQrcode().getValue());
                     if(sourceImg !=null)
                     {
                         bluetoothPrinter.printLine();


                         int width = sourceImg.getWidth();
                         int height = sourceImg.getHeight();


                         // A 300x300 image prints as decoded. Any other size is scaled to 300x300
                         // with DrawableUtils.getPointBitmap, and a null result prints nothing.
                         if(width ==300 &&  height ==300)
                         {
                             bluetoothPrinter.printBitmap(sourceImg);
                         }
                         else
                         {
                             Bitmap  bitmap =    DrawableUtils.getPointBitmap(sourceImg,300,300);
                             if(bitmap !=null)
                             {
                                 bluetoothPrinter.printBitmap(bitmap);
                             }
                         }
                     }
                     else
                     {
                         LogUtils.v(   " 生成qrcode 图片失败 "   );
                     }

                 }
                 else
                 {
                     LogUtils.d(   " 没有二维码  "   );
                 }
             }


             /**  走纸 **/

            int  addpaper =2;

            // Feeds the configured lines plus 2, so a setting of 1 feeds 3 lines.
            int returnLineCount = autoPrintLine + addpaper;

            LogUtils.v(" 走纸行数 "+returnLineCount );

            for (int i = 0; i < returnLineCount; i++) {
                    bluetoothPrinter.printLine();
            }


            /**   自动切纸**/
            int cutterTag = 17;

            // The four-byte sequence ending in cutterTag is sent when params was never loaded or
            // when cutting is enabled.
            if(params == null || params.isCutter())
            {
                bluetoothPrinter.print(new byte[]{
                        0x1D, 0x56, 0x41, (byte) cutterTag
                });
            }
        }
        catch (Exception e)
        {
            // An error ends this copy after it is logged. The loop in GenernalPrint still goes on
            // to the next copy, because nothing is rethrown.
            LogUtils.e(e);
            e.printStackTrace();
        }

    }

    private boolean  isSanke;     //   卡号为空或为 0000 时不打印积分

    private double totalGoodsCount=0;                                                    //  存储计次 项目的次数  和 商品总数   以及充次数量

    /**
     *  商品明细打印
     * @param printType   页面展示的类型区别
     */
    private void productPrint(BluetoothPrinter bluetoothPrinter,int printType ,List<ResGoodDetail> receiveDetails, PointAdjustOrderBean receivePointOrder)
    {

        try {

            // Reset so that the count lines printed after this call reflect only the current
            // details.
            totalGoodsCount=0;
            if (receiveDetails != null && receiveDetails.size() > 0) {
                //  商品总数计算  以及计次商品 单独取出来

                boolean isWeightingBack=false;    //  是否有计时 商品


                for (ResGoodDetail detaills : receiveDetails) {
                    // Every detail counts toward the total, including type 4 items that are also
                    // gathered for the count table.
                    totalGoodsCount += detaills.getNumber();
                    if (detaills.getGoodsType() == 4)
                        countGoodList.add(detaills);

                    if(detaills.getGoodsType() ==3)
                    {
                        isWeightingBack =true;
                    }
                }

                // countGoodList starts empty, so equal sizes mean every detail is type 4, and the
                // product table and its header are skipped.
                if (countGoodList.size() == receiveDetails.size()) {
                    //  只有计次 项目时  直接 不打印上面的商品展示项
                } else {

                    bluetoothPrinter.printText(  "- - - - - - - - - - - - - - - - ");
                    bluetoothPrinter.printLine();

                    if (printType == 5) {
                        bluetoothPrinter.printText(  "礼品名称");
                        bluetoothPrinter.printLine();
                        bluetoothPrinter.printText(  "积分       数量     小计");
                    }
                    else
                    {
                       // A timed item anywhere on the receipt switches the header to the
                       // quantity/duration wording.
                       if(isWeightingBack) {
                           bluetoothPrinter.printText(  "折后价     数量/时长  金额");
                       }
                       else
                       {
                           bluetoothPrinter.printText(  "折后价     数量     金额");
                       }

                    }
                    bluetoothPrinter.printLine();

                    for (int i = 0; i < receiveDetails.size(); i++) {
                        ResGoodDetail good = receiveDetails.get(i);
                        if (good.getGoodsType() == 4)
                            continue;

                        String name = good.getGoodsName();   //  名字
                        String rest = "";              // 数量
                        String type = "";               //  后缀类型

                        if (good.getGoodsType() == 3) {
                            rest = good.getChargingDuration();
                        } else {
                            if (good.getIsLimit() == 1) {
                                if (good.getIsWeighable() == 1) {
                                    rest = Double.toString(good.getNumber());
                                } else {
                                    rest = Integer.toString((int) good.getNumber());
                                }
                            } else {
                                rest = "不限次";
                            }
                        }

                        switch (good.getGoodsType()) {

                            case 1:                                 //普通
                                String spec = good.getSpecsName();                    //  规格
                                String unit = good.getMeasureUnit();                  //   计量单位
                                if (spec != null && spec.length() > 0) {
                                    name += "(" + spec + ")";
                                }
                                if (unit != null && unit.length() > 0) {
                                    rest += unit;
                                }
                                type = "";
                                break;
                            case 2:
                                type = "(服务)";
                                break;
                            case 3:
                                type = "(计时)";
                                break;
                            case 4:
                                type = "(计次)";
                                break;
                            case 5:
                                type = "(套餐)";
                                break;
                            default:
                                type = "";
                                break;
                        }
                        name += type;

                        bluetoothPrinter.printText(name );
                        bluetoothPrinter.printLine();

                        int  chineseNum = CommonUtils.chineseNum(rest);     // 汉字的个数

                        // With a timed item present, rest is padded to 11 minus chineseNum(rest)
                        // to fit the wider header; otherwise it is padded to 9 minus that value.
                        if (isWeightingBack) {
                            bluetoothPrinter.printText( String.format("%1$-11s", CommonUtils.showDouble(good.getDiscountPrice(), true)) +
                                    String.format("%1$-" +  (11-chineseNum)   + "s", rest) +
                                    CommonUtils.showDouble(good.getTotalMoney(), true));
                        } else {
                            bluetoothPrinter.printText( String.format("%1$-11s", CommonUtils.showDouble(good.getDiscountPrice(), true)) +
                                    String.format("%1$-" +  (9-chineseNum) + "s", rest) +
                                    CommonUtils.showDouble(good.getTotalMoney(), true));
                        }
                        bluetoothPrinter.printLine();
                    }
                }

                // 计次 单独打印
                if (countGoodList.size() > 0) {
                    bluetoothPrinter.printText( "- - - - - - - - - - - - - - - - ");
                    bluetoothPrinter.printLine();
                    bluetoothPrinter.printText( "商品名称    次数    剩余");
                    bluetoothPrinter.printLine();

                    for (int j = 0; j < countGoodList.size(); j++) {
                        String name = countGoodList.get(j).getGoodsName() + "(计次)";
                        bluetoothPrinter.printText( "" + name );
                        bluetoothPrinter.printLine();
                        // Count rows are 11 blank columns, then the count truncated to int and
                        // padded to 9, then OverCount when limited or "不限次" when not.
                        bluetoothPrinter.printText(     String.format("%1$-11s", "") +
                                String.format("%1$-9s", Integer.toString((int) countGoodList.get(j).getNumber())) +
                                (countGoodList.get(j).getIsLimit() == 1 ?
                                        CommonUtils.showDouble(countGoodList.get(j).getOverCount(), true) : ("不限次")));
                        bluetoothPrinter.printLine();
                    }
                }
                // Clearing keeps the next call's size comparison valid.
                countGoodList.clear();
            }

            if(receivePointOrder!=null)
            {
                bluetoothPrinter.printText(  "- - - - - - - - - - - - - - - - ");
                bluetoothPrinter.printLine();
                // ChangeType 0 prints an increase and 1 a deduction. Any other value prints
                // neither, but the balance after the change always prints.
                if(receivePointOrder.getChangeType() ==0)
                {
                    bluetoothPrinter.printText( "增加积分："+ CommonUtils.showDouble(receivePointOrder.getChangePoint(),false));
                    bluetoothPrinter.printLine();
                }
                else if(receivePointOrder.getChangeType() ==1)
                {
                    bluetoothPrinter.printText( "扣除积分："+ CommonUtils.showDouble(receivePointOrder.getChangePoint(),false ));
                    bluetoothPrinter.printLine();
                }
                bluetoothPrinter.printText("变动后积分："+  CommonUtils.showDouble(receivePointOrder.getEndPoint(),false));
                bluetoothPrinter.printLine();
            }
        }
        catch (Exception e)
        {
            LogUtils.e(e);
            e.printStackTrace();
        }

    }



    private void giftPrint(BluetoothPrinter bluetoothPrinter,ResOrderBean order ,List<ResGoodDetail> receiveDetails)
    {

        try {

            // Counts every exchanged item, so items of 2 and 3 give 5 for the exchange-count line
            // in case 5.
            totalGoodsCount = 0;
            if (receiveDetails != null && receiveDetails.size() > 0) {
                //  商品总数计算

                for (ResGoodDetail detaills : receiveDetails) {
                    totalGoodsCount += detaills.getNumber();
                }

                int exchangestate = 0;
                if (order != null) {
                    exchangestate = order.getExchangeType();
                }

                bluetoothPrinter.printAlignment(0);                                 //  左对齐打印
                bluetoothPrinter.printText("- - - - - - - - - - - - - - - - ");
                bluetoothPrinter.printLine();

                // The name label is padded to 21 columns before "小计", and an extra newline
                // follows.
                bluetoothPrinter.printText(String.format("%1$-21s", "兑换名称(数量)") + "小计\n");
                bluetoothPrinter.printLine();



                for (int i = 0; i < receiveDetails.size(); i++) {
                    ResGoodDetail good = receiveDetails.get(i);
                    String name = good.getGoodsName();

                    int goodsType = good.getGoodsType();
                    String unit  ="";

                    // Types 1, 2 and 7 get a suffix, and any other type gets none.
                    switch (goodsType) {
                        case 1:                                 //普通
                            unit  ="(普通)";
                            break;
                        case 2:                                 //服务
                            unit  ="(服务)";
                            break;
                        case 7:                                 // 优惠券
                            unit  ="(优惠券)";
                            break;
                    }
                    name += unit;

                    // The quantity is truncated to int, so a number of 2.7 appears as "(X2)".
                    name += "(X" + Integer.toString((int) good.getNumber()) + ")";

                    // Each name line goes back to left alignment because the previous row's price
                    // was right-aligned.
                    bluetoothPrinter.printAlignment(0);
                    bluetoothPrinter.printText("" + name );
                    bluetoothPrinter.printLine();
                    String laststr ="";

                    // For exchange types 0 to 2, points p alone give "p积分", points plus money m
                    // give "p积分+m元", money alone gives "m元", and neither gives "0积分". Every other
                    // exchange type prints "免费".
                    switch (exchangestate) {
                        case 0:
                        case 1:
                        case 2:
                        {

                            if (good.getTotalPoint() > 0) {
                                laststr = CommonUtils.showDouble(good.getTotalPoint(),true) + "积分";

                                if (good.getTotalMoney() > 0) {
                                    laststr = CommonUtils.showDouble(good.getTotalPoint(),true) +  "积分+"
                                            + CommonUtils.showDouble(good.getTotalMoney(),true) + "元";
                                }
                            }
                            else {
                                if (good.getTotalMoney() > 0) {
                                    laststr = CommonUtils.showDouble(good.getTotalMoney(),true) + "元";
                                } else {
                                    laststr = "0积分";
                                }
                            }
                        }
                        break;
                        default:
                            laststr = "免费";
                            break;
                    }

                    // The price string is right-aligned with a trailing space.
                    bluetoothPrinter.printAlignment(2);
                    bluetoothPrinter.printText(  laststr + " ");
                    bluetoothPrinter.printLine();

                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
            e.printStackTrace();
        }
    }




    private void threadSleep(int  times)
    {
        try
        {
            // An interrupt ends the wait early. The exception is printed, and the print loop goes
            // straight on to the next copy.
            Thread.sleep(times);
            LogUtils.v(  "睡眠 秒"+ times  );
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
    }



    protected Map<String, String> getParams() {
        // Builds the synthesizer parameters: speaker 0, volume 15, speed and pitch 6, and the mix
        // mode constant. It then adds the text and model file names of the offline resource made
        // for offlineVoice, so it needs createOfflineResource to return an object; that method is
        // protected and returns null in this class.
        Map<String, String> params = new HashMap<>();
        // 设置在线发声音人： 0 普通女声
        params.put(SpeechSynthesizer.PARAM_SPEAKER, "0");
        // 音量
        params.put(SpeechSynthesizer.PARAM_VOLUME, "15");
        // 语速
        params.put(SpeechSynthesizer.PARAM_SPEED, "6");
        // 语调
        params.put(SpeechSynthesizer.PARAM_PITCH, "6");

        params.put(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_HIGH_SPEED_SYNTHESIZE_WIFI);

        OfflineResource offlineResource = createOfflineResource(offlineVoice);
          // 声学模型文件路径 (离线引擎使用)
        params.put(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, offlineResource.getTextFilename());
        params.put(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, offlineResource.getModelFilename());

        return params;
    }

    protected InitConfig getInitConfig(SpeechSynthesizerListener listener) {
        // Builds the engine config from fixed app credentials, the current ttsMode, an empty map
        // of extra parameters and the caller's listener.
        HashMap<String, String> params = new HashMap<>();

        LogUtils.v("v"," 214  sn: " + sn );

        LogUtils.v(" 当前使用  appId: " + "YOUR_APP_ID");

        InitConfig initConfig = new InitConfig("YOUR_APP_ID", "YOUR_APP_KEY", "YOUR_SECRET_KEY", ttsMode, params, listener);
        return initConfig;
    }

    public  void  speak(String echo)
    {
        // Returns after logging until handleMsg has seen what 100, and refuses empty text.
        if(!itialTts)
        {
            LogUtils.f( "  tts 未初始化 " ) ;
            return;
        }

        if(TextUtils.isEmpty(echo))
        {
            LogUtils.e( "  内容为空 !!!! " ) ;
            return;
        }

        // Speed and pitch here are 5, one lower than in getParams, and they are set on the
        // synthesizer before every utterance.
        Map<String, String> params = new HashMap<>();
        // 设置在线发声音人： 0 普通女声
        params.put(SpeechSynthesizer.PARAM_SPEAKER, "0");
        // 音量
        params.put(SpeechSynthesizer.PARAM_VOLUME, "15");
        // 语速
        params.put(SpeechSynthesizer.PARAM_SPEED, "5");
        // 语调
        params.put(SpeechSynthesizer.PARAM_PITCH, "5");


        synthesizer.setParams(params);
        int  result = synthesizer.speak(echo);
        // A nonzero result code is passed to toPrint together with the method name.
        checkResult(result, "speak");
    }


    private void checkResult(int result, String method) {
        // A result of 0 counts as success, and any other code produces a message.
        if (result != 0) {
            toPrint("error code :" + result + " method:" + method );
        }
    }


    protected void toPrint(String str) {
        // Wraps the text as the obj of a Message taken from the platform's message pool.
        Message msg = Message.obtain();
        msg.obj = str;
    }




    /**
     * what 为 100 时表示 tts 初始化成功
     * @param msg
     */
    protected  void  handleMsg(Message msg)
    {
        // what 100 sets the readiness flag, and nothing in this class clears it again. All other
        // codes are ignored.
        switch (msg.what) {
            case 100:
                LogUtils.i("   hand messag  INIT_SUCCESS");
                itialTts =true;
                break;
            default:
                break;
        }
    }

    protected OfflineResource createOfflineResource(String voiceType) {

        return null;
    }

}
