/*
 * Shows the songs layout. On back it first asks BackManager to hide an open menu, and leaves the
 * screen only when nothing was hidden.
 */
package co.dalnetro.iptv.ui.activities;

import android.content.Context;
import android.os.Bundle;

import co.dalnetro.iptv.BackManager;
import co.dalnetro.iptv.R;
import co.dalnetro.iptv.app.AppActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class SongsActivity extends AppActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_songs);
    }

    @Override
    public void onBackPressed() {
        // A true result means a menu closed, so this back press is used up.
        if (!BackManager.getInstance().hideMenu()) {
            super.onBackPressed();
        }
    }
}
