/*
 * Shows one member's card details and opens the member actions from it. The member id and an
 * optional card bean arrive as intent extras, and `getMemDataByID` fetches full details from the
 * server asynchronously, then fills the bound views. Each response also stores `state`, `levelId`
 * and `shopID`, and copies the state into `memConsumeData`. The click handler reads those values
 * to gate each action. Four actions start child screens with request code 600, and a RESULT_OK for
 * that code re-runs the fetch so the screen reflects what the child changed.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.MemDetailsBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.ui.widget.MDialog;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.thinkcool.circletextimageview.CircleTextImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * 会员详情
 */
public class MemberDetailsActivity extends BaseActivity {

    /**
     * ButterKnife fills these view fields in `onCreate`, so they are null before
     * `ButterKnife.bind(this)` runs and must not be touched earlier.
     */
    @BindView(R.id.CIvPortrait)
    CircleTextImageView CIvPortrait;
    @BindView(R.id.TvMemberName)
    TextView TvMemberName;
    @BindView(R.id.TvCardID)
    TextView TvCardID;
    @BindView(R.id.TvMemberGrade)
    TextView TvMemberGrade;
    @BindView(R.id.TvAvailableBalance)
    TextView TvAvailableBalance;
    @BindView(R.id.TvAvailablePoint)
    TextView TvAvailablePoint;
    @BindView(R.id.TvRemainingTimes)
    TextView TvRemainingTimes;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.TvCardBranch)
    TextView TvCardBranch;
    @BindView(R.id.TvPhone)
    TextView TvPhone;
    @BindView(R.id.TvVipBd)
    TextView TvVipBd;
    @BindView(R.id.TvVipStatus)
    TextView TvVipStatus;
    @BindView(R.id.TvOpenTime)
    TextView TvOpenTime;
    @BindView(R.id.TvExpiredTime)
    TextView TvExpiredTime;
    @BindView(R.id.tv_vipmoney)
    TextView tvVipmoney;
    @BindView(R.id.TvEmployee)
    TextView TvEmployee;
    @BindView(R.id.TvReferrer)
    TextView TvReferrer;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_remarkdetails)
    TextView tvRemarkdetails;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.tv_accounttye1)
    TextView tvAccounttye1;
    @BindView(R.id.tv_accounttye2)
    TextView tvAccounttye2;
    @BindView(R.id.tv_accounttye3)
    TextView tvAccounttye3;
    @BindView(R.id.ll_mutyaccount)
    LinearLayout llMutyaccount;
    /**
     * Read from the "memberId" extra. It keys the server fetch and is forwarded as "MemID" or
     * "memberid" to child screens; if the extra is missing it becomes null and the fetch is
     * skipped.
     */
    private String memberId = "";
    /**
     * `levelId` and `shopID` are only set from a server response, so until the first fetch
     * succeeds `levelId` is empty and `shopID` is null when the level and card-number actions read
     * them.
     */
    String levelId = "";
    String shopID = null;
    /**
     * Member card state from the last response: 0, 1 and 2 are labelled normal, locked and
     * reported lost. It is also forwarded to the lockout screen as "MemberState".
     */
    int state = 0;
    LoginBean loginBean;
    /**
     * Card bean passed in as the "memcardinfo" extra. Almost every action refuses with a toast
     * while it is null, and its state is overwritten from each server response.
     */
    MemCardBean memConsumeData = null;

    /**
     * Order matters: the layout must be set before binding, and binding must happen before
     * `iniview`, which uses the bound toolbar.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memberdetails);
        ButterKnife.bind(this);
        iniview();
    }

    private void iniview() {
        View view = initToolbar(toolbar);
        // The title view id comes from the `com.hb.dialog` resource class, not from the app's own
        // R.
        TextView title = view.findViewById(com.hb.dialog.R.id.title);
        title.setText("会员信息");
        // "#00000000" has zero alpha, so the toolbar view is drawn fully transparent.
        view.setBackgroundColor(Color.parseColor("#00000000"));
        // May be null; the fuel-account section below checks for that before reading modules.
        loginBean= NakeApplication.getInstance().getLoginInfo();

        Intent intent = getIntent();
        String membername = intent.getStringExtra("name");
        String iconpath = intent.getStringExtra("path");
        memberId = intent.getStringExtra("memberId");
        // The card bean travels as a Serializable extra under "memcardinfo" and is null if the
        // caller did not supply it.
        memConsumeData = (MemCardBean) intent.getSerializableExtra("memcardinfo");

        // The "name" and "path" extras are only logged here; the displayed name and avatar come
        // from the server response instead.
        LogUtils.d("   " + membername + "    " + iconpath + "    " + memberId);
        // Starts the asynchronous fetch; the views keep their layout defaults until the response
        // arrives.
        getMemDataByID(memberId, MemberDetailsActivity.this);
    }

    /**
     * 获取会员信息
     *
     * @param memid
     */
    public void getMemDataByID(String memid, Activity act) {
        // A null or empty id only logs an error and returns, so no request is sent and no view
        // changes.
        if (TextUtils.isEmpty(memid)) {
            LogUtils.e(" 会员ID 不能为空 ");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("Id", memid);
        // Posts {"Id": memid} as JSON. All view updates happen in the callback, and
        // `onActivityResult` calls this same method to refresh after a child screen changes the
        // member.
        NetClient.postJsonAsyn("GeneralInterface/GetMemDataByID", map, new NetClient.ResultCallback<BaseResult<MemDetailsBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<MemDetailsBean, String, String> baseResult) {
                // A null result or null data is ignored silently, leaving the previous values on
                // screen.
                if (baseResult != null && baseResult.getData() != null) {
                    MemDetailsBean data = baseResult.getData();
                    String cardName = data.getCardName();
                    String cardID = data.getCardID();
                    String levelName = data.getLevelName();
                    // Stored in the field before anything is rendered so that later clicks see the
                    // latest state.
                    state = data.getState();
                    double money = data.getMoney();
                    double score = data.getPoint();
                    // The cast truncates toward zero, for example 3.9 remaining uses becomes 3.
                    int remainingCount = (int) data.getRemainingCount();
                    String shopName = data.getShopName();
                    String mobile = data.getMobile();
                    String address = data.getAddress();
                    long createTime = data.getCreateTime();
                    long passDate = data.getPassDate();
                    double Chargeforthecardmoney = data.getCardMoney();
                    String staffName = data.getStaffName();
                    String refererName = data.getRefererName();


                    levelId = data.getLevelID();
                    shopID = data.getShopID();
                    // Keeps the passed-in bean's state in step with the server, so after a lockout
                    // the locked check in `onViewClicked` uses the new value.
                    if (memConsumeData!=null){
                        memConsumeData.setState(state);
                    }
                    String Avatar = data.getAvatar();
                    // Without an avatar the portrait shows text taken from the card name. Names of
                    // three or more characters keep their last two, so "ABCDE" gives "DE" and
                    // "ABC" gives "BC". Shorter names are shown whole, and a null name gives an
                    // empty string.
                    if (TextUtils.isEmpty(Avatar)) {
                        String cardName_ = "";
                        if (cardName != null) {
                            if (cardName.length() >= 3) {
                                cardName_ = cardName.substring(cardName.length() - 2);//截取最后两个字符
                            } else {
                                cardName_ = cardName;
                            }
                        }
                        CIvPortrait.setText(cardName_);
                    } else {
                        // Only avatar paths starting with "/" are loaded, prefixed with
                        // `NakeApplication.ImageAddr`. Any other non-empty value leaves the
                        // portrait as it was.
                        if (Avatar.startsWith("/")) {
                            String url = NakeApplication.ImageAddr + Avatar;
                            Glide.with(act).load(url).into(CIvPortrait);
                        }
                    }

                    if (!TextUtils.isEmpty(cardName)) {
                        TvMemberName.setText(cardName);
                    } else {
                        // "无" (none) is shown when the card name is empty.
                        TvMemberName.setText("无");
                    }

                    // The card number is written only when non-empty. The change-card action later
                    // reads this view's text as "cardno", so an empty id leaves whatever text the
                    // view already held.
                    if (!TextUtils.isEmpty(cardID)) {
                        TvCardID.setText(String.valueOf(cardID));
                    }

                    if (!TextUtils.isEmpty(levelName)) {
                        // Level names longer than 7 characters are cut to 6 plus "...". For
                        // example "ABCDEFGH" becomes "ABCDEF...", and a 7-character name is shown
                        // unchanged.
                        if (levelName.length() > 7) {
                            levelName = levelName.substring(0, 6) + "...";
                        }
                        TvMemberGrade.setText(levelName);
                    }
                    // Hidden first so that a refresh hides the section again. It is shown only
                    // when the login's module string contains "oils.oilsaccount", and then it
                    // shows the petrol, diesel and natural-gas balances.
                    llMutyaccount.setVisibility(View.GONE);
                    if (loginBean!=null&&loginBean.getSoftModuleJson().contains("oils.oilsaccount")){
                        llMutyaccount.setVisibility(View.VISIBLE);
                        tvAccounttye1.setText(CommonUtils.showDouble(data.getPetrolMoney(),true));
                        tvAccounttye2.setText(CommonUtils.showDouble(data.getDieselOilMoney(),true));
                        tvAccounttye3.setText(CommonUtils.showDouble(data.getNaturalGasMoney(),true));
                    }


                    if (!TextUtils.isEmpty(Double.toString(money))) {
                        // Balance and points are both formatted by `CommonUtils.showDouble`; the
                        // second argument is true for the balance and false for the points.
                        TvAvailableBalance.setText(CommonUtils.showDouble(money, true));
                    }

                    if (!TextUtils.isEmpty(Double.toString(score))) {
                        TvAvailablePoint.setText(CommonUtils.showDouble(score, false));
                    }

                    if (!TextUtils.isEmpty(Double.toString(remainingCount))) {
                        // Appending to "" turns the truncated count into text, for example 5
                        // becomes "5".
                        TvRemainingTimes.setText(remainingCount + "");
                    }

                    if (!TextUtils.isEmpty(shopName)) {
                        TvCardBranch.setText(shopName);
                    }

                    if (!TextUtils.isEmpty(mobile)) {
                        TvPhone.setText(mobile);
                    }

                    // The birthday label is built by `DateUtils` from three separate year, month
                    // and day fields.
                    TvVipBd.setText(DateUtils.getMemBirthday(data.getBirthdayYear(), data.getBirthdayMonth(), data.getBirthdayDay()));

                    String stateStr = "";
                    // Maps 0, 1 and 2 to normal, locked and reported lost. Any other value leaves
                    // the label empty.
                    if (state == 0) {
                        stateStr = "正常";
                    } else if (state == 1) {
                        stateStr = "锁定";
                    } else if (state == 2) {
                        stateStr = "挂失";
                    }
                    TvVipStatus.setText(stateStr);
                    TvOpenTime.setText(DateUtils.getTime(createTime));
                    // A pass date of 0 means the card never expires and is shown as "永久有效" (valid
                    // permanently); otherwise `DateUtils.getTime` formats the timestamp.
                    if (passDate == 0) {
                        TvExpiredTime.setText("永久有效");
                    } else {
                        TvExpiredTime.setText(DateUtils.getTime(passDate));
                    }
                    // The card's charge amount is shown with a "¥" prefix.
                    tvVipmoney.setText("¥"+CommonUtils.showDouble(Chargeforthecardmoney,true));

                    // An empty staff name shows "无". An empty referrer leaves the referrer view
                    // unchanged.
                    if (!TextUtils.isEmpty(staffName)) {
                        TvEmployee.setText(staffName);
                    } else {
                        TvEmployee.setText("无");
                    }
                    if (!TextUtils.isEmpty(refererName)) {
                        TvReferrer.setText(refererName);
                    }

                    String remark = data.getRemark();
                    // The detail hint and the row's click listener are reset on every response, so
                    // a refresh that brings a short or empty remark does not keep the old dialog
                    // handler.
                    tvRemarkdetails.setVisibility(View.GONE);
                    llRemark.setOnClickListener(null);
                    if (!TextUtils.isEmpty(remark)) {
                        // Remarks longer than 5 characters are shown as the first 5 plus "...",
                        // with the detail hint visible. Tapping the row then opens a dialog with
                        // the full text, while remarks of 5 or fewer characters are shown whole.
                        if (remark.length() > 5) {
                            tvRemark.setText(remark.substring(0, 5) + "...");
                            tvRemarkdetails.setVisibility(View.VISIBLE);
                            // An effectively final copy is made so the lambda can capture it.
                            String finalRemark = remark;
                            llRemark.setOnClickListener(v -> {
                                // The dialog is shown first, then its window's content is replaced
                                // with the remark layout, and the text views are looked up in that
                                // window.
                                MDialog dialog = new MDialog(MemberDetailsActivity.this, R.style.MyDialog);
                                dialog.show();
                                Window window = dialog.getWindow();
                                if (window != null) {
                                    window.setContentView(R.layout.dialog_remark);
                                    TextView tv_remark = window.findViewById(R.id.tv_remark);
                                    TextView tv_close = window.findViewById(R.id.tv_close);
                                    tv_remark.setText(finalRemark);
                                    tv_close.setOnClickListener(vv -> {
                                        dialog.dismiss();
                                    });
                                }
                            });
                        } else {
                            tvRemark.setText(remark);
                        }
                    }

                    if (!TextUtils.isEmpty(address)) {
                    }

                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ToastUtil.show(errorMsg);
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * ButterKnife routes clicks from all the listed ids here. Most branches check, in order, the
     * permission key in `ActivityShareData`, that `memConsumeData` is not null, that it has not
     * expired, and that its state is not 1 (locked). Each failed check shows a toast and stops
     * there.
     */
    @OnClick({R.id.RlHistoricalConsumptionRecords, R.id.RlHistoricalRechargeRecords, R.id.LlLockAccount, R.id.LlMemberRecharge, R.id.LlChargeContinuation, R.id.LlModifyPw, R.id.LlFastCashRegister, R.id.LlProductCashier, R.id.LlMemberGrade, R.id.LlChangeId, R.id.RlQueryTimeCard, R.id.ll_member_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.RlHistoricalConsumptionRecords:
                Intent intentHCR = new Intent(this, RecordHistoryConsumeActivity.class);
                intentHCR.putExtra("MemID", memberId);
                startActivity(intentHCR);
                break;
            case R.id.RlHistoricalRechargeRecords:
                Intent intentHRR = new Intent(this, RecordHistoryRechargeActivity.class);
                intentHRR.putExtra("MemID", memberId);
                startActivity(intentHRR);
                break;
            // Lockout checks permission, data and expiry but not the locked state, so a locked
            // card can still reach this screen. The current state is passed along, and request
            // code 600 triggers a refresh on success.
            case R.id.LlLockAccount:
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.member.memberinfo.lock")) {
                    if (memConsumeData == null) {
                        ToastUtil.show("未获取到会员数据");
                        return;
                    }
                    // Expiry is judged from the bean's own pass date, turned into a string, for
                    // example 0 becomes "0". The pass date from the server response is used only
                    // for display.
                    if (CommonUtils.checkExpired(String.valueOf(memConsumeData.getPassDate()))) {
                        ToastUtil.show("会员已过期!");
                        return;
                    }
                    startActivityForResult(new Intent(this, AccountLockoutActivity.class).putExtra("memberid", memberId).putExtra("MemberState", state), 600);
                } else {
                    ToastUtil.show("没有该功能权限");
                }

                break;
            case R.id.LlMemberRecharge:
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.topup")) {
                    if (memConsumeData == null) {
                        ToastUtil.show("未获取到会员数据");
                        return;
                    }
                    if (CommonUtils.checkExpired(String.valueOf(memConsumeData.getPassDate()))) {
                        ToastUtil.show("会员已过期!");
                        return;
                    }
                    // This state comes from the bean, which the last successful fetch updated;
                    // before any fetch completes it is whatever the caller passed in.
                    if (memConsumeData.getState() == 1) {
                        ToastUtil.show("会员已锁定!");
                        return;
                    }
                    // Recharge, renewal, quick consume and product cashier all receive the whole
                    // card bean as the "data" extra.
                    startActivity(new Intent(this, MemberRechargeActivity.class).putExtra("data", memConsumeData));
                } else {
                    ToastUtil.show("没有该功能权限");
                }

                break;
            case R.id.LlChargeContinuation:
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.rechargecount")) {
                    if (memConsumeData == null) {
                        ToastUtil.show("未获取到会员数据");
                        return;
                    }
                    if (CommonUtils.checkExpired(String.valueOf(memConsumeData.getPassDate()))) {
                        ToastUtil.show("会员已过期!");
                        return;
                    }
                    if (memConsumeData.getState() == 1) {
                        ToastUtil.show("会员已锁定!");
                        return;
                    }
                    startActivity(new Intent(this, SuccessionActivity.class).putExtra("data", memConsumeData));
                } else {
                    ToastUtil.show("没有该功能权限");
                }

                break;
            case R.id.LlFastCashRegister:
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.quickconsume")) {
                    if (memConsumeData == null) {
                        ToastUtil.show("未获取到会员数据");
                        return;
                    }
                    if (CommonUtils.checkExpired(String.valueOf(memConsumeData.getPassDate()))) {
                        ToastUtil.show("会员已过期!");
                        return;
                    }
                    if (memConsumeData.getState() == 1) {
                        ToastUtil.show("会员已锁定!");
                        return;
                    }
                    startActivity(new Intent(this, QuickConsumeNKAct.class).putExtra("data", memConsumeData));
                } else {
                    ToastUtil.show("没有该功能权限");
                }

                break;
            case R.id.LlModifyPw:
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.member.memberinfo.editpwd")) {
                    if (memConsumeData == null) {
                        ToastUtil.show("未获取到会员数据");
                        return;
                    }
                    if (CommonUtils.checkExpired(String.valueOf(memConsumeData.getPassDate()))) {
                        ToastUtil.show("会员已过期!");
                        return;
                    }
                    if (memConsumeData.getState() == 1) {
                        ToastUtil.show("会员已锁定!");
                        return;
                    }
                    // Only the member id is passed to the password screen, with no result
                    // expected.
                    startActivity(new Intent(this, MemberPasswordActivity.class).putExtra("memberid", memberId));
                } else {
                    ToastUtil.show("没有该功能权限");
                }

                break;
            case R.id.LlProductCashier:
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.goodsconsume")) {
                    if (memConsumeData == null) {
                        ToastUtil.show("未获取到会员数据");
                        return;
                    }
                    if (CommonUtils.checkExpired(String.valueOf(memConsumeData.getPassDate()))) {
                        ToastUtil.show("会员已过期!");
                        return;
                    }
                    if (memConsumeData.getState() == 1) {
                        ToastUtil.show("会员已锁定!");
                        return;
                    }
                    // After the member checks, the camera permission is requested at runtime. The
                    // product cashier screen opens only if it is granted; a refusal shows a toast.
                    new RxPermissions(this)
                            .request(Manifest.permission.CAMERA)
                            .subscribe(granted -> {
                                if (granted) {
                                    startActivity(new Intent(this, CommodityCashRegisterActivity.class).putExtra("data", memConsumeData));
                                } else {
                                    ToastUtil.show("权限授权失败");
                                }
                            });
                } else {
                    ToastUtil.show("没有该功能权限");
                }


                break;
            case R.id.LlMemberGrade:
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.member.memberinfo.changelevel")) {
                    if (memConsumeData == null) {
                        ToastUtil.show("未获取到会员数据");
                        return;
                    }
                    if (CommonUtils.checkExpired(String.valueOf(memConsumeData.getPassDate()))) {
                        ToastUtil.show("会员已过期!");
                        return;
                    }
                    if (memConsumeData.getState() == 1) {
                        ToastUtil.show("会员已锁定!");
                        return;
                    }
                    // `shopID` comes from the server response and is null until the first fetch
                    // succeeds; only members that `GeneralUtils.canEditMember` accepts can change
                    // level.
                    if (GeneralUtils.canEditMember(shopID)){
                        startActivityForResult(new Intent(this, ModifyMembershipLevelActivity.class).putExtra("memLeveId", levelId).putExtra("memberid", memberId), 600);
                    }else {
                        ToastUtil.show("非本店会员，无法调整等级");
                    }

                } else {
                    ToastUtil.show("没有该功能权限");
                }


                break;
            case R.id.LlChangeId:
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.member.memberinfo.changecard")) {
                    if (memConsumeData == null) {
                        ToastUtil.show("未获取到会员数据");
                        return;
                    }
                    if (CommonUtils.checkExpired(String.valueOf(memConsumeData.getPassDate()))) {
                        ToastUtil.show("会员已过期!");
                        return;
                    }
                    if (memConsumeData.getState() == 1) {
                        ToastUtil.show("会员已锁定!");
                        return;
                    }
                    if (GeneralUtils.canEditMember(shopID)){
                        // The card number is read from the displayed text rather than from the
                        // bean or response, so it is only current after a fetch has filled the
                        // view.
                        startActivityForResult(new Intent(this, ChangeMembershipActivity.class).putExtra("cardno", TvCardID.getText().toString()).putExtra("memberid", memberId), 600);
                    }else {
                        ToastUtil.show("非本店会员，无法更换卡号");
                    }

                } else {
                    ToastUtil.show("没有该功能权限");
                }
                break;
            // The time-card query needs no permission key and opens even for expired or locked
            // members. In that case it passes `canDoAction` false so the target screen can limit
            // what it offers.
            case R.id.RlQueryTimeCard:

                if (memConsumeData == null) {
                    ToastUtil.show("未获取到会员数据");
                    return;
                }
                boolean canDoAction=true;

                if (CommonUtils.checkExpired(String.valueOf(memConsumeData.getPassDate()))||memConsumeData.getState() == 1) {
                    canDoAction=false;
                }
                startActivity(new Intent(this, CountingCardActivity.class).putExtra("memberid", memberId).putExtra("canDoAction",canDoAction));
                break;
            // Editing checks the shop from the bean's shop id rather than the `shopID` field. It
            // then fetches fresh details with a loading indicator, hidden in both callbacks, and
            // hands the full details object to the registration screen with request code 600.
            case R.id.ll_member_edit:
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.member.memberlist.edit")) {
                    if (memConsumeData == null) {
                        ToastUtil.show("未获取到会员数据");
                        return;
                    }
                    if (GeneralUtils.canEditMember(memConsumeData.getShopID())){
                        Map<String, String> map = new HashMap<>();
                        // The request uses the bean's id, not the `memberId` extra.
                        map.put("Id", memConsumeData.getId());
                        showLoading();
                        NetClient.postJsonAsyn("GeneralInterface/GetMemDataByID", map, new NetClient.ResultCallback<BaseResult<MemDetailsBean, String, String>>() {
                            @Override
                            public void onSuccess(int code, BaseResult<MemDetailsBean, String, String> baseResult) {
                                hideLoading();
                                if (baseResult != null && baseResult.getData() != null) {
                                    MemDetailsBean data = baseResult.getData();
                                    Intent intent = new Intent(MemberDetailsActivity.this, MemberRegistrationActivity.class);
                                    intent.putExtra("MemberDetail", data);
                                    startActivityForResult(intent,600);
                                }else { ToastUtil.show("获取会员详情失败");}
                            }

                            @Override
                            public void onFailure(int errorCode, String errorMsg) {
                                hideLoading();
                                ToastUtil.show(errorMsg);
                            }
                        });
                    }else {
                        ToastUtil.show("不是本店会员，无法修改");
                    }
                }else {
                    ToastUtil.show("没有该功能权限");
                }

                break;

        }
    }

    /**
     * Lockout, level change, card change and edit all use request code 600. Only a RESULT_OK for
     * that code re-runs the fetch; cancelled or other results leave the screen as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v("  requestCode: " + requestCode+"   resultCode: " +resultCode);
        if (resultCode == Activity.RESULT_OK && requestCode == 600) {
            getMemDataByID(memberId, this);
        }
    }
}
