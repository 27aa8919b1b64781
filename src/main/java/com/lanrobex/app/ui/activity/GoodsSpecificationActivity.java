/*
 * Two-step spec editor. Step one loads all spec keys, then each key's values in separate requests,
 * and draws them as ticked or unticked values; every tap edits selectedValueIds and redraws
 * everything from it. Step two takes the cartesian product of the ticked values over the keys in
 * use, and reuses an existing SpecsBean whenever the value ids match. Finishing checks the numbers
 * and writes the results to static fields of AddcommodityActivity. The key and value requests must
 * finish before toSecondStep(), because it only sees values that are already loaded.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.GoodsSpecificationBean;
import com.lanrobex.app.data.bean.GoodsSpecificationEntity;
import com.lanrobex.app.data.bean.SelectedSpecificationBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.SpecsBean;
import com.lanrobex.app.ui.adapter.AddGoodsSpecificationAdapter;
import com.lanrobex.app.ui.adapter.GoodsSpecificationAdapter;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 商品规格：第一步勾选各规格的属性（最多 3 种规格），第二步为每个组合填写货号、价格与库存。
 * 结果放在 AddcommodityActivity.selectedSpecification（组合）与 selectedShowSpecification（所选属性）。
 */
public class GoodsSpecificationActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_goodsspecification)
    RecyclerView rvGoodsspecification;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rtv_addSpecification)
    RoundTextView rtvAddSpecification;
    @BindView(R.id.rtv_nextstep)
    RoundTextView rtvNextstep;

    /**
     * Keys in server order; each key's specsValueList is filled by its own request, and showKeys()
     * rebuilds its specificationValueList.
     */
    private final List<GoodsSpecificationBean> keys = new ArrayList<>();
    /**
     * Step-one rows: one header per key, followed by rows that each cover up to three values from
     * startIndex.
     */
    private final List<GoodsSpecificationEntity> valueEntities = new ArrayList<>();
    /**
     * Step-two rows: a header and an edit row per combination, both holding the combination's
     * SpecsBean, the same object that combos holds.
     */
    private final List<GoodsSpecificationEntity> specsEntities = new ArrayList<>();
    /**
     * The only selection state across all keys, so highlights are always rebuilt from it; it is
     * seeded from oldSpecs, so earlier choices start ticked.
     */
    private final Set<String> selectedValueIds = new HashSet<>();
    /** 已有的规格（本次已设置的或商品已保存的），按属性组合找回其货号与价格 */
    private final List<SpecsBean> oldSpecs = new ArrayList<>();
    /**
     * One entry per combination, in the same order as the step-two header rows; it is handed over
     * in finishSpecs().
     */
    private final ArrayList<SelectedSpecificationBean> combos = new ArrayList<>();
    private GoodsSpecificationAdapter valueAdapter;
    private AddGoodsSpecificationAdapter specsAdapter;
    /**
     * Chooses what the next button does, and stops onActivityResult from reloading keys once
     * combinations exist; nothing in this class resets it.
     */
    private boolean isSecondStep = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_specification);
        ButterKnife.bind(this);
        ((TextView) initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title)).setText("商品规格");

        // Specs from earlier in this session take precedence, and the goods' saved specs are read
        // only when no such list was passed.
        List<SelectedSpecificationBean> selected = (List<SelectedSpecificationBean>) getIntent().getSerializableExtra("SelectedSpecificationValue");
        List<SpecsBean> allSpecs = (List<SpecsBean>) getIntent().getSerializableExtra("AllSpecsList");
        if (selected != null) {
            for (SelectedSpecificationBean bean : selected) {
                if (bean.specsBean != null) oldSpecs.add(bean.specsBean);
            }
        } else if (allSpecs != null) {
            for (SpecsBean specsBean : allSpecs) {
                // Saved specs whose isDelete is "1" are not reused; the kept ones get hasInitStock
                // set, which the session path leaves untouched.
                if (!"1".equals(specsBean.getIsDelete())) {
                    specsBean.hasInitStock = true;
                    oldSpecs.add(specsBean);
                }
            }
        }
        // Every value id used by a reused spec starts ticked; empty ids are skipped because unused
        // slots are stored as empty strings.
        for (SpecsBean specsBean : oldSpecs) {
            addIfNotEmpty(selectedValueIds, specsBean.getSpecsValueID1());
            addIfNotEmpty(selectedValueIds, specsBean.getSpecsValueID2());
            addIfNotEmpty(selectedValueIds, specsBean.getSpecsValueID3());
        }

        valueAdapter = new GoodsSpecificationAdapter(R.layout.item_goods_specification_value, R.layout.item_goods_specification_head, valueEntities, this, false);
        specsAdapter = new AddGoodsSpecificationAdapter(R.layout.item_add_goods_specification, R.layout.item_add_goods_specification_head, specsEntities);
        rvGoodsspecification.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvGoodsspecification.setAdapter(valueAdapter);
        tvTip.setText("请选择规格属性，最多3种规格；点击规格名称可新增属性");
        // A header tap opens the value editor in add-value mode for that key; its request code 1
        // reloads the keys while still in step one.
        valueAdapter.setOnItemClickListener((a, view, position) -> {
            GoodsSpecificationEntity entity = valueEntities.get(position);
            if (entity.isHeader) {
                startActivityForResult(new Intent(this, AddSpecificationValueActivity.class)
                        .putExtra("IsAddSpecificationValue", true)
                        .putExtra("GoodsSpecification", entity.goodsSpecificationBean), 1);
            }
        });
        valueAdapter.setOnItemChildClickListener((a, view, position) -> {
            GoodsSpecificationEntity entity = valueEntities.get(position);
            // The first two buttons give offsets 0 and 1, and any other child counts as the third;
            // for example, rtv_value2 on a row with startIndex 3 toggles value 4.
            int offset = view.getId() == R.id.rtv_value1 ? 0 : view.getId() == R.id.rtv_value2 ? 1 : 2;
            toggleValue(entity.goodsSpecificationBean, entity.startIndex + offset);
        });
        getSpecsKeyList();
    }

    private static void addIfNotEmpty(Set<String> set, String value) {
        if (!TextUtils.isEmpty(value)) set.add(value);
    }

    @OnClick({R.id.rtv_addSpecification, R.id.rtv_nextstep})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rtv_addSpecification:
                startActivityForResult(new Intent(this, AddSpecificationValueActivity.class), 1);
                break;
            case R.id.rtv_nextstep:
                if (isSecondStep) {
                    finishSpecs();
                } else {
                    toSecondStep();
                }
                break;
        }
    }

    /**
     * Flips one value and redraws all rows from selectedValueIds.
     */
    private void toggleValue(GoodsSpecificationBean key, int index) {
        GoodsSpecificationBean value = key.specsValueList.get(index);
        if (selectedValueIds.contains(value.getId())) {
            selectedValueIds.remove(value.getId());
        } else {
            // Unticking is always allowed, and ticking is refused only when it would bring a
            // fourth key into use; with three keys in use, another value of one of those keys is
            // still accepted.
            if (!hasSelection(key) && selectedKeys().size() >= 3) {
                ToastUtil.show("最多选择3种规格");
                return;
            }
            selectedValueIds.add(value.getId());
        }
        showKeys();
    }

    /**
     * A key counts as in use when any of its loaded values is ticked; values that have not loaded
     * yet never count.
     */
    private boolean hasSelection(GoodsSpecificationBean key) {
        for (GoodsSpecificationBean value : key.specsValueList) {
            if (selectedValueIds.contains(value.getId())) return true;
        }
        return false;
    }

    /**
     * Keeps the order of keys, which decides which key becomes slot 1, 2 or 3 of every
     * combination.
     */
    private List<GoodsSpecificationBean> selectedKeys() {
        List<GoodsSpecificationBean> result = new ArrayList<>();
        for (GoodsSpecificationBean key : keys) {
            if (hasSelection(key)) result.add(key);
        }
        return result;
    }

    /** 所选属性的全部组合，沿用已有规格的数据。 */
    private void toSecondStep() {
        List<GoodsSpecificationBean> dims = selectedKeys();
        if (dims.size() == 0) {
            ToastUtil.show("请选择规格属性");
            return;
        }
        // The product grows one key at a time from a single empty list; red and blue with S, M and
        // L give 2 lists, then 6, ordered red/S, red/M, red/L, blue/S, blue/M, blue/L.
        List<List<GoodsSpecificationBean>> products = new ArrayList<>();
        products.add(new ArrayList<>());
        for (GoodsSpecificationBean key : dims) {
            List<List<GoodsSpecificationBean>> next = new ArrayList<>();
            for (List<GoodsSpecificationBean> partial : products) {
                for (GoodsSpecificationBean value : key.specsValueList) {
                    if (selectedValueIds.contains(value.getId())) {
                        List<GoodsSpecificationBean> longer = new ArrayList<>(partial);
                        longer.add(value);
                        next.add(longer);
                    }
                }
            }
            products = next;
        }
        combos.clear();
        specsEntities.clear();
        // New combinations get the code plus a two-digit position, so combination 3 of A100
        // becomes A10003; with no code they start with an empty number.
        String goodCode = getIntent().getStringExtra("goodCode");
        for (int i = 0; i < products.size(); i++) {
            List<GoodsSpecificationBean> values = products.get(i);
            // Slots beyond the number of keys stay null and are written as empty strings, so a
            // two-key combination has empty third ids.
            String[] keyIds = new String[3], valueIds = new String[3];
            StringBuilder name = new StringBuilder();
            for (int d = 0; d < values.size(); d++) {
                keyIds[d] = dims.get(d).getId();
                valueIds[d] = values.get(d).getId();
                name.append(d == 0 ? "" : "/").append(values.get(d).getSpecsValue());
            }
            // Matching uses only the three value ids, so a reused spec keeps its other fields
            // while its key ids are rewritten below; when nothing matches, a fresh enabled spec is
            // made.
            SpecsBean specsBean = findOldSpecs(valueIds);
            if (specsBean == null) {
                specsBean = new SpecsBean();
                specsBean.setIsEnable(1);
                specsBean.setSpecsNo(TextUtils.isEmpty(goodCode) ? "" : goodCode + String.format("%02d", i + 1));
            }
            specsBean.setSpecsKeyID1(keyIds[0] == null ? "" : keyIds[0]);
            specsBean.setSpecsKeyID2(keyIds[1] == null ? "" : keyIds[1]);
            specsBean.setSpecsKeyID3(keyIds[2] == null ? "" : keyIds[2]);
            specsBean.setSpecsValueID1(valueIds[0] == null ? "" : valueIds[0]);
            specsBean.setSpecsValueID2(valueIds[1] == null ? "" : valueIds[1]);
            specsBean.setSpecsValueID3(valueIds[2] == null ? "" : valueIds[2]);

            // Each label joins its values with slashes, such as red/S, and is used both as the
            // step-two header and in the missing-number toast.
            SelectedSpecificationBean combo = new SelectedSpecificationBean();
            combo.SpecsValue = name.toString();
            combo.isSelected = true;
            combo.specsBean = specsBean;
            combos.add(combo);

            // The header and the edit row share one holder, so both reach the SpecsBean that
            // combos holds.
            GoodsSpecificationBean holder = new GoodsSpecificationBean();
            holder.specsBean = specsBean;
            GoodsSpecificationEntity head = new GoodsSpecificationEntity(true, combo.SpecsValue);
            head.dataIndex = i;
            head.setIsEnable(specsBean.getIsEnable());
            head.goodsSpecificationBean = holder;
            GoodsSpecificationEntity row = new GoodsSpecificationEntity(false, null);
            row.goodsSpecificationBean = holder;
            specsEntities.add(head);
            specsEntities.add(row);
        }
        isSecondStep = true;
        rtvAddSpecification.setVisibility(View.GONE);
        rtvNextstep.setText("完成");
        tvTip.setText("请填写各规格的货号、进货价、售价、会员价与库存");
        rvGoodsspecification.setAdapter(specsAdapter);
    }

    /**
     * Returns the first old spec whose value ids all match, or null; the comparison goes through
     * same() because the new arrays hold null where stored specs hold empty strings.
     */
    private SpecsBean findOldSpecs(String[] valueIds) {
        for (SpecsBean old : oldSpecs) {
            if (same(old.getSpecsValueID1(), valueIds[0]) && same(old.getSpecsValueID2(), valueIds[1])
                    && same(old.getSpecsValueID3(), valueIds[2])) {
                return old;
            }
        }
        return null;
    }

    /**
     * Null and the empty string count as equal; any other values must match exactly.
     */
    private static boolean same(String a, String b) {
        return (a == null ? "" : a).equals(b == null ? "" : b);
    }

    /**
     * Stops at the first combination whose number is empty or repeats an earlier one, shows a
     * toast and keeps the screen open; the comparison is exact, so A1 and a1 are different
     * numbers.
     */
    private void finishSpecs() {
        Set<String> numbers = new HashSet<>();
        for (SelectedSpecificationBean combo : combos) {
            String specsNo = combo.specsBean.getSpecsNo();
            if (TextUtils.isEmpty(specsNo)) {
                ToastUtil.show("请输入" + combo.SpecsValue + "的货号");
                return;
            }
            if (!numbers.add(specsNo)) {
                ToastUtil.show("规格货号" + specsNo + "重复");
                return;
            }
        }
        // The ticked values come from each key's specificationValueList as showKeys() last built
        // it.
        ArrayList<SelectedSpecificationBean> shown = new ArrayList<>();
        for (GoodsSpecificationBean key : keys) {
            for (SelectedSpecificationBean value : key.specificationValueList) {
                if (value.isSelected) shown.add(value);
            }
        }
        // Results travel through static fields, and the result intent carries no data.
        AddcommodityActivity.selectedSpecification = combos;
        AddcommodityActivity.selectedShowSpecification = shown;
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Clears the keys and starts one value request per key; selectedValueIds is kept, so ticks
     * come back for values whose ids return again.
     */
    private void getSpecsKeyList() {
        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/GetGoodsSpecsKeyList", new HashMap<>(), new NetClient.ResultCallback<BaseResult<List<GoodsSpecificationBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<GoodsSpecificationBean>, String, String> result) {
                hideLoading();
                keys.clear();
                if (result != null && result.getData() != null) {
                    keys.addAll(result.getData());
                }
                for (GoodsSpecificationBean key : keys) {
                    // Each key's value list is reset before its request, so the response appends
                    // to an empty list.
                    key.specsValueList = new ArrayList<>();
                    getSpecsValueList(key);
                }
                showKeys();
                // An empty key list still redraws, which clears the old rows, and then prompts the
                // user to add a spec.
                if (keys.size() == 0) {
                    ToastUtil.show("暂无规格信息，请先新增规格");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    private void getSpecsValueList(GoodsSpecificationBean key) {
        Map<String, String> params = new HashMap<>();
        params.put("SpecsID", key.getId());
        NetClient.postJsonAsyn("GeneralInterface/GetGoodsSpecsValueList", params, new NetClient.ResultCallback<BaseResult<List<GoodsSpecificationBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<GoodsSpecificationBean>, String, String> result) {
                if (result != null && result.getData() != null) {
                    key.specsValueList.addAll(result.getData());
                }
                // Every response redraws all keys, so the rows fill in as values arrive.
                showKeys();
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure only a toast is shown, and that key keeps an empty value list with no
                // value rows.
                ToastUtil.show(msg);
            }
        });
    }

    /** 每个规格一个标题行，其属性每行三个，已选的高亮。 */
    private void showKeys() {
        valueEntities.clear();
        for (int i = 0; i < keys.size(); i++) {
            GoodsSpecificationBean key = keys.get(i);
            GoodsSpecificationEntity head = new GoodsSpecificationEntity(true, key.getSpecsName());
            head.dataIndex = i;
            head.goodsSpecificationBean = key;
            valueEntities.add(head);
            // Mirrors specsValueList one to one with a ticked flag for the adapter; finishSpecs()
            // reads it too.
            key.specificationValueList = new ArrayList<>();
            for (GoodsSpecificationBean value : key.specsValueList) {
                SelectedSpecificationBean shown = new SelectedSpecificationBean();
                shown.SpecsValue = value.getSpecsValue();
                shown.isSelected = selectedValueIds.contains(value.getId());
                key.specificationValueList.add(shown);
            }
            // The number of rows is the value count divided by three, rounded up; seven values
            // give rows starting at 0, 3 and 6.
            for (int start = 0; start < key.specsValueList.size(); start += 3) {
                GoodsSpecificationEntity row = new GoodsSpecificationEntity(false, null);
                row.dataIndex = i;
                row.startIndex = start;
                row.goodsSpecificationBean = key;
                valueEntities.add(row);
            }
        }
        valueAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only in step one, because step-two combinations were built from the keys as they
        // were then.
        if (requestCode == 1 && resultCode == RESULT_OK && !isSecondStep) {
            getSpecsKeyList();
        }
    }
}
