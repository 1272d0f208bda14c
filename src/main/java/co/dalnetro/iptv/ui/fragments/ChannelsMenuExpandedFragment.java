/*
 * Shows a channel grid with a category tab bar, a category spinner and a search box, and narrows
 * the grid to channels matching the typed text and the chosen category. changeChannels, the
 * ChannelsMenuView callback, stores the full list and rebuilds tabs and spinner. filterChannels is
 * the one place that recomputes the adapter's list from channels, search_query and
 * search_category, and every input change calls it. Grid clicks, next/previous events and number
 * events all move currentChannelPosition within that filtered list and post the chosen Channel on
 * the EventBus, whose subscriptions are live only between onStart and onStop.
 */
package co.dalnetro.iptv.ui.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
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
import co.dalnetro.iptv.models.NumberEvent;
import co.dalnetro.iptv.models.events.FavChannelsChangedEvent;
import co.dalnetro.iptv.models.realm.FavChannel;
import co.dalnetro.iptv.presenters.ChannelsMenuPresenter;
import co.dalnetro.iptv.ui.channelsControl.ChannelsDialog;
import co.dalnetro.iptv.ui.channelsControl.DialogMode;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.views.ChannelsMenuView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChannelsMenuExpandedFragment extends Fragment implements ChannelsMenuView {

    /**
     * Index into the adapter's filtered list, not into channels. -1 means nothing has been chosen
     * yet, and next/previous events are ignored while it holds.
     */
    private int currentChannelPosition;
    /**
     * Set for 500 ms after a key reaches addToFav. In that window left/right keys on the grid are
     * passed on to the grid's own handling instead of switching tabs.
     */
    private boolean ignore;

    @BindView(R.id.btn_expand_menu)
    ImageView btnExpandMenu;

    @BindView(R.id.tabs)
    TabLayout tabsLayout;

    @BindView(R.id.content_layout)
    View layout;

    @BindView(R.id.view_add_fav)
    View addToFav;

    @BindView(R.id.category)
    Spinner category;

    @BindView(R.id.input_search)
    EditText input_search;

    @BindView(R.id.loading)
    ViewGroup loading;

    @BindView(R.id.channels_grid)
    GridView channels_grid;

    /**
     * Full unfiltered list from the last non-empty changeChannels. It stays null until then, and
     * filterChannels leaves the adapter untouched while it is null.
     */
    List<Channel> channels;

    /**
     * Compared by reference in the click handler to detect a click on the channel already chosen.
     */
    Channel currentChannel;
    ChannelsMediaAdapter adapter;

    ArrayAdapter<String> categoriesAdapter;

    ArrayList<String> allCategories;

    ChannelsMenuPresenter presenter;

    private String search_query;
    private String search_category;

    /**
     * When true, the first non-empty changeChannels posts channels.get(0) once and then clears the
     * flag.
     */
    boolean showFirstOne;

    private static final String KEY_FIRST_ONE = "showFirstOne";

    /**
     * The flag travels in the fragment arguments rather than a field, so it is still there when
     * the fragment is recreated; onViewCreated reads it back.
     */
    public static ChannelsMenuExpandedFragment newInstance(boolean showFirstOne) {
        ChannelsMenuExpandedFragment fragment = new ChannelsMenuExpandedFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_FIRST_ONE, showFirstOne);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_channels_menu_expanded, container, false);
        // Fills every @BindView field through the generated binding class; all later code assumes
        // these fields are set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Helpers.setOnFocusAddToFavView(addToFav);

        if (getArguments() != null)
            showFirstOne = getArguments().getBoolean(KEY_FIRST_ONE);

        // Empty strings match everything, because every name contains "", so the first filter
        // shows all channels.
        search_query = "";
        search_category = "";

        currentChannelPosition = -1;
        // Starts empty; only filterChannels replaces its contents.
        adapter = new ChannelsMediaAdapter(getActivity(), new ArrayList<>(), channels_grid);

        channels_grid.setOnItemClickListener((parent, view1, position, id) -> {


            // Clicking the channel that is already current hides the menu instead of posting it
            // again.
            if (adapter.getItem(position) == currentChannel) {
                EventBus.getDefault().post(MessageEvent.HIDE_CHANNELS_MENU_2);
                return;
            }

            currentChannel = (Channel) adapter.getItem(position);
            currentChannelPosition = position;
            EventBus.getDefault().post(adapter.getItem(position));

            // After 200 ms focus returns to the grid and the clicked cell is selected again.
            channels_grid.postDelayed(() -> {
                channels_grid.requestFocus();
                channels_grid.setSelection(currentChannelPosition);

            }, 200);

        });


        input_search.requestFocus();
        input_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The grid cannot take focus while the text changes and filterChannels swaps its
                // list. afterTextChanged makes it focusable again 300 ms later.
                channels_grid.setFocusable(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than s, then filters on every keystroke.
                search_query = input_search.getText().toString();
                filterChannels();
            }

            @Override
            public void afterTextChanged(Editable s) {
                channels_grid.postDelayed(() -> channels_grid.setFocusable(true), 300);

            }
        });

        input_search.setOnClickListener(v -> Helpers.showSoftKeyboard(getActivity(), v));


        btnExpandMenu.setOnClickListener(v -> {
        });
        category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 of the spinner holds the all-channels label, which is mapped to "" to
                // match every category. Category matching uses contains, so choosing "Sports" also
                // keeps a "Sports HD" channel.
                search_category = categoriesAdapter.getItem(position);
                if (search_category.equals(getString(R.string.all_channels))) {
                    search_category = "";
                }
                filterChannels();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                search_category = "";
                filterChannels();
            }
        });

        presenter = new ChannelsMenuPresenter(this);

        // The untagged first tab gives "", the "fav" tag switches to favourites mode, and every
        // other tab's tag is its category name.
        tabsLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getTag() == null) search_category = "";
                else search_category = (String) tab.getTag();
                filterChannels();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // The search action only hides the keyboard, since filtering already ran on each
        // keystroke.
        input_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                if (getActivity() == null)
                    return false;

                Helpers.hideSoftKeyboard(getActivity());

                return true;
            }
            return false;
        });

        // Left/right keys switch the category tab (direction flipped for RTL), wrapping around at both ends
        View.OnKeyListener listener = (v, keyCode, event) -> {

            // Only the focused view reacts, because one listener serves both the grid and
            // addToFav.
            if (!v.hasFocus())
                return false;

            // Key-down events for left/right, including repeats, are consumed with no action, so a
            // press switches the tab once, on release.
            if (event.getAction() != KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
                    return true;
            }

            if (v == channels_grid) {
                if (ignore && ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT))) {
                    return false;
                }
            }

            if (v == addToFav) {
                ignore = true;
                channels_grid.postDelayed(() -> this.ignore = false, 500);
            }

            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {

                // Left moves one tab back, or one forward in RTL layouts.
                int dir = -1;
                if (AppManager.getInstance().isRtl()) {
                    dir = 1;
                }

                // Wraps at both ends. With 5 tabs, index 0 plus -1 gives -1, which becomes 4;
                // index 4 plus 1 gives 5, which becomes 0.
                int selectedTabIndex = (tabsLayout.getSelectedTabPosition() + dir);
                if (selectedTabIndex < tabsLayout.getTabCount()) {
                    if (selectedTabIndex < 0) selectedTabIndex = tabsLayout.getTabCount() - 1;
                } else {
                    selectedTabIndex = 0;
                }

                // Selecting the tab fires onTabSelected, which sets search_category and refilters.
                tabsLayout.getTabAt(selectedTabIndex).select();

                int finalSelectedTabIndex = selectedTabIndex;
                // Tab 1 is the favourites tab added second in changeChannels, so after 300 ms
                // focus moves to addToFav, which is visible only there. For any other tab the grid
                // gets an ENTER key-down and focus.
                channels_grid.postDelayed(() -> {
                    if (finalSelectedTabIndex == 1)
                        addToFav.requestFocus();
                    else {
                        channels_grid.onKeyDown(KeyEvent.KEYCODE_ENTER, event);
                        channels_grid.requestFocus();
                    }
                }, 300);

                return true;

            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {

                // Mirrors the left branch: one tab forward, or back in RTL, with the same
                // wrap-around and delayed focus.
                int dir = -1;
                if (!AppManager.getInstance().isRtl()) {
                    dir = 1;
                }

                int selectedTabIndex = (tabsLayout.getSelectedTabPosition() + dir);
                if (selectedTabIndex < tabsLayout.getTabCount()) {
                    if (selectedTabIndex < 0) selectedTabIndex = tabsLayout.getTabCount() - 1;
                } else {
                    selectedTabIndex = 0;
                }

                tabsLayout.getTabAt(selectedTabIndex).select();

                int finalSelectedTabIndex = selectedTabIndex;
                channels_grid.postDelayed(() -> {
                    if (finalSelectedTabIndex == 1)
                        addToFav.requestFocus();
                    else {
                        channels_grid.onKeyDown(KeyEvent.KEYCODE_ENTER, event);
                        channels_grid.requestFocus();
                    }
                }, 300);

                return true;
            }


            // Keys other than left/right go to default handling.
            return false;
        };

        addToFav.setOnKeyListener(listener);
        channels_grid.setOnKeyListener(listener);

        addToFav.setOnClickListener(v -> {

            // Passes the full unfiltered list, null if changeChannels has not yet received
            // channels.
            ChannelsDialog.INSTANCE.show(channels, getActivity(), DialogMode.FAV);
        });

    }

    @Override
    public void showLoading() {
        // Loading hides the grid and content and shows the loading view; hideLoading restores
        // them.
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
    public void changeChannels(List<Channel> channels) {

        // An empty list is ignored, so the previous channels, tabs and spinner stay as they were.
        if (channels.size() == 0) {
            return;
        }

        this.channels = channels;

        allCategories = new ArrayList<>();

        // Tab order is All (no tag), Favourites (tag "fav"), then categories in the order first
        // seen in channels.
        tabsLayout.removeAllTabs();
        tabsLayout.addTab(tabsLayout.newTab().setText(getString(R.string.all_channels)));
        tabsLayout.addTab(tabsLayout.newTab().setTag("fav").setText(getString(R.string.tab_favs)));

        for (Media media : channels) {
            if (!allCategories.contains(media.category.getDisplayName())) {
                allCategories.add(media.category.getDisplayName());
            }
        }

        for (String category : allCategories) {
            tabsLayout.addTab(tabsLayout.newTab().setText(category).setTag(category));
        }

        // Tabs were added before this sort, so only the spinner is alphabetical. Categories seen
        // as News then Kids give tabs All, Fav, News, Kids and spinner All, Kids, News.
        Collections.sort(allCategories, String::compareTo);
        allCategories.add(0, getString(R.string.all_channels));

        categoriesAdapter = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item, allCategories);
        categoriesAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

        category.setAdapter(categoriesAdapter);

        channels_grid.postDelayed(() -> channels_grid.requestFocus(), 400);

        filterChannels();

        // Posts the first channel of the full list, not of the filtered grid.
        if (showFirstOne && channels.get(0) != null) {
            showFirstOne = false;
            EventBus.getDefault().post(channels.get(0));
        }
    }


    /**
     * Favourites are reloaded on every call. A channel passes when its name contains search_query,
     * ignoring case, and either it is a favourite (in "fav" mode) or its category name contains
     * search_category.
     */
    private void filterChannels() {
        List<FavChannel> favs = FavChannel.getAllItems();

        // The add-to-favourites view is visible only in favourites mode.
        if (search_category.equals("fav"))
            addToFav.setVisibility(View.VISIBLE);
        else
            addToFav.setVisibility(View.GONE);

        if (channels != null) {
            List<Channel> result = new ArrayList<>();
            for (Channel c : channels) {
                if (c.getDisplayName().toLowerCase().contains(search_query.toLowerCase()) &&
                        (search_category.equals("fav") ? search(c, favs) != null :
                                (c.category.getDisplayName().toLowerCase().contains(search_category.toLowerCase())))) {

                    result.add(c);
                }
            }

            // In favourites mode search has just copied each fav's order onto its channel, and the
            // result is sorted with Channel's own compareTo.
            if (search_category.equals("fav"))
                Collections.sort(result);
            adapter.changeList(result);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so events are received only while the fragment is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void handleEventBus(MessageEvent messageEvent) {
        switch (messageEvent) {
            case NEXT_CHANNEL:
                // Stops at the last item with no wrap. With 10 items at position 9 nothing
                // happens.
                if (currentChannelPosition > -1 && currentChannelPosition < (adapter.getCount() - 1)) {
                    currentChannelPosition += 1;
                    currentChannel = (Channel) adapter.getItem(currentChannelPosition);
                    EventBus.getDefault().post(adapter.getItem(currentChannelPosition));
                }
                break;
            case PREVIOUS_CHANNEL:
                // Stops at position 0 with no wrap.
                if (currentChannelPosition > -1 && currentChannelPosition != 0) {
                    currentChannelPosition -= 1;
                    currentChannel = (Channel) adapter.getItem(currentChannelPosition);
                    EventBus.getDefault().post(adapter.getItem(currentChannelPosition));
                }
                break;

            case SHOW_CHANNELS_MENU:
                // Reopening the menu returns focus to the current channel's cell.
                channels_grid.requestFocus();
                channels_grid.setSelection(currentChannelPosition);
                break;
        }
    }

    @Subscribe
    public void handleNumberEvent(NumberEvent numberEvent) {
        // The number is 1-based against the filtered list. 3 selects position 2; 0 or anything
        // above the item count is ignored.
        if (numberEvent.getNumber() > 0 && numberEvent.getNumber() <= adapter.getCount()) {

            currentChannelPosition = numberEvent.getNumber() - 1;
            currentChannel = (Channel) adapter.getItem(currentChannelPosition);
            EventBus.getDefault().post(adapter.getItem(currentChannelPosition));

        }
    }

    /**
     * Linear scan matching fav item id to channel id. As a side effect it writes the fav's order
     * onto the channel and returns null when there is no match.
     */
    FavChannel search(Channel c, List<FavChannel> favs) {
        for (FavChannel favChannel : favs) {
            if (favChannel.getItemId() == c.id) {
                c.setOrder(favChannel.getItemOrder());
                return favChannel;
            }
        }
        return null;
    }


    @Subscribe
    public void onEvent(FavChannelsChangedEvent event) {
        // Favourites changes only affect the favourites view, so other views skip refiltering.
        if (search_category.equals("fav")) {
            filterChannels();
        }

    }


}
