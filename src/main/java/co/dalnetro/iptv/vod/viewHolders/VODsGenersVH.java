/*
 * Holds one row made of a title, a horizontal media list and start/end indicator images, and
 * manages that list's adapter, scroll listener and item focus. The constructor binds the views,
 * installs a horizontal CenterLayoutManager and keeps the item-click listener for every later
 * adapter. bindData copies the given items into mList, builds a fresh VODsRVAdapter over them and
 * reattaches a scroll listener from Helpers that drives the indicators. recycle clears the list
 * and detaches that listener. The focus and scaling methods work by adapter position and reach
 * only items the RecyclerView has laid out.
 */
package co.dalnetro.iptv.vod.viewHolders;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.customViews.CenterLayoutManager;
import co.dalnetro.iptv.models.vod.VodMedia;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.vod.adapters.VODsRVAdapter;
import co.dalnetro.iptv.vod.views.OnVODsItemClickedListener;
import co.dalnetro.iptv.vod.views.OnVODsMoreItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class VODsGenersVH extends RecyclerView.ViewHolder {

    @BindView(R.id.vodGenerListTitleTV)
    public TextView vodGenerListTitleTV;

    @BindView(R.id.vodGenerListRV)
    public RecyclerView vodGenerListRV;

    @BindView(R.id.vodGenerListToStartIndicator)
    public ImageView vodGenerListToStartIndicator;

    @BindView(R.id.vodGenerListToEndIndicator)
    public ImageView vodGenerListToEndIndicator;

    @BindView(R.id.vodCatsRootView)
    public ViewGroup rootView;

    /**
     * Replaced on every bind that has items; an empty bind keeps the previous one. It is null
     * until the first such bind.
     */
    VODsRVAdapter mListAdapter;
    OnVODsItemClickedListener onVODitemClickedListener;
    /**
     * Set to null by recycle and recreated at the start of bindData.
     */
    List<VodMedia> mList;
    CenterLayoutManager listLayoutManager;
    RecyclerView.OnScrollListener scrollListener;

    public VODsGenersVH(View itemView,
                        OnVODsItemClickedListener onVODitemClickedListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Horizontal and not reversed, so position 0 sits at the start edge.
        listLayoutManager = new CenterLayoutManager(itemView.getContext(),
                CenterLayoutManager.HORIZONTAL, false);
        vodGenerListRV.setLayoutManager(listLayoutManager);
        mList = new ArrayList<>();
        this.onVODitemClickedListener = onVODitemClickedListener;

    }

    public void bindData(List<VodMedia> list,
                         OnVODsMoreItemClickListener onVODsMoreItemClickListener,
                         boolean hasMoreItem) {
        if (mList == null) mList = new ArrayList<>();
        mList.clear();
        if (list != null) mList.addAll(list);
        // With no items, the indicators are hidden. Any adapter already set on the list is not
        // replaced, but gets this bind's "more" flag, which also tells it its list was emptied.
        if (mList == null || mList.size() == 0) {
            vodGenerListToStartIndicator.setVisibility(View.GONE);
            vodGenerListToEndIndicator.setVisibility(View.GONE);
            if (mListAdapter != null) mListAdapter.setMoreItemVisibility(hasMoreItem);
            return;
        }

        // Each non-empty bind builds a new adapter that pairs the constructor's click listener
        // with this bind's more-item listener.
        mListAdapter = new VODsRVAdapter(itemView.getContext(),
                mList,
                onVODitemClickedListener,
                onVODsMoreItemClickListener);
        mListAdapter.setMoreItemVisibility(hasMoreItem);
        vodGenerListRV.setAdapter(mListAdapter);
        listLayoutManager.setSmoothScrollbarEnabled(true);

        mListAdapter.notifyDataSetChanged();

        // Keep the returned listener so recycle() or the next bind can detach it from the list.
        vodGenerListRV.removeOnScrollListener(scrollListener);
        scrollListener = Helpers.attachScrollListener(rootView,
                vodGenerListRV,
                listLayoutManager,
                vodGenerListToStartIndicator,
                vodGenerListToEndIndicator,
                mList, hasMoreItem);

    }

    /**
     * Call bindData before calling this again. After one call, mList is null, so a second call
     * throws at clear().
     */
    public void recycle(){
        mList.clear();
        mList=null;
        vodGenerListRV.removeOnScrollListener(scrollListener);
    }
    /**
     * Checks positions 0 to itemCount-1 and returns the first one whose item view is focused or
     * holds focus. A position that is not laid out gives a null holder, so the cast or dereference
     * throws, and the catch skips it. When nothing matches, the result is 0. With 10 items and
     * none focused, that is the same answer as when item 0 is focused.
     */
    public int findCurrentFocus(){
        for (int i=0;i<vodGenerListRV.getLayoutManager().getItemCount();i++){
            try {
                if(((VODsItemVH)vodGenerListRV.findViewHolderForAdapterPosition(i)).itemView.isFocused()||
                        ((VODsItemVH)vodGenerListRV.findViewHolderForAdapterPosition(i)).itemView.hasFocus()){
                    return i;
                }
            }catch (Exception e){
                // item not laid out (or not an item holder); skip it
            }
        }
        return 0;
    }

    /**
     * If the position is not laid out, the holder is null. The exception is printed and focus
     * stays where it was.
     */
    public void focusItem(int index){
        try {
            vodGenerListRV.findViewHolderForAdapterPosition(index).itemView.requestFocus();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Same as focusItem(0).
     */
    public void focusFirstListItem(){
        try {
            vodGenerListRV.findViewHolderForAdapterPosition(0).itemView.requestFocus();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Installs focus scaling item by item. Positions that are not laid out are skipped.
     */
    public void enableScaleOnFocus(){
        Log.e("SSSS","enableScaleOnFocus: ");
        try {
            // Before the first non-empty bind, mListAdapter is null. The loop throws at once, the
            // trace is printed and no listener is installed.
            for (int i=0;i<mListAdapter.getItemCount();i++){
                if (vodGenerListRV.findViewHolderForAdapterPosition(i) != null)
                    Helpers.setOnFocusScale(vodGenerListRV.findViewHolderForAdapterPosition(i).itemView,vodGenerListRV,i);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        Log.e("SSSS","enableScaleOnFocus: end");
    }

    /**
     * Skips the positions that are not laid out in the same way as enableScaleOnFocus.
     */
    public void disableScaleOnFocus(){
        Log.e("SSSS","disableScaleOnFocus: ");
        try {
            // Clears every focus-change listener on the laid-out item views, including any not set
            // by enableScaleOnFocus.
            for (int i=0;i<mListAdapter.getItemCount();i++){
                if (vodGenerListRV.findViewHolderForAdapterPosition(i) != null)
                    vodGenerListRV.findViewHolderForAdapterPosition(i).itemView.setOnFocusChangeListener(null);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        Log.e("SSSS","disableScaleOnFocus: end");
    }

}
