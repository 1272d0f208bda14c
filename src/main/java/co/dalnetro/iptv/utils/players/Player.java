/*
 * Base for players that start a URI of a given UriType and release it, showing loading_layout and
 * reporting start or error to an optional StatusListener.
 */
package co.dalnetro.iptv.utils.players;

import android.net.Uri;
import android.view.View;

public abstract class Player {
    protected View        loading_layout;
    protected StatusListener statusListener;

    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public interface StatusListener {
        void onStart();
        void onError();
    }

    public abstract void start(UriType type, Uri uri);
    public abstract void release();

    protected abstract void setupControls(UriType type, View view);
}
