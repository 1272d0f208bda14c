/*
 * Shows a singer's albums in a horizontal strip, with a song list and a song player hosted as
 * child fragments. The singer comes from the activity intent's "singer" extra. When one is
 * present, tapping an album, or opening the screen while albums exist, asks SongsMenuPresenter for
 * that album's songs. The presenter hands them back through changeList, which forwards them to
 * SongsMenuFragment. Without a singer, the album strip is hidden and no album is requested here.
 */
package co.dalnetro.iptv.ui.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.adapters.MusicAlbumsRVAdapter;
import co.dalnetro.iptv.models.music.Album;
import co.dalnetro.iptv.models.music.Singer;
import co.dalnetro.iptv.models.music.Song;
import co.dalnetro.iptv.presenters.SongsMenuPresenter;
import co.dalnetro.iptv.views.SongsMenuView;
import co.dalnetro.iptv.vod.views.OnAlbumSelectedListener;

import java.util.List;

public class SongsFragment extends Fragment implements SongsMenuView {

    SongsPlayerFragment player_fragment;
    SongsMenuFragment songs_menu_fragment;


    @BindView(R.id.rv_albums)
    RecyclerView rvAlbums;

    private MusicAlbumsRVAdapter musicAlbumsRVAdapter;
    private SongsMenuPresenter songsMenuPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_songs, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        player_fragment = new SongsPlayerFragment();

        // Null when the intent has no such extra; the cast throws if the extra is some other
        // Serializable type.
        Singer singer = (Singer) getActivity().getIntent().getSerializableExtra("singer");
        // Built before the adapter, because the album listener calls it.
        songsMenuPresenter = new SongsMenuPresenter(SongsFragment.this, singer);

        if (singer != null) {
            musicAlbumsRVAdapter = new MusicAlbumsRVAdapter(getActivity(), singer.getAlbums(), new OnAlbumSelectedListener() {
                @Override
                public void albumSelect(Album album) {
                    songsMenuPresenter.getSongsByAlbum(album.getId());
                }
            }, rvAlbums);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            rvAlbums.setLayoutManager(layoutManager);
            rvAlbums.setAdapter(musicAlbumsRVAdapter);
            // Loads the first album's songs without waiting for a tap; a null or empty album list
            // loads nothing.
            if (singer.getAlbums() != null && singer.getAlbums().size() != 0) {
                songsMenuPresenter.getSongsByAlbum(singer.getAlbums().get(0).getId());
            }
        } else {
            rvAlbums.setVisibility(View.GONE);
        }

        // replace clears whatever is already in each frame, so running onViewCreated again swaps
        // in fresh instances instead of stacking them.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.player_fragment_frame, player_fragment)
                .commit();

        songs_menu_fragment = new SongsMenuFragment();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.channels_menu_fragment_frame, songs_menu_fragment)
                .commit();

        // Separate transactions then show both fragments with the platform fade-in and fade-out
        // animators.
        getChildFragmentManager().beginTransaction().setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                .show(player_fragment).commit();

        getChildFragmentManager().beginTransaction().setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                .show(songs_menu_fragment).commit();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void changeList(List<Song> list) {
        // The null check covers a result that arrives before songs_menu_fragment is created later
        // in onViewCreated; such a list is not forwarded.
        if (songs_menu_fragment != null)
            songs_menu_fragment.changeList(list);
    }
}
