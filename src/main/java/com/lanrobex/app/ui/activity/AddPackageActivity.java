/*
 * Screen for entering a new package. After binding its views it sets the toolbar title, and its
 * click handler lets the user either pick an image for the package or open the commodity
 * management screen. Tapping the image first asks for camera permission through RxPermissions.
 * Only when permission is granted does it launch the picture selector, whose result comes back
 * through onActivityResult with request code 21 and is decoded into the image view.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.flyco.roundview.RoundRelativeLayout;
import com.lanrobex.app.common.base.BaseActivity;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wildma.pictureselector.PictureSelector;

import io.reactivex.functions.Consumer;

public class AddPackageActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ctiv_package_img)
    AvatarImageView ctivPackageImg;
    @BindView(R.id.tv_package_lable_name)
    TextView tvPackageLableName;
    @BindView(R.id.et_package_name)
    EditText etPackageName;
    @BindView(R.id.tv_package_lable_code)
    TextView tvPackageLableCode;
    @BindView(R.id.et_package_code)
    EditText etPackageCode;
    @BindView(R.id.tv_packget_add_lable)
    TextView tvPackgetAddLable;
    @BindView(R.id.tv_level_name)
    TextView tvLevelName;
    @BindView(R.id.qj)
    ImageView qj;
    @BindView(R.id.level_ray)
    RoundRelativeLayout levelRay;
    @BindView(R.id.tv_package_selling_price)
    TextView tvPackageSellingPrice;
    @BindView(R.id.et_package_selling_price)
    EditText etPackageSellingPrice;
    @BindView(R.id.lay)
    LinearLayout lay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_package);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind, since iniview reads the bound toolbar field.
        iniview();
    }

    private void iniview() {
        Toolbar toolbar1 = initToolbar(toolbar);
        // The title TextView is looked up inside the toolbar returned by initToolbar, using an id
        // from the com.hb.dialog resources, and is given the "add package" title.
        TextView mTitle = toolbar1.findViewById(com.hb.dialog.R.id.title);
        mTitle.setText("新增套餐");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the picture selector's result. The 21 must match the request code passed to
        // PictureSelector.create below, and a cancelled pick or missing data leaves the current
        // image unchanged.
        if (RESULT_OK == resultCode && requestCode == 21 && null != data) {
            String imagePath = data.getStringExtra("image_Path");

            // decodeFile returns null if the path cannot be decoded, and that null is passed
            // straight to the image view.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            ctivPackageImg.setImageBitmap(bitmap);
        }
    }

    @OnClick({R.id.ctiv_package_img, R.id.level_ray})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ctiv_package_img:

                RxPermissions permissions = new RxPermissions((Activity) this);
                // Captures the activity in a local so the anonymous Consumer below can pass it to
                // PictureSelector; inside the Consumer, this refers to the Consumer itself.
                Activity activity = this;
                // The permission result arrives asynchronously as one Boolean: false shows a
                // permission-failed toast, and true opens the selector.
                permissions.request(Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (!aBoolean) {
                                    ToastUtil.show("权限授权失败");
                                } else {
                                    PictureSelector.create(activity, 21)
                                            .selectPicture(true, 300, 300, 1, 1);
                                }
                            }
                        });

                break;
            case R.id.level_ray:
                // Uses BaseActivity's startActivity overload that takes a class.
                startActivity(CommodityManageActivity.class);
                break;
        }
    }

    /**
     * The binding calls this no-argument handler before onViewClicked(View) on every tap of the
     * package image.
     */
    @OnClick(R.id.ctiv_package_img)
    public void onViewClicked() {
    }
}
