/*
 * Shows a full-window walkthrough of nine tip panels on a transparent window, and the user steps
 * through them one at a time. onCreate sets up the window and then lets ButterKnife bind the nine
 * panels and the click handler. Every button on every panel is routed to onViewClicked. A Know
 * button hides its own panel and shows the next one, while any Skip button, or the start button on
 * the last panel, finishes the activity. Touches outside the content do not close it.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selsalor.shell.R;

public class FunctionGuidanceDialog extends Activity {

    /**
     * The nine tip panels are set by ButterKnife.bind in onCreate and nulled again if the binding
     * is unbound; onViewClicked only toggles their visibility.
     */
    @BindView(R.id.rl_tip1)
    RelativeLayout rlTip1;
    @BindView(R.id.rl_tip2)
    RelativeLayout rlTip2;
    @BindView(R.id.rl_tip3)
    RelativeLayout rlTip3;
    @BindView(R.id.rl_tip4)
    RelativeLayout rlTip4;
    @BindView(R.id.rl_tip5)
    RelativeLayout rlTip5;
    @BindView(R.id.rl_tip6)
    RelativeLayout rlTip6;
    @BindView(R.id.rl_tip7)
    RelativeLayout rlTip7;
    @BindView(R.id.rl_tip8)
    RelativeLayout rlTip8;
    @BindView(R.id.rl_tip9)
    RelativeLayout rlTip9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(false);//点击window之外的区域是否让window消失
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // This must run before setContentView, because Android throws once content has been added
        // to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.function_guidance_dialog);
        //按需求适配屏幕宽高
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Binding has to follow setContentView: the views are looked up in the window's decor
        // view, and a required view that is not there yet makes the bind throw.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.BtnSkip1, R.id.BtnKnow1, R.id.BtnSkip2, R.id.BtnKnow2, R.id.BtnSkip3, R.id.BtnKnow3
            , R.id.BtnSkip4, R.id.BtnKnow4, R.id.BtnSkip5, R.id.BtnKnow5, R.id.BtnSkip6, R.id.BtnKnow6
            , R.id.BtnSkip7, R.id.BtnKnow7, R.id.BtnSkip8, R.id.BtnKnow8, R.id.BtnSkip9, R.id.BtnStartUse9})
    public void onViewClicked(View view) {
        // Each Know button moves exactly one step forward, e.g. BtnKnow3 hides rlTip3 and shows
        // rlTip4. There is no backward step, and rlTip9 has no Know button, so its only exits are
        // BtnSkip9 and BtnStartUse9.
        switch (view.getId()) {
            case R.id.BtnSkip1:
            case R.id.BtnSkip2:
            case R.id.BtnSkip3:
            case R.id.BtnSkip4:
            case R.id.BtnSkip5:
            case R.id.BtnSkip6:
            case R.id.BtnSkip7:
            case R.id.BtnSkip8:
            case R.id.BtnSkip9:
            case R.id.BtnStartUse9:
                finish();
                break;
            case R.id.BtnKnow1:
                rlTip1.setVisibility(View.GONE);
                rlTip2.setVisibility(View.VISIBLE);
                break;
            case R.id.BtnKnow2:
                rlTip2.setVisibility(View.GONE);
                rlTip3.setVisibility(View.VISIBLE);
                break;
            case R.id.BtnKnow3:
                rlTip3.setVisibility(View.GONE);
                rlTip4.setVisibility(View.VISIBLE);
                break;
            case R.id.BtnKnow4:
                rlTip4.setVisibility(View.GONE);
                rlTip5.setVisibility(View.VISIBLE);
                break;
            case R.id.BtnKnow5:
                rlTip5.setVisibility(View.GONE);
                rlTip6.setVisibility(View.VISIBLE);
                break;
            case R.id.BtnKnow6:
                rlTip6.setVisibility(View.GONE);
                rlTip7.setVisibility(View.VISIBLE);
                break;
            case R.id.BtnKnow7:
                rlTip7.setVisibility(View.GONE);
                rlTip8.setVisibility(View.VISIBLE);
                break;
            case R.id.BtnKnow8:
                rlTip8.setVisibility(View.GONE);
                rlTip9.setVisibility(View.VISIBLE);
                break;
        }
    }


}
