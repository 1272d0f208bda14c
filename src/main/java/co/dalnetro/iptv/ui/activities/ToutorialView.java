package co.dalnetro.iptv.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dalnetro.iptv.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Shows one tutorial site. ToutorialGridAdapter passes its address, "http://" + ip, in the
 * "url_site" extra.
 */
public class ToutorialView extends AppCompatActivity {

    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this view instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url_site"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        finish();
    }
}
