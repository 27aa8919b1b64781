/*
 * A counter screen where a member's count-based products are recharged or renewed. A category tree
 * and a paged product list come from the server into two lists, and each tap on a product's plus
 * or minus changes the shared selection list (the cart) that comes from
 * NakeApplication.getSelectshoplist(). Each change runs updateSelectedGoods, then updateTotalInfo,
 * then valueChanged, which rebuild the totals, points and badges. A bottom sheet lets staff edit
 * each cart line's price, count, validity and commission staff in a dialog. Results from the
 * member search, activity, staff, scan and payment screens come back through onActivityResult, and
 * payment leads to clearData and resetData.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.CalcProductPrice;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.EditInputFilter;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.MToast;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.MemDetailsBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.GoodProductBean;
import com.lanrobex.app.net.http.response.GoodsClassBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.ProductStaffBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.net.http.response.StaffAndClassBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.adapter.PopupWindowAdapter;
import com.lanrobex.app.ui.adapter.ProductListLeftAdapter;
import com.lanrobex.app.ui.adapter.ShopBottomRecyAdapter;
import com.lanrobex.app.ui.adapter.SuccessionAdapter;
import com.lanrobex.app.ui.view.SwitchButton;
import com.lanrobex.app.ui.widget.MDialog;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DensityUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 充次续次
 */
