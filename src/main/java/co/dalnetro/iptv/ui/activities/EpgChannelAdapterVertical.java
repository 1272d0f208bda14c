/*
 * Lists EPG channels vertically; each row shows a name and a 50 by 50 logo loaded with Glide.
 * Selecting a channel posts an EpgConentEvent with its programmes on the EventBus, where another
 * screen can display them. The selected position is a static field, so every instance shares it
 * and each constructor resets it to 0. The first bind after construction publishes the programmes
 * of the row being bound while the selection is still 0.
 */
package co.dalnetro.iptv.ui.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.models.epg.EPGChannel;
import co.dalnetro.iptv.models.events.EpgConentEvent;
import co.dalnetro.iptv.utils.Helpers;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EpgChannelAdapterVertical extends RecyclerView.Adapter<EpgChannelAdapterVertical.ViewHolder> {


    List<EPGChannel> data;
    Context context;
    RecyclerView recyclerView;
    boolean isinit = true;
    /**
     * Static, so all adapters share it, and creating a new adapter resets it for every one of
     * them.
     */
    static  int selectedItemPos;

    public EpgChannelAdapterVertical(List<EPGChannel> data, Context context, RecyclerView recyclerView) {
        this.data = data;
        this.context = context;
        this.recyclerView = recyclerView;
        // Resetting this and setting isinit to true makes the next bind publish exactly once.
        selectedItemPos = 0;
        isinit = true;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View rowView = LayoutInflater.from(context).inflate(R.layout.channel_adapter_vertical, parent, false);
        ViewHolder viewholder = new ViewHolder(rowView);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(EpgChannelAdapterVertical.ViewHolder holder, final int position) {

        holder.bind(data.get(position));

        Glide.with(context).load(data.get(position).imageURL).apply(new RequestOptions()
                .override(50, 50))
                .into(holder.logo);


        // On first bind, publish the events of the first channel
        if (selectedItemPos == 0 && isinit) {

            // Cleared first, so later binds, including rebinds after notifyDataSetChanged, do not
            // post again.
            isinit = false;

            EpgConentEvent event = new EpgConentEvent(data.get(position).events);
            EventBus.getDefault().post(event);

            Helpers.setonFocusChannelColors(holder.itemView, recyclerView, position);
        }


        // Focus follows the stored selection, so after a click and refresh, the chosen row takes
        // focus when it is bound.
        if (position == selectedItemPos)
            holder.itemView.requestFocus();

        Helpers.setonFocusChannelColors(holder.itemView, recyclerView, position);


        // Uses the bound position. Clicking a channel whose events are null does nothing, an empty
        // list only refreshes, and a non-empty list becomes the selection and is published.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (data.get(position).events != null) {

                    if (!data.get(position).events.isEmpty()) {

                        selectedItemPos = position;
                        EpgConentEvent event = new EpgConentEvent(data.get(position).events);
                        EventBus.getDefault().post(event);

                    }notifyDataSetChanged();
                }
            }
        });



    }


    @Override
    public int getItemCount() {
        return data.size();
    }



    /**
     * Replaces the whole list. isinit is not reset here, so with an adapter created empty, as
     * EpgView does, the first bind after this call is the one that publishes.
     */
    public void setListData(List<EPGChannel> item) {
        this.data = item;
        notifyDataSetChanged();
    }


    /**
     * Holds the row's views, looked up once for each inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView name;
        ImageView logo;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            name = itemView.findViewById(R.id.channel_name1);
            logo = itemView.findViewById(R.id.Channellogo);
        }

        public void bind(EPGChannel epgChannel) {
            name.setText(epgChannel.name);
        }
    }
}
