/*
 * Renders a flat list of grid models in a RecyclerView as either genre title rows or media tiles,
 * picking the view type from each entry's isTitle flag. Title rows show the Arabic or English name
 * depending on the app language setting. A tile whose model has isShowMore set becomes a "more"
 * tile: it hides the media frame and, on click, posts a VODsGenerEvent built from the entry's id
 * and names plus the adapter's current vodType. Other tiles load the media photo and title and
 * post a VodFragmentEvent with the media item. setCurrentType must run before a "more" tile is
 * clicked, otherwise the event carries a null type.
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
import co.dalnetro.iptv.utils.Constants;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.vod.events.VODsGenerEvent;
import co.dalnetro.iptv.vod.events.VodFragmentEvent;
import co.dalnetro.iptv.vod.viewHolders.VODsItemWithMoreVH;
import co.dalnetro.iptv.vod.viewHolders.VODsListTitleItemVH;
import co.dalnetro.iptv.vod.viewModels.VodMainGridObjectModel;
import co.dalnetro.iptv.vod.viewModels.VodMainListObjectModel;
import co.dalnetro.iptv.vod.views.OnVODsItemClickedListener;
import co.dalnetro.iptv.vod.views.OnVODsMoreItemClickListener;

import com.bumptech.glide.Glide;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VODsGridGenersRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //Set for View types
    static final public int TYPE_TITLE = 0;
    static final public int TYPE_ITEM = 1;

    /**
     * Backing list shared with the caller by reference; every entry is either a title or a tile,
     * and positions map one-to-one onto its indices.
     */
    List<VodMainGridObjectModel> dataList;
    Context context;
    /**
     * Forwarded unchanged in every "more" event; stays null until setCurrentType is called.
     */
    Constants.VodType vodType;
    RecyclerView recyclerView;
    //Item click listeners
    OnVODsItemClickedListener onVODitemClickedListener = media -> {
        //Notify the selection to the parent fragment
        EventBus.getDefault().post(new VodFragmentEvent(media));
    };

    /**
     * Clicks are not reported to a parent object; both listeners post to the default EventBus, so
     * whichever component is subscribed receives them.
     */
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

    public VODsGridGenersRVAdapter(Context context, List<VodMainGridObjectModel> dataList, RecyclerView recyclerView) {
        this.context = context;
        this.dataList = dataList;
        this.recyclerView = recyclerView;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than TYPE_TITLE gets a tile holder, which is correct because
        // getItemViewType only returns the two constants.
        if (viewType == TYPE_TITLE) {
            //VOD List title item
            View view0 = LayoutInflater.from(context).inflate(R.layout.item_vods_list_title, parent, false);
            return new VODsListTitleItemVH(view0);
        } else {
            //return the more view holder
            return new VODsItemWithMoreVH(LayoutInflater.from(context).inflate(
                    R.layout.item_vod_media_with_more, parent, false), recyclerView);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_TITLE: {
                // The language code is compared exactly with "ar"; any other value, including
                // other Arabic variants, falls back to the English name.
                if (AppManager.getInstance().getAppSettings().getAppLanguage().equals("ar")) {
                    ((VODsListTitleItemVH) holder).vodGenerListTitleTV.setText(dataList.get(position).getDisplayNameAr());
                } else {
                    ((VODsListTitleItemVH) holder).vodGenerListTitleTV.setText(dataList.get(position).getDisplayNameEn());
                }

                break;
            }
            case TYPE_ITEM: {
                Helpers.setNewOnFocusScale(holder.itemView, recyclerView, position);
                VODsItemWithMoreVH viewHolder = (VODsItemWithMoreVH) holder;

                // The tile layout serves both cases, so each branch must reset visibility, image
                // and click listener, or a recycled holder keeps the other case's state.
                if (dataList.get(position).isShowMore()) {
                    //Show the More option
                    viewHolder.showMediaFL.setVisibility(View.GONE);
                    // The lambda reads dataList at the position captured during binding, so after
                    // the list changes the adapter must be notified for clicks to hit the right
                    // entry.
                    holder.itemView.setOnClickListener(v -> {
                        Log.d("ssss", "onBindViewHolder: " + position);
                        // A new list model is built with its flag set to true and a null final
                        // argument, carrying only the id and both display names of this grid
                        // entry.
                        moreItemClickListener.onClick(new VodMainListObjectModel(dataList.get(position).getId(),
                                        dataList.get(position).getDisplayNameEn(), dataList.get(position).getDisplayNameAr(), true, null),
                                vodType);
                    });
                    //clear photo
                    Glide.with(context).clear(((VODsItemWithMoreVH) holder).vodMediaImg);
                } else {
                    //Hide the More option
                    viewHolder.showMediaFL.setVisibility(View.VISIBLE);
                    Glide.with(context).load(dataList.get(position).getMediaItem().getPhotoUrl())
                            .into(((VODsItemWithMoreVH) holder).vodMediaImg);
                    //Set title
                    viewHolder.vodMediaTitleTV.setText(dataList.get(position).getMediaItem().getDisplayName());

                    holder.itemView.setOnClickListener(v -> {
                        Log.d("ssss", "onBindViewHolder: " + position);
                        if (onVODitemClickedListener != null) {
                            onVODitemClickedListener.onClick(dataList.get(position).getMediaItem());
                        }
                    });
                }

                break;
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty; getItemViewType is then never called, so its unguarded
        // dataList access is not reached.
        return (dataList == null) ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (!dataList.get(position).isTitle()) {
            return TYPE_ITEM;
        } else {
            return TYPE_TITLE;
        }
    }

    public void setCurrentType(Constants.VodType vodType) {
        this.vodType = vodType;
    }
}
