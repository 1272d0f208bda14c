/*
 * Shows the detail screen for one video-on-demand item passed in as JSON, and lets the user play
 * it, buy it, watch its trailer or browse its seasons. onCreate parses the item and hands it to
 * initDataWithCurrentItem, which fills the text views and then picks a movie layout or a
 * season-and-episode layout from the item's type string. VODsMediaItemPresenter does the data and
 * purchase work and reports back through the VODsMediaItemView callbacks implemented here.
 * currentMedia is the shared state: the play, purchase and trailer paths all read it, and
 * updateMedia and purchaseSuccess replace it. An item with a null or empty media URL is treated as
 * not yet bought, so a tap asks to confirm the price instead of opening PlayerActivity.
 */
package co.dalnetro.iptv.vod.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.app.AppActivity;
import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.customViews.CenterLayoutManager;
import co.dalnetro.iptv.models.Media;
import co.dalnetro.iptv.models.vod.ServerResponse;
import co.dalnetro.iptv.models.vod.VodMedia;
import co.dalnetro.iptv.models.vod.VodSeason;
import co.dalnetro.iptv.ui.activities.PlayerActivity;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.vod.adapters.VODsEpRVAdapter;
import co.dalnetro.iptv.vod.adapters.VODsSeasonsRVAdapter;
import co.dalnetro.iptv.vod.presenters.VODsMediaItemPresenter;
import co.dalnetro.iptv.vod.views.OnSeasonSelectedListener;
import co.dalnetro.iptv.vod.views.OnVODsItemClickedListener;
import co.dalnetro.iptv.vod.views.OnVODsItemFocusedListener;
import co.dalnetro.iptv.vod.views.VODsMediaItemView;

import com.bumptech.glide.Glide;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view half of VODsMediaItemPresenter, which is built with this activity in onCreate
 * and reports loading, episode and purchase results through the overridden interface methods
 * below.
 */
public class VODsMediaItemActivity extends AppActivity implements VODsMediaItemView {
    /**
     * Intent extra key for the item as a JSON string made by VodMedia.toJsonString; onCreate reads
     * it back with VodMedia.fromJsonString, and relatedClickListener writes it when opening
     * another item.
     */
    public static final String VOD_MEDIA_ITEM = "vod_media_item";
    public static String TAG = VODsMediaItemActivity.class.getSimpleName();
    private static int sColumnWidth = 136;
    /**
     * Created in onCreate with the looper of the thread that runs onCreate, the main thread.
     */
    Handler handler;

