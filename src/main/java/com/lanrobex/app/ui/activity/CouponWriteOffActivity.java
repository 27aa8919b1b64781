/*
 * Lets staff look up a coupon or an order for write-off, either by typing a code and pressing the
 * keyboard's search action or by scanning. The int extra tagMark, read once in onCreate, picks the
 * mode. In mode 0 the code goes to CouponWriteOffListActivity. In mode 1 getDetails posts it to
 * the server and opens ShopOrderDetailsAc with the returned order. Any other value sets no title
 * and ignores searches. Scanning starts a scan screen with request code 200, and onActivityResult
 * sends its result down the same two mode paths.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.OrderDetailsBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.util.HashMap;
import java.util.Map;

public class CouponWriteOffActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_tip1)
    TextView tv_tip1;
    @BindView(R.id.et_coupon_input)
    EditText etCouponInput;

    /**
     * Mode chosen by the launching Intent, defaulting to 0 when the extra is absent. Every branch
     * below tests it only for 0 or 1.
     */
    private int tagMark = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tagMark = getIntent().getIntExtra("tagMark", 0);

        // ButterKnife.bind must run after setContentView so the bound views exist. iniview must
        // run after bind because it uses tv_tip1 and etCouponInput.
        setContentView(R.layout.activity_couponwriteoff);
        ButterKnife.bind(this);
        iniview();
    }

    private void iniview() {

        View view = initToolbar(toolbar);
        TextView title = view.findViewById(com.hb.dialog.R.id.title);
        // Mode 1 rewrites the tip and the hint for order-number or pickup-code input. Mode 0 keeps
        // the layout's own tip and hint and only sets the title.
        if (tagMark == 0) {
            title.setText("优惠券核销");
        } else if (tagMark == 1) {
            // 单据核销
            title.setText("单据核销");
            tv_tip1.setText("请顾客出示卡券，输入提货码或订单编号");
            etCouponInput.setHint("请输入订单编号、提货码");
        }

        LinearLayout right_lay_two = (LinearLayout) view.findViewById(R.id.right_lay_two);
        ImageView right_img_two = (ImageView) view.findViewById(R.id.right_img_two);
        right_lay_two.setVisibility(View.VISIBLE);
        right_img_two.setImageResource(R.drawable.sao);
        // Request code 200 is the value onActivityResult matches to read the scan result.
        right_lay_two.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                enterScanAct(CouponWriteOffActivity.this,200,false);
            }
        });

        // Only the search IME action is handled. The input is trimmed, so whitespace-only text
        // counts as empty and is cleared instead of searched.
        etCouponInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                LogUtils.d(" 搜索 按下了  ");
                hintKeyBoard();
                String searchInput = etCouponInput.getText().toString().trim();
                if (!TextUtils.isEmpty(searchInput)) {

                    if (tagMark == 0) {
                        Intent itn = new Intent(CouponWriteOffActivity.this, CouponWriteOffListActivity.class);
                        itn.putExtra("searchInput", searchInput);
                        startActivity(itn);
                        // Clearing the field after launching the list leaves it blank when the
                        // user comes back.
                        etCouponInput.setText("");
                    } else if (tagMark == 1) {
                        // The loading shown here is hidden by getDetails' callbacks, on success
                        // and on failure.
                        showLoading();
                        getDetails(searchInput);
                    }
                } else {
                    etCouponInput.setText("");
                }

                return false;
            }
            return false;
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and results without data are ignored, and only request code 200 is
        // handled.
        if (Activity.RESULT_OK == resultCode) {
            if (data == null) {
                return;
            }
            switch (requestCode) {
                case 200:
                    String result = data.getStringExtra("scan_result");
                    if (!TextUtils.isEmpty(result)) {
                        if (tagMark == 0) {
                            Intent itn = new Intent(CouponWriteOffActivity.this, CouponWriteOffListActivity.class);
                            itn.putExtra("searchInput", result);
                            startActivity(itn);
                        } else if (tagMark == 1) {
                            showLoading();
                            // Unlike mode 0, mode 1 puts the scanned code into the field, so the
                            // user sees what was looked up.
                            etCouponInput.setText(result);
                            getDetails(result);
                        }
                    }
                    break;
            }
        }
    }

    private void jumpToList(String searchInput) {
        if (!TextUtils.isEmpty(searchInput)) {
            Intent itn = new Intent(CouponWriteOffActivity.this, CouponWriteOffListActivity.class);
            itn.putExtra("searchInput", searchInput);
            startActivity(itn);
            etCouponInput.setText("");
        }
    }

    /**
     * Posts the code under the key Code to the pre-write-off endpoint. Non-null data is passed as
     * the orderDetailsBean extra to ShopOrderDetailsAc. Null data shows the server's message as a
     * toast instead. Either way the loading shown by the caller is hidden.
     */
    private void getDetails(String conpon) {
        Map<String, String> map = new HashMap<>();
        map.put("Code", conpon);
        NetClient.postJsonAsyn("GeneralInterface/GetPreWriteOffOrder", map, new NetClient.ResultCallback<BaseResult<OrderDetailsBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<OrderDetailsBean, String, String> response) {
                if (response.getData() != null) {
                    OrderDetailsBean obj = response.getData();

                    Intent itn = new Intent();
                    itn.putExtra("orderDetailsBean", obj);
                    itn.setClass(CouponWriteOffActivity.this, ShopOrderDetailsAc.class);
                    startActivity(itn);
                } else {
                    ToastUtil.show(response.getMsg());
                }
                hideLoading();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }
}