public class SuccessionActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.left_recy)
    RecyclerView left_recy;

    @BindView(R.id.right_recy)
    RecyclerView right_recy;

    @BindView(R.id.menu_lay)
    LinearLayout menuLay;

    @BindView(R.id.tv_childClassName)
    TextView tvChildClassName;

    @BindView(R.id.tv_mem_phone)
    TextView tvMemPhone;
    @BindView(R.id.tv_mem_name_short)
    TextView tvMemNameShort;
    @BindView(R.id.tv_mem_name)
    TextView tvMemName;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_times)
    TextView tvTimes;

    @BindView(R.id.ctiv_mem_header)
    AvatarImageView ctivMemHeader;
    @BindView(R.id.iv_shop_car)
    ImageView ivShopCar;

    @BindView(R.id.shop_redcar)
    RoundTextView red_car;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.black_view)
    View blackView;
    @BindView(R.id.dw)
    TextView dw;
    @BindView(R.id.tv_get_point)
    TextView tvGetPoint;
    @BindView(R.id.bill_please)
    RoundTextView bill_please;
    @BindView(R.id.slide_itemView)
    RelativeLayout slideItemView;
    @BindView(com.hb.dialog.R.id.text)
    TextView text;
    @BindView(R.id.ray)
    RelativeLayout ray;
    @BindView(R.id.swipe_item)
    SwipeLinearLayout swipeItem;
    @BindView(R.id.car_money)
    TextView car_money;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.edit_lay)
    LinearLayout editLay;

    @BindView(R.id.et_searchgoods)
    EditText etSearchgoods;

    @BindView(R.id.del)
    TextView del;
    @BindView(R.id.edit_rounlay)
    RoundLinearLayout editRounlay;
    @BindView(R.id.activity_name)
    TextView activityName;
    @BindView(R.id.bottomSheetLayout)
    BottomSheetLayout bottomSheetLayout;
    @BindView(R.id.ray_bottm)
    RelativeLayout rayBottm;

    /**
     * Adapter for the bottom-sheet cart list, built over selectshoplist itself in
     * createBottomSheetView. It stays null until that method runs, which is why updateTotalInfo
     * checks it first.
     */
    ShopBottomRecyAdapter shopBottomRecyAdapter;
    /**
     * Cart RecyclerView inside the bottom sheet; the sheet's click handler reads row views through
     * it by position.
     */
    RecyclerView mBottomRecy;

    private ProductListLeftAdapter leftAdapter;
    /**
     * Left category list. After a successful load, index 0 is a synthetic "全部商品" entry with no id.
     * When count combos are enabled, a combo entry with an empty id sits at index 1.
     */
    private List<GoodsClassBean> leftbeans = new ArrayList<>();

    SuccessionAdapter rightAdapter;
    /**
     * Products shown on the right. Page 1 replaces the contents and later pages are appended.
     */
    private List<ShowGoodsBean> rightbeans = new ArrayList<>();
    private LinearLayout car_shop_clear;

    /**
     * Children of the category picked last. The popup adapter is built over this same list object,
     * so it is only cleared and refilled, never reassigned.
     */
    private List<GoodsClassBean> childTypeList = new ArrayList<>();
    private PopupWindow childTypePop;
    private PopupWindowAdapter childTypePopAdapter = null;

    /**
     * Member being served, or null when none is chosen. Only setMemberInfo assigns it, and it
     * gates checkout and activity selection.
     */
    MemCardBean memberInfo = null;
    /**
     * Cart lines. getRightGoodsList swaps matching entries for the freshly loaded product objects,
     * so the right list and the cart then hold the same bean and a quantity change on one shows on
     * the other.
     */
    List<ShowGoodsBean> selectshoplist= NakeApplication.getSelectshoplist();

    SysArgumentsBean sysArgumentsBean ;// 系统参数

    private List<ActivityBean> activityList  = null ;   // 参加的活动列表
    /**
     * Activities returned by the activity picker (request 202). The list is sent back to that
     * picker and to payment, and it feeds CalcProductPrice.calcActivity.
     */
    private ArrayList<ActivityBean> selectedActList = new ArrayList<>() ;   // 已选择活动列表

    private double getMoney = 0 ;   // 消费总共获得的返利
    private double getPoint = 0 ;   // 消费总共获得的积分
    private double activityAmount = 0;  // 参加活动后共优惠金额
    private GoodsClassBean currentGoodsClass = null ;   // 当前选择的商品分类
    ShowGoodsBean currentShowGoodBean ;

    /**
     * The three totals below are zeroed and summed again from the cart on every updateTotalInfo
     * call. discountPrice is then overwritten by the activity calculation in valueChanged.
     */
    private double consumeTotalPrice = 0;  // 消费的总金额
    private double discountPrice = 0;  // 可以优惠的金额
    private double totalPoint = 0;  // 可以得到的总积分

    /**
     * Last page loaded with data. Load-more asks for pageIndex + 1, and the field only moves
     * forward when that page comes back non-empty.
     */
    private int pageIndex = 1;
    /**
     * Keyword of the last IME search. Pull-to-refresh and load-more reuse it whenever no category
     * is selected.
     */
    private String searchKeyword = null;  // 当前搜索关键字

    /**
     * The four views below belong to the row tapped last; they are looked up by position on each
     * click rather than held per row.
     */
    private TextView shop_size_view;
    private ImageView shop_add;
    private ImageView shop_del;
    private TextView bottomsize;

    private View mBottomSheet;
    /**
     * Makes sure the sheet-state listener is registered only once, however often the sheet is
     * opened.
     */
    private boolean sheetStateListenerAdded = false;
    /**
     * Taken from the login info; when true, getLeftGoodsClass adds the combo category entry.
     */
    private boolean isEnableCountCombo = false;
    /**
     * Edit dialog opened last from the cart sheet. updateStaffInfo falls back to its window when
     * it is not given a layout.
     */
    MDialog mDialog;

    // 单价与小计互相联动时，防止监听互相触发
    boolean totalPriceListenOff;
    boolean unitPriceListenOff;

    /**
     * Commission staff picked per product, keyed by product id. Entries are filled from result 203
     * and copied onto the bean when the edit dialog's OK is pressed.
     */
    ArrayList<ProductStaffBean> totalStaffList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Views are bound before iniview runs, because iniview reads the bound fields. The initial
        // product query uses no class, no keyword, isCombo "0" and page 1.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_succession);
        ButterKnife.bind(this);
        iniview();
        getLeftGoodsClass();

        getRightGoodsList(true, "", null, "0", 1);
    }

    private void iniview() {

        // initToolbar returns the toolbar's content view. The second right-hand slot in it is
        // turned into a scan button.
        View view = initToolbar(toolbar);
        LinearLayout right_lay_two = (LinearLayout) view.findViewById(R.id.right_lay_two);
        right_lay_two.setVisibility(View.VISIBLE);
        ImageView right_img_two = (ImageView) view.findViewById(R.id.right_img_two);
        right_img_two.setImageResource(R.drawable.sao);
        TextView title = (TextView) view.findViewById(com.hb.dialog.R.id.title);
        title.setText("充次续次");

        // The sheet is created here, before setMemberInfo below, because updateTotalInfo writes to
        // bottomsize, which only exists once the sheet view has been inflated.
        if (mBottomSheet == null) {
            mBottomSheet = createBottomSheetView(SuccessionActivity.this);
        }

        // 获取系统参数 & 获取活动列表
        LoginBean loginBean = NakeApplication.getInstance().getLoginInfo();
        if (loginBean != null) {
            sysArgumentsBean = loginBean.getSysArguments();
            isEnableCountCombo = loginBean.getIsEnableCountCombo() == 1;
        }
        // A member passed in by the caller is applied with isPeopleChange true, which empties the
        // cart. This runs before rightAdapter exists, which is why clearShopCart checks it for
        // null.
        MemCardBean memberInfo = (MemCardBean) getIntent().getSerializableExtra("data");
        if (memberInfo != null) {
            setMemberInfo(memberInfo, true);
        }

        left_recy.setLayoutManager(new LinearLayoutManager(SuccessionActivity.this, LinearLayoutManager.VERTICAL, false));
        right_recy.setLayoutManager(new LinearLayoutManager(SuccessionActivity.this, LinearLayoutManager.VERTICAL, false));

        leftAdapter = new ProductListLeftAdapter(SuccessionActivity.this, R.layout.left_good_class_item, leftbeans);
        rightAdapter = new SuccessionAdapter(R.layout.succession_item, rightbeans);

        left_recy.setAdapter(leftAdapter);
        right_recy.setAdapter(rightAdapter);

        // The popup and its adapter must exist before the child-class click listener below is
        // attached to childTypePopAdapter.
        initPopupWindow();

        getActivityList();


        // Opens the scanner with request code 205; onActivityResult looks the scanned code up as a
        // member.
        right_lay_two.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                enterScanAct(SuccessionActivity.this, 205, false);
            }
        });


        // Selecting a top-level class copies its children into the popup list, resets paging and
        // loads page 1 for that class. The combo entry has an empty id, so the request omits
        // ClassID and sends only IsCombo 1.
        leftAdapter.setOnItemClickListener((adapter, view1, position) -> {
            leftAdapter.setCheckedPosition(position);
            LogUtils.v("   " + position);
            GoodsClassBean bean = leftbeans.get(position);
            childTypeList.clear();
            if (bean.childGoodsClass != null) {
                childTypeList.addAll(bean.childGoodsClass);
            }
            tvChildClassName.setText(bean.getClassName());

            childTypePopAdapter.notifyDataSetChanged();
            pageIndex = 1;

            currentGoodsClass = bean;

            getRightGoodsList(true, bean.getId(), null, bean.getIsCombo() + "", 1);
        });


        // Handles the plus and minus buttons in a product row. The bean's double quantity is
        // truncated to int before it is stepped.
        rightAdapter.setOnItemChildClickListener((adapter, view12, position) -> {
            shop_size_view = (TextView) adapter.getViewByPosition(right_recy, position, R.id.shop_size);
            shop_add = (ImageView) adapter.getViewByPosition(right_recy, position, R.id.shop_add);
            shop_del = (ImageView) adapter.getViewByPosition(right_recy, position, R.id.shop_del);
            ShowGoodsBean bean = rightbeans.get(position);
            int goodSize = (int) bean.getCurrentQuantity();
            switch (view12.getId()) {
                case R.id.shop_add:
                    // The first add from zero clears the modified-price flag, so a product whose
                    // count went back to zero is priced fresh and does not keep an old manual
                    // price.
                    if (goodSize == 0) {
                        bean.setIsModify(0);
                    }
                    goodSize++;
                    bean.setCurrentQuantity(goodSize);
                    shop_size_view.setText(String.valueOf(goodSize));
                    startAnim(shop_add);
                    // For example, a count going from 0 to 1 shows both the counter and the minus
                    // button; the minus branch hides them again when the count reaches 0.
                    if (goodSize != 0) {
                        shop_size_view.setVisibility(View.VISIBLE);
                        shop_del.setVisibility(View.VISIBLE);
                    }
                    // Passes isUpdateAll true so the cart entry takes the new quantity, then
                    // totals are rebuilt.
                    this.updateSelectedGoods(bean, false, true);
                    break;
                case R.id.shop_del:
                    goodSize--;
                    bean.setCurrentQuantity(goodSize);
                    shop_size_view.setText(String.valueOf(goodSize));
                    if (goodSize == 0) {
                        shop_size_view.setVisibility(View.GONE);
                        shop_del.setVisibility(View.GONE);
                    }
                    this.updateSelectedGoods(bean, false, true);
                    break;
            }

        });

        // The subcategory popup only opens when the selected class has children; blackView dims
        // the screen and is hidden again by the popup's dismiss listener.
        menuLay.setOnClickListener(v -> {
                if (childTypeList.size() > 0) {
                    blackView.setVisibility(View.VISIBLE);
                    showPopupWindow(v, childTypeList);
                } else {
                    MToast.message(false, "没有子分类了~");
                }


        });


        ivShopCar.setOnClickListener(v -> {
            showBottomSheet();
        });
        // 子分类弹窗的点击事件

        childTypePopAdapter.setOnItemChildClickListener((adapter, view13, position) -> {
            LogUtils.v("  点击了 " + position);
            GoodsClassBean bean = childTypeList.get(position);
            tvChildClassName.setText(bean.getClassName());
            childTypePop.dismiss();

            pageIndex = 1;

            currentGoodsClass = bean;
            getRightGoodsList(true, bean.getId(), null, bean.getIsCombo() + "", 1);


        });

        // Member lookup only opens when the system argument IsForbidInputCardID is 0; the result
        // comes back as request 201.
        edit.setOnClickListener(v -> {
            if (sysArgumentsBean != null && sysArgumentsBean.getIsForbidInputCardID() == 0) {
                Intent intent1 = new Intent(SuccessionActivity.this, MemberSearchActivity.class);
                intent1.putExtra("SearchType", 0);
                startActivityForResult(intent1, 201);

            }
        });

        // Clearing the member uses isPeopleChange false, so the cart is kept and repriced without
        // member pricing.
        del.setOnClickListener(v -> {
            setMemberInfo(null, false);
        });

        // A search first calls resetData(false) to drop the class selection, so later refreshes
        // and load-more go down the keyword branch. It then queries with isCombo "0" across all
        // classes.
        etSearchgoods.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                resetData(false);
                hintKeyBoard();
                searchKeyword = etSearchgoods.getText().toString().trim();
                getRightGoodsList(true, null, searchKeyword, "0", 1);
            }

            // Returning false lets the editor's default action handling continue after the search
            // is started.
            return false;
        });

        // Pull-to-refresh reloads page 1 without the loading dialog, since the header already
        // shows progress. It uses the selected class if there is one, otherwise the last keyword,
        // which may be null and then sends no Key.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            if (currentGoodsClass != null) {
                getRightGoodsList(false, currentGoodsClass.getId(), null, currentGoodsClass.getIsCombo() + "", 1);
            } else {
                getRightGoodsList(false, "", searchKeyword, "0", 1);
            }

        });

        // Load-more requests the page after the last one that returned data, using the same
        // class-or-keyword choice as refresh.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (currentGoodsClass != null) {
                getRightGoodsList(false, currentGoodsClass.getId(), null, currentGoodsClass.getIsCombo() + "", pageIndex + 1);
            } else {
                getRightGoodsList(false, "", searchKeyword, "0", pageIndex + 1);
            }

        });

    }

    /**
     * The cart button toggles the sheet. An empty cart never opens it, and while the sheet is
     * fully expanded the window goes fullscreen.
     */
    private void showBottomSheet() {
        if (mBottomSheet == null) {
            mBottomSheet = createBottomSheetView(SuccessionActivity.this);
        }
        if (bottomSheetLayout.isSheetShowing()) {
            bottomSheetLayout.dismissSheet();
        } else {
                if (selectshoplist.size() != 0) {
                    bottomSheetLayout.showWithSheetView(mBottomSheet);
                    // The state listener is added once, the first time the sheet is shown.
                    if (!sheetStateListenerAdded) {
                        sheetStateListenerAdded = true;
                        bottomSheetLayout.addOnSheetStateChangeListener(new BottomSheetLayout.OnSheetStateChangeListener() {
                            @Override
                            public void onSheetStateChanged(BottomSheetLayout.State state) {
                                if (state == BottomSheetLayout.State.EXPANDED) {
                                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                } else {
                                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                }
                            }
                        });
                    }
                }


        }


    }

    /*
      校正有效期数值输入
     **/
    final void dealInputNumber(boolean empty, EditText et, int type) {  // 1、2、3 标识为数字

        // Clamps the validity number for unit types 1 to 3 (year, month, day): values below 1
        // become "1", and the upper limit is 9999 for days and 100 otherwise. For example "150" in
        // months becomes "100". Empty text becomes "1" only when empty is true. Type 4 (permanent)
        // clears the field. The setText calls re-enter the text watcher, which then sees an
        // in-range or empty value and stops. Text that does not parse as an int lands in the catch
        // and is left as typed.
        try {
            String inputValue = et.getText().toString() ;
            if (type == 1 || type == 2 || type == 3 ) {
                if (TextUtils.isEmpty(inputValue)) {    // 处理空
                    if (empty)
                        et.setText("1");
                } else {
                    if (Integer.parseInt(inputValue) < 1) {
                        et.setText("1");
                    }
                    // 处理上限
                    if (type == 3 ) {   // 有效期上限
                        if (Integer.parseInt(inputValue) > 9999) {
                            et.setText("9999");
                        }
                    } else if (Integer.parseInt(inputValue) > 100) {
                        et.setText("100");
                    }
                }

            }
            if (!TextUtils.isEmpty(inputValue)  ) {
                if (type == 4 ) {
                    et.setText("");
                }
                et.setSelection(inputValue.length());
            }

        } catch (Exception e) { }


    }

    private View createBottomSheetView(Activity activity) {

        // The sheet view is inflated with the decor view as parent, so its root layout params
        // resolve, but it is not attached there; BottomSheetLayout shows it later.
        View view = LayoutInflater.from(SuccessionActivity.this).inflate(R.layout.bottom_shoplist, (ViewGroup) getWindow().getDecorView(), false);
        mBottomRecy = (RecyclerView) view.findViewById(R.id.bottom_recy);
        car_shop_clear = (LinearLayout) view.findViewById(R.id.car_shop_clear);
        bottomsize = (TextView) view.findViewById(R.id.xin_size);
        mBottomRecy.setLayoutManager(new LinearLayoutManager(SuccessionActivity.this));

        shopBottomRecyAdapter = new ShopBottomRecyAdapter(R.layout.bottom_shoplist_item, selectshoplist);
        mBottomRecy.setAdapter(shopBottomRecyAdapter);

        // Cart row actions. Plus and minus step the quantity; delete zeroes it and sets the
        // count-limit flag back to 1. The item itself opens the edit dialog. Each change goes
        // through GeneralUtils.updateSelectedGoods and updateTotalInfo, and rightAdapter is
        // refreshed so the product list counters match.
        shopBottomRecyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view1, int position) {
                currentShowGoodBean = selectshoplist.get(position);


                TextView tv_num = (TextView) adapter.getViewByPosition(mBottomRecy, position, R.id.selectshop_size);
                int num = (int) currentShowGoodBean.getCurrentQuantity();

                switch (view1.getId()) {
                    case R.id.select_add:
                        num++;
                        currentShowGoodBean.setCurrentQuantity(num);
                        tv_num.setText(String.valueOf(num));
                        GeneralUtils.updateSelectedGoods(currentShowGoodBean, selectshoplist,memberInfo,false,null, true);
                        updateTotalInfo();
                        rightAdapter.notifyDataSetChanged();
                        break;

                    case R.id.select_del:
                        num--;
                        currentShowGoodBean.setCurrentQuantity(num);
                        tv_num.setText(String.valueOf(num));
                        GeneralUtils.updateSelectedGoods(currentShowGoodBean, selectshoplist,memberInfo,false,null, true);
                        updateTotalInfo();
                        rightAdapter.notifyDataSetChanged();


                        break;
                    case R.id.use_delete:
                        currentShowGoodBean.setCurrentQuantity(0);
                        currentShowGoodBean.setIsLimit(1);
                        GeneralUtils.updateSelectedGoods(currentShowGoodBean, selectshoplist,memberInfo,false,null, true);
                        updateTotalInfo();
                        rightAdapter.notifyDataSetChanged();
                        break;
                    case R.id.use_item:
                        // The dialog edits one cart line: unit price, subtotal, count or
                        // unlimited, validity for non-combo items, and commission staff. Nothing
                        // is written to the bean until OK is pressed.
                        mDialog = new MDialog(activity, R.style.MyDialog);

                        mDialog.show();

                        Window window = mDialog.getWindow();

                        window.setContentView(R.layout.use_shop);

                        final TextView name_text = (TextView) window.findViewById(R.id.name_text);
                        final EditText unitprice = (EditText) window.findViewById(R.id.unitprice);
                        final EditText subtotal = (EditText) window.findViewById(R.id.subtotal);
                        final EditText edit_size = (EditText) window.findViewById(R.id.edit_size);
                        final SwitchButton switch_xc = (SwitchButton) window.findViewById(R.id.switch_xc);
                        final RoundTextView ok = (RoundTextView) window.findViewById(R.id.ok);
                        RoundTextView cancel = (RoundTextView) window.findViewById(R.id.cancel);

                        name_text.setText(currentShowGoodBean.getGoodsName());

                        unitprice.setText(String.format("%.2f", currentShowGoodBean.getPayPrice()));

                        // Subtotal as it was when the dialog opened. Toggling the limit switch
                        // puts the subtotal field back to this value.
                        final double total = currentShowGoodBean.getTotalPrice();
                        subtotal.setText(String.format("%.2f", total));
                        if (edit_size != null) {
                            edit_size.setInputType(InputType.TYPE_CLASS_NUMBER);
                            edit_size.setFilters(new EditInputFilter[]{new EditInputFilter(0.0, 8, 0, 0)});
                            int size = (int) currentShowGoodBean.getCurrentQuantity();
                            edit_size.setText(String.valueOf(size));
                        }



                        final LinearLayout ll_yxq = window.findViewById(R.id.ll_yxq);
                        final EditText yxq_number = window.findViewById(R.id.et_yxnumber);
                        final TextView tv_passdateunit = window.findViewById(R.id.tv_passdateunit);
                        // The validity row is hidden by default and only shown below for non-combo
                        // products.
                        ll_yxq.setVisibility(View.GONE);


                        // The limit switch stays hidden unless the permission map holds the
                        // count-limit key; without it the bean's current isLimit decides how the
                        // count is read.
                        switch_xc.setVisibility(View.INVISIBLE);
                        if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.rechargecount.islimit")){
                            // isLimit is set before edit_size changes, so the count watcher that
                            // fires on that change already reads the bean in its new mode. In
                            // unlimited mode the count field shows text, is disabled and is
                            // treated as 1. The subtotal reset is wrapped in totalPriceListenOff
                            // so it does not rewrite the unit price.
                            switch_xc.setOnCheckedChangeListener((compoundButton, b) -> {
                                if (b) {
                                    switch_xc.setText("   限次");
                                    switch_xc.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                    currentShowGoodBean.setIsLimit(1);
                                    int size = (int) currentShowGoodBean.getCurrentQuantity();
                                    edit_size.setText(String.valueOf(size));
                                    int end = edit_size.getText().toString().trim().length();
                                    edit_size.setSelection(end);
                                    edit_size.setEnabled(true);
                                } else {
                                    switch_xc.setText("不限次   ");
                                    switch_xc.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                                    currentShowGoodBean.setIsLimit(0);
                                    edit_size.setText("不限次");
                                    edit_size.setEnabled(false);
                                }
                                totalPriceListenOff = true;
                                subtotal.setText(String.format("%.2f", total));
                                totalPriceListenOff = false;
                            });
                            // Puts the switch, its label and the count field into the state that
                            // matches the bean's current isLimit.
                            if (currentShowGoodBean.getIsLimit() == 1) {
                                switch_xc.setChecked(true);
                                switch_xc.setText("   限次");
                                switch_xc.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                int size = (int) currentShowGoodBean.getCurrentQuantity();
                                edit_size.setText(String.valueOf(size));
                                int end = edit_size.getText().toString().trim().length();
                                edit_size.setSelection(end);
                                edit_size.setEnabled(true);
                            } else {
                                switch_xc.setChecked(false);
                                switch_xc.setText("不限次   ");
                                switch_xc.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                                edit_size.setText("不限次");
                                edit_size.setEnabled(false);
                            }
                            switch_xc.setVisibility(View.VISIBLE);
                        }


                        // For non-combo products, effective type 1 to 4 maps to year, month, day
                        // and permanent. Permanent has no number, so the field is emptied.
                        if (currentShowGoodBean.getIsCombo() != 1) {  //非套餐
                            ll_yxq.setVisibility(View.VISIBLE);
                            yxq_number.setText(currentShowGoodBean.getEffectiveValue() + "");
                            if(currentShowGoodBean.getEffectiveType() == 1) {
                                tv_passdateunit.setText("年");
                            } else if(currentShowGoodBean.getEffectiveType() == 2) {
                                tv_passdateunit.setText("月");
                            } else if(currentShowGoodBean.getEffectiveType() == 3) {
                                tv_passdateunit.setText("天");
                            } else if(currentShowGoodBean.getEffectiveType() == 4) {
                                tv_passdateunit.setText("永久");
                                yxq_number.setText("");
                            }
                            // The order of these choices matches getIndex's 1 to 4 numbering;
                            // subtracting 1 from it gives the dialog's 0-based preselected item.
                            final String[] strList = new String[]{"年", "月", "天", "永久"};
                            window.findViewById(R.id.passdate_view).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {  //有效期方式
                                    int defaultChecked = getIndex(tv_passdateunit);
                                    new MaterialDialog.Builder(activity)
                                            .title("请选择有效方式")
                                            .positiveText("确认")
                                            .items(strList)
                                            .itemsCallbackSingleChoice(defaultChecked - 1, new MaterialDialog.ListCallbackSingleChoice() {
                                                @Override
                                                public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                                    tv_passdateunit.setText(text);
                                                    int type = getIndex(tv_passdateunit);  // 1、2、3 标识为数字
                                                    // Passing true means switching to year, month or day
                                                    // fills an empty number with "1", and switching to
                                                    // permanent clears it.
                                                    dealInputNumber(true, yxq_number, type);
                                                    return true;
                                                }
                                            }).show();
                                }
                            });
                        }

                        // While typing, empty is passed as false, so the user can delete the
                        // number without it snapping back to "1".
                        yxq_number.addTextChangedListener(new TextWatcher() {   // 添加监听
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }
                            @Override
                            public void afterTextChanged(Editable s) {
                                int type = getIndex(tv_passdateunit);  // 1、2、3 标识为数字
                                dealInputNumber(false, yxq_number, type);

                            }

                        });

                        // When the product already has staff, their names are shown in the
                        // commission row when the dialog opens.
                        RoundRelativeLayout commissionemployee_view = (RoundRelativeLayout) window.findViewById(R.id.commissionemployee_view);
                        if (currentShowGoodBean.getSelectedStaff() != null && currentShowGoodBean.getSelectedStaff().size() > 0) {
                            updateStaffInfo(commissionemployee_view, currentShowGoodBean.getSelectedStaff());
                        }

                        // Unit price and subtotal can only be edited when the system argument
                        // IsAllowModifyGoodsPrice is 1; otherwise both fields are read-only.
                        boolean isEnablePrice = false;
                        if (sysArgumentsBean != null) {
                            isEnablePrice = sysArgumentsBean.getIsAllowModifyGoodsPrice()==1;

                        }
                        unitprice.setEnabled(isEnablePrice);
                        subtotal.setEnabled(isEnablePrice);
                        if (isEnablePrice) {
                            unitprice.setFilters(new EditInputFilter[]{new EditInputFilter(0.0, 0, 8, 2)});
                            unitprice.setSelection(unitprice.length());
                            edit_size.setSelection(edit_size.length());
                            // Typing a unit price recomputes the subtotal as price × count, where
                            // the count is 1 for unlimited lines. For example 12.5 × 4 gives 50.
                            // totalPriceListenOff keeps the subtotal watcher from then recomputing
                            // the unit price. A zero price or count writes "0".
                            unitprice.addTextChangedListener(new TextWatcher() {

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    totalPriceListenOff = true;
                                    if (!unitPriceListenOff) { // 如果单价关闭监听了，就不能更改小计
                                        double uniPrice = CommonUtils.getDoubleValue(s.toString());
                                        String itemSize = edit_size.getText().toString().trim();
                                        double size = 1;
                                        if (currentShowGoodBean.getIsLimit() == 1) {
                                            size = CommonUtils.getDoubleValue(itemSize);
                                        }
                                        if (size == 0) {
                                            subtotal.setText("0");
                                        } else {
                                            if (uniPrice == 0) {
                                                subtotal.setText("0");
                                            } else {
                                                subtotal.setText(CommonUtils.showDouble(uniPrice * size, true));
                                            }
                                        }
                                    }
                                    totalPriceListenOff = false;
                                }
                            });
                            // Typing a subtotal recomputes the unit price as subtotal ÷ count, for
                            // example 50 ÷ 4 = 12.5. A count of 0 writes "0" instead of dividing.
                            // unitPriceListenOff keeps the unit-price watcher from feeding the
                            // result back into the subtotal.
                            subtotal.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                }

                                @Override
                                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                }

                                @Override
                                public void afterTextChanged(Editable editable) {
                                    unitPriceListenOff = true;
                                    if (!totalPriceListenOff) { // 如果小计关闭监听了，就不能更改单价
                                        double totalAmount = CommonUtils.getDoubleValue(editable.toString());
                                        String itemSize = edit_size.getText().toString().trim();

                                        double size = 1;
                                        if (currentShowGoodBean.getIsLimit() == 1) {
                                            size = CommonUtils.getDoubleValue(itemSize);
                                        }
                                        if (size == 0) {    // 数量为0时单价置为0
                                            unitprice.setText("0");
                                        } else {
                                            if (totalAmount == 0) {
                                                unitprice.setText("0");
                                            } else {
                                                unitprice.setText(CommonUtils.showDouble(totalAmount / size, true));
                                            }
                                        }
                                    }
                                    unitPriceListenOff = false;
                                }
                            });
                        }
                        // Added whether or not price editing is allowed. A count change recomputes
                        // the subtotal from the current unit price. The flag stops the subtotal
                        // watcher from then changing the unit price.
                        edit_size.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }
                            @Override
                            public void afterTextChanged(Editable s) {
                                    totalPriceListenOff = true;
                                    double size = 1;
                                    if (currentShowGoodBean.getIsLimit() == 1) {
                                        size = CommonUtils.getDoubleValue(s.toString());
                                    }
                                    double unit = CommonUtils.getDoubleValue(unitprice.getText().toString().trim());
                                    double a = size * unit;
                                    subtotal.setText(CommonUtils.showDouble(a, true));
                                    totalPriceListenOff = false;


                            }
                        });

                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                //修改前端显示
                                double modifyPrice = CommonUtils.getDoubleValue(unitprice.getText().toString());
                                modifyPrice = CommonUtils.doubleHalfUp(modifyPrice, 2);
                                if (Math.round(modifyPrice * 100) != Math.round(
                                        currentShowGoodBean.getPayPrice() * 100)) {
                                    currentShowGoodBean.setIsModify(1);
                                    currentShowGoodBean.setPayPrice(modifyPrice);
                                    currentShowGoodBean.setPrice(modifyPrice);
                                }
                                // The subtotal is stored on its own after rounding, so a manually
                                // edited subtotal may differ from unit × count.
                                modifyPrice = CommonUtils.getDoubleValue(subtotal.getText().toString());
                                modifyPrice = CommonUtils.doubleHalfUp(modifyPrice, 2);
                                currentShowGoodBean.setTotalPrice(modifyPrice);

                                double size = 1;
                                if (currentShowGoodBean.getIsLimit() == 1) {
                                    size = CommonUtils.getDoubleValue(edit_size.getText().toString());
                                }
                                //设置数量
                                currentShowGoodBean.setCurrentQuantity(size);

                                // A positive count only refreshes the totals. Zero goes through
                                // updateSelectedGoods with isUpdateAll false, which lets
                                // GeneralUtils handle the emptied line.
                                if (size > 0) {
                                    updateTotalInfo();
                                } else {
                                    updateSelectedGoods(currentShowGoodBean, false, false);
                                }

                                shopBottomRecyAdapter.notifyDataSetChanged();
                                rightAdapter.notifyDataSetChanged();

                                // Staff come from totalStaffList rather than the dialog. If
                                // several entries share the product id, the last one wins, and
                                // with no match the bean's staff is left null.
                                currentShowGoodBean.setSelectedStaff(null);
                                for (ProductStaffBean productStaff : totalStaffList) {
                                    if (productStaff.getProductId().equals(currentShowGoodBean.getId())) {
                                        currentShowGoodBean.setSelectedStaff(productStaff.getProductStaffList());
                                    }
                                }

                                if (currentShowGoodBean.getIsCombo() != 1) {//非套餐

                                    //设置有效期
                                    String passDate = "";
                                    // Unless the unit is permanent, an empty number shows a toast
                                    // and returns before dismissing, so the dialog stays open.
                                    int i = getIndex(tv_passdateunit);
                                    if (i != 4) {
                                        if (TextUtils.isEmpty(yxq_number.getText().toString())) {
                                            ToastUtil.show("请输入有效期");
                                            return;
                                        }
                                    }
                                    Date date = new Date();
                                    int number = 0;
                                    if (!TextUtils.isEmpty(yxq_number.getText().toString())) {
                                        number = Integer.parseInt(yxq_number.getText().toString());
                                    }
                                    // The number goes into the year, month or day position of
                                    // CommonUtils.getSpecificDate, counted from now. Permanent
                                    // stores "0", and the result is parsed with Long.parseLong
                                    // into passDate.
                                    if (i == 1) {
                                        passDate = CommonUtils.getSpecificDate(date, number, 0, 0);
                                    } else if (i == 2) {
                                        passDate = CommonUtils.getSpecificDate(date, 0, number, 0);
                                    } else if (i == 3) {
                                        passDate = CommonUtils.getSpecificDate(date, 0, 0, number);
                                    } else if (i == 4) {
                                        passDate = "0";
                                    }
                                    currentShowGoodBean.setEffectiveValue(number);
                                    currentShowGoodBean.setEffectiveType(i);
                                    currentShowGoodBean.setPassDate(Long.parseLong(passDate));

                                    shopBottomRecyAdapter.notifyDataSetChanged();
                                }
                                if (mDialog.isShowing()) {
                                    mDialog.dismiss();
                                }
                            }
                        });

                        commissionemployee_view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens staff selection with the product's current staff,
                                // StaffType 3 and its id; the result comes back as request 203.
                                Intent intent = new Intent(SuccessionActivity.this, CommissionEmployeeActivity.class);
                                intent.putExtra("StaffList", currentShowGoodBean.getSelectedStaff());
                                intent.putExtra("StaffType", 3);
                                intent.putExtra("GoodsID",currentShowGoodBean.getId());
                                startActivityForResult(intent, 203);
                            }
                        });

                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mDialog.isShowing()) {
                                    mDialog.dismiss();
                                }

                            }
                        });
                        break;
                }
            }
        });

        car_shop_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Resets every cart bean, empties the list and closes the sheet.
                clearShopCart(true);
                updateTotalInfo();
                if (bottomSheetLayout.isSheetShowing()) {
                    bottomSheetLayout.dismissSheet();
                }
                shopBottomRecyAdapter.notifyDataSetChanged();
            }
        });

        return view;
    }


    /*
    获取有效期单位 顺序
     */
    final int getIndex(TextView tv) {
        // Maps the unit label to 1 to 4 (year, month, day, permanent). Any other text falls back
        // to 1.
        int index = 1;
        if (tv.getText().toString().equals("年")) {
            index = 1;
        } else if (tv.getText().toString().equals("月")) {
            index = 2;
        } else if (tv.getText().toString().equals("天")) {
            index = 3;
        } else if (tv.getText().toString().equals("永久")) {
            index = 4;
        }
        return index;
    }


    private void resetData(boolean isRefresh) {
        // Drops paging, class and keyword state and puts the left list and subclass header back on
        // "all goods". With isRefresh true, both lists are also reloaded from page 1.
        pageIndex = 1;
        currentGoodsClass = null ;
        searchKeyword = null;
        leftAdapter.setCheckedPosition(0);
        leftAdapter.notifyDataSetChanged();
        childTypeList.clear();
        tvChildClassName.setText("全部商品");
        childTypePopAdapter.notifyDataSetChanged();

        if (isRefresh) {
            getLeftGoodsClass();
            getRightGoodsList(true, "", null, "0", 1);
        }
    }


    public void initPopupWindow() {

        // The popup is half the screen width and created only once; the adapter and listeners are
        // set up again on each call.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        int mPopTextSize = width / 2;

        if (childTypePop == null) {
            View popView = getLayoutInflater().inflate(R.layout.productlist_popup, null);
            childTypePop = new PopupWindow(popView, mPopTextSize, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        RecyclerView pop_recy = (RecyclerView) childTypePop.getContentView().findViewById(R.id.recy);
        pop_recy.setLayoutManager(new LinearLayoutManager(SuccessionActivity.this, LinearLayoutManager.VERTICAL, false));

        childTypePopAdapter = new PopupWindowAdapter(R.layout.popup_item, childTypeList);
        pop_recy.setAdapter(childTypePopAdapter);

        childTypePopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                childTypePop.dismiss();
            }
        });


        // Being focusable and touchable outside, with a background drawable set, lets a touch
        // outside close the popup; the dismiss listener hides the dim overlay.
        childTypePop.setFocusable(true);
        childTypePop.setOutsideTouchable(true);
        childTypePop.setBackgroundDrawable(new BitmapDrawable());

        childTypePop.setAnimationStyle(R.style.popupwindow_animation_style);

        childTypePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                blackView.setVisibility(View.GONE);
            }
        });

    }

    public void showPopupWindow(View view, List<GoodsClassBean> list)
    {
        childTypePop.showAsDropDown(view,0,0);
    }

    public void startAnim(View view) {
        // A floating icon is launched from the tapped plus button's window position toward the
        // cart badge.
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundResource(R.drawable.icon_goods_add_item);
        view.getLocationInWindow(new int[2]);

        int[] startLocation = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
        // 获取控件的起始坐标
        view.getLocationInWindow(startLocation);
        setAnim(imageView, startLocation);
    }

    public void setAnim(final View v, int[] start_location) {
        // Each call builds a new full-screen overlay on the decor view, so several taps in a row
        // animate independently.
        anim_mask_layout = null;
        anim_mask_layout = createAnimLayout();
        anim_mask_layout.addView(v);// 把动画小球添加到动画层
        final ViewGroup animLayer = anim_mask_layout;
        final View view = addViewToAnimLayout(anim_mask_layout, v,start_location);

        int[] end_location = new int[2];

        red_car.getLocationInWindow(end_location);

        // X ends 65dp from the left window edge whatever the start. For example, a start x of
        // 900px with 65dp equal to 195px gives endX = -705. Y ends at the cart badge's height.
        int endX = 0 - start_location[0] + DensityUtils.dip2px(SuccessionActivity.this, 65);// 动画位移的X坐标
        int endY = end_location[1] - start_location[1];// 动画位移的y坐标
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0,
                0);
        // Linear X and accelerating Y over the same 350 ms make the icon fall in a curve toward
        // the cart.
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0,
                endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationY.setFillAfter(true);

        AnimationSet set = new AnimationSet(false);

        set.setFillAfter(false);

        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);


        set.setDuration(350);// 动画的执行时间


        view.startAnimation(set);
        // 动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            // 动画的开始
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            // 动画的结束
            @Override
            public void onAnimationEnd(Animation animation) {
                v.setVisibility(View.GONE);
                // The overlay is removed in a posted runnable, not directly inside the animation
                // callback, so the view tree is not changed while it is being drawn.
                animLayer.post(() -> ((ViewGroup) getWindow().getDecorView()).removeView(animLayer));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private ViewGroup anim_mask_layout;// 动画层


    /**
     * 创建动画层
     */
    private ViewGroup createAnimLayout() {
        // Builds a transparent, match-parent layer added straight onto the decor view, so margins
        // inside it equal window coordinates.
        ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(this);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);


        animLayout.setLayoutParams(lp);
        int id = Integer.MAX_VALUE - 1;
        animLayout.setId(id);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);

        return animLayout;
    }

    /**
     * @Description: 将View添加到动画层
     */
    private View addViewToAnimLayout(final ViewGroup vg, final View view,
                                     int[] location) {
        // Places the view with left and top margins equal to the start location. Because the layer
        // covers the whole window, the icon appears exactly over the tapped button.
        int x = location[0];
        int y = location[1];


        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);

        return view;
    }



    @Override
    protected void onDestroy() {
        // Empties the cart list when the screen goes away, so the next visit does not see these
        // lines.
        selectshoplist.clear();
        super.onDestroy();
    }

    public void getLeftGoodsClass() {
        // Loads every category at once with an empty ParentID and builds a one-level tree on the
        // client.
        Map<String, String> params = new HashMap<>();
        params.put("ParentID", "");
        NetClient.postJsonAsyn("GeneralInterface/GetGoodsClassList", params, new NetClient.ResultCallback<BaseResult<List<GoodsClassBean>, String, String>>() {
            @Override
            public void onSuccess(int resulteCode, BaseResult<List<GoodsClassBean>, String, String> listBaseResult) {
                LogUtils.d("  成功了 ");

                leftbeans.clear();
                childTypeList.clear();

                if (listBaseResult != null && listBaseResult.getData() != null && listBaseResult.getData().size() > 0) {
                    List<GoodsClassBean> dealResultList = new ArrayList<>();
                    GoodsClassBean itemBean = new GoodsClassBean();
                    itemBean.setClassName("全部商品");
                    dealResultList.add(itemBean);
                    // A class whose parent is null or "0" becomes a top-level entry. Any other
                    // class is attached to a top-level entry already added with its parent id. For
                    // example [A(root), B(parent A), C(parent X)] gives [all, A{B}], and C is not
                    // listed.
                    for (GoodsClassBean classBean : listBaseResult.getData()) {
                        String parentID = classBean.getParentID();
                        if (parentID == null || parentID.equals("0")) {
                            dealResultList.add(classBean);
                        } else {
                            for (int i = 0; i < dealResultList.size(); i++) {
                                GoodsClassBean beanTemp = dealResultList.get(i);
                                if (beanTemp.getId() != null && beanTemp.getId().equals(parentID)) {
                                    List<GoodsClassBean> tempList = beanTemp.childGoodsClass;
                                    if (tempList == null) {
                                        tempList = new ArrayList<>();
                                        beanTemp.childGoodsClass = tempList;
                                    }
                                    tempList.add(classBean);
                                    break;
                                }
                            }
                        }
                    }

                    leftbeans.addAll(dealResultList);

                    // The combo entry is placed right after "all goods", with an empty id so the
                    // request omits ClassID, and isCombo 1 so the server returns combos.
                    if (isEnableCountCombo) {
                        GoodsClassBean goodsClassBeanCountCombo = new GoodsClassBean();
                        goodsClassBeanCountCombo.setClassName("充次套餐");
                        goodsClassBeanCountCombo.setId("");
                        goodsClassBeanCountCombo.setIsCombo(1);
                        leftbeans.add(1, goodsClassBeanCountCombo);
                    }
                }

                // An empty or failed response leaves the left list empty, but the checked position
                // is still reset to 0.
                leftAdapter.setCheckedPosition(0);
                leftAdapter.notifyDataSetChanged();

                if (childTypePopAdapter != null)
                    childTypePopAdapter.notifyDataSetChanged();


            }


            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    public void getRightGoodsList(boolean isloading, String classId, String keyword,
                                  String isCombo, int pageIndex) {
        // Pages hold 20 rows. Key is sent whenever keyword is non-null, even when empty, while
        // ClassID is left out for null or empty ids.
        Map<String, String> params = new HashMap<>();
        params.put("Page", pageIndex + "");
        params.put("Rows", "20");
        if (keyword != null) {
            params.put("Key", keyword);
        }
        if (!TextUtils.isEmpty(classId)) {
            params.put("ClassID", classId);
        }
        params.put("IsCombo", isCombo);

        if (isloading)
            showLoading();

        NetClient.postJsonAsyn("GeneralInterface/GetRechargeCountGoodsListPage", params, new NetClient.ResultCallback<BaseResult<GoodProductBean, String, String>>() {
            @Override
            public void onSuccess(int resulteCode, BaseResult<GoodProductBean, String, String> listBaseResult) {
                if (isloading)
                    hideLoading();

                // Page 1 replaces the list, so a refresh or a new class never mixes with older
                // rows.
                if (pageIndex == 1) {
                    rightbeans.clear();
                }

                if (listBaseResult != null && listBaseResult.getData() != null && listBaseResult.getData().getList() != null && listBaseResult.getData().getList().size() > 0) {
                    List<ShowGoodsBean> showGoodsBeans = listBaseResult.getData().getList();

                    GeneralUtils.dealIdAndDefaultPrice(showGoodsBeans);
                    // Beans are tagged from the query's combo flag: combos get goods type 100, and
                    // plain items are marked as count products.
                    for (ShowGoodsBean temp : showGoodsBeans) {
                        if (isCombo.equals("1")) {
                            temp.setIsCombo(1);
                            temp.setGoodsType(100);
                        } else {
                            temp.setIsCombo(0);
                            temp.setChargeTimeProduct(true);
                        }
                    }


                    // Each cart entry is matched against the first same product in this page. The
                    // cart's price, staff, quantities and flavour settings are copied onto the
                    // fresh bean, and the bean replaces the cart entry.
                    if (selectshoplist != null) {
                        int selectSize = selectshoplist.size();

                        if (selectSize > 0) {
                            for (int i = 0; i < selectSize; i++) {
                                ShowGoodsBean selectTemp = selectshoplist.get(i);
                                for (ShowGoodsBean showTemp : showGoodsBeans) {
                                    // 判断是否同一商品
                                    if (GeneralUtils.isSameGoods(selectTemp, showTemp)) {
                                        showTemp.setPayPrice(selectTemp.getPayPrice());
                                        showTemp.setIsModify(selectTemp.getIsModify());
                                        showTemp.setSelectedStaff(selectTemp.getSelectedStaff());
                                        showTemp.setTotalPrice(selectTemp.getTotalPrice());
                                        showTemp.setCurrentQuantity(selectTemp.getCurrentQuantity());
                                        showTemp.setSelectAmount(selectTemp.getSelectAmount());
                                        showTemp.setGoodsFlavorList(selectTemp.getGoodsFlavorList());
                                        showTemp.setIsEnableGoodsFlavor(selectTemp.getIsEnableGoodsFlavor());

                                        selectshoplist.set(i, showTemp);
                                        break;
                                    }
                                }

                            }
                        }
                    }


                    rightbeans.addAll(showGoodsBeans);
                    // The page counter only advances on a page with data, so an empty load-more
                    // asks for the same page again next time.
                    SuccessionActivity.this.pageIndex = pageIndex;
                } else {
                    // An empty page, including an empty later page, sets the empty view, but the
                    // rows already loaded stay in rightbeans.
                    SuccessionActivity.this.rightAdapter.setEmptyView(R.layout.no_data_empty, SuccessionActivity.this.right_recy);
                }
                rightAdapter.notifyDataSetChanged();

                finishRefresh();
            }


            @Override
            public void onFailure(int errorCode, String msg) {
                if (isloading)
                    hideLoading();
                finishRefresh();
                ToastUtil.show(msg);

            }
        });
    }


    /**
     * Whichever indicator is active, header or footer, is closed after a load, whether it worked
     * or failed.
     */
    private void finishRefresh() {

        if (refreshLayout.getState().isHeader){
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        // Requests 202 and 203 are handled whenever data is present, whatever the result code; the
        // rest only on RESULT_OK.
        switch (requestCode) {
            case 202:  // 选择活动请求
                if (data != null) {
                    activityName.setText("");
                    selectedActList.clear();
                    // The chosen activities replace the old ones. Their names are joined with
                    // commas, for example ["A","B"] gives "A,B", and then totals are run through
                    // the activity calculation again.
                    List<ActivityBean> tempList = (List<ActivityBean>) data.getSerializableExtra("ActivityList");
                    if (tempList != null) {
                        selectedActList.addAll(tempList);
                    }
                    // 修改activity text
                    boolean isFirst = true ;
                    String actNames = "";
                    for (ActivityBean bean : selectedActList) {
                        if (isFirst) {
                            isFirst = false ;
                        } else {
                            actNames += ",";
                        }
                        actNames += bean.getActName();
                    }
                    activityName.setText(actNames);

                    valueChanged(true);
                }
                break;

            case 203:  // 选择提成人员返回
                if (data != null && currentShowGoodBean != null) {
                        // Finds the product's entry in totalStaffList, the last match if there are
                        // several. It updates that entry or adds a new one, then refreshes the
                        // staff label in the open edit dialog.
                        int index = -1;
                        ArrayList<StaffAndClassBean> staffList = (ArrayList<StaffAndClassBean>) data.getSerializableExtra("StaffList");
                        if (totalStaffList.size() > 0) {
                            for (int i = 0; i < totalStaffList.size(); i++) {
                                if (totalStaffList.get(i).getProductId().equals(currentShowGoodBean.getId())) {
                                    index = i;
                                }
                            }
                        }
                        if (index == -1) {
                            ProductStaffBean productStaffBean = new ProductStaffBean();
                            productStaffBean.setProductId(currentShowGoodBean.getId());
                            productStaffBean.setProductStaffList(staffList);
                            totalStaffList.add(productStaffBean);
                        } else {
                            totalStaffList.get(index).setProductStaffList(staffList);
                        }

                        updateStaffInfo(null, staffList);
                }
                break;

            default:
                if (resultCode == RESULT_OK) {
                    switch (requestCode) {
                        case 201: // 查找会员返回
                            // A member picked from search is applied with isPeopleChange false, so
                            // the cart stays and is repriced for that member.
                            MemCardBean memberBean = (MemCardBean)data.getSerializableExtra("data");
                            setMemberInfo(memberBean, false);

                            break;

                        case 205: // 扫描
                            if (data != null) {
                                String scanGoodsID = data.getStringExtra("scan_result");
                                LogUtils.v("  扫描结果 : " + scanGoodsID);
                                // Scanned codes are looked up as member cards, not goods.
                                exactSearch(scanGoodsID);
                            }
                            break;

                        case 204:  // 结账

                            // After payment, clearData resets member, cart and totals, and
                            // resetData(true) reloads both lists from scratch.
                            clearData();
                            resetData(true) ;
                            break;

                        default:
                            break;
                    }
                }
                break;
        }
    }


    /**
     * 条码精确查询
     */
    private void exactSearch(final String str) {
        // Empty input is ignored. Otherwise a failed lookup shows the server message or a default
        // toast and then clears the current member.
        if (!TextUtils.isEmpty(str)) {
            // 查询会员
            searchMember(false, false, str, false, new SearchMemberCallBack() {
                @Override
                public void setSearchMember(MemCardBean bean, MemDetailsBean memDetailsBean, String msg) {
                    if (bean == null) {
                        ToastUtil.show(msg !=null?msg:"未找到会员信息") ;
                    }
                    setMemberInfo(bean, false);

                }
            });

        }
    }



    @OnClick({R.id.bill_please, R.id.activity_name, R.id.edit})
    public void onViewClicked(View view) {
        MemCardBean memberInfo ;
        switch (view.getId()) {
            // Checkout needs a member and at least one cart line. It sends the totals, the
            // activity amounts and the chosen activities to payment as consume type 3, with
            // request 204.
            case R.id.bill_please: //结账
                if (this.memberInfo == null){
                    ToastUtil.show("请先选择会员");
                } else {
                    if (selectshoplist.size() == 0) {
                        ToastUtil.show("请选择计次商品");
                    } else {
                        Intent in = new Intent(SuccessionActivity.this, PaymentActivity.class);
                        in.putExtra("ConsumeType", 3);
                        in.putExtra("MemberInfo", this.memberInfo);
                        in.putExtra("TotalMoney", consumeTotalPrice);
                        in.putExtra("DiscountMoney", discountPrice);
                        in.putExtra("GetPoint", getPoint);
                        in.putExtra("ActivityAmount", activityAmount);
                        in.putExtra("ActivityList", selectedActList);
                        startActivityForResult(in, 204);
                    }
                }
                break;

            // Activity selection needs a member whose discount mode is not locked. setMemberInfo
            // resets that flag to 0 for every member it accepts. The current discounted amount is
            // sent as ConsumeAmount.
            case R.id.activity_name:  // 选择活动
                memberInfo = this.memberInfo;
                if (memberInfo == null) {
                    ToastUtil.show("请先选择会员");
                } else {
                    // 会员卡优惠方式未锁定时才可选择活动
                    if (memberInfo.getIsNoUseMemberDiscount() == 0) {
                        String memberID = "";
                        if (this.memberInfo != null) {
                            memberID = this.memberInfo.getId();
                        }
                        Intent in = new Intent(SuccessionActivity.this, ActActivity.class);
                        in.putExtra("memberId", memberID);
                        in.putExtra("ConsumeAmount", discountPrice);
                        if (selectedActList.size() > 0)
                            in.putExtra("ActivityList", selectedActList);
                        startActivityForResult(in, 202);
                    }
                }
                break;
        }
    }

    /**
     * An expired or locked member is turned away with a toast. The previous member, cart and
     * activities stay untouched.
     */
    private void setMemberInfo(final MemCardBean memberInfo, boolean isPeopleChange) {
        // 将会员信息设置好
        if (memberInfo != null) {
            if (CommonUtils.checkExpired(String.valueOf(memberInfo.getPassDate()))) {
                ToastUtil.show("会员已过期!");
                return;
            }
            if (memberInfo.getState() == 1) {
                ToastUtil.show("会员已锁定!");
                return;
            }
        }

        this.memberInfo = memberInfo;

        if (memberInfo == null) {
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
            // Every accepted member starts with member discount allowed, which keeps activity
            // selection open.
            memberInfo.setIsNoUseMemberDiscount(0);
            editRounlay.setVisibility(View.GONE);
            swipeItem.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(memberInfo.getAvatar())) {
                ctivMemHeader.setImageResource(R.drawable.header_default);
                // Without an avatar, the name initials area shows the last two characters of names
                // of three or more characters; shorter names are shown whole.
                String cardName = memberInfo.getCardName();
                if (cardName.length() >= 3) {
                    cardName = cardName.substring(cardName.length() - 2, cardName.length());
                }
                tvMemNameShort.setText(cardName);
            } else {
                String avatarUrl = NakeApplication.ImageAddr + memberInfo.getAvatar();
                Glide.with(SuccessionActivity.this).load(avatarUrl).into(ctivMemHeader);
                tvMemNameShort.setText("");
            }

            tvMemName.setText(memberInfo.getCardName());
            tvCardNumber.setText(memberInfo.getCardID());
            tvMemPhone.setText(memberInfo.getMobile());
            tvPoint.setText("积分 " + CommonUtils.showDouble(memberInfo.getPoint(), false));
            tvMoney.setText("余额 " + "¥ " + CommonUtils.showDouble(memberInfo.getMoney(), true));
            tvTimes.setText("次数 " + String.valueOf(memberInfo.getRemainingCount()));
        }

        // Changing member drops chosen activities. The cart is then either emptied (isPeopleChange
        // true) or repriced, and the totals are rebuilt.
        selectedActList.clear();
        activityName.setText("");
        activityList = null;

        clearShopCart(isPeopleChange);  // 为true时清空购物车，为false时仅刷新价格
        updateTotalInfo();
        getActivityList();
    }

    /**
     * 清空购物车，或按当前会员重新计算价格
     */
    private void clearShopCart(boolean isPeopleChange) {
        // With isPeopleChange true, each bean is reset to zero price, count and validity with
        // limited count, and the list is emptied; the product list shares these beans, so its
        // counters reset too. Otherwise only lines without a manual price are repriced through
        // CalcProductPrice, and their total becomes count × pay price rounded half-up to 2 places,
        // for example 2 × 9.9 = 19.80.
        for (ShowGoodsBean productBean : selectshoplist) {
            if (isPeopleChange) {
                productBean.setPayPrice(0);
                productBean.setIsModify(0);
                productBean.setSelectedStaff(null);
                productBean.setPassDate(0);
                productBean.setCurrentQuantity(0);
                productBean.setSelectAmount(0);
                productBean.setTotalPrice(0);
                productBean.setIsLimit(1);
            } else {
                if (productBean.getIsModify() == 0) { // 未修改刷新
                    productBean.setPayPrice(0);
                    productBean.setTotalPrice(0);
                }
                CalcProductPrice.calcProductPrice(productBean, memberInfo, null);
                if (productBean.getIsModify() == 0) {   // 未修改刷新
                    double totalAmount = productBean.getCurrentQuantity() * productBean.getPayPrice();
                    BigDecimal a1 = BigDecimal.valueOf(totalAmount);
                    a1 = a1.setScale(2, BigDecimal.ROUND_HALF_UP);
                    totalAmount = a1.doubleValue();
                    productBean.setTotalPrice(totalAmount);
                }
            }
        }

        if (isPeopleChange) { // 为true时清空购物车
            selectshoplist.clear();
        }
        if (rightAdapter != null)
            rightAdapter.notifyDataSetChanged();
    }

    final void updateStaffInfo(RoundRelativeLayout relativeLayout, List<StaffAndClassBean> staffList) {
        // A null layout means the call came from result 203. The label is then looked up in the
        // edit dialog opened last, which starts the staff picker.
        if (relativeLayout == null) { // 从当前弹窗中查找提成人员视图
            Window window = mDialog.getWindow();
            relativeLayout = (RoundRelativeLayout) window.findViewById(R.id.commissionemployee_view);

        }
        if (relativeLayout != null) {
            TextView staff_info = (TextView) relativeLayout.findViewById(R.id.tv_staffinfo);
            if (staff_info != null) {
                int count = 0;
                String newName = "";
                // Staff names are joined with commas into the label, for example "A,B,C".
                for (StaffAndClassBean staffTemp : staffList) {
                    if (count == 0) {
                        count = 1;
                    } else {
                        newName += ",";
                    }
                    newName += staffTemp.getStaffName();
                }
                staff_info.setText(newName);
            }
        }
    }
    private void clearData() {
        // With the reserved-member setting, the member's card id is kept, the screen cleared, and
        // the card looked up again so fresh data is shown after payment. Either way the cart is
        // emptied and all totals and labels go back to zero.
        if (memberInfo != null && sysArgumentsBean != null && sysArgumentsBean.getIsReservedMember() == 1) {
            String cardID = memberInfo.getCardID();
            setMemberInfo(null, true);
            exactSearch(cardID);
        } else {
            setMemberInfo(null, true);
        }
        car_money.setText("0");
        tvGetPoint.setText("0");
        consumeTotalPrice = 0;
        discountPrice = 0;
        totalPoint = 0;
        getMoney = 0;
        getPoint = 0;
        activityAmount = 0;
    }
    private void valueChanged(boolean isActAction) {
        // Point percent is 0 without a member. The callback overwrites discountPrice with the
        // post-activity amount and fills in the total, points, rebate and activity discount used
        // at checkout.
        double pointPercent = 0 ;
        if (memberInfo != null)
            pointPercent = memberInfo.getPointPercent();

        CalcProductPrice.calcActivity(selectedActList, selectshoplist, discountPrice, totalPoint, 0, memberInfo != null, pointPercent, false, sysArgumentsBean,
                new CalcProductPrice.OnCallBack() {
                    @Override
                    public void setCalcedPrice(boolean isGiveGift, double actAmount, double getMoneyV, double consumeTotalPriceV, double discountPriceV, double getPointV, String discountStr, String pointStr, double totalGift) {
                        discountPrice = discountPriceV;
                        car_money.setText(discountStr);
                        tvGetPoint.setText(pointStr);
                        getMoney = getMoneyV;
                        getPoint = getPointV;
                        activityAmount = actAmount;
                    }
                });

    }

    public void getActivityList() {
    }



    public boolean updateSelectedGoods(ShowGoodsBean beanTemp, boolean isRemoveAll, boolean isUpdateAll) {
        // Returns GeneralUtils' result and refreshes the totals every time, whether or not the
        // product was found in the cart.
        boolean isFind = GeneralUtils.updateSelectedGoods(beanTemp, selectshoplist, memberInfo, isRemoveAll, null, isUpdateAll);
        updateTotalInfo();
        return isFind;
    }
    public void updateTotalInfo() {

        if (shopBottomRecyAdapter != null)
            shopBottomRecyAdapter.notifyDataSetChanged();
        // The totals are summed again from zero, so calling this twice does not double them.
        consumeTotalPrice = 0;  // 刷新之前，需将总价和折扣变为0
        discountPrice = 0;
        totalPoint = 0;
        int count = 0;
        // An empty cart closes the sheet if it is showing.
        if (selectshoplist.size() < 1) {
            if (bottomSheetLayout.isSheetShowing()) {
                bottomSheetLayout.dismissSheet();
            }
        } else {
            for (ShowGoodsBean productBean : selectshoplist) {
                count = (int) (count + productBean.getCurrentQuantity());
                // The consume total uses the stored subtotal for manually priced lines and count ×
                // list price for the rest, while the discount total always adds subtotals.
                if (productBean.getIsModify() == 1) {
                    consumeTotalPrice += productBean.getTotalPrice();
                } else {
                    consumeTotalPrice += productBean.getCurrentQuantity() * productBean.getPrice();
                }
                discountPrice += productBean.getTotalPrice(); // 优惠金额累加
                // Points only count with a member and for point-eligible lines. Type 0 earns point
                // percent × subtotal, for example 0.1 × 200 = 20. Any other type earns the type
                // value × count, for example 2 × 3 = 6.
                if (memberInfo != null && productBean.getIsPoint() == 1) {
                    if (productBean.getPointType() == 0) {
                        totalPoint += memberInfo.getPointPercent() * productBean.getTotalPrice();
                    } else {
                        totalPoint += productBean.getPointType() * productBean.getCurrentQuantity();
                    }
                }
            }

        }
        // The badge shows the summed item count and hides at zero; the sheet header shows the same
        // count.
        if(count == 0 ){
            red_car.setVisibility(View.GONE);
        }
        else{
            red_car.setVisibility(View.VISIBLE);
        }
        red_car.setText(String.valueOf(count));
        bottomsize.setText("(共" +count + "件商品)");
        valueChanged(false);
    }


}
