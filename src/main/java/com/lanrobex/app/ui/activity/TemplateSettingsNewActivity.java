/*
 * Lets a shop edit its receipt print template. On creation it fetches the template from
 * GeneralInterface/GetShopPrintTemplateInfo, and the init methods copy each entry's size, enable
 * flag and text into the bound switches, radio pairs and text fields. The user then edits those
 * widgets and may pick or delete a logo and a QR-code image; onActivityResult turns each picked
 * file into a base64 string held in a pending field. The print-test button runs saveData, whose
 * save methods copy the widget state back into the same bean lists before the whole
 * TemplateSettingBean is serialized with Gson and posted to
 * GeneralInterface/SaveShopPrintTemplate. Entries are matched by their key string in both
 * directions, so a key handled in an init method needs the same case in its save method, and size
 * 9 always pairs with the "small" radio button and 11 with the "big" one.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.PrintBottomBean;
import com.lanrobex.app.net.http.response.PrintFooterBean;
import com.lanrobex.app.net.http.response.PrintHeaderBean;
import com.lanrobex.app.net.http.response.PrintLogoBean;
import com.lanrobex.app.net.http.response.PrintTemplateBean;
import com.lanrobex.app.net.http.response.PrintTopBean;
import com.lanrobex.app.net.http.response.TemplateSettingBean;
import com.lanrobex.app.net.http.response.TicketField;
import com.selsalor.modulebase.utils.Base64Utils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.suke.widget.SwitchButton;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wildma.pictureselector.PictureSelector;

import java.util.HashMap;
import java.util.List;

/**
 * Bound views are grouped by template section: header, top, ticket (below), bottom and footer.
 * Most optional fields pair a SwitchButton for the entry's enable flag with a small/big
 * RadioButton pair for its size; the ticket section has radios only.
 */
