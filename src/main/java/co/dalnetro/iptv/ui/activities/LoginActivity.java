/*
 * Login screen that serves as the LoginView for LoginPresenter. The presenter reads username,
 * password and remember-me through the getters, can fill them in through the setters, and reports
 * through the error, loading, failure, success and bill-dialog callbacks. The login button hides
 * the keyboard and then calls presenter.login(). On success MainActivity opens and this activity
 * finishes, so back does not return to the login form.
 */
package co.dalnetro.iptv.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.app.AppActivity;
import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.presenters.LoginPresenter;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.views.LoginView;

import com.google.android.material.snackbar.Snackbar;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class LoginActivity extends AppActivity implements LoginView {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }
    /**
     * Bound by ButterKnife.bind in onCreate; null before that.
     */
    @BindView(R.id.login_form) ViewGroup login_form;
    @BindView(R.id.loading) ViewGroup loading;
    @BindView(R.id.input_username) EditText input_username;
    @BindView(R.id.input_password) EditText input_password;
    @BindView(R.id.btn_login) Button btn_login;
    @BindView(R.id.link_change_language) Button link_change_language;
    @BindView(R.id.remember_me) CheckBox input_remember_me;
    LoginPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        ButterKnife.bind(this);

        // The presenter is created after binding because it works through these bound views.
        presenter = new LoginPresenter(this);

        // scale buttons when focused
        Helpers.setOnFocusScale(btn_login);
        Helpers.setOnFocusScale(link_change_language);

        btn_login.setOnClickListener((View view) -> {
            Helpers.hideSoftKeyboard(this);
            presenter.login();
        });
        link_change_language.setOnClickListener((v) -> {
            // AppManager.changeLanguage gets this activity and false.
            AppManager.getInstance().changeLanguage(this, false);
        });

        initPoweredBy();

        // Remember-me starts checked, and the presenter can override it through setRememberMe.
        input_remember_me.setChecked(true);
    }


    @Override
    public String getUsername() {
        return input_username.getText().toString();
    }

    @Override
    public void setUsername(String s) {
        input_username.setText(s);
    }

    @Override
    public String getAlias() {
        // The alias comes from a string resource, not from user input.
        return getString(R.string.alias);
    }

    @Override
    public String getPassword() {
        return input_password.getText().toString();
    }

    @Override
    public void setPassword(String s) {
        input_password.setText(s);

    }

    @Override
    public boolean getRememberMe() {
        return input_remember_me.isChecked();
    }

    @Override
    public void setRememberMe(boolean rememberMe) {
        input_remember_me.setChecked(rememberMe);
    }

    @Override
    public void showUsernameError() {
        // setError shows an inline message on the field; it does not block the login call.
        input_username.setError(getResources().getString(R.string.username_validate));
    }

    @Override
    public void showPasswordError() {
        input_password.setError(getResources().getString(R.string.password_validate));
    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading toggle the form and the spinner together, so only one of
        // them is visible.
        login_form.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        login_form.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
    }

    @Override
    public void onLoginFailed() {
        // The snackbar is anchored to login_form and shows the login_failed text for a long
        // duration.
        Snackbar.make(login_form, R.string.login_failed, Snackbar.LENGTH_LONG)
                .show();
    }

    @Override
    public void onLoginSuccess() {
        MainActivity.show(this);
        // Finishing takes the login screen off the back stack.
        finish();
    }

    @Override
    public void showBillInfoDialog() {
        // The dialog reuses the dialog_bill layout. Its sign-out button is relabelled OK and the
        // cancel button is hidden, so the only action closes the dialog and restores the form
        // through hideLoading.
        final Dialog confirmLoginDialog = new Dialog(this);
        confirmLoginDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (confirmLoginDialog.getWindow() != null) {
            // A transparent window background lets the layout's own background show.
            confirmLoginDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        confirmLoginDialog.setContentView(R.layout.dialog_bill);
        confirmLoginDialog.setCancelable(true);

        ((TextView) confirmLoginDialog.findViewById(R.id.tv_msg)).setText(getString(R.string.un_paid_bill));
        TextView signOutBtn = (TextView) confirmLoginDialog.findViewById(R.id.btn_sign_out);
        signOutBtn.setText(getString(R.string.ok));
        TextView cancelBtn = (TextView) confirmLoginDialog.findViewById(R.id.btn_cancel);
        cancelBtn.setVisibility(View.GONE);
        Helpers.setOnFocusScale(signOutBtn);
        Helpers.setOnFocusScale(cancelBtn);

        // listeners
        signOutBtn.requestFocus();
        // Dismissing by button also calls hideLoading, so the login form comes back.
        signOutBtn.setOnClickListener((v) -> {
            confirmLoginDialog.dismiss();
            hideLoading();
        });


        confirmLoginDialog.show();
    }
}
