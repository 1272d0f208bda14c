/*
 * Shows the HTML string passed in the "news" intent extra in a WebView.
 */
package co.dalnetro.iptv.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dalnetro.iptv.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.nio.charset.StandardCharsets;

public class NewsActivity extends AppCompatActivity {

    @BindView(R.id.news)
    WebView news;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);
        // Callers must put the HTML under "news"; with no extra, data is null and getBytes throws.
        String data = getIntent().getStringExtra("news");
        // Caching is turned off and cleared and the view reset to a blank page before the news is
        // loaded, so no earlier page or cached copy is shown.
        news.getSettings().setAppCacheEnabled(false);
        news.clearCache(true);
        news.loadUrl("about:blank");
        news.reload();
        // The charset is given in the MIME type; base64 keeps '#' and '%' in the HTML as they are.
        news.loadData(Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING), "text/html; charset=UTF-8", "base64");
    }

}
