package com.lanrobex.app.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ClassificationActivityTest extends GoodsTests {

    @Test
    public void classesAreAddedRenamedAndDeletedOnlyWhenEmpty() throws Exception {
        openManage("");
        tap(manage, R.id.rtv_classify_manage);
        ClassificationActivity classes = (ClassificationActivity) next(manage);
        RecyclerView list = classes.findViewById(R.id.recy);
        waitUntil(() -> texts(list).contains("饮料"));

        classes.findViewById(R.id.right_lay_two).performClick();
        AddParentClassActivity parent = (AddParentClassActivity) next(classes);
        tap(parent, R.id.rtv_confirm);
        assertEquals("请输入类名", ShadowToast.getTextOfLatestToast());
        text(parent, R.id.et_blance_conversion_cash_percent, "零食");
        tap(parent, R.id.rtv_confirm);
        waitUntil(parent::isFinishing);
        result(classes, parent);
        waitUntil(() -> texts(list).contains("零食"));

        for (int i = 0; i < 2; i++) {
            clickChild(list, 0, R.id.add_subclass);
            AddSubclassActivity sub = (AddSubclassActivity) next(classes);
            text(sub, R.id.et_blance_conversion_cash_percent, "果汁");
            tap(sub, R.id.rtv_confirm);
            waitUntil(() -> sub.isFinishing() || "分类名称已存在".equals(ShadowToast.getTextOfLatestToast()));
            result(classes, sub);
        }
        assertEquals("饮料", server.store.find("goodsClasses", "Id",
                server.store.find("goodsClasses", "ClassName", "果汁").get("ParentID").getAsString()).get("ClassName").getAsString());

        clickChild(list, 1, R.id.modify);
        AddParentClassActivity rename = (AddParentClassActivity) next(classes);
        text(rename, R.id.et_blance_conversion_cash_percent, "坚果");
        tap(rename, R.id.rtv_confirm);
        waitUntil(rename::isFinishing);
        result(classes, rename);
        waitUntil(() -> texts(list).contains("坚果"));

        clickChild(list, 0, R.id.del);
        confirm();
        waitUntil(() -> "请先删除该分类的子分类".equals(ShadowToast.getTextOfLatestToast()));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        clickChild(list, 1, R.id.del);
        confirm();
        waitUntil(() -> "删除分类成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.store.find("goodsClasses", "ClassName", "果汁"));
    }
}
