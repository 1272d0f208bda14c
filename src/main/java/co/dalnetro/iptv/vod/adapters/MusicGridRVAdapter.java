/*
 * Shows a grid of Singer entries, each bound into a VODsItemWithMoreVH with a Glide-loaded picture
 * and the singer's display name. Every position reports TYPE_ITEM, so both creation paths inflate
 * the same layout and binding always runs. Clicking a cell posts a MusicSignerEvent carrying that
 * singer on the default EventBus, so any handler of the choice subscribes there. setDataList swaps
 * the backing list and redraws every cell.
 */
package co.dalnetro.iptv.vod.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.models.music.Singer;
import co.dalnetro.iptv.utils.Constants;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.vod.events.MusicSignerEvent;
import co.dalnetro.iptv.vod.viewHolders.VODsItemWithMoreVH;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MusicGridRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public static final int TYPE_ITEM = 1;
    private Context context;
    private List<Singer> dataList;
    private Constants.VodType vodType;
    /**
     * Passed into each holder at creation and into the focus helpers, rather than taken from
     * onAttachedToRecyclerView.
     */
    private RecyclerView recyclerView;

    public MusicGridRVAdapter(Context context, List<Singer> dataList, RecyclerView recyclerView)
    {
        this.context = context;
        this.dataList = dataList;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if (viewType == TYPE_ITEM)
            return new VODsItemWithMoreVH(LayoutInflater.from(context).inflate(R.layout.item_vod_media_with_more, parent, false), recyclerView);

        return new VODsItemWithMoreVH(LayoutInflater.from(context).inflate(R.layout.item_vod_media_with_more, parent, false), recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        if (getItemViewType(position) == TYPE_ITEM)
        {
            // Focus scaling is set up again on every bind, using the bound position.
            Helpers.setNewOnFocusScale(holder.itemView, recyclerView, position);

            final VODsItemWithMoreVH viewHolder = (VODsItemWithMoreVH) holder;

            // The star and rating views are hidden on both focus gain and focus loss, so music
            // cells never show a rating.
            Helpers.setOnContentFocusScale(viewHolder.itemView, new View.OnFocusChangeListener()
            {
                @Override
                public void onFocusChange(View v, boolean hasFocus)
                {
                    if (hasFocus)
                    {
                        viewHolder.ivStar.setVisibility(View.GONE);
                        viewHolder.llRate.setVisibility(View.GONE);
                    }
                    else
                    {
                        viewHolder.ivStar.setVisibility(View.GONE);
                        viewHolder.llRate.setVisibility(View.GONE);
                    }
                }
            });

            viewHolder.showMediaFL.setVisibility(View.VISIBLE);
            // The picture is requested at 300 by 400 pixels whatever the cell's own size.
            Glide.with(context).load(dataList.get(position).photo_url).apply(new RequestOptions().override(300, 400)).into(((VODsItemWithMoreVH) holder).vodMediaImg);
            ((VODsItemWithMoreVH) holder).vodMediaTitleTV.setText(dataList.get(position).getDisplayName());
            holder.itemView.setOnClickListener(view -> {
                Log.d("ssss", "onBindViewHolder: " + position);
                // The lambda reads dataList at click time, using the position captured at bind
                // time.
                EventBus.getDefault().post(new MusicSignerEvent(dataList.get(position)));

            });


        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder)
    {
        if (holder instanceof VODsItemWithMoreVH)
        {
            // Removes the focus listener from recycled cells; the next bind sets up focus handling
            // again.
            holder.itemView.setOnFocusChangeListener(null);
        }
        super.onViewRecycled(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder)
    {
        super.onViewDetachedFromWindow(holder);
        // Cancels any animation still running on the cell once it leaves the window.
        holder.itemView.clearAnimation();
    }

    @Override
    public int getItemViewType(int position)
    {
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount()
    {
        return dataList.size();
    }

    public void setDataList(List<Singer> dataList)
    {
        this.dataList = dataList;
        // Stores the given list by reference and redraws all cells without diffing.
        notifyDataSetChanged();
    }
}
