/*
 * Hosts the channel screen and turns remote-control keys into app-wide EventBus messages. Up and
 * down switch channel only when the stored screen status equals 1. Enter or the D-pad centre
 * always asks for the full-screen channel menu. On Back, BackManager first gets the chance to
 * close an open menu, and the activity is left only when nothing was hidden.
 */
package co.dalnetro.iptv.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import co.dalnetro.iptv.BackManager;
import co.dalnetro.iptv.R;
import co.dalnetro.iptv.app.AppActivity;
import co.dalnetro.iptv.models.MessageEvent;
import co.dalnetro.iptv.utils.SharedPreferencesUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.greenrobot.eventbus.EventBus;

public class ChannelsActivity extends AppActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channels);

    }

    @Override
    public void onBackPressed() {

        // When hideMenu returns true, a menu was closed and the press is used up there.
        if (!BackManager.getInstance().hideMenu()) {
            super.onBackPressed();

        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        return super.onKeyUp(keyCode, event);

    }


    boolean stop = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Read again on every key press, so a change to the stored status takes effect at once.
        int fullscreen = SharedPreferencesUtils.getScreenStatus();

        // Channel switching with up/down only applies in full screen mode
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if(fullscreen == 1)
             EventBus.getDefault().post(MessageEvent.NEXT_CHANNEL);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if(fullscreen == 1)
            EventBus.getDefault().post(MessageEvent.PREVIOUS_CHANNEL);
        } else if (keyCode == KeyEvent.KEYCODE_ENTER || (event.getKeyCode()== KeyEvent.KEYCODE_DPAD_CENTER)) {
            EventBus.getDefault().post(MessageEvent.SHOW_CHANEELS_MENU_FULL_SCREEN);
        }

        // After any post, the key still goes to default handling, so focused views can react to it
        // too.
        return super.onKeyDown(keyCode, event);
    }

}
