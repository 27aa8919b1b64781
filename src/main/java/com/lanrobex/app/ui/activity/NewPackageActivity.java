/*
 * Edits a combo package, new when no ComboDetail extra is given and existing otherwise, and saves
 * it with SaveComboData. Chosen goods live in the ActivityShareData singleton. onCreate clears it
 * and seeds it from the edited combo. showGoods copies it into packageGoods at start and each time
 * AddProductActivity returns RESULT_OK. A picked picture is previewed and uploaded straight away,
 * and the path the server returns is kept in images for the save request. Saving checks the inputs
 * in order and, on success, returns RESULT_OK and closes.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.bumptech.glide.Glide;
import com.flyco.roundview.RoundRelativeLayout;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.ComboDetailBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.ListGoodsBean;
import com.lanrobex.app.ui.adapter.AddProductAdapter;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.suke.widget.SwitchButton;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okio.Okio;

/**
 * 新增/修改套餐（ComboDetail 为修改的套餐）：图片、名称、编码、售价、折扣与积分、套餐商品。
 * 校验通过后经 SaveComboData 保存。
 */
public class NewPackageActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ctiv_add_picture)
    AvatarImageView ctivAddPicture;
    @BindView(R.id.packagename)
    TextView packagename;
    @BindView(R.id.packagename_input)
    EditText packagenameInput;
    @BindView(R.id.packagenumber)
    TextView packagenumber;
    @BindView(R.id.et_package_code)
    EditText etPackageCode;
    @BindView(R.id.sellingprice)
    TextView sellingprice;
    @BindView(R.id.et_selling_price)
    EditText etSellingPrice;
    @BindView(R.id.sb_min_discount)
    SwitchButton sbMinDiscount;
    @BindView(R.id.sb_point_method)
    SwitchButton sbPointMethod;
    @BindView(R.id.remarks_input)
    EditText remarksInput;
    @BindView(R.id.addproduct)
    TextView addproduct;
    @BindView(R.id.tv_select_good_info)
    TextView tvSelectGoodInfo;
    @BindView(R.id.rrl_add_package_goods)
    RoundRelativeLayout rrlAddPackageGoods;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_bottom_save)
    RelativeLayout rlBottomSave;
    @BindView(R.id.et_min_distcount)
    EditText etMinDistcount;
    @BindView(R.id.et_point_num)
    EditText etPointNum;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.nsv_scroll)
    NestedScrollView nsvScroll;

    /**
     * Adapter-bound copy of the shared goods selection, refilled in place by showGoods and never
     * replaced.
     */
    private final List<ListGoodsBean> packageGoods = new ArrayList<>();
    private AddProductAdapter adapter;
    /**
     * Null for a new combo. When set, its Id is sent on save and the title and success toast use
     * the modify wording.
     */
    private ComboDetailBean detail;
    /** Server path of the combo's picture (UploadImg's answer), sent as Images on save. */
    private String images = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_package);
        ButterKnife.bind(this);
        detail = (ComboDetailBean) getIntent().getSerializableExtra("ComboDetail");
        ((TextView) initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title)).setText(detail != null ? "修改套餐" : "新增套餐");
        // Clearing the shared selection first keeps goods from an earlier screen out of this one
        // before the edited combo's goods are added.
        ActivityShareData.getmInstance().freeListGoods();
        if (detail != null) {
            packagenameInput.setText(detail.getComboName());
            etPackageCode.setText(detail.getComboCode());
            etSellingPrice.setText(CommonUtils.deletePoopZero(String.valueOf(detail.getPrice())));
            sbMinDiscount.setChecked(detail.getIsDiscount() == 1);
            etMinDistcount.setText(CommonUtils.deletePoopZero(String.valueOf(detail.getMinDiscount())));
            sbPointMethod.setChecked(detail.getIsPoint() == 1);
            etPointNum.setText(CommonUtils.deletePoopZero(String.valueOf(detail.getPointType())));
            remarksInput.setText(detail.getRemark());
            // An existing picture path is kept in images, so saving without picking a new picture
            // sends it again. Glide loads it with the application's ImageAddr prefix.
            if (!TextUtils.isEmpty(detail.getImages())) {
                images = detail.getImages();
                Glide.with(this).load(NakeApplication.ImageAddr + images).into(ctivAddPicture);
            }
            if (detail.getGoodsList() != null) {
                for (ListGoodsBean goods : detail.getGoodsList()) {
                    ActivityShareData.getmInstance().putListGoods(goods, true);
                }
            }
        }
        adapter = new AddProductAdapter(R.layout.addshop_item, packageGoods);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is turned off so the list moves with the surrounding NestedScrollView
        // instead of scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableLoadMore(false);
        // The discount and point inputs are enabled only while their switches are on. The two
        // lines after the listeners apply the same rule to the starting state, which may come from
        // the edited combo.
        sbMinDiscount.setOnCheckedChangeListener((view, isChecked) -> etMinDistcount.setEnabled(isChecked));
        sbPointMethod.setOnCheckedChangeListener((view, isChecked) -> etPointNum.setEnabled(isChecked));
        etMinDistcount.setEnabled(sbMinDiscount.isChecked());
        etPointNum.setEnabled(sbPointMethod.isChecked());
        showGoods();
    }

    /**
     * Copies the shared selection into packageGoods and updates the count label; three selected
     * goods give a label containing 3.
     */
    private void showGoods() {
        packageGoods.clear();
        packageGoods.addAll(ActivityShareData.getmInstance().getListGoods());
        tvSelectGoodInfo.setText("已选" + packageGoods.size() + "种商品");
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ctiv_add_picture, R.id.rrl_add_package_goods, R.id.rl_bottom_save, R.id.rtv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ctiv_add_picture:
                // Request code 2 is the gallery pick. If no app handles ACTION_PICK for images, a
                // toast is shown instead.
                Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                if (pick.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(pick, 2);
                } else {
                    ToastUtil.show("本机没有相册");
                }
                break;
            case R.id.rrl_add_package_goods:
                // Request code 1 leads back to showGoods in onActivityResult.
                startActivityForResult(new Intent(this, AddProductActivity.class), 1);
                break;
            case R.id.rl_bottom_save:
            case R.id.rtv_save:
                save();
                break;
        }
    }

    private void save() {
        // Checks run in order and stop at the first failure: a non-blank name, a price above 0, a
        // minimum discount not above 1 while the discount switch is on, and at least one goods
        // row. For example, a discount of 1.2 with the switch on is rejected.
        if (TextUtils.isEmpty(packagenameInput.getText().toString().trim())) {
            ToastUtil.show("请输入套餐名称");
        } else if (CommonUtils.getDoubleValue(etSellingPrice.getText().toString()) <= 0) {
            ToastUtil.show("请输入套餐售价");
        } else if (sbMinDiscount.isChecked() && CommonUtils.getDoubleValue(etMinDistcount.getText().toString()) > 1) {
            ToastUtil.show("最低折扣请输入0到1之间的数");
        } else if (packageGoods.size() == 0) {
            ToastUtil.show("请添加套餐商品");
        } else {
            Map<String, String> params = new HashMap<>();
            // Id is empty for a new combo and the edited combo's Id otherwise.
            params.put("Id", detail == null ? "" : detail.getId());
            params.put("ComboName", packagenameInput.getText().toString().trim());
            params.put("ComboCode", etPackageCode.getText().toString().trim());
            params.put("Price", etSellingPrice.getText().toString().trim());
            params.put("IsDiscount", sbMinDiscount.isChecked() ? "1" : "0");
            // The discount and point texts are sent as typed, while IsDiscount and IsPoint carry
            // the switch states.
            params.put("MinDiscount", etMinDistcount.getText().toString().trim());
            params.put("IsPoint", sbPointMethod.isChecked() ? "1" : "0");
            params.put("PointType", etPointNum.getText().toString().trim());
            params.put("Remark", remarksInput.getText().toString().trim());
            params.put("Images", images);
            // All goods rows go as one JSON array string.
            params.put("GoodsList", GeneralUtils.getGsonUtil().toJson(packageGoods));
            showLoading();
            NetClient.postJsonAsyn("GeneralInterface/SaveComboData", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                @Override
                public void onSuccess(int code, BaseResult<String, String, String> result) {
                    hideLoading();
                    ToastUtil.show(detail == null ? "新增套餐成功" : "修改套餐成功");
                    // RESULT_OK tells the caller the combo was saved.
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onFailure(int code, String msg) {
                    hideLoading();
                    ToastUtil.show(msg);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // Only RESULT_OK results are handled, so a cancelled pick or add changes nothing.
        if (requestCode == 1) {
            showGoods();
        } else if (requestCode == 2 && data != null && data.getData() != null) {
            // The preview is set before the upload. images changes only when the upload succeeds,
            // so until then save sends the previous path, which is empty for a new combo.
            ctivAddPicture.setImageURI(data.getData());
            uploadPicture(data.getData());
        }
    }

    /** Uploads the picked picture at once, like the goods picture, so that save can send its path. */
    private void uploadPicture(Uri picture) {
        Map<String, String> params = new HashMap<>();
        // Reads the whole picture into memory with Okio and Base64-encodes it without line breaks.
        // The stream is closed by try-with-resources, and a read failure shows a toast and skips
        // the upload.
        try (InputStream in = getContentResolver().openInputStream(picture)) {
            params.put("ImgData", Base64.encodeToString(Okio.buffer(Okio.source(in)).readByteArray(), Base64.NO_WRAP));
        } catch (IOException e) {
            ToastUtil.show("图片读取失败");
            return;
        }
        // Every combo picture is sent with Type 1 and the same fixed file name.
        params.put("Type", "1");
        params.put("FileName", "comboimage.jpg");
        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/UploadImg", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> result) {
                hideLoading();
                // The returned data string becomes the Images value for the next save.
                images = result.getData();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }
}
