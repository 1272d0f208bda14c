package co.dalnetro.iptv;

import android.os.AsyncTask;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.events.ServiceRun;
import co.dalnetro.iptv.models.events.ServiceStop;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * One reachability check of the backend server (a TCP connect to its host:port). Posts ServiceRun
 * when it answers and ServiceStop when it does not, on the main thread. The caller repeats it.
 */
public class PingIp extends AsyncTask<Void, Void, Boolean> {
    private static final int TIMEOUT_MS = 3000;

    @Override
    protected Boolean doInBackground(Void... voids) {
        String address = AppManager.getInstance().getServerAddress();
        String host = address;
        int port = 80;
        int colon = address.lastIndexOf(':');
        if (colon > 0) {
            host = address.substring(0, colon);
            try {
                port = Integer.parseInt(address.substring(colon + 1));
            } catch (NumberFormatException e) {
                return false;
            }
        }
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port), TIMEOUT_MS);
            return true;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean reachable) {
        if (reachable)
            EventBus.getDefault().post(new ServiceRun());
        else
            EventBus.getDefault().post(new ServiceStop());
    }
}
