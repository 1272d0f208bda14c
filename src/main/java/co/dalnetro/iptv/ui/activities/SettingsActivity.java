/*
 * Settings screen offering rate, city, language, logout and parental control buttons, each also
 * triggered by clicking its surrounding cell. Picking a city stores the code at the chosen index
 * and posts UPDATE_WEATHER_INFO. Parental control opens the set-password dialog when no password
 * exists, otherwise the password check, and both callbacks open the channels dialog in
 * PARENTAL_CONTROL mode. When started with the "new_task" extra true, back starts MainActivity
 * before finishing.
 */
package co.dalnetro.iptv.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.app.AppActivity;
import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.MessageEvent;
import co.dalnetro.iptv.ui.channelsControl.ChannelsDialog;
import co.dalnetro.iptv.ui.channelsControl.DialogMode;
import co.dalnetro.iptv.ui.channelsControl.PasswordDialog;
import co.dalnetro.iptv.utils.Helpers;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.greenrobot.eventbus.EventBus;

public class SettingsActivity extends AppActivity {

    @BindView(R.id.cell_1)
    View cell1;

    @BindView(R.id.cell_2)
    View cell2;

    @BindView(R.id.cell_3)
    View cell3;

    @BindView(R.id.cell_4)
    View cell4;

    @BindView(R.id.cell_5)
    View cell5;

    @BindView(R.id.btn_rate)
    Button btnRate;

    @BindView(R.id.btn_parental_control)
    Button btnParentalControl;

    @BindView(R.id.btn_language)
    Button linkChangeLanguage;

    @BindView(R.id.btn_city)
    Button btnCity;

    @BindView(R.id.btn_logout)
    Button linkLogout;

    /**
     * True when started with "new_task"; only onBackPressed reads it.
     */
    Boolean newTask = false;


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public static void show(Activity act) {
        final Intent intent = new Intent(act, SettingsActivity.class);

        act.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        newTask = getIntent().getBooleanExtra("new_task", false);

        ButterKnife.bind(this);

        btnCity.setText(AppManager.getInstance().getCity());
        btnCity.setOnClickListener(v -> {
            // Names and codes are parallel arrays: choosing index 2 shows cities[2] on the button
            // and stores cities_code[2], so both arrays must list the same cities in the same
            // order.
            final String[] cities = getResources().getStringArray(R.array.cities);

            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.pick_your_city);
            builder.setItems(cities, (dialog, which) -> {

                final String[] citieCodes = getResources().getStringArray(R.array.cities_code);
                final String item = cities[which];
                btnCity.setText(item);
                AppManager.getInstance().getAppSettings().setCity(citieCodes[which]);
                // Posting lets subscribers react to the new city.
                EventBus.getDefault().post(MessageEvent.UPDATE_WEATHER_INFO);

            });
            builder.show();
        });
        linkLogout.setOnClickListener(v -> AppManager.getInstance().logout(SettingsActivity.this));
        linkChangeLanguage.setOnClickListener(v -> AppManager.getInstance().changeLanguage(SettingsActivity.this, true));


        btnRate.setOnClickListener(v -> Helpers.openRateInGooglePlay(SettingsActivity.this));

        btnParentalControl.setOnClickListener(v -> {
            // Without a stored password the user must set one first, and setting it goes straight
            // to the channels dialog.
            if (!AppManager.getInstance().getAppSettings().isSetControlPassword()) {
                //show set password dialog
                showSetPasswordDialog();
                return;
            }

            // The check dialog runs this callback; it returns null because the callback's type
            // expects a return value.
            PasswordDialog.INSTANCE.check(this, () -> {
                ChannelsDialog.INSTANCE.show(null, SettingsActivity.this, DialogMode.PARENTAL_CONTROL);
                return null;
            });

        });

        // Each button gets the focus-driven background change from Helpers.
        Helpers.setOnFocusSeetingsButtonChangeBg(btnRate);
        Helpers.setOnFocusSeetingsButtonChangeBg(linkChangeLanguage);
        Helpers.setOnFocusSeetingsButtonChangeBg(linkLogout);
        Helpers.setOnFocusSeetingsButtonChangeBg(btnCity);
        Helpers.setOnFocusSeetingsButtonChangeBg(btnParentalControl);
        initPoweredBy();

        // Cells forward clicks to their buttons, so a cell and its button do the same thing.
        cell1.setOnClickListener(v -> btnRate.performClick());
        cell2.setOnClickListener(v -> btnCity.performClick());
        cell3.setOnClickListener(v -> linkChangeLanguage.performClick());
        cell4.setOnClickListener(v -> linkLogout.performClick());
        cell5.setOnClickListener(v -> btnParentalControl.performClick());

        // Rate takes first focus so D-pad navigation starts there.
        btnRate.requestFocus();
    }


    /**
     * Used only when no control password is set; the callback opens parental control right after
     * setting.
     */
    private void showSetPasswordDialog() {
        PasswordDialog.INSTANCE.set(this, () -> {
            //show parental control dialog
            ChannelsDialog.INSTANCE.show(null, SettingsActivity.this, DialogMode.PARENTAL_CONTROL);
            return null;
        });
    }


    @Override
    public void onBackPressed() {
        // Back skips super: with new_task set MainActivity is started first, so leaving settings
        // lands on the main screen; otherwise it just finishes.
        if(newTask) {
            MainActivity.show(SettingsActivity.this);
        }
        finish();
    }
}
