/*
 * WebView client for the privacy policy page that ties the refresh spinner to page loading. The
 * spinner turns on when a page starts and off when it finishes. A main-frame load error closes the
 * screen.
 */
package app.edit.callback;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.luck.picture.lib.R;

import welmero.photoeditor.photoai.main.ui.activity.PrivacyPolicyActivity;

public class PrivacyWebViewClient extends WebViewClient {
    public final PrivacyPolicyActivity activity;

    public PrivacyWebViewClient(PrivacyPolicyActivity privacyPolicyActivity) {
        activity = privacyPolicyActivity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // This also runs after a failed load, so the spinner stops either way.
        activity.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        activity.refreshLayout.setRefreshing(true);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
        // An error on the main page stops the spinner, shows a short network-error toast and
        // finishes the activity.
        if (!req.isForMainFrame()) {
            // Errors from subresources such as images or scripts are ignored, and the page stays
            // open.
            return;
        }
        activity.refreshLayout.setRefreshing(false);
        String network_error = activity.getString(R.string.msg_network_error);
        Toast.makeText(activity, network_error, Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
