/*
 * Collects user feedback: a required message, an optional contact name and phone, and a type
 * chosen from a fixed list. These are posted as JSON to the server. Clicking the type row opens a
 * single-choice dialog whose pick sets both the visible label and the numeric type. Submit checks
 * the message, shows a loading indicator that both callbacks hide, and resets the form only after
 * success. The toolbar's right title opens the log upload screen.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_select_opinion)
    RelativeLayout rlSelectOpinion;
    @BindView(R.id.et_input_content)
    EditText etInputContent;
    @BindView(R.id.tv_opinions_types)
    TextView tvOpinionsTypes;
    @BindView(R.id.use_img)
    ImageView useImg;
    @BindView(R.id.et_contac_name)
    EditText etContacName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.rtv_submission)
    RoundTextView rtvSubmission;
    @BindView(R.id.tv_show_type)
    TextView tvShowType;
    /**
     * Order matters here: an item's position plus one becomes the MessageType code, so the first
     * entry maps to 1 and the third to 3.
     */
    private String[] array = {"其他使用问题", "功能优化改良", "Bug反馈", "数据初始化"};
    /**
     * This holds a 1-based type code. Its start value of 1 matches array[0], which is also the
     * label shown initially and after a reset.
     */
    private int selectIndoex = 1;//选择类型
    private MaterialDialog typeDialog = null;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        iniview();
    }


    private void iniview() {
        View headtoobar = initToolbar(toolbar);//初始化标题栏
        TextView headtitle = headtoobar.findViewById(com.hb.dialog.R.id.title);
        headtitle.setText("意见反馈");
        LinearLayout rightlayout=headtoobar.findViewById(R.id.ll_right_lay);
        TextView tvRightTitle=headtoobar.findViewById(R.id.tv_righttitle);
        rightlayout.setVisibility(View.VISIBLE);
        tvRightTitle.setText("日志上传");
        // The default label and code are set together and must stay consistent with array[0] and
        // with clearData.
        tvShowType.setText("其他使用问题");
        selectIndoex = 1;
        tvRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Jump2LogUpActivity();
            }
        });

    }

    private void selectActivityTime() {
        // The dialog is built on first use and then reused, so its last radio selection carries
        // over to the next opening.
        if (typeDialog == null) {
            typeDialog = new MaterialDialog.Builder(this).title("请选意见类型").positiveText("确认")
                    .items(array)
                    .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            LogUtils.v( "   " + which + "   " + text);
                            if (text != null) {
                                // which is the 0-based list position, so adding one gives the
                                // code. For example, picking "Bug反馈" at position 2 stores 3.
                                changeTimeShow(text.toString(), which + 1);
                            }
                            // Returning true accepts the selection.
                            return true;
                        }
                    }).build();
        }
        typeDialog.show();
    }


    private void changeTimeShow(String textContent, int which) {
        selectIndoex = which;
        tvShowType.setText(textContent);
    }

    private void saveUserFeedBackData(String inputMessageStr,String userName,String userPhone) {
        // Both callbacks call hideLoading; a new outcome path that skipped it would leave the
        // indicator on screen.
        showLoading();
        Map<String, String> map = new HashMap<>();
        // The code is sent as a decimal string. Name and phone may be empty strings, because only
        // the message is checked before sending.
        map.put("MessageType", Integer.toString(selectIndoex));
        map.put("Name", userName);
        map.put("Phone", userPhone);
        map.put("Message",inputMessageStr);
        NetClient.postJsonAsyn("GeneralInterface/SaveUserFeedBackData", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<String, String, String> response) {
                LogUtils.d("  成功了 ");
                hideLoading();
                ToastUtil.show("提交成功");
                // The form is reset only after a confirmed success, so on failure the user's input
                // stays in place for a retry.
                clearData();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideLoading();
                ToastUtil.show(error_msg);
            }
        });
    }

    @OnClick({R.id.rl_select_opinion, R.id.rtv_submission})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_select_opinion:
                selectActivityTime();
                break;
            case R.id.rtv_submission:
                // Inputs are trimmed first, so a message made only of spaces counts as empty and
                // is rejected before any request is made.
                String inputMessageStr=etInputContent.getText().toString().trim();
                String userName=etContacName.getText().toString().trim();
                String userPhone=etPhone.getText().toString().trim();
                if(TextUtils.isEmpty(inputMessageStr)){
                    ToastUtil.show("请输入意见内容");
                    return;
                }
                saveUserFeedBackData(inputMessageStr,userName,userPhone);
                break;
        }
    }

    /**
     * This restores the same defaults that iniview sets: first type label, code 1 and empty text
     * fields.
     */
    private void clearData() {
        tvShowType.setText("其他使用问题");
        selectIndoex = 1;
        etInputContent.setText("");
        etContacName.setText("");
        etPhone.setText("");
    }

    /**
     * 跳转到上传日志界面
     */
    private void Jump2LogUpActivity(){
        Intent intent = new Intent(this, LogUpActivity.class);
        startActivity(intent);
    }
}
