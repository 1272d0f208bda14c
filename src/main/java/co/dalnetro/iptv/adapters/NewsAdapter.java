/*
 * Lists news headlines with their dates and moves a highlight through them on a timer. browseList
 * posts a Runnable every SCHEDULE_TIME milliseconds. Each run advances currentActivePosition with
 * wraparound, scrolls to it and rebinds the old and new rows. onBindViewHolder paints only the
 * active row with the account color. The loop starts in the constructor and ends only when the
 * activity is destroyed.
 */
package co.dalnetro.iptv.adapters;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.models.News;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        int itemPosition = (Integer) view.getTag();
    }


    /**
     * Delay between highlight steps in milliseconds: 3000 ms is 3 seconds.
     */
    private static final int SCHEDULE_TIME = 3000;

    private List<News> displayList;
    private Activity activity;
    private RecyclerView recyclerView;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * the adapter.
     */
    private final Handler handler = new Handler();
    /**
     * Index of the highlighted row, kept below getItemCount by the modulo in browseList.
     */
    private int currentActivePosition = 0;

    public NewsAdapter(Activity activity, List<News> list, RecyclerView recyclerView) {
        displayList = new ArrayList<>(list);

        this.activity = activity;
        this.recyclerView = recyclerView;
        browseList();
    }

    public void changeList(List<News> list) {
        // Copies the list and restarts the highlight at the top; the timer already running
        // continues as before.
        displayList = new ArrayList<>(list);
        currentActivePosition = 0;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_news, parent, false);
        RecyclerView.ViewHolder vh = new RowViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RowViewHolder rowHolder = (RowViewHolder) holder;
        // Rows are recycled, so both branches are needed to clear a color left over from an
        // earlier binding.
        if (currentActivePosition == position) {
            rowHolder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.account));
        } else {
            rowHolder.itemView.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
        }

        News news = displayList.get(position);
        rowHolder.itemView.setTag(position);
        rowHolder.itemView.setOnClickListener(this);
        rowHolder.title.setText(news.title);
        // Requires pubDate to have at least 26 characters, otherwise substring throws; only that
        // prefix is shown.
        rowHolder.pubDate.setText(news.pubDate.substring(0, 26));
    }

    @Override
    public int getItemCount() {
        if (displayList == null) return 0;
        return displayList.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    class RowViewHolder extends RecyclerView.ViewHolder {
        TextView title, pubDate;

        RowViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            pubDate = view.findViewById(R.id.date);
        }
    }


    /**
     * Each run schedules the next one by calling this method again, which keeps one chain of posts
     * alive; every outside call starts another chain.
     */
    private void browseList() {

        final Runnable r = new Runnable() {
            public void run() {
                // Ends once the screen is gone
                if (activity.isDestroyed())
                    return;
                // With no items the step is skipped but the timer keeps running, so highlighting
                // resumes once changeList supplies rows.
                if (getItemCount() != 0) {
                    int previousPosition = currentActivePosition;
                    currentActivePosition++;
                    // Example: with 5 items at position 4, the value becomes 5 % 5 = 0 and wraps
                    // to the first row.
                    currentActivePosition = currentActivePosition % getItemCount();
                    recyclerView.smoothScrollToPosition(currentActivePosition);
                    // Only the two affected rows are rebound, which is enough to move the
                    // background color.
                    notifyItemChanged(previousPosition);
                    notifyItemChanged(currentActivePosition);
                }
                browseList();
            }
        };

        handler.postDelayed(r, SCHEDULE_TIME);
    }
}
