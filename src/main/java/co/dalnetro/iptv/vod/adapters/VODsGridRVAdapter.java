/*
 * Renders a grid screen whose adapter position 0 is always a featured slider header, followed by
 * title rows and media tiles taken from a list of grid models. Every non-header position maps to
 * dataList index position minus one, so getItemCount is the list size plus one, and it is 1 even
 * when the list is null. Title rows show the Arabic or English name according to the app language.
 * Tiles either open a genre through a "more" click that posts VODsGenerEvent with the current
 * vodType, or post VodFragmentEvent for their media item. setFeatured replaces the slider data
 * without notifying the adapter, so the header shows new data only after the caller triggers a
 * rebind.
 */
package co.dalnetro.iptv.vod.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.vod.VodFeaturedMedia;
import co.dalnetro.iptv.utils.Constants;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.vod.events.VODsGenerEvent;
import co.dalnetro.iptv.vod.events.VodFragmentEvent;
import co.dalnetro.iptv.vod.viewHolders.VODsGridHeaderVH;
import co.dalnetro.iptv.vod.viewHolders.VODsItemWithMoreVH;
import co.dalnetro.iptv.vod.viewHolders.VODsListTitleItemVH;
import co.dalnetro.iptv.vod.viewModels.VodMainGridObjectModel;
import co.dalnetro.iptv.vod.viewModels.VodMainListObjectModel;
import co.dalnetro.iptv.vod.views.OnVODsItemClickedListener;
import co.dalnetro.iptv.vod.views.OnVODsMoreItemClickListener;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VODsGridRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //Set for View types
    static final public int TYPE_TITLE = 0;
    static final public int TYPE_ITEM = 1;
    /**
     * The header type is returned only for adapter position 0.
     */
    static final public int TYPE_HEADER = 2;

    List<VodMainGridObjectModel> dataList;
    /**
     * Starts as an empty list, so binding the header before setFeatured passes an empty collection
     * rather than null.
     */
    List<VodFeaturedMedia> featured;
    Context context;
    /**
     * Passed through to the header holder only.
     */
    int screenWidth;
    Constants.VodType vodType;
    RecyclerView recyclerView;
    /**
     * Handed to the header holder, which uses it for the slider's tabs.
     */
    TabLayout.OnTabSelectedListener tabSelectedListener;
    //Item click listeners
    OnVODsItemClickedListener onVODitemClickedListener = media -> {
        //Notify the selection to the parent fragment
        EventBus.getDefault().post(new VodFragmentEvent(media));
    };

    OnVODsMoreItemClickListener moreItemClickListener = new OnVODsMoreItemClickListener() {
        @Override
        public void onClick(VodMainListObjectModel generItem, Constants.VodType vodType) {

            //notify parent fragment
            EventBus.getDefault().post(new VODsGenerEvent(generItem, vodType));

        }

        @Override
        public void onClick() {

        }
    };

    public VODsGridRVAdapter(Context context, List<VodMainGridObjectModel> dataList, int screenWidth,
                             RecyclerView recyclerView, TabLayout.OnTabSelectedListener tabSelectedListener) {
        this.context = context;
        this.dataList = dataList;
        this.screenWidth = screenWidth;
        this.recyclerView = recyclerView;
        this.tabSelectedListener = tabSelectedListener;

        featured = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than title or item falls through to the header holder, which is what
        // position 0 produces.
        if (viewType == TYPE_TITLE) {
            //VOD List title item
            View view0 = LayoutInflater.from(context).inflate(R.layout.item_vods_list_title, parent, false);
            return new VODsListTitleItemVH(view0);
        } else if (viewType == TYPE_ITEM) {
            //return the more view holder
            return new VODsItemWithMoreVH(LayoutInflater.from(context).inflate(
                    R.layout.item_vod_media_with_more, parent, false), recyclerView);
        } else {
            //the header
            return new VODsGridHeaderVH(LayoutInflater.from(context).inflate(
                    R.layout.header_grid_slider, parent, false), screenWidth, recyclerView, tabSelectedListener);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_TITLE: {
                if (AppManager.getInstance().getAppSettings().getAppLanguage().equals("ar")) {
                    ((VODsListTitleItemVH) holder).vodGenerListTitleTV.setText(dataList.get(position - 1).getDisplayNameAr());
                } else {
                    ((VODsListTitleItemVH) holder).vodGenerListTitleTV.setText(dataList.get(position - 1).getDisplayNameEn());
                }
                break;
            }
            case TYPE_ITEM: {
                Helpers.setNewOnFocusScale(holder.itemView, recyclerView, position);
                VODsItemWithMoreVH viewHolder = (VODsItemWithMoreVH) holder;

                // Each branch sets the frame visibility, the image and the click listener, so a
                // recycled tile does not keep the other case's state.
                if (dataList.get(position - 1).isShowMore()) {
                    //Show the More option
                    viewHolder.showMediaFL.setVisibility(View.GONE);
                    // The lambda captures the bound adapter position and subtracts one when
                    // clicked, so the list must be re-notified after any change for clicks to hit
                    // the right entry.
                    holder.itemView.setOnClickListener(v -> {
                        Log.d("ssss", "onBindViewHolder: " + (position - 1));
                        moreItemClickListener.onClick(new VodMainListObjectModel(dataList.get(position - 1).getId(),
                                        dataList.get(position - 1).getDisplayNameEn(), dataList.get(position - 1)
                                        .getDisplayNameAr(), true, null),
                                vodType);
                    });
                    //clear photo
                    Glide.with(context).clear(((VODsItemWithMoreVH) holder).vodMediaImg);
                } else {
                    //Hide the More option
                    viewHolder.showMediaFL.setVisibility(View.VISIBLE);
                    Glide.with(context).load(dataList.get(position - 1).getMediaItem().getPhotoUrl())
                            .into(((VODsItemWithMoreVH) holder).vodMediaImg);
                    //Set title
                    viewHolder.vodMediaTitleTV.setText(dataList.get(position - 1).getMediaItem().getDisplayName());

                    holder.itemView.setOnClickListener(v -> {
                        Log.d("ssss", "onBindViewHolder: " + (position - 1));
                        if (onVODitemClickedListener != null) {
                            onVODitemClickedListener.onClick(dataList.get(position - 1).getMediaItem());
                        }
                    });
                }

                break;
            }
            case TYPE_HEADER: {
                ((VODsGridHeaderVH) holder).bindHeader(featured);
                break;
            }
        }


    }


    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // The focus listener set during binding is removed so that a recycled tile does not keep a
        // listener tied to its earlier position.
        if (holder instanceof VODsItemWithMoreVH)
            holder.itemView.setOnFocusChangeListener(null);
        super.onViewRecycled(holder);

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    @Override
    public int getItemCount() {
        // The header row is always counted, so a null or empty list still yields one row.
        return (dataList != null) ? dataList.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            //return the Header position
            return TYPE_HEADER;
        } else if (!dataList.get(position - 1).isTitle()) {
            return TYPE_ITEM;
        } else {
            return TYPE_TITLE;
        }
    }

    public void setCurrentType(Constants.VodType vodType) {
        this.vodType = vodType;
    }

    public void setFeatured(List<VodFeaturedMedia> featured) {
        this.featured = featured;
    }

    /**
     * Detect the title for the specified element position
     */
    private int getNearestTitlePos(int currentPosition) {
        int current = currentPosition;
        while (current > 0) {
            if (dataList.get(current).isTitle()) return current;
            current--;
        }

        return 1;
    }
}
