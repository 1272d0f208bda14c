/*
 * Shows the channel list as a filterable grid with category tabs, a category spinner, a search
 * box, a favourites tab and an auto-cycling "detection" mode. ChannelsMenuPresenter pushes data in
 * through the ChannelsMenuView callbacks, and changeChannels rebuilds the tabs and spinner before
 * calling filterChannels. filterChannels is the single place that rebuilds the adapter's list from
 * search_query and search_category. Picking a channel posts the Channel object on the EventBus for
 * other components to play. The fragment also listens there for next, previous and show-menu
 * messages and for favourite changes, registering in onStart and unregistering in onStop.
 */
package co.dalnetro.iptv.ui.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.adapters.ChannelsMediaAdapter;
import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.Channel;
import co.dalnetro.iptv.models.Media;
import co.dalnetro.iptv.models.MessageEvent;
import co.dalnetro.iptv.models.events.FavChannelsChangedEvent;
import co.dalnetro.iptv.models.realm.FavChannel;
import co.dalnetro.iptv.presenters.ChannelsMenuPresenter;
import co.dalnetro.iptv.ui.channelsControl.ChannelsDialog;
import co.dalnetro.iptv.ui.channelsControl.DialogMode;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.utils.SharedPreferencesUtils;
import co.dalnetro.iptv.views.ChannelsMenuView;
import co.dalnetro.iptv.views.ExpandMenuEvent;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Also the ChannelsMenuView that ChannelsMenuPresenter reports loading state and channel lists to.
 */
public class ChannelsMenuFragment extends Fragment implements ChannelsMenuView {

    /**
     * Full unfiltered list from the last non-empty changeChannels call, each item numbered 1, 2,
     * 3… in list order; null until the first call, which makes filterChannels a no-op.
     */
    List<Channel> channels;
    @BindView(R.id.channels_grid)
    GridView channels_grid;

    @BindView(R.id.detection)
    ImageButton btn_detection;


    ChannelsMediaAdapter adapter;

    @BindView(R.id.loading)
    ViewGroup loading;

    ChannelsMenuPresenter presenter;

    @BindView(R.id.content_layout)
    View layout;
    ArrayList<String> allCategories;
    ArrayAdapter<String> categoriesAdapter;

    @BindView(R.id.category)
    Spinner category;


    @BindView(R.id.input_search)
    EditText input_search;

    private String search_query;
    private String search_category;



    @BindView(R.id.btn_expand_menu)
    ImageView btnExpandMenu;
    private boolean fullScreen=false;
    @BindView(R.id.tabs)
    TabLayout tabsLayout;

    /**
     * Index into the adapter's filtered list, not into channels; -1 means nothing has been picked
     * yet, which disables next/previous.
     */
    private int currentChannelPosition;
    @BindView(R.id.view_add_fav)
    View addToFav;
    /**
     * When true and no saved channel exists, the first channel is posted once after the list
     * loads; it is then cleared so later reloads don't post again.
     */
    boolean showFirstOne;
    /**
     * Set for 500 ms after a key event on the favourites button, so that left/right key-ups
     * reaching the grid in that window don't switch tabs again.
     */
    private boolean ignore;
    private Handler myHandler = new Handler();
    /**
     * Index of the channel detection last showed; -1 makes the next step start at index 0.
     */
    int detecationNumber= -1;
    Channel currentChannel;



    public ChannelsMenuFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the flag in the arguments Bundle rather than a field, because the framework recreates
     * fragments with the empty constructor and restores only their arguments.
     */
    public static ChannelsMenuFragment newInstance(boolean showFirstOne) {

        Bundle args = new Bundle();
        args.putBoolean("showFirstOne", showFirstOne);
        ChannelsMenuFragment fragment = new ChannelsMenuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channels_menu, container,
                false);
        // Fills the @BindView fields through the generated binding; onViewCreated depends on them
        // being set here first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Helpers.setOnFocusAddToFavView(addToFav);

        if (getArguments() != null){
            showFirstOne = getArguments().getBoolean("showFirstOne");
        }
        search_query = "";
        search_category = "";
        currentChannelPosition=-1;
        // Starts with an empty list; rows appear only once changeChannels calls filterChannels.
        adapter = new ChannelsMediaAdapter(getActivity(),new ArrayList<>(), channels_grid);

