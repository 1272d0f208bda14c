/*
 * Holds the header row of a VOD grid, made of an auto-cycling slider of featured posters, a search
 * icon and a strip of seven tabs. The constructor binds the views and builds the tabs at fixed
 * widths. It then attaches the caller's tab listener and, 200 ms later, selects the first tab.
 * bindHeader must be given the featured list to fill the slider. Each slide carries its media
 * source as a JSON string, and a click on the slide or on the pager passes that string to the
 * media item screen. Giving focus to any tab scrolls the parent list back to its top.
 */
package co.dalnetro.iptv.vod.viewHolders;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.models.vod.VodFeaturedMedia;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.vod.ui.activities.VODsAdvanceSearchActivity;
import co.dalnetro.iptv.vod.ui.activities.VODsMediaItemActivity;

import com.bumptech.glide.request.RequestOptions;
import com.glide.slider.library.Animations.DescriptionAnimation;
import com.glide.slider.library.Indicators.PagerIndicator;
import com.glide.slider.library.SliderLayout;
import com.glide.slider.library.SliderTypes.BaseSliderView;
import com.glide.slider.library.SliderTypes.DefaultSliderView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VODsGridHeaderVH  extends RecyclerView.ViewHolder {
    public static String TAG = "VODsGridHeaderVH";
    @BindView(R.id.vodSlider)
    public SliderLayout vodSlider;
    @BindView(R.id.custom_indicator)
    public PagerIndicator customIndicator;
    @BindView(R.id.vodSearchIV)
    public ImageView vodSearchIV;
    @BindView(R.id.vodTabLayout)
    public TabLayout vodTabLayout;
    TabLayout.OnTabSelectedListener tabSelectedListener;
    /**
     * Holds this holder's own copy of the last non-null featured list passed to bindHeader.
     */
    List<VodFeaturedMedia> featuredMediaList;
    /**
     * Width given by the creator; setupTabs gives each tab a quarter of it.
     */
    int screenWidth;
    /**
     * The list that contains this header; it is scrolled to position 0 whenever a tab view gains
     * focus.
     */
    RecyclerView parentRecyclerView;
    /**
     * Shared by every slide: reads the JSON string stored under "extra" in the clicked slide's
     * bundle and starts VODsMediaItemActivity with it as "vod_media_item".
     */
    BaseSliderView.OnSliderClickListener sliderClickListener = slider -> {
        Intent intent = new Intent(itemView.getContext(), VODsMediaItemActivity.class);
        intent.putExtra("vod_media_item", (String) slider.getBundle().get("extra"));
        itemView.getContext().startActivity(intent);
    };

    public VODsGridHeaderVH(@NonNull View itemView, int screenWidth, RecyclerView parentRecyclerView, TabLayout.OnTabSelectedListener tabSelectedListener) {
        super(itemView);
        // Binding must come first, because setupTabs and the calls below use vodTabLayout and
        // vodSearchIV.
        ButterKnife.bind(this, itemView);
        this.screenWidth = screenWidth;
        this.parentRecyclerView = parentRecyclerView;
        this.tabSelectedListener = tabSelectedListener;
        setupTabs();
        vodTabLayout.addOnTabSelectedListener(tabSelectedListener);
        Helpers.setOnFocusScale(vodSearchIV);
        vodTabLayout.addOnTabSelectedListener(tabSelectedListener);
        // Posted to the tab layout's queue so it runs after the listeners are attached;
        // requireNonNull would throw if tab 0 were absent, but setupTabs always adds seven tabs
        // before this.
        vodTabLayout.postDelayed(() -> Objects.requireNonNull(vodTabLayout.getTabAt(0)).select(), 200);
    }

    /**
     * Call on each bind with the featured list; a null list leaves the current slides in place,
     * and an empty one removes them all.
     */
    public void bindHeader(List<VodFeaturedMedia> featuredMedia) {
        initSlider(featuredMedia);
    }

    @OnClick(R.id.vodSearchIV)
    public void onViewClicked() {
        itemView.getContext().startActivity(new Intent(itemView.getContext(), VODsAdvanceSearchActivity.class));
    }

    /**
     * Each tab is a quarter of screenWidth, so a width of 1920 gives seven tabs of 480, a strip of
     * 3360 that is 1.75 screens wide. Each tab is added before inflateTabs runs, because
     * inflateTabs looks it up by index.
     */
    private void setupTabs() {
        int mTabWidth = (screenWidth / 4);
        int tabs = 7;
        for (int i = 0; i < tabs; i++) {
            TabLayout.Tab tab = vodTabLayout.newTab();
            vodTabLayout.addTab(tab);
            inflateTabs(i, mTabWidth);
        }
    }

    /**
     * Builds the custom view for the tab at position: inflates tabitem_general with no parent,
     * sets its title from getPageTitle and forces its width to mTabWidth.
     */
    void inflateTabs (int position, int mTabWidth) {
        FrameLayout v = (FrameLayout) LayoutInflater.from(itemView.getContext()).inflate(R.layout.tabitem_general, null);
        v.setOnFocusChangeListener((v1, hasFocus) -> parentRecyclerView.smoothScrollToPosition(0));
        // When a tab view gains focus, the parent list scrolls to the top so the header stays in
        // view.
        v.setOnFocusChangeListener((view, b) -> {
            if (b) {
                parentRecyclerView.smoothScrollToPosition(0);
            }
        });
        TextView tabTextTV = v.findViewById(R.id.tabTextTV);
        tabTextTV.setText(getPageTitle(position));
        vodTabLayout.getTabAt(position).setCustomView(v);
        // Params are read only after setCustomView, because a view inflated with a null parent has
        // none of its own until it is added to the tab.
        ViewGroup.LayoutParams layoutParams =  vodTabLayout.getTabAt(position).getCustomView().getLayoutParams();
        layoutParams.width = mTabWidth;
        vodTabLayout.getTabAt(position).getCustomView().setLayoutParams(layoutParams);
    }

    /**
     * Maps a tab index to its title, from 0 (movies) to 6 (short movies); any other index falls
     * back to the movies title.
     */
    private CharSequence getPageTitle(int position) {
        switch (position) {
            case 0: {
                return itemView.getContext().getString(R.string.vod_tabtitle_movies);
            }
            case 1: {
                return itemView.getContext().getString(R.string.vod_tabtitle_series);
            }
            case 2: {
                return itemView.getContext().getString(R.string.vod_tabtitle_programmes);
            }
            case 3: {
                return itemView.getContext().getString(R.string.vod_tabtitle_arabic_movies);
            }
            case 4: {
                return itemView.getContext().getString(R.string.vod_tabtitle_arabic_series);
            }
            case 5: {
                return itemView.getContext().getString(R.string.vod_tabtitle_plays);
            }
            case 6: {
                return itemView.getContext().getString(R.string.vod_tabtitle_short_movies);
            }
            default:
                return itemView.getContext().getString(R.string.vod_tabtitle_movies);
        }
    }


    /**
     * Rebuilds the slider from scratch. It copies the list, removes the old slides, then adds one
     * slide per item in list order and reapplies the slider settings.
     */
    private void initSlider(List<VodFeaturedMedia> featuredMedia) {
        Log.d(TAG, "initSlider: "+featuredMedia);
        // A null list returns before anything is cleared, so the previous slides keep showing.
        if (featuredMedia == null)
            return;
        if (featuredMediaList == null)
            featuredMediaList = new ArrayList<>();
        featuredMediaList.clear();
        featuredMediaList.addAll(featuredMedia);
        vodSlider.removeAllSliders();
        RequestOptions slideImageOptions = new RequestOptions().centerCrop();

        // Each poster is loaded center-cropped on white with a progress bar. The poster is picked
        // with the value from Helpers.getRatio for this item view.
        for (int i = 0; i < featuredMedia.size(); i++) {
            DefaultSliderView defaultSliderView = new DefaultSliderView(itemView.getContext());
            defaultSliderView.image(featuredMedia.get(i).getPoster(Helpers.getRatio(itemView)))
                    .setRequestOption(slideImageOptions)
                    .setBackgroundColor(Color.WHITE)
                    .setProgressBarVisible(true)
                    .setOnSliderClickListener(sliderClickListener);

            // add your extra information
            defaultSliderView.bundle(new Bundle());
            // The item's source is stored as JSON under "extra", the key that both click handlers
            // read.
            defaultSliderView.getBundle().putString("extra", featuredMedia.get(i).getSource().toJsonString());
            vodSlider.addSlider(defaultSliderView);
        }
        vodSlider.setPresetTransformer(SliderLayout.Transformer.Default);
        // A click on the pager itself opens the slide that is current when the click happens,
        // using the same "extra" key as sliderClickListener.
        vodSlider.mViewPager.setOnClickListener(v -> {
            Intent intent = new Intent(itemView.getContext(), VODsMediaItemActivity.class);
            intent.putExtra("vod_media_item", (String) vodSlider.getCurrentSlider().getBundle().get("extra"));
            itemView.getContext().startActivity(intent);
        });
        vodSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        vodSlider.setCustomAnimation(new DescriptionAnimation());
        // Each slide stays for 4000 ms before the slider moves on.
        vodSlider.setDuration(4000);
        customIndicator.setClickable(true);
        // The indicator from the layout replaces the preset center-bottom indicator set above.
        vodSlider.setCustomIndicator(customIndicator);
    }
}
