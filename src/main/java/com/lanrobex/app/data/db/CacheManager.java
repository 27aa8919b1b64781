/*
 * Keeps two caches behind one lazily created shared instance: login data stored as LoginBean
 * objects in MMKV under a caller-given key, and orders stored as OrderInfo rows through DBFlow and
 * handed back as SupplementOrder objects. Orders are written with the current time, then found by
 * order number or by newest time, counted, and deleted by order number. Each cache method is
 * synchronized on the instance, so calls from different threads run one at a time. The constructor
 * also ensures a cache directory exists on external storage and keeps its path in dbpath.
 */
package com.lanrobex.app.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanrobex.app.net.http.response.LoginBean;
import com.selsalor.modulebase.data.bean.SupplementOrder;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

public class CacheManager {
    private final String TABLENAME = "logincache";
    private final String ID = "_id";
    private final String CACHEKEY = "key";
    private final String DATA = "data";
    private final String TIME = "time";
    private int count = 0;
    private SQLiteDatabase db = null;
    private static CacheManager cachemg = null;

    public String dbpath = "";

    public CacheManager() {
        String rectpath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "lanrobex"
                + File.separator + "com.selsalor.memcash.oil"
                + File.separator + "datacache";

        LogUtils.v(" \u83b7\u53d6\u8def\u5f84:  " + rectpath);
        File exiDir = new File(rectpath);
        // The directory is created if absent, but dbpath is set to the path whether or not mkdirs
        // succeeded; that result is only logged.
        if (!exiDir.exists()) {
            LogUtils.v("\u6587\u4ef6\u5939\u4e0d\u5b58 \u5728");
            boolean isCreate = exiDir.mkdirs();
            LogUtils.v(" \u521b\u5efa\u7ed3\u679c  " + isCreate);
        } else {
            LogUtils.v(" \u5b58\u5728\u4e86 ");
        }

        dbpath = rectpath;

        LoginCache loginCache = SQLite.select().from(LoginCache.class).where(LoginCache_Table.cacheKey.is("logninc")).querySingle();
    }

    public String getLocalDBPath() {
        return dbpath;
    }

    /**
     * Synchronized on the class so two first callers cannot both see null and build two instances;
     * the first call runs the constructor, which touches external storage.
     */
    public static synchronized CacheManager getInstance() {
        if (cachemg == null)
            cachemg = new CacheManager();
        return cachemg;
    }

    private boolean isInited = false;
    public synchronized void init(Context context) {
        if (isInited) {
            LogUtils.e("  \u4e0d\u8981\u91cd\u590d\u521d\u59cb\u5316  ");
            return;
        }
    }

    public synchronized void insertLoginData(String cacheKey, LoginBean data) {
        // The log line is skipped for null data, but the put below runs either way.
        if (data != null) {
            LogUtils.f("logininfo:" + gson.toJson(data));
        }
        MMKVCacheUtil.put(cacheKey, data);
        LogUtils.v("  \u5199\u7f13\u5b58\u8868  \u7ed3\u675f  ");
    }

    /**
     * Declared after methods that use it, but instance field initializers run before the
     * constructor body, so it is ready before any method can be called.
     */
    Gson gson = new Gson();

    public synchronized LoginBean getLoginData(String cacheKey) {
        return MMKVCacheUtil.getObject(cacheKey, LoginBean.class);
    }

    public synchronized void insertOrderData(String orderno, String data, int ordertype, String compcode, String masteraccount) {
        OrderInfo orderInfo = new OrderInfo();
        LogUtils.d("  cacheKey: " + orderno);
        LogUtils.d("  data: " + data);
        LogUtils.d("  ordertype: " + ordertype);
        orderInfo.setOrderNo(orderno);
        orderInfo.setJsonData(data);
        orderInfo.setOrderType(ordertype);
        orderInfo.setCompCode(compcode);
        orderInfo.setMasterAccount(masteraccount);
        // This insert time is what getFirstLine sorts on to pick the newest order.
        orderInfo.setTimeStamp(System.currentTimeMillis());
        try {
            orderInfo.insert();
        } catch (SQLiteConstraintException sqLiteConstraintException) {
            LogUtils.e("    SQLiteConstraintException ");
            sqLiteConstraintException.printStackTrace();
        }
    }

    /**
     * Looks up a cached order by its order number.
     * @param orderno
     * @return the order, or null if none is cached
     */
    public synchronized SupplementOrder getOrderData(String orderno) {
        OrderInfo orderInfo = SQLite.select().from(OrderInfo.class).where(OrderInfo_Table.orderNo.is(orderno)).querySingle();
        if (orderInfo == null) {
            LogUtils.e(" not found orderno " + orderno);
            return null;
        }
        SupplementOrder supplementOrder = new SupplementOrder();
        // The stored timestamp is not copied onto the result, unlike in getFirstLine.
        supplementOrder.setOutTradeNo(orderInfo.getOrderNo());
        supplementOrder.setJsondata(orderInfo.getJsonData());
        supplementOrder.setOrderType(orderInfo.getOrderType());
        supplementOrder.setCompCode(orderInfo.getCompCode());
        supplementOrder.setMasteraccount(orderInfo.getMasterAccount());
        return supplementOrder;
    }

    public synchronized boolean delOrderById(String orderno) {
        // Null or empty order numbers return false without touching the table; otherwise the
        // delete runs and true comes back even if no row matched.
        if (TextUtils.isEmpty(orderno)) {
            return false;
        }
        LogUtils.f("  delete order no : " + orderno);
        SQLite.delete(OrderInfo.class).where(OrderInfo_Table.orderNo.is(orderno)).execute();
        return true;
    }

    public synchronized int getLineByTable(String table) {
        int linecount = 0;
        // Counts by loading every OrderInfo row and taking the list size; an empty table gives 0.
        List<OrderInfo> orderInfos = SQLite.select().from(OrderInfo.class).queryList();
        if (orderInfos != null) {
            linecount = orderInfos.size();
        }
        return linecount;
    }


    /**
     * Returns the cached order with the latest timestamp, or null if none is cached.
     */
    public synchronized SupplementOrder getFirstLine() {
        // Sorting on timeStamp with ascending set to false and taking one row picks the newest;
        // when timestamps are equal, SQLite decides which row comes first.
        OrderInfo orderInfo = SQLite.select().from(OrderInfo.class).where().orderBy(OrderInfo_Table.timeStamp, false).querySingle();
        if (orderInfo == null) {
            return null;
        }
        SupplementOrder supplementOrder = new SupplementOrder();
        LogUtils.v(" \u6570\u636e\u63d2\u5165\u65f6\u95f4 " + dateformat.format(orderInfo.getTimeStamp()));
        supplementOrder.setTimeStamp(orderInfo.getTimeStamp());
        supplementOrder.setOutTradeNo(orderInfo.getOrderNo());
        supplementOrder.setJsondata(orderInfo.getJsonData());
        supplementOrder.setOrderType(orderInfo.getOrderType());
        supplementOrder.setCompCode(orderInfo.getCompCode());
        supplementOrder.setMasteraccount(orderInfo.getMasterAccount());
        return supplementOrder;
    }
    /**
     * SimpleDateFormat keeps mutable state, but its only use is inside getFirstLine, which holds
     * the instance lock.
     */
    SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

}
