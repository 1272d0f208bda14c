/*
 * Lists one singer's songs in a grid, narrowed as the user types in the search box, and reports
 * picks to the player over EventBus. The presenter shows or hides the loading views and hands the
 * full list to changeList. changeList keeps that list in songs, filters it into the adapter and
 * posts it, so SongsPlayerFragment starts the first song. A grid click posts the chosen Song.
 * While started, PREVIOUS_CHANNEL and NEXT_CHANNEL events step currentSongPosition through the
 * filtered list and post the song at the new position.
 */
package co.dalnetro.iptv.ui.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.adapters.SongsMenuAdapter;
import co.dalnetro.iptv.models.MessageEvent;
import co.dalnetro.iptv.models.music.Singer;
import co.dalnetro.iptv.models.music.Song;
import co.dalnetro.iptv.presenters.SongsMenuPresenter;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.views.SongsMenuView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SongsMenuFragment extends Fragment implements SongsMenuView {
    public static final String SINGER = "singer";
    @BindView(R.id.content_layout)
    View layout;
    @BindView(R.id.input_search)
    EditText input_search;
    @BindView(R.id.loading)
    ViewGroup loading;
    @BindView(R.id.songs_grid)
    GridView songs_grid;
    SongsMenuAdapter adapter;
    SongsMenuPresenter presenter;
    Singer currentSinger;
    List<Song> songs;
    Song currentSong;
    /**
     * -1 means nothing has been picked yet, or the picked song is not in the filtered list, so
     * previous/next events are ignored until a grid item is clicked. It indexes the filtered
     * adapter list, not songs, and each filter finds the picked song in it again.
     */
    int currentSongPosition = -1;
    private String search_query;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_songs_menu, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read from the launching Intent under SINGER; SongsPlayerFragment reads the same extra by
        // the literal "singer".
        currentSinger = (Singer) getActivity().getIntent().getSerializableExtra(SINGER);
        search_query = "";
        // The adapter starts empty and is filled only by filterSongs once the presenter delivers
        // songs.
        adapter = new SongsMenuAdapter(getActivity(), new ArrayList<>(), songs_grid);
        songs_grid.setOnItemClickListener((parent, view1, position, id) -> {
            currentSong = (Song) adapter.getItem(position);
            currentSongPosition = position;
            EventBus.getDefault().post(adapter.getItem(position));
            // Focus and selection are set again 200 ms later so the grid keeps the clicked item
            // selected after the click has been handled.
            songs_grid.postDelayed(() -> {
                songs_grid.requestFocus();
                songs_grid.setSelection(currentSongPosition);
            }, 200);
        });
        input_search.setOnFocusChangeListener((view1, b) -> {
            view1.setBackground(ContextCompat.getDrawable(view1.getContext(),
                    b ? R.drawable.search_bg_active : R.drawable.search_bg));
            EditText editText = (EditText) view1;
            editText.setTextColor(ContextCompat.getColor(view1.getContext(),
                    b ? android.R.color.white : android.R.color.darker_gray));
            view1.setPadding(20, 20, 20, 20);
            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(AppCompatResources.getDrawable(view1.getContext(),
                    b ? R.drawable.ic_keyboard_white_24dp :
                            R.drawable.ic_keyboard_gray_24dp), null, null, null);
        });
        // The search box takes focus first, so typing filters straight away.
        input_search.requestFocus();
        input_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The grid cannot take focus while text changes, and afterTextChanged makes it
                // focusable again 300 ms later.
                songs_grid.setFocusable(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke filters the whole list again, so the IME search action below only
                // has to hide the keyboard.
                search_query = input_search.getText().toString();
                filterSongs();
            }

            @Override
            public void afterTextChanged(Editable s) {
                songs_grid.postDelayed(() -> songs_grid.setFocusable(true), 300);
            }
        });
        input_search.setOnClickListener(v -> Helpers.showSoftKeyboard(getActivity(), v));
        // Created after the adapter and listeners exist, so any showLoading or changeList call it
        // makes finds them ready.
        presenter = new SongsMenuPresenter(this, currentSinger);

        input_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (getActivity() == null)
                    return false;

                Helpers.hideSoftKeyboard(getActivity());

                // Returning true consumes the search action; other actions fall through to default
                // handling.
                return true;
            }
            return false;
        });
    }

    @Override
    public void showLoading() {
        // Loading hides both the grid and the content layout, and hideLoading reverses all three.
        songs_grid.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        layout.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        songs_grid.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeList(List<Song> songs) {
        if (songs != null) {
            this.songs = songs;
            filterSongs();
            // Posts the full, unfiltered list; the player subscribes to List<Song> and starts
            // playing index 0 of it.
            EventBus.getDefault().post(songs);
        }
    }

    /**
     * Case-insensitive substring match on the display name, rebuilding the adapter list and the
     * picked song's position in it on each call. Does nothing until songs has been delivered.
     */
    private void filterSongs() {
        if (songs != null) {
            List<Song> filteredSongs = new ArrayList<>();
            for (Song song : songs) {
                // An empty query matches every song, because any string contains "". Example:
                // query "ab" keeps "Abba" but drops "Queen".
                if (song.getDisplayName().toLowerCase().contains(search_query.toLowerCase())) {
                    filteredSongs.add(song);
                }
            }
            adapter.changeList(filteredSongs);
            // indexOf gives -1 when nothing has been clicked or the clicked song was filtered out,
            // which disables previous/next.
            currentSongPosition = filteredSongs.indexOf(currentSong);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so channel events are ignored while the
        // fragment is not started.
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
            case PREVIOUS_CHANNEL:
                // Example: at position 3, the position becomes 2 and song 2 is posted. At position
                // 0 nothing happens, with no wrap. Only the position moves; currentSong still
                // holds the clicked song, and that is the song filterSongs looks up again.
                if (currentSongPosition > -1 && currentSongPosition != 0) {
                    currentSongPosition--;
                    EventBus.getDefault().post(adapter.getItem(currentSongPosition));
                }
                break;
            case NEXT_CHANNEL:
                // Example: with 5 filtered songs, position 4 is the last one and is left
                // unchanged.
                if (currentSongPosition > -1 && currentSongPosition != adapter.getCount() - 1) {
                    currentSongPosition++;
                    EventBus.getDefault().post(adapter.getItem(currentSongPosition));
                }
                break;
            case SHOW_CHANNELS_MENU:
                songs_grid.requestFocus();
                // Brings focus back to the grid on the song at the current position.
                songs_grid.setSelection(currentSongPosition);
                break;
        }
    }
}
