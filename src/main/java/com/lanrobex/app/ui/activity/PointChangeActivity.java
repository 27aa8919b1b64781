/*
 * Lets an operator change a member's points: pick a member, choose add or deduct, enter an amount
 * and an optional remark, then confirm. A member can arrive in two ways. One is a scan, which asks
 * for camera permission, opens ScanActivity and runs an exact search on the result. The other is
 * MemberSearchActivity, and both paths end in setMemberInfo, which checks the member and swaps the
 * empty picker for a member card. The confirm click reads two fields: the selected member and the
 * add/deduct mode. A successful adjustment sends the returned order to printing and resets the
 * member and both inputs.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.bumptech.glide.Glide;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.MemDetailsBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.PointAdjustOrderBean;
import com.lanrobex.app.net.http.response.PrintBean;
import com.lanrobex.app.net.http.response.ResOrderBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.HashMap;
import java.util.Map;

public class PointChangeActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_add_point)
    TextView tvAddPoint;
    @BindView(R.id.rl_add_point)
    RelativeLayout rlAddPoint;
    @BindView(R.id.tv_deduction_point)
    TextView tvDeductionPoint;
    @BindView(R.id.rl_deducte_point)
    RelativeLayout rlDeductePoint;
    @BindView(R.id.et_chg_num)
    EditText etChgNum;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rtv_confirm)
    RoundTextView rtvConfirm;
    @BindView(R.id.v_add)
    View vAdd;
    @BindView(R.id.v_deducte)
    View vDeducte;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.edit_lay)
    LinearLayout editLay;
    @BindView(R.id.edit_rounlay)
    RoundLinearLayout editRounlay;
    @BindView(R.id.ctiv_mem_header)
    AvatarImageView ctivMemHeader;
    @BindView(R.id.tv_mem_name_short)
    TextView tvMemNameShort;
    @BindView(R.id.tv_mem_name)
    TextView tvMemName;
    @BindView(R.id.tv_mem_phone)
    TextView tvMemPhone;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(com.hb.dialog.R.id.text)
    RoundTextView text;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.slide_itemView)
    RelativeLayout slideItemView;
    @BindView(R.id.del)
    TextView del;
    /**
     * Shown only while a member is selected; setMemberInfo toggles it against editRounlay.
     */
    @BindView(R.id.swipe_item)
    SwipeLinearLayout swipeItem;

    /*  加 true， 减 false*/
    private boolean addPoint = true;

    /**
     * Null means no member is chosen. Only setMemberInfo assigns it, and MemPointAdjust refuses to
     * send while it is null.
     */
    private MemCardBean memberinfo = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView so the annotated fields resolve, and iniview
        // relies on toolbar already being bound.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pointchange);
        ButterKnife.bind(this);
        iniview();
    }

    private void iniview() {
        // initToolbar returns the toolbar's custom view; the second right-hand slot is made
        // visible here and turned into a scan button.
        View views = initToolbar(toolbar);
        LinearLayout right = views.findViewById(R.id.right_lay_two);
        right.setVisibility(View.VISIBLE);
        ImageView scan = views.findViewById(R.id.right_img_two);
        scan.setImageResource(R.drawable.sao);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Camera permission is requested on each tap. ScanActivity starts only when it is
                // granted, under request code 205, which onActivityResult routes to exactSearch.
                new RxPermissions(PointChangeActivity.this).request(Manifest.permission.CAMERA).subscribe(granted -> {
                    if (!granted) {
                        LogUtils.e("扫码会员：权限授权失败");
                        Toast.makeText(PointChangeActivity.this, "权限授权失败", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(PointChangeActivity.this, ScanActivity.class);
                        startActivityForResult(intent, 205);
                    }
                });
            }
        });
        TextView titleTv = views.findViewById(com.hb.dialog.R.id.title);
        titleTv.setText("积分变动");

    }

    /**
     * Stores the mode in addPoint and highlights the chosen tab: its text and underline turn
     * green, while the other tab gets black text and a white underline. Nothing is sent until
     * confirm.
     */
    private void changeStytle(boolean isAdd) {
        if (isAdd) {
            LogUtils.v(" 加 ");
            addPoint = true;

            tvAddPoint.setTextColor(Color.parseColor("#09DB8D"));
            vAdd.setBackgroundColor(Color.parseColor("#09DB8D"));

            tvDeductionPoint.setTextColor(Color.parseColor("#000000"));
            vDeducte.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            LogUtils.v(" 减 ");
            addPoint = false;

            tvAddPoint.setTextColor(Color.parseColor("#000000"));
            vAdd.setBackgroundColor(Color.parseColor("#FFFFFF"));

            tvDeductionPoint.setTextColor(Color.parseColor("#09DB8D"));
            vDeducte.setBackgroundColor(Color.parseColor("#09DB8D"));
        }
    }

    // Index 0 正数  1 负数
    public void MemPointAdjust(boolean isAdd, String point, String remark) {
        // With no member selected, nothing is sent and no loading indicator is shown.
        if (memberinfo == null) {
            ToastUtil.show("请先选择会员");
            return;
        }

        showLoading();
        // Point is the trimmed text the user typed and is checked only for being non-empty. The
        // sign travels separately in Index, 0 for add and 1 for deduct, so the same "10" adds or
        // removes ten points.
        Map<String, String> params = new HashMap<>();
        params.put("Id", memberinfo.getId());
        if (isAdd) {
            params.put("Index", "0");
        } else {
            params.put("Index", "1");
        }
        params.put("Point", point);
        params.put("Remark", remark);

        // The post is asynchronous; both callbacks call hideLoading, so the indicator shown above
        // is always dismissed.
        NetClient.postJsonAsyn("GeneralInterface/MemPointAdjust", params, new NetClient.ResultCallback<BaseResult<PrintBean, String, String>>() {
            @Override
            public void onSuccess(int requestCode, BaseResult<PrintBean, String, String> response) {
                hideLoading();
                LogUtils.d("  成功了 ");
                ToastUtil.show("积分变动成功");
                // Printing happens only when the response carries data. The order's change type,
                // change points and end points are copied into a PointAdjustOrderBean only when an
                // order is present; otherwise null is passed with the print data.
                if (null != response) {
                    if (null != response.getData()) {
                        PrintBean bean = response.getData();
                        PointAdjustOrderBean pointdjust = null;
                        if (null != bean.getOrder()) {
                            pointdjust = new PointAdjustOrderBean();
                            ResOrderBean res = bean.getOrder();
                            pointdjust.setChangeType(res.getChangeType());
                            pointdjust.setChangePoint(res.getChangePoint());
                            pointdjust.setEndPoint(res.getEndPoint());
                        }
                        ActivityShareData.getmInstance().GenernalPrint(false, false, bean, pointdjust, 6);
                    }
                }
                // This reset runs after every success, even with an empty response, so the next
                // adjustment needs a fresh member and amount.
                setMemberInfo(null);
                etChgNum.setText("");
                etRemark.setText("");
            }

            @Override
            public void onFailure(int requestCode, String msg) {
                hideLoading();
                // On failure the member and both inputs are kept, so the operator can retry.
                ToastUtil.show(msg);
            }
        });
    }



    @OnClick({R.id.rl_add_point, R.id.rl_deducte_point, R.id.rtv_confirm, R.id.edit, R.id.del})
    public void onViewClicked(View view) {
        // Handles the five views wired in the binding class, telling them apart by id.
        switch (view.getId()) {
            case R.id.rl_add_point:
                changeStytle(true);
                break;
            case R.id.rl_deducte_point:
                changeStytle(false);
                break;
            case R.id.rtv_confirm:
                // Only an empty amount is rejected; an empty remark is still sent.
                String chgNum = etChgNum.getText().toString().trim();
                if (TextUtils.isEmpty(chgNum)) {
                    ToastUtil.show("请输入变动积分数");
                    return;
                }
                String remark = etRemark.getText().toString().trim();
                MemPointAdjust(addPoint, chgNum, remark);
                break;
            case R.id.edit:
                // The member search opens only when login info and system arguments exist and
                // IsForbidInputCardID is 0; otherwise the tap does nothing. Request code 201 comes
                // back with a MemCardBean.
                LoginBean info = NakeApplication.getInstance().getLoginInfo();
                if (info != null) {
                    SysArgumentsBean args = info.getSysArguments();
                    if (args != null) {
                        if (args.getIsForbidInputCardID() == 0) {
                            Intent intent = new Intent(this, MemberSearchActivity.class);
                            intent.putExtra("SearchType", 0);
                            startActivityForResult(intent, 201);
                        }
                    }
                }
                break;
            case R.id.del:
                // Delete on the member card clears the selection and restores the empty picker.
                setMemberInfo(null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v("    requestCode: " + requestCode + "   resultCode: " + resultCode);
        // Results count only with RESULT_OK and non-null data. Code 205 carries the scanned text
        // under scan_result, and 201 carries a serialized MemCardBean under data.
        if (RESULT_OK == resultCode) {
            if (null != data) {
                switch (requestCode) {
                    case 205:
                        String result = data.getStringExtra("scan_result");
                        LogUtils.v("  扫描结果 : " + result);
                        exactSearch(result);
                        break;
                    case 201:
                        setMemberInfo((MemCardBean) data.getSerializableExtra("data"));
                        break;
                }
            }
        }
    }

    private void exactSearch(String result) {
        // Empty scan results are dropped without a request. searchMember comes from BaseActivity,
        // and its false flags are passed as they stand.
        if (!TextUtils.isEmpty(result)) {
            searchMember(false, false, result, false, new SearchMemberCallBack() {
                @Override
                public void setSearchMember(MemCardBean memcard, MemDetailsBean memopbean, String msg) {
                    // When no member is found, a message is shown (the server's if given), and
                    // setMemberInfo(null) then clears any current selection.
                    if (null == memcard) {
                        msg = (msg == null) ? "未找到会员信息" : msg;
                        ToastUtil.show(msg);
                    }
                    setMemberInfo(memcard);
                }
            });
        }
    }

    /**
     * The single place that changes the selected member and the card view. A non-null member that
     * has expired by PassDate, or whose State is 1, is rejected with a toast and an early return,
     * which leaves the previous selection and view untouched. Null resets the view to the empty
     * picker.
     */
    private void setMemberInfo(MemCardBean memberinfo) {
        if (null != memberinfo) {
            if (CommonUtils.checkExpired(String.valueOf(memberinfo.getPassDate()))) {
                ToastUtil.show("会员已过期!");
                return;
            } else if (memberinfo.getState() == 1) {
                ToastUtil.show("会员已锁定!");
                return;
            }
        }

        this.memberinfo = memberinfo;

        if (null == memberinfo) {
            swipeItem.setVisibility(View.GONE);
            editRounlay.setVisibility(View.VISIBLE);

            swipeItem.scrollAuto(1);
            ctivMemHeader.setImageResource(R.drawable.header_default);
            tvMemNameShort.setText("");

            tvMemName.setText("");
            tvMemPhone.setText("");
            tvCardNumber.setText("");
            tvPoint.setText("");
            tvMoney.setText("");
            tvTimes.setText("");
        } else {
            editRounlay.setVisibility(View.GONE);
            swipeItem.setVisibility(View.VISIBLE);

            String Name = "";
            // Without an avatar the default image shows, and the badge holds the last two
            // characters of any name of three or more characters: "ABCD" (length 4) gives
            // substring(2, 4) = "CD", while a two-character name is shown whole.
            if (TextUtils.isEmpty(memberinfo.getAvatar())) {
                ctivMemHeader.setImageResource(R.drawable.header_default);
                Name = memberinfo.getCardName();
                String shortName = Name;
                int len = Name.length();
                if (len >= 3) {
                    shortName = shortName.substring(len - 2, len);
                }
                tvMemNameShort.setText(shortName);
            } else {
                // With an avatar, the URL is ImageAddr plus the member's path and Glide loads it
                // into the header; the badge text is cleared.
                String URL = NakeApplication.ImageAddr + memberinfo.getAvatar();
                Glide.with(this).load(URL).into(ctivMemHeader);
                tvMemNameShort.setText("");
            }
            tvMemName.setText(memberinfo.getCardName());
            tvCardNumber.setText(memberinfo.getCardID());
            tvMemPhone.setText(memberinfo.getMobile());
            // Points and money both go through showDouble but with different second arguments; the
            // remaining count is shown as a plain integer.
            tvPoint.setText("积分 " + CommonUtils.showDouble(memberinfo.getPoint(), false));
            tvMoney.setText("余额 ¥ " + CommonUtils.showDouble(memberinfo.getMoney(), true));
            tvTimes.setText("次数 " + String.valueOf(memberinfo.getRemainingCount()));

        }
    }


}
