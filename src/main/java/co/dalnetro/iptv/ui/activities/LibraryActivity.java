/*
 * Shows the library layout, with view inflation wrapped by ViewPump through attachBaseContext, and
 * writes a debug log line on creation. It defines no other state or behaviour.
 */
package co.dalnetro.iptv.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.app.AppActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class LibraryActivity extends AppActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library);

        Log.d("here","yes");
    }

}
