/*
 * Screen that either registers a new member or edits an existing one; a non-null "MemberDetail"
 * extra (memDetailsBean) selects edit mode. onCreate checks login data, builds the payment list
 * and calls iniview, which shows only the rows named in the field configuration and fills them in
 * edit mode, while two requests fill the level and shop pick lists. Click handlers and
 * onActivityResult put choices into view state and uiParam. On confirm, paramsCheckGet validates
 * and copies inputs into uiParam, an optional avatar upload runs, then gotoPay saves directly or
 * goes through scan payment; getRegistParams builds the request body for both paths.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.HandlerUtils;
import com.lanrobex.app.common.util.OnLinePayUtil;
import com.lanrobex.app.data.bean.MemCustomFieldBean;
import com.lanrobex.app.data.bean.MemCustomFieldsValue;
import com.lanrobex.app.data.bean.MemDetailsBean;
import com.lanrobex.app.data.db.CacheManager;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.BindMemLeveBean;
import com.lanrobex.app.net.http.response.CustomFieldBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.PaymentConfigBean;
import com.lanrobex.app.net.http.response.PrintBean;
import com.lanrobex.app.net.http.response.ShopBean;
import com.lanrobex.app.net.http.response.StaffAndClassBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.selsalor.modulebase.utils.Base64Utils;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wildma.pictureselector.PictureSelector;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//会员登记	新增会员
//这个Activity 只存在两种情况 1 会员信息编辑 2 会员信息新增 ,重复使用这个界面 ,需要制定限制 ,新增模式 和修改模式 请尽量互不影响
public class MemberRegistrationActivity extends BaseActivity {
    /**
     * iniview looks up the title view inside the view that initToolbar returns and sets the
     * edit-mode or register-mode title on it, depending on whether memDetailsBean is set.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Tapping the avatar asks for camera permission and opens the picture picker with request code
     * 21. onActivityResult shows the picked file here. In edit mode, iniview loads a stored avatar
     * path into this view with Glide.
     */
    @BindView(R.id.ctiv_add_header)
    AvatarImageView ctivAddHeader;
    @BindView(R.id.et_mem_name)
    EditText etMemName;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_level_name)
    TextView tvLevelName;
    @BindView(R.id.level_ray)
    RoundRelativeLayout level_ray;
    @BindView(R.id.et_sale_card_amount)
    EditText etSaleCardAmount;
    @BindView(R.id.rl_sale_card_amount)
    RelativeLayout rlSaleCardAmount;
    @BindView(R.id.et_account_balance)
    EditText etAccountBalance;
    @BindView(R.id.rl_account_balance)
    RelativeLayout rlAccountBalance;
    @BindView(R.id.et_account_point)
    EditText etAccountPoint;
    /**
     * Outer section for custom fields. iniview makes it visible only when the inner container
     * llCustomFields holds at least one inflated row.
     */
    @BindView(R.id.ll_customfields)
    LinearLayout llCustomfields;
    /**
     * Holds one inflated row per custom field. Each row's tag is the field id, and paramsCheckGet
     * walks these children to collect the values.
     */
    @BindView(R.id.ll_custom_fields)
    LinearLayout llCustomFields;
    /**
     * Payment-method row. showUiByParams makes it visible only for the CardMoney field in add
     * mode, and tapping it opens createPayMethodsDialog.
     */
    @BindView(R.id.ll_pay_methods)
    LinearLayout llPayMethods;
    /**
     * paramsCheckGet reads this text. An empty value or "请选择" counts as no payment method, which
     * fails the check when the card amount is not zero.
     */
    @BindView(R.id.tv_paymethod)
    TextView tvPaymethod;
    @BindView(R.id.et_passwd)
    EditText etPasswd;
    @BindView(R.id.et_passwd_confirm)
    EditText etPasswdConfirm;
    /**
     * CardID input. A scan with request code 200 writes here when isExternalCard is false.
     */
    @BindView(R.id.cardnum_edit)
    EditText cardnumEdit;
    @BindView(R.id.name_text)
    TextView nameText;
    @BindView(R.id.kh_text)
    TextView khText;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.rl_recommender)
    RelativeLayout rlRecommender;
    @BindView(R.id.birthday_roundray)
    RoundRelativeLayout birthday_roundray;
    @BindView(R.id.tj)
    TextView tj;
    /**
     * Referrer search text. checkRecommend replaces it with the matched member's name. iniview
     * disables it in edit mode and fills it with the stored referrer name.
     */
    @BindView(R.id.et_recommend)
    EditText etRecommend;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.rtv_verify)
    RoundTextView rtvVerify;
    @BindView(R.id.tv_recommend_must)
    TextView tvRecommendMust;
    @BindView(R.id.et_addr)
    EditText etAddr;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * Each built-in field has a container row, a divider view, a label and a red required marker
     * like this one. showUiByParams shows the row and divider, sets the label from the
     * configuration and hides the marker when the field is optional.
     */
    @BindView(R.id.tv_name_must)
    TextView tvNameMust;
    @BindView(R.id.tv_level_must)
    TextView tvLevelMust;
    @BindView(R.id.tv_password_must)
    TextView tvPasswordMust;
    @BindView(R.id.tv_confirmpassword_must)
    TextView tvConfirmpasswordMust;
    @BindView(R.id.tv_cardno_must)
    TextView tvCardnoMust;
    @BindView(R.id.tv_cardnumber_must)
    TextView tvCardnumberMust;
    @BindView(R.id.tv_mobile_must)
    TextView tvMobileMust;
    @BindView(R.id.tv_address_must)
    TextView tvAddressMust;
    @BindView(R.id.tv_birthday_must)
    TextView tvBirthdayMust;
    @BindView(R.id.tv_money_must)
    TextView tvMoneyMust;
    @BindView(R.id.tv_point_must)
    TextView tvPointMust;
    @BindView(R.id.tv_salecardmoney_must)
    TextView tvSalecardmoneyMust;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_remark_must)
    TextView tvRemarkMust;
    @BindView(R.id.rl_remark)
    RelativeLayout rlRemark;
    @BindView(R.id.v_remark)
    View vRemark;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.select_gender)
    RoundRelativeLayout selectGender;
    @BindView(R.id.gender)
    TextView gender;
    @BindView(R.id.tv_sex_must)
    TextView tvSexMust;
    /**
     * OutCardID input. A scan with request code 200 writes here when isExternalCard is true.
     */
    @BindView(R.id.et_card_number)
    EditText etCardNumber;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.v_name)
    View vName;
    @BindView(R.id.rl_card_no)
    RelativeLayout rlCardNo;
    @BindView(R.id.v_card_no)
    View vCardNo;
    @BindView(R.id.rl_mobile)
    RelativeLayout rlMobile;
    @BindView(R.id.v_mobile)
    View vMobile;
    @BindView(R.id.v_recommender)
    View vRecommender;
    @BindView(R.id.rl_addr)
    RelativeLayout rlAddr;
    @BindView(R.id.v_addr)
    View vAddr;
    @BindView(R.id.v_birthday)
    View vBirthday;
    @BindView(R.id.v_gender)
    View vGender;
    @BindView(R.id.v_sale_card_amount)
    View vSaleCardAmount;
    @BindView(R.id.v_account_balance)
    View vAccountBalance;
    @BindView(R.id.v_level)
    View vLevel;
    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.rl_passwd_one)
    RelativeLayout rlPasswdOne;
    @BindView(R.id.rl_passwd_two)
    RelativeLayout rlPasswdTwo;
    @BindView(R.id.v_passwd_one)
    View vPasswdOne;
    @BindView(R.id.tv_header)
    TextView tvHeader;
    @BindView(R.id.tv_header_must)
    TextView tvHeaderMust;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.v_header)
    View vHeader;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.rl_card_side_number)
    RelativeLayout rlCardSideNumber;
    @BindView(R.id.v_card_side_number)
    View vCardSideNumber;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.rl_account_point)
    RelativeLayout rlAccountPoint;
    @BindView(R.id.v_account_point)
    View vAccountPoint;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_shop_must)
    TextView tvShopMust;
    @BindView(R.id.rrl_belong_shop)
    RoundRelativeLayout rrlBelongShop;
    /**
     * Shows the shop the member belongs to. The shop id itself is kept in uiParam under "ShopID",
     * not read from this text.
     */
    @BindView(R.id.tv_belong_shop)
    TextView tvBelongShop;
    @BindView(R.id.v_shop_belong)
    View vShopBelong;
    @BindView(R.id.tv_staff)
    TextView tvStaff;
    @BindView(R.id.tv_staff_must)
    TextView tvStaffMust;
    @BindView(R.id.rrl_membership_promotion)
    RoundRelativeLayout rrlMembershipPromotion;
    /**
     * Shows the chosen staff names joined with commas. The staff id is kept in uiParam under
     * "Staff".
     */
    @BindView(R.id.tv_membership_promotion)
    TextView tvMembershipPromotion;
    @BindView(R.id.v_membership_promotion)
    View vMembershipPromotion;
    @BindView(R.id.et_id_number)
    EditText etIdNumber;
    @BindView(R.id.tv_idnumber)
    TextView tvIdnumber;
    @BindView(R.id.tv_idnumber_must)
    TextView tvIdnumberMust;
    @BindView(R.id.rl_id_number)
    RelativeLayout rlIdNumber;
    @BindView(R.id.v_id_number)
    View vIdNumber;
    /**
     * Plate number input. It can be prefilled from the "carplate" intent extra when the
     * PlateNumber field is configured.
     */
    @BindView(R.id.et_car_number)
    EditText etCarNumber;
    @BindView(R.id.tv_carnumber)
    TextView tvCarnumber;
    @BindView(R.id.tv_carnumber_must)
    TextView tvCarnumberMust;
    @BindView(R.id.rl_car_number)
    RelativeLayout rlCarNumber;
    @BindView(R.id.v_card_number)
    View vCardNumber;

    @BindView(R.id.tv_salecardmoney)
    TextView tvSalecardmoney;

    /**
     * Login data from the application. onCreate finishes the screen before setContentView when it,
     * or its system arguments, is null.
     */
    private LoginBean loginBean;

    /**
     * Level names shown in the level dialog. It is filled in the same order as memLevelList, so a
     * dialog position indexes memLevelList directly.
     */
    private List<String> levelNmae = new ArrayList<>();
    /**
     * Shop names in the same order as shopList, so a dialog position picks the shop id at that
     * index.
     */
    private List<String> shopName = new ArrayList<>();
    private List<BindMemLeveBean> memLevelList = new ArrayList<>();
    private List<ShopBean> shopList = new ArrayList<>();
    /**
     * Index into memLevelList; -1 means no level chosen yet. It is set to the default level after
     * loading in add mode, or to the position picked in the level dialog.
     */
    private int selectLevelIndex = -1;
    /**
     * Field configuration from the application. When it is null, showUiByParams shows nothing and
     * paramsCheckGet returns false, so confirm has no effect.
     */
    private List<CustomFieldBean> memFileds = null;
    /**
     * Custom field values. Each paramsCheckGet run clears and rebuilds it from llCustomFields, and
     * getRegistParams serializes it as "CustomFields".
     */
    private List<MemCustomFieldsValue> customFieldsValues = new ArrayList<>();
    private SysArgumentsBean sysArgumentsBean;

    //key 是了服务器字段名字 , value 是 填充的字段值
    private Map<String, String> uiParam = new HashMap<>();
    /**
     * In edit mode this holds the stored avatar string. paramsCheckGet copies it into uiParam
     * "Avatar", and a successful uploadImg then replaces that entry with the uploaded result.
     */
    private String headerImgBase64 = "";

    /**
     * Values 0 and 1 match the positions in the gender dialog list {"女","男"}, so the picked index
     * is stored as is. paramsCheckGet sets 2 only when the field is optional and nothing was
     * picked.
     */
    private int sexSelect = -1; //-1 未选择, 0 女, 1 男, 2 保密
    /**
     * Referrer card id. checkRecommend clears it first and sets it only when the search returns
     * exactly one card with a non-empty id. In edit mode it starts from the stored referrer.
     */
    private String refererCardID = "";
    /**
     * Local path of a picked avatar file. When it is non-empty, confirm uploads the image before
     * paying or saving.
     */
    private String uploadImgPath = "";
    /**
     * Read from the "opType" extra, which defaults to false. Here it only controls whether picking
     * a level refills the amount fields; edit mode itself is decided by memDetailsBean.
     */
    private boolean isAdd = true;
    /**
     * Non-null means edit mode. Most branches check this, not isAdd: locked rows, hidden password
     * and card money rows, and no payment step.
     */
    private MemDetailsBean memDetailsBean = null;

    /**
     * Passed to the staff picker as "StaffList" and replaced by the list that comes back with
     * request code 260.
     */
    public ArrayList<StaffAndClassBean> selectedStaff = new ArrayList<>();
    /**
     * Chooses which input the request-200 scan result fills: etCardNumber when true, cardnumEdit
     * when false.
     */
    private boolean isExternalCard = false; //是否是 绑定外触卡时候 使用的 扫码按钮的

    /**
     * True only when the login shop id equals the linked master shop id. Only then can the shop
     * dialog be opened, and only in add mode.
     */
    private boolean isMasterShop = false; // 默认不是主店
    private String currentShopID = null; //当前登陆的店铺ID ,
    private String currentShopName = null; //当前登陆的店铺名字 , 用于注册会员默认隶属店铺

    /**
     * Set on confirm from the sale-card amount text, with empty text counting as 0. Zero skips
     * payment in gotoPay and skips printing after the save.
     */
    private double currentPayAmount;
    /**
     * After a successful save, a non-empty value is deleted from CacheManager and then cleared.
     */
    private String cacheManagerTradeNo; //缓存老trade_no

    /**
     * Names shown in the payment dialog, built in onCreate from the filtered payment
     * configuration. Empty names are skipped.
     */
    private ArrayList<String> payMethods = new ArrayList<>();
    private List<PaymentConfigBean> paymentConfigBeanList = new ArrayList<>();
    /**
     * Code of the chosen payment. "005" sends gotoPay to the scan flow, and any non-empty value is
     * sent as "PaymentCode".
     */
    private String currentPayCode = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Login and system arguments are required. The early return comes before setContentView,
        // so no views are bound when it is taken.
        loginBean = NakeApplication.getInstance().getLoginInfo();
        sysArgumentsBean = null;

        if (loginBean != null) {
            sysArgumentsBean = loginBean.getSysArguments();
        }

        if (loginBean == null || sysArgumentsBean == null) {
            LogUtils.e("登录信息获取失败，请重新登录");
            ToastUtil.show("登录信息获取失败，请重新登录");
            finish();
            return;
        }

        setContentView(R.layout.activity_vipregister);
        ButterKnife.bind(this);
        // The mode flag here only affects level autofill. Edit mode follows from whether
        // "MemberDetail" is present.
        isAdd = getIntent().getBooleanExtra("opType", false);
        memDetailsBean = (MemDetailsBean) this.getIntent().getSerializableExtra("MemberDetail");

        memFileds = NakeApplication.getInstance().getMemFieldsList();

        // The master-shop flag and default shop name are set only when a login shop id exists;
        // otherwise add mode leaves "ShopID" unset until paramsCheckGet falls back.
        currentShopID = loginBean.getShopID();
        if (currentShopID != null) {
            String linkedMasterID  = loginBean.getMShopID();
            if (!TextUtils.isEmpty(linkedMasterID) && currentShopID.equals(linkedMasterID)) {
                isMasterShop = true;
            }
            currentShopName = loginBean.getShopName();
        }

        // Code of the default registration payment. When it equals a remaining payment code, that
        // entry's name is preselected in tvPaymethod and its code becomes currentPayCode.
        String memberRegDefaultPayment = sysArgumentsBean.getMemberRegDefaultPayment();

        paymentConfigBeanList = sysArgumentsBean.getPaymentConfig();
        if (paymentConfigBeanList != null && paymentConfigBeanList.size() > 0) {

            // This local flag is separate from the field isAdd. It turns true when any configured
            // code is "010" or "020", and then a new entry named "扫码" with code "005" is appended.
            boolean isAdd = false;
            for (PaymentConfigBean bean : paymentConfigBeanList) {
                String payCode = bean.getCode();
                if (payCode != null && (payCode.equals("010") || payCode.equals("020"))) {
                    isAdd = true;
                }
            }

            if (isAdd) {
                PaymentConfigBean configBean = new PaymentConfigBean();
                configBean.setName("扫码");
                configBean.setCode("005");
                paymentConfigBeanList.add(configBean);
            }

            // Removes the listed codes while walking the list, so the appended "005" entry stands
            // in for "010" and "020". After each removal, i and length are stepped back so the
            // next element is not skipped. Example: codes [001,002,003,007]: at i=1 "002" is
            // removed, giving [001,003,007] and length 3; i goes back to 1, where "003" is then
            // removed, leaving [001,007].
            int length = paymentConfigBeanList.size();
            for (int i = 0; i < length; i++) {
                if (paymentConfigBeanList.get(i).getCode().equals("002") ||
                        paymentConfigBeanList.get(i).getCode().equals("003") ||
                        paymentConfigBeanList.get(i).getCode().equals("010") ||
                        paymentConfigBeanList.get(i).getCode().equals("020") ||
                        paymentConfigBeanList.get(i).getCode().equals("004") ||
                        paymentConfigBeanList.get(i).getCode().equals("021")) {
                    paymentConfigBeanList.remove(i);
                    length--;
                    i--;
                }
            }
            if (paymentConfigBeanList.size() > 0) {

                for (int i = 0; i < paymentConfigBeanList.size(); i++) {
                    String item = paymentConfigBeanList.get(i).getName();
                    String payCode = paymentConfigBeanList.get(i).getCode();

                    // Empty names are left out of payMethods, so positions there may not line up
                    // with paymentConfigBeanList. createPayMethodsDialog therefore maps a pick
                    // back to a code by name.
                    if (!TextUtils.isEmpty(item)) payMethods.add(item);

                    if (memberRegDefaultPayment != null && memberRegDefaultPayment.equals(payCode)) {
                        currentPayCode = payCode;
                        tvPaymethod.setText(item);
                    }
                }
            }
        }

        // iniview runs after the payment setup and view binding. The two requests that follow fill
        // the level and shop lists later, in their callbacks.
        iniview();
        bindMemLevelList();
        getShopList();
    }

    //获取会员等级
    public void bindMemLevelList() {
        // Asks for page 1 with up to 500 levels. On success with a non-empty list it replaces
        // memLevelList. Empty or failed results leave the earlier lists as they were; failures
        // show the server message.
        Map<String, String> param = new HashMap<>();
        param.put("Page", String.valueOf(1));
        param.put("Rows", "500");
        NetClient.postJsonAsyn("GeneralInterface/BindMemRegLevelList", param, new NetClient.ResultCallback<BaseResult<List<BindMemLeveBean>, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<List<BindMemLeveBean>, String, String> result) {
                if (result.getData() != null && result.getData().size() > 0) {
                    memLevelList.clear();
                    memLevelList.addAll(result.getData());
                    // levelNmae is refilled only inside the add-mode branch below, so in edit mode
                    // it stays empty. The level dialog is also blocked in edit mode.
                    levelNmae.clear();
                    /**
                     * 如果是修改界面则不需要 默认选择
                     */
                    if (memDetailsBean == null) {
                        BindMemLeveBean selectLeveBean = null;
                        // The first entry is taken at first, and any later entry with isDefault 1
                        // replaces it; the last such entry wins. Example: [A, B default, C
                        // default] selects C with index 2. If only the first entry is default,
                        // index 0 stays selected.
                        int index = 0; //注意服务器给的数据中 默认的等级不一定在第一个 , 需要处理掉
                        int defaultIndex = 0;
                        for (BindMemLeveBean memLeveBean : result.getData()) {
                            MemberRegistrationActivity.this.levelNmae.add(memLeveBean.getLevelName());
                            if (index == 0) {
                                selectLeveBean = memLeveBean;
                            } else if (memLeveBean.getIsDefault() == 1) { // >> 默认 就是显示 默认标识
                                defaultIndex = index;
                                selectLeveBean = memLeveBean;
                            }
                            index++;
                        }

                        if (selectLeveBean != null) {
                            selectLevelIndex = defaultIndex;
                            tvLevelName.setText(selectLeveBean.getLevelName());
                            // Prefills the chosen level's sale money and starting balance, and
                            // sets points to 0. These inputs stay disabled unless iniview allows
                            // editing.
                            etSaleCardAmount.setText(selectLeveBean.getSaleMoney() + "");
                            etAccountBalance.setText(selectLeveBean.getStartValue() + "");
                            etAccountPoint.setText(0 + "");
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                ToastUtil.show(message);
            }
        });
    }

    public void getShopList() {
        // Posts an empty body. A non-empty result replaces shopList and rebuilds shopName in the
        // same order, so dialog positions map to shop ids.
        NetClient.postJsonAsyn("GeneralInterface/GetShopList", new HashMap<>(), new NetClient.ResultCallback<BaseResult<List<ShopBean>, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<List<ShopBean>, String, String> result) {
                LogUtils.v("  个数 " + (result.getData() == null ? 0 : result.getData().size()));
                if (result.getData() != null && result.getData().size() > 0) {
                    shopList.clear();
                    shopList.addAll(result.getData());
                    shopName.clear();
                    for (ShopBean shopBean : result.getData()) {
                        MemberRegistrationActivity.this.shopName.add(shopBean.getShopName());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                ToastUtil.show(message);
            }
        });
    }

    private void iniview() {
        // The title TextView is found by an id from the dialog library's resources, inside the
        // view that initToolbar returns.
        TextView toolbarTitle = (TextView) initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title);
        if (memDetailsBean != null) {
            toolbarTitle.setText("修改会员");
        } else {
            toolbarTitle.setText("会员登记");
        }

        // Must run before the child count check below, because it inflates the custom field rows
        // into llCustomFields.
        showUiByParams(memFileds);
        etMemName.setSelection(etMemName.getText().length());  //使光标始终与数据一起移动

        int childCount = llCustomFields.getChildCount();
        //有一种情况会导致子类增加 1修改模式下的自定义字段, 2新增模式下的自定义字段
        if (childCount > 0) {
            llCustomfields.setVisibility(View.VISIBLE);
        }
        //新增的时候判断一下是否允许设置账户数值 ,修改模式一律不可修改
        boolean noAllowModifyStatus = false;
        // A true value keeps the three account inputs editable. It can be true only in add mode
        // when RegisterIsAllowModifyAccount is 1, so edit mode always disables them.
        if (memDetailsBean == null) {
            noAllowModifyStatus = sysArgumentsBean.getRegisterIsAllowModifyAccount() == 1;
        }

        if (!noAllowModifyStatus) {
            etSaleCardAmount.setEnabled(false);
            etAccountBalance.setEnabled(false);
            etAccountPoint.setEnabled(false);
        }

        if (memDetailsBean != null) {
            if (memDetailsBean.getAvatar() != null) {
                headerImgBase64 = memDetailsBean.getAvatar();
                // Only avatar strings that start with "/" are loaded, as ImageAddr plus the path.
                // Other values are not displayed, but they are still kept in headerImgBase64 and
                // sent back.
                if (headerImgBase64.startsWith("/")) {
                    RequestOptions options = new RequestOptions();
                    String headerImagUrl = NakeApplication.ImageAddr + headerImgBase64;
                    Glide.with(this).load(headerImagUrl).apply(options).into(ctivAddHeader);
                }
            }
            cardnumEdit.setText(memDetailsBean.getCardID());
            etMemName.setText(memDetailsBean.getCardName());
            etMobile.setText(memDetailsBean.getMobile());
            tvLevelName.setText(memDetailsBean.getLevelName());
            sexSelect = memDetailsBean.getSex();
            // Any stored sex other than 0 or 1 shows "保密", while sexSelect keeps the raw value.
            switch (sexSelect) {
                case 0:
                    gender.setText("女");
                    break;
                case 1:
                    gender.setText("男");
                    break;
                default:
                    gender.setText("保密");
                    break;
            }
            etCardNumber.setText(memDetailsBean.getOutCardID());
            // Shop and staff are pickers, so their ids go straight into uiParam, and
            // paramsCheckGet reads them back. They are written after showUiByParams, so the
            // clear() calls in its loop do not remove them.
            uiParam.put("ShopID", memDetailsBean.getShopID());
            tvBelongShop.setText(memDetailsBean.getShopName());
            etAccountBalance.setText(memDetailsBean.getMoney() + "");
            etAccountPoint.setText(memDetailsBean.getPoint() + "");
            etSaleCardAmount.setText(memDetailsBean.getCardMoney() + "");
            uiParam.put("Staff", memDetailsBean.getStaff());
            tvMembershipPromotion.setText(memDetailsBean.getStaffName());

            // A birthday is restored only when the year is positive. Example: 1990, 3, 7 gives
            // "1990-03-07", stored in uiParam for getRegistParams to split on "-".
            if (memDetailsBean.getBirthdayYear() > 0) {
                String birthdayTxt = String.format("%04d-%02d-%02d", memDetailsBean.getBirthdayYear(), memDetailsBean.getBirthdayMonth(), memDetailsBean.getBirthdayDay());
                uiParam.put("Birthday", birthdayTxt);
                birthday.setText(birthdayTxt);
            }

            // In edit mode the referrer is fixed: the input is disabled and the verify button is
            // hidden, so refererCardID keeps the stored value.
            refererCardID = memDetailsBean.getReferer();
            etRecommend.setEnabled(false);
            etRecommend.setText(memDetailsBean.getRefererName());
            rtvVerify.setVisibility(View.GONE);
            etIdNumber.setText(memDetailsBean.getIdentityCode());
            etCarNumber.setText(memDetailsBean.getPlateNumber());
            etAddr.setText(memDetailsBean.getAddress());
            etRemark.setText(memDetailsBean.getRemark());

        } else {
            // In add mode the member defaults to the login shop. The shop dialog can change it
            // only for a master shop.
            if (currentShopID != null) {
                uiParam.put("ShopID", currentShopID);
                tvBelongShop.setText(currentShopName);
            }
        }
    }

    //根据属性显示或隐藏布局
    private void showUiByParams(List<CustomFieldBean> customFieldBeans) {
        LogUtils.v("============================= 界面显示 =============================");
        if (customFieldBeans == null) {
            LogUtils.e("没有数据");
            return;
        }

        // Fields with IsCustom 1 become inflated custom rows. All other fields are matched by
        // FieldValue to a built-in row, and FieldName becomes the label.
        for (CustomFieldBean parma : customFieldBeans) {
            String value = parma.getFieldValue();
            String lable = parma.getFieldName();
            LogUtils.v(" FieldName   " + parma.getFieldName() + "  FieldValue: " + parma.getFieldValue() + "  IsCustom: " + parma.getIsCustom() + "   IsUsed : " + parma.getIsUsed());
            //自定义的字段
            if (parma.getIsCustom() == 1) {
                String customValue = "";
                //修改界面需要取修改界面数据的 值展示
                if (memDetailsBean != null) {
                    List<MemCustomFieldBean> filedBeanList = memDetailsBean.getMemCustomField();
                    if (filedBeanList != null && filedBeanList.size() > 0) {
                        for (MemCustomFieldBean fieldBean : filedBeanList) {
                            if (fieldBean.getFieldId().equals(parma.getId())) {
                                customValue = fieldBean.getFieldValue();
                                break;
                            }
                        }
                    }
                }

                // The continue keeps custom fields away from the built-in rows and from uiParam.
                createCustomField(parma.getId(), lable, value, parma.getFieldType(), parma.getIsRequired(), customValue);
                continue;
            }

            TextView iv_is_must_red = null;

            boolean isMust = false;

            if (parma.getIsRequired() == 1) {
                isMust = true;
            }

            uiParam.clear();
            uiParam.put(value, ""); //将需要显示的 写入填充字段

            LogUtils.v("  " + parma.getFieldName() + "   是否必填 " + parma.getIsRequired());
            // Two steps: the server field name maps to a number, and the number picks a row. An
            // unknown name keeps -1, matches no case, and leaves all rows unchanged.
            int valueId = -1;
            switch (value) {
                case "Avatar":
                    valueId = 0;
                    break;
                case "CardID":
                    valueId = 1;
                    break;
                case "CardName":
                    valueId = 2;
                    break;
                case "Mobile":
                    valueId = 3;
                    break;
                case "LevelID":
                    valueId = 4;
                    break;
                case "PassWord":
                    valueId = 5;
                    break;
                case "Sex":
                    valueId = 6;
                    break;
                case "OutCardID":
                    valueId = 7;
                    break;
                case "ShopID":
                    valueId = 8;
                    break;
                case "Money":
                    valueId = 9;
                    break;
                case "Point":
                    valueId = 10;
                    break;
                case "CardMoney":
                    valueId = 11;
                    break;
                case "Staff":
                    valueId = 12;
                    break;
                case "Birthday":
                    valueId = 13;
                    break;
                case "RefererCardID":
                    valueId = 14;
                    break;
                case "IdentityCode":
                    valueId = 15;
                    break;
                case "PlateNumber":
                    valueId = 16;
                    break;
                case "Address":
                    valueId = 17;
                    break;
                case "Remark":
                    valueId = 18;
                    break;
            }

            switch (valueId) {
                case 0:
                    iv_is_must_red = tvHeaderMust;
                    tvHeader.setText(lable);
                    rlHeader.setVisibility(View.VISIBLE);
                    vHeader.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    iv_is_must_red = tvCardnoMust;
                    nameText.setText(lable);
                    rlCardNo.setVisibility(View.VISIBLE);
                    vCardNo.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    iv_is_must_red = tvNameMust;
                    khText.setText(lable);
                    rlName.setVisibility(View.VISIBLE);
                    vName.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    iv_is_must_red = tvMobileMust;
                    tvMobile.setText(lable);
                    rlMobile.setVisibility(View.VISIBLE);
                    vMobile.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    iv_is_must_red = tvLevelMust;
                    tvLevel.setText(lable);
                    level_ray.setVisibility(View.VISIBLE);
                    vLevel.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    // The password rows appear only in add mode. The confirm row's marker is
                    // hidden here separately, because iv_is_must_red can hide only one marker.
                    if (memDetailsBean == null) {
                        iv_is_must_red = tvPasswordMust;
                        if (!isMust) {
                            tvConfirmpasswordMust.setVisibility(View.INVISIBLE);
                        }
                        tvPassword.setText(lable); //设置密码的 面板
                        rlPasswdOne.setVisibility(View.VISIBLE);
                        rlPasswdTwo.setVisibility(View.VISIBLE); //视觉显示的两个布局 一起
                        vPasswdOne.setVisibility(View.VISIBLE);
                    }
                    break;
                case 6:
                    iv_is_must_red = tvSexMust;
                    tvSex.setText(lable);
                    selectGender.setVisibility(View.VISIBLE);
                    vGender.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    iv_is_must_red = tvCardnumberMust;
                    tvCardNumber.setText(lable);
                    rlCardSideNumber.setVisibility(View.VISIBLE);
                    vCardSideNumber.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    iv_is_must_red = tvShopMust;
                    tvShop.setText(lable);
                    rrlBelongShop.setVisibility(View.VISIBLE);
                    vShopBelong.setVisibility(View.VISIBLE);
                    break;
                case 9:
                    iv_is_must_red = tvMoneyMust;
                    tvMoney.setText(lable);
                    rlAccountBalance.setVisibility(View.VISIBLE);
                    vAccountBalance.setVisibility(View.VISIBLE);
                    break;
                case 10:
                    iv_is_must_red = tvPointMust;
                    tvPoint.setText(lable);
                    rlAccountPoint.setVisibility(View.VISIBLE);
                    vAccountPoint.setVisibility(View.VISIBLE);
                    break;
                case 11:
                    // In add mode, card money also reveals the payment-method row. In edit mode
                    // nothing is shown and iv_is_must_red stays null.
                    if (memDetailsBean == null) {
                        iv_is_must_red = tvSalecardmoneyMust;
                        tvSalecardmoney.setText(lable);
                        rlSaleCardAmount.setVisibility(View.VISIBLE);
                        vSaleCardAmount.setVisibility(View.VISIBLE);

                        llPayMethods.setVisibility(View.VISIBLE);
                    }
                    break;
                case 12:
                    iv_is_must_red = tvStaffMust;
                    tvStaff.setText(lable);
                    rrlMembershipPromotion.setVisibility(View.VISIBLE);
                    vMembershipPromotion.setVisibility(View.VISIBLE);
                    break;
                case 13:
                    iv_is_must_red = tvBirthdayMust;
                    tvBirthday.setText(lable);
                    birthday_roundray.setVisibility(View.VISIBLE);
                    vBirthday.setVisibility(View.VISIBLE);
                    break;
                case 14:
                    iv_is_must_red = tvRecommendMust;
                    tj.setText(lable);
                    rlRecommender.setVisibility(View.VISIBLE);
                    vRecommender.setVisibility(View.VISIBLE);
                    break;
                case 15:
                    iv_is_must_red = tvIdnumberMust;
                    tvIdnumber.setText(lable);
                    rlIdNumber.setVisibility(View.VISIBLE);
                    vIdNumber.setVisibility(View.VISIBLE);
                    break;
                case 16:
                    iv_is_must_red = tvCarnumberMust;
                    tvCarnumber.setText(lable);
                    rlCarNumber.setVisibility(View.VISIBLE);
                    vCardNumber.setVisibility(View.VISIBLE);

                    // Prefills the plate from the "carplate" extra when the field is configured.
                    // getRegistParams reads the same extra again.
                    Intent intent = getIntent();
                    String carplate = intent.getStringExtra("carplate");
                    LogUtils.f(" carplate: " + carplate);
                    if (!TextUtils.isEmpty(carplate)) {
                        etCarNumber.setText(carplate);
                    }
                    break;
                case 17:
                    iv_is_must_red = tvAddressMust;
                    tvAddress.setText(lable);
                    rlAddr.setVisibility(View.VISIBLE);
                    vAddr.setVisibility(View.VISIBLE);
                    break;
                case 18:
                    iv_is_must_red = tvRemarkMust;
                    tvRemark.setText(lable);
                    rlRemark.setVisibility(View.VISIBLE);
                    vRemark.setVisibility(View.VISIBLE);
                    break;
            }

            // Only optional fields hide their marker; required ones keep the layout's marker
            // state. Fields that set no marker, such as password and card money in edit mode, are
            // skipped.
            if (iv_is_must_red != null && !isMust) {
                iv_is_must_red.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 参数完整性检查
     */
    private boolean paramsCheckGet(List<CustomFieldBean> customFieldBeans) {
        LogUtils.v("=============================== 参数检查 ================================");
        // A null configuration fails without any toast.
        if (customFieldBeans == null) return false;
        // waring keeps only the latest failure message. The loop carries on after failures, so
        // valid fields are still written to uiParam and one toast appears at the end. Example: if
        // required name and mobile are both empty and mobile comes later in the configuration,
        // only the mobile prompt is shown.
        String waring = "";
        boolean isCheckSuccess = true;
        for (CustomFieldBean parma : customFieldBeans) {
            String value = parma.getFieldValue();
            if (parma.getIsCustom() == 1) { //自定义的不在这里处理 ..
                continue;
            }

            boolean isMust = false;
            if (parma.getIsRequired() == 1) {
                isMust = true;
            }
            String lable = parma.getFieldName();
            LogUtils.v("  " + lable + "   是否必填 " + isMust);
            switch (value) {
                case "Avatar":
                    //头像只在新增的时候检查是否必选 , 修改的时候沿用上次的
                    if (isMust && memDetailsBean == null) {
                        if (TextUtils.isEmpty(uploadImgPath)) {
                            waring = "请选择" + lable;
                            isCheckSuccess = false;
                            continue;
                        }
                    }
                    uiParam.put(value, headerImgBase64);
                    break;
                case "CardID":
                    String caonumer = cardnumEdit.getText().toString().trim();
                    if (isMust && TextUtils.isEmpty(caonumer)) {
                        waring = "请输入" + lable;
                        isCheckSuccess = false;
                        continue;
                    }
                    uiParam.put(value, caonumer);
                    break;
                case "CardName":
                    String membername = etMemName.getText().toString().trim();
                    if (isMust && TextUtils.isEmpty(membername)) {
                        waring = "请输入" + lable;
                        isCheckSuccess = false;
                        continue;
                    }
                    uiParam.put(value, membername);
                    break;
                case "Mobile":
                    String phoneNo = etMobile.getText().toString().trim();
                    if (isMust && TextUtils.isEmpty(phoneNo)) {
                        waring = "请输入" + lable;
                        isCheckSuccess = false;
                        continue;
                    }
                    uiParam.put(value, phoneNo);
                    break;
                case "LevelID":
                    //在修改界面会 取当前的默认 , //新增界面需要 手动选择 , 同时自动带出已配置的金额 ,余额 ,
                    if (isMust && selectLevelIndex == -1 && (memDetailsBean == null || memDetailsBean.getLevelID() == null)) {
                        waring = "请选择" + lable;
                        isCheckSuccess = false;
                        continue;
                    } else {
                        if (selectLevelIndex == -1 || selectLevelIndex >= memLevelList.size()) {
                            if (memDetailsBean != null && memDetailsBean.getLevelID() != null) { //当是修改界面的时候如果 选择索引是-1那么需要使用默认值 ,
                                uiParam.put(value, memDetailsBean.getLevelID());
                            } else {
                                isCheckSuccess = false;
                                LogUtils.v(" 请选择会员等级 ");
                            }
                        } else {
                            uiParam.put(value, memLevelList.get(selectLevelIndex).getId());
                        }
                    }
                    break;
                case "PassWord":
                    // In edit mode no PassWord key is written. getRegistParams sends PassWord only
                    // in add mode.
                    if (memDetailsBean == null) { //修改界面密码不可修改
                        String userpassWord = etPasswd.getText().toString().trim();
                        String userpassWordTwo = etPasswdConfirm.getText().toString().trim();
                        if (isMust) {
                            if (TextUtils.isEmpty(userpassWord)) {
                                waring = "请输入" + lable;
                                etPasswd.requestFocus();
                                isCheckSuccess = false;
                                continue;
                            }
                            if (TextUtils.isEmpty(userpassWordTwo)) {
                                waring = "请输入" + lable;
                                etPasswdConfirm.requestFocus();
                                isCheckSuccess = false;
                                continue;
                            }
                            if (!userpassWordTwo.equals(userpassWord)) {
                                waring = "两次输入的密码不一致";
                                isCheckSuccess = false;
                                continue;
                            }
                        } else {
                            // An optional password passes when both inputs are empty, and "" is
                            // stored. If either input has text, the two must match.
                            if (!TextUtils.isEmpty(userpassWord) || !TextUtils.isEmpty(userpassWordTwo)) {
                                if (!userpassWord.equals(userpassWordTwo)) {
                                    waring = "两次输入的密码不一致";
                                    isCheckSuccess = false;
                                    continue;
                                }
                            }
                        }
                        uiParam.put(value, userpassWordTwo);
                    }
                    break;
                case "Sex":
                    // A required sex must be picked. An optional unset one becomes 2 and stays in
                    // sexSelect, so the dialog's later preselection uses 2.
                    if (isMust) {
                        if (sexSelect == -1) {
                            waring = "请选择" + lable;
                            isCheckSuccess = false;
                            continue;
                        }
                    } else {
                        if (sexSelect == -1) {
                            sexSelect = 2;
                        }
                    }
                    uiParam.put(value, Integer.toString(sexSelect));
                    break;
                case "OutCardID":
                    String outcardid = etCardNumber.getText().toString().trim();
                    if (isMust && TextUtils.isEmpty(outcardid)) {
                        waring = "请输入" + lable;
                        isCheckSuccess = false;
                        continue;
                    }
                    uiParam.put(value, outcardid);
                    break;
                case "ShopID":
                    // Reads the id set by iniview or the shop dialog. When no entry exists, the
                    // login shop id is used, or "" if that is also missing.
                    String shopID = uiParam.get(value);
                    if (isMust) {
                        if (TextUtils.isEmpty(shopID)) {
                            waring = "请选择" + lable;
                            isCheckSuccess = false;
                            continue;
                        }
                    }

                    if (shopID == null) { //如果存储 当前ID值是空的 , 使用当前登陆的店铺
                        shopID = currentShopID;
                        if (shopID == null) {
                            shopID = "";
                        }

                        uiParam.put(value, shopID);
                    }

                    break;
                case "Money":
                    String accountbalance = etAccountBalance.getText().toString().trim();
                    if (isMust && TextUtils.isEmpty(accountbalance)) {
                        waring = "请输入" + lable;
                        isCheckSuccess = false;
                        continue;
                    }
                    uiParam.put(value, accountbalance);
                    break;
                case "Point":
                    String acoountPoint = etAccountPoint.getText().toString().trim();
                    if (isMust && TextUtils.isEmpty(acoountPoint)) {
                        waring = "请输入" + lable;
                        isCheckSuccess = false;
                        continue;
                    }
                    uiParam.put(value, acoountPoint);
                    break;
                case "CardMoney":
                    String saleMoney = etSaleCardAmount.getText().toString().trim();
                    String currentPayMethod = tvPaymethod.getText().toString();

                    // Card money is checked and stored only when required and in add mode;
                    // otherwise no CardMoney key is written here. Example: "0" passes without a
                    // payment method, while "50" with tvPaymethod showing "请选择" fails.
                    if (isMust && memDetailsBean == null) {
                        if (TextUtils.isEmpty(saleMoney)) {
                            waring = "请输入" + lable;
                            isCheckSuccess = false;
                            continue;
                        }

                        uiParam.put(value, saleMoney);
                        double money = Double.parseDouble(saleMoney);
                        if (money != 0) {
                            if (TextUtils.isEmpty(currentPayMethod) || currentPayMethod.equals("请选择")) {
                                waring = "请选择支付方式";
                                isCheckSuccess = false;
                                continue;
                            }
                        }

                    }
                    break;
                case "Staff":
                    // The staff id comes from the staff picker or the edit prefill. If nothing was
                    // ever set it becomes "", and if required an empty value fails.
                    String staffs = uiParam.get(value);
                    if (isMust && TextUtils.isEmpty(staffs)) {
                        waring = "请选择" + lable;
                        isCheckSuccess = false;
                        continue;
                    }

                    if (staffs == null) {
                        uiParam.put(value, "");
                    }
                    break;
                case "Birthday":
                    String birthdayTxt = uiParam.get(value);
                    if (isMust && TextUtils.isEmpty(birthdayTxt)) {
                        waring = "请选择" + lable;
                        isCheckSuccess = false;
                        continue;
                    }
                    // An unset optional birthday becomes "0-0-0", which getRegistParams splits
                    // into three "0" values.
                    if (birthdayTxt == null) {
                        uiParam.put(value, "0-0-0");
                    }
                    break;
                case "RefererCardID":
                    // A required referrer needs text and also a verified id from checkRecommend.
                    // An optional one still writes refererCardID, which is "" when never verified.
                    if (isMust) {
                        String recommentName = etRecommend.getText().toString();
                        if (TextUtils.isEmpty(recommentName)) {
                            waring = "请输入" + lable;
                            isCheckSuccess = false;
                            continue;
                        }

                        if (TextUtils.isEmpty(refererCardID)) {
                            waring = "请验证" + lable;
                            isCheckSuccess = false;
                            continue;
                        }
                    }
                    uiParam.put(value, refererCardID);
                    break;
                case "IdentityCode":
                    String identityCode = etIdNumber.getText().toString().trim();
                    if (isMust && TextUtils.isEmpty(identityCode)) {
                        waring = "请输入" + lable;
                        isCheckSuccess = false;
                        continue;
                    }
                    uiParam.put(value, identityCode);
                    break;
                case "PlateNumber":
                    String belongShop = etCarNumber.getText().toString().trim();
                    if (isMust && TextUtils.isEmpty(belongShop)) {
                        waring = "请输入" + lable;
                        isCheckSuccess = false;
                        continue;
                    }
                    uiParam.put(value, belongShop);
                    break;
                case "Address":
                    String address = etAddr.getText().toString().trim();
                    if (isMust && TextUtils.isEmpty(address)) {
                        waring = "请输入" + lable;
                        isCheckSuccess = false;
                        continue;
                    }
                    uiParam.put(value, address);
                    break;
                case "Remark":
                    String remark = etRemark.getText().toString().trim();
                    if (isMust && TextUtils.isEmpty(remark)) {
                        waring = "请输入" + lable;
                        isCheckSuccess = false;
                        continue;
                    }
                    uiParam.put(value, remark);
                    break;
                default:
                    LogUtils.e(" 未处理的 ..." + lable + " value:" + value);
                    break;
            }
        }

        if (!TextUtils.isEmpty(waring)) {
            ToastUtil.show(waring);
        }

        // Custom values are collected even when the check fails. Each row's tag gives the id and
        // its et_custom_field_input gives the text, so every custom layout must contain that id.
        customFieldsValues.clear();

        //处理新增的自定义字段
        int count = llCustomFields.getChildCount();
        LogUtils.i("  有多少个子类 " + count);
        for (int i = 0; i < count; i++) {
            View view = llCustomFields.getChildAt(i);//获取到每个自定义字段View
            String id = (String) view.getTag();
            MemCustomFieldsValue fieldsValue = new MemCustomFieldsValue();
            fieldsValue.setCustomID(id);
            fieldsValue.setModelValue(((EditText) view.findViewById(R.id.et_custom_field_input)).getText().toString().trim());
            customFieldsValues.add(fieldsValue);
        }
        return isCheckSuccess;
    }

    /**
     * 保存记录 会员资料
     */
    public void saveMemData(boolean isAutoPrint, String currentTradeNo) {
        // The loading indicator is hidden in both callbacks, so it covers only this request.
        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/SaveMemberManagement", getRegistParams(currentTradeNo), new NetClient.ResultCallback<BaseResult<PrintBean, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<PrintBean, String, String> result) {
                hideLoading();

                // A non-empty cached trade number is removed from CacheManager once the save
                // succeeds.
                if (!TextUtils.isEmpty(cacheManagerTradeNo)) { //清除缓存的临时订单
                    CacheManager.getInstance().delOrderById(cacheManagerTradeNo);
                    cacheManagerTradeNo = "";
                }

                if (result != null && result.getData() != null) {
                    // A receipt is printed only when the server returns data and the paid amount
                    // is not zero. The print uses type 103 and passes the caller's auto-print
                    // flag.
                    if (currentPayAmount != 0) {
                        PrintBean printBean = result.getData();

                        ActivityShareData.getmInstance().GenernalPrint(false, isAutoPrint, printBean, null, 103);
                    }
                }

                if (memDetailsBean == null) {
                    ToastUtil.show("新增会员成功");
                } else {
                    ToastUtil.show("修改会员成功");
                }

                // Runs after every successful save, whether or not a receipt was printed.
                resetAndClose();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                LogUtils.e("  statusCode:" + statusCode + " msg: " + message);
                hideLoading();
                ToastUtil.show(message);

            }
        });
    }

    private void resetAndClose() {
        //延时返回卡号并关闭界面
        new HandlerUtils.HandlerHolder(MemberRegistrationActivity.this).postDelayed(() -> {
            Intent data = new Intent();
            data.putExtra("CardID", uiParam.get("CardID"));
            MemberRegistrationActivity.this.setResult(RESULT_OK, data);
            finish();
        }, 600);
    }

    @OnClick({R.id.ctiv_add_header, R.id.iv_scan_card, R.id.birthday_roundray, R.id.rtv_verify,
            R.id.level_ray, R.id.select_gender, R.id.iv_card_number_scan, R.id.rrl_belong_shop,
            R.id.rrl_membership_promotion, R.id.ll_pay_methods, R.id.rtv_confirm})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ctiv_add_header: { //选择图片
                RxPermissions rxPermissions = new RxPermissions(this);
                // The picker runs only after camera permission is granted. It returns through
                // request code 21 with the "image_Path" extra.
                rxPermissions.request(Manifest.permission.CAMERA)//
                        .subscribe(aBoolean -> {
                            if (!aBoolean) {
                                ToastUtil.show("权限授权失败");
                            } else {
                                PictureSelector.create(MemberRegistrationActivity.this, 21)
                                        .selectPicture(true, 260, 260, 1, 1);

                                NakeApplication.getInstance().setShowNakeSplashState(1);
                            }
                        });

                break;
            }
            // Both scan buttons use request code 200. isExternalCard, set just before, decides
            // which input receives the result.
            case R.id.iv_card_number_scan: //扫码获取外部卡号
                isExternalCard = true;
                scanCardId();
                break;
            case R.id.iv_scan_card: //解析二维码 的数据内容 ->获取相关的值
                isExternalCard = false;
                scanCardId();
                break;
            case R.id.level_ray: //选择会员等级
                // Levels can be changed only in add mode. The dialog position indexes
                // memLevelList, because levelNmae is built in the same order.
                if (memDetailsBean == null) {
                    new MaterialDialog.Builder(this)
                            .title("选择等级") //这里设置标题
                            .positiveText("确认")
                            .negativeText("取消")
                            .items(levelNmae)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    LogUtils.v("  " + position + "    " + String.valueOf(text));
                                    selectLevelIndex = position;
                                    tvLevelName.setText(text);
                                    LogUtils.v(" 当前是是否是 新增 " + isAdd);
                                    // Autofill runs only when the "opType" extra was true. Money
                                    // is put only for a positive starting value, but
                                    // paramsCheckGet later overwrites Money from etAccountBalance
                                    // when that field is configured.
                                    if (isAdd) { //新增才有
                                        BindMemLeveBean cutrrentSelect = memLevelList.get(position);
                                        //自动填充 储蓄卡钱数 余额
                                        etSaleCardAmount.setText(cutrrentSelect.getSaleMoney() + "");
                                        etAccountBalance.setText(cutrrentSelect.getStartValue() + "");
                                        if (cutrrentSelect.getStartValue() > 0) {
                                            uiParam.put("Money", cutrrentSelect.getStartValue() + "");
                                        }
                                        etAccountPoint.setText(0 + "");
                                    }

                                }
                            })
                            .show();
                }
                break;
            case R.id.select_gender: //选择性别
                // The list has two items, so 0 and 1 match sexSelect. -1 or 2 preselects no item.
                String[] gend = {"女", "男"};
                new MaterialDialog.Builder(this)
                        .title("请选择性别") //这里设置标题
                        .positiveText("确认")
                        .items(gend)
                        .itemsCallbackSingleChoice(sexSelect, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {

                                if (!TextUtils.isEmpty(text)) {
                                    LogUtils.v("  " + which);
                                    sexSelect = which;
                                    gender.setText(text.toString());
                                }

                                return true;
                            }
                        })
                        .show();
                break;
            case R.id.rrl_belong_shop: //选择店铺 , 只有新增且是总店的时候才可以选择
                // Shop choice is offered only in add mode from a master shop. Otherwise the row
                // ignores taps and ShopID keeps its default.
                if (memDetailsBean == null && isMasterShop) {
                    new MaterialDialog.Builder(this)
                            .title("选择店铺") //这里设置标题
                            .positiveText("确认")
                            .negativeText("取消")
                            .items(shopName)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    LogUtils.v("  " + position + "    " + String.valueOf(text));
                                    uiParam.put("ShopID", shopList.get(position).getId());
                                    tvBelongShop.setText(text);
                                }
                            })
                            .show();
                }

                break;
            case R.id.rrl_membership_promotion: //选择店员
                // Opens the staff picker with the current selection. The result returns through
                // request code 260.
                if (memDetailsBean == null) {
                    Intent intent = new Intent(MemberRegistrationActivity.this, CommissionEmployeeActivity.class);
                    intent.putExtra("StaffType", 0);
                    intent.putExtra("StaffList", selectedStaff);
                    startActivityForResult(intent, 260);
                }
                break;
            case R.id.ll_pay_methods: //选择支付方式
                createPayMethodsDialog();
                break;
            case R.id.birthday_roundray: //选择生日
                initTimePicker();
                break;
            case R.id.rtv_verify: //验证推荐人
                checkRecommend();
                break;
            case R.id.rtv_confirm:
                // Taps that come within 1000 ms of the previous one are dropped, which keeps a
                // double tap from submitting twice.
                if (CommonUtils.isFasterClick(1000)) {
                    LogUtils.e(" 点击速度过快了 ");
                    return;
                }

                if (paramsCheckGet(memFileds)) {
                    // The amount is read even when the row is hidden. Example: empty text gives 0,
                    // and gotoPay then saves without payment.
                    String saleAmountText = etSaleCardAmount.getText().toString().trim();
                    currentPayAmount = TextUtils.isEmpty(saleAmountText) ? 0 : Double.parseDouble(saleAmountText);
                    // When an avatar file was picked, the upload runs first and its success
                    // callback calls gotoPay, so the avatar id is in uiParam before saving.
                    if (!TextUtils.isEmpty(uploadImgPath)) {
                        uploadImg();
                    } else {
                        gotoPay();
                    }
                }
                break;
        }
    }

    private void gotoPay() {

        // Edit mode or a zero amount saves at once with no trade number. In add mode with an
        // amount, code "005" opens the payment scanner with request code 203, and any other code
        // saves with PaymentCode set.
        if (memDetailsBean != null || currentPayAmount == 0) {
            saveMemData(false, "");
        } else {

            if (loginBean != null) loginBean.setIsShangMiCashier(0);
            if (currentPayCode.equals("005")) {
                if (loginBean.getIsShangMiCashier() == 0) {
                    enterScanAct(MemberRegistrationActivity.this, 203, false);
                } else {
                    loginBean.getIsShangMiCashier();
                }
            } else {
                saveMemData(false, "");
            }
        }
    }

    private void scanCardId() {
        // Opens the scanner with request code 200. The result is routed by isExternalCard.
        enterScanAct(MemberRegistrationActivity.this, 200, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; cancelled pickers and scans change nothing.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 21: //选择头像图片
                    if (data != null) {
                        String picturePath = data.getStringExtra("image_Path");
                        LogUtils.v(" picturePath: " + picturePath);
                        // The picked file is decoded for display, and its path is kept so confirm
                        // uploads it.
                        ctivAddHeader.setImageBitmap(BitmapFactory.decodeFile(picturePath));
                        uploadImgPath = picturePath;
                    }
                    break;
                case 203: //扫码支付
                    if (data != null) {
                        String scan_result = data.getStringExtra("scan_result");
                        // The scanned pay code must pass GeneralUtils.linePaycodePass; otherwise
                        // the method returns without showing loading.
                        if (!GeneralUtils.linePaycodePass(false, scan_result)) {
                            return;
                        }

                        showLoading();
                        // This path does not call saveMemData. Paying with the serialized
                        // registration data completes the flow: on success it prints any returned
                        // receipt with auto-print off, shows a toast and closes; on failure it
                        // only hides loading.
                        OnLinePayUtil onLinePayUtil = new OnLinePayUtil();
                        onLinePayUtil.setCallBack(new OnLinePayUtil.LinepayCallBack() {

                            @Override
                            public void linePaySuccess(String tradeNo, PrintBean printer) {
                                hideLoading();
                                currentPayCode = "005";

                                if(printer != null) {
                                    ActivityShareData.getmInstance().GenernalPrint(false, false, printer,null,103);
                                }

                                if (memDetailsBean == null) {
                                    ToastUtil.show("新增会员成功");
                                } else {
                                    ToastUtil.show("修改会员成功");
                                }

                                resetAndClose();
                            }

                            @Override
                            public void linePayFail() {
                                hideLoading();
                            }

                            @Override
                            public void linePayCheckNow(String tradeNo) {

                            }
                        });

                        // Serializes the same body saveMemData would send, built from the uiParam
                        // and customFieldsValues of the latest confirm, together with the scanned
                        // code and currentPayAmount.
                        onLinePayUtil.createTempOrderAndPayNow("20", GeneralUtils.getGsonUtil().toJson(getRegistParams("")),
                                "", scan_result, currentPayAmount);
                    }
                    break;
                case 200: //扫码解析卡号
                    // The scan text goes into the input picked by isExternalCard, and the cursor
                    // moves to its end.
                    String scannerText = data.getStringExtra("scan_result");
                    if (!TextUtils.isEmpty(scannerText)) {
                        if (isExternalCard) {
                            etCardNumber.setText(String.valueOf(scannerText));
                            etCardNumber.setSelection(etCardNumber.length());
                        } else {
                            cardnumEdit.setText(String.valueOf(scannerText));
                            cardnumEdit.setSelection(cardnumEdit.length());
                        }
                    }
                    break;
                case 260: //选择店员
                    if (data != null) {
                        // Replaces the previous selection. Example: staff A and B give "A,B" in
                        // tvMembershipPromotion, and an empty result clears the shown text.
                        selectedStaff.clear();
                        String staffNames = "";

                        int index = 0;
                        List<StaffAndClassBean> temp = (List<StaffAndClassBean>) data.getSerializableExtra("StaffList");
                        //临时展示字段 以","分割
                        if (temp != null && temp.size() > 0) {
                            selectedStaff.addAll(temp);
                            for (StaffAndClassBean staffAndClassBean : selectedStaff) {
                                if (index++ != 0) {
                                    staffNames += ",";
                                }
                                uiParam.put("Staff", staffAndClassBean.getId());
                                staffNames += staffAndClassBean.getStaffName();
                            }
                        }

                        tvMembershipPromotion.setText(staffNames);
                    }
                    break;
            }
        }
    }


    private void createCustomField(String id, String lableName, String customData, int fillStatus, int isMust, String customValue) {
        LogUtils.v(" 字段Id  " + id + " lable: " + lableName + "  fill:  " + isMust + "  type:   " + fillStatus + "   values:  " + customData);
        if (llCustomFields.getChildCount() == 0) {
            LogUtils.v("  一个都没有  ");
        } else {
            LogUtils.v("  已经有了 ");
        }
        // Field types: 1 text, 2 number, 3 date, 4 options. Any other type is only logged, so no
        // row is added and no value is collected for it.
        switch (fillStatus) {
            case 1: { //输入文本
                View textField = View.inflate(MemberRegistrationActivity.this, R.layout.custom_field_text, null);
                // The field id is stored as the tag, and paramsCheckGet reads it back as the
                // CustomID.
                textField.setTag(id);
                ((TextView) textField.findViewById(R.id.tv_lable_lable_name)).setText(lableName);
                if (isMust == 0) {
                    ((TextView) textField.findViewById(R.id.tv_is_must_red)).setVisibility(View.INVISIBLE);
                }
                ((EditText) textField.findViewById(R.id.et_custom_field_input)).setText(customValue);
                llCustomFields.addView(textField);
                break;
            }
            case 2: {//输入数字
                View textField = View.inflate(MemberRegistrationActivity.this, R.layout.custom_field_number, null);
                textField.setTag(id);
                ((TextView) textField.findViewById(R.id.tv_lable_lable_name)).setText(lableName);
                if (isMust == 0) {
                    ((TextView) textField.findViewById(R.id.tv_is_must_red)).setVisibility(View.INVISIBLE);
                }
                ((EditText) textField.findViewById(R.id.et_custom_field_input)).setText(customValue);
                llCustomFields.addView(textField);
                break;
            }
            case 3: { //选择日期
                View textField = View.inflate(MemberRegistrationActivity.this, R.layout.custom_field_date, null);
                textField.setTag(id);
                ((TextView) textField.findViewById(R.id.tv_lable_lable_name)).setText(lableName);
                if (isMust == 0) {
                    ((TextView) textField.findViewById(R.id.tv_is_must_red)).setVisibility(View.INVISIBLE);
                }
                EditText selectTimerTo = ((EditText) textField.findViewById(R.id.et_custom_field_input));
                selectTimerTo.setText(customValue);
                // Tapping the input opens a year-month-day picker and writes the pick as
                // yyyy-MM-dd. This picker has no date range.
                selectTimerTo.setOnClickListener(v -> {
                    //时间选择器
                    TimePickerView pvTime = new TimePickerBuilder(MemberRegistrationActivity.this, (date, v1) -> {//选中事件回调
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String datestr = sdf.format(date);
                        if (!TextUtils.isEmpty(datestr)) {
                            selectTimerTo.setText(datestr);
                        }
                    })
                            .setSubmitColor(Color.parseColor("#6fe2b8"))//确定按钮文字颜色
                            .setCancelColor(Color.parseColor("#6fe2b8"))//取消按钮文字颜色
                            .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                            .build();
                    pvTime.show(); //弹出时间选择器
                });
                llCustomFields.addView(textField);
                break;
            }
            case 4: { //选择项 , 选项内容由字段值给出
                View textField = View.inflate(MemberRegistrationActivity.this, R.layout.custom_field_option, null);
                textField.setTag(id);
                ((TextView) textField.findViewById(R.id.tv_lable_lable_name)).setText(lableName);
                if (isMust == 0) {
                    ((TextView) textField.findViewById(R.id.tv_is_must_red)).setVisibility(View.INVISIBLE);
                }
                final EditText inputOption = ((EditText) textField.findViewById(R.id.et_custom_field_input));
                inputOption.setText(customValue);
                // The option list comes from the configured field value split on "|". Example:
                // "A|B|C" gives three choices, and picking one writes its text into the input.
                final String[] optionValues = customData.split("\\|"); //选项以 | 分隔
                inputOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new MaterialDialog.Builder(MemberRegistrationActivity.this)
                                .title("请选择") //这里设置标题
                                .positiveText("确认")
                                .negativeText("取消")
                                .items(optionValues)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                        LogUtils.v("  " + position + "    " + String.valueOf(text));
                                        inputOption.setText(text);
                                    }
                                })
                                .show();
                    }
                });
                llCustomFields.addView(textField);
                break;
            }
            default:
                LogUtils.e(" 类型未知  ");
                break;
        }
    }

    public void uploadImg() {
        // Encodes the picked file as Base64 and uploads it. On success it stores the returned data
        // as "Avatar" and calls gotoPay, leaving loading on for the save or payment that follows.
        // On failure it hides loading and shows the message.
        if (TextUtils.isEmpty(uploadImgPath)) {
            ToastUtil.show("没有获取到上传图片路径");
            return;
        }

        showLoading();

        Map<String, String> param = new HashMap<>();
        String base64Img = Base64Utils.fileEncoder(uploadImgPath);
        param.put("Type", "2"); //2 固定 ..
        param.put("ImgData", base64Img);
        param.put("FileName", "memheader.jpg");
        NetClient.postJsonAsyn("GeneralInterface/UploadImg", param, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<String, String, String> result) {
                uiParam.put("Avatar", result.getData());
                gotoPay();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                hideLoading();
                ToastUtil.show(message);
            }
        });
    }

    public void checkRecommend() {
        // Empty input shows the input's hint as a toast. Otherwise refererCardID is cleared before
        // searching, so a failed or ambiguous search leaves no verified referrer.
        String cardNo = etRecommend.getText().toString().trim();
        if (TextUtils.isEmpty(cardNo)) {
            ToastUtil.show(etRecommend.getHint().toString());
            return;
        }
        //每次都会重置推荐人的 id
        refererCardID = "";
        showLoading();
        Map<String, String> param = new HashMap<>();
        param.put("SearchCriteria", cardNo);
        param.put("Type", "0");
        param.put("Page", "1");
        param.put("Row", "20");
        NetClient.postJsonAsyn("GeneralInterface/SearchMemCardList", param, new NetClient.ResultCallback<BaseResult<List<MemCardBean>, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<List<MemCardBean>, String, String> result) {
                hideLoading();
                MemCardBean memCardBean = null;
                if (result != null && result.getData() != null && result.getData().size() > 0) {
                    // Only a result with exactly one card is accepted. Two or more matches show
                    // the same "not found" toast as none.
                    if (result.getData().size() == 1) {
                        memCardBean = result.getData().get(0);
                    }
                }

                if (memCardBean != null) {
                    refererCardID = memCardBean.getId();
                    if (refererCardID == null) {
                        refererCardID = "";
                    }
                    if (!TextUtils.isEmpty(refererCardID)) {
                        etRecommend.setText(memCardBean.getCardName());
                        etRecommend.setSelection(etRecommend.length());
                        ToastUtil.show("推荐人验证成功");
                    }
                } else {
                    ToastUtil.show("未找到会员信息");
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                hideLoading();
                ToastUtil.show(message);
            }
        });
    }

    private void createPayMethodsDialog() {
        // Does nothing when payMethods is empty. A pick is mapped back to a code by comparing
        // names, and the last entry with that name wins.
        if (payMethods.size() > 0)
            new MaterialDialog.Builder(this)
                    .title("选择支付方式")
                    .items(payMethods)
                    .itemsCallback((dialog, itemView, position, text) -> {
                        tvPaymethod.setText(text);
                        for (PaymentConfigBean payment : paymentConfigBeanList) {
                            if (payment.getName().equals(text))
                                currentPayCode = payment.getCode();
                        }
                    })
                    .show();
    }

    //生日选择界面
    private void initTimePicker() {

        // Today's year, month and day are parsed from formatted text. Double.parseDouble allows
        // the trailing space in the patterns.
        Date date = new Date(System.currentTimeMillis());
        int currentYear = (int) Double.parseDouble(new SimpleDateFormat("yyyy ").format(date));
        int currentMonth = (int) Double.parseDouble(new SimpleDateFormat("MM ").format(date));
        int currentDay = (int) Double.parseDouble(new SimpleDateFormat("dd ").format(date));
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();

        //起始时间为1920年
        startDate.set(1920, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Calendar months start at 0, hence the minus 1: March gives 3 - 1 = 2. The range runs
        // from 1920-01-01 to today.
        endDate.set(currentYear, currentMonth - 1, currentDay);
        //时间选择器 ，自定义布局
        TimePickerView pvCustomTime = new TimePickerBuilder(MemberRegistrationActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                long time = date.getTime();
                long currentTime = System.currentTimeMillis();
                // Picks later than the current moment are refused with a toast, and the earlier
                // birthday is kept.
                if (time > currentTime) {
                    ToastUtil.show("生日不能选择未来日期");
                    return;
                }
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String datestr = sdf.format(date);
                if (!TextUtils.isEmpty(datestr)) {
                    uiParam.put("Birthday", datestr);
                    birthday.setText(datestr);
                }
            }
        })
                .setSubmitColor(Color.parseColor("#6fe2b8"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#6fe2b8"))//取消按钮文字颜色
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();

        pvCustomTime.show(); //弹出时间选择器
    }


    //这里混杂了 修改会员和新增会员的参数
    private Map<String, String> getRegistParams(String currentTradeNo) {
        Map<String, String> params = new HashMap<>();

        // Edit mode sends the member's Id. Add mode sends an empty Id plus PassWord.
        if (memDetailsBean != null) {
            params.put("Id", memDetailsBean.getId());
        } else {
            params.put("Id", "");
            params.put("PassWord", uiParam.get("PassWord"));
        }

        params.put("CardID", uiParam.get("CardID"));
        params.put("CardName", uiParam.get("CardName"));
        params.put("Mobile", uiParam.get("Mobile"));
        params.put("LevelID", uiParam.get("LevelID"));
        params.put("ShopID", uiParam.get("ShopID"));
        params.put("Sex", uiParam.get("Sex"));
        params.put("IdentityCode", uiParam.get("IdentityCode"));
        boolean bir = false;
        String[] birtherDAY;
        String birthDay = uiParam.get("Birthday");
        // Example: "1990-03-07" splits into "1990", "03" and "07"; the "0-0-0" fallback gives
        // three "0". A value with fewer than three parts is not split.
        if (birthDay != null && (birtherDAY = birthDay.split("-")) != null && birtherDAY.length >= 3) {
            bir = true;
            params.put("BirthdayYear", birtherDAY[0]);
            params.put("BirthdayMonth", birtherDAY[1]);
            params.put("BirthdayDay", birtherDAY[2]);
        }
        params.put("BirthdayType", uiParam.get(""));
        if (!bir) {
            params.put("BirthdayYear", uiParam.get(""));
            params.put("BirthdayMonth", uiParam.get(""));
            params.put("BirthdayDay", uiParam.get(""));
        }
        params.put("Avatar", uiParam.get("Avatar"));
        params.put("Referer", uiParam.get("RefererCardID"));
        params.put("Staff", uiParam.get("Staff"));
        params.put("Address", uiParam.get("Address"));
        params.put("Remark", uiParam.get("Remark"));
        params.put("Point", uiParam.get("Point"));
        params.put("CardMoney", uiParam.get("CardMoney"));
        // The "carplate" extra sets PlateNumber first, and a non-empty PlateNumber from uiParam
        // then replaces it.
        Intent intent = getIntent();
        String carplate = intent.getStringExtra("carplate");
        if (!TextUtils.isEmpty(carplate)) {
            params.put("PlateNumber", carplate);
        }
        if (uiParam.get("PlateNumber") != null && !TextUtils.isEmpty(uiParam.get("PlateNumber"))) {
            params.put("PlateNumber", uiParam.get("PlateNumber"));
        }

        params.put("RegSource", "3"); //安卓会员登记
        params.put("OutCardID", uiParam.get("OutCardID"));
        params.put("WeChatCode", "");
        params.put("Money", uiParam.get("Money"));
        // Holds the custom values collected by the latest paramsCheckGet, serialized as JSON.
        params.put("CustomFields", GeneralUtils.getGsonUtil().toJson(customFieldsValues));

        // PaymentCode is sent only once a code is set. OutTradeNo is sent only when non-empty, and
        // every call in this class passes "".
        if (!TextUtils.isEmpty(currentPayCode)) {
            params.put("PaymentCode", currentPayCode);
        }

        if (!TextUtils.isEmpty(currentTradeNo)) {
            params.put("OutTradeNo", currentTradeNo);
        }
        // Only the key names are logged, so field values such as the password do not appear in the
        // log.
        LogUtils.f("regist member params: " + params.keySet());
        return params;
    }
}
