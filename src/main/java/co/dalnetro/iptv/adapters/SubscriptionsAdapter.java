/*
 * Binds subscription records to rows inflated from row_subscription in a RecyclerView, showing
 * name, start date, expiry date and amount. Each bound row holds its position as a tag and sends
 * clicks to the adapter's onClick, which reads that tag back.
 */
package co.dalnetro.iptv.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.models.Subscription;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionsAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Activity activity;
    private List<Subscription> displayList;

    public SubscriptionsAdapter(Activity activity, List<Subscription> list) {
        // Copies the caller's list; changeList later keeps the given list itself.
        this.displayList = new ArrayList<>(list);
        this.activity = activity;
    }

    public void changeList(List<Subscription> list) {
        displayList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_subscription, parent, false);
        return new RowViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RowViewHolder rowViewHolder = (RowViewHolder) holder;
        Subscription subscription = displayList.get(position);
        // The position is set again on every bind, because a recycled row can be bound to a
        // different position.
        rowViewHolder.itemView.setTag(position);
        rowViewHolder.itemView.setOnClickListener(this);

        rowViewHolder.subscription.setText(subscription.getDisplayName());
        rowViewHolder.start_date.setText(subscription.start_date);
        rowViewHolder.expiry_date.setText(subscription.expiry_date);
        // The amount is turned into a string first, because setText with an int is taken as a
        // string resource id.
        rowViewHolder.amount.setText(String.valueOf(subscription.amount));
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows.
        return displayList == null ? 0 : displayList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onClick(View view) {
        // The tag must be the Integer set in onBindViewHolder; the cast unboxes it.
        int position = (int) view.getTag();
        switch (position) {
            default:
                break;

        }
    }

    /**
     * Looks up the four text views once per inflated row, so binding only sets their text.
     */
    class RowViewHolder extends RecyclerView.ViewHolder {
        TextView subscription;
        TextView start_date;
        TextView expiry_date;
        TextView amount;

        RowViewHolder(View itemView) {
            super(itemView);
            subscription = itemView.findViewById(R.id.subscription);
            start_date = itemView.findViewById(R.id.start_date);
            expiry_date = itemView.findViewById(R.id.expiry_date);
            amount = itemView.findViewById(R.id.amount);
        }
    }
}
