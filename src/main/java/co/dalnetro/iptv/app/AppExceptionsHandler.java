/*
 * Process-wide crash handler. On an uncaught exception it logs the error, sets a flag in the app
 * settings, pauses briefly and exits the process. A later activity calls
 * checkExceptionToShowSorryDialog, which clears the flag and shows an apology dialog.
 */
package co.dalnetro.iptv.app;

import android.app.Activity;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import co.dalnetro.iptv.R;

public class AppExceptionsHandler implements Thread.UncaughtExceptionHandler {

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        Log.e("AppExceptionHandler", "uncaughtException", e);
        // The flag is written before the process ends so that a later launch can find it.
        AppManager.getInstance().getAppSettings().setAppExceptionHappened(true);
        try {
            // Short pause before the exit; an interruption cuts it short and the exit still
            // happens.
            Thread.sleep(500);
        } catch (InterruptedException e1) {
        }
        // Ends the process with status 0 rather than handing the error on.
        System.exit(0);
    }

    /**
     * Shows the sorry dialog and clears the flag, so a single crash is reported on at most one launch.
     */
    public static void checkExceptionToShowSorryDialog(Activity context) {
        if(AppManager.getInstance().getAppSettings().isAppExceptionHappened()) {
            AppManager.getInstance().getAppSettings().setAppExceptionHappened(false);
            showSorryDialog(context);
        }
    }

    private static void showSorryDialog(Activity context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogThemeLight);
        builder.setTitle(context.getString(R.string.something_wrong_happened))
                .setMessage(context.getString(R.string.something_wrong_happened_message))
                .setNeutralButton(context.getString(R.string.ok), (dialog, which) -> dialog.dismiss());
        // Not cancelable, so only the OK button closes the dialog.
        builder.setCancelable(false);
        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
