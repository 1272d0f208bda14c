/*
 * Shows a programme guide in the custom EPG view and lets a remote control scroll it.
 * EpgPresenter, created with this activity as its view, delivers channels to changeList, which
 * turns them into guide data in channel order and redraws. D-pad arrows are replayed into the EPG
 * view as a short fake touch swipe of down, move and up. The centre key and the guide's reset
 * button both recalculate and redraw. Clicking a channel or programme shows its name in a toast,
 * and the guide's image cache is cleared when the activity is destroyed.
 */
package co.dalnetro.iptv.ui.activities;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Display;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.app.AppActivity;
import co.dalnetro.iptv.customViews.epg.EPG;
import co.dalnetro.iptv.customViews.epg.EPGClickListener;
import co.dalnetro.iptv.customViews.epg.EPGDataImpl;
import co.dalnetro.iptv.models.epg.EPGChannel;
import co.dalnetro.iptv.models.epg.EPGEvent;
import co.dalnetro.iptv.presenters.EpgPresenter;

import com.google.common.collect.Maps;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.HashMap;
import java.util.List;

public class EpgActivity extends AppActivity implements co.dalnetro.iptv.views.EpgView {
    @BindView(R.id.epg)
    EPG epg;
    EpgPresenter presenter;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epg);
        ButterKnife.bind(this);
        presenter = new EpgPresenter(this);
        epg.setEPGClickListener(new EPGClickListener() {
            @Override
            public void onChannelClicked(int channelPosition, EPGChannel channel) {
                Toast.makeText(EpgActivity.this, channel.name, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onEventClicked(int channelPosition, int eventPosition, EPGEvent event) {
                Toast.makeText(EpgActivity.this, event.name, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResetButtonClicked() {
                // Same call as the D-pad centre key, so the reset button and that key behave
                // alike.
                epg.recalculateAndRedraw(true);
            }
        });
    }



    // Translates D-pad presses into a simulated swipe on the EPG view
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {


        // Only ACTION_DOWN becomes a swipe, so each press scrolls once, and key-up goes to default
        // dispatch.
        int action = event.getAction();

        if (action != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(event);
        }

        // The swipe is sized from the whole display, not from the bounds of the EPG view.
        Display screen = getWindowManager().getDefaultDisplay();

        Point s = new Point();
        screen.getSize(s);

        int startX = 0;
        int startY = 0;
        int deltaX = 0;
        int deltaY = 0;


        // Each step is one fifteenth of the screen. On a 1920 by 1080 display, Right starts at x
        // 1920 and moves to 1792 (delta -128), Left starts at 0 and moves to 128, Down starts at y
        // 1080 and moves to 1008 (delta -72), and Up starts at 0 and moves to 72.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                startX = s.x;
                deltaX = (-1) * (s.x / 15);
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                deltaX = s.x / 15;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                startY = s.y;
                deltaY = (-1) * (s.y / 15);
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                startY = 0;
                deltaY = (+1) * (s.y / 15);
                break;
            // Handled here without a swipe, so default handling never sees the centre key.
            case KeyEvent.KEYCODE_DPAD_CENTER:
                epg.recalculateAndRedraw(true);
                return true;
            // Any other key, Back included, keeps its normal dispatch.
            default:
                return super.dispatchKeyEvent(event);
        }

        // Each event takes fresh timestamps in order and is recycled right after dispatch, since
        // MotionEvent.obtain draws from a shared pool.
        try {
            long downTime = SystemClock.uptimeMillis();
            long eventTime = SystemClock.uptimeMillis();
            // Pressure and size are 1.0, with no meta state, device id 0 and edge flags 0, so only
            // the position and the action differ between the three events.
            MotionEvent motionEvent = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN,
                    startX, startY, 1.0f, 1.0f, 0, 1.0f, 1.0f, 0, 0);
            motionEvent.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            epg.dispatchTouchEvent(motionEvent);
            motionEvent.recycle();

            downTime = SystemClock.uptimeMillis();
            eventTime = SystemClock.uptimeMillis();
            // The move carries the whole step in one jump, so the guide sees a drag of exactly
            // deltaX or deltaY pixels.
            motionEvent = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_MOVE,
                    startX + deltaX, startY + deltaY, 1.0f, 1.0f, 0, 1.0f, 1.0f, 0, 0);
            motionEvent.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            epg.dispatchTouchEvent(motionEvent);
            motionEvent.recycle();

            downTime = SystemClock.uptimeMillis();
            eventTime = SystemClock.uptimeMillis();
            motionEvent = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_UP,
                    startX + deltaX, startY + deltaY, 1.0f, 1.0f, 0, 1.0f, 1.0f, 0, 0);
            motionEvent.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            epg.dispatchTouchEvent(motionEvent);
            motionEvent.recycle();
        } catch (Exception ex) {
            // A failure is only logged, and the key is still reported as handled below.
            ex.printStackTrace();
        }

        return true;
    }


    @Override
    protected void onDestroy() {
        // Checked for null because the field is only set by binding in onCreate.
        if (epg != null) epg.clearEPGImageCache();
        super.onDestroy();
    }

    @Override
    public void changeList(List<EPGChannel> channels) {
        // A linked map keeps the channels in list order. If two channels are equal, the later one
        // replaces the earlier one's events but keeps the earlier position.
        HashMap<EPGChannel, List<EPGEvent>> map = Maps.newLinkedHashMap();
        for (EPGChannel channel : channels) {
            map.put(channel, channel.events);
        }
        epg.setEPGData(new EPGDataImpl(map));
        epg.recalculateAndRedraw(false);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
