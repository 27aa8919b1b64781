/*
 * Runs the member point-redemption screen: a left list of top-level gift classes, a popup of the
 * chosen class's child classes, a paged right list of gifts and a bottom-sheet cart of selected
 * gifts. Class taps, keyword search, pull-to-refresh and load-more all set the shared filters
 * searchGoodClass, searchKey and pageIndex, then call getGiftList, which refills giftProductList
 * and copies cart quantities back onto it. Quantity changes from the list rows and from the cart's
 * add, minus, delete and edit controls go through dealGiftSelect, which keeps row counts, cloned
 * cart entries and pointTotal in step. Redeeming needs a member picked by search or scan through
 * setMemberInfo, a non-empty cart and enough points; memberGiftExchange then posts the order, and
 * the success screen's OK result resets member, filters and cart.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.GiftInfoBean;
import com.lanrobex.app.data.bean.GiftInfoPageBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.request.GiftExchangeDetail;
import com.lanrobex.app.net.http.request.PointExchangeOrder;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.GoodsClassBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.PrintBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.lanrobex.app.ui.widget.MDialog;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分兑换
 */
public class GiftExchangeActivity extends BaseActivity {
    /*
        会员积分兑换
     */

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Opens member search when tapped, but only while the system arguments allow typing a card
     * number.
     */
    @BindView(R.id.edit)
    TextView edit;
    /**
     * Clears the chosen member by passing null to setMemberInfo.
     */
    @BindView(R.id.del)
    TextView del;

    @BindView(R.id.ctiv_mem_header)
    AvatarImageView ctivMemHeader;
    @BindView(R.id.tv_mem_name_short)
    TextView tvMemNameShort;

    @BindView(R.id.tv_mem_name)
    TextView tvMemName;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;

