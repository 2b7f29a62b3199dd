/*
 * Shows the privacy policy in an embedded WebView. onCreate builds the page address from the
 * current locale, a fixed app version value and today's date, appends an optional anchor from the
 * intent, then loads the page and configures the view. onDestroy destroys the WebView.
 */
package welmero.photoeditor.photoai.main.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.Logger;
import app.context.LocaleUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.edit.callback.PrivacyPolicyCloseListener;
import app.edit.callback.PrivacyPolicyRefreshListener;
import app.edit.callback.PrivacyWebViewClient;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.commons.ui.PCBaseActivity;

public class PrivacyPolicyActivity extends PCBaseActivity {
    public static final Logger log = Logger.forClass(PrivacyPolicyActivity.class);

    public WebView webView;
    public SwipeRefreshLayout refreshLayout;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        ImageView btnBack = findViewById(R.id.privacy_policy_iv_back);
        btnBack.setOnClickListener(new PrivacyPolicyCloseListener(this));

        webView = (WebView) findViewById(R.id.wv_main);
        // LocaleUtil supplies the locale used both for the query values and for formatting the
        // date, so the address changes from day to day.
        Locale locale = LocaleUtil.getLocale();
        // create a URL with language, region, app version and date as query params
        String url = String.format("https://policy-pages.example/privacy_policy.html?lan=%s&rg=%s&appv=%s&dt=%s&display_mode=embeddedview",
                locale.getLanguage().toLowerCase(locale),
                locale.getCountry().toLowerCase(locale),
                1218,
                new SimpleDateFormat("yyyyMMdd", locale).format(new Date()));
        // An optional anchor extra is appended as a URL fragment; null or empty leaves the address
        // unchanged.
        String anchorUrl = getIntent().getStringExtra("anchor");
        if (!TextUtils.isEmpty(anchorUrl)) {
            url += "#" + anchorUrl;
        }
        log.debug("URL: " + url);
        // Loading starts before the settings below are applied.
        webView.loadUrl(url);

        webView.getSettings().setJavaScriptEnabled(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // PrivacyWebViewClient, which holds this activity, receives the page navigation callbacks.
        webView.setWebViewClient(new PrivacyWebViewClient(this));

        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(PrivacyPolicyRefreshListener.INSTANCE);
        // Pull-to-refresh is disabled, so the gesture does not trigger the listener set above.
        refreshLayout.setEnabled(false);
    }

    @Override public void onDestroy() {
        // The WebView is destroyed and the field cleared before super.onDestroy; the field is null
        // afterwards.
        webView.destroy();
        webView = null;
        super.onDestroy();
    }
}
