/*
 * Runs the goods checkout screen, where three tab fragments (product list, counting goods,
 * scan-to-add) add goods to one shared cart list and this activity keeps the totals, promotions
 * and member state in step with it. A member can come from search, a scan, a plate number or an
 * intent extra. Each route goes through setMemberInfo, which resets promotions, reprices or clears
 * the cart, reloads activities and may pull that member's held order. Every cart change ends in
 * updateTotalInfo, which sums the lines and then calls valueChanged; valueChanged runs
 * CalcProductPrice.calcActivity to set the discount, gift money and points. Checkout starts
 * PaymentActivity, and a held order is sent with RestingConsume. To resume a held order,
 * tempRestingOrderDetailBean must be set before this activity is created.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.CalcProductPrice;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.callback.GetGoodClassCallback;
import com.lanrobex.app.common.util.EditInputFilter;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.LocalPrintParams;
import com.lanrobex.app.data.bean.MemDetailsBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.device.PrinterFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.request.ConsumeOrderBean;
import com.lanrobex.app.net.http.request.ProductConsumeDetail;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.GoodDetailBean;
import com.lanrobex.app.net.http.response.GoodsClassBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.PrintBean;
import com.lanrobex.app.net.http.response.RestingOrderDetailBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.net.http.response.StaffAndClassBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.adapter.ShopBottomRecyAdapter;
import com.lanrobex.app.ui.fragment.CountingGoodsFragment;
import com.lanrobex.app.ui.fragment.ProductListFragment;
import com.lanrobex.app.ui.fragment.ScanCodeAddedFragment;
import com.lanrobex.app.ui.widget.MDialog;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.lanrobex.app.ui.widget.TasteSetDialog;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.suke.widget.SwitchButton;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * @描述 商品收银界面
 *
 */

