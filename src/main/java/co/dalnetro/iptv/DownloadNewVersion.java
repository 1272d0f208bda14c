/*
 * Downloads the file at the update URL saved in SharedPreferencesUtils into update.apk in the
 * app's external Downloads folder on a background thread. It then shows a snackbar on the main
 * thread with either the saved file's path or a failure message. A missing URL, no storage, a
 * reply other than 200 and an I/O error all end in the failure message.
 */
package co.dalnetro.iptv;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import co.dalnetro.iptv.utils.SharedPreferencesUtils;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new version saved by AppManager.checkUpdate (SharedPreferencesUtils
 * latestVersionUrl) into the app's external Downloads folder and tells the result in a snackbar.
 */
public class DownloadNewVersion extends AsyncTask<String, Void, File> {
    private static final String FILE_NAME = "update.apk";

    private final View view;
    private final Context context;

    public DownloadNewVersion(View decorView) {
        View content = decorView.findViewById(android.R.id.content);
        // The content frame is preferred as the snackbar anchor; the decor view is used when it
        // has no such child.
        this.view = content != null ? content : decorView;
        // Storage calls use the application context rather than the activity's own context.
        this.context = decorView.getContext().getApplicationContext();
    }

    @Override
    protected File doInBackground(String... strings) {
        String url = SharedPreferencesUtils.getLatestVersionUrl();
        if (url == null || url.isEmpty())
            return null;
        // Null when shared storage is unavailable; the folder is created when it does not exist
        // yet.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs()))
            return null;
        File file = new File(dir, FILE_NAME);

        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            // Any status other than 200 counts as a failure and nothing is written.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return null;
            // FileOutputStream truncates, so an older update.apk is replaced rather than appended
            // to.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1)
                    out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            // Deletes a partly written file so a broken download is not left behind as update.apk.
            file.delete();
            return null;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (file != null)
            Snackbar.make(view, view.getContext().getString(R.string.update_downloaded, file.getAbsolutePath()), Snackbar.LENGTH_LONG).show();
        else
            Snackbar.make(view, R.string.update_download_failed, Snackbar.LENGTH_LONG).show();
    }
}
