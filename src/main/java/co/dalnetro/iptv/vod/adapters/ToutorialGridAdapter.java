/*
 * Displays tutorial items in a single-type grid of VODsItemWithMoreVH cells, each with a
 * Glide-loaded image and a title. Tapping a cell starts the ToutorialView activity and passes an
 * address built from the item's IP as the "url_site" extra. setDataList replaces the list and
 * rebinds all cells.
 */
package co.dalnetro.iptv.vod.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.models.courses.ToutrialItem;
import co.dalnetro.iptv.ui.activities.ToutorialView;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.vod.viewHolders.VODsItemWithMoreVH;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.util.List;

public class ToutorialGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private Context context;
    private List<ToutrialItem> listdata;
    private RecyclerView recyclerView;

    public ToutorialGridAdapter(List<ToutrialItem> listdata, Context context, RecyclerView recyclerView)
    {
        this.listdata = listdata;
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new VODsItemWithMoreVH(LayoutInflater.from(context).inflate(R.layout.item_vod_media_with_more, parent, false), recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        Helpers.setNewOnFocusScale(holder.itemView, recyclerView, position);

        final VODsItemWithMoreVH viewHolder = (VODsItemWithMoreVH) holder;

        // The callback passed here does nothing on focus change, so only the helper's own handling
        // applies.
        Helpers.setOnContentFocusScale(viewHolder.itemView, new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
            }
        });
        viewHolder.showMediaFL.setVisibility(View.VISIBLE);
        // The image is requested at 300 by 400 pixels.
        Glide.with(context).load(listdata.get(position).getImg_url()).apply(new RequestOptions().override(300, 400)).into(((VODsItemWithMoreVH) holder).vodMediaImg);

        ((VODsItemWithMoreVH) holder).vodMediaTitleTV.setText(listdata.get(position).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent i = new Intent(context, ToutorialView.class);
                String ip = "http://" + listdata.get((position)).getIp();
                Gson gson = new Gson();
                i.putExtra("url_site", ip);
                context.startActivity(i);

            }
        });

    }

    @Override
    public int getItemCount()
    {
        // listdata must be non-null; there is no null guard here.
        return listdata.size();
    }

    public void setDataList(List<ToutrialItem> listdata)
    {
        this.listdata = listdata;
        notifyDataSetChanged();
    }
}
