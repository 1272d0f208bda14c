/*
 * Plays a Media passed under the MEDIA extra by showing the player layout and posting that Media
 * on the default EventBus 500 ms later, so it reaches only subscribers registered by then. Back
 * and Escape call onBackPressed; D-pad center and Enter post a ShowControllerEvent.
 */
package co.dalnetro.iptv.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.app.AppActivity;
import co.dalnetro.iptv.models.Media;
import co.dalnetro.iptv.vod.events.ShowControllerEvent;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.greenrobot.eventbus.EventBus;

public class PlayerActivity extends AppActivity {


    public static final String MEDIA = "media";

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_player);

        Media vod = (Media) getIntent().getSerializableExtra(MEDIA);

        // Handler() uses the looper of the thread running onCreate, so the post runs on the main
        // thread.
        new Handler().postDelayed(() -> EventBus.getDefault().post(vod), 500);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) || (event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE)) {
            onBackPressed();
        } else if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) || (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            EventBus.getDefault().post(new ShowControllerEvent());
        }
        // Every key, handled above or not, still goes to the superclass.
        return super.onKeyDown(keyCode, event);
    }
}
