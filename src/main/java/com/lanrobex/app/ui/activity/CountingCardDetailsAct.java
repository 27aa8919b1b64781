/*
 * Shows one count card's details and lets the user extend its expiry. iniview fills the labels
 * from the ShowGoodsBean passed in the intent. Only when the card has a non-zero pass date and
 * canDoAction is true does it reveal the extension panel and wire the unit picker, the duration
 * input and the submit button. setNewPassDate is the shared step: the text watcher, the unit
 * dialog and the initial setup all call it to clamp the input and recompute currentPassDate and
 * its preview. Submitting asks for confirmation, posts currentPassDate and, on success, returns
 * RESULT_OK so the list screen reloads.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.ui.widget.CommonDialog;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CountingCardDetailsAct extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_sycount)
    TextView tv_sycount;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_time_new)
    TextView tv_time_new;
    @BindView(R.id.ll_unit)
    LinearLayout ll_unit;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.ll_yq)
    LinearLayout ll_yq;

    private ShowGoodsBean showGoodsBean;
    /**
     * Holds either the new date string, which the preview splits at positions 4, 6 and 8, or "0",
     * meaning permanent. It stays empty until setNewPassDate first completes.
     */
    private String currentPassDate = "";
    private SimpleDateFormat simpleDateFormat;
    private boolean canDoAction = true;
    private CommonDialog commonDialog;
    /**
     * The duration last read from the input; it is 0 when the input is empty, as it is after
     * choosing the permanent unit.
     */
    private int range;
    private MyTextWatcher myTextWatcher;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_countcard_details);
        ButterKnife.bind(this);
        simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        // iniview skips all filling and wiring when this is null.
        showGoodsBean = (ShowGoodsBean) getIntent().getSerializableExtra("item");
        // Created once, but attached only when the extension panel is enabled, so read-only cards
        // never run it.
        myTextWatcher = new MyTextWatcher();
        iniview();
    }

    private void iniview() {
        TextView title = (TextView) initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title);
        title.setText("次卡详情");
        if (showGoodsBean != null) {
            tv_code.setText(showGoodsBean.getGoodsCode());
            tv_name.setText(showGoodsBean.getGoodsName());
            // Only cards with IsLimit equal to 1 show numeric totals, truncated to int, so 5.0
            // shows as 5. Any other value puts the unlimited label in both fields.
            if(showGoodsBean.getIsLimit()==1){
                tv_count.setText(""+(int)showGoodsBean.getTotalNum());
                tv_sycount.setText(""+(int) showGoodsBean.getStockNum());
            } else {
                tv_count.setText("不限次");
                tv_sycount.setText("不限次");
            }
            // The panel starts hidden and submit does nothing. A permanent card (pass date 0), or
            // a caller passing canDoAction false, therefore gets a read-only screen.
            ll_yq.setVisibility(View.GONE);
            tv_submit.setOnClickListener(null);
            if(showGoodsBean.getPassDate()==0)
                tv_time.setText("永久有效");
            else {
                tv_time.setText(DateUtils.getDate(Long.valueOf(showGoodsBean.getPassDate())));
                canDoAction = getIntent().getBooleanExtra("canDoAction",true);
                if (canDoAction) {
                    // The default duration of 1 is set before the watcher is attached, so this
                    // setText does not trigger it. setNewPassDate is called directly once to fill
                    // the first preview.
                    et_input.setText("1");
                    setNewPassDate();
                    et_input.addTextChangedListener(myTextWatcher);
                    ll_yq.setVisibility(View.VISIBLE);
                    tv_submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getCommonDialog();
                        }
                    });
                    ll_unit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hintKeyBoard();
                            String[] types = new String[]{"年","月","天","永久"};
                            // Preselects the current unit in the dialog; an unknown label falls
                            // back to index 0, the year entry.
                            int checkindex = 0;
                            if(tv_unit.getText().toString().equals("年"))
                                checkindex = 0;
                            if(tv_unit.getText().toString().equals("月"))
                                checkindex = 1;
                            if(tv_unit.getText().toString().equals("天"))
                                checkindex = 2;
                            if(tv_unit.getText().toString().equals("永久"))
                                checkindex = 3;
                            new MaterialDialog.Builder(CountingCardDetailsAct.this)
                                    .title("请选择有效方式")
                                    .positiveText("确认")
                                    .items(types)
                                    .itemsCallbackSingleChoice(checkindex,new MaterialDialog.ListCallbackSingleChoice() {
                                        @Override
                                        public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                            tv_unit.setText(text.toString());
                                            // The flag is true only for this call. Switching unit
                                            // with an empty input therefore refills it with 1,
                                            // while clearing the input by typing leaves it empty.
                                            isDialogSelect = true;
                                            setNewPassDate();
                                            isDialogSelect = false;
                                            return true;
                                        }
                                    }).show();
                        }
                    });
                }
            }
        }
    }

    /**
     * Read by setNewPassDate to tell a unit change in the dialog from typing.
     */
    private boolean isDialogSelect;

    // Clamps the entered duration and computes the new pass date from the later of the current pass date and today
    private void setNewPassDate() {
        try {
            // The stored pass date is a number in yyyyMMdd form, so it is turned into text and
            // parsed with that pattern. If parsing fails, the catch below skips the whole update.
            Date date = simpleDateFormat.parse(showGoodsBean.getPassDate()+"");
            Date date1 = new Date();
            // The extension counts from whichever is later, the current expiry or now, so an
            // already expired card is extended from today rather than from its past expiry.
            if (date.getTime() > date1.getTime()) {
                date1 = date;
            }
            // seltype only drives the clamping; a label other than the four units keeps the
            // default 1 and is clamped like years.
            int seltype=1;
            if(tv_unit.getText().equals("年"))
                seltype=1;
            else if(tv_unit.getText().equals("月"))
                seltype=2;
            else if(tv_unit.getText().equals("天"))
                seltype=3;
            else if(tv_unit.getText().equals("永久"))
                seltype=4;
            String content = et_input.getText().toString();
            if(seltype ==1||seltype ==2||seltype ==3){
                if(TextUtils.isEmpty(content)){
                    if(isDialogSelect)
                        et_input.setText("1");
                } else {
                    // Values under 1 become 1, days are capped at 9999, and years and months at
                    // 100; for example, 150 months becomes 100. Each setText here re-enters
                    // setNewPassDate through the watcher, and that nested call works from the
                    // clamped value. A number too large for int makes parseInt throw; the catch
                    // then leaves range, currentPassDate and the preview as they were.
                    if(Integer.parseInt(content)<1)
                        et_input.setText("1");
                    if(seltype==3){
                        if(Integer.parseInt(content)>9999)
                            et_input.setText("9999");
                    } else if(Integer.parseInt(content)>100)
                        et_input.setText("100");
                }
            }
            // The permanent unit takes no duration, so any typed value is cleared.
            if(seltype==4){
                if(!TextUtils.isEmpty(content))
                    et_input.setText("");
            }
            // Reads the field again instead of content, so range uses the clamped value.
            if(TextUtils.isEmpty(et_input.getText().toString())){
                range = 0;
            } else {
                range = Integer.parseInt(et_input.getText().toString());
            }
            // Exactly one of the year, month or day offsets is non-zero. When no label matches,
            // currentPassDate keeps its previous value.
            if (tv_unit.getText().equals("年"))
                currentPassDate = CommonUtils.getSpecificDate(date1, range, 0, 0);
            else if (tv_unit.getText().equals("月"))
                currentPassDate = CommonUtils.getSpecificDate(date1, 0, range, 0);
            else if (tv_unit.getText().equals("天"))
                currentPassDate = CommonUtils.getSpecificDate(date1, 0, 0, range);
            else if (tv_unit.getText().equals("永久"))
                currentPassDate = "0";
            if (!TextUtils.isEmpty(currentPassDate)) {
                if (currentPassDate.equals("0"))
                    tv_time_new.setText("永久有效");
                else {
                    String newPassDate = currentPassDate;
                    // An eight-character result in yyyyMMdd form is shown as yyyy-MM-dd; a shorter
                    // string is shown unchanged.
                    if (newPassDate.length() >=8) {
                        newPassDate = (newPassDate.substring(0, 4) + "-" + newPassDate.substring(4, 6) + "-" + newPassDate.substring(6, 8));
                    }
                    tv_time_new.setText(newPassDate);
                }
            }

            // Puts the cursor at the end, using the length the text had before any clamping.
            if(!TextUtils.isEmpty(content))
                et_input.setSelection(content.length());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only afterTextChanged does work, so every edit recomputes the preview, including setText
     * calls made by setNewPassDate itself.
     */
    private class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            setNewPassDate();
        }
    }



    /**
     * Builds a new CommonDialog on each tap of submit. Its confirm listener rejects an empty
     * duration unless currentPassDate is "0", which is the case for the permanent unit.
     */
    private void getCommonDialog() {
        commonDialog = new CommonDialog(this,"确认延期吗？");
        commonDialog.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(et_input.getText().toString())&&!currentPassDate.equals("0")){
                    ToastUtil.show("请输入延期时长");
                    // Returning here skips dismiss, so the dialog stays open for another try.
                    return;
                }
                Map<String, String> map = new HashMap<>();
                // The member id comes from the MemID extra set by the list screen, and PassDate is
                // whatever setNewPassDate last computed.
                map.put("MemID", getIntent().getStringExtra("MemID"));
                map.put("MemberCountCardID", showGoodsBean.getMemberCountCardID());
                map.put("PassDate", currentPassDate);
                NetClient.postJsonAsyn("GeneralInterface/DelayMemberCountCard", map,
                        new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                            @Override
                            public void onSuccess(int statusCode, BaseResult<String, String, String> response) {
                                ToastUtil.show("次卡延期成功");
                                // The empty Intent is needed because the list screen reloads only
                                // on RESULT_OK with non-null data.
                                setResult(RESULT_OK,new Intent());
                                finish();
                            }

                            @Override
                            public void onFailure(int errorCode, String msg) {
                                ToastUtil.show(msg);
                            }
                        });
                // The dialog is dismissed as soon as the request is sent, not when it completes; a
                // failure is reported only by toast, and the screen stays open.
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }
}
