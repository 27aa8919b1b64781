/*
 * Lists every spec key with its values in rows of three and sends every change to
 * AddSpecificationValueActivity. The toolbar adds a key, a header tap offers adding a value or
 * renaming the key, and a value tap edits that value. Each editor returns under request code 1,
 * and a RESULT_OK result reloads the keys first and then each key's values in separate requests,
 * redrawing after each response. Unlike the selection screen, nothing is ticked, and the key list
 * lives only in the callbacks.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.GoodsSpecificationBean;
import com.lanrobex.app.data.bean.GoodsSpecificationEntity;
import com.lanrobex.app.data.bean.SelectedSpecificationBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.adapter.GoodsSpecificationAdapter;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 规格设置：列出规格及其属性；新增规格、给规格新增属性、修改规格名与属性都交给 AddSpecificationValueActivity。
 */
public class GoodsSpecificationSettingActivity extends BaseActivity {

    /**
     * Header and value rows for the adapter; showKeys() rebuilds them completely.
     */
    private final List<GoodsSpecificationEntity> entities = new ArrayList<>();
    private GoodsSpecificationAdapter adapter;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_specification_setting);
        Toolbar toolbar = findViewById(R.id.toolbar);
        View toolbarView = initToolbar(toolbar);
        ((TextView) toolbarView.findViewById(com.hb.dialog.R.id.title)).setText("规格设置");
        LinearLayout llRight = toolbarView.findViewById(R.id.ll_right_lay);
        ((TextView) toolbarView.findViewById(R.id.tv_righttitle)).setText("新增规格");
        llRight.setVisibility(View.VISIBLE);
        // Request code 1 with RESULT_OK triggers a full reload in onActivityResult().
        llRight.setOnClickListener(v -> startActivityForResult(new Intent(this, AddSpecificationValueActivity.class), 1));

        recyclerView = findViewById(R.id.rv_goodsspecification);
        adapter = new GoodsSpecificationAdapter(R.layout.item_goods_specification_value, R.layout.item_goods_specification_head, entities, this, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            GoodsSpecificationEntity entity = entities.get(position);
            if (entity.isHeader) {
                keyDialog(entity.goodsSpecificationBean);
            }
        });
        adapter.setOnItemChildClickListener((a, view, position) -> {
            GoodsSpecificationEntity entity = entities.get(position);
            // The row's startIndex plus 0, 1 or 2, depending on the button, picks the value; any
            // button other than the first two counts as the third.
            int offset = view.getId() == R.id.rtv_value1 ? 0 : view.getId() == R.id.rtv_value2 ? 1 : 2;
            GoodsSpecificationBean value = entity.goodsSpecificationBean.specsValueList.get(entity.startIndex + offset);
            // Passing both the key and the value asks the editor to modify that value under that
            // key.
            startActivityForResult(new Intent(this, AddSpecificationValueActivity.class)
                    .putExtra("IsAddSpecificationValue", true)
                    .putExtra("GoodsSpecification", entity.goodsSpecificationBean)
                    .putExtra("ModifyGoodsSpecification", value), 1);
        });
        getSpecsKeyList();
    }

    /**
     * Item 0 opens the editor in add-value mode for this key, and item 1 passes the key alone as
     * the one to rename.
     */
    private void keyDialog(GoodsSpecificationBean key) {
        new MaterialDialog.Builder(this).title(key.getSpecsName())
                .items("新增属性", "修改规格名称")
                .itemsCallback((dialog, itemView, which, text) -> {
                    Intent intent = new Intent(this, AddSpecificationValueActivity.class);
                    if (which == 0) {
                        intent.putExtra("IsAddSpecificationValue", true).putExtra("GoodsSpecification", key);
                    } else {
                        intent.putExtra("ModifyGoodsSpecification", key);
                    }
                    startActivityForResult(intent, 1);
                }).show();
    }

    private void getSpecsKeyList() {
        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/GetGoodsSpecsKeyList", new HashMap<>(), new NetClient.ResultCallback<BaseResult<List<GoodsSpecificationBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<GoodsSpecificationBean>, String, String> result) {
                hideLoading();
                // A null result or null data counts as no keys, which leads to the empty view
                // below.
                List<GoodsSpecificationBean> keys = result == null || result.getData() == null ? new ArrayList<>() : result.getData();
                for (GoodsSpecificationBean key : keys) {
                    key.specsValueList = new ArrayList<>();
                }
                // Headers are drawn before any value arrives, so keys appear at once and their
                // value rows fill in as responses come back.
                showKeys(keys);
                for (GoodsSpecificationBean key : keys) {
                    getSpecsValueList(key, keys);
                }
                if (keys.size() == 0) {
                    adapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * keys is passed along so each response can redraw the whole list from the same load.
     */
    private void getSpecsValueList(GoodsSpecificationBean key, List<GoodsSpecificationBean> keys) {
        Map<String, String> params = new HashMap<>();
        params.put("SpecsID", key.getId());
        NetClient.postJsonAsyn("GeneralInterface/GetGoodsSpecsValueList", params, new NetClient.ResultCallback<BaseResult<List<GoodsSpecificationBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<GoodsSpecificationBean>, String, String> result) {
                if (result != null && result.getData() != null) {
                    key.specsValueList.addAll(result.getData());
                }
                showKeys(keys);
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure only a toast is shown, and that key keeps no value rows.
                ToastUtil.show(msg);
            }
        });
    }

    /** 每个规格一个标题行，其属性每行三个。 */
    private void showKeys(List<GoodsSpecificationBean> keys) {
        entities.clear();
        for (int i = 0; i < keys.size(); i++) {
            GoodsSpecificationBean key = keys.get(i);
            GoodsSpecificationEntity head = new GoodsSpecificationEntity(true, key.getSpecsName());
            head.dataIndex = i;
            head.goodsSpecificationBean = key;
            entities.add(head);
            key.specificationValueList = new ArrayList<>();
            for (GoodsSpecificationBean value : key.specsValueList) {
                SelectedSpecificationBean shown = new SelectedSpecificationBean();
                shown.SpecsValue = value.getSpecsValue();
                key.specificationValueList.add(shown);
            }
            // Seven values give rows starting at 0, 3 and 6, and the last row holds one value.
            for (int start = 0; start < key.specsValueList.size(); start += 3) {
                GoodsSpecificationEntity row = new GoodsSpecificationEntity(false, null);
                row.dataIndex = i;
                row.startIndex = start;
                row.goodsSpecificationBean = key;
                entities.add(row);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any editor that finishes with RESULT_OK reloads everything and replaces the old key
        // objects.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            getSpecsKeyList();
        }
    }
}