    @BindView(R.id.tv_mem_phone)
    TextView tvMemPhone;

    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.tv_doexchange)
    TextView tv_doexchange;
    @BindView(R.id.bgf_shopcar)
    BgFrameLayout bgf_shopcar;
    @BindView(R.id.rl_shopcar)
    RelativeLayout rlShopcar;
    @BindView(R.id.tv_shopcarcount)
    TextView tv_shopcarcount;
    @BindView(R.id.tv_selected_desc)
    TextView tv_selected_desc;
    @BindView(R.id.tv_childclassname)
    TextView tvChildClassName;

    @BindView(R.id.edit_lay)
    LinearLayout editLay;
    @BindView(R.id.edit_rounlay)
    RoundLinearLayout editRounlay;
    @BindView(R.id.swipe_item)
    SwipeLinearLayout swipeItem;
    @BindView(R.id.slide_itemView)
    RelativeLayout slideItemView;
    @BindView(R.id.et_searchgoods)
    EditText etKeySearch;
    @BindView(R.id.left_recy)
    RecyclerView left_recy;
    @BindView(R.id.right_recy)
    RecyclerView right_recy;
    @BindView(R.id.bottomSheetLayout)
    BottomSheetLayout bottomSheetLayout;


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The adapters are built on parentClassList and giftProductList in onCreate; those lists are
     * only cleared and refilled in place, never reassigned, so the adapters keep showing current
     * contents.
     */
    private GoodClassAdapter parentClassAdapter;
    private GiftProductAdapter giftProductAdapter;


    private LoginBean loginBean;
    /**
     * Inflated on the first cart tap and reused afterwards, so its listeners are attached once.
     */
    private View selectedCarView;
    /**
     * Keeps the fullscreen-flag listener from being added to the bottom sheet more than once,
     * since createORShowCarView runs on every cart tap.
     */
    private boolean sheetListenerAdded = false;

    /**
     * Top-level classes, led by a synthetic all-gifts entry with an empty id; each entry carries
     * its direct child classes for the popup.
     */
    private List<GoodsClassBean> parentClassList = new ArrayList<>();

    /**
     * Gifts loaded so far across pages; each item's currentQuantity mirrors the cart so the row
     * shows the selected count.
     */
    private List<GiftInfoBean> giftProductList = new ArrayList<>();

    /**
     * 1-based page number sent as "Page"; reset to 1 by a fresh load and raised by one on each
     * load-more.
     */
    private int pageIndex = 1;
    /**
     * Class id sent as "ClassID"; empty means no class filter, which is also the id of the
     * all-gifts entry.
     */
    private String searchGoodClass = "" ;
    /**
     * Keyword sent as "Key"; every class choice clears it, so a keyword and a class pick never
     * combine.
     */
    private String searchKey = "";

    /**
     * Taken from the login info; onCreate finishes the activity when it is missing, so the rest of
     * the class reads it without null checks.
     */
    SysArgumentsBean sysArguments;

    private SelectedCarAdapter selectedCarAdapter;
    /**
     * Holds clones made by GiftInfoBean.cloneSelf, not the list items, so each cart line keeps its
     * own exchange point and quantity.
     */
    List<GiftInfoBean> selectedGiftList = new ArrayList<>();//选择的赠送商品数据
    private double pointTotal = 0;

    /**
     * Popup, half the screen wide, listing the child classes of the selected parent;
     * childClassPopList is refilled by dealClassItemClick.
     */
    private PopupWindow childClassPopupWindow ;
    private ChildClassPopAdapter childClassPopAdapter ;
    private List<GoodsClassBean> childClassPopList = new ArrayList<>();

    /**
     * Edit dialog for one cart line; a new one is created each time the edit control is tapped.
     */
    private MDialog mDialog;

    /**
     * The chosen member, or null for none; assigned in setMemberInfo, which refuses expired or
     * locked members.
     */
    MemCardBean currentMember;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The login check runs before setContentView, and the early return after finish() skips
        // view binding and every network call.
        loginBean = NakeApplication.getInstance().getLoginInfo();
        if (loginBean != null) {
            sysArguments = loginBean.getSysArguments();
        }
        if (loginBean == null || sysArguments == null) {
            LogUtils.e("登录信息获取失败，请重新登录");
            ToastUtil.show("登录信息获取失败，请重新登录");
            finish();
            return;
        }


        setContentView(R.layout.activity_gift_exchange);
        ButterKnife.bind(this);

        // initToolbar returns the toolbar content view; its second right-hand slot is turned into
        // the scan button.
        View contentView = initToolbar(toolbar);
        LinearLayout rightLayTwo = contentView.findViewById(R.id.right_lay_two);
        rightLayTwo.setVisibility(View.VISIBLE);
        ImageView rightImgTwo = contentView.findViewById(R.id.right_img_two);
        rightImgTwo.setImageResource(R.drawable.sao);
        TextView textView = contentView.findViewById(com.hb.dialog.R.id.title);
        textView.setText("积分兑换");


        left_recy.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));

        right_recy.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));

        parentClassAdapter = new GoodClassAdapter(R.layout.left_good_class_item, parentClassList);
        left_recy.setAdapter(parentClassAdapter);

        giftProductAdapter = new GiftProductAdapter(R.layout.item_pointexchange, giftProductList);
        right_recy.setAdapter(giftProductAdapter);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The popup is half the display width, e.g. 540 pixels on a 1080-pixel-wide display.
        int width = wm.getDefaultDisplay().getWidth();
        View contentPopView = getLayoutInflater().inflate(R.layout.productlist_popup,null) ;
        childClassPopupWindow = new PopupWindow(contentPopView,
                width/2, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView popupRecyclerView = childClassPopupWindow .getContentView().findViewById(R.id.recy);
        popupRecyclerView.setLayoutManager(new LinearLayoutManager(GiftExchangeActivity.this,OrientationHelper.VERTICAL,false));
        childClassPopAdapter = new ChildClassPopAdapter(R.layout.popup_item,childClassPopList);
        popupRecyclerView.setAdapter(childClassPopAdapter);
        // 设置点击窗口外边窗口消失
        childClassPopupWindow.setFocusable(true);
        childClassPopupWindow.setOutsideTouchable(true);
        childClassPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        childClassPopupWindow.setAnimationStyle(R.style.popupwindow_animation_style);

        // Both requests start at once; the gift list does not wait for the classes because
        // searchGoodClass starts empty and needs no class data.
        getAllGiftClass();
        getGiftList(true, true);

        // Camera permission is requested on each tap; when granted, ScanActivity is started with
        // request code 2000, whose result goes to exactSearch in onActivityResult, and an open
        // cart sheet is closed.
        rightLayTwo.setOnClickListener(
                v -> {
                    RxPermissions rxPermissions = new RxPermissions(this);
                    rxPermissions
                            .request(Manifest.permission.CAMERA)
                            .subscribe(granted -> {
                                if (granted) {
                                    Intent intent = new Intent(GiftExchangeActivity.this, ScanActivity.class);
                                    startActivityForResult(intent, 2000);
                                    if (bottomSheetLayout.isSheetShowing())bottomSheetLayout.dismissSheet();
                                } else {
                                    Toast.makeText(GiftExchangeActivity.this, "权限授权失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                });

        // Request code 1000 returns the picked member as a serializable "data" extra; when card
        // input is forbidden the tap does nothing.
        edit.setOnClickListener(v -> {
            //检测是否允许输入卡号搜索会员
            if (sysArguments != null && sysArguments.getIsForbidInputCardID() == 0) {
                Intent intent = new Intent(GiftExchangeActivity.this, MemberSearchActivity.class);
                intent.putExtra("SearchType", 0);
                startActivityForResult(intent, 1000);
                if (bottomSheetLayout.isSheetShowing())bottomSheetLayout.dismissSheet();
            }
        });

        del.setOnClickListener(v -> {
            setMemberInfo(null);
        });

        rlShopcar.setOnClickListener(v -> {
            createORShowCarView();
        });

        // Returning false lets the editor's default handling of the action run as well.
        etKeySearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏键盘
                hintKeyBoard();
                // dealClassItemClick selects the first class and clears searchKey, so it has to
                // run before the keyword is read into searchKey, or the new keyword would be
                // wiped; passing false stops it from loading a list of its own.
                dealClassItemClick(false,null); //先把搜索的数据条件归为默认状态
                left_recy.scrollToPosition(0);//tab条件重置

                // The keyword is copied into the request map before getGiftList returns, so
                // clearing the search box afterwards does not affect this request. Later pages and
                // pull-to-refresh keep the keyword until a class is chosen.
                searchKey = etKeySearch.getText().toString().trim();
                getGiftList(true, true);
                etKeySearch.setText("");
            }
            return false;
        });

        // Pull-to-refresh reloads page 1 without the loading dialog; load-more raises pageIndex
        // before the request so getGiftList asks for the next page.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {//下拉刷新
            getGiftList(true, false);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> { //加载更多
            pageIndex += 1;
            getGiftList(false, false);
        });

        // The popup opens only when the selected parent has children; childClassPopList is filled
        // by dealClassItemClick.
        tvChildClassName.setOnClickListener(v -> {
            if (childClassPopList.size() == 0){
                ToastUtil.show("当前分类没有子分类");
            }else{
                childClassPopupWindow.showAsDropDown(tvChildClassName,0,0);
            }

        });

        // Checks run in order: member chosen, cart not empty, enough points; then the
        // security-password setting picks a password dialog or a plain confirmation, and both
        // paths end in memberGiftExchange.
        tv_doexchange.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (currentMember == null) {
                    ToastUtil.show("请选择会员");
                    return;
                }
                if (selectedGiftList.size() == 0) {
                    ToastUtil.show("请选择需要兑换的礼品");
                    return;
                }
                // This gate needs a fixed 100 points, and the cart's pointTotal, from the member.
                if (currentMember.getPoint() < 100 || currentMember.getPoint() < pointTotal) {
                    ToastUtil.show("当前会员积分不足");
                    return;
                }
                // With the security password enabled, the typed password is passed on to
                // memberGiftExchange; otherwise null is passed and the order carries no password.
                if (sysArguments.getIsEnableSecurityPwd() == 1) {
                    final MDialog dialog = new MDialog(GiftExchangeActivity.this, R.style.MyDialog);
                    dialog.show();
                    Window dialogWindow = dialog.getWindow();
                    if (dialogWindow != null) {
                        dialogWindow.setContentView(R.layout.dialog_input);
                        TextView title = dialogWindow.findViewById(R.id.tv_title);
                        TextView handcode = dialogWindow.findViewById(R.id.tv_handcode);
                        EditText editText = dialogWindow.findViewById(R.id.et_handcode);
                        RelativeLayout rlRemark = dialogWindow.findViewById(R.id.rl_remark);
                        title.setText("请输入密码");
                        handcode.setText("密码");
                        editText.setHint("请输入密码");
                        rlRemark.setVisibility(View.GONE);
                        // Masked text input limited to 20 characters.
                        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        editText.setTransformationMethod(new PasswordTransformationMethod());
                        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                        RoundTextView cancel = dialogWindow.findViewById(R.id.cancel);
                        RoundTextView ok = dialogWindow.findViewById(R.id.ok);
                        ok.setOnClickListener(view -> {
                            String passWord = editText.getText().toString().trim();
                            // A blank or whitespace-only entry shows the hint as a toast and keeps
                            // the dialog open; otherwise the dialog closes before the request
                            // starts.
                            if (TextUtils.isEmpty(passWord)) {
                                ToastUtil.show(editText.getHint().toString());
                                return;
                            }

                            if (passWord.length() == 0) {
                                ToastUtil.show(editText.getHint().toString());
                                return;
                            }
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            memberGiftExchange(passWord);
                        });
                        cancel.setOnClickListener(view -> {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        });
                    }
                } else {
                    // Plain confirmation path; the positive button sends the order without a
                    // member password.
                    new MaterialDialog.Builder(GiftExchangeActivity.this)
                            .title("您确认兑换当前选择的礼品吗？")
                            .positiveText("确认")
                            .negativeText("取消")
                            .onPositive((dialog, which) -> {
                                dialog.dismiss();
                                memberGiftExchange(null);
                            })
                            .onNeutral((dialog, which) -> dialog.dismiss())
                            .show();
                }
            }
        });

    }

    /**
     * Builds the cart sheet on the first call and toggles it on later calls; the sheet is shown
     * only while the cart has at least one line.
     */
    private void createORShowCarView(){
        if (selectedCarView == null) {
            selectedCarView = LayoutInflater.from(this).inflate(R.layout.bottom_shoplist, (ViewGroup) getWindow().getDecorView(), false);
            RecyclerView recyclerView = selectedCarView.findViewById(R.id.bottom_recy);
            LinearLayout clear = selectedCarView.findViewById(R.id.car_shop_clear);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));

            selectedCarAdapter = new SelectedCarAdapter(R.layout.item_pointexchange_car, selectedGiftList);
            recyclerView.setAdapter(selectedCarAdapter);
            selectedCarAdapter.setOnItemChildClickListener((adapter, view1, position) -> {

                // Positions index selectedGiftList because the cart adapter was built on that
                // list.
                GiftInfoBean carBean = selectedGiftList.get(position);

                // Changes are applied to the matching list item found by id, so the row count and
                // the cart line move together through dealGiftSelect.
                GiftInfoBean originType = null;
                for (GiftInfoBean bean : giftProductList) {
                    if (bean.getId().equals(carBean.getId())) {
                        originType = bean ;
                        break ;
                    }
                }
                // When the gift is not among the loaded list items, the cart line is removed
                // directly, whichever control was tapped, and the sheet closes if the cart is now
                // empty.
                if (originType == null) {
                    selectedGiftList.remove(carBean);
                    if (selectedGiftList.size() == 0 && bottomSheetLayout.isSheetShowing()) {
                        bottomSheetLayout.dismissSheet();
                    }
                    selectedCarAdapter.notifyDataSetChanged();
                }else {

                    switch (view1.getId()) {
                        case R.id.item_delete:
                            // Passing minus the list item's quantity brings both counts to zero,
                            // so dealGiftSelect drops the line; e.g. quantity 3 gives a delta of
                            // -3 and a cart count of 3 - 3 = 0. This relies on getGiftList having
                            // copied cart quantities onto the list.
                            dealGiftSelect(originType, -originType.getCurrentQuantity(), originType.getExchangePoint());
                            break;
                        case R.id.item_edit:
                            // The edit dialog starts from the cart line's own exchange point and
                            // quantity, not the list item's.
                            mDialog = new MDialog(GiftExchangeActivity.this, R.style.MyDialog);
                            mDialog.show();
                            Window dialogWindow = mDialog.getWindow();
                            if (dialogWindow != null) {
                                dialogWindow.setContentView(R.layout.item_giftedit_dialog);
                                TextView nameText = dialogWindow.findViewById(R.id.name_text);
                                EditText unitText = dialogWindow.findViewById(R.id.unitprice);
                                EditText editSize = dialogWindow.findViewById(R.id.edit_size);
                                TextView subText = dialogWindow.findViewById(R.id.subtotal);
                                RoundTextView ok = dialogWindow.findViewById(R.id.ok);
                                RoundTextView cancel = dialogWindow.findViewById(R.id.cancel);
                                nameText.setText(originType.getGoodsName());

                                unitText.setText(CommonUtils.deletePoopZero(String.valueOf(carBean.getExchangePoint())));
                                unitText.setSelection(unitText.length());

                                int size = carBean.getCurrentQuantity();
                                editSize.setText(String.valueOf(size));
                                editSize.setSelection(editSize.length());
                                // Subtotal is quantity × unit points, e.g. 3 × 12.5 = 37.5.
                                subText.setText(CommonUtils.doubleMultiStr(size, carBean.getExchangePoint(), 2));

                                unitText.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        // Each watcher reads the other field, so the subtotal
                                        // follows whichever of the two fields changed.
                                        double num = CommonUtils.getDoubleValue(editSize.getText().toString());
                                        double result = CommonUtils.getDoubleValue(s.toString());
                                        subText.setText(CommonUtils.doubleMultiStr(num, result, 2));

                                    }
                                });
                                editSize.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        double num = CommonUtils.getDoubleValue(s.toString());
                                        double result = CommonUtils.getDoubleValue(unitText.getText().toString());
                                        subText.setText(CommonUtils.doubleMultiStr(num, result, 2));

                                    }
                                });

                                // A separate local is needed because originType is reassigned in
                                // the search loop and so cannot be captured by the lambda.
                                GiftInfoBean goods = originType;
                                ok.setOnClickListener(v -> {
                                    hintKeyBoard();
                                    // The new quantity becomes a delta from the quantity shown
                                    // when the dialog opened: opened at 2, entering 5 sends +3 and
                                    // entering 1 sends -1. Values below 1 are refused, so this
                                    // dialog never removes a line; the typed points become the
                                    // cart line's exchange point when the line stays.
                                    double writeSize = CommonUtils.getDoubleValue(editSize.getText().toString());
                                    double writePoint = CommonUtils.getDoubleValue(unitText.getText().toString());
                                    if (writeSize < 1) {
                                        ToastUtil.show("请输入数量");
                                        return;
                                    }
                                    dealGiftSelect(goods, (int) (writeSize - size), writePoint);
                                    if (mDialog.isShowing()) {
                                        mDialog.dismiss();
                                    }
                                });

                                cancel.setOnClickListener(v -> {
                                    hintKeyBoard();
                                    if (mDialog.isShowing()) {
                                        mDialog.dismiss();
                                    }
                                });
                            }
                            break;
                        // Add and minus in the cart pass the list item's exchange point as the
                        // line's point.
                        case R.id.shop_add:
                            dealGiftSelect(originType, 1, originType.getExchangePoint());
                            break;
                        case R.id.shop_del:
                            dealGiftSelect(originType, -1, originType.getExchangePoint());
                            break;
                        default:
                            break;
                    }
                }
            });

            // Clearing empties the cart, zeroes pointTotal, the summary and the badge, closes the
            // sheet and sets every loaded list item back to quantity 0 so their minus buttons and
            // counts hide.
            clear.setOnClickListener(v -> {
                pointTotal = 0;
                selectedGiftList.clear();
                if (selectedCarAdapter != null) {
                    selectedCarAdapter.notifyDataSetChanged();
                }
                tv_selected_desc.setText("扣除积分:0  数量:0");
                bgf_shopcar.setVisibility(View.GONE);
                tv_shopcarcount.setText("");
                if (bottomSheetLayout.isSheetShowing()) {
                    bottomSheetLayout.dismissSheet();
                }

                /** 这里需要把右侧的列表缓存的数量都重置 */
                for (GiftInfoBean bean : giftProductList) {
                    bean.setCurrentQuantity(0);
                }
                giftProductAdapter.notifyDataSetChanged();
            });

        }

        // A second tap on the cart closes an open sheet instead of reopening it.
        if (bottomSheetLayout.isSheetShowing()) {
            bottomSheetLayout.dismissSheet();
        } else {
            if (selectedCarView != null && selectedGiftList.size() > 0) {
                bottomSheetLayout.showWithSheetView(selectedCarView);
                if (!sheetListenerAdded) {
                sheetListenerAdded = true;
                // The window goes fullscreen while the sheet is expanded and leaves fullscreen in
                // any other sheet state.
                bottomSheetLayout.addOnSheetStateChangeListener(state -> {
                    if (state == BottomSheetLayout.State.EXPANDED) {
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    } else {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                });
                }
            }
        }
    }

    /**
     * Null clears the member display with no checks. A non-null member is refused with a toast,
     * leaving currentMember unchanged, when checkExpired reports its pass date as past or its
     * state is 1.
     */
    private void setMemberInfo(MemCardBean memberInfo) {

        if (memberInfo != null) {
            //验证会员是否已过期
            String passDate = String.valueOf(memberInfo.getPassDate());
            if (CommonUtils.checkExpired(passDate)) {
                ToastUtil.show("会员已过期!");
                return;
            }
            //验证会员是否锁定
            int state = memberInfo.getState();
            if (state == 1) {
                ToastUtil.show("会员已锁定!");
                return;
            }
        }

        currentMember = memberInfo ;

        //当Bean删除是数据未加载成功，隐藏删除View
        if (currentMember == null) {
            swipeItem.setVisibility(View.GONE);
            editRounlay.setVisibility(View.VISIBLE);
            swipeItem.scrollAuto(1);//进行归位

            ctivMemHeader.setImageResource(R.drawable.header_default);
            tvMemNameShort.setText("");
            tvMemName.setText("");
            tvMemPhone.setText("");
            tvCardNumber.setText("");
            tvPoint.setText("");
            tvMoney.setText("");
            tvTimes.setText("");
        } else {
            // The chosen member is marked with a no-member-discount value of 0 before it is shown.
            currentMember.setIsNoUseMemberDiscount(0);
            editRounlay.setVisibility(View.GONE);
            swipeItem.setVisibility(View.VISIBLE);

            // Without an avatar, the default image is shown with a short name: names of three or
            // more characters show their last two, e.g. a five-character name shows characters
            // four and five, while shorter names are shown whole.
            if (TextUtils.isEmpty(currentMember.getAvatar())) {
                ctivMemHeader.setImageResource(R.drawable.header_default);
                String memName = currentMember.getCardName();
                int len = memName.length();
                if (len >= 3) {
                    memName = memName.substring(len - 2);
                }
                tvMemNameShort.setText(memName);
            } else {
                // The avatar is a path appended to the application's image address.
                String url = NakeApplication.ImageAddr + currentMember.getAvatar();
                Glide.with(this).load(url).into(ctivMemHeader);
                tvMemNameShort.setText("");
            }
            tvMemName.setText(currentMember.getCardName());
            tvCardNumber.setText(currentMember.getCardID());
            tvMemPhone.setText(currentMember.getMobile());
            tvPoint.setText("积分 " + CommonUtils.showDouble(currentMember.getPoint(), false));
            tvMoney.setText("余额 ¥ " + CommonUtils.showDouble(currentMember.getMoney(), true));
            tvTimes.setText("次数 " + currentMember.getRemainingCount());
        }

    }

    /**
     * Applies a quantity delta to a list item, mirrors it in the cart and then recomputes the
     * totals; with null goods only the recompute runs. goods must be the list object so the row
     * shows the new count.
     */
    private void dealGiftSelect(GiftInfoBean goods, int plusOrDelete, double point) {
        if (goods != null) {
            GiftInfoBean oldGiftInfo = null;
            for (GiftInfoBean giftInfoBean : selectedGiftList) {
                if (giftInfoBean.getId().equals(goods.getId())) {
                    oldGiftInfo = giftInfoBean;
                    break;
                }
            }

            //修改商品列表数据
            goods.setCurrentQuantity(goods.getCurrentQuantity() + plusOrDelete);
            giftProductAdapter.notifyDataSetChanged();

            if (oldGiftInfo == null) {
                // A new cart line is made only for a delta of exactly +1; any other delta for a
                // gift not yet in the cart changes the list count alone.
                if (plusOrDelete == 1) {
                    selectedGiftList.add(GiftInfoBean.cloneSelf(goods));
                }
            } else {
                // The cart line's count plus the delta; reaching zero removes the line and closes
                // the sheet when the cart empties, otherwise the line takes the new count and the
                // given point value.
                int tempSize = oldGiftInfo.getCurrentQuantity() + plusOrDelete;
                if (tempSize == 0) {
                    selectedGiftList.remove(oldGiftInfo);
                    if (selectedGiftList.size() == 0) {
                        if (bottomSheetLayout.isSheetShowing()) {
                            bottomSheetLayout.dismissSheet();
                        }
                    }
                } else {
                    oldGiftInfo.setExchangePoint(point);
                    oldGiftInfo.setCurrentQuantity(tempSize);
                }
            }
            if (selectedCarAdapter != null) {
                selectedCarAdapter.notifyDataSetChanged();
            }
        }

        pointTotal = 0;
        int quantityTotal = 0;
        for (GiftInfoBean giftInfoBean : selectedGiftList) {
            pointTotal = CommonUtils.doubleSum(pointTotal,
                    CommonUtils.doubleMulti(giftInfoBean.getCurrentQuantity(), giftInfoBean.getExchangePoint()),
                    2);
            quantityTotal = (int) CommonUtils.doubleSum(quantityTotal, giftInfoBean.getCurrentQuantity());
        }

        // pointTotal is passed through showDouble and parsed back, so the stored total matches the
        // text built from it.
        pointTotal = Double.parseDouble(CommonUtils.showDouble(pointTotal, true));
        tv_selected_desc.setText("扣除积分:" + CommonUtils.deletePoopZero(String.valueOf(pointTotal)) + "  数量:" + quantityTotal);
        // The badge is hidden first and shown again only when the cart holds at least one item.
        bgf_shopcar.setVisibility(View.GONE);

        tv_shopcarcount.setText("");
        if (quantityTotal > 0) {
            bgf_shopcar.setVisibility(View.VISIBLE);
            tv_shopcarcount.setText(String.valueOf(quantityTotal));
        }

    }

    /**
     * An empty ParentID fetches every class in one call; the parent and child tree is then built
     * here.
     */
    public void getAllGiftClass() {
        Map<String,String> mapParams = new HashMap<>();
        mapParams.put("ParentID","");

        NetClient.postJsonAsyn("GeneralInterface/GetGoodsClassList",
                mapParams,
                new NetClient.ResultCallback<BaseResult<List<GoodsClassBean>,String,String>>(){

                    @Override
                    public void onSuccess(int tag, BaseResult<List<GoodsClassBean>,String,String> result) {
                        // The list is cleared before the response is checked, so an empty or null
                        // response leaves the left list empty, without even the all-gifts entry.
                        parentClassList.clear();
                        if (result != null && result.getData()!=null && result.getData().size() > 0) {
                            List<GoodsClassBean> tempParent = new ArrayList<>();
                            List<GoodsClassBean> tempTotal = result.getData() ;
                            // Synthetic entry with an empty id, selected from the start; the child
                            // loop skips empty ids, so it keeps null children and the popup has
                            // nothing to show for it.
                            GoodsClassBean goodsClassBean = new GoodsClassBean();
                            goodsClassBean.setClassName("全部礼品");
                            goodsClassBean.setId("");
                            goodsClassBean.setSelected(true);
                            goodsClassBean.setChildGoodsClass(null);
                            tempParent.add(goodsClassBean);
                            for (GoodsClassBean bean : tempTotal) {
                                String parentID = bean.getParentID();
                                // A class counts as top-level when its parentID is empty or "0".
                                if (TextUtils.isEmpty(parentID) || parentID.equals("0")) {
                                    tempParent.add(bean);
                                }
                            }


                            // Only direct children of top-level classes are attached; a child of a
                            // child belongs to no entry.
                            for (GoodsClassBean parent : tempParent) {
                                String parentID = parent.getId();
                                if (!TextUtils.isEmpty(parentID)) {
                                    List<GoodsClassBean> childClasses = new ArrayList<>();

                                    for (GoodsClassBean child : tempTotal) {
                                        //父Id等于父亲的id就是孩子
                                        if (TextUtils.equals(parentID, child.getParentID())) {
                                            childClasses.add(child);
                                        }
                                    }
                                    parent.setChildGoodsClass(childClasses);
                                }

                            }

                            parentClassList.addAll(tempParent);
                        }
                        parentClassAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int tag, String msg) {
                        // On failure the old class list stays as it was, since clearing happens
                        // only in onSuccess.
                        ToastUtil.show(msg);
                    }
                });
    }

    /**
     * Reads searchKey, searchGoodClass and pageIndex when called; isRefreshFirst restarts at page
     * 1, and a response for page 1 replaces the list while later pages append.
     */
    public void getGiftList(boolean isRefreshFirst, boolean isShowLoading) {
        if (isRefreshFirst) {
            pageIndex = 1;
        }
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("Page", String.valueOf(pageIndex));
        // Requests 100 gifts per page.
        mapParams.put("Rows", "100");
        mapParams.put("Key", searchKey);
        mapParams.put("ClassID", searchGoodClass );
        if (isShowLoading) {
            showLoading();
        }
        NetClient.postJsonAsyn("GeneralInterface/GetGiftInfoPage",
                mapParams,
                new NetClient.ResultCallback<BaseResult<GiftInfoPageBean,String,String>>(){

                    @Override
                    public void onSuccess(int tag, BaseResult<GiftInfoPageBean,String,String> result) {
                        if (isShowLoading) {
                            hideLoading();
                        }

                        List<GiftInfoBean> tempList = null;
                        if (result != null && result.getData()!=null && result.getData().getList()!= null&&result.getData().getList().size() > 0) {
                            tempList = result.getData().getList();
                        }

                        // The check uses pageIndex at the time the response arrives, so only
                        // page-1 results replace the list.
                        if (pageIndex == 1) {
                            giftProductList.clear();
                        }

                        if (tempList != null && tempList.size() > 0) {
                            giftProductList.addAll(tempList);
                        }
                        //根据当前选中条件 重置数量
                        if (selectedGiftList != null) {
                            int size = selectedGiftList.size();
                            if (size > 0){
                                // For each cart line, the list item with the same id gets the cart
                                // quantity, and the line is replaced by a fresh clone of that item
                                // that keeps the cart's exchange point; e.g. a line of 3 at 40
                                // points leaves the reloaded row showing 3 and the new clone still
                                // at 40. Lines whose gift is not loaded keep their old clone.
                                for (int index = 0; index < size ; index ++){
                                    GiftInfoBean carBean = selectedGiftList.get(index);
                                    for (GiftInfoBean goodsBean : giftProductList) {
                                        if (!TextUtils.isEmpty(goodsBean.getId())){
                                            if (carBean.getId().equals(goodsBean.getId())){
                                                goodsBean.setCurrentQuantity(carBean.getCurrentQuantity());
                                                GiftInfoBean cloneBean = GiftInfoBean.cloneSelf(goodsBean);
                                                cloneBean.setExchangePoint(carBean.getExchangePoint());
                                                selectedGiftList.set(index, cloneBean);
                                                break ;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // The empty-state layout is set when nothing is loaded.
                        if (giftProductList.size() == 0) {
                            giftProductAdapter.setEmptyView(R.layout.no_data_empty, right_recy);
                        }

                        giftProductAdapter.notifyDataSetChanged();
                        //当下拉刷新或者加载更多成功的时候，重置所有Footer的状态
                        refreshLayout.resetNoMoreData();
                        //没有数据或者少于20条
                        if (tempList == null || tempList.size() < 20) {
                            // Load-more is disabled when a response has no list or fewer than 20
                            // gifts.
                            refreshLayout.setNoMoreData(true);
                        }
                        finishRefresh();
                    }

                    @Override
                    public void onFailure(int tag, String msg) {
                        if (isShowLoading) {
                            hideLoading();
                        }
                        finishRefresh();
                        ToastUtil.show(msg);
                    }
                });
    }

    /**
     * Ends whichever animation is running, header for pull-to-refresh or footer for load-more, so
     * the same success and failure paths serve both.
     */
    private void finishRefresh() {
        if (refreshLayout.getState().isHeader){
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter){
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Sends the cart lines and the order as two JSON strings inside the request map. On success
     * the returned print data goes to the shared print helper and SuccessExchangeActivity starts
     * with request code 3000; member, filters and cart are reset only when that screen returns
     * RESULT_OK.
     */
    public void memberGiftExchange(String memPass) {  //执行兑换
        showLoading();
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("Details", GeneralUtils.getGsonUtil().toJson(getGiftExchangeDetail()));
        mapParams.put("Order", GeneralUtils.getGsonUtil().toJson(getGiftExchangeOrder(memPass)));
        // 日志中不记录会员密码
        Map<String, String> logParams = new HashMap<>(mapParams);
        logParams.put("Order", GeneralUtils.getGsonUtil().toJson(getGiftExchangeOrder(null)));
        LogUtils.f("memberGiftExchange params:" + GeneralUtils.getGsonUtil().toJson(logParams));
        NetClient.postJsonAsyn("GeneralInterface/RedeemGift",
                mapParams,
                new NetClient.ResultCallback<BaseResult<PrintBean, String, String>>() {
                    @Override
                    public void onSuccess(int tag, BaseResult<PrintBean, String, String> result) {
                        hideLoading();
                        Intent intent = new Intent(GiftExchangeActivity.this, SuccessExchangeActivity.class);
                        // With no data in the result, the success screen still opens but without
                        // the "order_data" extra, and nothing is printed.
                        if (result != null && result.getData() != null) {
                            PrintBean printBean = result.getData();
                            //打印
                            ActivityShareData.getmInstance().GenernalPrint(false, false, printBean, null, 5);
                            intent.putExtra("order_data", printBean.getOrder());
                        }
                        startActivityForResult(intent, 3000);
                        if (bottomSheetLayout.isSheetShowing())bottomSheetLayout.dismissSheet();
                    }

                    @Override
                    public void onFailure(int tag, String msg) {
                        hideLoading();
                        ToastUtil.show(msg);
                    }
                });
    }

    /**
     * 创建礼品兑换列表数据
     */
    private List<GiftExchangeDetail> getGiftExchangeDetail() {
        // One detail per cart line: DiscountPrice carries the line's exchange point and TotalMoney
        // is point × quantity, e.g. 12.5 × 3 = 37.5.
        List<GiftExchangeDetail> detailList = new ArrayList<>();
        for (GiftInfoBean giftInfoBean : selectedGiftList) {
            GiftExchangeDetail detail = new GiftExchangeDetail();
            detail.setGoodsID(giftInfoBean.getId());
            detail.setGoodsType(giftInfoBean.getGoodsType());
            detail.setGoodsCode(giftInfoBean.getGoodsCode());
            detail.setGoodsName(giftInfoBean.getGoodsName());
            detail.setDiscountPrice(giftInfoBean.getExchangePoint());
            detail.setNumber(giftInfoBean.getCurrentQuantity());
            detail.setTotalMoney(CommonUtils.doubleMulti(giftInfoBean.getExchangePoint(), giftInfoBean.getCurrentQuantity(), 2));
            detailList.add(detail);
        }
        return detailList;
    }

    /**
     * 创建礼品兑换的订单数据
     */
    private PointExchangeOrder getGiftExchangeOrder(String pwd) {
        // TotalMoney comes from pointTotal, so dealGiftSelect must have run on the current cart;
        // currentMember must be non-null, which the redeem button checks.
        PointExchangeOrder order = new PointExchangeOrder();
        order.setOrderType(6);
        order.setMemID(currentMember.getId());
        order.setTotalMoney(pointTotal);

        order.setSource(3);
        order.setStatus(4);

        // A null or empty password leaves MemberPwd unset.
        if (!TextUtils.isEmpty(pwd)) {
            order.setMemberPwd(pwd);
        }
        return order;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored for every request code.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1000:
                    if (data != null) {
                        // The member is checked for expiry and lock in setMemberInfo before being
                        // shown.
                        MemCardBean memCardBean = (MemCardBean) data.getSerializableExtra("data");
                        setMemberInfo(memCardBean);
                    }
                    break;
                case 2000:
                    if (data != null) {
                        String scanResult = data.getStringExtra("scan_result");
                        LogUtils.f("右上角扫码搜索会员scan_result:" + scanResult);
                        // The scanned text is used as the member search key.
                        exactSearch(scanResult);
                    }
                    break;
                case 3000:   /** 这里返回后 需要清空缓存的数据*/
                    // When the member is to be kept after an exchange, the card number is read
                    // before setMemberInfo(null) clears currentMember and is then searched again,
                    // so the shown points come from a fresh lookup.
                    if (currentMember != null && sysArguments.getIsReservedMember() == 1) {
                        String cardNo = currentMember.getCardID();
                        setMemberInfo(null);
                        exactSearch(cardNo);
                    } else {
                        setMemberInfo(null);
                    }
                    // Filters return to defaults before reloading; the left list's selection is
                    // rebuilt by getAllGiftClass, whose all-gifts entry starts selected.
                    pageIndex = 1;
                    searchGoodClass = "" ;
                    searchKey = "";
                    etKeySearch.setText("");//清空搜索框
                    tvChildClassName.setText("全部礼品"); //清空分类选择

                    pointTotal = 0;
                    selectedGiftList.clear();
                    if (selectedCarAdapter != null) {
                        selectedCarAdapter.notifyDataSetChanged();
                    }
                    tv_selected_desc.setText("扣除积分:0  数量:0");
                    bgf_shopcar.setVisibility(View.GONE);
                    tv_shopcarcount.setText("");
                    if (bottomSheetLayout.isSheetShowing())bottomSheetLayout.dismissSheet();

                    getAllGiftClass() ;
                    getGiftList(true, true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Null or empty keys are ignored. The result is passed to setMemberInfo even when null, so a
     * failed search shows a toast and then clears the current member.
     */
    private void exactSearch(String memID) {
        if (!TextUtils.isEmpty(memID)) {
            searchMember(true, false, memID, false, (memberInfo, oldCardInfo, msg) -> {
                if (memberInfo == null) {
                    ToastUtil.show(msg == null ? "未找到会员信息" : msg);
                }
                setMemberInfo(memberInfo);
            });
        }
    }


    /**
     * Rows take their text colour from the class's selected flag; a tap passes the class to
     * dealClassItemClick, which reloads the list.
     */
    class GoodClassAdapter extends BaseQuickAdapter<GoodsClassBean, BaseViewHolder> {
        GoodClassAdapter(int layoutResId, @Nullable List<GoodsClassBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, GoodsClassBean item) {
            LinearLayout linearLayout = helper.getView(R.id.linear_layout);
            TextView textView = helper.getView(R.id.type_name);


            helper.setText(R.id.type_name, item.getClassName());
            if (item.isSelected()) {
                textView.setTextColor(0xFF00C08C);
            } else {
                textView.setTextColor(0xFF111111);
            }


            linearLayout.setOnClickListener(v -> {
                dealClassItemClick(true, item);
            });
        }
    }

    /**
     * Shows list items with their own quantity; the minus button and count appear only when the
     * quantity is above zero.
     */
    class GiftProductAdapter extends BaseQuickAdapter<GiftInfoBean, BaseViewHolder> {
        GiftProductAdapter(int layoutResId, @Nullable List<GiftInfoBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, GiftInfoBean item) {
            ImageView img = helper.getView(R.id.img);
            String url = item.getImages();
            boolean isUrlOK = false;
            // Only paths starting with "/" are loaded, appended to the image address with centre
            // crop and rounded corners; anything else shows the gift icon.
            if (!TextUtils.isEmpty(url) && url.startsWith("/")) {
                isUrlOK = true;
                RequestOptions options = new RequestOptions();
                options.transforms(
                        new CenterCrop(),
                        new RoundedCorners(13));
                options.placeholder(R.drawable.icon_gift);
                url = NakeApplication.ImageAddr + url;
                Glide.with(img).load(url).apply(options).into(img);
            }
            if (!isUrlOK) {
                img.setImageResource(R.drawable.icon_gift);
            }

            helper.setText(R.id.name, item.getGoodsName());
            helper.setText(R.id.tv_need_point, CommonUtils.deletePoopZero(String.valueOf(item.getExchangePoint())));

            ImageView del = helper.getView(R.id.shop_del);
            TextView size = helper.getView(R.id.shop_size);
            ImageView add = helper.getView(R.id.shop_add);

            int temSize = item.getCurrentQuantity();
            if (temSize > 0) {
                del.setVisibility(View.VISIBLE);
                size.setVisibility(View.VISIBLE);
            } else {
                del.setVisibility(View.GONE);
                size.setVisibility(View.GONE);
            }
            size.setText(CommonUtils.deletePoopZero(String.valueOf(temSize)));

            // item is the list object itself, so dealGiftSelect changes this row's count directly,
            // using the item's exchange point.
            add.setOnClickListener(v -> {
                dealGiftSelect(item, 1, item.getExchangePoint());
            });
            del.setOnClickListener(v -> {
                dealGiftSelect(item, -1, item.getExchangePoint());
            });

        }
    }

    /**
     * Draws cart lines; taps on add, minus, edit and delete are registered as child clicks and
     * handled by the listener set in createORShowCarView.
     */
    static class SelectedCarAdapter extends BaseQuickAdapter<GiftInfoBean, BaseViewHolder> {
        SelectedCarAdapter(int layoutResId, @Nullable List<GiftInfoBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, GiftInfoBean carBean) {
            ImageView img = helper.getView(R.id.img);
            String url = carBean.getImages();
            boolean isUrlOK = false;
            if (!TextUtils.isEmpty(url) && url.startsWith("/")) {
                isUrlOK = true;
                RequestOptions options = new RequestOptions();
                options.transforms(
                        new CenterCrop(),
                        new RoundedCorners(13));
                options.placeholder(R.drawable.icon_gift);
                url = NakeApplication.ImageAddr + url;
                Glide.with(img).load(url).apply(options).into(img);
            }
            if (!isUrlOK) {
                img.setImageResource(R.drawable.icon_gift);
            }
            helper.setText(R.id.name, carBean.getGoodsName());
            helper.setText(R.id.tv_need_point, CommonUtils.deletePoopZero(String.valueOf(carBean.getExchangePoint())));

            int size = carBean.getCurrentQuantity();
            if (size > 0) {
                helper.setVisible(R.id.shop_del, true);
                helper.setVisible(R.id.shop_size, true);
            } else {
                helper.setVisible(R.id.shop_del, false);
                helper.setVisible(R.id.shop_size, false);
            }
            helper.setText(R.id.shop_size, CommonUtils.deletePoopZero(String.valueOf(size)));

            // These four ids are the cases that listener's switch handles.
            helper.addOnClickListener(R.id.shop_add);
            helper.addOnClickListener(R.id.shop_del);
            helper.addOnClickListener(R.id.item_edit);
            helper.addOnClickListener(R.id.item_delete);

        }
    }


    /**
     * Picking a child sets the label and class filter to that child, clears the keyword, reloads
     * page 1 and closes the popup; the left-side selection stays on the parent.
     */
    class ChildClassPopAdapter extends  BaseQuickAdapter<GoodsClassBean, BaseViewHolder> {
        ChildClassPopAdapter(int layoutResId, @Nullable List<GoodsClassBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, GoodsClassBean item) {
            helper.setText(R.id.content, item.getClassName());
            RoundLinearLayout roundLinearLayout = helper.getView(R.id.round_lay);

            roundLinearLayout.setOnClickListener(v -> {
                tvChildClassName.setText(item.getClassName());
                searchGoodClass = item.getId();
                searchKey = "";
                getGiftList(true , true);
                childClassPopupWindow.dismiss();
            });
        }
    }

    /**
     * Null selects the first entry, the all-gifts entry once classes are loaded; with no classes
     * it only clears the filters. The chosen class alone is marked selected, its children fill the
     * popup, its id becomes the filter and the keyword is cleared. refreshData false lets the
     * keyword search set its own key and load afterwards.
     */
    private void dealClassItemClick(boolean refreshData, GoodsClassBean classBean) {
        if (classBean == null) {
            if (parentClassList.isEmpty()) {
                searchGoodClass = "";
                searchKey = "";
                if (refreshData) {
                    getGiftList(true, true);
                }
                return;
            }
            classBean = parentClassList.get(0);
        }
        for (GoodsClassBean bean : parentClassList) {
            bean.setSelected(false);
        }
        classBean.setSelected(true);
        parentClassAdapter.notifyDataSetChanged();

        //刷新弹框的子类列表数据
        childClassPopList.clear();
        List<GoodsClassBean> childList = classBean.getChildGoodsClass();
        if (childList != null && childList.size() > 0) {
            childClassPopList.addAll(childList);
        }
        childClassPopAdapter.notifyDataSetChanged();
        tvChildClassName.setText(classBean.getClassName());

        searchGoodClass = classBean.getId() ;
        searchKey = "";
        if (refreshData){
            getGiftList(true, true);//重新加载数据
        }
    }
}
