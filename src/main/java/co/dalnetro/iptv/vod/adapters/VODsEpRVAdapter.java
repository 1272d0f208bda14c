/*
 * Lists a title's episodes as numbered rows, optionally followed by one trailing row that is
 * either a loading spinner or a "more" button. getItemCount adds that extra slot when either flag
 * is set, and getItemViewType maps the slot just past the list to MORE_ITEM or PROGRESS_BAR. The
 * two setters keep the flags mutually exclusive. Episode clicks go to the item-clicked listener
 * and mark the episode seen, while focus scaling and the optional focus listener are wired through
 * Helpers. The RecyclerView is captured in onAttachedToRecyclerView, which has to run before any
 * bind because binding reads that view's focus IDs.
 */
package co.dalnetro.iptv.vod.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.models.vod.VodMedia;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.vod.viewHolders.VODsEpItemVH;
import co.dalnetro.iptv.vod.viewHolders.VODsProgressVH;
import co.dalnetro.iptv.vod.views.OnVODsItemClickedListener;
import co.dalnetro.iptv.vod.views.OnVODsItemFocusedListener;
import co.dalnetro.iptv.vod.views.OnVODsMoreItemClickListener;

import java.util.List;
import java.util.Locale;

public class VODsEpRVAdapter extends RecyclerView.Adapter
{
    /**
     * View type codes. The single trailing slot uses PROGRESS_BAR or MORE_ITEM, depending on which
     * flag is set.
     */
    public static final int ITEM = 0;
    public static final int PROGRESS_BAR = 1;
    public static final int MORE_ITEM = 2;
    private Context mContext;
    private LayoutInflater inflater;
    private List<VodMedia> mList;
    /**
     * After either setter runs, at most one of these two flags is true.
     */
    private boolean loadingItemVisibility = false;
    private boolean moreItemVisibility = false;
    private OnVODsMoreItemClickListener moreItemClickListener = null;
    private OnVODsItemFocusedListener focusedListener = null;
    private RecyclerView recyclerView;
    /**
     * When false, binding skips focus scaling for both episode rows and the trailing row.
     */
    private boolean autoScaleOnFocus = true;
    private OnVODsItemClickedListener voDitemClickedListener;

    public VODsEpRVAdapter(@NonNull Context context, @NonNull List<VodMedia> list, OnVODsItemClickedListener voDitemClickedListener)
    {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        mList = list;
        this.voDitemClickedListener = voDitemClickedListener;
    }

    /**
     * Adds a callback for clicks on the trailing "more" row.
     */
    public VODsEpRVAdapter(@NonNull Context context, @NonNull List<VodMedia> list, OnVODsItemClickedListener voDitemClickedListener,
                           OnVODsMoreItemClickListener moreItemClickListener)
    {
        this(context, list, voDitemClickedListener);
        this.moreItemClickListener = moreItemClickListener;
    }

