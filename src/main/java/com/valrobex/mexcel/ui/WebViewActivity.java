/*
 * Shows a web page: the title text comes from the "title" extra, and the WebView loads the "url"
 * extra.
 */
package com.valrobex.mexcel.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.valrobex.mexcel.R;

/**
 * 网页：标题取 "title"，加载 "url"
 */
public class WebViewActivity extends TitleBarAct {
    @Override
    protected int initRootView() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initTitle() {
        ((TextView) findViewById(R.id.tv_act_title)).setText(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initViews() {
        WebView mWebView = findViewById(R.id.web_view);
        // With a WebViewClient set, links open inside this WebView rather than in another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }
}