public class CommodityCashRegisterActivity extends BaseActivity implements TasteSetDialog.TasteSelectCallBack{
    // 外部传入的挂单记录
    public static RestingOrderDetailBean tempRestingOrderDetailBean;
    /**
     * Opens member search for request 201, but only when sysArguments allows manual card entry;
     * otherwise the click does nothing.
     */
    @BindView(R.id.edit)
    TextView edit;
    /**
     * Removes the current member by calling setMemberInfo with a null member.
     */
    @BindView(R.id.del)
    TextView del;
    @BindView(R.id.edit_lay)
    LinearLayout editLay;
    /**
     * Shown only while the counting-goods tab (index 1) is selected, in place of the activity
     * label and its icon.
     */
    @BindView(R.id.tv_countinggoods)
    TextView tvCountinggoods;
    @BindView(R.id.tablayout)
    SlidingTabLayout slidingTabLayout;
    /**
     * Pages are the fragments in fragmentList, in the order named in tabstr; currentIndex follows
     * the selected page.
     */
    @BindView(R.id.viewpaegr)
    ViewPager mViewPager;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.tv_mem_phone)
    TextView tvMemPhone;
    @BindView(R.id.ctiv_mem_header)
    AvatarImageView ctivMemHeader;
    @BindView(R.id.tv_mem_name)
    TextView tvMemName;
    @BindView(R.id.car_money)
    TextView carMoney;
    @BindView(R.id.tv_get_point)
    TextView tvGetPoint;
    @BindView(R.id.swipe_item)
    SwipeLinearLayout swipeItem;
    @BindView(R.id.edit_rounlay)
    RoundLinearLayout editRounlay;
    @BindView(R.id.ray)
    RelativeLayout ray;
    /**
     * Cart badge handed to two of the fragments; updateTotalInfo hides it when the summed quantity
     * is zero and otherwise shows that quantity.
     */
    @BindView(R.id.shop_redcar)
    RoundTextView shopRedcar;
    @BindView(R.id.ray_bottm)
    RelativeLayout rayBottm;
    /**
     * Starts the hold-order dialog, which collects a hand code and a remark before RestingConsume
     * is called.
     */
    @BindView(R.id.pending_order)
    RoundTextView pending_order;
    @BindView(R.id.billplease_btn)
    RoundTextView billplease_btn;
    /**
     * Hosts the cart sheet built by createBottomSheetView; updateTotalInfo closes it when the cart
     * becomes empty.
     */
    @BindView(R.id.bottomSheetLayout)
    BottomSheetLayout bottomSheetLayout;
    @BindView(R.id.tv_mem_name_short)
    TextView tvMemNameShort;
    @BindView(R.id.activity_name)
    TextView activityName;
    @BindView(R.id.use_imge)
    ImageView useImge;
    @BindView(R.id.slide_itemView)
    RelativeLayout slideItemView;
    /**
     * Bound by an id from the com.hb.dialog R class; setMemberInfo writes the card-number label
     * ("卡号" or "子卡号") into it.
     */
    @BindView(com.hb.dialog.R.id.text)
    RoundTextView text;
    @BindView(R.id.dw)
    TextView dw;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Tab titles in the same order as fragmentList; code elsewhere relies on index 1 being
     * counting goods and index 2 being scan-to-add.
     */
    private String tabstr[] = {"商品列表", "计次商品", "扫码添加"};
    /**
     * Filled in iniview in tab order and passed to the tab layout together with tabstr.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private ProductListFragment productListFragment = null;
    private CountingGoodsFragment countingGoodsFragment = null;
    private ScanCodeAddedFragment scanCodeAddedFragment = null;
    // Gson
    private Gson mgson = new Gson();
    // 会员信息
    private MemCardBean memberInfo = null;
    // 最近一次会员信息
    private MemCardBean saveMemberInfo = null;
    // 对话框
    private MDialog inputDialog = null;
    // 打印相关
    private SwitchButton STicketPrinting;

    // 所有优惠活动
    private List<ActivityBean> activityList = null;
    // 选取的活动集合
    private ArrayList<ActivityBean> selectedActList = new ArrayList<ActivityBean>();
    // 防止单价和小计互相触发
    private boolean unitPriceListenOff;
    /**
     * Paired with unitPriceListenOff: each price watcher raises the other's flag before it writes
     * the other field, so writing the subtotal from the unit price does not write the unit price
     * back again.
     */
    private boolean totalPriceListenOff;
    /**
     * Sum of quantity times list price, rounded to 2 decimals in updateTotalInfo; sent as
     * TotalMoney for both payment and holding.
     */
    private double totalPrice = 0;// 商品总金额
    /**
     * First the sum of line totals; valueChanged then overwrites it with the discounted amount
     * that calcActivity returns.
     */
    private double discountPrice = 0;// 优惠总金额
    /**
     * Points earned by the cart, counted only while a member is set; this value is passed into
     * calcActivity.
     */
    private double totalPoint = 0;// 总获的积分
    // 优惠活动对话框相关
    private double getMoney = 0;// 赠送金额
    /**
     * Gift points from the last calcActivity run, passed to payment as GetPoint; clearData resets
     * it.
     */
    private double getPoint = 0;// 赠送积分
    /**
     * Activity deduction from the last calcActivity run, passed to payment as ActivityAmount.
     */
    private double activityAmount = 0;// 优惠抵扣金额

    // 当前选择的 tab
    private int currentIndex = -1;

    /**
     * Cart-sheet header that shows the item count; updateTotalInfo writes to it, so the sheet must
     * be created before totals are first updated.
     */
    private TextView bottomsize;
    /**
     * Created once in iniview and reused; showBottomSheet only rebuilds it if it is null.
     */
    private View mBottomSheet;
    /**
     * Makes sure the fullscreen state listener is added to the sheet only once, however many times
     * the sheet opens.
     */
    private boolean sheetListenerAdded = false;
    private RecyclerView mBottomRecy;//购物车弹框
    /**
     * Its data is selectshoplist itself, so every add, remove or edit of the cart needs
     * notifyDataSetChanged to show in the sheet.
     */
    private ShopBottomRecyAdapter shopBottomRecyAdapter;

    private LinearLayout car_shop_clear;// 清空购物车

    /**
     * Item-edit dialog built fresh on each row tap; updateStaffInfo(null, …) finds the staff label
     * through this dialog's window.
     */
    private MDialog mDialog;

    //佣金员工
    public ArrayList<StaffAndClassBean> selectedStaff = null;

    // 商品分类缓存
    private List<GoodsClassBean> classCache = new ArrayList<>();
    //选中的商品
    private List<ShowGoodsBean> selectshoplist = NakeApplication.getSelectshoplist();

    /**
     * Read from NakeApplication in iniview; it is null when no login info exists, and every
     * flavor-module check tests for that first.
     */
    private LoginBean loginBean;
    /**
     * System settings taken from the login; they stay null without a login, and each use is
     * guarded, so the settings-gated features then stay off.
     */
    private SysArgumentsBean sysArguments;
    /**
     * Gives the fragments the login info this screen loaded.
     */
    public LoginBean getLoginBean(){
        return  loginBean;
    }

    // 是否新的
    public static boolean isNewWork = false;
    /**
     * Held order currently being edited; its BillCode goes into RestingConsume and gotoPay, so
     * that order is updated rather than a new one created.
     */
    private RestingOrderDetailBean restingOrderDetailBean = null;

    /**
     * Only sets the window format, binds the views and hands the rest of the setup to iniview.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent window format is set before the layout is inflated.
        getWindow().setFormat(PixelFormat.TRANSPARENT);
        setContentView(R.layout.activity_commodity);
        //绑定
        ButterKnife.bind(this);
        // All views are bound by this point, which iniview needs because it touches most of them.
        iniview();
    }

    /**
     * Wires the toolbar, tabs and listeners, builds the cart sheet and then loads the initial
     * state. That state comes from a member extra, a pending held order, or neither, in which case
     * only activities are fetched.
     */
    private void iniview() {
        // Everything that reads sysArguments or the flavor module depends on this lookup
        // succeeding.
        loginBean = NakeApplication.getInstance().getLoginInfo();
        if (loginBean != null)
            sysArguments = loginBean.getSysArguments();

        // initToolbar comes from BaseActivity and returns the toolbar's custom view, which holds
        // the title and the two right-hand slots used below.
        View view = initToolbar(toolbar);
        TextView centerTitle = view.findViewById(R.id.title);
        LinearLayout rightLayTwo = view.findViewById(R.id.right_lay_two);
        ImageView rightImageTwo = view.findViewById(R.id.right_img_two);
        LinearLayout rightLayOne = view.findViewById(R.id.right_lay_one);
        rightLayOne.setVisibility(View.GONE);
        rightLayTwo.setVisibility(View.VISIBLE);
        rightImageTwo.setImageResource(R.drawable.sao);
        centerTitle.setText("商品收银");

        // 扫码点击事件
        rightImageTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scanning from the toolbar is refused while the scan-to-add tab is showing, so
                // its own code entry is not competing with the camera scan.
                if (currentIndex == 2) {
                    ToastUtil.show("扫码商品时不能打开");
                    return;
                }

                // Scan result comes back under request 205 and is treated as a member lookup key
                // in exactSearch.
                CommodityCashRegisterActivity.this.enterScanAct(CommodityCashRegisterActivity.this, 205, false);
            }
        });

        // 提前初始化拍照权限
        getCameraPermission();

        // 初始化三个 fragment
        productListFragment = new ProductListFragment();
        //处理 逻辑过来的回调拿数据
        productListFragment.setCallBack(new GetGoodClassCallback() {
            // The product list fragment reports its goods categories here; classCache is what
            // CalcProductPrice uses when it reprices cart lines.
            @Override
            public void refreshData(List<GoodsClassBean> goodsClassBeans) {
                LogUtils.v(" 回调回来了 ");
                // Cleared and refilled rather than reassigned, so any holder of the same list
                // reference sees the new categories.
                classCache.clear();
                classCache.addAll(goodsClassBeans);
            }
        });
        countingGoodsFragment = new CountingGoodsFragment();
        scanCodeAddedFragment = new ScanCodeAddedFragment();
        fragmentList.add(productListFragment);
        fragmentList.add(countingGoodsFragment);
        fragmentList.add(scanCodeAddedFragment);

        // Titles and fragments must have the same length and order; currentIndex and the page
        // listener depend on that order.
        slidingTabLayout.setViewPager(mViewPager, tabstr, this, (ArrayList) fragmentList);
        // 两个侧边各保留一个 fragment
        mViewPager.setOffscreenPageLimit(1);
        // 编辑点击事件
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without system settings, or with manual card entry forbidden, tapping edit has
                // no effect.
                if (sysArguments != null) {
                    if (sysArguments.getIsForbidInputCardID() == 0) {// 允许手动输入卡号
                        Intent intent = new Intent(CommodityCashRegisterActivity.this, MemberSearchActivity.class);
                        // Search result returns under request 201 as a MemCardBean in the "data"
                        // extra.
                        intent.putExtra("SearchType", 0);
                        intent.putExtra("IsSearchDaughterCard", 1);
                        startActivityForResult(intent, 201);
                    }
                }
            }
        });

        // 给 viewpaegr 添加切换事件
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.i("Pager", " 当前位置 =   " + position);
                // Entering the scan tab empties its code field so an old code is not reused; the
                // field can still be null if the fragment view is not created yet.
                if (position == 2) {
                    if (scanCodeAddedFragment.etGoodscode != null) {
                        scanCodeAddedFragment.etGoodscode.setText("");
                    }
                }
                // Counting goods have no promotion entry, so their tab hides the activity label
                // and icon and shows the counting-goods text instead.
                if (position == 1) {
                    tvCountinggoods.setVisibility(View.VISIBLE);
                    activityName.setVisibility(View.INVISIBLE);
                    useImge.setVisibility(View.INVISIBLE);
                } else {
                    tvCountinggoods.setVisibility(View.INVISIBLE);
                    activityName.setVisibility(View.VISIBLE);
                    useImge.setVisibility(View.VISIBLE);
                }
                // Updated after the views are switched; the toolbar scan button reads it to block
                // scanning on tab 2.
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 删除会员
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing fromSearch=true keeps the cart, unless a held order with a member is
                // loaded, in which case setMemberInfo forces a clear.
                setMemberInfo(null, true, true, false);
            }
        });
        // The fragments update this badge directly, besides updateTotalInfo.
        productListFragment.setShopRedcar(shopRedcar);
        countingGoodsFragment.setCountingGoodsTextView(tvCountinggoods);
        // 创建 BottomSheetLayout 对象
        if (mBottomSheet == null)
            mBottomSheet = createBottomSheetView(this);
        countingGoodsFragment.setShopRedcar(shopRedcar);
        ray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomSheet();
            }
        });

        // A member can be passed in by the caller under "data"; the cart is cleared for it because
        // fromSearch is false.
        MemCardBean extraMemberInfo = (MemCardBean) this.getIntent().getSerializableExtra("data");
        if(extraMemberInfo != null){
            setMemberInfo(extraMemberInfo, true, false ,false);
        }
        // The static field is consumed and set back to null right away, so a later launch does not
        // resume the same held order again.
        if(tempRestingOrderDetailBean != null){
            restingOrderDetailBean = tempRestingOrderDetailBean;
            tempRestingOrderDetailBean = null;
            // fromRestingOrder=true keeps the restored lines, keeps counting goods in
            // clearShopCart and skips the held-order lookup for this member.
            setMemberInfo(restingOrderDetailBean.getMemberInfo(), false, false ,true);
            // Registers this activity with the application object; onDestroy calls the same method
            // with null to undo it.
            NakeApplication.getInstance().setQuitActivity(CommodityCashRegisterActivity.this, false, false);

            // update all fragment
            countingGoodsFragment.updateSelectedGoodsCount();
            // Each fragment recounts its list from the restored cart.
            productListFragment.updateSelectedGoodsCount();
            scanCodeAddedFragment.updateSelectedGoodsCount();
        }else{
            // Only in the path with no held order; setMemberInfo fetches activities itself, so the
            // held-order path has already asked for them.
            getActivityList();
        }
    }


    /**
     * 获取摄像头权限
     */
    private void getCameraPermission() {
        // Asked at setup so the scanner can open without a prompt later; a refusal only shows a
        // toast.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            ToastUtil.show("权限授权失败");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cart list is shared through NakeApplication, so it is emptied here; otherwise the
        // next checkout screen would start with these goods.
        selectshoplist.clear();
        productListFragment = null;
        countingGoodsFragment = null;
        scanCodeAddedFragment = null;
        classCache.clear();
        classCache = null;
        restingOrderDetailBean = null;
        LogUtils.e(" 退出了  ,要检查 内存的释放 ，多个fragment 的释放 ");
        LogUtils.e("onDestroy is invoke!!!");
        // Undoes the registration made when a held order was resumed.
        NakeApplication.getInstance().setQuitActivity(null, true, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes used in this activity: 201 member search, 202 activity choice, 203
        // commission staff, 204 payment, 205 scan, 1000 plate number.
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v(" requestCode:  " + requestCode + "   resultCode: " + resultCode);

        switch (requestCode) {
            case 201:
                // 查看会员信息
                if (resultCode == RESULT_OK) {
                    // Reads the extra directly, so a RESULT_OK with null data would fail here.
                    MemCardBean memItem = (MemCardBean) data.getSerializableExtra("data");
                    // fromSearch=true, so the cart is kept and repriced for the new member.
                    setMemberInfo(memItem, true, true, false);
                }
                break;
            case 202:
                //活动列表dialog
                if (data != null) {
                    // Builds a comma-joined label, for example selections "A" and "B" give "A,B";
                    // an empty selection shows the prompt text instead.
                    String str = "";
                    selectedActList.clear();
                    List<ActivityBean> tempList = (List<ActivityBean>) data.getSerializableExtra("ActivityList");
                    if (tempList != null && tempList.size() > 0) {
                        selectedActList.addAll(tempList);
                    }
                    // isFirst puts a comma before every name except the first.
                    if (selectedActList.size() > 0) {// 选了活动
                        boolean isFirst = false;
                        for (ActivityBean item : selectedActList) {
                            if (isFirst == false) {
                                isFirst = true;
                            } else {
                                str += ",";
                            }
                            str += item.getActName();
                        }
                    } else {
                        str = "请选择优惠活动";
                    }
                    activityName.setText(str);
                    // fromDialog=true skips auto-matching, so the chosen list is used as is when
                    // discount and points are recalculated.
                    valueChanged(true);
                }
                break;
            case 203:
                //佣金员工
                if (data != null) {
                    // Result of the staff picker; it replaces the working staff list that the item
                    // dialog's OK button writes onto the goods.
                    selectedStaff = (ArrayList<StaffAndClassBean>) data.getSerializableExtra("StaffList");
                    // A null layout makes updateStaffInfo look in mDialog, the item-edit dialog
                    // that opened the picker.
                    updateStaffInfo(null, selectedStaff);
                }
                break;
            case 204:
                switch (resultCode) {
                    case RESULT_OK:
                        // Payment succeeded: the printer flag is set, the screen is cleared with
                        // keepMem=true, and the product tab is reset and shown.
                        PrinterFactory.getInstance().chgNotifySatus(true);
                        // keepMem=true lets clearData search the same member again when the
                        // settings ask for the member to be kept.
                        clearData(true);
                        mViewPager.setCurrentItem(0);
                        // Product list is reset after the cart and member state have already been
                        // cleared.
                        productListFragment.resetData(true);
                        break;
                    default:
                        break;
                }
                break;
            case 205:
                //扫描 回调 ，扫描结果
                if (resultCode == RESULT_OK && data != null) {
                    String result = data.getStringExtra("scan_result");
                    LogUtils.v("  扫描结果 : " + result);
                    // An empty scan result is ignored inside exactSearch.
                    exactSearch(result);
                }

                break;
            default:
                // Request 1000 returns a plate number under "result".
                if (resultCode == RESULT_OK) {
                    // Any other code with RESULT_OK is ignored unless it is 1000.
                    if (requestCode == 1000) {
                        LogUtils.i("   扫车牌 查会员信息   ");
                        getMemByCarNum(data.getStringExtra("result"));
                    }
                }
        }
    }

    /**
     * Looks a member up by plate number, daughter cards included; the outcome always goes through
     * setMemberInfo with fromSearch=true, so the cart is kept.
     */
    private void getMemByCarNum(String carNum) {
        Map<String, String> map = new HashMap<>();
        map.put("PlateNumber", carNum);
        map.put("IsSearchDaughterCard", "1");
        NetClient.postJsonAsyn("GeneralInterface/GetMemByPlateNumber", map, new NetClient.ResultCallback<BaseResult<List<MemCardBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<MemCardBean>, String, String> xxx) {
                // No result, an empty list or a null body all clear the member and show a toast.
                if (xxx == null || xxx.getData() == null || xxx.getData().size() <= 0) {
                    ToastUtil.show("未查询到会员信息");
                    setMemberInfo(null, true, true, false);
                } else {
                    // Only the first match is used when several members share the plate.
                    setMemberInfo(xxx.getData().get(0), true, true, false);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // A failed request also drops the current member, then shows the server message.
                setMemberInfo(null, true, true, false);
                ToastUtil.show(message);
            }
        });
    }

    /**
     * 精确搜索
     */
    private void exactSearch(String searchDate) {
        // Nothing happens for a null or empty key, so a blank scan leaves the member unchanged.
        if (!TextUtils.isEmpty(searchDate)) {
            // searchMember comes from BaseActivity; its callback gives a member or null, plus a
            // message in mobileOrCardNo.
            searchMember(true, false, searchDate, false, new SearchMemberCallBack() {
                @Override
                public void setSearchMember(MemCardBean member, MemDetailsBean memberDetail, String mobileOrCardNo) {
                    if (member == null) {
                        // Shows the server message when one is given, else a generic not-found
                        // text; the member is still set to null afterwards.
                        ToastUtil.show(mobileOrCardNo == null ? "未找到会员信息" : mobileOrCardNo);
                    }
                    setMemberInfo(member, true, true, false);
                }
            });
        }
    }

    /**
     * Handles the activity label, checkout and hold-order buttons; the use_imge icon is bound too
     * but no case handles it.
     */
    @OnClick({R.id.activity_name, R.id.billplease_btn, R.id.pending_order, R.id.use_imge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The activity picker opens only when there is no member or the member allows member
            // discounts (IsNoUseMemberDiscount == 0).
            case R.id.activity_name:
                // 如果有会员信息，必须是会员可用才允许查询活动
                if (memberInfo == null || (memberInfo != null && memberInfo.getIsNoUseMemberDiscount() == 0)) {
                    // 选择 优惠活动
                    String memID = "";// memberInfo
                    if (memberInfo != null) memID = memberInfo.getId();
                    Intent activityIntent = new Intent(this, ActActivity.class);
                    activityIntent.putExtra("memberId", memID);
                    // discountPrice already holds the calcActivity result, so the picker sees the
                    // amount after the current activities.
                    activityIntent.putExtra("ConsumeAmount", discountPrice);// 总金额
                    // Current choices are passed so the picker starts with them selected.
                    if (selectedActList.size() > 0) {
                        activityIntent.putExtra("ActivityList", (Serializable) selectedActList);
                    }
                    startActivityForResult(activityIntent, 202);
                    break;
                }
                break;
            case R.id.billplease_btn:
                // 结账
                LogUtils.v(" 结账");
                // Checkout needs at least one cart line.
                if (NakeApplication.getSelectshoplist().size() == 0) {
                    ToastUtil.show("请先选择商品");
                    return;
                }

                // When walk-in sales are disabled (DisableSankeConsume == 1), a member is
                // required.
                if (memberInfo == null && (sysArguments != null && sysArguments.getDisableSankeConsume() == 1)) {
                    ToastUtil.show("请选择会员");
                    return;
                }
                // Counting goods are type 4; one such line is enough for payment to be told about
                // them.
                boolean hasCountingGood = false;
                for (ShowGoodsBean cur : NakeApplication.getSelectshoplist()) {
                    if (cur.getGoodsType() == 4)
                        hasCountingGood = true;
                }
                gotoPay(hasCountingGood);
                break;
            case R.id.pending_order:
                // 挂单事件
                if (NakeApplication.getSelectshoplist().size() == 0) {
                    ToastUtil.show("请先选择商品");
                    return;
                }

                // The dialog object is reused, but its content view is set again on each open, so
                // fields and listeners are built new each time.
                if (inputDialog == null) {
                    inputDialog = new MDialog(CommodityCashRegisterActivity.this, R.style.MyDialog);
                }
                inputDialog.show();
                Window window1 = inputDialog.getWindow();
                window1.setContentView(R.layout.dialog_input);
                final TextView titleText = (TextView) window1.findViewById(R.id.tv_title);
                TextView tvHandCode = (TextView) window1.findViewById(R.id.tv_handcode);
                final EditText etHandCode = (EditText) window1.findViewById(R.id.et_handcode);
                final EditText etRemark = (EditText) window1.findViewById(R.id.et_remark);
                final RelativeLayout rlPrintSet = (RelativeLayout) window1.findViewById(R.id.rl_printset);
                // Stored in a field because RestingConsume's success callback reads it to decide
                // whether to print.
                STicketPrinting = (SwitchButton)window1.findViewById(R.id.STicketPrinting);

                // With a member, the hand code is the card number (the daughter card number for
                // daughter cards) and cannot be edited.
                if (memberInfo != null) {
                    if (memberInfo.getIsDaughterCard() == 1) {
                        etHandCode.setText(memberInfo.getDauCardID());// 子卡号取子卡号
                    } else {
                        etHandCode.setText(memberInfo.getCardID());
                    }
                    etHandCode.setEnabled(false);
                } else {
                    // Without a member, a held order's own hand code is reused and locked, so a
                    // second hold updates the same code.
                    if (restingOrderDetailBean != null) {
                        String handCode = restingOrderDetailBean.getHandCode();
                        if (!TextUtils.isEmpty(handCode)) {
                            etHandCode.setText(handCode);
                            etHandCode.setEnabled(false);
                        }
                    }
                }

                if (restingOrderDetailBean != null) {
                    String remark = restingOrderDetailBean.getRemark();
                    if (remark != null) etRemark.setText(remark);
                }

                // The print row is hidden unless local printing is enabled in the cached settings;
                // the switch starts in that same state.
                rlPrintSet.setVisibility(View.GONE);
                LocalPrintParams tt = MMKVCacheUtil.getObject("localprint",LocalPrintParams.class);
                if (tt != null){
                    if(tt.isLocalPrint())
                        rlPrintSet.setVisibility(View.VISIBLE);
                    STicketPrinting.setChecked(tt.isLocalPrint());
                    LogUtils.i(" 本机打印是否打开 "+tt.isLocalPrint());
                }


                RoundTextView cancel = (RoundTextView) window1.findViewById(R.id.cancel);
                RoundTextView ok = (RoundTextView) window1.findViewById(R.id.ok);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty hand code blocks the request and shows the field's hint as the
                        // message.
                        String handCode = etHandCode.getText().toString().trim();
                        if (handCode.length() == 0) {
                            ToastUtil.show(etHandCode.getHint().toString());
                            return;
                        }
                        String remark = etRemark.getText().toString().trim();
                        // The dialog stays open until the request succeeds; a failure only shows a
                        // toast.
                        RestingConsume(handCode, remark);
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only closes the dialog; the cart is left alone.
                        if (inputDialog.isShowing()) {
                            inputDialog.dismiss();
                        }
                    }
                });
                break;
        }
    }

    /**
     * 设置会员信息
     *
     * @param member    会员卡数据
     * @param isClear   是否清空购物车
     * @param fromSearch
     */
    private void setMemberInfo(MemCardBean member, boolean isClear, boolean fromSearch, boolean fromRestingOrder) {
        // Checks run only for a non-null member; an expired or locked card returns early, keeping
        // the old member, the cart and the fragments as they were.
        if (member != null) {
            // Expiry is checked on the string form of PassDate.
            if (CommonUtils.checkExpired(String.valueOf(member.getPassDate()))) {// 检查过期
                ToastUtil.show("会员已过期!");
                return;
            }
            // State 1 is treated as a locked card.
            if (member.getState() == 1) {
                ToastUtil.show("会员已锁定!");
                return;
            }

        }
        // Assigned before the held-order check, so everything below sees the new member.
        memberInfo = member;
        // A held order tied to a member is dropped as soon as a member is set by any route other
        // than restoring that order, and the cart is then cleared.
        if(restingOrderDetailBean != null && restingOrderDetailBean.getMemberInfo() != null){
            if(!fromRestingOrder){
                restingOrderDetailBean = null;
                isClear = true;
            }
        }else{
            // Member changes from search, scan or plate keep the cart; other callers keep the
            // isClear they passed.
            if (fromSearch)
                isClear = false;
        }
        // Every fragment gets the same member, so its price display matches the cart repricing
        // below.
        productListFragment.setMemberInfo(memberInfo);
        countingGoodsFragment.setMemberInfo(memberInfo);
        scanCodeAddedFragment.setMemberInfo(memberInfo);

        // 显示会员信息
        if (member == null) {
            swipeItem.setVisibility(View.GONE);
            editRounlay.setVisibility(View.VISIBLE);
            // Called on the member row when clearing it, before the empty placeholders are
            // written.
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
            if (TextUtils.isEmpty(member.getAvatar())) {
                ctivMemHeader.setImageResource(R.drawable.header_default);
                // Without an avatar, the last two characters of the card name stand in for it:
                // "ABCD" shows "CD", while "AB" is shown whole.
                String cardName = memberInfo.getIsDaughterCard() == 1 ? member.getDauCardName() : member.getCardName();
                if (cardName.length() >= 3) {
                    cardName = cardName.substring(cardName.length() - 2, cardName.length());
                }
                tvMemNameShort.setText(cardName);
            } else {
                // The avatar path is appended to NakeApplication.ImageAddr and loaded with Glide.
                final String avatar = NakeApplication.ImageAddr + member.getAvatar();
                Glide.with(this).load(avatar).into(ctivMemHeader);
                tvMemNameShort.setText("");
            }
            // Daughter cards show their own number and name, the main card number, balance,
            // available quota and single-payment limit; a quota flag of 0 or a limit of 0 is shown
            // as "不限额度".
            if (memberInfo.getIsDaughterCard() == 1) {// 显示子卡信息
                text.setText("子卡号");
                tvMemName.setText(memberInfo.getDauCardName());
                tvCardNumber.setText(memberInfo.getDauCardID());
                tvMemPhone.setText("主卡号 " + memberInfo.getCardID());
                tvTimes.setText("余额 ¥" + CommonUtils.showDouble(memberInfo.getMoney(), true));
                if (memberInfo.getIsLimitQuota() == 0)
                    tvMoney.setText("可用额度：不限额度");
                else
                    tvMoney.setText("可用额度 ¥" + CommonUtils.showDouble(memberInfo.getSurplusQuota(), true));
                if (memberInfo.getSingleQuota() == 0)
                    tvPoint.setText("单笔限额：不限额度");
                else
                    tvPoint.setText("单笔限额 ¥" + CommonUtils.showDouble(memberInfo.getSingleQuota(), true));
            } else {
                // Main cards show phone, points, balance and remaining count in the same four
                // fields.
                text.setText("卡号");
                tvMemName.setText(memberInfo.getCardName());
                tvCardNumber.setText(memberInfo.getCardID());
                tvMemPhone.setText(memberInfo.getMobile());
                tvPoint.setText("积分 " + CommonUtils.showDouble(memberInfo.getPoint(), false));
                tvMoney.setText("余额 ¥" + CommonUtils.showDouble(memberInfo.getMoney(), true));
                tvTimes.setText("次数 " + memberInfo.getRemainingCount());
            }
        }

        // Activities depend on the member, so the selection and the list are both dropped and
        // fetched again below.
        selectedActList.clear();
        activityList = null;
        // fromRestingOrder is passed as the keep-counting-goods flag, so counting goods survive
        // only when restoring a held order.
        clearShopCart(isClear, fromRestingOrder);
        // Staff chosen for the previous member's items is dropped.
        selectedStaff = null;
        // Runs while activityList is null, so "暂无优惠活动" shows until getActivityList returns and
        // valueChanged runs again.
        updateTotalInfo();
        getActivityList();
        // Any held order for the new member is loaded, except when this call is restoring one.
        if (memberInfo != null) {
            if(!fromRestingOrder){
                if(memberInfo != null) getMemberRestOrder();
            }
        }
    }

    /**
     * Walks the cart with a manual index: removing a line shrinks size instead of moving i, so the
     * next line is not skipped.
     */
    private void clearShopCart(boolean isClear, boolean hasCountingGood) {
        int size = selectshoplist.size();
        for (int i=0;i<size;){
            ShowGoodsBean cur = selectshoplist.get(i);

            // Flavor counts in the product list are zeroed before each line is changed;
            // updateTasteTotalCount rebuilds them later.
            resetTasteTotalCount(cur);

            // A full clear resets each line's price, modification flag, staff, specs, quantity and
            // total; lines flagged isRest keep their quantity, but the list is cleared anyway
            // afterwards.
            if (isClear) {
                cur.setPayPrice(0d);
                cur.setIsModify(0);// 恢复状态
                cur.setSelectedStaff(null);
                cur.setSpecsID("");
                cur.setSpecsGoods(null);
                if (!cur.isRest()) cur.setCurrentQuantity(0);
                cur.setSelectAmount(0);
                cur.setTotalPrice(0);

                i++;
                continue;
            }

            // Counting goods (type 4) are removed unless the second argument keeps them; they are
            // never repriced here.
            if (cur.getGoodsType() == 4) {// 计次商品
                if (!hasCountingGood) {
                    cur.setSelectedStaff(null);
                    cur.setCurrentQuantity(0);
                    cur.setSelectAmount(0);
                    cur.setTotalPrice(0);
                    selectshoplist.remove(i);
                    size--;
                }else{
                    i++;
                }

                continue;
            } else {
                // Lines whose price was not edited by hand (IsModify == 0) get a new price for the
                // current member; hand-edited lines keep their price and total.
                if (cur.getIsModify() == 0) {
                    cur.setPayPrice(0d);
                    cur.setTotalPrice(0);
                }
                // Repricing uses the member and the category cache.
                CalcProductPrice.calcProductPrice(cur, memberInfo, classCache);
                if (cur.getIsModify() == 0) {
                    // Line total is quantity times pay price, rounded half-up to cents: 3 × 0.125
                    // = 0.375 becomes 0.38.
                    double temp = cur.getCurrentQuantity() * cur.getPayPrice();
                    cur.setTotalPrice(BigDecimal.valueOf(temp).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                }
            }

            i++;
        }

        // Done after the loop so each line was reset first; the list is then emptied.
        if (isClear) {// 全清
            selectshoplist.clear();
        }

        // refresh
        countingGoodsFragment.updateSelectedGoodsCount();
        // Each fragment recounts its list after the cart has changed.
        productListFragment.updateSelectedGoodsCount();
        scanCodeAddedFragment.updateSelectedGoodsCount();
    }

    /**
     * 更新员工信息
     *
     * @param layout
     * @param staffInfoList
     */
    private void updateStaffInfo(RoundRelativeLayout layout, List<StaffAndClassBean> staffInfoList) {
        // Joins staff names with commas into the tv_staffinfo label; a null layout falls back to
        // the edit dialog's commission view, and a null or empty list shows an empty string.
        if (layout == null)
            layout = (RoundRelativeLayout) mDialog.getWindow().findViewById(R.id.commissionemployee_view);
        if (layout != null) {
            TextView staffInfo = (TextView) layout.findViewById(R.id.tv_staffinfo);
            if (staffInfo != null) {
                String str = "";
                // For staff "A", "B" and "C" the text is "A,B,C".
                if (staffInfoList != null && staffInfoList.size() > 0) {
                    boolean isFirst = false;
                    for (StaffAndClassBean item : staffInfoList) {
                        if (isFirst == false) {
                            isFirst = true;
                        } else {
                            str += ",";
                        }
                        str += item.getStaffName();
                    }
                }
                staffInfo.setText(str);
            }
        }
    }

    //挂单  调取的接口
    public void RestingConsume(final String handCode, final String remark) {
        // Holds the current cart on the server: the lines go as a JSON "Details" list and the
        // order header as JSON "Order", with the remark also sent on its own.
        showLoading();
        Map<String, String> map = new HashMap<>();
        ArrayList<ProductConsumeDetail> pcds = new ArrayList<>();
        // isCombo=false, so each detail carries goods type and goods code instead of a combo flag.
        processGoodData(pcds, false);
        map.put("Details", mgson.toJson(pcds));
        ConsumeOrderBean order = new ConsumeOrderBean();
        order.setSource(3);
        order.setHandCode(handCode);
        order.setOrderType(2);
        if (memberInfo != null) {
            order.setMemID(memberInfo.getId());
            if (memberInfo.getIsDaughterCard() == 1)
                map.put("DaughterID", memberInfo.getDaughterID());
        }
        // Reusing the held order's BillCode makes the server update that order.
        if (restingOrderDetailBean != null) {
            String billcode = restingOrderDetailBean.getBillCode();
            if (billcode != null)
                order.setBillCode(billcode);
        }
        // Both totals are the values last computed by updateTotalInfo and valueChanged.
        order.setTotalMoney(totalPrice);
        order.setDiscountMoney(discountPrice);
        if (remark != null)
            order.setRemark(remark);
        map.put("Order", mgson.toJson(order));
        map.put("Remark", remark);
        NetClient.postJsonAsyn("GeneralInterface/RestingConsume", map, new NetClient.ResultCallback<BaseResult<PrintBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<PrintBean, String, String> args) {
                hideLoading();
                LogUtils.d("  成功了 ");
                ToastUtil.show("挂单成功");
                // 通知刷新挂单数据
                sendBroadcast(new Intent("com.refresh.pendingdata"));
                // 打印相关
                if (STicketPrinting != null && STicketPrinting.isChecked()) {
                    // A print failure is logged only, so clearing the screen and closing the
                    // dialog still happen.
                    try {
                        PrintBean printBean = args.getData();
                        ActivityShareData.getmInstance().GenernalPrint(false, false, printBean, null, 4);
                    }catch (Exception ex){
                        LogUtils.f(" java.lang.Exception ");
                        ex.printStackTrace();
                    }
                }
                // keepMem=false: the member is not searched again after a hold.
                clearData(false);
                // The dialog closes only on success, so a failed request can be retried with the
                // same input.
                if (inputDialog.isShowing()) {
                    inputDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int code, String eCode) {
                hideLoading();
                ToastUtil.show(eCode);
            }
        });
    }

    //只处理商品
    private void processGoodData(List<ProductConsumeDetail> details, boolean isCombo) {
        // Builds one detail per cart line from the shared cart list; a null or empty list adds
        // nothing.
        List<ShowGoodsBean> list = NakeApplication.getSelectshoplist();
        ProductConsumeDetail pcConsumeDetail = null;
        if (list != null && list.size() > 0) {
            for (ShowGoodsBean goodDetailBean : list) {
                pcConsumeDetail = new ProductConsumeDetail();
                pcConsumeDetail.setGoodsID(goodDetailBean.getId());
                pcConsumeDetail.setGoodsName(goodDetailBean.getGoodsName());
                pcConsumeDetail.setTotalMoney(goodDetailBean.getTotalPrice());
                pcConsumeDetail.setDiscountPrice(goodDetailBean.getPayPrice());
                pcConsumeDetail.setNumber(goodDetailBean.getCurrentQuantity());

                // Combo details carry IsCombo and a zero discount amount instead of goods type and
                // code.
                if(isCombo){//套餐里面
                    pcConsumeDetail.setIsCombo(goodDetailBean.getIsCombo());
                    pcConsumeDetail.setDiscountAmount(0.0);
                }else{
                    pcConsumeDetail.setGoodsType(goodDetailBean.getGoodsType());
                    pcConsumeDetail.setGoodsCode(goodDetailBean.getGoodsCode());
                }
                pcConsumeDetail.setCouponAmount(0.0);
                String batchCode = goodDetailBean.getBatchCode();
                // A null batch code is sent as an empty string.
                if (batchCode == null) batchCode = "";
                pcConsumeDetail.setBatchCode(batchCode);
                pcConsumeDetail.setIsModify(goodDetailBean.getIsModify());
                pcConsumeDetail.setSpecsId(goodDetailBean.getSpecsID());

                // 处理口味信息
                if (null == goodDetailBean.getGoodsFlavorList()) {
                    // Lines with no flavors send an empty list, not null.
                    pcConsumeDetail.setGoodsFlavorList(new ArrayList<>());
                } else {
                    pcConsumeDetail.setGoodsFlavorList(goodDetailBean.getGoodsFlavorList());
                }
                // 口味处理完毕
                details.add(pcConsumeDetail);
            }
        }
    }

    /**
     * Ends the current order: drops any held order, clears member and cart through setMemberInfo,
     * and zeros every total.
     */
    private void clearData(boolean keepMem) {
        restingOrderDetailBean = null;
        // 清除上次的会员数据
        if(keepMem){
            // When IsReservedMember is 1, the paid member's card number is saved before the reset
            // and searched again, so that member comes back once the search returns.
            if(saveMemberInfo != null && sysArguments != null && sysArguments.getIsReservedMember() == 1){
                String id = saveMemberInfo.getIsDaughterCard() == 1 ? saveMemberInfo.getDauCardID() : saveMemberInfo.getCardID();
                setMemberInfo(null, true, false, false);
                exactSearch(id);
            }else{
                setMemberInfo(null, true, false, false);
            }
        }else{
            setMemberInfo(null, true, false, false);
        }

        // Labels are set to 0 directly, and the fields after them are reset as well.
        carMoney.setText(String.valueOf(0));
        tvGetPoint.setText(String.valueOf(0));
        totalPrice = 0;
        discountPrice = 0;
        totalPoint = 0;
        getMoney = 0;
        getPoint = 0;
        activityAmount = 0;
    }

    /**
     * fromDialog=false rebuilds the activity selection from the matches for discountPrice; true
     * keeps the picker's choice. Both paths then recalculate discount, gift money and points.
     */
    private void valueChanged(boolean fromDialog) {
        if (!fromDialog) {
            selectedActList.clear();
            // 界面显示所有匹配的活动
            String actName = "";
            // Members who may not use member discounts get no activities, the same as when the
            // list is empty.
            if (memberInfo == null || (memberInfo != null && memberInfo.getIsNoUseMemberDiscount() == 0)) {// 没会员或会员可用优惠
                if (activityList != null && activityList.size() > 0) {
                    // 匹配
                    List<ActivityBean> matchedAct = CalcProductPrice.getMatchedActivity(discountPrice, activityList);
                    if (matchedAct != null && matchedAct.size() > 0) {
                        // show matched act
                        if(matchedAct.size() == 1){
                            actName = matchedAct.get(0).getActName();
                            selectedActList.add(matchedAct.get(0));
                        }else{
                            StringBuilder stringBuilder = new StringBuilder();
                            for(int i = 0; i < matchedAct.size(); i ++){
                                selectedActList.add(matchedAct.get(i));
                                stringBuilder.append(matchedAct.get(i).getActName());
                                if(i != matchedAct.size() - 1) stringBuilder.append(",");
                            }
                            actName = stringBuilder.toString();
                        }
                    } else {
                        actName = "请选择优惠活动";
                    }
                } else {
                    actName = "暂无优惠活动";
                }
            }else{
                actName = "暂无优惠活动";
            }
            activityName.setText(actName);
        }

        // 重算 活动
        double pointPercentage = 0;
        // Point rate is 0 without a member.
        if (memberInfo != null) {
            pointPercentage = memberInfo.getPointPercent();
        }
        // The member flag is memberInfo != null; the results arrive in the callback and replace
        // discountPrice, getMoney, getPoint and activityAmount.
        CalcProductPrice.calcActivity(selectedActList, selectshoplist, discountPrice, totalPoint, 0,
                memberInfo != null, pointPercentage, false, sysArguments, new CalcProductPrice.OnCallBack() {
                    @Override
                    public void setCalcedPrice(boolean isZero, double calcActivity, double calcMoney, double totalPoint, double calcDiscount, double calcPoint, String calcMoneyString, String calcPointString, double maxBackAmount) {
                        // discountPrice now holds the result after activities, which checkout,
                        // holding and the next matching use.
                        discountPrice = calcDiscount;
                        carMoney.setText(calcMoneyString);
                        tvGetPoint.setText(calcPointString);

                        getMoney = calcMoney;
                        getPoint = calcPoint;
                        activityAmount = calcActivity;
                    }
                });
    }

    /**
     * 获取所有优惠活动
     */
    public void getActivityList() {
        // Asks the server for type-1 activities, for the member when there is one, and then
        // triggers auto-matching.
        Map<String, String> map = new HashMap<>();
        map.put("ActType", "1");
        // MemID is sent empty without a member and is then overwritten for a member, together with
        // the daughter-card flag.
        map.put("MemID", "");
        if (memberInfo != null) {
            map.put("MemID", memberInfo.getId());
            map.put("IsDaughterCard", memberInfo.getIsDaughterCard() + "");
        }

        NetClient.postJsonAsyn("GeneralInterface/BindActivityListSelect", map, new NetClient.ResultCallback<BaseResult<List<ActivityBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<ActivityBean>, String, String> xxx) {
                // The list is stored first, then valueChanged(false) matches against it.
                activityList = xxx.getData();
                valueChanged(false);
            }

            @Override
            public void onFailure(int code, String message) {
            }

        });
    }

    /**
     * 更新选中商品
     *
     * @param itemSelect
     */
    public void updateSelectedGoods(ShowGoodsBean itemSelect, boolean isChecking, boolean isAdd) {
        // Cart change is handed to GeneralUtils with the member and category cache, then totals
        // and flavor counts are refreshed.
        GeneralUtils.updateSelectedGoods(itemSelect, selectshoplist, memberInfo, isChecking, classCache, isAdd);
        updateTotalInfo();
        updateTasteTotalCount(itemSelect);
    }

    /**
     * 更新统计信息
     */
    public void updateTotalInfo() {
        // Recomputes totals from scratch on every call, so the fields never carry over old sums.
        if (shopBottomRecyAdapter != null)
            shopBottomRecyAdapter.notifyDataSetChanged();
        totalPrice = 0;// 重新统计
        discountPrice = 0;
        totalPoint = 0;
        // 统计商品总数
        double totalGoodNum = 0;
        // An empty cart also closes the sheet if it is open.
        if (selectshoplist.size() < 1) { // 没有被选中的商品
            if (bottomSheetLayout.isSheetShowing()) {
                bottomSheetLayout.dismissSheet();
            }
        } else {
            for (ShowGoodsBean tempNav : selectshoplist) {
                // Weighed quantities are summed as they are: 1.5 and 0.8 give 2.3.
                totalGoodNum += tempNav.getCurrentQuantity();
                // totalPrice uses the list price, while discountPrice adds up the stored line
                // totals.
                totalPrice += tempNav.getCurrentQuantity() * tempNav.getPrice();
                discountPrice += tempNav.getTotalPrice();
                if (memberInfo != null) {
                    // Only members earn points, and only on lines with IsPoint == 1. PointType 0
                    // means rate × quantity × pay price (0.1 × 2 × 15 = 3); otherwise PointType ×
                    // quantity (5 × 2 = 10).
                    if (tempNav.getIsPoint() == 1) {// 可获积分
                        if (tempNav.getPointType() == 0) {
                            totalPoint += memberInfo.getPointPercent() * tempNav.getCurrentQuantity() * tempNav.getPayPrice();
                        } else {
                            totalPoint += tempNav.getPointType() * tempNav.getCurrentQuantity();
                        }
                    }
                }
            }

            if (selectshoplist.size() > 0) {
                // Rounded half-up to cents, only when there are lines.
                totalPrice = BigDecimal.valueOf(totalPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            }
        }

        if (totalGoodNum == 0) {// 隐藏
            shopRedcar.setVisibility(View.GONE);
        } else {
            shopRedcar.setVisibility(View.VISIBLE);
        }
        // Count shown with at most 3 decimals and no trailing zeros: 2.3 stays "2.3", 3.0 shows
        // "3", 1.23456 shows "1.235".
        String goodNumText = totalGoodNum == 0 ? "0" : BigDecimal.valueOf(totalGoodNum).setScale(3, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
        shopRedcar.setText(goodNumText);
        bottomsize.setText("(共" + goodNumText + "件商品)");
        // Each total update ends by matching activities again.
        valueChanged(false);
    }

    /**
     * 商品列表变更
     */
    public void goodsListUpdated(List<ShowGoodsBean> beans) {
        // Replaces every cart line that matches a freshly loaded item with that item, after
        // copying the cart's price, quantity, staff and flavor state onto it, so list and cart
        // share one object.
        if (selectshoplist != null && selectshoplist.size() > 0) {
            for (int i=0;i<selectshoplist.size();i++) {
                ShowGoodsBean cartGoodsBean = selectshoplist.get(i);
                for (ShowGoodsBean goodsBean : beans) {
                    if (GeneralUtils.isSameGoods(cartGoodsBean, goodsBean)) {
                        // 只改原来的数据的价格等信息
                        goodsBean.setPayPrice(cartGoodsBean.getPayPrice());// 价格
                        goodsBean.setIsModify(cartGoodsBean.getIsModify());
                        goodsBean.setSelectedStaff(cartGoodsBean.getSelectedStaff());// 提成员工
                        goodsBean.setTotalPrice(cartGoodsBean.getTotalPrice());
                        goodsBean.setCurrentQuantity(cartGoodsBean.getCurrentQuantity());// 数量
                        goodsBean.setSelectAmount(cartGoodsBean.getSelectAmount());
                        goodsBean.setGoodsFlavorList(cartGoodsBean.getGoodsFlavorList());// 口味
                        goodsBean.setIsEnableGoodsFlavor(cartGoodsBean.getIsEnableGoodsFlavor());// 口味
                        // The inner loop stops at the first match, so each cart line is replaced
                        // at most once.
                        selectshoplist.set(i, goodsBean);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 更新快速列表商品可用库存
     *
     * @param cartGoodsBean
     */
    public void updateGoodsListCount(ShowGoodsBean cartGoodsBean) {
        // Finds the cart line matching the given goods, copies its state onto the product-list
        // item that is the same goods, and puts that item into the cart; it stops after the first
        // cart match whether or not a list item was found.
        if (productListFragment.rightbeans.size() > 0) {
            if (selectshoplist != null && selectshoplist.size() > 0) {
                for (int i=0;i<selectshoplist.size();i++) {
                    ShowGoodsBean goodsBean = selectshoplist.get(i);//购物车
                    if (GeneralUtils.isSameGoods(cartGoodsBean, goodsBean)) {
                        for (ShowGoodsBean goods : productListFragment.rightbeans) {
                            if (GeneralUtils.isSameGoods(goodsBean, goods)) {
                                // 只改原来的数据的价格等信息
                                goods.setPayPrice(goodsBean.getPayPrice());// 价格
                                goods.setIsModify(goodsBean.getIsModify());
                                goods.setSelectedStaff(goodsBean.getSelectedStaff());// 提成员工
                                goods.setTotalPrice(goodsBean.getTotalPrice());
                                goods.setCurrentQuantity(goodsBean.getCurrentQuantity());// 数量
                                goods.setSelectAmount(goodsBean.getSelectAmount());
                                goods.setGoodsFlavorList(goodsBean.getGoodsFlavorList());// 口味
                                goods.setIsEnableGoodsFlavor(goodsBean.getIsEnableGoodsFlavor());// 是否启用了口味
                                selectshoplist.set(i, goods);// 购物车中换成列表中的商品对象
                                productListFragment.updateSelectedGoodsCount();
                                return;
                            }
                        }
                        return;
                    }
                }
                return;
            }
        }
    }

    /**
     * 自定义创建底部弹窗
     *
     * @param activity
     * @return
     */
    private View createBottomSheetView(Activity activity) {
        // Inflates the cart sheet without attaching it, binds the list, the count label and the
        // clear button, and wires all row actions.
        View view = LayoutInflater.from(CommodityCashRegisterActivity.this).
                inflate(R.layout.bottom_shoplist, (ViewGroup) getWindow().getDecorView(), false);
        mBottomRecy = view.findViewById(R.id.bottom_recy);
        car_shop_clear = view.findViewById(R.id.car_shop_clear);
        bottomsize = (TextView) view.findViewById(R.id.xin_size);
        mBottomRecy.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter works on the cart list itself, not on a copy.
        shopBottomRecyAdapter = new ShopBottomRecyAdapter(R.layout.bottom_shoplist_item, selectshoplist);
        mBottomRecy.setAdapter(shopBottomRecyAdapter);

        shopBottomRecyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The quantity view of the tapped row; the add path checks it for null before
                // writing.
                final TextView sizeTv = (TextView) adapter.getViewByPosition(mBottomRecy, position, R.id.selectshop_size);
                final ShowGoodsBean goodsBean = selectshoplist.get(position);
                double currentm = goodsBean.getCurrentQuantity();
                EditText shopsize;
                EditText unitprice;
                EditText subtotal;
                RoundTextView cancel;
                RoundTextView ok;
                switch (view.getId()) {
                    case R.id.select_del:
                        //递减
                        currentm--;
                        // The line is updated first, then GeneralUtils is called, so that call
                        // sees the new quantity.
                        goodsBean.setCurrentQuantity(currentm);
                        // Weighable goods show decimals; others show the integer part, for example
                        // 2.0 is shown as "2".
                        if (goodsBean.getIsWeighable() == 1) {
                            sizeTv.setText(String.valueOf(currentm));
                        } else {
                            sizeTv.setText(String.valueOf((int) currentm));
                        }
                        // The null category cache means this call does no category-based
                        // repricing, unlike the add path.
                        GeneralUtils.updateSelectedGoods(goodsBean, selectshoplist, memberInfo, false, null, true);
                        updateTotalInfo();
                        updateTasteTotalCount(goodsBean);
                        // Counting goods refresh only their tab; other goods refresh both product
                        // tabs.
                        if (goodsBean.getGoodsType() == 4) {
                            countingGoodsFragment.updateSelectedGoodsCount();
                        } else {
                            productListFragment.updateSelectedGoodsCount();
                            scanCodeAddedFragment.updateSelectedGoodsCount();
                        }
                        break;
                    case R.id.select_add:
                        // Stock checks before adding one: counting goods only when IsLimit is 1;
                        // normal goods (1) and combos with stock (5) only when negative stock is
                        // not allowed.
                        switch (goodsBean.getGoodsType()) {
                            case 4:
                                if ((currentm + 1) > goodsBean.getStockNum() && goodsBean.getIsLimit() == 1) {
                                    ToastUtil.show("可用数量不足");
                                    return;
                                }
                                break;
                            case 1:
                            case 5:
                                if ((goodsBean.getGoodsType() != 5 || goodsBean.isComboHasStock()) && Constant.isAallowNegativeInventory == false) {
                                    // With the flavor module on and flavors enabled, stock is
                                    // shared by all flavor lines of the same goods, so their
                                    // quantities are added up.
                                    if ((loginBean != null && loginBean.getSoftModuleJson().contains("goods.goodsflavor")) && (goodsBean.getIsEnableGoodsFlavor() == 1)) {
                                        double totalGoodNum = goodsBean.getStockNum();
                                        double currentSelectCount = 0.0;
                                        for (ShowGoodsBean goodsBean1 : selectshoplist) {
                                            if (GeneralUtils.isSameForQuantity(goodsBean1, goodsBean)) {
                                                currentSelectCount += goodsBean1.getCurrentQuantity();
                                            }
                                        }
                                        // Stock 5 with flavor lines of 2 and 3 gives 5 + 1 > 5, so
                                        // the add is refused.
                                        if ((currentSelectCount + 1) > totalGoodNum) {
                                            ToastUtil.show("库存数量不足");
                                            return;
                                        }
                                        break;
                                    }
                                    // Without flavors only this line's quantity is checked against
                                    // stock.
                                    if ((currentm + 1) > goodsBean.getStockNum()) {
                                        ToastUtil.show("库存数量不足");
                                        return;
                                    }
                                }
                                break;
                        }
                        // Reached only when no check returned early.
                        currentm++;
                        goodsBean.setCurrentQuantity(currentm);
                        if (sizeTv != null) {
                            if (goodsBean.getIsWeighable() == 1) {
                                sizeTv.setText(String.valueOf(currentm));
                            } else {
                                sizeTv.setText(String.valueOf((int) currentm));
                            }
                        }
                        GeneralUtils.updateSelectedGoods(goodsBean, selectshoplist, memberInfo, false, classCache, true);
                        updateTotalInfo();
                        updateTasteTotalCount(goodsBean);
                        if (goodsBean.getGoodsType() == 4) {
                            countingGoodsFragment.updateSelectedGoodsCount();
                        } else {
                            productListFragment.updateSelectedGoodsCount();
                            scanCodeAddedFragment.updateSelectedGoodsCount();
                        }
                        break;
                    // Sets the quantity to zero and lets GeneralUtils handle the line, like a
                    // decrement to zero.
                    case R.id.use_delete:
                        currentm = 0;
                        goodsBean.setCurrentQuantity(currentm);
                        GeneralUtils.updateSelectedGoods(goodsBean, selectshoplist, memberInfo, false, null, true);
                        updateTotalInfo();
                        updateTasteTotalCount(goodsBean);
                        if (goodsBean.getGoodsType() == 4) {
                            countingGoodsFragment.updateSelectedGoodsCount();
                        } else {
                            productListFragment.updateSelectedGoodsCount();
                            scanCodeAddedFragment.updateSelectedGoodsCount();
                        }
                        break;
                    case R.id.use_item:
                        // Taps within 1000 ms of the last one are ignored, so a double tap does
                        // not open two dialogs.
                        if (CommonUtils.isFasterClick(1000))
                            return;
                        // A new dialog per tap; the field mDialog always points to the latest one.
                        mDialog = new MDialog(activity, R.style.MyDialog);
                        mDialog.show();
                        Window window = mDialog.getWindow();
                        window.setContentView(R.layout.use_shop);
                        TextView nameText = (TextView) window.findViewById(R.id.name_text);
                        unitprice = (EditText) window.findViewById(R.id.unitprice);
                        subtotal = (EditText) window.findViewById(R.id.subtotal);
                        shopsize = (EditText) window.findViewById(R.id.edit_size);
                        cancel = (RoundTextView) window.findViewById(R.id.cancel);
                        ok = (RoundTextView) window.findViewById(R.id.ok);
                        final RoundRelativeLayout commissionemployee_view = (RoundRelativeLayout) window.findViewById(R.id.commissionemployee_view);

                        nameText.setText(goodsBean.getGoodsName());

                        unitprice.setText(CommonUtils.showDouble(goodsBean.getPayPrice(), true));
                        // Subtotal starts as pay price times quantity, both through CommonUtils
                        // helpers.
                        subtotal.setText(CommonUtils.showDouble(CommonUtils.doubleMulti(goodsBean.getPayPrice(), goodsBean.getCurrentQuantity()), true));

                        String sizestr;
                        // Weighable goods accept decimal quantities; others accept only whole
                        // numbers.
                        if (goodsBean.getIsWeighable() == 1) {
                            sizestr = String.valueOf(goodsBean.getCurrentQuantity());
                            shopsize.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                            shopsize.setFilters(new InputFilter[]{new EditInputFilter(0, 0, 8, 3)});
                        } else {
                            sizestr = String.valueOf((int) goodsBean.getCurrentQuantity());
                            shopsize.setInputType(InputType.TYPE_CLASS_NUMBER);
                            shopsize.setFilters(new InputFilter[]{new EditInputFilter(0, 8, 0, 0)});
                        }
                        shopsize.setText(sizestr);

                        //判断佣金员工
                        if (goodsBean.getSelectedStaff() != null) {
                            updateStaffInfo(commissionemployee_view, goodsBean.getSelectedStaff());
                        }

                        // Working copy of the line's staff; the picker result (203) replaces it,
                        // OK writes it to the line, and Cancel discards it.
                        selectedStaff = goodsBean.getSelectedStaff();

                        // Price editing needs the IsAllowModifyGoodsPrice setting and is never
                        // allowed for counting goods.
                        boolean canModifyPrice = false;
                        if (goodsBean.getGoodsType() != 4 && sysArguments != null) {
                            canModifyPrice = sysArguments.getIsAllowModifyGoodsPrice() == 1;
                        }
                        unitprice.setEnabled(canModifyPrice);
                        // Subtotal is read-only, so its watcher only fires when the other watchers
                        // write to it.
                        subtotal.setEnabled(false);

                        if (canModifyPrice) {
                            // 允许修改单价，加限制
                            unitprice.setFilters(new InputFilter[]{new EditInputFilter(0, 0, 8, 2)});// 限制 8 位，小数点前8小数后2
                            unitprice.setSelection(unitprice.length());
                            shopsize.setSelection(shopsize.length());
                            // With editing allowed, unit price and subtotal each recompute the
                            // other, with the two listen-off flags stopping the loop.
                            unitprice.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    // Raising totalPriceListenOff makes the subtotal watcher skip
                                    // writing back; for unit price 2.5 and quantity 4 the subtotal
                                    // becomes "10.00".
                                    totalPriceListenOff = true;// 防止死循环
                                    if (!unitPriceListenOff) {
                                        double unitPrice = CommonUtils.getDoubleValue(s.toString());
                                        double size = CommonUtils.getDoubleValue(shopsize.getText().toString());
                                        // A zero quantity or zero price shows "0", not a formatted
                                        // product.
                                        if (size == 0) {
                                            subtotal.setText("0");
                                        } else if (unitPrice == 0) {
                                            subtotal.setText("0");
                                        } else {
                                            subtotal.setText(String.format("%.2f", unitPrice * size));
                                        }
                                    }
                                    totalPriceListenOff = false;
                                }
                            });
                            subtotal.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    // Mirror of the unit-price guard: the unit price written here
                                    // does not write the subtotal again.
                                    unitPriceListenOff = true;// 防止死循环
                                    if (!totalPriceListenOff) {
                                        double totalPrice = CommonUtils.getDoubleValue(s.toString());
                                        double size = CommonUtils.getDoubleValue(shopsize.getText().toString());
                                        if (size == 0) {
                                            unitprice.setText("0");
                                        } else if (totalPrice == 0) {
                                            unitprice.setText("0");
                                        } else {
                                            // Unit price is subtotal divided by quantity; the zero
                                            // checks above keep this from dividing by zero.
                                            unitprice.setText(CommonUtils.showDouble(totalPrice / size, true));
                                        }
                                    }
                                    unitPriceListenOff = false;
                                }
                            });
                        }

                        // Applies stock limits to the typed quantity and recomputes the subtotal
                        // from the current unit price.
                        shopsize.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Keeps the subtotal written below from changing the unit price.
                                totalPriceListenOff = true;// 防止死循环
                                String text = s.toString();
                                double size = 0;
                                if (!TextUtils.isEmpty(text))
                                    size = Double.parseDouble(text);
                                switch (goodsBean.getGoodsType()) {
                                    case 4:
                                        // Above-stock counting-goods quantities are cut to the
                                        // stock, for example stock 3 with 5 typed becomes 3. The
                                        // setText call runs this watcher again with the cut value,
                                        // and that run writes the subtotal.
                                        if (size > goodsBean.getStockNum()) {
                                            shopsize.setText("" + (int) goodsBean.getStockNum());
                                            shopsize.setSelection(shopsize.length());
                                            ToastUtil.show("数量不能超过可用数量");
                                            return;
                                        }

                                        double totalPrice = size * CommonUtils.getDoubleValue(unitprice.getText().toString());
                                        subtotal.setText(String.format("%.2f", totalPrice));
                                        totalPriceListenOff = false;
                                        return;
                                    case 1:
                                    case 5:
                                        // Combos without stock skip the limit.
                                        if (goodsBean.getGoodsType() == 5 && !goodsBean.isComboHasStock())
                                            break; // 套餐无库存
                                        // Weighable goods are cut to the exact stock, others to
                                        // its integer part.
                                        if (!Constant.isAallowNegativeInventory) {
                                            if (size > goodsBean.getStockNum()) {
                                                if (goodsBean.getIsWeighable() == 1) {
                                                    shopsize.setText("" + goodsBean.getStockNum());
                                                } else {
                                                    shopsize.setText("" + (int) goodsBean.getStockNum());
                                                }
                                                shopsize.setSelection(shopsize.length());
                                                ToastUtil.show("数量不能超过库存数量");
                                                return;
                                            }
                                        }
                                        break;
                                }

                                // Subtotal is formatted to two decimals, for example 1.5 × 3 gives
                                // "4.50".
                                double totalPrice = size * CommonUtils.getDoubleValue(unitprice.getText().toString());
                                subtotal.setText(String.format("%.2f", totalPrice));
                                totalPriceListenOff = false;
                            }
                        });

                        final EditText finalShopsize = shopsize;
                        final TextView finalUnitprice = unitprice;
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Unit price is rounded to cents before it is compared.
                                double unitpirce = CommonUtils.getDoubleValue(finalUnitprice.getText().toString());
                                unitpirce = CommonUtils.doubleHalfUp(unitpirce, 2);

                                // Compared in whole cents so float noise does not count as an
                                // edit: 12.35 against a stored 12.35 gives 1235 both times, so
                                // nothing is marked as changed.
                                if (Math.round(unitpirce*100) != Math.round(goodsBean.getPayPrice()*100)) { // 此处须四舍五入运算
                                    goodsBean.setIsModify(1);// 设置单品价格修改
                                    goodsBean.setPayPrice(unitpirce);
                                    // List price is overwritten too, so totalPrice in
                                    // updateTotalInfo uses the edited price.
                                    goodsBean.setPrice(unitpirce);
                                }

                                // Subtotal is stored rounded to cents, and discountPrice adds up
                                // these stored line totals.
                                double subtal = CommonUtils.doubleHalfUp(CommonUtils.getDoubleValue(subtotal.getText().toString()), 2);
                                goodsBean.setTotalPrice(subtal);
                                double size = CommonUtils.getDoubleValue(finalShopsize.getText().toString());
                                goodsBean.setCurrentQuantity(size);

                                // A quantity of zero or less goes through updateSelectedGoods,
                                // which also refreshes the totals.
                                if (size > 0) {
                                    updateTotalInfo();
                                } else {// 更新选中商品(确定数量选商品为0)
                                    updateSelectedGoods(goodsBean, false, false);
                                }

                                shopBottomRecyAdapter.notifyDataSetChanged();
                                updateTasteTotalCount(goodsBean);
                                if (goodsBean.getGoodsType() == 4) {
                                    countingGoodsFragment.updateSelectedGoodsCount();
                                } else {
                                    productListFragment.updateSelectedGoodsCount();
                                    scanCodeAddedFragment.updateSelectedGoodsCount();
                                }

                                // Staff are written only after the totals are updated; the working
                                // copy is then cleared.
                                goodsBean.setSelectedStaff(selectedStaff);// 员工
                                selectedStaff = null;
                                if (mDialog.isShowing()) {
                                    mDialog.dismiss();
                                }
                            }
                        });
                        // Opens the staff picker for this goods; the result comes back under
                        // request 203 and updates this dialog's label.
                        commissionemployee_view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //提成员工
                                Intent intent = new Intent(CommodityCashRegisterActivity.this, CommissionEmployeeActivity.class);
                                intent.putExtra("StaffType", 2);
                                intent.putExtra("StaffList", goodsBean.getSelectedStaff());
                                intent.putExtra("GoodsID", goodsBean.getId());
                                startActivityForResult(intent, 203);
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel leaves the line's staff unchanged.
                                selectedStaff = null;
                                if (mDialog.isShowing()) {
                                    mDialog.dismiss();
                                }
                            }
                        });

                        break;
                }

            }
        });
        // 清空购物车
        car_shop_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 这里需要清除所有选中商品
                clearShopCart(true, false);
                // Totals are recomputed after the full clear, which hides the badge and closes the
                // sheet.
                updateTotalInfo();
                // 消失购物车 ，并且清空所有商品
                if (bottomSheetLayout.isSheetShowing()) {
                    bottomSheetLayout.dismissSheet();
                }
                shopBottomRecyAdapter.notifyDataSetChanged();
            }
        });
        return view;
    }

    /**
     * 更新快速列表口味同规格商品已选数量
     */
    public void updateTasteTotalCount(ShowGoodsBean goodsBean) {
        // 已开通口味服务，并且当前商品启动了口味
        if (loginBean != null && loginBean.getSoftModuleJson().contains("goods.goodsflavor") && (goodsBean.getIsEnableGoodsFlavor() == 1)) {
            // Adds up all cart lines that count as the same stock item (through
            // GeneralUtils.isSameForQuantity), then sets that total on each matching product-list
            // item; it only runs with the flavor module on and flavors enabled for these goods.
            double currentSelectCount = 0.0;// 当前数量合计
            for (ShowGoodsBean goods : selectshoplist) {
                if (GeneralUtils.isSameForQuantity(goods, goodsBean)) {
                    currentSelectCount += goods.getCurrentQuantity();
                }
            }
            // 更新已选数量
            for (ShowGoodsBean goods : productListFragment.rightbeans) {
                if (GeneralUtils.isSameForQuantity(goods, goodsBean)) {
                    // Each matching list item gets the same total, for example lines of 2 and 3
                    // give 5 on each.
                    goods.setTotalSelectCount(currentSelectCount);
                }
            }
            productListFragment.updateSelectedGoodsCount();
        }
    }

    /**
     * Zeros the shared selected count on matching product-list items, under the same module and
     * flavor check as updateTasteTotalCount.
     */
    public void resetTasteTotalCount(ShowGoodsBean goodsBean){
        if (loginBean != null && loginBean.getSoftModuleJson().contains("goods.goodsflavor") && (goodsBean.getIsEnableGoodsFlavor() == 1)) {
            for(ShowGoodsBean goods: productListFragment.rightbeans) {
                if (GeneralUtils.isSameForQuantity(goods, goodsBean)) {
                    goods.setTotalSelectCount(0);
                }
            }
            // 更新已选数量
            productListFragment.updateSelectedGoodsCount();
        }
    }

    /**
     * 显示隐藏购物车
     */
    private void showBottomSheet() {
        // Toggles the cart sheet; an empty cart does not open it.
        if (mBottomSheet == null)
            mBottomSheet = createBottomSheetView(this);

        if (bottomSheetLayout.isSheetShowing()) {// 是否显示中
            // 可直接关闭，不需处理状态栏
            bottomSheetLayout.dismissSheet();
        } else {// 显示购物车
            if (selectshoplist.size() == 0) {
                return;
            }
            bottomSheetLayout.showWithSheetView(mBottomSheet);
            // One listener is enough because the same sheet view is reused each time.
            if (!sheetListenerAdded) {
            sheetListenerAdded = true;
            bottomSheetLayout.addOnSheetStateChangeListener(new BottomSheetLayout.OnSheetStateChangeListener() {
                @Override
                public void onSheetStateChanged(BottomSheetLayout.State state) {
                    // The window goes fullscreen only while the sheet is fully expanded.
                    if (state == BottomSheetLayout.State.EXPANDED) {// 展开时全屏，隐藏状态栏
                        CommodityCashRegisterActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    } else {
                        CommodityCashRegisterActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                }
            });
            }
        }
    }

    // 获取会员挂单
    private void getMemberRestOrder(){
        // Fetches the member's held order; daughter cards are looked up by DaughterID, others by
        // member id.
        Map<String, String> map = new HashMap<>();
        if(memberInfo.getIsDaughterCard() == 1)
            map.put("MemID", memberInfo.getDaughterID());
        else
            map.put("MemID", memberInfo.getId());
        map.put("IsDaughterCard", "" + memberInfo.getIsDaughterCard());
        NetClient.postJsonAsyn("GeneralInterface/GetMemberRestingOrder", map, new NetClient.ResultCallback<BaseResult<RestingOrderDetailBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<RestingOrderDetailBean, String, String> xxx) {
                // A reply that arrives after onDestroy is ignored, since the fragments are null by
                // then.
                if (productListFragment == null) return;
                if (xxx != null && xxx.getData() != null) {
                    // Any current cart is cleared first, then filled from the held order, which
                    // becomes the order being edited.
                    clearShopCart(true, false);
                    RestingOrderDetailBean tempData = xxx.getData();
                    restingOrderDetailBean = tempData;
                    List<GoodDetailBean> goodsList = tempData.getDetails();
                    if (goodsList != null && goodsList.size() > 0) {
                        for (GoodDetailBean tempGood : goodsList) {
                            // Only lines with a positive quantity are rebuilt as cart goods.
                            if (tempGood.getNumber() > 0) {
                                //创建购物车 需要展示的 商品
                                ShowGoodsBean shopgoods = PendingOrdersActivity.createShowGoods(tempGood, memberInfo);
                                selectshoplist.add(shopgoods);
                            }
                        }

                        // update separately
                        shopBottomRecyAdapter.notifyDataSetChanged();
                        // Each restored line gets its flavor count and is repriced for the member.
                        for(ShowGoodsBean cur : selectshoplist){
                            updateTasteTotalCount(cur);// process flavors
                            CalcProductPrice.calcProductPrice(cur, memberInfo, classCache);
                        }

                        if (productListFragment != null) {
                            if (productListFragment.rightbeans.size() > 0) {// 有数据时，再更新
                                // Restored lines are swapped for already-loaded list items, so
                                // both tabs show their quantities; tabs not loaded yet are
                                // skipped.
                                goodsListUpdated(productListFragment.rightbeans);
                                productListFragment.updateSelectedGoodsCount();// 更新固定列表 选中数量
                            }
                        }
                        if (countingGoodsFragment != null) {
                            if (countingGoodsFragment.countingGoodsBeans.size() > 0) {// 有数据时，再更新
                                //更新计次商品 填充数量
                                goodsListUpdated(countingGoodsFragment.countingGoodsBeans);
                                countingGoodsFragment.updateSelectedGoodsCount();
                            }
                        }
                    }
                    // Totals are recomputed even when the order has no lines.
                    updateTotalInfo();
                }
            }

            @Override
            public void onFailure(int code, String eCode) {
            }

        });
    }

    /**
     * Sends the member, totals, activity results and the counting-goods flag to payment, plus the
     * held order's BillCode when there is one; the result returns under request 204.
     */
    private void gotoPay(boolean hasCountingGood) {
        Intent paymentIntent = new Intent(CommodityCashRegisterActivity.this, PaymentActivity.class);
        paymentIntent.putExtra("ConsumeType", 1); // 1，商品收银
        paymentIntent.putExtra("MemberInfo", memberInfo); // MemberInfo
        paymentIntent.putExtra("TotalMoney", totalPrice); //TotalMoney
        paymentIntent.putExtra("DiscountMoney", discountPrice); //DiscountMoney
        paymentIntent.putExtra("GetPoint", getPoint);
        paymentIntent.putExtra("ActivityAmount", activityAmount);
        paymentIntent.putExtra("hasCountingGood", hasCountingGood);
        paymentIntent.putExtra("ActivityList", (Serializable) selectedActList);

        if(restingOrderDetailBean != null){
            String billcode = restingOrderDetailBean.getBillCode();
            if(billcode != null)
                paymentIntent.putExtra("BillCode", billcode);
        }

        startActivityForResult(paymentIntent, 204);
        // Saved after the payment screen starts, so clearData(true) can search the paid member
        // again on success.
        saveMemberInfo = memberInfo;
    }

    @Override
    public void updateTasteGood(ShowGoodsBean goodsBean) {
        // Flavor dialog result is treated as an add, through the same update path as the
        // fragments.
        updateSelectedGoods(goodsBean, false, true);
    }
}
