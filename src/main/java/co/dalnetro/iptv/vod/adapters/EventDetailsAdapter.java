/*
 * Shows EPGEvent rows, each with the event name and its start time as a zero-padded HH:mm string
 * in the device's time zone. The caller supplies the list and the RecyclerView. Each bind fills
 * the row through the ViewHolder, then applies Helpers.setOnFocusScale with the row position.
 */
package co.dalnetro.iptv.vod.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.models.epg.EPGEvent;
import co.dalnetro.iptv.utils.Helpers;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class EventDetailsAdapter extends RecyclerView.Adapter<EventDetailsAdapter.ViewHolder> {
    /**
     * Must be non-null: getItemCount calls size() on it, and binding indexes it by position.
     */
    List<EPGEvent> eventList;
    Context context;
    RecyclerView recyclerView;

    public EventDetailsAdapter(Context context, RecyclerView recyclerView, List<EPGEvent> eventList) {

        this.context = context;
        this.recyclerView = recyclerView;
        this.eventList = eventList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // event_details is inflated without attaching, since RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.event_details, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


holder.bind(eventList.get(position));

        Helpers.setOnFocusScale(holder.itemView, recyclerView, position);
    }

    @Override
    public int getItemCount() {
        return eventList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView name;
        TextView start;
        TextView end;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            name = itemView.findViewById(R.id.event_name);
            // Only the name and start text views are looked up, and bind writes only to them.
            start = itemView.findViewById(R.id.start_time);
        }

        public void bind(EPGEvent event) {
            name.setText(event.name);
            // start and end are epoch milliseconds. start is moved by the device zone's offset, so
            // its hour and minute come out in device time, not UTC.
            long st = event.start + TimeZone.getDefault().getOffset(event.start);
            long en = event.end;
            // Minutes are whole minutes since the epoch, modulo 60. For st = 3,723,000 ms,
            // 3,723,000 / 60,000 = 62, and 62 % 60 = 2.
            int  startMin = (int) ((st /(1000 * 60)) % 60);
            // For example, 3,723,000 ms / 3,600,000 gives 1, and 1 % 24 = 1, so the text reads
            // 01:02.
            int  startH = (int) ((st / (1000 * 60 * 60)) % 24);
            // Both parts are zero-padded, so 9:05 shows as 09:05.
            start.setText(String.format(Locale.getDefault(), "%02d:%02d", startH, startMin));

            long endmin = (int) ((en /(1000L * 60L)) % 60L);
            long endH = (int) ((en / (1000L * 60L * 60L)) % 24L);

        }
    }
}
