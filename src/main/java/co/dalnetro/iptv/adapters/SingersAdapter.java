/*
 * Displays singers in a RecyclerView as image-and-name tiles from the item_singer layout. Photos
 * load through Glide from photo_url, and names come from getDisplayName. getItemAtPosition gives
 * callers a bounds-checked lookup that returns null instead of throwing. Each tile is tagged with
 * its position and sends clicks to this adapter's onClick.
 */
package co.dalnetro.iptv.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.models.music.Singer;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class SingersAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }

    private List<Singer> displayList;
    private Activity activity;
    private RecyclerView recyclerView;
    private ImageView selected_bg;

    public SingersAdapter(Activity activity, List<Singer> list, RecyclerView recyclerView, ImageView selected_bg) {
        // Copies the initial list, so later changes to the caller's list do not reach the adapter
        // until changeList is called.
        displayList = new ArrayList<>(list);
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.selected_bg = selected_bg;
    }

    public void changeList(List<Singer> list) {
        // Takes the list as given, without copying it.
        displayList = list;
        notifyDataSetChanged();
    }

    public Singer getItemAtPosition(int position) {
        if (displayList == null)
            return null;
        // Example: with 3 singers, positions 0 to 2 return items, while 3 or -1 return null.
        if (position > displayList.size() - 1 || position < 0)
            return null;
        return displayList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_singer, parent, false);
        RecyclerView.ViewHolder vh = new RowViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RowViewHolder rowHolder = (RowViewHolder) holder;

        Singer singer = displayList.get(position);
        rowHolder.itemView.setTag(position);
        rowHolder.itemView.setOnClickListener(this);
        // Glide is tied to the item view's context and loads the photo asynchronously. When a
        // holder is recycled, the new request replaces the old one for the same ImageView.
        Glide.with(rowHolder.itemView.getContext())
                .load(singer.photo_url)
                .into(rowHolder.image);
        rowHolder.name.setText(singer.getDisplayName());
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
        ImageView image;
        TextView name;

        RowViewHolder(View view) {
            super(view);
            // The view ids come from item_singer, which uses the vodMedia names.
            image = view.findViewById(R.id.vodMediaImg);
            name = view.findViewById(R.id.vodMediaTitleTV);
        }
    }

}
