/*
 * Binds one horizontal row of VOD titles. bindData copies a VodMainListObjectModel's media into
 * mList, shows the row, sets its title by app language, and installs a new VODsRVAdapter along
 * with Helpers' scroll hookup for the start/end indicators. Item taps and the adapter's "more"
 * action become EventBus posts (VodFragmentEvent and VODsGenerEvent) and are not handled here. The
 * row stays hidden until a bind supplies at least one item, and clearData empties and hides it
 * again. findCurrentFocus and focusItem let the focus listener move D-pad focus onto a concrete
 * item view.
 */
package co.dalnetro.iptv.vod.viewHolders;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.customViews.CenterLayoutManager;
import co.dalnetro.iptv.models.vod.VodMedia;
import co.dalnetro.iptv.utils.Constants;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.vod.adapters.VODsRVAdapter;
import co.dalnetro.iptv.vod.events.VODsGenerEvent;
import co.dalnetro.iptv.vod.events.VodFragmentEvent;
import co.dalnetro.iptv.vod.viewModels.VodMainListObjectModel;
import co.dalnetro.iptv.vod.views.OnVODsItemClickedListener;
import co.dalnetro.iptv.vod.views.OnVODsMoreItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VODsNewGenersVH {

    /**
     * Passed to every adapter this holder creates; each tapped media is forwarded as a
     * VodFragmentEvent on the default EventBus.
     */
    OnVODsItemClickedListener onVODitemClickedListener = media -> {
        EventBus.getDefault().post(new VodFragmentEvent(media));
    };
    public TextView vodGenerListTitleTV;
    public RecyclerView vodGenerListRV;
    public ImageView vodGenerListToStartIndicator;
    public ImageView vodGenerListToEndIndicator;
    public ViewGroup rootView;
    VODsRVAdapter mListAdapter;
    CenterLayoutManager listLayoutManager;
    RecyclerView.OnScrollListener scrollListener;

    List<VodMedia> mList;


    /**
     * The caller supplies the views, so none are looked up here; the row starts GONE so an unbound
     * row takes no space.
     */
    public VODsNewGenersVH(ViewGroup rootView, TextView vodGenerListTitleTV, RecyclerView vodGenerListRV, ImageView vodGenerListToStartIndicator, ImageView vodGenerListToEndIndicator) {
        this.vodGenerListTitleTV = vodGenerListTitleTV;
        this.vodGenerListRV = vodGenerListRV;
        this.vodGenerListToStartIndicator = vodGenerListToStartIndicator;
        this.vodGenerListToEndIndicator = vodGenerListToEndIndicator;
        this.rootView = rootView;

        // Horizontal and not reversed, so position 0 sits at the start edge.
        listLayoutManager = new CenterLayoutManager(rootView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        listLayoutManager.setSmoothScrollbarEnabled(true);
        this.vodGenerListRV.setLayoutManager(listLayoutManager);

        mList = new ArrayList<>();

        this.rootView.setVisibility(View.GONE);


        // when the list itself gains focus, hand it to the first item if no item is focused yet
        this.vodGenerListRV.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Redirects only when the list itself has just gained focus, has items, and no
                // child already holds focus; without the last check a focused item would be pulled
                // back to position 0.
                if (b && vodGenerListRV.getAdapter() != null && vodGenerListRV.getAdapter().getItemCount() > 0 && findCurrentFocus() < 0) {
                    focusItem(0);
                }
            }
        });

    }

    /**
     * Each call builds a new adapter, so a rebind rebuilds the whole row. If the model's media
     * list is null or empty, the row is hidden and the method returns early, leaving any earlier
     * adapter attached.
     */
    public void bindData(VodMainListObjectModel item, Constants.VodType currentType, boolean sliderMoreItemVisible) {
        if (mList == null) mList = new ArrayList<>();
        mList.clear();

        if (item.getMediaList() != null) mList.addAll(item.getMediaList());

        if (mList == null || mList.size() == 0) {
            rootView.setVisibility(View.GONE);
            return;
        }
        rootView.setVisibility(View.VISIBLE);

        Log.d("data", "bindData: " + item.getDisplayNameEn());
        // Any language code other than "ar" falls back to the English name.
        if (AppManager.getInstance().getAppSettings().getAppLanguage().equals("ar"))
            vodGenerListTitleTV.setText(item.getDisplayNameAr());
        else vodGenerListTitleTV.setText(item.getDisplayNameEn());


        OnVODsMoreItemClickListener moreItemClickListener = new OnVODsMoreItemClickListener() {
            @Override
            public void onClick() {
                // Captures this bind's item and currentType, so the event names the row as it was
                // when the adapter was made.
                EventBus.getDefault().post(new VODsGenerEvent(item, currentType));
            }

            @Override
            public void onClick(VodMainListObjectModel item, Constants.VodType type) {

            }
        };

        mListAdapter = new VODsRVAdapter(rootView.getContext(), mList, onVODitemClickedListener, moreItemClickListener);
        // The same sliderMoreItemVisible value also goes to the scroll listener below, so both use
        // the same setting.
        mListAdapter.setMoreItemVisibility(sliderMoreItemVisible);
        vodGenerListRV.setAdapter(mListAdapter);
        mListAdapter.notifyDataSetChanged();

        Helpers.attachScrollListener(rootView, vodGenerListRV, listLayoutManager, vodGenerListToStartIndicator, vodGenerListToEndIndicator, mList, sliderMoreItemVisible);
    }

    /**
     * Also works before any bind: the null checks cover a missing list and a missing adapter, and
     * the row ends up hidden either way.
     */
    public void clearData() {
        if (mList == null) mList = new ArrayList<>();
        mList.clear();

        if (mListAdapter != null) mListAdapter.notifyDataSetChanged();

        rootView.setVisibility(View.GONE);
    }

    /**
     * Checks every adapter position and returns the first whose item view is focused or contains
     * focus, or -1 if none does. A position with no attached holder, or whose holder is not a
     * VODsItemVH, throws inside the try and is skipped, so only laid-out items can be found.
     */
    public int findCurrentFocus() {

        //check if there is a focused view

        for (int i = 0; i < vodGenerListRV.getLayoutManager().getItemCount(); i++) {
            try {
                if (((VODsItemVH) vodGenerListRV.findViewHolderForAdapterPosition(i)).itemView.isFocused() || ((VODsItemVH) vodGenerListRV.findViewHolderForAdapterPosition(i)).itemView.hasFocus())
                    return i;
            } catch (Exception ex) {
            }
        }

        return -1;
    }

    /**
     * If position has no attached view holder, for example an item scrolled off screen, vh is null
     * and the caught exception is only printed, so focus stays where it was.
     */
    public void focusItem(int position) {
        try {
            RecyclerView.ViewHolder vh = vodGenerListRV.findViewHolderForAdapterPosition(position);
            vh.itemView.requestFocus();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
