/*
 * Shows a payment history in a RecyclerView, one row per payment with its id, amount and creation
 * time. The constructor copies the initial list, and changeList swaps in a new list and redraws.
 * onBindViewHolder fills the three TextViews of row_payment, which the holder finds once. Each row
 * carries its position as a tag and sends clicks to onClick, which reads that tag.
 */
package co.dalnetro.iptv.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.models.Payment;

import java.util.ArrayList;
import java.util.List;

public class PaymentsAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        // onBindViewHolder sets the tag to the bound position, so the cast to Integer holds for
        // rows of this adapter.
        int itemPosition = (Integer) view.getTag();
    }

    private List<Payment> displayList;
    private Activity activity;

    public PaymentsAdapter(Activity activity, List<Payment> list) {
        displayList = new ArrayList<>(list);
        this.activity = activity;
    }

    public void changeList(List<Payment> list) {
        // Stores the caller's list without copying it, unlike the constructor.
        displayList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_payment, parent, false);
        RecyclerView.ViewHolder vh = new RowViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RowViewHolder rowHolder = (RowViewHolder) holder;

        Payment payment = displayList.get(position);
        rowHolder.itemView.setTag(position);
        rowHolder.itemView.setOnClickListener(this);
        // The id and amount are converted with String.valueOf; created_at is shown as stored.
        rowHolder.payment_id.setText(String.valueOf(payment.id));
        rowHolder.amount.setText(String.valueOf(payment.amount));
        rowHolder.created_at.setText(payment.created_at);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if (displayList == null) return 0;
        return displayList.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    /**
     * Looks up the three TextViews once per holder, so binding only sets their text.
     */
    class RowViewHolder extends RecyclerView.ViewHolder {
        TextView payment_id, amount, created_at;

        RowViewHolder(View view) {
            super(view);
            payment_id = view.findViewById(R.id.payment_id);
            amount = view.findViewById(R.id.amount);
            created_at = view.findViewById(R.id.created_at);
        }
    }
}
