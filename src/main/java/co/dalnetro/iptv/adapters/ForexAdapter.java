/*
 * Shows rows of an icon, a name and buy and sell values in a RecyclerView and keeps moving a
 * highlight down them. browseList posts a task every three seconds on a Handler; each run advances
 * currentActivePosition by one, wrapping to the first row, scrolls to it and rebinds the old and
 * new rows so onBindViewHolder paints the highlight colour on the active one. The loop is started
 * by the constructor and keeps rescheduling itself until the activity reports it is destroyed.
 */
package co.dalnetro.iptv.adapters;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.models.Forex;

import java.util.ArrayList;
import java.util.List;

public class ForexAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Delay in milliseconds between highlight steps.
     */
    private static final int SCHEDULE_TIME = 3000;
    private List<Forex> displayList;
    private Activity activity;
    private RecyclerView recyclerView;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the adapter, so the
     * posted steps run on that thread.
     */
    private final Handler handler = new Handler();
    /**
     * Starts at 0, so the first row is highlighted at once and the first step moves the highlight
     * to row 1.
     */
    private int currentActivePosition = 0;//keeps track of the last activated position

    public ForexAdapter(Activity activity, List<Forex> displayList, RecyclerView recyclerView) {
        this.displayList = new ArrayList<>(displayList);
        this.activity = activity;
        this.recyclerView = recyclerView;
        // Starts the loop at construction. It reposts itself after every tick until the activity
        // is destroyed.
        browseList();
    }

    /**
     * The active position is kept across a list change; the next step wraps it with the new count,
     * so position 7 with 3 new rows becomes (7 + 1) % 3 = 2.
     */
    public void changeList(List<Forex> displayList) {
        this.displayList = displayList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_forex, parent, false);

        holder = new RowViewHolder(v);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Forex rowObj = displayList.get(position);
        final RowViewHolder rowHolder = (RowViewHolder) holder;

        if (currentActivePosition == position) {//means that the current position is the active one
            rowHolder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.account));
        } else {
            rowHolder.itemView.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
        }

        // The bound position travels in the row's tag and is read back in onClick.
        rowHolder.itemView.setTag(position);
        rowHolder.itemView.setOnClickListener(this);

        rowHolder.icon.setImageResource(rowObj.getForexIcon());
        rowHolder.name.setText(rowObj.name);
        rowHolder.buy.setText(String.valueOf(rowObj.buy));
        rowHolder.sell.setText(String.valueOf(rowObj.sell));
    }

    @Override
    public int getItemCount() {
        return this.displayList == null ? 0 : this.displayList.size();
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
    }

    class RowViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView name;
        TextView buy;
        TextView sell;

        RowViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.icon);
            this.name = (TextView) view.findViewById(R.id.name);
            this.buy = (TextView) view.findViewById(R.id.buy);
            this.sell = (TextView) view.findViewById(R.id.sell);
        }
    }

    /**
     * Schedules one highlight step after SCHEDULE_TIME; each step schedules the next.
     */
    private void browseList() {
        handler.postDelayed(() -> {
            // Returning here without reposting ends the loop.
            if (activity.isDestroyed())
                return;
            if (getItemCount() != 0) {
                int previousActivePosition = currentActivePosition;
                // With 5 rows, position 4 goes to (4 + 1) % 5 = 0, so the highlight wraps to the
                // top.
                currentActivePosition = (currentActivePosition + 1) % getItemCount();
                recyclerView.smoothScrollToPosition(currentActivePosition);
                // Both rows are rebound so the old one loses its highlight colour and the new one
                // gains it.
                notifyItemChanged(previousActivePosition);
                notifyItemChanged(currentActivePosition);
            }
            // Reposts even while the list is empty, so rows supplied later through changeList
            // start cycling without a restart.
            browseList();
        }, SCHEDULE_TIME);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}
