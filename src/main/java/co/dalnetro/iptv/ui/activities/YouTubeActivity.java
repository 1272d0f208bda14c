/*
 * Shows a screen with a grid of video items, a row of thirteen category tabs and a search box, all
 * fed by a VODsTubeContentPresenter that reports back to this activity through the ContentTubeView
 * callbacks. onCreate binds the views, builds one adapter for the grid and one for the search
 * list, then wires the tabs. Only the first tab requests content; the other twelve only show a
 * toast. Results arrive through setContentItems and setSearchItems, each of which shows its own
 * list and hides the other. Further grid pages are requested through onLoadMore, which goes to the
 * same presenter.
 */
package co.dalnetro.iptv.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.models.vod.VodMedia;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.views.ContentTubeView;
import co.dalnetro.iptv.vod.adapters.VODsGridYouTubeRVAdapter;
import co.dalnetro.iptv.vod.events.LoadMoreDelegate;
import co.dalnetro.iptv.vod.presenters.VODsTubeContentPresenter;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YouTubeActivity extends AppCompatActivity implements ContentTubeView, LoadMoreDelegate {
    /**
     * gridAdapter fills rvContent and gets this activity as its load-more delegate; searchAdapter
     * fills rvSearch and is given no delegate.
     */
    VODsGridYouTubeRVAdapter gridAdapter;
    VODsGridYouTubeRVAdapter searchAdapter;

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    View item0View, item1View, item2View, item3View, item4View, item5View, item6View, item7View,
            item8View,item9View,item10View,item11View,item12View;
    DisplayMetrics metrics;
    VODsTubeContentPresenter contentPresenter;
    /**
     * Time in milliseconds of the last key press passed on to the framework; onKeyDown compares
     * against it to drop presses that come within 300 ms.
     */
    private long mLastKeyDownTime = 0;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Starts this screen from the given activity without any extras.
     */
    public static void show(Activity context) {
        context.startActivity(new Intent(context, YouTubeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube);
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Binding has to follow setContentView because the bound ids are looked up in the inflated
        // layout; until it runs, the @BindView fields are null.
        ButterKnife.bind(this);
        gridAdapter = new VODsGridYouTubeRVAdapter(this, new ArrayList<>(), rvContent, R.layout.item_video_you_tube, this);
        gridAdapter.setHasStableIds(true);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, Helpers.calculateNoOfColumns(this, 320F));
        rvContent.setLayoutManager(gridLayoutManager);
        // With no item animator, replacing the data redraws the list without change animations.
        rvContent.setItemAnimator(null);
        rvContent.setAdapter(gridAdapter);

        searchAdapter = new VODsGridYouTubeRVAdapter(this, new ArrayList<>(), rvContent, R.layout.item_tube_search, null);
        searchAdapter.setHasStableIds(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvSearch.setLayoutManager(layoutManager);
        rvSearch.setAdapter(searchAdapter);

        rvSearch.setItemAnimator(null);
        // The presenter reports to this activity, so setContentItems and setSearchItems are where
        // its results land.
        contentPresenter = new VODsTubeContentPresenter(this, 0);

        // Runs after the presenter exists because the tab listeners call it. It also gives item0
        // the initial focus.
        findViews();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search. Other actions return false so
                // their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch(etSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                performSearch(etSearch.getText().toString());
            }
        });
    }

    /**
     * Passes the raw text on unchanged, including an empty string; it is not trimmed.
     */
    private void performSearch(String keyword) {
        contentPresenter.getSearchTube(keyword);
    }

    private void findViews() {
        item0View = findViewById(R.id.item0);
        item1View = findViewById(R.id.item1);
        item2View = findViewById(R.id.item2);
        item3View = findViewById(R.id.item3);
        item4View = findViewById(R.id.item4);
        item5View = findViewById(R.id.item5);
        item6View = findViewById(R.id.item6);
        item7View = findViewById(R.id.item7);
        item8View = findViewById(R.id.item8);
        item9View = findViewById(R.id.item9);
        item10View = findViewById(R.id.item10);
        item11View = findViewById(R.id.item11);
        item12View = findViewById(R.id.item12);
        // One listener shared by tabs 1 to 12; each click only shows a short toast.
        View.OnClickListener notAvailableListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(YouTubeActivity.this, "عذراً المحتوى غير متوفر!",
                        Toast.LENGTH_SHORT).show();
            }
        };
        item0View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contentPresenter.getContentTube(0);
            }
        });
        item1View.setOnClickListener(notAvailableListener);
        item2View.setOnClickListener(notAvailableListener);
        item3View.setOnClickListener(notAvailableListener);
        item4View.setOnClickListener(notAvailableListener);
        item5View.setOnClickListener(notAvailableListener);
        item6View.setOnClickListener(notAvailableListener);
        item7View.setOnClickListener(notAvailableListener);
        item8View.setOnClickListener(notAvailableListener);
        item9View.setOnClickListener(notAvailableListener);
        item10View.setOnClickListener(notAvailableListener);
        item11View.setOnClickListener(notAvailableListener);
        item12View.setOnClickListener(notAvailableListener);

        // A focused tab gets the tab highlight color, and on losing focus it goes back to the
        // transparent color. All thirteen tabs share this listener.
        View.OnFocusChangeListener vodTabListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    view.setBackgroundColor(
                            getResources().getColor(R.color.vodTabsBackgroundColor));
                } else {
                    view.setBackgroundColor(
                            getResources().getColor(R.color.trans));
                }
            }
        };
        item0View.setOnFocusChangeListener(vodTabListener);
        // Focus is requested right after item0 gets its focus listener, so the highlight shows as
        // soon as the screen opens.
        item0View.requestFocus();
        item1View.setOnFocusChangeListener(vodTabListener);
        item2View.setOnFocusChangeListener(vodTabListener);
        item3View.setOnFocusChangeListener(vodTabListener);
        item4View.setOnFocusChangeListener(vodTabListener);
        item5View.setOnFocusChangeListener(vodTabListener);
        item6View.setOnFocusChangeListener(vodTabListener);
        item7View.setOnFocusChangeListener(vodTabListener);
        item8View.setOnFocusChangeListener(vodTabListener);
        item9View.setOnFocusChangeListener(vodTabListener);
        item10View.setOnFocusChangeListener(vodTabListener);
        item11View.setOnFocusChangeListener(vodTabListener);
        item12View.setOnFocusChangeListener(vodTabListener);
        // The search icon uses its own pair of colors instead of the tab colors.
        ivSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    ivSearch.setBackgroundColor(getResources().getColor(R.color.moreIndicatorItemBackColor));
                } else {
                    ivSearch.setBackgroundColor(getResources().getColor(R.color.vodTabsBackgroundColor1));
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Presses within 300 ms of the last accepted one are reported as handled and dropped. For
        // presses at 0, 200 and 350 ms, 0 is accepted, 200 is swallowed (200 < 300) and 350 is
        // accepted (350 − 0 ≥ 300). The timestamp moves only on accepted presses, so a held key
        // gets through about once every 300 ms.
        long eventTime = System.currentTimeMillis();
        boolean handled = false;
        if (eventTime - mLastKeyDownTime < 300) {
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
            mLastKeyDownTime = eventTime;
        }
        return handled;
    }

    @Override
    protected void onResume() {
        // Hides the navigation and status bars each time the screen resumes. Because the flag is
        // sticky, the bars hide again after the user swipes them in.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Genre results are ignored on this screen.
     */
    @Override
    public void setGenresItems(List<VodMedia> genres) {

    }

    @Override
    public void setContentItems(List<VodMedia> media) {
        rvSearch.setVisibility(View.GONE);
        rvContent.setVisibility(View.VISIBLE);
        label.setVisibility(View.VISIBLE);
        tvHint.setVisibility(View.GONE);
        // Shuffles the presenter's list in place before handing it to the adapter, so item order
        // changes on every load.
        Collections.shuffle(media);
        gridAdapter.setDataList(media);
    }

    @Override
    public void setSearchItems(List<VodMedia> media) {
        rvSearch.setVisibility(View.VISIBLE);
        rvContent.setVisibility(View.GONE);
        label.setVisibility(View.GONE);
        // The hint appears only when the search returns null or an empty list.
        if (media == null || media.size() == 0) {
            tvHint.setVisibility(View.VISIBLE);
        }
        // Hides the soft keyboard after results arrive. If nothing has focus, a new View is used
        // so that the call still has a view to read a window token from.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view == null) {
            view = new View(YouTubeActivity.this);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // A null result is passed to the adapter as is, without shuffling.
        if (media != null) {
            Collections.shuffle(media);
        }
        searchAdapter.setDataList(media);
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showNoInternetConnection() {

    }

    @Override
    public String getAlias() {
        return null;
    }

    /**
     * Back closes this screen directly with finish().
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The page number from the grid adapter goes to the presenter unchanged; the first tab's click
     * makes the same call with page 0.
     */
    @Override
    public void onLoadMore(int page) {
        contentPresenter.getContentTube(page);
    }


}
