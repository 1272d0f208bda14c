/*
 * Turns a RadioChannel list into tiles whose focus and click handling belongs to listeners the
 * caller supplies. Each bind applies the focus-scale helper, tags the tile with a wrapper around
 * its channel and loads the logo with Glide. For the one pending position, the bind also requests
 * focus. setItems swaps the list and redraws everything; setFocused picks the tile to focus on its
 * next bind.
 */
package co.dalnetro.iptv.ui.radio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.models.RadioChannel;
import co.dalnetro.iptv.utils.Helpers;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Radio channel tiles (logo and name). Each tile's tag is a RadioChannelWarpper, which the
 * activity's focus and click listeners read.
 */
public class RadioAdapter extends RecyclerView.Adapter<RadioAdapter.RadioViewHolder> {

    private final View.OnFocusChangeListener focusListener;
    private final View.OnClickListener clickListener;
    /**
     * Replaced, not copied, by setItems. It starts empty, so the count is 0 before data arrives.
     */
    private List<RadioChannel> items = new ArrayList<>();
    /**
     * Starts at 0, so the first tile takes focus when it is first bound; -1 once taken.
     */
    private int focusPosition;

    public RadioAdapter(View.OnFocusChangeListener focusListener, View.OnClickListener clickListener) {
        this.focusListener = focusListener;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RadioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RadioViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radio, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RadioViewHolder holder, int position) {
        RadioChannel item = items.get(position);
        Helpers.setOnRadioFocusScale(holder.itemView, focusListener);
        // A new wrapper on every bind, so a recycled tile always carries the channel it now shows.
        holder.itemView.setTag(new RadioChannelWarpper(item));
        holder.itemView.setOnClickListener(clickListener);
        holder.name.setText(item.getDisplayName());
        Glide.with(holder.itemView.getContext()).load(item.getPhotoUrl()).into(holder.image);
        // One-shot: setFocused(3) makes the fourth tile request focus the next time it is bound,
        // then resets to -1, so binding it again on scroll does not take focus again.
        if (position == focusPosition) {
            holder.itemView.requestFocus();
            focusPosition = -1;
        }
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, since setItems stores whatever it is given.
        return items == null ? 0 : items.size();
    }

    public void setItems(List<RadioChannel> items) {
        this.items = items;
        // Rebinds every visible tile, which also lets a pending focus position on screen take
        // focus.
        notifyDataSetChanged();
    }

    /**
     * Takes effect only when that position is next bound; it neither binds nor scrolls by itself.
     * Passing -1 cancels it, because no position matches.
     */
    public void setFocused(int focusPosition) {
        this.focusPosition = focusPosition;
    }

    static class RadioViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        RadioViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_main_nav_item);
            name = itemView.findViewById(R.id.text_main_nav_item);
        }
    }

    public static class RadioChannelWarpper {
        private final RadioChannel item;

        public RadioChannelWarpper(RadioChannel item) {
            this.item = item;
        }

        public RadioChannel getItem() {
            return item;
        }
    }
}
