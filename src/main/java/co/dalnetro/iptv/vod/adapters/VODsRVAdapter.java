/*
 * Binds a list of VodMedia posters to a RecyclerView and can add one footer cell after the last
 * item. getItemCount adds that cell when either flag is set. getItemViewType makes index
 * list.size() a MORE_ITEM cell when the more flag is on and a PROGRESS_BAR cell otherwise. The two
 * setters keep at most one flag true and redraw the whole list. Media clicks go to the item
 * listener and a more-tile click goes to the optional more listener. Focus scaling uses the
 * RecyclerView captured on attach.
 */
package co.dalnetro.iptv.vod.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.models.vod.VodMedia;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.vod.viewHolders.VODsItemVH;
import co.dalnetro.iptv.vod.viewHolders.VODsProgressVH;
import co.dalnetro.iptv.vod.views.OnVODsItemClickedListener;
import co.dalnetro.iptv.vod.views.OnVODsMoreItemClickListener;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Media posters with an optional footer at index list.size(): a loading row (view type 1, which
 * grids span over the whole row) or a "more" tile. Each footer setter clears the other flag.
 */
public class VODsRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types: 0 for media cells, 1 for the loading footer, 2 for the more tile.
     */
    public static final int ITEM = 0;
    public static final int PROGRESS_BAR = 1;
    public static final int MORE_ITEM = 2;
    private Context mContext;
    private LayoutInflater inflater;
    private List<VodMedia> mList;
    private boolean loadingItemVisibility = false;
    private boolean moreItemVisibility = false;
    private OnVODsItemClickedListener itemClickedListener;
    private OnVODsMoreItemClickListener moreItemClickListener = null;
    /**
     * Set in onAttachedToRecyclerView; null before attachment, then handed to
     * Helpers.setOnFocusScale for every bound media and more cell.
     */
    private RecyclerView recyclerView;

    public VODsRVAdapter(@NonNull Context context, @NonNull List<VodMedia> list, OnVODsItemClickedListener itemClickedListener) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        mList = list;
        this.itemClickedListener = itemClickedListener;
    }

    /**
     * With the three-argument constructor the more listener stays null, and a click on the more
     * tile then does nothing.
     */
    public VODsRVAdapter(@NonNull Context context, @NonNull List<VodMedia> list, OnVODsItemClickedListener itemClickedListener,
                         OnVODsMoreItemClickListener moreItemClickListener) {
        this(context, list, itemClickedListener);
        this.moreItemClickListener = moreItemClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM)
            return new VODsItemVH(inflater.inflate(R.layout.item_vod_media_with_more, parent, false));
        if (viewType == PROGRESS_BAR)
            return new VODsProgressVH(inflater.inflate(R.layout.item_loading_vod, parent, false));
        // Any view type other than 0 and 1 gets the more tile.
        return new MoreItemVH(inflater.inflate(R.layout.item_vod_list_more, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        // The loading row has no data, click or focus handling to bind.
        if (viewType == PROGRESS_BAR)
            return;
        Helpers.setOnFocusScale(holder.itemView, recyclerView, position);
        if (viewType == MORE_ITEM) {
            holder.itemView.setOnClickListener(v -> {
                if (moreItemClickListener != null)
                    moreItemClickListener.onClick();
            });
            return;
        }

        // Footer types returned above, so position is below mList.size() here.
        VodMedia item = mList.get(position);
        VODsItemVH viewHolder = (VODsItemVH) holder;
        // the shared cell layout hides its media frame for "more" cells; here every cell is media
        View mediaFrame = holder.itemView.findViewById(R.id.showMediaFL);
        if (mediaFrame != null) mediaFrame.setVisibility(View.VISIBLE);
        Glide.with(mContext).load(item.getPhotoUrl()).into(viewHolder.vodMediaImg);
        viewHolder.vodMediaTitleTV.setText(item.getDisplayName());

        // Only single playable items are bought one by one; an empty media url means not bought.
        boolean movieLike = "movie".equals(item.getType()) || "arabic_movie".equals(item.getType())
                || "short_movie".equals(item.getType()) || "play".equals(item.getType());
        boolean hasUrl = item.getMediaUrl() != null && !item.getMediaUrl().isEmpty();
        boolean paid = item.getPrice() != null && item.getPrice() > 0;
        // Example: a "movie" with a non-empty media URL and price 5 shows the purchased badge. The
        // same movie with an empty URL shows the need-to-purchase badge whatever its price. A
        // "series" item shows neither badge.
        viewHolder.purchasedMediaIV.setVisibility(movieLike && hasUrl && paid ? View.VISIBLE : View.GONE);
        viewHolder.needToPurchaseMediaIV.setVisibility(movieLike && !hasUrl ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(v -> {
            if (itemClickedListener != null)
                itemClickedListener.onClick(item);
        });
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Clearing the Glide request on the poster stops a late load for the old item from landing
        // in a reused cell.
        if (holder instanceof VODsItemVH)
            Glide.with(mContext).clear(((VODsItemVH) holder).vodMediaImg);
        // Removes the focus handler bound for the previous position, so a reused cell starts
        // without it.
        holder.itemView.setOnFocusChangeListener(null);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 10 items with the more flag on give 11 cells, and position 10 is MORE_ITEM;
        // with only the loading flag on, position 10 is PROGRESS_BAR. With neither flag, position
        // never reaches 10.
        if (position == mList.size())
            return moreItemVisibility ? MORE_ITEM : PROGRESS_BAR;
        return ITEM;
    }

    @Override
    public int getItemCount() {
        return mList.size() + (loadingItemVisibility || moreItemVisibility ? 1 : 0);
    }

    /**
     * Turning loading on clears the more flag. Calling either setter with false therefore removes
     * the footer entirely.
     */
    public void setLoadingItemVisibility(boolean visible) {
        loadingItemVisibility = visible;
        moreItemVisibility = false;
        notifyDataSetChanged();
    }

    public void setMoreItemVisibility(boolean visible) {
        moreItemVisibility = visible;
        loadingItemVisibility = false;
        notifyDataSetChanged();
    }

    static class MoreItemVH extends RecyclerView.ViewHolder {
        MoreItemVH(@NonNull View itemView) {
            super(itemView);
        }
    }
}
