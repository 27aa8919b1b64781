/*
 * Runs the screen that creates a goods record or, when a GoodsByIdBean arrives as the
 * "GoodsDetail" extra, edits an existing one. onCreate binds the views and calls initView, which
 * picks the starting goods type and passes it to setCurrentGoodType; that method shows or hides
 * each form section and, in edit mode, pre-fills it. It then loads classes from cache and units,
 * suppliers and custom fields from the server. On save, paramsCheckGet validates the form and
 * fills the shared postParams map, the click handler adds custom fields and the image, and
 * newAddGood posts the map; when a new picture was picked, uploadImg must run first and then calls
 * newAddGood itself. Spec selections come back through static fields that onResume moves into
 * instance lists.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanrobex.app.common.util.EditInputFilter;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.BarCodeOutPutDto;
import com.lanrobex.app.data.bean.BillingRules;
import com.lanrobex.app.data.bean.FlavorBean;
import com.lanrobex.app.data.bean.GoodsSpecificationBean;
import com.lanrobex.app.data.bean.MemCustomFieldBean;
import com.lanrobex.app.data.bean.MemCustomFieldsValue;
import com.lanrobex.app.data.bean.ProductTypeBean;
import com.lanrobex.app.data.bean.SelectedSpecificationBean;
import com.lanrobex.app.data.bean.TimeProductDiscountBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.CustomFieldBean;
import com.lanrobex.app.net.http.response.GoodsByIdBean;
import com.lanrobex.app.net.http.response.GoodsClassBean;
import com.lanrobex.app.net.http.response.GoodsUnitBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.SpecsBean;
import com.lanrobex.app.net.http.response.SupplierBean;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.lanrobex.app.ui.view.WrapGridView;
import com.selsalor.modulebase.utils.Base64Utils;
import com.selsalor.modulebase.utils.Cn2Spell;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.suke.widget.SwitchButton;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wildma.pictureselector.PictureSelector;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增商品
 */

public class AddcommodityActivity extends BaseActivity {

