package com.lanrobex.app.ui.widget;

import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.lanrobex.app.AppTestBase;
import com.lanrobex.app.data.bean.BackKitchenPrintListBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.GoodsClassBean;
import com.lanrobex.app.ui.activity.HomeActivity;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.shell.R;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

public class PrintTypeSetDialogTest extends AppTestBase {

    @Test
    public void theChosenGoodsClassesAreHandedToThePrinter() throws Exception {
        login("admin");
        String[] classNames = {"饮料", "小吃"};
        for (int i = 0; i < classNames.length; i++) {
            String name = classNames[i];
            Map<String, String> params = new HashMap<>();
            params.put("Id", "");
            params.put("ClassName", name);
            params.put("ParentID", "0");
            NetClient.postJsonAsyn("GeneralInterface/SaveGoodsClassData", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                @Override
                public void onSuccess(int code, BaseResult<String, String, String> result) {
                }

                @Override
                public void onFailure(int code, String msg) {
                }
            });
            int saved = i + 1;
            waitUntil(() -> server.store.table("goodsClasses").size() == saved);
        }
        HomeActivity home = start(HomeActivity.class);
        waitUntil(() -> MMKVCacheUtil.getStringMulti("GOODCLASS_CACHE").contains("小吃"));
        List<GoodsClassBean> classes = JSON.parseArray(MMKVCacheUtil.getStringMulti("GOODCLASS_CACHE"), GoodsClassBean.class);

        String[] chosen = new String[2];
        PrintTypeSetDialog dialog = new PrintTypeSetDialog(home, R.style.MyDialog);
        dialog.setPrintCallBack((printer, ids, names) -> {
            chosen[0] = ids;
            chosen[1] = names;
        });
        dialog.setData(classes, new BackKitchenPrintListBean());
        ViewGroup marks = dialog.findViewById(R.id.fl_printtype);
        marks.getChildAt(2).findViewById(R.id.tv_markname).performClick();
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals(classes.get(2).getId(), chosen[0]);
        assertEquals("小吃", chosen[1]);
    }
}