        channels_grid.setOnItemClickListener((parent, view1, position, id) -> {
            // A second click on the channel already playing, while detection is idle, enters full
            // screen; fullScreen must be true for next/previous events to act.
            if ((adapter.getItem(position)==currentChannel) && (!myHandler.hasCallbacks(detecation))) {
                EventBus.getDefault().post(MessageEvent.HIDE_CHANNELS_MENU_2);
                fullScreen=true;
            }else {
                // Any manual pick stops detection, resets its button colour and sends the cycle
                // back to the first channel for next time.
                if (myHandler.hasCallbacks(detecation)) {
                    myHandler.removeCallbacks(detecation);
                    Helpers.setonChoiceColor(btn_detection);
                    detecationNumber= -1;
                }

                currentChannel = (Channel) adapter.getItem(position);
                currentChannelPosition = position;
                // The Channel itself is the event; subscribers elsewhere start playback from it.
                EventBus.getDefault().post(adapter.getItem(position));

                // The 200 ms delay lets the post above be handled before focus and selection
                // return to the picked cell.
                channels_grid.postDelayed(() -> {
                    channels_grid.requestFocus();
                    channels_grid.setSelection(currentChannelPosition);
                }, 200);
            }
        });
        Helpers.setonFocusColor(btn_detection);



