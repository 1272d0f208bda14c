package co.dalnetro.iptv;

import android.view.View;
import android.view.ViewParent;

import co.dalnetro.iptv.models.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

/**
 * Lets Back and the MENU key close or open the channels menu of the live TV screen. The menu's
 * layout is changed by ChannelsFragment through the SHOW_CHANNELS_MENU / HIDE_CHANNELS_MENU_2
 * events; this class only decides which one to send.
 */
public class BackManager {
    private static BackManager instance;

    // weak: a screen that never reaches release() must not be kept alive
    private WeakReference<View> menu = new WeakReference<>(null);
    private WeakReference<View> loadingView = new WeakReference<>(null);

    public static synchronized BackManager getInstance() {
        if (instance == null)
            instance = new BackManager();
        return instance;
    }

    /**
     * Forgets the registered views (the screen holding them is gone).
     */
    public static synchronized void release() {
        instance = null;
    }

    public void register(View menu) {
        this.menu = new WeakReference<>(menu);
    }

    /**
     * The player's loading view; the player area it sits in takes focus when the menu closes.
     */
    public void registerLoadingView(View loadingView) {
        this.loadingView = new WeakReference<>(loadingView);
    }

    private boolean isMenuShown() {
        View view = menu.get();
        return view != null && view.isShown();
    }

    public void toggleMenu() {
        if (isMenuShown())
            closeMenu();
        else if (menu.get() != null)
            EventBus.getDefault().post(MessageEvent.SHOW_CHANNELS_MENU);
    }

    /**
     * Closes the menu if it is on screen.
     *
     * @return true if the menu was open (Back is consumed), false otherwise
     */
    public boolean hideMenu() {
        if (!isMenuShown())
            return false;
        closeMenu();
        return true;
    }

    private void closeMenu() {
        EventBus.getDefault().post(MessageEvent.HIDE_CHANNELS_MENU_2);
        View loading = loadingView.get();
        if (loading != null) {
            ViewParent playerArea = loading.getParent();
            if (playerArea instanceof View)
                ((View) playerArea).requestFocus();
        }
    }
}
