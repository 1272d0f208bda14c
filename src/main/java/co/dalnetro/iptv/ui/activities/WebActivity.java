/*
 * Loads one address into a JavaScript-enabled WebView and keeps link navigation inside it.
 * Subclasses choose the page by overriding url(), which onCreate reads after binding. show always
 * starts the base class with its own extra.
 */
package co.dalnetro.iptv.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.app.AppActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Shows the web page of a home nav item of type "web". The URL comes in the "url" extra.
 */
public class WebActivity extends AppActivity {

    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Puts the address under the same key the base url() reads.
     */
    public static void show(Activity activity, String url) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        // Enabled before loadUrl so the first page already runs its scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this view instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url());
    }

    protected String url() {
        return getIntent().getStringExtra("url");
    }

    @Override
    public void onBackPressed() {
        // Walks back through pages visited in this view. Only when there is no earlier page does
        // back close the screen.
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        finish();
    }
}
