/*
 * Hosts a TV channel screen made of a player child fragment, a compact channel menu and an
 * expanded menu, placed inside a ConstraintLayout by its guidelines. EventBus events drive it only
 * between onStart and onStop. Service status events swap two icons, MessageEvents show or hide the
 * menu and save the screen status, and each ExpandMenuEvent switches between two guideline
 * layouts. A handler-based ping loop starts in onViewCreated, is re-posted in onStart if no
 * callback is pending, and is cancelled in onStop. Menu show and hide work runs after a 200 ms
 * delay.
 */
package co.dalnetro.iptv.ui.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dalnetro.iptv.BackManager;
import co.dalnetro.iptv.PingIp;
import co.dalnetro.iptv.R;
import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.Channel;
import co.dalnetro.iptv.models.Media;
import co.dalnetro.iptv.models.MessageEvent;
import co.dalnetro.iptv.models.events.ServiceRun;
import co.dalnetro.iptv.models.events.ServiceStop;
import co.dalnetro.iptv.utils.SharedPreferencesUtils;
import co.dalnetro.iptv.views.ExpandMenuEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChannelsFragment extends Fragment {

    @BindView(R.id.lb_search_frame)
    ConstraintLayout clRootView;

    @BindView(R.id.player_fragment_frame)
    FrameLayout playerFragmentFrame;

    @BindView(R.id.service_run)
    ImageView serviceRun;
    @BindView(R.id.service_stop)
    ImageView serviceStop;

    /**
     * Created in onViewCreated; handleExpand and showMenu call into channels_menu_fragment, so
     * they depend on onViewCreated having run first.
     */
    ChannelsMenuFragment channels_menu_fragment;
    ChannelsMenuExpandedFragment channels_menu_fragment_expanded;
    PlayerFragment player_fragment;

    /**
     * Frame of the compact menu; showMenu and hideMenu toggle its visibility, and showMenu checks
     * it to skip repeat work.
     */
    View menue;
    View menue1;

    /**
     * True while the player fills the layout with the menu hidden; saved as screen status 1, while
     * 0 is saved when the menu comes back.
     */
    boolean fullScreen = false;
    /**
     * Passed to both menu fragments; it is true only when app settings hold no saved channel.
     */
    boolean showFirstOne = true;
    /**
     * Starts false, so the first ExpandMenuEvent takes the else branch; handleExpand flips it
     * after every event.
     */
    private boolean isExpanded = false;

    private Handler myHandler = new Handler();

    // Pings the server every 10 seconds while the fragment is running
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            new PingIp().execute();
            // Re-posting itself keeps a 10 s cycle going until removeCallbacks in onStop breaks
            // it.
            myHandler.postDelayed(this, 10 * 1000);
        }
    };

    public ChannelsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channels, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        player_fragment = new PlayerFragment();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.player_fragment_frame, player_fragment)
                .commit();

        // The saved channel may be null; if present it is posted to EventBus 400 ms later, after
        // the child fragment transactions below have been committed.
        final Channel channel = AppManager.getInstance().getAppSettings().getChannel();

        new Handler().postDelayed(() -> {
            if (channel != null) {
                EventBus.getDefault().post(channel);
                showFirstOne = false;
            }
        }, 400);

        // Set synchronously so the newInstance calls below see it: with a saved channel it is
        // false for both menus, and the later assignment inside the 400 ms callback never reaches
        // them.
        showFirstOne = channel == null;

        menue = view.findViewById(R.id.channels_menu_fragment_frame);

        menue1 = view.findViewById(R.id.channels_menu_fragment_frame_expanded);

        channels_menu_fragment = ChannelsMenuFragment.newInstance(showFirstOne);
        channels_menu_fragment_expanded = ChannelsMenuExpandedFragment.newInstance(showFirstOne);

        getChildFragmentManager().beginTransaction()
                .replace(R.id.channels_menu_fragment_frame, channels_menu_fragment)
                .commit();

        // Fades in the player and the compact menu through separate transactions on the child
        // manager.
        getChildFragmentManager().beginTransaction().setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out).show(player_fragment).commit();
        getChildFragmentManager().beginTransaction().setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out).show(channels_menu_fragment).commit();

        getChildFragmentManager().beginTransaction().replace(R.id.channels_menu_fragment_frame_expanded, channels_menu_fragment_expanded).commit();

        BackManager.getInstance().register(view.findViewById(R.id.channels_menu_fragment_frame));

        // Only KEYCODE_MENU toggles the menu through BackManager and returns false, so the key is
        // not consumed; every other key returns true and is consumed here.
        view.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_MENU)
                BackManager.getInstance().toggleMenu();
            else
                return true;
            return false;
        });

        // Pings at once and schedules the next run, so the later onStart finds a pending callback
        // and does not post a second loop.
        runnable.run();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        // After a stop the ping starts again; on the first start it is already scheduled.
        if (!myHandler.hasCallbacks(runnable))
            myHandler.post(runnable);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Removing the pending callback ends the self-rescheduling ping cycle; onStart posts it
        // again.
        if (myHandler.hasCallbacks(runnable))
            myHandler.removeCallbacks(runnable);
        stop = true;
        // Pairs with registration in onStart, so the subscriber methods below only run while the
        // fragment is started.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Counterpart to the BackManager register call made in onViewCreated.
        BackManager.release();
    }

    @Subscribe
    public void handleServiceRun(ServiceRun serviceRun) {
        // handleServiceStop does the inverse, so exactly one of the two status icons is visible
        // after either event.
        this.serviceRun.setVisibility(View.VISIBLE);
        this.serviceStop.setVisibility(View.GONE);
    }

    @Subscribe
    public void handleServiceStop(ServiceStop serviceStop) {
        this.serviceRun.setVisibility(View.GONE);
        this.serviceStop.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void handleExpand(ExpandMenuEvent model) {
        // First event (isExpanded false) takes the else branch: guidelines 0.75/0.35/0.65, logo in
        // the lower right region, grid 3. The next event takes this branch: 0.35/0.2/0.98, logo
        // above guideline1, grid 1 and arrow flag true.
        if (isExpanded) {

            ConstraintSet set = new ConstraintSet();
            set.clone(clRootView);
            set.setGuidelinePercent(R.id.guideline, 0.35f);
            set.setGuidelinePercent(R.id.guideline1, 0.2f);
            set.setGuidelinePercent(R.id.guideline3, 0.98f);

            // Clearing drops every logo constraint first, so anchors from the other branch, such
            // as the END anchor, do not carry over.
            set.clear(R.id.iv_main_logo);

            set.connect(R.id.iv_main_logo, ConstraintSet.START, R.id.guideline, ConstraintSet.END, 0);
            // Pins the logo to the top of the root layout.
            set.connect(R.id.iv_main_logo, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);

            set.connect(R.id.iv_main_logo, ConstraintSet.BOTTOM, R.id.guideline1, ConstraintSet.TOP, 0);

            set.applyTo(clRootView);

            // Grid and arrow updates go through the activity's UI thread, which requires
            // getActivity() to be non-null while the fragment is registered.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    channels_menu_fragment.changeGridLayout(1);
                    channels_menu_fragment.changeArrowDir(true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 1000l);
                }});


        } else {

            ConstraintSet set = new ConstraintSet();
            set.clone(clRootView);
            set.setGuidelinePercent(R.id.guideline, 0.75f);
            set.setGuidelinePercent(R.id.guideline1, 0.35f);
            set.setGuidelinePercent(R.id.guideline3, 0.65f);

            set.clear(R.id.iv_main_logo);

            set.connect(R.id.iv_main_logo, ConstraintSet.START, R.id.guideline, ConstraintSet.END, 0);
            set.connect(R.id.iv_main_logo, ConstraintSet.TOP, R.id.guideline3, ConstraintSet.BOTTOM, 0);

            set.connect(R.id.iv_main_logo, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
            set.connect(R.id.iv_main_logo, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);


            set.applyTo(clRootView);

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    channels_menu_fragment.changeGridLayout(3);
                    channels_menu_fragment.changeArrowDir(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 1000l);
                }});

        }

        // Flipped only after the layout is applied, so the next event picks the other branch.
        isExpanded = !isExpanded;
    }

    boolean stop = false;

    @Subscribe
    public void handleEventBus(Media channel) {

    }

    @Subscribe
    public void handleEventBus(MessageEvent event) {
        // SHOW_CHANNELS_MENU always shows the menu but saves 0 only when leaving full screen;
        // SHOW_CHANEELS_MENU_FULL_SCREEN does nothing unless fullScreen is set; other enum values
        // are ignored.
        switch (event) {
            case SHOW_CHANNELS_MENU:
                if (fullScreen) {
                    fullScreen = false;
                    SharedPreferencesUtils.saveScreenStatus(0);
                }
                showMenu();
                break;
            case HIDE_CHANNELS_MENU_2:
                fullScreen = true;
                SharedPreferencesUtils.saveScreenStatus(1);
                hideMenu();
                break;
            case SHOW_CHANEELS_MENU_FULL_SCREEN:
                if (fullScreen) {
                    showMenu();
                    SharedPreferencesUtils.saveScreenStatus(0);
                    fullScreen = false;
                }
                break;
        }
    }

    private void showMenu() {
        // Everything waits 200 ms; fullScreen is cleared here even when the menu was already
        // visible.
        new Handler().postDelayed(() -> {
            fullScreen = false;

            // An already visible menu means the constraints and focus are already set, so nothing
            // is redone.
            if (menue.getVisibility() == View.VISIBLE)
                return;
            menue.setVisibility(View.VISIBLE);
            ConstraintSet set = new ConstraintSet();

            // The player frame's four edges are tied to guideline, guideline1, guideline2 and
            // guideline3, shrinking it to that box.
            set.connect(playerFragmentFrame.getId(), ConstraintSet.START, R.id.guideline, ConstraintSet.START, 0);
            set.connect(playerFragmentFrame.getId(), ConstraintSet.TOP, R.id.guideline1, ConstraintSet.TOP, 0);
            set.connect(playerFragmentFrame.getId(), ConstraintSet.END, R.id.guideline2, ConstraintSet.END, 0);
            set.connect(playerFragmentFrame.getId(), ConstraintSet.BOTTOM, R.id.guideline3, ConstraintSet.BOTTOM, 0);
            set.applyTo(clRootView);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After a further 1000 ms, focus goes back to the compact menu through
                    // returnFouce.
                    channels_menu_fragment.returnFouce();
                }
            },1000l);


        }, 200);

    }

    private void hideMenu() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Hides the menu frame and ties the player to all four parent edges so it fills
                // the root layout.
                menue.setVisibility(View.GONE);
                ConstraintSet set = new ConstraintSet();
                set.connect(playerFragmentFrame.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
                set.connect(playerFragmentFrame.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                set.connect(playerFragmentFrame.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
                set.connect(playerFragmentFrame.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
                set.applyTo(clRootView);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                },1000l);
            }
        }, 200);
    }
}
