package com.evsalix.xzy.activity.common;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evsalix.xzy.R;

/**
 * Shows the page of the "web_url" extra under the "web_title" extra.
 */
public class SPCommonWebActivity extends SPBaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title must be stored before setContentView builds the bar. A missing "web_title"
        // leaves the title text as the layout has it.
        setCustomerTitle(true, getIntent().getStringExtra("web_title"));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        super.init();
    }

    @Override
    public void initSubViews() {
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        // The page is loaded once, when the screen is created.
        webView.loadUrl(getIntent().getStringExtra("web_url"));
    }
}