        btn_detection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helpers.setonClickColor(btn_detection);
                // Clears any pending step so pressing the button twice never leaves two 10-second
                // cycles running.
                if (myHandler.hasCallbacks(detecation)) myHandler.removeCallbacks(detecation);
                run=true;
                detecation.run();
            }
        });

        input_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps the grid from taking focus while the list is being replaced under it; it
                // becomes focusable again 300 ms after the edit.
                channels_grid.setFocusable(false);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filters on every keystroke; no submit is needed.
                search_query = input_search.getText().toString();
                filterChannels();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                channels_grid.postDelayed(() -> channels_grid.setFocusable(true),300);
            }
        });

        input_search.setOnClickListener((v) -> {
            Helpers.showSoftKeyboard(getActivity(),v);
        });

        btnExpandMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ExpandMenuEvent(true));
            }
        });

        category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                search_category = categoriesAdapter.getItem(position);
                // The spinner's first entry is the localised "all channels" label, mapped to an
                // empty category that matches every channel.
                if (search_category.equals(getString(R.string.all_channels))) search_category = "";
                filterChannels();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                search_category = "";
                filterChannels();
            }
        });


        presenter = new ChannelsMenuPresenter(this);


        tabsLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The "all" tab carries no tag, so it maps to the empty category that matches
                // everything; the favourites tab carries the tag "fav".
                if (tab.getTag() == null) {
                    search_category = "";
                } else {
                    search_category = (String) tab.getTag();
                }
                filterChannels();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // The search action only hides the keyboard, since filtering has already happened in
        // onTextChanged.
        input_search.setOnEditorActionListener((v, actionId, event) -> {

            if (actionId == EditorInfo.IME_ACTION_SEARCH)
            {
                if(getActivity() ==null) return false;
                Helpers.hideSoftKeyboard(getActivity());
                return true;
            }
            return false;
        });

        View.OnKeyListener listener = (v, keyCode, event) -> {
            if (!v.hasFocus()) return false;
            // Left/right key-downs are swallowed, so tab switching happens once per press, on
            // key-up.
            if (event.getAction() != KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
                {
                    return true;
                }
            }
            if (v == channels_grid && ignore) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
                {
                    return false;
                }
            }
            // Sets the 500 ms ignore window that the check above reads.
            if (v == addToFav) {
                ignore = true;
                channels_grid.postDelayed(() -> ignore = false, 500);
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Left means the previous tab in left-to-right layouts and the next tab in
                // right-to-left ones.
                final int direction = AppManager.getInstance().isRtl() ? 1 : -1;

                int selectedTabPosition = tabsLayout.getSelectedTabPosition() + direction;
                // Wraps around at both ends: with 5 tabs and tab 0 selected, left in LTR gives -1,
                // which becomes 4.
                if (selectedTabPosition >= tabsLayout.getTabCount()) {
                    selectedTabPosition = 0;
                } else if (selectedTabPosition < 0) {
                    selectedTabPosition = tabsLayout.getTabCount() - 1;
                }
                tabsLayout.getTabAt(selectedTabPosition).select();
                int finalSelectedTabPosition = selectedTabPosition;
                channels_grid.postDelayed(() -> {
                    // Position 1 is the favourites tab added second in changeChannels, so focus
                    // goes to its add button; any other tab gives the grid an ENTER and focus.
                    if (finalSelectedTabPosition == 1) {
                        addToFav.requestFocus();
                    } else {
                        channels_grid.onKeyDown(KeyEvent.KEYCODE_ENTER, event);
                        channels_grid.requestFocus();
                    }

                }, 300);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {

                // Mirror of the left branch: in LTR, tab 4 of 5 plus 1 gives 5, which wraps to 0.
                final int direction = AppManager.getInstance().isRtl() ? -1 : 1;

                int selectedTabPosition = tabsLayout.getSelectedTabPosition() + direction;
                if (selectedTabPosition >= tabsLayout.getTabCount()) {
                    selectedTabPosition = 0;
                } else if (selectedTabPosition < 0) {
                    selectedTabPosition = tabsLayout.getTabCount() - 1;
                }
                tabsLayout.getTabAt(selectedTabPosition).select();
                int finalSelectedTabPosition = selectedTabPosition;
                channels_grid.postDelayed(() -> {
                    if (finalSelectedTabPosition == 1) {
                        addToFav.requestFocus();
                    } else {
                        channels_grid.onKeyDown(KeyEvent.KEYCODE_ENTER, event);
                        channels_grid.requestFocus();
                    }
                }, 300);
                return true;
            }

            return false;
        };

        addToFav.setOnKeyListener(listener);
        channels_grid.setOnKeyListener(listener);
        // Opens the dialog in FAV mode over the full channel list, not the filtered one.
        addToFav.setOnClickListener(v -> ChannelsDialog.INSTANCE.show(channels, getActivity(), DialogMode.FAV));

    }

    @Override
    public void showLoading() {
        channels_grid.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        layout.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        channels_grid.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeChannels(List<Channel> channelList) {
        // An empty list returns early, so the previous channels, tabs and spinner stay in place.
        if(channelList.size()==0) return;
        int i=0;
        for (Channel channel :channelList) {
            i++;
            channel.setNumber(String.valueOf(i));
        }
        channels = channelList;
        allCategories = new ArrayList<>();
        // Tab order is fixed: "all" at 0, favourites at 1, then one tab per category in order of
        // first appearance; the key listener relies on favourites being at 1.
        tabsLayout.removeAllTabs();
        tabsLayout.addTab(tabsLayout.newTab().setText(getString(R.string.all_channels)));

        tabsLayout.addTab(tabsLayout.newTab().setTag("fav").setText(getString(R.string.tab_favs)));
        for (Media vod :channelList) {
            if (!allCategories.contains(vod.category.getDisplayName()))
                allCategories.add(vod.category.getDisplayName());
        }
        for (String cat :allCategories) {
            tabsLayout.addTab(tabsLayout.newTab().setText(cat).setTag(cat));
        }


        //Sorting
        Collections.sort(allCategories, String::compareTo);
        // "All channels" is added after sorting so it always stays first in the spinner.
        allCategories.add(0, getString(R.string.all_channels));
        categoriesAdapter = new ArrayAdapter<>(getActivity(),R.layout.simple_spinner_item,allCategories);
        categoriesAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        category.setAdapter(categoriesAdapter);

        filterChannels();

        // Focus the saved channel, or show the first channel
        channels_grid.postDelayed(() -> {

            // The saved channel is looked up by id in the adapter, so it is found only if the
            // current filter still shows it; if not, nothing is focused and showFirstOne is not
            // used either.
            if(AppManager.getInstance().getAppSettings().getChannel()!=null){
                for (int i1 = 0; i1 < adapter.getCount(); i1++) {
                    if ( ((Channel) adapter.getItem(i1)).getId() == AppManager.getInstance().getAppSettings().getChannel().getId()) {
                        channels_grid.smoothScrollToPosition( i1);
                        channels_grid.setSelection(i1);
                        channels_grid.requestFocus();
                        currentChannel= (Channel) adapter.getItem(i1);
                        currentChannelPosition = i1;
                        // A second focus request a second later targets the selected cell's own
                        // view, after the smooth scroll has had time to lay it out.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(channels_grid.getSelectedView()!=null)
                                channels_grid.getSelectedView().requestFocus();
                            }
                        }, 1000);
                        return;
                    }
                }
            }else if(showFirstOne) {

                if(channelList.get(0)!=null) {
                    this.showFirstOne=false;
                    EventBus.getDefault().post(channelList.get(0));
                }
            }

        }, 500);
    }

    /**
     * Keeps a channel when its name contains the query, or its number does, both
     * case-insensitively, and when it belongs to the current category. For example, query "3"
     * matches channels numbered 3, 13 and 23. Category matching is also a case-insensitive
     * substring test, so "news" matches a category named "Sports News". An empty category matches
     * all. In favourites mode, membership comes from the stored FavChannel items instead.
     */
    private void filterChannels() {
        List<FavChannel> itemList = FavChannel.getAllItems();
        // The add-to-favourites button shows only while the favourites tab is active.
        if (search_category.equals("fav")) addToFav.setVisibility(View.VISIBLE);
        else addToFav.setVisibility(View.GONE);
        if (channels != null) {
            List<Channel> list = new ArrayList<>();
            for (Channel channel : channels) {
                if ((channel.getDisplayName().toLowerCase().contains(search_query.toLowerCase()) || channel.getNumber().contains(search_query.toLowerCase()))
                        && (search_category.equals("fav") ? (search(channel, itemList) != null) :
                        channel.category.getDisplayName().toLowerCase().contains(search_category.toLowerCase()))) {

                    list.add(channel);
                }
            }

            if (search_category.equals("fav")) {
                // Uses Channel's natural ordering after search has copied each favourite's stored
                // order onto it.
                Collections.sort(list);
            }
            adapter.changeList(list);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
            // Detection Pause
            if (myHandler.hasCallbacks((detecation))) {
                myHandler.removeCallbacks(detecation);
                detecationNumber = -1;
            }

        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
            // Detection Pause
        if (myHandler.hasCallbacks((detecation))) {
            myHandler.removeCallbacks(detecation);
            detecationNumber = -1;
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void handleEventBus(MessageEvent messageEvent) {
        switch (messageEvent) {
            case NEXT_CHANNEL:
                Log.d("current channel", currentChannelPosition + "");
                // Moves only while in full screen; it stops at the last filtered channel and
                // doesn't wrap.
                if (currentChannelPosition > -1 && fullScreen) {
                    if (currentChannelPosition < adapter.getCount() - 1) {
                        currentChannelPosition++;
                        currentChannel = (Channel) adapter.getItem(currentChannelPosition);
                        EventBus.getDefault().post(adapter.getItem(currentChannelPosition));
                    }
                }
                break;
            case PREVIOUS_CHANNEL:
                Log.d("current channel", currentChannelPosition + "");
                if (currentChannelPosition > -1 && fullScreen) {
                    // Stops at index 0 without wrapping.
                    if (currentChannelPosition != 0) {
                        currentChannelPosition--;
                        currentChannel = (Channel) adapter.getItem(currentChannelPosition);
                        EventBus.getDefault().post(adapter.getItem(currentChannelPosition));
                    }
                }
                break;
            case SHOW_CHANNELS_MENU:
                fullScreen=false;
                // Records 0 as the screen status while the menu is shown, then restores the grid
                // selection to the current channel.
                SharedPreferencesUtils.saveScreenStatus(0);
                channels_grid.requestFocus();
                channels_grid.setSelection(currentChannelPosition);

                break;
        }
    }

     /**
      * Linear search by channel id over the stored favourites; besides returning the match it
      * writes the favourite's order onto the channel, which the favourites sort depends on.
      */
     FavChannel search(Channel channel, List<FavChannel> arrayList) {
        for (FavChannel favChannel : arrayList) {
            if (favChannel.getItemId() == channel.id) {
                channel.setOrder(favChannel.getItemOrder());
                return favChannel;
            }
        }
        return null;
    }

    @Subscribe
    public void onEvent(FavChannelsChangedEvent event) {
        // Refilters only while the favourites tab is shown; other views don't depend on
        // favourites.
        if (search_category.equals("fav")) {
            filterChannels();
        }
    }

    public void changeGridLayout(int columnNum) {
        channels_grid.setNumColumns(columnNum);

    }

    public void changeArrowDir(boolean fullScreen) {
        if (fullScreen) {
            btnExpandMenu.setImageResource(R.drawable.icon_arrow_expand);
        } else {
            btnExpandMenu.setImageResource(R.drawable.icon_arrow_reduced);
        }
    }

    // Detection action //
    private boolean run;


    // Cycles through the listed channels, switching every 10 seconds
    private Runnable detecation = new Runnable() {
        public void run() {
           if (adapter.getCount()!=0) {
               if ((detecationNumber < adapter.getCount() - 1)) {
                   detecationNumber++;
               } else {
                   detecationNumber = 0;
               }

               currentChannel = (Channel) adapter.getItem(detecationNumber);
               currentChannelPosition = detecationNumber;

               EventBus.getDefault().post(adapter.getItem(detecationNumber));
               channels_grid.postDelayed(() -> {
                   channels_grid.requestFocus();
                   channels_grid.setSelection(currentChannelPosition);
               }, 200);

               // Reposts the same Runnable, which is why hasCallbacks and removeCallbacks can find
               // and cancel it.
               myHandler.postDelayed(this, 10000);
           }else Helpers.setonChoiceColor(btn_detection);

        }
    };

    /**
     * Same saved-channel lookup as in changeChannels, without scrolling and with a 700 ms
     * follow-up focus request; if the channel isn't in the filtered list, nothing changes.
     */
    public void returnFouce () {
        if(AppManager.getInstance().getAppSettings().getChannel()!=null){
            for (int i1 = 0; i1 < adapter.getCount(); i1++) {
                if ( ((Channel) adapter.getItem(i1)).getId() == AppManager.getInstance().getAppSettings().getChannel().getId()) {
                    channels_grid.setSelection(i1);
                    channels_grid.requestFocus();
                    currentChannel= (Channel) adapter.getItem(i1);
                    currentChannelPosition = i1;
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(channels_grid.getSelectedView()!=null)
                                channels_grid.getSelectedView().requestFocus();
                        }
                    }, 700);
                    return;
                }
            }
        }
    }
}