    public void setFocusedListener(OnVODsItemFocusedListener focusedListener)
    {
        this.focusedListener = focusedListener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull final RecyclerView recyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public void setAutoScaleOnFocus(boolean autoScale)
    {
        autoScaleOnFocus = autoScale;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view;
        if (viewType == ITEM)
        {
            view = inflater.inflate(R.layout.item_episode, parent, false);
            return new VODsEpItemVH(view);
        }
        else if (viewType == PROGRESS_BAR)
        {
            view = inflater.inflate(R.layout.item_loading_vod, parent, false);
            return new VODsProgressVH(view);
        }
        else
        {
            view = inflater.inflate(R.layout.item_vod_list_more, parent, false);
            return new MoreItemVH(view);
        }
    }

    @Override
    public long getItemId(int position)
    {
        // IDs are simply positions, so a row's ID changes whenever rows shift.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        // Each row copies the RecyclerView's own focus targets, so D-pad moves out of any row go
        // where the list itself points.
        holder.itemView.setNextFocusDownId(recyclerView.getNextFocusDownId());
        holder.itemView.setNextFocusUpId(recyclerView.getNextFocusUpId());
        holder.itemView.setNextFocusForwardId(recyclerView.getNextFocusForwardId());
        VodMedia item = null;
        // Positions past the list belong to the trailing row, and item stays null there.
        if (position < mList.size())
        {
            item = mList.get(position);
        }
        else
        {
            // Only the "more" row gets a click handler; the loading row is given none here.
            if (moreItemVisibility)
            {
                holder.itemView.setOnClickListener(v ->
                {
                    if (moreItemClickListener != null)
                    {
                        moreItemClickListener.onClick();
                    }
                });
            }
            if (autoScaleOnFocus)
                Helpers.setOnFocusScale(holder.itemView, recyclerView, position);
        }


        // Branches on the holder's type rather than the position, and returns early if an ITEM
        // holder has no list entry.
        if (holder.getItemViewType() == ITEM)
        {
            if (item == null)
                return;
            VODsEpItemVH viewHolder = (VODsEpItemVH) holder;


            // Two-digit, one-based numbering: position 0 shows "01" and position 11 shows "12";
            // from the hundredth episode on, three digits appear.
            viewHolder.tvEpNumber.setText(String.format(Locale.getDefault(), "%02d", position + 1));

            holder.itemView.setOnClickListener(v ->
            {
                voDitemClickedListener.onClick(mList.get(position));
                mList.get(position).setFlagSeen(true);
                notifyItemChanged(position);
            });

            // The seen icon is set in both directions, so a recycled row never keeps another
            // episode's state.
            if (mList.get(position).isFlagSeen())
                viewHolder.seenMediaIV.setVisibility(View.VISIBLE);
            else
                viewHolder.seenMediaIV.setVisibility(View.GONE);

            if (focusedListener != null)
            {
                String mediaUrl = item.getMediaUrl();
                if (mediaUrl != null && !mediaUrl.isEmpty())
                {

                }
            }

            if (autoScaleOnFocus)
            {
                // With a focused listener present, the item is also handed to the helper so focus
                // can be reported with that episode.
                if (focusedListener != null)
                    Helpers.setOnFocusScaleEp(holder.itemView, recyclerView, position, focusedListener, item);
                else
                    Helpers.setOnFocusScaleEp(holder.itemView, recyclerView, position);

            }

            VodMedia finalItem = item;

            // This handler updates the icon directly instead of calling notifyItemChanged.
            viewHolder.itemView.setOnClickListener(v ->
            {
                if (voDitemClickedListener != null)
                {
                    voDitemClickedListener.onClick(finalItem);
                }
                // This listener replaces the one above, so it marks the episode seen as well.
                finalItem.setFlagSeen(true);
                viewHolder.seenMediaIV.setVisibility(View.VISIBLE);
            });
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder)
    {
        super.onViewRecycled(holder);
        // The focus listener is removed from every holder except progress holders; binding sets it
        // up again.
        if (!(holder instanceof VODsProgressVH))
            holder.itemView.setOnFocusChangeListener(null);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder)
    {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Example: with 10 episodes and the more flag set, the count is 11 and position 10 is
        // MORE_ITEM; with only the loading flag set, it is PROGRESS_BAR. With neither flag set,
        // the count is 10, so position 10 never reaches this check.
        if (mList.size() == position)
        {
            if (moreItemVisibility)
                return MORE_ITEM;
            else
                return PROGRESS_BAR;
        }
        return ITEM;
    }

    @Override
    public int getItemCount()
    {
        int count = mList.size();
        if (loadingItemVisibility || moreItemVisibility)
        {
            return count + 1;
        }
        else
            return count;
    }

    /**
     * Setting either flag clears the other one, then redraws every row.
     */
    public void setLoadingItemVisibility(boolean visible)
    {
        loadingItemVisibility = visible;
        moreItemVisibility = false;
        notifyDataSetChanged();
    }

    public void setMoreItemVisibility(boolean visible)
    {
        moreItemVisibility = visible;
        loadingItemVisibility = false;
        notifyDataSetChanged();
    }

    public class MoreItemVH extends RecyclerView.ViewHolder
    {
        MoreItemVH(@NonNull View itemView)
        {
            super(itemView);
            // Binds any annotated views inside the more row.
            ButterKnife.bind(this, itemView);
        }
    }
}