    /**
     * Type tiles for the grid. commonBean and serviceBean are always built in initView; multyBean
     * and weightBean are built only when the login's module list grants them, so either may stay
     * null and callers check for that.
     */
    private ProductTypeBean commonBean;
    private ProductTypeBean serviceBean;
    private ProductTypeBean multyBean; // 多规格商品
    private ProductTypeBean weightBean;//称重商品
    /**
     * Built only when editing goods with GoodsType 3 and never added to typeList, so it has no
     * tile and the user cannot pick it; it exists only to carry the timed type name into
     * setCurrentGoodType.
     */
    private ProductTypeBean timeBean;
    /**
     * The type currently in force. Every branch in this class compares its type name string, not
     * its numeric type, so renaming a tile changes behaviour everywhere.
     */
    private ProductTypeBean selectProductType;
    private ProductTypeAdapter productTypeAdapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_lable_good_specification)
    TextView tv_lable_good_specification;

    @BindView(R.id.ctiv_add_picture)
    AvatarImageView ctivAddPicture;

    @BindView(R.id.wgv_types)
    WrapGridView wgvTypes;

    @BindView(R.id.tv_good_class_show)
    TextView tvGoodClassShow;

    @BindView(R.id.et_good_code_input)
    EditText etGoodCodeInput;

    @BindView(R.id.et_good_short_code)
    EditText etGoodShortCode;

    @BindView(R.id.et_good_name_input)
    EditText etGoodNameInput;

    @BindView(R.id.tv_good_units_show)
    TextView tvGoodUnitsShow;

    @BindView(R.id.iv_scan_good_code)
    ImageView ivScanGoodCode;

    @BindView(R.id.et_good_specification_input)
    EditText etGoodSpecificationInput;

    @BindView(R.id.tv_good_specification_show)
    TextView tvGoodSpecificationShow;

    @BindView(R.id.iv_good_specification_right)
    ImageView ivGoodSpecificationRight;

    @BindView(R.id.tv_good_specification_must)
    TextView tvGoodSpecificationMust;


    @BindView(R.id.ll_good_purchase_price)
    LinearLayout ll_good_purchase_price;
    @BindView(R.id.ll_good_mem_price)
    LinearLayout ll_good_mem_price;
    @BindView(R.id.ll_good_retail_price)
    LinearLayout ll_good_retail_price;
    @BindView(R.id.ll_min_distcount)
    LinearLayout ll_min_distcount;
    @BindView(R.id.ll_point_model)
    LinearLayout ll_point_model;
    @BindView(R.id.ll_good_supplier)
    LinearLayout ll_good_supplier;
    @BindView(R.id.ll_good_specification)
    LinearLayout ll_good_specification;
    @BindView(R.id.tv_good_supplier_show)
    TextView tvGoodSupplierShow;

    @BindView(R.id.ll_good_stock)
    LinearLayout llGoodStock;

    @BindView(R.id.iv_good_units_right)
    ImageView ivGoodUnitsRight;

    @BindView(R.id.et_good_purchase_price_input)
    EditText etGoodPurchasePriceInput;
    @BindView(R.id.et_good_mem_price_input)
    EditText etGoodMemPriceInput;
    @BindView(R.id.et_good_retail_price_input)
    EditText etGoodRetailPriceInput;
    @BindView(R.id.et_good_stock_input)
    EditText etGoodStockInput;
    @BindView(R.id.et_good_point_model_input)
    EditText etGoodPointModelInput;
    @BindView(R.id.et_good_min_discount_input)
    EditText etGoodMinDiscountInput;
    @BindView(R.id.sb_can_point)
    SwitchButton sbCanPoint;
    @BindView(R.id.sb_can_discount)
    SwitchButton sbCanDiscount;
    @BindView(R.id.sb_ablespecs)
    SwitchButton sbAblespecs;
    @BindView(R.id.rl_remark)
    RelativeLayout rlRemark;
    @BindView(R.id.et_good_remark_input)
    EditText etGoodRemarkInput;

    @BindView(R.id.et_sort)
    EditText et_sort;

    @BindView(R.id.ll_custom_fields)
    LinearLayout llCustomFields;

    @BindView(R.id.ll_customfields)
    LinearLayout llCustomfields;

    @BindView(R.id.ll_timeview)
    LinearLayout llTimeview;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_openhour)
    TextView tvOpenhour;
    @BindView(R.id.et_openprice)
    EditText etOpenprice;
    @BindView(R.id.et_openshort)
    EditText etOpenshort;
    @BindView(R.id.tv_extendminute)
    TextView tvExtendminute;
    @BindView(R.id.et_extendprice)
    EditText etExtendprice;
    @BindView(R.id.et_extendshort)
    EditText etExtendshort;
    @BindView(R.id.tv_extend)
    TextView tvExtend;

    @BindView(R.id.ll_tasteset)
    LinearLayout llTasteset;

    @BindView(R.id.ll_specsset)
    LinearLayout llSpecsset;

    /**
     * Non-null means edit mode. Edit mode hides supplier, stock, scan and remark, locks the goods
     * code, blocks type switching in the adapter and sends the Id on save.
     */
    private GoodsByIdBean transeBean = null;
    private LoginBean loginInfo;

    /**
     * Local path of a newly picked picture. While it stays empty, saving skips the upload step and
     * posts directly.
     */
    private String uploadImgPath = "";
    /**
     * Flavor list shown on the flavor screen. It is pre-filled from the edited goods only when
     * that goods starts as an ordinary type, replaced wholesale by the request-1000 result, and
     * sent as GoodsFlavorList.
     */
    private ArrayList<FlavorBean> tasteList = new ArrayList<>();
    /**
     * Null until onResume receives a spec selection in this session. While null, save and the
     * duplicate-code check fall back to the edited goods' AllSpecsList.
     */
    private ArrayList<SelectedSpecificationBean> selectedSpecificationList = null;   // 已选的规格值
    private ArrayList<SelectedSpecificationBean> selectedShowSpecificationList = null;   // 已选的规格值
    /**
     * Spec keys for the edited goods, at most three, matched in the order of SpecsKeyID1, 2 and 3
     * of its first spec. Each element's specsValueList is filled by its own getSpecsValueList
     * reply.
     */
    private ArrayList<GoodsSpecificationBean> specificationList = null;  // 商品规格分类
    private List<ProductTypeBean> typeList = new ArrayList<>();
    /**
     * Holds the stored image value from the edited goods. It is appended to
     * NakeApplication.ImageAddr for display and resent unchanged as Images when no new picture is
     * picked.
     */
    private String headerImgBase64 = "";
    /**
     * Supplier id chosen in the dialog. It stays empty until the user picks one, and
     * paramsCheckGet requires it only when the initial stock is above zero.
     */
    private String selectedSupplier = "";
    private List<GoodsClassBean> goodClassList = new ArrayList<>();
    private List<GoodsUnitBean> goodsUnitBeanList = new ArrayList<>();
    private List<SupplierBean> supplierBeanList = new ArrayList<>();
    /**
     * Filled in the same order as goodClassList, so the dialog's selected index picks the matching
     * bean. The unit and supplier name lists mirror their bean lists the same way.
     */
    private ArrayList<String> goodClassNameList = new ArrayList<>();
    private List<String> goodsUnitNameList = new ArrayList<>();
    /**
     * Holds only g and kg, added in getGoodsUnitList; the unit dialog offers this list for new
     * weighed goods.
     */
    private List<String> weightUnitNameList = new ArrayList<>();
    private List<String> supplierNameList = new ArrayList<>();
    private List<String> openHourList = new ArrayList<>();
    private List<String> extendMinuteList = new ArrayList<>();

    /**
     * Request body built across several calls. The class dialog or the cache lookup puts
     * GoodsClass, paramsCheckGet puts most keys, the save handler adds CustomFields and Images,
     * and newAddGood adds SpecsList. The map is reused across save attempts, so a key from an
     * earlier attempt stays unless a later one overwrites it.
     */
    private Map<String, String> postParams = new HashMap<>();

    /**
     * Static handoff slots for a spec selection. onResume copies each one into its instance list
     * and then nulls it, so each handoff is consumed once.
     */
    public static ArrayList<SelectedSpecificationBean> selectedSpecification;
    public static ArrayList<SelectedSpecificationBean> selectedShowSpecification;
    /**
     * Special time slots for timed goods. Being static, the list outlives this activity, which is
     * why initView clears it before edit data may add slots; it is sent inside BillingRules.
     */
    public static ArrayList<TimeProductDiscountBean> timeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addcommodity);
        // The @BindView fields are null until this bind runs, and initView uses them right away.
        ButterKnife.bind(this);

        initView();

        // Listeners are attached after initView so that pre-filling the name and short code in
        // edit mode does not fire the watchers, which would replace the stored NameCode with
        // freshly generated initials.
        initListener();
        // Reads the cached classes synchronously, so transeBean is already set and the edited
        // goods' class can be shown at once. The three server loads that follow run independently
        // and nothing waits for them.
        getGoodsClassList();
        getGoodsUnitList();
        getSupplierList();
        getCustomFiledsAndShow();
    }


    /**
     * Decides between add and edit mode, builds the type tiles, fits input filters and selects the
     * starting type. The goods type must be known before setCurrentGoodType fills the form.
     */
    private void initView() {
        // May be null; every module check below tests it first.
        loginInfo = NakeApplication.getInstance().getLoginInfo();
        transeBean = (GoodsByIdBean) getIntent().getSerializableExtra("GoodsDetail");

        TextView titleTv = (TextView) initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title);
        if (transeBean != null) {
            titleTv.setText("修改商品");
        } else {
            titleTv.setText("新增商品");
            // A new goods starts with a code formatted from the current time by dateFormatter4, so
            // the required code field is never empty on open.
            String time = NakeApplication.dateFormatter4.format(new Date(System.currentTimeMillis()));
            etGoodCodeInput.setText(time);
        }

        // The ordinary type is always built first and selected, so the grid always has at least
        // the ordinary and service tiles.
        commonBean = new ProductTypeBean();
        commonBean.setSelected(true);
        commonBean.setType(0);
        commonBean.setTypeName("普通商品");
        commonBean.setSrcsResource(R.drawable.item_scommon);
        commonBean.setSrcunResource(R.drawable.item_uncommon);
        typeList.add(commonBean);

        serviceBean = new ProductTypeBean();
        serviceBean.setSelected(false);
        serviceBean.setType(1);
        serviceBean.setTypeName("服务商品");
        serviceBean.setSrcsResource(R.drawable.item_sservice);
        serviceBean.setSrcunResource(R.drawable.item_unservice);
        typeList.add(serviceBean);

        //多规格商品权限判断
        if (loginInfo != null && loginInfo.getSoftModuleJson().contains("app.goodspecs.manager.goodspecslist.specsgoods")) {
            multyBean = new ProductTypeBean();
            multyBean.setSelected(false);
            multyBean.setType(3);
            multyBean.setTypeName("多规格商品");
            multyBean.setSrcsResource(R.drawable.item_smulty);
            multyBean.setSrcunResource(R.drawable.item_unmulty);
            typeList.add(multyBean);
        }
        //电子秤商品（称重商品）
        if (loginInfo != null && loginInfo.getSoftModuleJson().contains("app.goods.weighing.sales")) {
            weightBean = new ProductTypeBean();
            weightBean.setSelected(false);
            weightBean.setType(4);
            weightBean.setTypeName("称重商品");
            weightBean.setSrcsResource(R.drawable.item_sweight);
            weightBean.setSrcunResource(R.drawable.item_unweight);
            typeList.add(weightBean);
        }

        // The adapter draws from the same typeList object, so setCurrentGoodType only has to flip
        // the flags and call notifyDataSetChanged.
        productTypeAdapter = new ProductTypeAdapter(this, typeList, R.layout.item_producttype);
        wgvTypes.setAdapter(productTypeAdapter);
        // Each price field gets its own filter instance built with the same arguments.
        EditInputFilter inputRetailFilter = new EditInputFilter(0, 9, 0, 2);
        EditInputFilter inputPurchaseFilter = new EditInputFilter(0, 9, 0, 2);
        EditInputFilter inputMemberFilter = new EditInputFilter(0, 9, 0, 2);
        etGoodRetailPriceInput.setFilters(new InputFilter[]{inputRetailFilter});
        etGoodPurchasePriceInput.setFilters(new InputFilter[]{inputPurchaseFilter});
        etGoodMemPriceInput.setFilters(new InputFilter[]{inputMemberFilter});

        // Cleared before any edit data is read, so slots from an earlier screen do not carry over
        // into this one.
        timeList.clear();
        // Mapping from the edited goods: GoodsType 2 gives service, 3 gives the timed bean,
        // anything else checks SpecsType 1 for multi-spec and then IsWeighable 1 for weighed.
        // Without the matching module the tile is missing and the goods opens as ordinary; for
        // example GoodsType 1 with SpecsType 1 and no multi-spec module falls back to commonBean.
        ProductTypeBean defaultBean = commonBean;
        if (transeBean != null) {
            if (transeBean.getGoodsType() == 2) {
                defaultBean = serviceBean;
            } else if (transeBean.getGoodsType() == 3) {
                timeBean = new ProductTypeBean();
                timeBean.setTypeName("计时商品");
                defaultBean = timeBean;
            } else {
                if (transeBean.getSpecsType() == 1) {
                    //多规格
                    if (multyBean != null) {
                        defaultBean = multyBean;
                    }
                } else if (transeBean.getIsWeighable() == 1) {
                    //称重商品
                    if (weightBean != null) {
                        defaultBean = weightBean;
                    }
                } else {
                    defaultBean = commonBean;
                }
            }
        }
        //口味设置
        if (defaultBean.getTypeName().equals("普通商品")) {
            if (transeBean != null && transeBean.getGoodsFlavorList() != null && transeBean.getGoodsFlavorList().size() > 0) {
                tasteList.addAll(transeBean.getGoodsFlavorList());

            }
        }

        setCurrentGoodType(defaultBean);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each handoff is taken once and the static is reset, so returning to the screen later
        // does not re-apply an old selection.
        if (selectedSpecification != null) {
            selectedSpecificationList = selectedSpecification;
            selectedSpecification = null;
        }
        if (selectedShowSpecification != null) {
            selectedShowSpecificationList = selectedShowSpecification;
            selectedShowSpecification = null;
        }
    }

    /**
     * Resets every section to its defaults, then applies edit data, then hides sections per type.
     * Because of that order, switching tiles undoes the previous type's hiding. Only typeList
     * entries are cleared before the given bean is flagged, so the timed bean, which is not in the
     * list, leaves no tile highlighted.
     */
    private void setCurrentGoodType(ProductTypeBean bean) {
        selectProductType = bean;
        for (ProductTypeBean typeBean : typeList) {
            typeBean.setSelected(false);
        }
        bean.setSelected(true);
        productTypeAdapter.notifyDataSetChanged();

        // Both switches return to on at every type change; edit data may turn them off again
        // below.
        sbCanPoint.setChecked(true);
        sbCanDiscount.setChecked(true);

        tv_lable_good_specification.setText("商品规格");
        // Weighed defaults to kg and timed to hours; any other type clears the unit, so switching
        // tiles discards a unit chosen earlier. In edit mode the stored unit overwrites this
        // further down.
        if (bean.getTypeName().equals("称重商品")) {
            tvGoodUnitsShow.setText("kg");
        } else if (bean.getTypeName().equals("计时商品")) {
            tvGoodUnitsShow.setText("小时");
        } else {
            tvGoodUnitsShow.setText("");
        }
        // Stock is digits only by default; the weighed branch at the end allows decimals.
        etGoodStockInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        llTimeview.setVisibility(View.GONE);

        tvGoodSpecificationShow.setVisibility(View.GONE);
        ivGoodSpecificationRight.setVisibility(View.GONE);
        tvGoodSpecificationMust.setVisibility(View.GONE); //必须

        ll_good_purchase_price.setVisibility(View.VISIBLE); //进货
        ll_good_mem_price.setVisibility(View.VISIBLE);//会员
        ll_good_retail_price.setVisibility(View.VISIBLE);//零售
        etGoodSpecificationInput.setVisibility(View.VISIBLE);
        ivGoodUnitsRight.setVisibility(View.VISIBLE);

        ll_good_supplier.setVisibility(View.VISIBLE);
        llGoodStock.setVisibility(View.VISIBLE);
        ivScanGoodCode.setVisibility(View.VISIBLE);//扫条码
        rlRemark.setVisibility(View.VISIBLE);
        // This only turns the flavor section on; the per-type branches below turn it off again for
        // service, timed, multi-spec and weighed goods.
        if (loginInfo != null && loginInfo.getSoftModuleJson().contains("goods.goodsflavor")) {
            llTasteset.setVisibility(View.VISIBLE);
        }

        ll_point_model.setVisibility(View.VISIBLE);
        ll_min_distcount.setVisibility(View.VISIBLE);
        // Edit-mode adjustments. The remark row is hidden, but its text is still loaded, so the
        // stored remark is resent on save.
        if (transeBean != null) {

            ll_good_supplier.setVisibility(View.GONE); //供应商
            llGoodStock.setVisibility(View.GONE); //初始库存
            ivScanGoodCode.setVisibility(View.GONE);//扫条码
            etGoodRemarkInput.setText(transeBean.getRemark());
            rlRemark.setVisibility(View.GONE);

            // Multi-spec edit: each spec that had stock gets hasInitStock set, then its stock is
            // zeroed; a spec with stock 5 ends with the flag set and stock 0. The spec keys are
            // then loaded silently, with isShow and autoClick both false.
            if (transeBean.getGoodsType() == 1 && transeBean.getSpecsType() == 1) {
                List<SpecsBean> specsBeanList = transeBean.getAllSpecsList();
                if (specsBeanList != null && specsBeanList.size() > 0) {
                    for (SpecsBean specsBean : specsBeanList) {
                        if (specsBean.getStockNum() != 0) {
                            specsBean.hasInitStock = true;
                        }
                        specsBean.setStockNum(0);
                    }
                    getGoodsSpecificationList(specsBeanList, false, false);
                }
                etGoodSpecificationInput.setText("");
            } else {
                etGoodSpecificationInput.setText(transeBean.getSpecsName());
            }
            // The stored value is kept in headerImgBase64 so an unchanged image is resent on save.
            if (!TextUtils.isEmpty(transeBean.getImages())) {
                headerImgBase64 = transeBean.getImages();
                Glide.with(this).load(NakeApplication.ImageAddr + headerImgBase64).apply(new RequestOptions()).into(ctivAddPicture);
            }
            etGoodCodeInput.setText(transeBean.getGoodsCode());
            // The code field is locked in edit mode; the stored code is what the save request
            // carries.
            etGoodCodeInput.setEnabled(false); //修改商品编号不能输
            etGoodNameInput.setText(transeBean.getGoodsName());
            etGoodShortCode.setText(transeBean.getNameCode());
            tvGoodUnitsShow.setText(transeBean.getMeasureUnit());

            et_sort.setText(String.valueOf(transeBean.getSort()));
            //口味设置
            sbAblespecs.setChecked(false);
            if (transeBean.getIsEnableGoodsFlavor() == 1) {
                sbAblespecs.setChecked(true);
            }

            // A zero flag turns the switch off and hides its row. Otherwise the stored value is
            // written, passed through CommonUtils.deletePoopZero.
            if (transeBean.getIsPoint() == 0) {
                sbCanPoint.setChecked(false);
                ll_point_model.setVisibility(View.GONE);
            } else {
                etGoodPointModelInput.setText(CommonUtils.deletePoopZero(String.valueOf(transeBean.getPointType())));
            }

            if (transeBean.getIsDiscount() == 0) {
                sbCanDiscount.setChecked(false);
                ll_min_distcount.setVisibility(View.GONE);
            } else {
                etGoodMinDiscountInput.setText(CommonUtils.deletePoopZero(String.valueOf(transeBean.getMinDiscount())));
            }

            // The prices are written with string concatenation, so they appear as the getters
            // return them; these rows may be hidden below for multi-spec and timed goods.
            etGoodRetailPriceInput.setText("" + transeBean.getPrice()); //零售
            etGoodPurchasePriceInput.setText("" + transeBean.getXPrice()); //进货价
            etGoodMemPriceInput.setText("" + transeBean.getSpecials()); //会员特价
            // Timed billing rules are written to the time section. The extend label reuses
            // StartMinutes as the hour count, the same way the open-hours dialog builds it from
            // the chosen hours.
            if (transeBean.getGoodsType() == 3) {
                if (transeBean.getBillingRules() != null) {
                    BillingRules billingRules = transeBean.getBillingRules();
                    tvOpenhour.setText(CommonUtils.deletePoopZero(billingRules.getStartMinutes()));
                    tvExtend.setText("超出" + CommonUtils.deletePoopZero(billingRules.getStartMinutes()) + "小时后");
                    etOpenprice.setText(CommonUtils.deletePoopZero(billingRules.getStartPrice()));
                    etOpenshort.setText(CommonUtils.deletePoopZero(billingRules.getStartMinMinutes()));
                    tvExtendminute.setText(CommonUtils.deletePoopZero(billingRules.getExceedMinutes()));
                    etExtendprice.setText(CommonUtils.deletePoopZero(billingRules.getExceedPrice()));
                    etExtendshort.setText(CommonUtils.deletePoopZero(billingRules.getExceedMinMinutes()));
                    // Added to the static timeList that initView cleared just before.
                    if (billingRules.getSpecialTimeSlot() != null && billingRules.getSpecialTimeSlot().size() > 0) {
                        timeList.addAll(billingRules.getSpecialTimeSlot());
                    }
                }
            }
        }

        // Per-type hiding runs last so that it overrides both the defaults and the edit-mode
        // settings above.
        if (bean.getTypeName().equals("服务商品")) {
            ll_good_supplier.setVisibility(View.GONE);
            llGoodStock.setVisibility(View.GONE);
            llTasteset.setVisibility(View.GONE);
        } else if (bean.getTypeName().equals("计时商品")) {
            llTimeview.setVisibility(View.VISIBLE);
            ll_good_supplier.setVisibility(View.GONE);
            llGoodStock.setVisibility(View.GONE);

            ll_good_retail_price.setVisibility(View.GONE);//零售
            ll_good_purchase_price.setVisibility(View.GONE); //进货
            ll_good_mem_price.setVisibility(View.GONE);//会员
            ivGoodUnitsRight.setVisibility(View.GONE);

            rlRemark.setVisibility(View.GONE);
            llTasteset.setVisibility(View.GONE);
        } else if (bean.getTypeName().equals("多规格商品")) {
            tv_lable_good_specification.setText("规格设置");
            ll_good_supplier.setVisibility(View.GONE);
            llGoodStock.setVisibility(View.GONE);

            ll_good_purchase_price.setVisibility(View.GONE); //进货
            ll_good_mem_price.setVisibility(View.GONE);//会员
            ll_good_retail_price.setVisibility(View.GONE);//零售
            etGoodSpecificationInput.setVisibility(View.GONE);
            tvGoodSpecificationShow.setVisibility(View.VISIBLE);
            ivGoodSpecificationRight.setVisibility(View.VISIBLE);
            tvGoodSpecificationMust.setVisibility(View.VISIBLE); //必须
            llTasteset.setVisibility(View.GONE);
        } else if (bean.getTypeName().equals("称重商品")) {
            llTasteset.setVisibility(View.GONE);
            etGoodStockInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

    }

    /**
     * Validates the form in a fixed order and stops at the first failure with a toast and false.
     * Keys are put as it goes, so a failed check can leave some keys from this attempt in
     * postParams. Multi-spec and weighed goods both send GoodsType 1; SpecsType and IsWeighable
     * tell them apart.
     */
    private boolean paramsCheckGet() {
        if (transeBean != null) {
            postParams.put("Id", transeBean.getId());
        }
        if (selectProductType.getTypeName().equals("服务商品")) {
            postParams.put("GoodsType", "2"); //1.普通商品2.服务商品3.计时商品
        } else if (selectProductType.getTypeName().equals("计时商品")) {
            postParams.put("GoodsType", "3"); //1.普通商品2.服务商品3.计时商品
        } else {
            postParams.put("GoodsType", "1"); //1.普通商品2.服务商品3.计时商品
        }

        // Only the displayed class name is checked; the GoodsClass key itself comes from the class
        // dialog or from the cache lookup in edit mode.
        String goodsClass = tvGoodClassShow.getText().toString().trim();
        if (TextUtils.isEmpty(goodsClass)) {
            ToastUtil.show("请选择商品分类");
            return false;
        }

        String goodsCodeNo = etGoodCodeInput.getText().toString().trim();
        if (TextUtils.isEmpty(goodsCodeNo)) {
            ToastUtil.show("请输入商品编号");
            return false;
        }
        postParams.put("GoodsCode", goodsCodeNo);

        String goodsName = etGoodNameInput.getText().toString().trim();
        if (TextUtils.isEmpty(goodsName)) {
            ToastUtil.show("请输入商品名称");
            return false;
        }
        postParams.put("GoodsName", goodsName);

        String nameCode = etGoodShortCode.getText().toString().trim();
        if (TextUtils.isEmpty(nameCode)) {
            ToastUtil.show("请输入商品简码");
            return false;
        }
        postParams.put("NameCode", nameCode);

        String measureUnit = tvGoodUnitsShow.getText().toString().trim();
        if (TextUtils.isEmpty(measureUnit)) {
            ToastUtil.show("请选择商品单位");
            return false;
        }
        postParams.put("MeasureUnit", tvGoodUnitsShow.getText().toString().trim());

        // Validated here but put only after the flavor block, at the Sort key below.
        String sort = et_sort.getText().toString().trim();
        if (TextUtils.isEmpty(sort)) {
            ToastUtil.show("请输入排序方式");
            return false;
        }

        // Defaults to disabled; the flavor list is sent only when the section is visible and the
        // type is ordinary.
        postParams.put("IsEnableGoodsFlavor", "0"); //是否启用口味（0:否，1:是）
        if (llTasteset.getVisibility() == View.VISIBLE && selectProductType.getTypeName().equals("普通商品")) {
            if (sbAblespecs.isChecked()) {
                postParams.put("IsEnableGoodsFlavor", "1");
                // An enabled flavor switch with no flavors blocks the save.
                if (tasteList.size() == 0) {
                    ToastUtil.show("请设置商品规格");
                    return false;
                }
            }
            postParams.put("GoodsFlavorList", GeneralUtils.getGsonUtil().toJson(tasteList));
        }
        postParams.put("Sort", sort);
        // Default price; only the single-spec, non-timed branch overwrites it with the retail
        // input, so multi-spec and timed goods send 0.
        postParams.put("Price", "0"); //价格

        postParams.put("IsPoint", sbCanPoint.isChecked() ? "1" : "0");
        postParams.put("IsDiscount", sbCanDiscount.isChecked() ? "1" : "0");


        // Multi-spec goods take their prices from the specs. Only a null selection list with no
        // stored specs to fall back on is rejected here.
        if (selectProductType.getTypeName().equals("多规格商品")) {
            if (selectedSpecificationList == null && (transeBean == null || transeBean.getAllSpecsList() == null)) {
                ToastUtil.show("请设置商品规格");
                return false;
            }
            // The point and discount inputs are required only while their switches are on; with a
            // switch off the field's text is still sent, possibly empty.
            String pointCount = etGoodPointModelInput.getText().toString().trim();
            if (sbCanPoint.isChecked() && TextUtils.isEmpty(pointCount)) {
                ToastUtil.show("请输入商品积分方式");
                return false;
            }
            postParams.put("PointType", pointCount);
            String minDiscount = etGoodMinDiscountInput.getText().toString().trim();
            if (sbCanDiscount.isChecked() && TextUtils.isEmpty(minDiscount)) {
                ToastUtil.show("请输入商品最低折扣");
                return false;
            }
            postParams.put("MinDiscount", minDiscount);
            postParams.put("SpecsType", "1");
        } else {
            // The untrimmed text is checked with CommonUtils.isCorrectSpecyName, while the trimmed
            // text is what gets sent.
            String specsInput = etGoodSpecificationInput.getText().toString();//商品规格
            if (!CommonUtils.isCorrectSpecyName(specsInput)) {
                ToastUtil.show("商品规格只能由中文、字母、数字、常用符号(·、.、（、）、-、【、】、|、(、))组成");
                return false;
            }
            postParams.put("SpecsName", etGoodSpecificationInput.getText().toString().trim());
            // Stock and supplier apply to new goods only. Stock input "3" parses to 3.0, which is
            // above zero, so a supplier is required, and StockNum is sent as "3.0".
            if (transeBean == null) {
                String stockInput = etGoodStockInput.getText().toString().trim();
                double stock = CommonUtils.getDoubleValue(stockInput);
                if (stock > 0 && TextUtils.isEmpty(selectedSupplier)) {
                    ToastUtil.show("请选择供应商");
                    return false;
                }
                postParams.put("SupplierId", selectedSupplier);
                postParams.put("StockNum", String.valueOf(stock));
            }
            // For ordinary goods the stock text, after CommonUtils.deletePoopZero, must not
            // contain a dot; the weighed type skips this and allows decimals.
            if (selectProductType.getTypeName().equals("普通商品")) {
                String noFloatStockInput = CommonUtils.deletePoopZero(etGoodStockInput.getText().toString().trim());
                if (!TextUtils.isEmpty(noFloatStockInput) && noFloatStockInput.contains(".")) {
                    ToastUtil.show("普通商品的初始库存只能输入正整数");
                    return false;
                }
            }

            String pointCount = etGoodPointModelInput.getText().toString().trim();
            if (sbCanPoint.isChecked() && TextUtils.isEmpty(pointCount)) {
                ToastUtil.show("请输入商品积分方式");
                return false;
            }
            postParams.put("PointType", pointCount);
            String minDiscount = etGoodMinDiscountInput.getText().toString().trim();
            if (sbCanDiscount.isChecked() && TextUtils.isEmpty(minDiscount)) {
                ToastUtil.show("请输入商品最低折扣");
                return false;
            }
            postParams.put("MinDiscount", minDiscount);
            // Timed goods need every editable rule field filled. The start hours and extend
            // minutes come from picker TextViews and are not checked here.
            if (selectProductType.getTypeName().equals("计时商品")) {
                BillingRules billingRules = new BillingRules();
                if (TextUtils.isEmpty(etOpenprice.getText().toString())) {
                    ToastUtil.show("请输入开单收费");
                    return false;
                }
                if (TextUtils.isEmpty(etOpenshort.getText().toString())) {
                    ToastUtil.show("请输入开单时长不足分钟");
                    return false;
                }
                if (TextUtils.isEmpty(etExtendprice.getText().toString())) {
                    ToastUtil.show("请输入超出时长收费");
                    return false;
                }
                if (TextUtils.isEmpty(etExtendprice.getText().toString())) {
                    ToastUtil.show("请输入超出时长收费");
                    return false;
                }
                if (TextUtils.isEmpty(etExtendshort.getText().toString())) {
                    ToastUtil.show("请输入超出时长不足分钟");
                    return false;
                }
                billingRules.setStartMinutes(tvOpenhour.getText().toString());
                billingRules.setStartPrice(etOpenprice.getText().toString());
                billingRules.setStartMinMinutes(etOpenshort.getText().toString());
                billingRules.setExceedMinutes(tvExtendminute.getText().toString());
                billingRules.setExceedPrice(etExtendprice.getText().toString());
                billingRules.setExceedMinMinutes(etExtendshort.getText().toString());
                // The rule price comes from the tvPrice label, not from any of the retail inputs.
                billingRules.setPrice(tvPrice.getText().toString());
                billingRules.setSpecialTimeSlot(timeList);
                postParams.put("BillingRules", GeneralUtils.getGsonUtil().toJson(billingRules));
            } else {
                String goodRetailPriceInput = etGoodRetailPriceInput.getText().toString().trim();
                if (TextUtils.isEmpty(goodRetailPriceInput)) {
                    ToastUtil.show("请输入商品零售价格");
                    return false;
                }
                postParams.put("Price", goodRetailPriceInput);
            }
            // Single-spec branch; multi-spec goods sent SpecsType 1 above.
            postParams.put("SpecsType", "0");
            if (selectProductType.getTypeName().equals("称重商品")) {
                postParams.put("IsWeighable", "1");
            } else {
                postParams.put("IsWeighable", "0");
            }
        }
        // Purchase and member prices default to "0" and are read only while their rows are
        // visible, so hidden rows (multi-spec and timed) send 0 even if the field holds text.
        postParams.put("XPrice", "0");
        if (ll_good_purchase_price.getVisibility() == View.VISIBLE) {
            String goodPurchasePriceInput = etGoodPurchasePriceInput.getText().toString().trim(); // 进货
            if (!TextUtils.isEmpty(goodPurchasePriceInput)) {
                postParams.put("XPrice", goodPurchasePriceInput);
            }
        }
        postParams.put("Specials", "0");
        if (ll_good_mem_price.getVisibility() == View.VISIBLE) {
            String goodMemPriceInput = etGoodMemPriceInput.getText().toString().trim(); // 会员
            if (!TextUtils.isEmpty(goodMemPriceInput)) {
                postParams.put("Specials", goodMemPriceInput);
            }
        }
        // Always sent; in edit mode the hidden row still holds the loaded remark, so the remark is
        // kept.
        postParams.put("Remark", etGoodRemarkInput.getText().toString().trim());

        // Fixed values sent with every save.
        postParams.put("IsGift", "0"); //是否赠品1：是，0否
        postParams.put("ExchangePoint", "0"); //积分兑换额度
        postParams.put("ShopID", "");
        return true;
    }

    @OnClick({R.id.ll_categories, R.id.rtv_save, R.id.ll_good_units, R.id.iv_scan_good_code, R.id.ctiv_add_picture, R.id.ll_good_supplier, R.id.ll_good_specification, R.id.tv_openhour, R.id.tv_extendminute,R.id.ll_specsset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Start-hours picker. Picking a non-zero value caps the short-minute field at hours
            // times 60 minus 1; picking "2" gives a cap of 119, so an entered 150 becomes 119.
            // Picking "0" forces the field to 0. closeListen is raised around each programmatic
            // write and lowered after it.
            case R.id.tv_openhour:
                new MaterialDialog.Builder(this).title("请选择")
                        .positiveText("确认")
                        .items(openHourList)
                        .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                if (!TextUtils.isEmpty(text)) {
                                    tvOpenhour.setText(text.toString());
                                    tvExtend.setText("超出" + text.toString() + "小时后");

                                    if (!text.toString().equals("0")) {
                                        double mintimeShow = CommonUtils.getDoubleValue(tvOpenhour.getText().toString());
                                        double minShow = mintimeShow * 60 - 1;
                                        //原有不足分钟大于新最大值时改为最大值
                                        double short_minute = CommonUtils.getDoubleValue(etOpenshort.getText().toString());
                                        if (short_minute > minShow) {
                                            closeListen = true;
                                            String Minite = CommonUtils.deletePoopZero(String.valueOf(minShow));
                                            etOpenshort.setText(Minite);
                                            etOpenshort.setSelection(Minite.length());
                                            closeListen = false;
                                        }
                                    } else {
                                        closeListen = true;
                                        etOpenshort.setText("0");
                                        etOpenshort.setSelection(1);
                                        closeListen = false;
                                    }
                                }
                                return true;
                            }
                        }).show();


                break;
            // Extend-minutes picker. The cap is the chosen value minus 1, truncated to an int;
            // picking "30" gives 29, so an entered 45 becomes 29 and 20 stays.
            case R.id.tv_extendminute:
                new MaterialDialog.Builder(this).title("请选择")
                        .positiveText("确认")
                        .items(extendMinuteList)
                        .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                if (!TextUtils.isEmpty(text)) {
                                    tvExtendminute.setText(text.toString());

                                    String minute = tvExtendminute.getText().toString();
                                    double minuteConver = CommonUtils.getDoubleValue(minute) - 1;
                                    int minuteNew = (int) minuteConver;
                                    //原有不足分钟大于新最大值时改为最大值
                                    int short_minute = (int) CommonUtils.getDoubleValue(etExtendshort.getText().toString());
                                    if (short_minute > minuteNew) {
                                        closeExtendListen = true;
                                        etExtendshort.setText(String.valueOf(minuteNew));
                                        etExtendshort.setSelection(String.valueOf(minuteNew).length());
                                        closeExtendListen = false;
                                    }
                                }
                                return true;
                            }
                        }).show();
                break;
            // Opens the flavor screen with the current list; the reply arrives as request 1000 and
            // replaces tasteList.
            case R.id.ll_specsset:
                Intent intent = new Intent();
                intent.putExtra("flavorlist", tasteList);
                intent.setClass(this, SpecsGroupActivity.class);
                startActivityForResult(intent, 1000);
                break;
            // Asks for the camera permission first. The picked image comes back as request 21,
            // where only its path is kept until save.
            case R.id.ctiv_add_picture:
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
                    if (granted) {
                        PictureSelector
                                .create(AddcommodityActivity.this, 21)
                                .selectPicture(true, 400, 400, 1, 1);
                    } else {
                        ToastUtil.show("权限授权失败");
                    }
                });
                break;
            // The selected index picks the bean from goodClassList; the class id goes straight
            // into postParams, and the shown name is what paramsCheckGet checks.
            case R.id.ll_categories:
                // 商品分类
                new MaterialDialog.Builder(this).title("请选择商品分类")
                        .positiveText("确认")
                        .items(goodClassNameList)
                        .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                if (!TextUtils.isEmpty(text)) {
                                    LogUtils.v("   " + text + "    " + goodClassList.get(which).getClassName());
                                    tvGoodClassShow.setText(text.toString());
                                    postParams.put("GoodsClass", goodClassList.get(which).getId());
                                }
                                return true;
                            }
                        }).show();

                break;
            // Timed goods keep their fixed unit, weighed goods may change between g and kg only
            // when new, and every other type, or no type yet, picks from the server unit list.
            case R.id.ll_good_units:
                // 商品单位
                if (selectProductType != null) {
                    if (selectProductType.getTypeName().equals("计时商品")) { // 限制不能改单位

                    } else if (selectProductType.getTypeName().equals("称重商品")) {
                        if (transeBean == null) { //新增了才能改
                            showUnitDialog(weightUnitNameList);
                        }
                    } else {
                        showUnitDialog(goodsUnitNameList);
                    }
                } else {
                    showUnitDialog(goodsUnitNameList);
                }

                break;
            // Opens the spec screen only for multi-spec goods. A selection already made in this
            // session is passed back in and sets needSetRule; otherwise, in edit mode, the stored
            // specs and loaded keys are passed instead. onActivityResult has no case for 201; the
            // selection is picked up in onResume from the static fields.
            case R.id.ll_good_specification:
                if (selectProductType != null && selectProductType.getTypeName().equals("多规格商品")) {
                    boolean needSetRule = false;
                    if (transeBean != null) {  // 商品修改
                        List<SpecsBean> specsBeanList = transeBean.getAllSpecsList();
                        if (specsBeanList != null && specsBeanList.size() > 0) {
                            boolean keyValueHas = specificationList != null && specificationList.size() > 0 && allSpecsValueLoaded();   // 分类和值都有值
                            // When editing, the spec-setting screen opens only after every spec
                            // key has its value list loaded. An empty or null specificationList
                            // counts as not loaded. In that case the keys and values are fetched
                            // and this handler returns; getSpecsValueList calls it again with
                            // autoClick once every key's values have arrived.
                            if (!keyValueHas) {   // 先加载规格分类及规格值
                                getGoodsSpecificationList(specsBeanList, true, true);
                                return;
                            }
                        }
                    }
                    Intent intentGSpecification = new Intent(this, GoodsSpecificationActivity.class);
                    intentGSpecification.putExtra("goodCode", etGoodCodeInput.getText().toString().trim()); //商品编码
                    if (selectedShowSpecificationList != null && selectedShowSpecificationList.size() > 0) {
                        intentGSpecification.putExtra("SelectedSpecificationValue", selectedSpecificationList); //创建的规格集合
                        intentGSpecification.putExtra("SelectedGoodsSpecification", selectedShowSpecificationList);
                        needSetRule = true;
                    }
                    if (transeBean != null) { // 商品修改
                        intentGSpecification.putExtra("GoodsID", transeBean.getId()); //商品 ID
                        if (transeBean.getAllSpecsList() != null) {
                            intentGSpecification.putExtra("AllSpecsList", transeBean.getAllSpecsList()); //所有规格
                        }
                        if (!needSetRule) {
                            if (transeBean.getSpecsList() != null) {
                                intentGSpecification.putExtra("SpecsList", transeBean.getSpecsList()); //展示规格
                            }
                            if (specificationList != null) {
                                intentGSpecification.putExtra("GoodsSpecificationList", specificationList);
                            }
                        }
                    }
                    startActivityForResult(intentGSpecification, 201);
                }

                break;
            // The supplier can only be chosen for new goods, matching the hidden row in edit mode.
            case R.id.ll_good_supplier:
                // 供应商
                if (transeBean == null) {//修改时禁止选择
                    new MaterialDialog.Builder(this).title("请选择供应商")
                            .positiveText("确认")
                            .items(supplierNameList)
                            .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    if (!TextUtils.isEmpty(text)) {
                                        selectedSupplier = supplierBeanList.get(which).getId();
                                        LogUtils.v("   " + text + "    " + selectedSupplier);
                                        tvGoodSupplierShow.setText(text.toString());
                                    }
                                    return true;
                                }
                            }).show();
                }
                break;
            // Save flow: validate, check that the goods code does not clash with a spec number,
            // collect custom fields, then upload a new image or post directly. Any exception is
            // caught and only printed, so it ends the save without a toast.
            case R.id.rtv_save:
                try {
                    if (paramsCheckGet()) {
                        //判断是否与规格货号重复
                        if (selectProductType != null && selectProductType.getTypeName().equals("多规格商品")) {
                            // Compares the goods code with each spec number; with code "A01" and a
                            // spec numbered "A01" the save stops with a toast.
                            boolean codeNoRepeated = false;
                            if (selectedSpecificationList != null) { //本地数据重复判断
                                List<SpecsBean> tempSpecsBeanList = new ArrayList<>();
                                for (SelectedSpecificationBean selectedSpecificationBean : selectedSpecificationList) {
                                    if (selectedSpecificationBean.specsBean != null) {
                                        tempSpecsBeanList.add(selectedSpecificationBean.specsBean);
                                    }
                                }
                                for (SpecsBean specsBean : tempSpecsBeanList) {
                                    if (etGoodCodeInput.getText().toString().trim().equals(specsBean.getSpecsNo())) {
                                        codeNoRepeated = true;
                                        break;
                                    }
                                }
                            } else if (transeBean != null && transeBean.getAllSpecsList() != null) { // 修改时与已有规格比较
                                List<SpecsBean> specsBeanListTemp = new ArrayList<>();
                                for (SpecsBean specsBean : transeBean.getAllSpecsList()) {
                                    String isdelete = specsBean.getIsDelete();
                                    if (isdelete == null || isdelete.equals("0")) {
                                        specsBeanListTemp.add(specsBean);
                                    }
                                }
                                for (SpecsBean specsBean : specsBeanListTemp) {
                                    if (etGoodCodeInput.getText().toString().trim().equals(specsBean.getSpecsNo())) {
                                        codeNoRepeated = true;
                                        break;
                                    }
                                }
                            }
                            if (codeNoRepeated) {
                                ToastUtil.show("商品编号不能与货号重复");
                                return;
                            }
                        }
                        //自定义字段
                        boolean customFieldErr = false;
                        List<MemCustomFieldsValue> list = new ArrayList<>();
                        String customFieldName = "";
                        int customFieldType = 0;
                        // Builds one value per custom field view and stops at the first required
                        // field left empty; its type picks the toast wording, enter for types 1
                        // and 2 and choose for the rest.
                        for (int i = 0, v = llCustomFields.getChildCount(); i < v; i++) {

                            View childAt = llCustomFields.getChildAt(i);
                            String customId = "";
                            // The tag has the form "id,name,type" and is written by
                            // createCustomField. It is cut at the first and last commas, so the
                            // part after the last comma must parse as an int.
                            String tag = (String) childAt.getTag();
                            customId = tag.substring(0, tag.indexOf(','));
                            customFieldName = tag.substring(tag.indexOf(',') + 1, tag.lastIndexOf(','));
                            customFieldType = Integer.parseInt(tag.substring(tag.lastIndexOf(',') + 1));
                            MemCustomFieldsValue memCustomFieldsValue = new MemCustomFieldsValue();
                            memCustomFieldsValue.setCustomID(customId);
                            EditText editText = (EditText) childAt.findViewById(R.id.et_custom_field_input);
                            TextView tvRequire = (TextView) childAt.findViewById(R.id.tv_is_must_red);


                            memCustomFieldsValue.setModelValue(editText.getText().toString().trim());
                            list.add(memCustomFieldsValue);
                            // A visible red mark means required; createCustomField makes it
                            // INVISIBLE for optional fields, which is what this check reads.
                            if (tvRequire.getVisibility() == View.VISIBLE && TextUtils.isEmpty(memCustomFieldsValue.getModelValue())) {
                                customFieldErr = true;
                                break;
                            }
                        }
                        if (customFieldErr) {
                            if (customFieldType == 1 || customFieldType == 2) {
                                ToastUtil.show("请输入" + customFieldName);
                            } else {
                                ToastUtil.show("请选择" + customFieldName);
                            }
                            return;
                        }
                        // The JSON holds every field collected, filled or not, up to the point
                        // where the loop ended.
                        String json = GeneralUtils.getGsonUtil().toJson(list);
                        postParams.put("CustomFields", json);


                        // With no new picture, edit mode resends the stored image value, while a
                        // new goods sends no Images key at all. With a new picture, uploadImg
                        // stores the returned value and calls newAddGood itself.
                        if (TextUtils.isEmpty(uploadImgPath)) { // 图片变了才提交
                            if (transeBean != null) {  // 修改图片
                                if (TextUtils.isEmpty(headerImgBase64)) {
                                    postParams.put("Images", "");
                                } else {
                                    postParams.put("Images", headerImgBase64);
                                }
                            }
                            newAddGood();
                        } else {
                            // 先上传图片，成功后提交数据
                            uploadImg();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
            case R.id.iv_scan_good_code:
                // Taps within 2000 ms of the last one are ignored; the scan result returns as
                // request 200.
                if (CommonUtils.isFasterClick(2000)) return;
                enterScanAct(AddcommodityActivity.this, 200, false);
                break;
        }
    }

    /**
     * Raised while the time dialogs write the short-minute fields from code, and lowered right
     * after.
     */
    private boolean closeListen;
    private boolean closeExtendListen;

    /**
     * Wires the switches to their rows, regenerates the short code from the name, runs a barcode
     * lookup on the keyboard search key and limits stock to three decimals.
     */
    private void initListener() {

        // Each switch only shows or hides its input row; paramsCheckGet reads the switch state to
        // decide if the input is required.
        sbCanPoint.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                ll_point_model.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });


        sbCanDiscount.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                ll_min_distcount.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        /** 商品名字 */
        etGoodNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty name clears the short code. Quotes, backslashes and slashes are removed
                // and the cleaned text written back; that setText fires this watcher again with
                // clean text, so "a/b" becomes "ab" in one round. The short code is then set to
                // CN2Spell initials with lockNameCode raised, so the short-code watcher skips it.
                String content = editable.toString().trim();
                if (TextUtils.isEmpty(content)) {
                    etGoodShortCode.setText("");
                    return;
                }
                if (content.contains("\'") || content.contains("\"") || content.contains("\\") || content.contains("/")) {
                    content = content.replace("\'", "");
                    content = content.replace("\"", "");
                    content = content.replace("\\", "");
                    content = content.replace("/", "");
                    etGoodNameInput.setText(content);
                }
                String nameCode = Cn2Spell.getPinYinHeadChar(content);
                if (!TextUtils.isEmpty(nameCode)) {
                    lockNameCode = true;
                    etGoodShortCode.setText(nameCode);
                    etGoodShortCode.setSelection(nameCode.length());
                    lockNameCode = false;
                }
            }
        });

        etGoodCodeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key triggers a barcode lookup; returning false leaves the default key
                // handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {  // 搜索键
                    getProductFromBarcode(etGoodCodeInput.getText().toString().trim());
                }
                return false;
            }
        });

        etGoodShortCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A manual short-code edit is cleaned of the same characters and normalized
                // through Cn2Spell.getPinYinHeadChar. Writing it back fires this watcher again;
                // lockNameCode makes that inner call do nothing, which stops endless recursion.
                String content = editable.toString().trim();
                if (!lockNameCode && !TextUtils.isEmpty(content)) {
                    if (content.contains("\'") || content.contains("\"") || content.contains("\\") || content.contains("/")) {
                        content = content.replace("\'", "");
                        content = content.replace("\"", "");
                        content = content.replace("\\", "");
                        content = content.replace("/", "");
                    }
                    String nameCode = Cn2Spell.getPinYinHeadChar(content);
                    lockNameCode = true;
                    etGoodShortCode.setText(nameCode);
                    etGoodShortCode.setSelection(nameCode.length());
                    lockNameCode = false;
                }


            }
        });


        //长度限制 小数点后三位
        etGoodStockInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String temp = charSequence.toString();
                // Counts digits after the dot; "1.23456" has five, more than three, so it is cut
                // to "1.234" and the cursor moved to the end.
                if (!temp.isEmpty() && temp.contains(".") && (temp.length() - 1 - temp.indexOf(".") > 3)) {
                    charSequence = temp.subSequence(0, temp.indexOf(".") + 4);
                    etGoodStockInput.setText(charSequence);
                    etGoodStockInput.setSelection(charSequence.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Only sets the unit label; paramsCheckGet reads MeasureUnit back from that label on save.
     */
    private void showUnitDialog(List<String> goodunitnameList) {
        new MaterialDialog.Builder(this).title("请选择商品单位")
                .positiveText("确认")
                .items(goodunitnameList)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        if (!TextUtils.isEmpty(text)) {
                            tvGoodUnitsShow.setText(text.toString());
                        }
                        return true;
                    }
                }).show();
    }


    /**
     * 提交商品数据
     */
    public void newAddGood() {
        // Called only after paramsCheckGet has filled postParams. For multi-spec goods SpecsList
        // is built from the session selection's non-null specsBean entries, or else from the
        // stored specs that are not deleted; when neither yields anything, an empty string is
        // sent. On success it reports, sets RESULT_OK and finishes; on failure it shows the server
        // error and stays open.
        if (selectProductType.getTypeName().equals("多规格商品")) {
            String Specs = "";
            if (selectedSpecificationList != null) {
                List<SpecsBean> specslist = new ArrayList<>();
                for (SelectedSpecificationBean selectedSpecificationBean : selectedSpecificationList) {
                    if (selectedSpecificationBean.specsBean != null) {
                        specslist.add(selectedSpecificationBean.specsBean);
                    }
                }
                if (specslist.size() > 0) {
                    String SpecsJson = GeneralUtils.getGsonUtil().toJson(specslist);
                    Specs = SpecsJson;
                }
            } else if (transeBean != null && transeBean.getAllSpecsList() != null) {
                List<SpecsBean> selectedSpecs = new ArrayList<>();
                for (SpecsBean specsBean : transeBean.getAllSpecsList()) {
                    String isdelete = specsBean.getIsDelete();
                    if (isdelete == null || isdelete.equals("0")) {
                        selectedSpecs.add(specsBean);
                    }
                }
                if (selectedSpecs.size() > 0) {
                    String SpecsJson = GeneralUtils.getGsonUtil().toJson(selectedSpecs);
                    Specs = SpecsJson;
                }
            }
            postParams.put("SpecsList", Specs);
        }
        // Logs the full request map before sending.
        LogUtils.v("devlog" + GeneralUtils.getGsonUtil().toJson(postParams));
        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/SaveGoodsData", postParams, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<String, String, String> result) {
                hideLoading();
                if (transeBean != null) {
                    ToastUtil.show("修改商品成功");
                } else {
                    ToastUtil.show("新增商品成功");
                }
                setResult(RESULT_OK, new Intent());
                finish();
            }

            @Override
            public void onFailure(int statusCode, String error) {
                hideLoading();
                ToastUtil.show(error);
            }
        });
    }

    /**
     * Builds one row per custom field type 1 to 4 and tags it "id,name,type", which the save
     * handler parses back; a tag "7,Color,4" gives id "7", name "Color" and type 4. Other types
     * add no row, so they are neither shown nor sent. An isRequired of 0 hides the red mark, which
     * save reads as optional.
     */
    private void createCustomField(String customId, String fieldName, String fieldValues, int fieldType, int isRequired, String value) {
        switch (fieldType) {
            case 1:
                View customTextView = View.inflate(this, R.layout.custom_field_text, null);
                customTextView.setTag(customId + "," + fieldName + "," + fieldType);
                TextView tvTextName = (TextView) customTextView.findViewById(R.id.tv_lable_lable_name);
                tvTextName.setText(fieldName);
                if (isRequired == 0) {
                    TextView tvIsMustRed = (TextView) customTextView.findViewById(R.id.tv_is_must_red);
                    tvIsMustRed.setVisibility(View.INVISIBLE);
                }
                EditText etText = (EditText) customTextView.findViewById(R.id.et_custom_field_input);
                etText.setText(value);
                llCustomFields.addView(customTextView);
                break;
            case 2:
                View customNumView = View.inflate(this, R.layout.custom_field_number, null);
                customNumView.setTag(customId + "," + fieldName + "," + fieldType);
                TextView tvNumName = (TextView) customNumView.findViewById(R.id.tv_lable_lable_name);
                tvNumName.setText(fieldName);
                if (isRequired == 0) {
                    TextView tvIsMustRed = (TextView) customNumView.findViewById(R.id.tv_is_must_red);
                    tvIsMustRed.setVisibility(View.INVISIBLE);
                }
                EditText etNum = (EditText) customNumView.findViewById(R.id.et_custom_field_input);
                etNum.setText(value);
                llCustomFields.addView(customNumView);
                break;
            case 3:
                View customDateView = View.inflate(this, R.layout.custom_field_date, null);
                customDateView.setTag(customId + "," + fieldName + "," + fieldType);
                TextView tvDateName = (TextView) customDateView.findViewById(R.id.tv_lable_lable_name);
                tvDateName.setText(fieldName);
                if (isRequired == 0) {
                    TextView tvIsMustRed = (TextView) customDateView.findViewById(R.id.tv_is_must_red);
                    tvIsMustRed.setVisibility(View.INVISIBLE);
                }
                EditText etDate = (EditText) customDateView.findViewById(R.id.et_custom_field_input);
                etDate.setText(value);
                etDate.setOnClickListener((view) ->
                        new TimePickerBuilder(this, (date, view1) -> {
                            // The date picker shows only year, month and day, and the chosen date
                            // is written as yyyy-MM-dd.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            String time = sdf.format(date);
                            if (!TextUtils.isEmpty(time)) {
                                etDate.setText(time);
                            }
                        }).setSubmitColor(Color.parseColor("#6fe2b8"))//确定按钮文字颜色
                                .setCancelColor(Color.parseColor("#6fe2b8"))//取消按钮文字颜色
                                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                                .build().show());
                llCustomFields.addView(customDateView);
                break;
            case 4:
                View customOptionView = View.inflate(this, R.layout.custom_field_option, null);
                customOptionView.setTag(customId + "," + fieldName + "," + fieldType);
                TextView tvOptionName = (TextView) customOptionView.findViewById(R.id.tv_lable_lable_name);
                tvOptionName.setText(fieldName);
                if (isRequired == 0) {
                    TextView tvIsMustRed = (TextView) customOptionView.findViewById(R.id.tv_is_must_red);
                    tvIsMustRed.setVisibility(View.INVISIBLE);
                }
                EditText etOption = (EditText) customOptionView.findViewById(R.id.et_custom_field_input);
                etOption.setText(value);
                // Options are split on the pipe character; "A|B|C" gives three choices, and the
                // chosen text replaces the field.
                String[] vauleStrs = fieldValues.split("\\|");
                etOption.setOnClickListener((view) ->
                        new MaterialDialog.Builder(this).title("请选择")
                                .positiveText("确认")
                                .negativeText("取消")
                                .items(vauleStrs)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                        LogUtils.v("  " + which + "    " + text);
                                        etOption.setText(text);
                                    }
                                }).show());
                llCustomFields.addView(customOptionView);
                break;

            default:

                break;
        }
    }

    /**
     * Sends the picked file as Base64 with a fixed file name, stores the returned data as Images
     * and then calls newAddGood. The loading view stays up between the two requests and newAddGood
     * hides it; on failure nothing is saved.
     */
    public void uploadImg() {
        if (TextUtils.isEmpty(uploadImgPath)) {
            ToastUtil.show("没有获取到上传图片路径");
            return;
        }
        showLoading();
        Map<String, String> params = new HashMap<>();
        String encodeString = Base64Utils.fileEncoder(uploadImgPath);
        params.put("Type", "1"); // 商品图片
        params.put("ImgData", encodeString); // 图片base64
        params.put("FileName", "goodsimage.jpg");
        NetClient.postJsonAsyn("GeneralInterface/UploadImg", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<String, String, String> result) {
                postParams.put("Images", result.getData());
                newAddGood();
            }

            @Override
            public void onFailure(int statusCode, String error) {
                hideLoading();
                ToastUtil.show(error);
            }
        });
    }

    /**
     * Raised while code writes the short code, so its watcher leaves the written value alone.
     */
    private boolean lockNameCode;

    /**
     * 条码查询
     */
    private void getProductFromBarcode(String barCode) {
        // Runs only with the barcode module. A hit while service or timed is selected switches to
        // ordinary first; ordinary, multi-spec and weighed keep their type. Setting the name also
        // regenerates the short code through its watcher. The price is written only when present,
        // and a failed lookup changes nothing.
        if (loginInfo != null && loginInfo.getSoftModuleJson().contains("goods.manager.goodslist.barcode")) {
            Map<String, String> params = new HashMap<>();
            params.put("BarCode", barCode);
            showLoading();
            NetClient.postJsonAsyn("GeneralInterface/GetBarCodeInfo", params, new NetClient.ResultCallback<BaseResult<BarCodeOutPutDto, String, String>>() {
                @Override
                public void onSuccess(int statusCode, BaseResult<BarCodeOutPutDto, String, String> result) {
                    hideLoading();
                    if (result != null && result.getData() != null) {
                        if (selectProductType != null) {
                            if (!selectProductType.getTypeName().equals("普通商品") && !selectProductType.getTypeName().equals("多规格商品")
                                    && !selectProductType.getTypeName().equals("称重商品")) {
                                etGoodStockInput.setEnabled(true);
                                setCurrentGoodType(commonBean);
                            }
                        }
                        BarCodeOutPutDto data = result.getData();
                        etGoodNameInput.setText(data.getGoodsName()); //商品名字
                        if (!TextUtils.isEmpty(data.getPrice())) {
                            etGoodRetailPriceInput.setText(CommonUtils.deletePoopZero(data.getPrice())); //零售
                        }
                        etGoodSpecificationInput.setText(data.getSpec());//常规规格
                    }
                }

                @Override
                public void onFailure(int statusCode, String error) {
                    hideLoading();
                }
            });
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled picker, flavor screen or scan leaves
        // the form as it was.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // 选择图片回调
                case 21:
                    // The bitmap is decoded only for the preview; the path is what the save step
                    // uploads.
                    String imagePath = data.getStringExtra("image_Path");
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);

                    ctivAddPicture.setImageBitmap(bitmap);
                    // 保存时上传图片
                    uploadImgPath = imagePath;
                    break;
                case 1000:
                    if (data != null) {
                        List<FlavorBean> flavorBeans = (List<FlavorBean>) data.getSerializableExtra("flavorlist");
                        // The returned list replaces tasteList outright, so an empty result clears
                        // every flavor.
                        tasteList.clear();
                        if (flavorBeans != null && flavorBeans.size() > 0) {
                            tasteList.addAll(flavorBeans);
                        }


                    }

                    break;
                case 200: // 打开扫描回调
                    if (data != null) {
                        String result = data.getStringExtra("scan_result");
                        LogUtils.v("  result : " + result);
                        if (!TextUtils.isEmpty(result)) {
                            // The scanned text becomes the goods code and is looked up right away.
                            etGoodCodeInput.setText(result);
                            getProductFromBarcode(result);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 获取自定义字段
     */
    private void getCustomFiledsAndShow() {
        // The section stays hidden until at least one field row has been created, and a failed
        // request leaves it hidden. Only fields with IsCustom 1 are built; in edit mode each gets
        // the value whose FieldId matches its id, or an empty string.
        llCustomfields.setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("CustomType", "2"); // 商品
        NetClient.postJsonAsyn("GeneralInterface/GetCustomFieldList", params, new NetClient.ResultCallback<BaseResult<List<CustomFieldBean>, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<List<CustomFieldBean>, String, String> result) {
                if (result != null && result.getData() != null && result.getData().size() > 0) {
                    for (CustomFieldBean data : result.getData()) {
                        //字段设置值
                        String fieldValues = data.getFieldValue();
                        String fieldName = data.getFieldName();
                        if (data.getIsCustom() == 1) {
                            String customValue = "";
                            //编辑界面显示值
                            if (transeBean != null) {
                                List<MemCustomFieldBean> goodsCustomFieldList = transeBean.getGoodsCustomField();
                                if (goodsCustomFieldList != null && goodsCustomFieldList.size() > 0) {
                                    for (MemCustomFieldBean customFieldBean : goodsCustomFieldList) {
                                        if (customFieldBean.getFieldId().equals(data.getId())) {
                                            customValue = customFieldBean.getFieldValue();
                                            break;
                                        }
                                    }
                                }
                            }

                            createCustomField(data.getId(), fieldName, fieldValues, data.getFieldType(), data.getIsRequired(), customValue);
                        }


                    }
                    if (llCustomFields.getChildCount() > 0) {
                        llCustomfields.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {

            }
        });
    }


    /**
     * 查询商品分类
     */
    private void getGoodsClassList() {
        // Reads classes only from the GOODCLASS_CACHE entry, with no server request here. A
        // missing or unparsable entry leaves the list empty, so the class dialog has no items and
        // a new goods cannot pass the class check. In edit mode the matching class is shown and
        // its id put into postParams.
        String cacheGoodClassStr = MMKVCacheUtil.getStringMulti("GOODCLASS_CACHE");
        if (!TextUtils.isEmpty(cacheGoodClassStr)) {
            try {
                List<GoodsClassBean> goodsClassBeanList = JSON.parseArray(cacheGoodClassStr, GoodsClassBean.class);
                goodClassList.addAll(goodsClassBeanList);
                for (GoodsClassBean data : goodClassList) {
                    goodClassNameList.add(data.getClassName());
                }
                if (transeBean != null) { // 显示当前分类
                    for (GoodsClassBean goodsClassBean : goodClassList) {
                        if (transeBean.getGoodsClass().equals(goodsClassBean.getId())) {
                            tvGoodClassShow.setText(goodsClassBean.getClassName());
                            postParams.put("GoodsClass", goodsClassBean.getId());
                            break;
                        }
                    }
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * 单位查询
     */
    private void getGoodsUnitList() {
        // The weight units are fixed and added before the request; server unit names are appended
        // when the reply has data, and a failed request leaves the list empty.
        weightUnitNameList.add("g");
        weightUnitNameList.add("kg");
        Map<String, String> params = new HashMap<>();
        NetClient.postJsonAsyn("GeneralInterface/GetGoodsUnitList", params, new NetClient.ResultCallback<BaseResult<List<GoodsUnitBean>, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<List<GoodsUnitBean>, String, String> result) {
                if (result != null && result.getData() != null && result.getData().size() > 0) {
                    List<GoodsUnitBean> goodsUnitBeans = result.getData();
                    goodsUnitBeanList.addAll(goodsUnitBeans);
                    for (GoodsUnitBean data : goodsUnitBeanList) {
                        goodsUnitNameList.add(data.getUnitName());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
            }
        });

    }

    /**
     * 供应商查询
     */
    private void getSupplierList() {
        // Supplier names are appended in reply order so the dialog index matches supplierBeanList;
        // a failed request leaves both lists empty.
        Map<String, String> params = new HashMap<>();
        NetClient.postJsonAsyn("GeneralInterface/GetSupplierList", params, new NetClient.ResultCallback<BaseResult<List<SupplierBean>, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<List<SupplierBean>, String, String> result) {
                if (result != null && result.getData() != null && result.getData().size() > 0) {
                    List<SupplierBean> supplierBeans = result.getData();
                    supplierBeanList.addAll(supplierBeans);
                    for (SupplierBean data : supplierBeanList) {
                        supplierNameList.add(data.getName());
                    }

                }

            }

            @Override
            public void onFailure(int statusCode, String error) {
            }
        });
    }


    // 加载商品的规格分类，并逐个加载各分类的规格值；autoClick 时在最后一个加载完后重新打开规格设置
    public void getGoodsSpecificationList(List<SpecsBean> currentGoodsAllSpecsValueList, boolean isShow, boolean autoClick) {
        HashMap<String, String> params = new HashMap<>();
        if (isShow) {
            showLoading();
        }
        NetClient.postJsonAsyn("GeneralInterface/GetGoodsSpecsKeyList", params, new NetClient.ResultCallback<BaseResult<List<GoodsSpecificationBean>, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<List<GoodsSpecificationBean>, String, String> result) {
                if (isShow) {
                    hideLoading();
                }
                boolean isNoData = true;
                if (result != null && result.getData() != null) {
                    List<GoodsSpecificationBean> goodsSpecificationBeans = result.getData();
                    if (goodsSpecificationBeans != null && goodsSpecificationBeans.size() > 0) {
                        isNoData = false;
                        specificationList = new ArrayList<>();
                        // The first spec's three key ids decide which keys the goods uses; ids
                        // that are empty or match no key are skipped.
                        SpecsBean specsBean = currentGoodsAllSpecsValueList.get(0);
                        String goodsId = specsBean.getSpecsKeyID1();
                        if (!TextUtils.isEmpty(goodsId)) {
                            for (GoodsSpecificationBean goodsSpecificationBean : goodsSpecificationBeans) {
                                if (goodsSpecificationBean.getId().equals(goodsId)) {
                                    specificationList.add(goodsSpecificationBean);
                                    break;
                                }
                            }
                        }
                        goodsId = specsBean.getSpecsKeyID2();
                        if (!TextUtils.isEmpty(goodsId)) {
                            for (GoodsSpecificationBean goodsSpecificationBean : goodsSpecificationBeans) {
                                if (goodsSpecificationBean.getId().equals(goodsId)) {
                                    specificationList.add(goodsSpecificationBean);
                                    break;
                                }
                            }
                        }
                        goodsId = specsBean.getSpecsKeyID3();
                        if (!TextUtils.isEmpty(goodsId)) {
                            for (GoodsSpecificationBean goodsSpecificationBean : goodsSpecificationBeans) {
                                if (goodsSpecificationBean.getId().equals(goodsId)) {
                                    specificationList.add(goodsSpecificationBean);
                                    break;
                                }
                            }
                        }
                        int index = 0;
                        for (GoodsSpecificationBean goodsSpecificationBean : specificationList) {
                            index = index + 1;
                            // Every request carries autoClick; only the reply that completes the
                            // load reopens the spec screen.
                            getSpecsValueList(goodsSpecificationBean, isShow, autoClick);
                        }
                    }
                }
                if (isNoData && isShow) {
                    ToastUtil.show("暂无规格信息");
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                if (isShow) {
                    hideLoading();
                    ToastUtil.show(error);
                }

            }
        });
    }

    /**
     * One request per key. When isShow is set, each request shows the loading view and its reply
     * hides it.
     */
    private void getSpecsValueList(GoodsSpecificationBean goodsSpecificationBean, boolean isShow, boolean autoClick) {
        Map<String, String> params = new HashMap<>();
        params.put("SpecsID", goodsSpecificationBean.getId());
        if (isShow) {
            showLoading();
        }
        NetClient.postJsonAsyn("GeneralInterface/GetGoodsSpecsValueList", params, new NetClient.ResultCallback<BaseResult<List<GoodsSpecificationBean>, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<List<GoodsSpecificationBean>, String, String> result) {
                if (isShow) {
                    hideLoading();
                }
                boolean isNoData = true;
                // The value list is replaced rather than appended, so a repeat load does not
                // duplicate values. A key with no values gets an empty list and counts as loaded.
                goodsSpecificationBean.specsValueList = new ArrayList<>();
                if (result != null && result.getData() != null && result.getData().size() > 0) {
                    isNoData = false;
                    goodsSpecificationBean.specsValueList.addAll(result.getData()); // 有值
                }
                // Each reply checks the whole list, so only the reply that completes the load
                // reopens the spec screen. A failed reply leaves that key's list null, so the
                // screen is not reopened for that load.
                if (autoClick && allSpecsValueLoaded()) {
                    onViewClicked(ll_good_specification);
                }
                if (isNoData && isShow) {
                    ToastUtil.show("暂无属性信息");
                }

            }

            @Override
            public void onFailure(int statusCode, String error) {
                if (isShow) {
                    hideLoading();
                    ToastUtil.show(error);
                }
            }
        });
    }

    /**
     * True when no key in specificationList still has a null value list, including when the list
     * is empty; the caller checks that the list is non-null before calling.
     */
    private boolean allSpecsValueLoaded() {
        for (GoodsSpecificationBean bean : specificationList) {
            if (bean.specsValueList == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Draws each type tile in its selected or unselected colors and icon. A tap hides the keyboard
     * and, in new mode only, switches to that type unless it is already selected.
     */
    class ProductTypeAdapter extends CommonAdapter<ProductTypeBean> {

        ProductTypeAdapter(Context context, List<ProductTypeBean> datas, int layoutRes) {
            super(context, datas, layoutRes);
        }

        @Override
        public void convert(CommonVHolder helper, ProductTypeBean item, int position) {
            BgFrameLayout bgfBack = (BgFrameLayout) helper.getView(R.id.bgf_back);
            ImageView ivSrc = (ImageView) helper.getView(R.id.iv_src);
            TextView tvName = (TextView) helper.getView(R.id.tv_name);
            // The stroke width is set on every bind, so recycled views look the same; only the
            // colors and the icon depend on the selected flag.
            bgfBack.setStrokeWidth(3);
            if (item.isSelected()) {
                bgfBack.setSolidColor(0xffE6F9F4);
                bgfBack.setStrokeColor(0xff00c08c);
                tvName.setTextColor(0xff00c08c);
                ivSrc.setImageResource(item.getSrcsResource());
            } else {
                bgfBack.setSolidColor(0xffFAFAFA);
                bgfBack.setStrokeColor(0xffE5E5E5);
                tvName.setTextColor(0xff333333);
                ivSrc.setImageResource(item.getSrcunResource());
            }
            tvName.setText(item.getTypeName());
            bgfBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hintKeyBoard();
                    // In edit mode taps do nothing, so the edited goods keeps its type.
                    if (transeBean == null) { // 商品修改情况不开放
                        if (selectProductType != null) {
                            if (!selectProductType.getTypeName().equals(item.getTypeName())) {
                                setCurrentGoodType(item);
                            }
                        }
                    }
                }
            });
        }
    }

}
