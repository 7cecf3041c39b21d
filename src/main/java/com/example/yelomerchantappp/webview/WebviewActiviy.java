/*
 * Reads a title and a URL from the starting intent, puts the title in the header and loads the URL
 * in a WebView with JavaScript turned on. The back icon, made visible here, ends the screen
 * through onBackPressed. init must run before setData, because setData uses the views that init
 * finds.
 */
package com.example.yelomerchantappp.webview;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.base.activity.BaseActivity;

/**
 * Shows the page of "URL_WEBVIEW" under the header "HEADER_WEBVIEW", for example an order's
 * tracking link.
 */
public class WebviewActiviy extends BaseActivity {

    public static final String URL_WEBVIEW = "URL_WEBVIEW", HEADER_WEBVIEW = "HEADER_WEBVIEW";

    private ImageView ivBack;
    private TextView tvHeader;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        init();
        setData();
    }

    private void init() {
        ivBack = findViewById(R.id.ivBack);
        tvHeader = findViewById(R.id.tvHeader);
        webView = findViewById(R.id.webView);
        // The activity itself is the click listener; onClick lets BaseActivity handle the click
        // first, then reacts to ivBack.
        ivBack.setOnClickListener(this);
    }

    /**
     * Links open inside this WebView rather than in another app.
     */
    private void setData() {
        ivBack.setVisibility(View.VISIBLE);
        tvHeader.setText(getIntent().getStringExtra(HEADER_WEBVIEW));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(URL_WEBVIEW));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }
}
