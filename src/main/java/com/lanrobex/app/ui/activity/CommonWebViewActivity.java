/*
 * Shows a web page in a WebView whose links stay inside this WebView. Back steps through the page
 * history before leaving the screen, and the WebView is destroyed along with the activity.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lanrobex.app.common.base.BaseActivity;
import com.selsalor.shell.R;

/**
 * 通用网页：标题 TitleName，地址 LoadUrl；ContentType 为 1 的页面（行业案例等）需要脚本。
 */
public class CommonWebViewActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title);
        title.setText(getIntent().getStringExtra("TitleName"));

        webView = findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        // A missing ContentType extra defaults to 0, which leaves JavaScript off.
        settings.setJavaScriptEnabled(getIntent().getIntExtra("ContentType", 0) == 1);
        settings.setDomStorageEnabled(true);
        // 链接在本页内打开
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("LoadUrl");
        // With no LoadUrl extra nothing is loaded, so the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Pages opened inside the WebView are walked back one at a time. Only at the first page
        // does back close the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy, while the activity still exists.
        webView.destroy();
        super.onDestroy();
    }
}
