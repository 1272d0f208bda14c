/*
 * Drives the login screen. On construction it restores saved credentials into the view and goes
 * straight to success when the settings already mark the user as logged in. login validates the
 * fields, then sends the username joined with the view's alias plus the password. On a good reply
 * it stores the user id and token, records login state and remembered credentials, and reports
 * success, while in the background it fetches the Firebase instance token, updates topic
 * subscriptions and sends that token to the server. A "disabled" status stops the flow with a
 * billing dialog before anything is saved.
 */
package co.dalnetro.iptv.presenters;

import android.util.Log;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.views.LoginView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter {

    private LoginView view;
    /**
     * Set from the "user_id" field of the last auth reply that had one; a later reply without that
     * field leaves the earlier value in place.
     */
    private String user_id;
    /**
     * Follows the same rule for the "token" field and is handed to AppManager.updateToken once
     * login succeeds.
     */
    private String Token;

    public LoginPresenter(LoginView view) {
        this.view = view;

        //checking preferences here
        if(AppManager.getInstance().getAppSettings().isRememberMe()) {
            // The fields are filled only when remember-me was saved; otherwise the view keeps its
            // own defaults.
            view.setRememberMe(true);
            view.setUsername(AppManager.getInstance().getAppSettings().getUsername());
            view.setPassword(AppManager.getInstance().getAppSettings().getPassword());
        }

        // Runs after the fields are filled, so an already logged-in user moves on with no request
        // sent.
        if(AppManager.getInstance().getAppSettings().isLoggedIn())
            view.onLoginSuccess();
    }

    /**
     * Checks the username before the password and stops at the first empty field, so only one
     * error shows at a time.
     */
    private boolean validate() {
        if(view.getUsername().isEmpty()) {
            view.showUsernameError();
            return false;
        }

        if(view.getPassword().isEmpty()) {
            view.showPasswordError();
            return false;
        }

        return true;
    }

    public void login() {
        if(!validate())
            return;

        view.showLoading();

        // The login sent is the typed username with the view's alias appended directly, e.g.
        // "user" and "@site" become "user@site".
        AppManager.getInstance().getAppApi().auth(view.getUsername() + view.getAlias(),
                view.getPassword()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject data = response.body();
                if (data != null && response.isSuccessful()) {

                    //user_id part
                    if(data.get("user_id") != null){
                        user_id = data.get("user_id").getAsString();
                    }

                    if(data.get("token") != null) {
                        Token  = data.get("token").getAsString();
                    }

                    // The return below saves nothing and never calls onLoginSuccess, so a disabled
                    // account does not become logged in.
                    if(data.has("status")){
                        String status = data.get("status").getAsString();
                        if(status.equalsIgnoreCase("disabled")){
                            view.showBillInfoDialog();
                            return;
                        }
                    }


                    // Settings are written before the Firebase work starts, because the token
                    // refresh further down runs only when a non-empty user id is stored.
                    AppManager.getInstance().getAppSettings().setUserId(user_id);
                    AppManager.getInstance().updateToken(Token);
                    AppManager.getInstance().getAppSettings().setLoggedIn();
                    // Unchecking remember-me overwrites the stored username and password with
                    // empty strings instead of leaving the old values.
                    if(view.getRememberMe()) {
                        AppManager.getInstance().getAppSettings().setRememberMe(true);
                        AppManager.getInstance().getAppSettings().setUsername(view.getUsername());
                        AppManager.getInstance().getAppSettings().setPassword(view.getPassword());
                    } else {
                        AppManager.getInstance().getAppSettings().setRememberMe(false);
                        AppManager.getInstance().getAppSettings().setUsername("");
                        AppManager.getInstance().getAppSettings().setPassword("");
                    }

                    // The Firebase task completes asynchronously, so hideLoading and
                    // onLoginSuccess below normally run before this listener does.
                    FirebaseInstanceId.getInstance().getInstanceId()
                            .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                                @Override
                                public void onComplete(Task<InstanceIdResult> task) {
                                    if (!task.isSuccessful()) {
                                        return;
                                    }

                                    // Get new Instance ID token
                                    if (task.getResult() != null) {
                                        String token = task.getResult().getToken();
                                        AppManager.getInstance().getAppSettings().setFcmToken(token);
                                        // An empty alias resource falls back to "like", and an
                                        // alias starting with "@" has every "@" removed, so
                                        // "@site" gives the topics "site" and "site-new".
                                        String alias = AppManager.getInstance().getResources().getString(R.string.alias);
                                        if (alias.equals(""))
                                            alias = "like";

                                        if(alias.startsWith("@"))
                                            alias = alias.replaceAll("@","");

                                        //unsubscribing from the plain alias topic here
                                        FirebaseMessaging.getInstance().unsubscribeFromTopic(alias);
                                        //subscribing to new topic here
                                        FirebaseMessaging.getInstance().subscribeToTopic("all-iptv-users");
                                        FirebaseMessaging.getInstance().subscribeToTopic(alias+"-new");

                                        // The FCM token is sent to the server only when the stored
                                        // user id is not empty.
                                        if (!(AppManager.getInstance().getAppSettings().getUserId().equals("")))
                                            AppManager.getInstance().getAppApi().refreshToken(token).enqueue(new Callback<JsonObject>() {
                                                @Override
                                                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                                    JsonObject data = response.body();
                                                    if (data !=null && response.isSuccessful()) {
                                                        Log.d("FCM_REFRESH_TOKEN", "TokenRefreshed");
                                                        return;
                                                    }
                                                    // A failed refresh is only logged and does not undo
                                                    // the login, which has already been reported.
                                                    onFailure(null, null);
                                                }

                                                @Override
                                                public void onFailure(Call<JsonObject> call, Throwable t) {
                                                    // The Throwable is null when this is reached from
                                                    // onResponse, hence the fixed fallback text.
                                                    Log.d("FCM_REFRESH_TOKEN", t != null ? String.valueOf(t.getMessage()) : "TokenRefreshFailed");
                                                }
                                            });



                                    }
                                }
                            });

                    view.hideLoading();
                    view.onLoginSuccess();
                    return;
                }
                // Non-2xx replies and empty bodies share the failure path, which hides the loader
                // and reports a failed login.
                onFailure(null, null);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                view.hideLoading();
                view.onLoginFailed();
            }
        });
    }
}
