/*
 * Base activity for the app's screens. onCreate applies the stored app language, installs the
 * crash handler, sets the entry animation, runs fullscreen with the screen kept on, and subscribes
 * to the "news" messaging topic. Between onStart and onStop the activity is registered on the
 * default EventBus, so handleEventBus sees logout and expiry events only while the screen is
 * started. initPoweredBy is left for subclasses to call once their layout holds the footer views.
 */
package co.dalnetro.iptv.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.models.MessageEvent;
import co.dalnetro.iptv.utils.Helpers;

import com.google.firebase.messaging.FirebaseMessaging;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AppActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs straight after super.onCreate, so a subclass that inflates its layout after calling
        // super gets the stored language.
        Helpers.setAppLanguage(this, AppManager.getInstance().getAppSettings().getAppLanguage());
        // Replaces the process-wide default handler on every activity creation; each call installs
        // a fresh handler instance.
        Thread.setDefaultUncaughtExceptionHandler(new AppExceptionsHandler());
        overridePendingTransition(R.anim.comming_in, R.anim.comming_out);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        FirebaseMessaging.getInstance().subscribeToTopic("news");
    }

    /**
     * This does nothing on screens whose layout lacks app_footer. When the footer exists,
     * powered_by, dalnetro, dalnetro_logo and version must also exist, or the casts and calls
     * below fail.
     */
    public void initPoweredBy() {
        ViewGroup app_footer = (ViewGroup) findViewById(R.id.app_footer);
        if (app_footer == null) {
            return;
        }
        ViewGroup poweredBy = (ViewGroup) findViewById(R.id.powered_by);
        TextView tv = (TextView) findViewById(R.id.dalnetro);
        Button logo = (Button) findViewById(R.id.dalnetro_logo);
        TextView version = (TextView) findViewById(R.id.version);
        // INVISIBLE hides the block but keeps its space in the layout, so the footer does not
        // reflow.
        poweredBy.setVisibility(View.INVISIBLE);
        Helpers.setOnFocusScale(logo);
        logo.setOnClickListener(view -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://poweredby.example")));
        });
        tv.setOnClickListener(view -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://poweredby.example")));
        });
        // The label is a fixed string, not read from the package info, so it must be edited by
        // hand when the release changes.
        version.setText(TextUtils.concat("v", "6.1.6"));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop. EventBus throws if the same subscriber is
        // registered twice, and the start/stop pairing prevents that.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Uses the default thread mode, so this runs on whichever thread posted the event. Values
     * other than the two cases are ignored.
     */
    @Subscribe
    public void handleEventBus(MessageEvent event) {
        switch (event) {
            case LOGOOUT:
                AppManager.getInstance().logout(this);
                break;
            case SUBSCRIPTION_EXPIRED:
                AppManager.getInstance().goToMain(this);
                break;
            default:
                break;
        }
    }

    /**
     * Fills and returns a new DisplayMetrics object on each call, measured from the default
     * display of this window's manager.
     */
    protected DisplayMetrics getScreenMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