    /**
     * Only one of the two containers is visible at a time: initMovie shows clMovies and
     * initProgramOrSeries shows clSeries.
     */
    @BindView(R.id.cl_movies)
    ConstraintLayout clMovies;
    @BindView(R.id.cl_series)
    ConstraintLayout clSeries;
    /**
     * Toggled by btnDetails in onViewClicked together with vDiem and tvTitle, so the details panel
     * and the title line swap places.
     */
    @BindView(R.id.cl_details)
    ConstraintLayout clDetails;
    @BindView(R.id.btn_details)
    Button btnDetails;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.v_diem)
    View vDiem;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Wraps the base context so layout inflation in this activity passes through ViewPump's
     * registered interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @BindView(R.id.rootView)
    ConstraintLayout rootView;
    @BindView(R.id.loading)
    LinearLayout loading;
    @BindView(R.id.vodMediaViewImage)
    ImageView vodMediaViewImage;
    /**
     * Most detail views come in pairs. The unsuffixed view is rewritten by refreshUI and
     * updateMedia as well, while its "1" twin is set only in initDataWithCurrentItem, so focusing
     * an episode changes only the unsuffixed set.
     */
    @BindView(R.id.vodMediaNameTV)
    TextView vodMediaNameTV;
    @BindView(R.id.vodMediaNameTV1)
    TextView vodMediaNameTV1;
    @BindView(R.id.vodMediaDirectorsTV)
    TextView vodMediaDirectorsTV;
    @BindView(R.id.vodMediaDirectorsTV1)
    TextView vodMediaDirectorsTV1;
    @BindView(R.id.vodMediaWritersTV)
    TextView vodMediaWritersTV;
    @BindView(R.id.vodMediaWritersTV1)
    TextView vodMediaWritersTV1;
    @BindView(R.id.vodMediaStarsTV)
    TextView vodMediaStarsTV;
    @BindView(R.id.vodMediaStarsTV1)
    TextView vodMediaStarsTV1;
    @BindView(R.id.vodMediaDescriptionTV)
    TextView vodMediaDescriptionTV;
    @BindView(R.id.vodMediaDescriptionTV1)
    TextView vodMediaDescriptionTV1;
    @BindView(R.id.vodMediaPlayBTN)
    Button vodMediaPlayBTN;
    @BindView(R.id.vodMediaTrailerBTN)
    Button vodMediaTrailerBTN;
    @BindView(R.id.vodSeasonListRV)
    RecyclerView vodSeasonListRV;
    @BindView(R.id.vodEpisodeRV)
    RecyclerView vodEpisodeRV;
    @BindView(R.id.vodMediaDurationTV)
    TextView vodMediaDurationTV;
    @BindView(R.id.vodMediaDurationTV1)
    TextView vodMediaDurationTV1;
    @BindView(R.id.vodEpisodesLoading)
    LinearLayout vodEpisodesLoading;
    VODsMediaItemPresenter presenter;
    /**
     * The item this screen was opened for. refreshUI shows another item's details without changing
     * it, so for a series it stays the series while episodes are focused; updateMedia and
     * purchaseSuccess replace it.
     */
    VodMedia currentMedia;
    /**
     * Backing list shared with episodesRvAdapter. showSeasonEpisodesData changes it in place and
     * notifies the adapter, so the same instance must be kept for the adapter to see new episodes.
     */
    List<VodMedia> episodesList;
    VODsEpRVAdapter episodesRvAdapter;
    VODsSeasonsRVAdapter seasonsRVAdapter;
    GridLayoutManager episodesLayoutManager;
    CenterLayoutManager seasonsLayoutManager;
    /**
     * Set to true by purchaseSuccess when the bought item has a movie type.
     */
    boolean refreshParent = false;
    /**
     * Handles a click on an episode. It first shows that episode's details, then follows the same
     * buy-or-play rule as the play button, but for the clicked episode instead of currentMedia.
     */
    OnVODsItemClickedListener episodeClickListener = media -> {
        refreshUI(media);
        if (media.getMediaUrl() == null || media.getMediaUrl().isEmpty()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogThemeLight);
            builder.setTitle(getResources().getString(R.string.are_you_sure));
            // The price goes into the message as text; for example a price of 5 becomes "5" in the
            // this_content_price_is format string.
            builder.setMessage(getResources().getString(R.string.this_content_price_is, String.valueOf(media.getPrice())));
            builder.setPositiveButton(getResources().getString(R.string.ok), (dialogInterface, i) -> {
                // The outcome comes back through purchaseSuccess or purchaseFailed.
                presenter.purchaseVideo(media.getId());
            });
            // The empty listener still dismisses the dialog, because AlertDialog closes on any
            // button press.
            builder.setNegativeButton(getResources().getString(R.string.back), (dialog, which) -> {
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            // PlayerActivity receives a Media built from the episode's id, URL and season id under
            // the extra key "media", with isVod set.
            Media file = new Media();
            file.id = media.getId();
            file.media_url = media.getMediaUrl();
            file.isVod = true;
            file.seasonId = media.getSeasonId();
            Intent intent = new Intent(this, PlayerActivity.class);
            intent.putExtra("media", file);
            startActivity(intent);
        }
    };
    /**
     * Asks the presenter for the chosen season's episodes, which arrive in showSeasonEpisodesData.
     */
    OnSeasonSelectedListener seasonSelectedListener = VodSeason -> {
        presenter.getSeasonEpisodesData(VodSeason);
    };
    /**
     * Opens a new instance of this activity on top of the current one for the related item, passed
     * as JSON under VOD_MEDIA_ITEM.
     */
    OnVODsItemClickedListener relatedClickListener = media -> {
        Intent intent = new Intent(this, VODsMediaItemActivity.class);
        intent.putExtra(VODsMediaItemActivity.VOD_MEDIA_ITEM, media.toJsonString());
        startActivity(intent);
    };

    /**
     * Focus only rewrites the unsuffixed detail views; it neither buys nor plays.
     */
    OnVODsItemFocusedListener focusedListener = media -> {
        refreshUI(media);
    };
    boolean move_lock = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vods_media_item_new);
        ButterKnife.bind(this);
        presenter = new VODsMediaItemPresenter(this);
        handler = new Handler();
        Bundle bundle = getIntent().getExtras();
        if (bundle.containsKey(VOD_MEDIA_ITEM)) {
            String vodMediaModelStrin = bundle.getString(VODsMediaItemActivity.VOD_MEDIA_ITEM);
            VodMedia vodMedia = VodMedia.fromJsonString(vodMediaModelStrin);
            initDataWithCurrentItem(vodMedia);

            // Only the four movie types are also passed to presenter.updateMedia; series and
            // programs load their content through the season list instead.
            if (vodMedia.getType().equals("movie") ||
                    vodMedia.getType().equals("arabic_movie")||
                    vodMedia.getType().equals("short_movie")||
                    vodMedia.getType().equals("play")
            ) {
                presenter.updateMedia(vodMedia);
            }

        }

    }

    @Override
    protected void onResume() {
        // Reapplied on each resume so the screen returns to full-screen immersive mode, for
        // example after coming back from PlayerActivity.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        super.onResume();
    }

    /**
     * Fills both sets of detail views from the item, then picks the layout by type. The item's
     * type must be non-null, because equals is called on it here.
     */
    void initDataWithCurrentItem(VodMedia vodMedia) {
        currentMedia = vodMedia;

        // The main button reads "buy" for an item without a media URL and "play" otherwise,
        // matching what onViewClicked will do when it is pressed.
        if (currentMedia.getMediaUrl() == null || currentMedia.getMediaUrl().isEmpty()) {
            vodMediaPlayBTN.setText(getResources().getText(R.string.buy));
        } else {
            vodMediaPlayBTN.setText(getResources().getText(R.string.play));
        }
        // Glide loads the poster asynchronously and ties the request to this activity's lifecycle.
        Glide.with(this).load(currentMedia.getPhotoUrl()).into(vodMediaViewImage);
        try {
            // A release date that fails to parse is only logged; the rest of the fill goes on.
            Helpers.formatVodDate(currentMedia.getReleaseDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        vodMediaNameTV.setText(currentMedia.getDisplayName());
        vodMediaNameTV1.setText(currentMedia.getDisplayName());

        tvTitle.setText(currentMedia.getDisplayName());

        // Html.fromHtml renders the formatted resource string, so markup in the string resource
        // shows styled around the inserted directors text.
        vodMediaDirectorsTV.setText(Html.fromHtml(getString(R.string.vod_media_directors,
                currentMedia.getDirectors()
        )));
        vodMediaDirectorsTV1.setText(Html.fromHtml(getString(R.string.vod_media_directors,
                currentMedia.getDirectors()
        )));
        vodMediaWritersTV.setText(Html.fromHtml(getString(R.string.vod_media_writers,
                currentMedia.getWriters()
        )));
        vodMediaWritersTV1.setText(Html.fromHtml(getString(R.string.vod_media_writers,
                currentMedia.getWriters()
        )));
        vodMediaStarsTV.setText(Html.fromHtml(getString(R.string.vod_media_starts,
                currentMedia.getStars()
        )));
        vodMediaStarsTV1.setText(Html.fromHtml(getString(R.string.vod_media_starts,
                currentMedia.getStars()
        )));
        // Duration is optional, and without one both duration views are hidden. The other fill
        // paths show the unsuffixed view again when their item has a duration.
        if (currentMedia.getDuration() != null) {
            vodMediaDurationTV.setText(Html.fromHtml(getString(R.string.vod_media_duration,
                    Helpers.formatDuration(currentMedia.getDuration().intValue())
            )));
            vodMediaDurationTV1.setText(Html.fromHtml(getString(R.string.vod_media_duration,
                    Helpers.formatDuration(currentMedia.getDuration().intValue())
            )));
        } else {
            vodMediaDurationTV.setVisibility(View.GONE);
            vodMediaDurationTV1.setVisibility(View.GONE);
        }
        // The app language setting picks the description: "ar" shows the Arabic one, and any other
        // value shows the English one.
        if (AppManager.getInstance().getAppSettings().getAppLanguage().equals("ar")) {
            vodMediaDescriptionTV.setText(Html.fromHtml(
                    currentMedia.getDisplayDescriptionAr()
            ));
            vodMediaDescriptionTV1.setText(Html.fromHtml(
                    currentMedia.getDisplayDescriptionAr()
            ));
        } else {
            vodMediaDescriptionTV.setText(Html.fromHtml(
                    currentMedia.getDisplayDescriptionEn()
            ));
            vodMediaDescriptionTV1.setText(Html.fromHtml(
                    currentMedia.getDisplayDescriptionEn()
            ));
        }
        if (currentMedia.getTrailerUrl() != null && !currentMedia.getTrailerUrl().isEmpty()) {

        } else {

        }
        // The search button is wired here instead of through @OnClick, and it is visible only in
        // the series layout.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VODsMediaItemActivity.this, VODsAdvanceSearchActivity.class));
            }
        });
        // Same four movie types as in onCreate; every other type, such as "series" or "program",
        // gets the season-and-episode layout.
        if (currentMedia.getType().equals("movie") ||
                currentMedia.getType().equals("arabic_movie") ||
                currentMedia.getType().equals("short_movie") ||
                currentMedia.getType().equals("play")
        ) {

            initMovie();

        } else {
            initProgramOrSeries();
        }
    }

    /**
     * Sets up the movie layout, where vDiem is hidden so the title shows, and btnDetails can later
     * open the details panel.
     */
    void initMovie() {
        clSeries.setVisibility(View.GONE);
        clMovies.setVisibility(View.VISIBLE);
        btnSearch.setVisibility(View.GONE);
        vDiem.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        vodMediaPlayBTN.setVisibility(View.VISIBLE);
        // The trailer button shows only for an item with a trailer URL.
        vodMediaTrailerBTN.setVisibility(currentMedia.getTrailerUrl() == null || currentMedia.getTrailerUrl().isEmpty() ? View.GONE : View.VISIBLE);
        btnDetails.setVisibility(View.VISIBLE);
        // Scales each button when it takes focus, which marks the focused control during remote or
        // D-pad navigation.
        Helpers.setOnFocusScale(vodMediaPlayBTN);
        Helpers.setOnFocusScale(vodMediaTrailerBTN);
        Helpers.setOnFocusScale(btnDetails);
    }

    /**
     * Sets up the series layout with the details panel, play, trailer and details buttons hidden,
     * then loads the first episodes.
     */
    void initProgramOrSeries() {

        clSeries.setVisibility(View.VISIBLE);
        clMovies.setVisibility(View.GONE);
        btnSearch.setVisibility(View.VISIBLE);
        clDetails.setVisibility(View.GONE);
        vDiem.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.GONE);
        vodMediaPlayBTN.setVisibility(View.GONE);
        vodMediaTrailerBTN.setVisibility(View.GONE);
        btnDetails.setVisibility(View.GONE);


        if (currentMedia.getTrailerUrl() == null || currentMedia.getTrailerUrl().isEmpty() ||
                !currentMedia.getTrailerUrl().contains(".mp4")) {
            vodMediaTrailerBTN.setVisibility(View.GONE);
        }
        // Seasons are loaded only when the item has a season list. The adapter's selected position
        // indexes into that list, so the list must not be empty.
        if (currentMedia.getSeasons() != null) {
            seasonsLayoutManager = new CenterLayoutManager(this, RecyclerView.HORIZONTAL, false);
            vodSeasonListRV.setLayoutManager(seasonsLayoutManager);
            seasonsRVAdapter = new VODsSeasonsRVAdapter(this, this.currentMedia.getSeasons(), seasonSelectedListener, vodSeasonListRV);
            vodSeasonListRV.setAdapter(seasonsRVAdapter);
            seasonsLayoutManager.setSmoothScrollbarEnabled(true);

            // For example, a selected position of 0 loads the episodes of the first season in the
            // list.
            int currentSeasonPos = seasonsRVAdapter.getSelectedItemPos();

            VodSeason selectedVodSeason = currentMedia.getSeasons().get(currentSeasonPos);
            presenter.getSeasonEpisodesData(selectedVodSeason);
        }
        episodesList = new ArrayList<>();
        // The column count comes from Helpers.calculateNoOfColumnsOn2 for this context and the
        // value 120.
        episodesLayoutManager = new GridLayoutManager(this, Helpers.calculateNoOfColumnsOn2(this, 120));
        vodEpisodeRV.setLayoutManager(episodesLayoutManager);
        // The adapter and showSeasonEpisodesData share episodesList; the list starts empty until
        // the season request answers.
        episodesRvAdapter = new VODsEpRVAdapter(this, this.episodesList, this.episodeClickListener);
        episodesRvAdapter.setFocusedListener(focusedListener);
        vodEpisodeRV.setAdapter(episodesRvAdapter);

    }


    @Override
    public void showLoading() {
        // Full-screen loading indicator, separate from the episode-only indicator shown by
        // showEpisodesLoading.
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    @Override
    public void showRelatedItemsData(ServerResponse<List<VodMedia>> relatedItemsData) {

    }

    @Override
    public void showSeasonEpisodesData(List<VodMedia> seasonEpisodesData) {
        // A null result keeps the episodes already shown.
        if (seasonEpisodesData == null) {
            return;
        }
        episodesList.clear();
        episodesList.addAll(seasonEpisodesData);
        episodesRvAdapter.notifyDataSetChanged();
        // Animates the layout change caused by the new episode list within rootView.
        TransitionManager.beginDelayedTransition(rootView);
        // Resets the unsuffixed detail views to the series itself, undoing any details left by a
        // focused episode.
        refreshUI(currentMedia);
    }

    @Override
    public void showEpisodesLoading() {
        // The episode grid and its loading view are swapped, so only one of them is visible at a
        // time.
        vodEpisodeRV.setVisibility(View.GONE);
        vodEpisodesLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEpisodesLoading() {
        vodEpisodeRV.setVisibility(View.VISIBLE);
        vodEpisodesLoading.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_details, R.id.vodMediaPlayBTN, R.id.vodMediaTrailerBTN})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vodMediaPlayBTN:
                // Same buy-or-play rule as episodeClickListener, applied to currentMedia.
                if (currentMedia.getMediaUrl() == null || currentMedia.getMediaUrl().isEmpty()) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogThemeLight);
                    builder.setTitle(getResources().getString(R.string.are_you_sure));
                    builder.setMessage(getResources().getString(R.string.this_content_price_is, String.valueOf(currentMedia.getPrice())));
                    builder.setPositiveButton(getResources().getString(R.string.ok), (dialogInterface, i) -> {
                        presenter.purchaseVideo(currentMedia.getId());
                    });
                    builder.setNegativeButton(getResources().getString(R.string.back), (dialog, which) -> {
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else {
                    Media media = new Media();
                    media.id = currentMedia.getId();
                    media.media_url = currentMedia.getMediaUrl();
                    media.isVod = true;
                    media.seasonId = currentMedia.getSeasonId();
                    Intent intent = new Intent(this, PlayerActivity.class);
                    intent.putExtra("media", media);
                    startActivity(intent);
                }
                break;
            case R.id.btn_details:
                // For example, with the details panel visible, a press hides it and vDiem and
                // shows the title; the next press reverses this.
                if (clDetails.getVisibility() == View.VISIBLE) {
                    clDetails.setVisibility(View.GONE);
                    vDiem.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.VISIBLE);
                } else {
                    clDetails.setVisibility(View.VISIBLE);
                    vDiem.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.GONE);
                }
                break;
            case R.id.vodMediaTrailerBTN: {
                // The trailer plays through the same PlayerActivity, with the trailer URL as
                // media_url and no season id.
                Media videoItem = new Media();
                videoItem.id = currentMedia.getId();
                videoItem.media_url = currentMedia.getTrailerUrl();
                videoItem.isVod = true;
                Intent videoIntent = new Intent(this, PlayerActivity.class);
                videoIntent.putExtra("media", videoItem);
                startActivity(videoIntent);
                break;
            }
        }
    }

    /**
     * Shows an item's details in the unsuffixed views only. A duration view hidden earlier is made
     * visible again when this item has a duration.
     */
    void refreshUI(VodMedia vodMedia) {
        try {
            Helpers.formatVodDate(vodMedia.getReleaseDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        vodMediaNameTV.setText(vodMedia.getDisplayName());

        vodMediaDirectorsTV.setText(Html.fromHtml(getString(R.string.vod_media_directors,
                vodMedia.getDirectors()
        )));
        vodMediaWritersTV.setText(Html.fromHtml(getString(R.string.vod_media_writers,
                vodMedia.getWriters()
        )));
        vodMediaStarsTV.setText(Html.fromHtml(getString(R.string.vod_media_starts,
                vodMedia.getStars()
        )));
        if (vodMedia.getDuration() != null) {
            vodMediaDurationTV.setVisibility(View.VISIBLE);
            vodMediaDurationTV.setText(Html.fromHtml(getString(R.string.vod_media_duration,
                    Helpers.formatDuration(vodMedia.getDuration().intValue())
            )));
        } else {
            vodMediaDurationTV.setVisibility(View.GONE);
        }

        if (AppManager.getInstance().getAppSettings().getAppLanguage().equals("ar")) {
            vodMediaDescriptionTV.setText(Html.fromHtml(
                    vodMedia.getDisplayDescriptionAr()
            ));
        } else {
            vodMediaDescriptionTV.setText(Html.fromHtml(
                    vodMedia.getDisplayDescriptionEn()
            ));
        }
    }

    @Override
    public void purchaseSuccess(VodMedia vod) {
        Toast.makeText(this, getString(R.string.purchase_success), Toast.LENGTH_LONG).show();
        switch (vod.getType()) {
            case "arabic_series":
            case "series":
            case "program": {
                // seasonsRVAdapter is set only by initProgramOrSeries for an item with seasons, so
                // this branch relies on the series layout having been built.
                int currentSeasonPos = seasonsRVAdapter.getSelectedItemPos();
                VodSeason selectedVodSeason = currentMedia.getSeasons().get(currentSeasonPos);
                presenter.getSeasonEpisodesData(selectedVodSeason);
            }
            break;
            case "movie":
            case "arabic_movie":
            case "short_movie":
            case "play":
                refreshParent = true;
                break;
        }
        // From here the play button and dialogs act on the bought item, and the player opens at
        // once with its media URL.
        currentMedia = vod;
        Media media = new Media();
        media.id = currentMedia.getId();
        media.media_url = currentMedia.getMediaUrl();
        media.isVod = true;
        media.seasonId = currentMedia.getSeasonId();
        Intent intent = new Intent(this, PlayerActivity.class);
        intent.putExtra("media", media);
        startActivity(intent);
    }

    @Override
    public void purchaseFailed() {
        // Only a message is shown; currentMedia is unchanged, so the item still counts as not
        // bought.
        Toast.makeText(this, getString(R.string.purchase_failed), Toast.LENGTH_LONG).show();
    }

    @Override
    public void updateMedia(VodMedia vodMedia) {
        currentMedia = vodMedia;
        if (currentMedia.getMediaUrl() == null || currentMedia.getMediaUrl().isEmpty()) {

        } else {

        }
        Glide.with(this).load(currentMedia.getPhotoUrl()).into(vodMediaViewImage);
        try {
            Helpers.formatVodDate(currentMedia.getReleaseDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        vodMediaNameTV.setText(currentMedia.getDisplayName());

        vodMediaDirectorsTV.setText(Html.fromHtml(getString(R.string.vod_media_directors,
                currentMedia.getDirectors()
        )));
        vodMediaWritersTV.setText(Html.fromHtml(getString(R.string.vod_media_writers,
                currentMedia.getWriters()
        )));
        vodMediaStarsTV.setText(Html.fromHtml(getString(R.string.vod_media_starts,
                currentMedia.getStars()
        )));
        if (currentMedia.getDuration() != null) {
            vodMediaDurationTV.setVisibility(View.VISIBLE);
            vodMediaDurationTV.setText(Html.fromHtml(getString(R.string.vod_media_duration,
                    Helpers.formatDuration(currentMedia.getDuration().intValue())
            )));
        } else {
            vodMediaDurationTV.setVisibility(View.GONE);
        }

        // The description is chosen by the same "ar" rule as in initDataWithCurrentItem, but set
        // as plain text without Html.fromHtml.
        if (AppManager.getInstance().getAppSettings().getAppLanguage().equals("ar")) {
            vodMediaDescriptionTV.setText(
                    currentMedia.getDisplayDescriptionAr()
            );
        } else {
            vodMediaDescriptionTV.setText(
                    currentMedia.getDisplayDescriptionEn()
            );
        }

        // Same trailer rule as initMovie: the button shows only when the trailer URL is non-null
        // and non-empty.
        if (currentMedia.getTrailerUrl() == null || currentMedia.getTrailerUrl().isEmpty()) {
            vodMediaTrailerBTN.setVisibility(View.GONE);
        } else {
            vodMediaTrailerBTN.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