public class TemplateSettingsNewActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_logo_delete)
    TextView tvLogoDelete;
    @BindView(R.id.et_ticket_title)
    EditText etTicketTitle;
    @BindView(R.id.sb_shop_name)
    SwitchButton sbShopName;
    @BindView(R.id.sb_ticket_title)
    SwitchButton sbTicketTitle;
    @BindView(R.id.sb_ticket_type)
    SwitchButton sbTicketType;
    @BindView(R.id.tv_shop_name_small)
    RadioButton tvShopNameSmall;
    @BindView(R.id.tv_shop_name_big)
    RadioButton tvShopNameBig;
    @BindView(R.id.tv_ticket_title_small)
    RadioButton tvTicketTitleSmall;
    @BindView(R.id.tv_ticket_title_big)
    RadioButton tvTicketTitleBig;
    @BindView(R.id.tv_ticket_type_small)
    RadioButton tvTicketTypeSmall;
    @BindView(R.id.tv_ticket_type_big)
    RadioButton tvTicketTypeBig;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.tv_qrcode_delete)
    TextView tvQrcodeDelete;
    /**
     * Top-section switches, each matched with a small/big radio pair below; the plate-number radio
     * pair is declared further down, next to the pending image fields.
     */
    @BindView(R.id.sb_billCode)
    SwitchButton sbBillCode;
    @BindView(R.id.sb_money)
    SwitchButton sbMoney;
    @BindView(R.id.sb_point)
    SwitchButton sbPoint;
    @BindView(R.id.sb_card_name)
    SwitchButton sbCardName;
    @BindView(R.id.sb_card_id)
    SwitchButton sbCardId;
    @BindView(R.id.sb_out_card_id)
    SwitchButton sbOutCardId;
    @BindView(R.id.sb_level_name)
    SwitchButton sbLevelName;
    @BindView(R.id.sb_mobile)
    SwitchButton sbMobile;
    @BindView(R.id.sb_plate_number)
    SwitchButton sbPlateNumber;
    @BindView(R.id.tv_billCode_small)
    RadioButton tvBillCodeSmall;
    @BindView(R.id.tv_billCode_big)
    RadioButton tvBillCodeBig;
    @BindView(R.id.tv_card_name_small)
    RadioButton tvCardNameSmall;
    @BindView(R.id.tv_card_name_big)
    RadioButton tvCardNameBig;
    @BindView(R.id.tv_card_id_small)
    RadioButton tvCardIdSmall;
    @BindView(R.id.tv_card_id_big)
    RadioButton tvCardIdBig;
    @BindView(R.id.tv_out_card_id_small)
    RadioButton tvOutCardIdSmall;
    @BindView(R.id.tv_out_card_id_big)
    RadioButton tvOutCardIdBig;
    @BindView(R.id.tv_level_name_small)
    RadioButton tvLevelNameSmall;
    @BindView(R.id.tv_level_name_big)
    RadioButton tvLevelNameBig;
    @BindView(R.id.tv_money_small)
    RadioButton tvMoneySmall;
    @BindView(R.id.tv_money_big)
    RadioButton tvMoneyBig;
    @BindView(R.id.tv_point_small)
    RadioButton tvPointSmall;
    @BindView(R.id.tv_point_big)
    RadioButton tvPointBig;
    @BindView(R.id.tv_mobile_small)
    RadioButton tvMobileSmall;
    @BindView(R.id.tv_mobile_big)
    RadioButton tvMobileBig;
    /**
     * Ticket-section radio pairs for the TotalMoney, RealMoney and PayMoney keys; there is no
     * switch for them, and saveTicketBean always saves them enabled.
     */
    @BindView(R.id.rb_order_small)
    RadioButton rbOrderSmall;
    @BindView(R.id.rb_order_big)
    RadioButton rbOrderBig;
    @BindView(R.id.rb_discount_small)
    RadioButton rbDiscountSmall;
    @BindView(R.id.rb_discount_big)
    RadioButton rbDiscountBig;
    @BindView(R.id.rb_pay_small)
    RadioButton rbPaySmall;
    @BindView(R.id.rb_pay_big)
    RadioButton rbPayBig;
    /**
     * Bottom-section switches; the staff-name switch and radios use snake_case field names and are
     * declared separately.
     */
    @BindView(R.id.sb_create_time)
    SwitchButton sbCreateTime;
    @BindView(R.id.sb_user_name)
    SwitchButton sbUserName;
    @BindView(R.id.sb_link_mobile)
    SwitchButton sbLinkMobile;
    @BindView(R.id.sb_address)
    SwitchButton sbAddress;
    @BindView(R.id.sb_remake)
    SwitchButton sbRemake;
    @BindView(R.id.tv_create_time_small)
    RadioButton tvCreateTimeSmall;
    @BindView(R.id.tv_create_time_big)
    RadioButton tvCreateTimeBig;
    @BindView(R.id.tv_user_name_small)
    RadioButton tvUserNameSmall;
    @BindView(R.id.tv_user_name_big)
    RadioButton tvUserNameBig;
    @BindView(R.id.tv_link_mobile_small)
    RadioButton tvLinkMobileSmall;
    @BindView(R.id.tv_link_mobile_big)
    RadioButton tvLinkMobileBig;
    @BindView(R.id.tv_address_small)
    RadioButton tvAddressSmall;
    @BindView(R.id.tv_address_big)
    RadioButton tvAddressBig;
    @BindView(R.id.tv_remake_small)
    RadioButton tvRemakeSmall;
    @BindView(R.id.tv_remake_big)
    RadioButton tvRemakeBig;
    /**
     * Footer widgets: one switch, one free-text field and one size pair for the single footer
     * entry.
     */
    @BindView(R.id.sb_footer)
    SwitchButton sbFooter;
    @BindView(R.id.rt_footer)
    EditText rtFooter;
    @BindView(R.id.tv_footer_small)
    RadioButton tvFooterSmall;
    @BindView(R.id.tv_footer_big)
    RadioButton tvFooterBig;
    /**
     * The print-test button is wired to saveData in onViewClicked; this class sends no print job
     * itself.
     */
    @BindView(R.id.rtv_print_test)
    RoundTextView rtvPrintTest;
    /**
     * Switch for the bottom entry keyed "StaffName", read and written by initBottom and
     * saveBottomBean.
     */
    @BindView(R.id.sb_staff_name)
    SwitchButton sb_staff_name;

    /**
     * Whole response body from the load; stays null until a load returns data, and it is the
     * object Gson serializes on save.
     */
    private TemplateSettingBean templateSettingBean;
    /**
     * Ticket template taken from templateSettingBean; null when the load fails or has no template,
     * in which case saveData returns without sending anything. The init and save methods read and
     * write its lists in place.
     */
    private PrintTemplateBean ticketTemplate;
    /**
     * Base64 string of a newly picked logo, set in onActivityResult; empty means no pending logo.
     * The logo delete button and a successful save both clear it.
     */
    private String uploadImgPath="";
    /**
     * Base64 string of a newly picked QR code, with the same lifecycle as the pending logo.
     */
    private String uploadQrcodeImgPath="";
    /**
     * Size radios for the top entry keyed "PlateNumber".
     */
    @BindView(R.id.tv_sb_plate_number_small)
    RadioButton tvSbPlateNumberSmall;
    @BindView(R.id.tv_sb_plate_number_big)
    RadioButton tvSbPlateNumberBig;
    /**
     * Size radios for the bottom entry keyed "StaffName".
     */
    @BindView(R.id.tv_staff_name_big)
    RadioButton tv_staff_name_big;
    @BindView(R.id.tv_staff_name_small)
    RadioButton tv_staff_name_small;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_settings);
        // Views must be bound before the toolbar lookup and before the request whose callback
        // writes into them.
        ButterKnife.bind(this);
        Toolbar toolbar = initToolbar(this.toolbar);
        // The title TextView is looked up inside the toolbar returned by initToolbar, using an id
        // from the com.hb.dialog resources.
        TextView tv_title = toolbar.findViewById(com.hb.dialog.R.id.title);
        tv_title.setText("模板设置");
        // Starts the asynchronous load; until it answers, every widget shows its layout default.
        getTemplateSettings();
    }

    /**
     * Fetches the template with an empty request body and, on success, shows the logo and QR code
     * and fills each section. The loading indicator shown here is hidden on both success and
     * failure.
     */
    private void getTemplateSettings() {
        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/GetShopPrintTemplateInfo", new HashMap<>(), new NetClient.ResultCallback<BaseResult<TemplateSettingBean, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<TemplateSettingBean, String, String> response) {
                LogUtils.d("  成功了 ");
                hideLoading();
                // A null response or null data leaves both bean fields null, so the screen keeps
                // its defaults and a later save returns early.
                if (response != null && response.getData() != null) {
                    templateSettingBean = response.getData();
                    // Without a ticket template, neither image nor any section is filled, and
                    // ticketTemplate keeps its previous value.
                    if(templateSettingBean.getTicketTemplate() != null){
                        ticketTemplate = templateSettingBean.getTicketTemplate();
                        PrintLogoBean logo = ticketTemplate.getLogo();
                        // Logo and QR code arrive as base64 strings and are decoded to bitmaps. An
                        // empty or missing value leaves the image view as the layout sets it.
                        if(logo != null && !TextUtils.isEmpty(logo.getValue())){
                            LogUtils.d("返回的base64:"+logo.getValue());
                            Bitmap base64ToBitmap = Base64Utils.base64ToBitmap(logo.getValue());
                            ivLogo.setImageBitmap(base64ToBitmap);
                        }
                        PrintLogoBean qrcode = ticketTemplate.getQrcode();
                        if(qrcode != null && !TextUtils.isEmpty(qrcode.getValue())){
                            Bitmap base64ToBitmap = Base64Utils.base64ToBitmap(qrcode.getValue());
                            ivQrcode.setImageBitmap(base64ToBitmap);
                        }
                        // Any of these lists or the footer may be null or empty; each init method
                        // checks that itself.
                        List<PrintHeaderBean> header = ticketTemplate.getHeader();
                        List<PrintTopBean> top = ticketTemplate.getTop();
                        List<TicketField> below = ticketTemplate.getBelow();
                        List<PrintBottomBean> bottom = ticketTemplate.getBottom();
                        PrintFooterBean footer = ticketTemplate.getFooter();

                        // Each section writes only its own widgets, so the order of these calls
                        // does not matter.
                        initHeader(header);
                        initTop(top);
                        initTicket(below);
                        initBottom(bottom);
                        initFotter(footer);
                    }
                }
            }

            // Only the error message is shown; the bean fields keep their values, which are null
            // on the first load.
            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideLoading();
                ToastUtil.show(error_msg);
            }
        });
    }

    /**
     * 初始化 店铺名称,小票标题，单据类型
     * @param header
     */
    private void initHeader(List<PrintHeaderBean> header) {
        // Entries are matched by key, and empty or unknown keys are skipped. A size other than 9
        // or 11 checks neither radio and leaves the layout default. The switch turns on only when
        // enable equals 1, so 0 and 2 both show it off. With duplicate keys the later entry wins.
        if(header != null && header.size() > 0){
            for (PrintHeaderBean printHeader:header) {
                String key = printHeader.getKey();
                int size = printHeader.getSize();
                int enable = printHeader.getEnable();
                if (!TextUtils.isEmpty(key)) {
                    switch (key) {
                        case "ShopName":
                            if (size == 9) {
                                tvShopNameSmall.setChecked(true);
                            } else if (size == 11) {
                                tvShopNameBig.setChecked(true);
                            }
                            sbShopName.setChecked(enable == 1);
                            break;
                        case "TicketTitle":
                            if (size == 9) {
                                tvTicketTitleSmall.setChecked(true);
                            } else if (size == 11) {
                                tvTicketTitleBig.setChecked(true);
                            }
                            // TicketTitle is the only header entry that carries user text;
                            // saveHeaderBean writes it back trimmed.
                            etTicketTitle.setText(printHeader.getValue());
                            sbTicketTitle.setChecked(enable == 1);
                            break;
                        case "TicketType":
                            if (size == 9) {
                                tvTicketTypeSmall.setChecked(true);
                            } else if (size == 11) {
                                tvTicketTypeBig.setChecked(true);
                            }
                            sbTicketType.setChecked(enable == 1);
                            break;
                    }
                }
            }
        }
    }

    /**
     * 初始化 订单号，会员卡号，车牌号，外部卡号，卡名称，卡等级，手机号，金额，积分
     * @param top
     */
    private void initTop(List<PrintTopBean> top) {
        // Same key matching as the header. For example, {key "Money", size 11, enable 0} checks
        // tvMoneyBig and switches sbMoney off.
        if(top != null && top.size() > 0){
            for (PrintTopBean printTopBean:top) {
                String key = printTopBean.getKey();
                int size = printTopBean.getSize();
                int enable = printTopBean.getEnable();
                if (!TextUtils.isEmpty(key)) {
                    switch (key) {
                        case "BillCode":
                            if (size == 9) {
                                tvBillCodeSmall.setChecked(true);
                            } else if (size == 11) {
                                tvBillCodeBig.setChecked(true);
                            }
                            sbBillCode.setChecked(enable == 1);
                            break;
                        case "CardID":
                            if (size == 9) {
                                tvCardIdSmall.setChecked(true);
                            } else if (size == 11) {
                                tvCardIdBig.setChecked(true);
                            }
                            sbCardId.setChecked(enable == 1);
                            break;
                        case "Money":
                            if (size == 9) {
                                tvMoneySmall.setChecked(true);
                            } else if (size == 11) {
                                tvMoneyBig.setChecked(true);
                            }
                            sbMoney.setChecked(enable == 1);
                            break;
                        case "Point":
                            if (size == 9) {
                                tvPointSmall.setChecked(true);
                            } else if (size == 11) {
                                tvPointBig.setChecked(true);
                            }
                            sbPoint.setChecked(enable == 1);
                            break;
                        case "Mobile":
                            if (size == 9) {
                                tvMobileSmall.setChecked(true);
                            } else if (size == 11) {
                                tvMobileBig.setChecked(true);
                            }
                            sbMobile.setChecked(enable == 1);
                            break;
                        case "CardName":
                            if (size == 9) {
                                tvCardNameSmall.setChecked(true);
                            } else if (size == 11) {
                                tvCardNameBig.setChecked(true);
                            }
                            sbCardName.setChecked(enable == 1);
                            break;
                        case "OutCardID":
                            if (size == 9) {
                                tvOutCardIdSmall.setChecked(true);
                            } else if (size == 11) {
                                tvOutCardIdBig.setChecked(true);
                            }
                            sbOutCardId.setChecked(enable == 1);
                            break;
                        case "LevelName":
                            if (size == 9) {
                                tvLevelNameSmall.setChecked(true);
                            } else if (size == 11) {
                                tvLevelNameBig.setChecked(true);
                            }
                            sbLevelName.setChecked(enable == 1);
                            break;
                        // PlateNumber uses the tvSbPlateNumber radio pair, which saveTopBean reads
                        // back under the same key.
                        case "PlateNumber":
                            if (size == 9) {
                                tvSbPlateNumberSmall.setChecked(true);
                            } else if (size == 11) {
                                tvSbPlateNumberBig.setChecked(true);
                            }
                            sbPlateNumber.setChecked(enable == 1);
                            break;
                    }
                }
            }
        }
    }

    /**
     * 初始化很少变的模块，原价，实价，收款
     * @param ticket
     */
    private void initTicket(List<TicketField> ticket) {
        // Ticket-section entries set only their size radios; their enable flag is not shown on
        // screen.
        if(ticket != null && ticket.size() > 0){
            for (TicketField ticketField:ticket) {
                String key = ticketField.getKey();
                int size = ticketField.getSize();
                ticketField.getEnable();
                if (!TextUtils.isEmpty(key)) {
                    switch (key) {
                        case "TotalMoney":
                            if (size == 9) {
                                rbOrderSmall.setChecked(true);
                            } else if (size == 11) {
                                rbOrderBig.setChecked(true);
                            }
                            break;
                        case "RealMoney":
                            if (size == 9) {
                                rbDiscountSmall.setChecked(true);
                            } else if (size == 11) {
                                rbDiscountBig.setChecked(true);
                            }
                            break;
                        case "PayMoney":
                            if (size == 9) {
                                rbPaySmall.setChecked(true);
                            } else if (size == 11) {
                                rbPayBig.setChecked(true);
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * 初始化底部默认信息，如创建时间，操作员，员工，电话，地址，备注
     * @param bottom
     */
    private void initBottom(List<PrintBottomBean> bottom) {
        // Same matching as initHeader. A key missing from this list leaves its switch and radios
        // at their layout defaults, and saveBottomBean has no entry to write them into, so those
        // widgets do not reach the saved template.
        if(bottom != null && bottom.size() > 0){
            for (PrintBottomBean printBottom:bottom) {
                String key = printBottom.getKey();
                int size = printBottom.getSize();
                int enable = printBottom.getEnable();
                if (!TextUtils.isEmpty(key)) {
                    switch (key) {
                        case "CreateTime":
                            if (size == 9) {
                                tvCreateTimeSmall.setChecked(true);
                            } else if (size == 11) {
                                tvCreateTimeBig.setChecked(true);
                            }
                            sbCreateTime.setChecked(enable == 1);
                            break;
                        case "UserName":
                            if (size == 9) {
                                tvUserNameSmall.setChecked(true);
                            } else if (size == 11) {
                                tvUserNameBig.setChecked(true);
                            }
                            sbUserName.setChecked(enable == 1);
                            break;
                        // StaffName maps to the snake_case staff fields.
                        case "StaffName":
                            if (size == 9) {
                                tv_staff_name_small.setChecked(true);
                            } else if (size == 11) {
                                tv_staff_name_big.setChecked(true);
                            }
                            sb_staff_name.setChecked(enable == 1);
                            break;
                        case "LinkMobile":
                            if (size == 9) {
                                tvLinkMobileSmall.setChecked(true);
                            } else if (size == 11) {
                                tvLinkMobileBig.setChecked(true);
                            }
                            sbLinkMobile.setChecked(enable == 1);
                            break;
                        case "Address":
                            if (size == 9) {
                                tvAddressSmall.setChecked(true);
                            } else if (size == 11) {
                                tvAddressBig.setChecked(true);
                            }
                            sbAddress.setChecked(enable == 1);
                            break;
                        case "Remark":
                            if (size == 9) {
                                tvRemakeSmall.setChecked(true);
                            } else if (size == 11) {
                                tvRemakeBig.setChecked(true);
                            }
                            sbRemake.setChecked(enable == 1);
                            break;
                    }
                }
            }
        }
    }
    /**
     * The footer is a single entry, not a list. Its text is shown whatever the key, but the size
     * and switch are set only when the key is exactly "Footer", the same condition saveFooter
     * checks before writing back.
     */
    private void initFotter(PrintFooterBean footer) {
        if(footer == null) {
            return;
        }
        String key = footer.getKey();
        int size = footer.getSize();
        int enable = footer.getEnable();
        String value = footer.getValue();
        rtFooter.setText(value);
        if (!TextUtils.isEmpty(key)){
            if(key.equals("Footer")){
                if (size == 9) {
                    tvFooterSmall.setChecked(true);
                } else if (size == 11) {
                    tvFooterBig.setChecked(true);
                }
                sbFooter.setChecked(enable == 1);
            }
        }
    }
    /**
     * One handler for the two delete buttons, the two image views and the print-test button,
     * dispatched on the view id.
     */
    @OnClick({R.id.tv_qrcode_delete, R.id.tv_logo_delete, R.id.iv_logo, R.id.iv_qrcode, R.id.rtv_print_test})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_qrcode_delete:
                // Deleting the QR code restores the placeholder and drops any pending pick. If the
                // entry exists, its value is blanked and enable set to 0, and saveData keeps that
                // because the pending string is now empty.
                ivQrcode.setImageResource(R.drawable.upload_image);
                uploadQrcodeImgPath = "";
                if(ticketTemplate != null && ticketTemplate.getQrcode() != null){
                    ticketTemplate.getQrcode().setValue("");
                    ticketTemplate.getQrcode().setEnable(0);
                }
                break;
            case R.id.tv_logo_delete:
                // The logo delete works the same way on the logo entry and its pending string.
                ivLogo.setImageResource(R.drawable.upload_image);
                uploadImgPath = "";
                if(ticketTemplate != null && ticketTemplate.getLogo() != null){
                    ticketTemplate.getLogo().setValue("");
                    ticketTemplate.getLogo().setEnable(0);
                }
                break;
            case R.id.iv_logo:
                // Only the logo pick asks for camera permission first. The grant result arrives
                // later through the subscription, after this case has already returned.
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.CAMERA)
                        .subscribe(isAllow -> {
                            if (!isAllow) {
                                ToastUtil.show("权限授权失败");
                            } else {
                                // Request code 21 is how onActivityResult tells a logo pick from a
                                // QR-code pick, which uses 1000.
                                PictureSelector.create(TemplateSettingsNewActivity.this, 21)
                                        .selectPicture(true, 260, 260, 1, 1);
                            }
                        });
                break;
            case R.id.iv_qrcode:
                // The QR-code pick opens the selector directly, with no permission request.
                PictureSelector.create(TemplateSettingsNewActivity.this, 1000)
                        .selectPicture(true, 260, 260, 1, 1);
                break;
            case R.id.rtv_print_test:
                // Saves the template; on success the screen closes.
                saveData();
                break;
        }
    }

    /**
     * Copies all widget state into ticketTemplate's lists, applies any pending images, then posts
     * templateSettingBean as JSON.
     */
    private void saveData() {
        // With no template loaded there is nothing to save and no request is sent.
        if(ticketTemplate == null){
            return;
        }
        // A pending image replaces the stored value of an existing entry and turns it on. With no
        // pending image the entry keeps what was loaded or what a delete set.
        if(!TextUtils.isEmpty(uploadImgPath) && ticketTemplate.getLogo() != null){
            LogUtils.d("base64:"+uploadImgPath);
            ticketTemplate.getLogo().setValue(uploadImgPath);
            ticketTemplate.getLogo().setEnable(1);
        }
        if(!TextUtils.isEmpty(uploadQrcodeImgPath) && ticketTemplate.getQrcode() != null){
            ticketTemplate.getQrcode().setValue(uploadQrcodeImgPath);
            ticketTemplate.getQrcode().setEnable(1);
        }

        List<PrintHeaderBean> saveHeader = ticketTemplate.getHeader();
        List<PrintTopBean> saveTop = ticketTemplate.getTop();
        List<TicketField> saveBelow = ticketTemplate.getBelow();
        List<PrintBottomBean> saveBottom = ticketTemplate.getBottom();
        PrintFooterBean saveFooter = ticketTemplate.getFooter();

        // Each save method writes in place into entries already present; none adds or removes
        // entries, so only keys the server sent are saved.
        saveHeaderBean(saveHeader);
        saveTopBean(saveTop);
        saveTicketBean(saveBelow);
        saveBottomBean(saveBottom);
        saveFooter(saveFooter);
        // The whole templateSettingBean is serialized, so any fields it holds beyond the ticket
        // template go back unchanged from the load.
        Gson gson = new Gson();
        String params = gson.toJson(templateSettingBean);
        LogUtils.f(" params："+params);
        // The body is sent as a prepared JSON string, while the load request sends a map.
        NetClient.postJsonStrAsyn("GeneralInterface/SaveShopPrintTemplate", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<String, String, String> response) {
                LogUtils.d("  打印模板保存成功了 ");
                    ToastUtil.show("保存成功");
                // The pending images are cleared once the server has them, then the screen closes.
                uploadImgPath = "";
                uploadQrcodeImgPath = "";
                finish();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.show(error_msg);
            }
        });
    }

    /**
     * Writes the footer's size, trimmed text and enable flag back only when its key is "Footer".
     * If neither radio is checked, the loaded size stays. Example: text "  Thanks  " with the big
     * radio and the switch on gives size 11, value "Thanks", enable 1.
     */
    private void saveFooter(PrintFooterBean saveFooter) {
        if(saveFooter == null) {
            return;
        }
        String key = saveFooter.getKey();
        if (!TextUtils.isEmpty(key)){
            if(key.equals("Footer")){
                if (tvFooterSmall.isChecked()) {
                    saveFooter.setSize(9);
                } else if (tvFooterBig.isChecked()) {
                    saveFooter.setSize(11);
                }
                saveFooter.setValue(rtFooter.getText().toString().trim());
                saveFooter.setEnable(sbFooter.isChecked() ? 1 : 0);
            }
        }
    }

    /**
     * Mirrors initBottom key by key. A null list is skipped, and an empty one loops zero times.
     */
    private void saveBottomBean(List<PrintBottomBean> saveBottom) {
        if(saveBottom == null){
            return;
        }
        for (PrintBottomBean printBottom:saveBottom) {
            String key = printBottom.getKey();
            if (!TextUtils.isEmpty(key)) {
                switch (key) {
                    case "CreateTime":
                        // As in every save case, a size radio left unchecked on both sides keeps
                        // the size that was loaded.
                        if (tvCreateTimeSmall.isChecked()) {
                            printBottom.setSize(9);
                        } else if (tvCreateTimeBig.isChecked()) {
                            printBottom.setSize(11);
                        }
                        // The switch is always written back as 1 or 0, so a loaded value such as 2
                        // is saved as 0 when the switch is off.
                        printBottom.setEnable(sbCreateTime.isChecked() ? 1 : 0);
                        break;
                    case "UserName":
                        if (tvUserNameSmall.isChecked()) {
                            printBottom.setSize(9);
                        } else if (tvUserNameBig.isChecked()) {
                            printBottom.setSize(11);
                        }
                        printBottom.setEnable(sbUserName.isChecked() ? 1 : 0);
                        break;
                    case "LinkMobile":
                        if (tvLinkMobileSmall.isChecked()) {
                            printBottom.setSize(9);
                        } else if (tvLinkMobileBig.isChecked()) {
                            printBottom.setSize(11);
                        }
                        printBottom.setEnable(sbLinkMobile.isChecked() ? 1 : 0);
                        break;
                    case "Address":
                        if (tvAddressSmall.isChecked()) {
                            printBottom.setSize(9);
                        } else if (tvAddressBig.isChecked()) {
                            printBottom.setSize(11);
                        }
                        printBottom.setEnable(sbAddress.isChecked() ? 1 : 0);
                        break;
                    case "StaffName":
                        if (tv_staff_name_small.isChecked()) {
                            printBottom.setSize(9);
                        } else if (tv_staff_name_big.isChecked()) {
                            printBottom.setSize(11);
                        }
                        printBottom.setEnable(sb_staff_name.isChecked() ? 1 : 0);
                        break;
                    case "Remark":
                        if (tvRemakeSmall.isChecked()) {
                            printBottom.setSize(9);
                        } else if (tvRemakeBig.isChecked()) {
                            printBottom.setSize(11);
                        }
                        printBottom.setEnable(sbRemake.isChecked() ? 1 : 0);
                        break;
                }
            }
        }
    }

    /**
     * Saves the three ticket-section entries with enable set to 1 whatever was loaded, since the
     * screen has no switch for them; only their size follows the radios.
     */
    private void saveTicketBean(List<TicketField> saveBelow) {
        if(saveBelow != null && saveBelow.size() > 0){
            for (TicketField ticketField:saveBelow) {
                String key = ticketField.getKey();
                if (!TextUtils.isEmpty(key)) {
                    switch (key) {
                        case "TotalMoney":
                            if (rbOrderSmall.isChecked()) {
                                ticketField.setSize(9);
                            } else if (rbOrderBig.isChecked()) {
                                ticketField.setSize(11);
                            }
                            ticketField.setEnable(1);
                            break;
                        case "RealMoney":
                            if (rbDiscountSmall.isChecked()) {
                                ticketField.setSize(9);
                            } else if (rbDiscountBig.isChecked()) {
                                ticketField.setSize(11);
                            }
                            ticketField.setEnable(1);
                            break;
                        case "PayMoney":
                            if (rbPaySmall.isChecked()) {
                                ticketField.setSize(9);
                            } else if (rbPayBig.isChecked()) {
                                ticketField.setSize(11);
                            }
                            ticketField.setEnable(1);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Mirrors initTop. For example, with tvPointSmall checked and sbPoint off, the Point entry
     * gets size 9 and enable 0.
     */
    private void saveTopBean(List<PrintTopBean> saveTop) {
        if(saveTop == null){
            return;
        }
        for (PrintTopBean printTopBean:saveTop) {
            String key = printTopBean.getKey();
            if (!TextUtils.isEmpty(key)) {
                switch (key) {
                    case "BillCode":
                        if (tvBillCodeSmall.isChecked()) {
                            printTopBean.setSize(9);
                        } else if (tvBillCodeBig.isChecked()) {
                            printTopBean.setSize(11);
                        }
                        printTopBean.setEnable(sbBillCode.isChecked() ? 1 : 0);
                        break;
                    case "CardID":
                        if (tvCardIdSmall.isChecked()) {
                            printTopBean.setSize(9);
                        } else if (tvCardIdBig.isChecked()) {
                            printTopBean.setSize(11);
                        }
                        printTopBean.setEnable(sbCardId.isChecked() ? 1 : 0);
                        break;
                    case "Money":
                        if (tvMoneySmall.isChecked()) {
                            printTopBean.setSize(9);
                        } else if (tvMoneyBig.isChecked()) {
                            printTopBean.setSize(11);
                        }
                        printTopBean.setEnable(sbMoney.isChecked() ? 1 : 0);
                        break;
                    case "Point":
                        if (tvPointSmall.isChecked()) {
                            printTopBean.setSize(9);
                        } else if (tvPointBig.isChecked()) {
                            printTopBean.setSize(11);
                        }
                        printTopBean.setEnable(sbPoint.isChecked() ? 1 : 0);
                        break;
                    case "Mobile":
                        if (tvMobileSmall.isChecked()) {
                            printTopBean.setSize(9);
                        } else if (tvMobileBig.isChecked()) {
                            printTopBean.setSize(11);
                        }
                        printTopBean.setEnable(sbMobile.isChecked() ? 1 : 0);
                        break;
                    case "CardName":
                        if (tvCardNameSmall.isChecked()) {
                            printTopBean.setSize(9);
                        } else if (tvCardNameBig.isChecked()) {
                            printTopBean.setSize(11);
                        }
                        printTopBean.setEnable(sbCardName.isChecked() ? 1 : 0);
                        break;
                    case "OutCardID":
                        if (tvOutCardIdSmall.isChecked()) {
                            printTopBean.setSize(9);
                        } else if (tvOutCardIdBig.isChecked()) {
                            printTopBean.setSize(11);
                        }
                        printTopBean.setEnable(sbOutCardId.isChecked() ? 1 : 0);
                        break;
                    case "LevelName":
                        if (tvLevelNameSmall.isChecked()) {
                            printTopBean.setSize(9);
                        } else if (tvLevelNameBig.isChecked()) {
                            printTopBean.setSize(11);
                        }
                        printTopBean.setEnable(sbLevelName.isChecked() ? 1 : 0);
                        break;
                    case "PlateNumber":
                        if (tvSbPlateNumberSmall.isChecked()) {
                            printTopBean.setSize(9);
                        } else if (tvSbPlateNumberBig.isChecked()) {
                            printTopBean.setSize(11);
                        }
                        printTopBean.setEnable(sbPlateNumber.isChecked() ? 1 : 0);
                        break;
                }
            }
        }
    }

    /**
     * Mirrors initHeader. TicketTitle also takes the trimmed title text, so a title of only spaces
     * is saved as an empty string.
     */
    private void saveHeaderBean(List<PrintHeaderBean> saveHeader) {
        if(saveHeader == null){
            return;
        }
        for (PrintHeaderBean printHeader:saveHeader) {
            String key = printHeader.getKey();
            if (!TextUtils.isEmpty(key)) {
                switch (key) {
                    case "ShopName":
                        if (tvShopNameSmall.isChecked()) {
                            printHeader.setSize(9);
                        } else if (tvShopNameBig.isChecked()) {
                            printHeader.setSize(11);
                        }
                        printHeader.setEnable(sbShopName.isChecked() ? 1 : 0);
                        break;
                    case "TicketTitle":
                        if (tvTicketTitleSmall.isChecked()) {
                            printHeader.setSize(9);
                        } else if (tvTicketTitleBig.isChecked()) {
                            printHeader.setSize(11);
                        }
                        printHeader.setEnable(sbTicketTitle.isChecked() ? 1 : 0);
                        printHeader.setValue(etTicketTitle.getText().toString().trim());
                        break;
                    case "TicketType":
                        if (tvTicketTypeSmall.isChecked()) {
                            printHeader.setSize(9);
                        } else if (tvTicketTypeBig.isChecked()) {
                            printHeader.setSize(11);
                        }
                        printHeader.setEnable(sbTicketType.isChecked() ? 1 : 0);
                        break;
                }
            }
        }
    }

    /**
     * Handles picks started with request code 21 (logo) or 1000 (QR code). Any other code, a
     * result other than RESULT_OK, or missing data changes nothing, so a cancelled pick keeps the
     * previous image and pending string.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v("  requestCode: "+requestCode+"  resultCode: "+resultCode);
        if(Activity.RESULT_OK == resultCode){
            String picturePath;
            Bitmap bitmap;
            switch (requestCode) { //获得图片
                case 21:
                    if (data != null) {
                        // The selector returns the chosen file's path in the "image_Path" extra.
                        picturePath = data.getStringExtra("image_Path");
                        LogUtils.v(" logo picturePath: "+picturePath);
                        // decodeFile returns null for a file it cannot decode, and setting that
                        // bitmap clears the view.
                        bitmap = BitmapFactory.decodeFile(picturePath);
                        ivLogo.setImageBitmap(bitmap);
                        // The file is stored base64-encoded as the pending logo. saveData copies
                        // it into the logo entry and enables that entry, but only if the entry
                        // exists.
                        uploadImgPath = Base64Utils.fileEncoder(picturePath);
                        LogUtils.d("logobase64" + uploadImgPath);
                    }
                    break;
                case 1000:
                    if (data != null) {
                        picturePath = data.getStringExtra("image_Path");
                        LogUtils.v(" 二维码picturePath: "+picturePath);
                        bitmap = BitmapFactory.decodeFile(picturePath);
                        ivQrcode.setImageBitmap(bitmap);
                        // The QR-code file is stored the same way as the pending QR-code value for
                        // saveData.
                        uploadQrcodeImgPath = Base64Utils.fileEncoder(picturePath);
                        LogUtils.d("二维码base64" + uploadQrcodeImgPath);
                    }
                    break;
            }
        }
    }
}
