/*
 * Lists EPG channels by name and publishes the chosen channel's events as an EpgConentEvent on the
 * default EventBus, for whichever subscriber shows them. The first bind of position 0 posts that
 * channel's events once, so the event list fills without a click. A click on a channel that has
 * events posts them and records that position as selected. The selected position is a static field
 * shared by every instance: the constructor resets it to 0, and a click or selectItem sets it.
 * Each bind at that position requests focus.
 */
package co.dalnetro.iptv.vod.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.models.epg.EPGChannel;
import co.dalnetro.iptv.models.events.EpgConentEvent;
import co.dalnetro.iptv.utils.Helpers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EpgChannelAdapter extends RecyclerView.Adapter<EpgChannelAdapter.ViewHolder> {
    List<EPGChannel> data;
    Context context;
    RecyclerView recyclerView;
    /**
     * Guards the one automatic post on the first bind of row 0. setListData does not reset it, so
     * a new list gets no automatic post.
     */
    boolean isinit =true;
 /**
  * Static, so all EpgChannelAdapter instances share one selection, and a new instance moves it
  * back to 0.
  */
 static   int selectedItemPos=0;


    public EpgChannelAdapter(List<EPGChannel> data, Context context, RecyclerView recyclerView) {
        this.data = data;
        this.context = context;
        this.recyclerView = recyclerView;
selectedItemPos=0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.epg_channel_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.bind(data.get(position));


        // Position 0 posts its events even when they are null or empty, unlike a click.
        if (position == 0 && isinit) {
            isinit = false;
            EpgConentEvent contentEvent = new EpgConentEvent(data.get(position).events);
            EventBus.getDefault().post(contentEvent);
            Helpers.setonFocusColorsss(holder.itemView, recyclerView, position);
        }
        // After each notifyDataSetChanged, the row at the selected position grabs focus again once
        // it is rebound.
        if (position == selectedItemPos) {
            holder.itemView.requestFocus();


        }
        Helpers.setonFocusColorsss(holder.itemView, recyclerView, position);

        // position is captured at bind time. The notifyDataSetChanged below rebinds every row, so
        // focus moves to the new selection.
        holder.itemView.setOnClickListener(v -> {
            // With null events the click does nothing. With an empty list the selection and bus
            // stay unchanged, but the rows are still rebound.
            if (data.get(position).events != null) {
                if (!data.get(position).events.isEmpty()) {
                    selectedItemPos = position;


                    EpgConentEvent contentEvent = new EpgConentEvent(data.get(position).events);
                    EventBus.getDefault().post(contentEvent);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        ImageView logo;
        CheckedTextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Only the name view is looked up here. bind writes the channel name into it.
            name = itemView.findViewById(R.id.name_channel);
        }


        public void bind(EPGChannel channel) {
            name.setText(channel.name);
        }
    }

    public void setListData(List<EPGChannel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void selectItem(int selectedItemPos) {
        // Writes the shared static field, so it changes the selection for every instance, then
        // rebinds so that row takes focus.
        this.selectedItemPos = selectedItemPos;
        notifyDataSetChanged();
    }
}
