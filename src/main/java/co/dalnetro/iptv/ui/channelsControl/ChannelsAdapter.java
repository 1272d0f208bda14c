/*
 * Lists channels in a dialog. In FAV mode each row is marked as favourite or not; in any other
 * mode it is marked as locked or not. Clicking a row toggles that stored state and redraws the
 * row. toggleEditMode switches to a sorted list of only the favourite channels, where clicking two
 * rows swaps them. Leaving edit mode saves the new order and posts FavChannelsChangedEvent. Every
 * position-based method reads favChannels while inEditMode and items otherwise.
 */
package co.dalnetro.iptv.ui.channelsControl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.Channel;
import co.dalnetro.iptv.models.events.FavChannelsChangedEvent;
import co.dalnetro.iptv.models.realm.FavChannel;
import co.dalnetro.iptv.models.realm.ProtectedChannel;
import co.dalnetro.iptv.utils.Helpers;

import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChannelsAdapter extends RecyclerView.Adapter<ChannelsAdapter.ChannelViewHolder> implements View.OnClickListener {

    /**
     * Snapshot of the stored favourites. It is loaded at construction only in FAV mode, then
     * reloaded after each toggle and on entering edit mode.
     */
    private List<FavChannel> favItems = new LinkedList<>();
    private List<ProtectedChannel> protectedItems = new LinkedList<>();
    private List<Channel> items = new LinkedList<>();
    private DialogMode mode;
    /**
     * Built on entering edit mode and null before that. It is not rebuilt when setItems replaces
     * items.
     */
    private List<Channel> favChannels;
    /**
     * -1 means no row has been picked as the first half of a swap.
     */
    private int selectedItem = -1;
    private boolean inEditMode;
    /**
     * Position whose row requests focus on its next bind, reset to -1 once used. It starts at 0,
     * so row 0 takes focus on the first bind unless setFocused picks another row.
     */
    private int focusPosition;

    public ChannelsAdapter(DialogMode dialogMode, List<Channel> channels) {

        mode = dialogMode;
        items = channels;
        setHasStableIds(true);
        if (mode == DialogMode.FAV)
            favItems = FavChannel.getAllItems();
        else
            protectedItems = ProtectedChannel.getAllItems();

    }

    @Override
    public int getItemViewType(int position) {
        // Returns the channel id as the view type, so a holder is reused only for the same
        // channel.
        if (inEditMode)
            return favChannels.get(position).getId();
        else return items.get(position).getId();
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChannelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, final int position) {
        Channel item;
        if (inEditMode)
            item = favChannels.get(position);
        else
            item = items.get(position);


        Helpers.setOnChannelFocus(holder.itemView);
        // The tag carries the channel and its bound position for the click handlers; the position
        // is the one at this bind.
        holder.view.setTag(new ChannelWarpper(item, position));
        if (AppManager.getInstance().isRtl())
            holder.name.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        Glide.with(holder.view.getContext()).load(item.photo_url).into(holder.image);

        // Focus is requested once, then focusPosition is reset so later rebinds of this row don't
        // take focus again.
        if (position == focusPosition) {
            holder.itemView.requestFocus();
            focusPosition = -1;
        }
        holder.view.setOnClickListener(this);

        if (inEditMode) {
            // Numbers are 1-based, so position 0 reads "1 - " followed by the name.
            holder.name.setText(position + 1 + " - " + item.getDisplayName());
            holder.view.setOnClickListener(v -> {
                ChannelWarpper channel = (ChannelWarpper) v.getTag();
                // The first click selects a row and redraws so it shows the swap icon. The second
                // click swaps it with the selected row, and clicking the same row twice clears the
                // selection.
                if (selectedItem == -1) {
                    selectedItem = channel.position;
                    notifyDataSetChanged();
                } else {
                    swapItems(channel.position, selectedItem);
                }
            });

            if (position == selectedItem)
                holder.imageModeIcon.setImageResource(R.drawable.ic_swap_horiz_black_24dp);
            else
                holder.imageModeIcon.setImageResource(R.drawable.ic_view_headline_black_24dp);
        } else {

            holder.name.setText(item.getDisplayName());

            holder.view.setOnClickListener(this);
            if (mode == DialogMode.FAV) {
                if (isFav(item))
                    holder.imageModeIcon.setImageResource(R.drawable.ic_favorite_black_24dp);
                else
                    holder.imageModeIcon.setImageResource(R.drawable.ic_favorite_border_black_24dp);

            } else {
                // In protected mode, the icon is shown only for locked channels and removed from
                // layout for the others.
                if (isLocked(item)) {
                    holder.imageModeIcon.setImageResource(R.drawable.ic_lock);
                    holder.imageModeIcon.setVisibility(View.VISIBLE);
                } else
                    holder.imageModeIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Linear scan of the protected snapshot, run on every bind.
     */
    boolean isLocked(Channel channel) {
        for (ProtectedChannel protectedChannel : protectedItems) {
            if (protectedChannel.getItemId() == channel.getId())
                return true;
        }
        return false;
    }

    /**
     * Besides answering, this copies the stored order into the channel. toggleEditMode calls it
     * for every channel before sorting favChannels.
     */
    boolean isFav(Channel channel) {
        for (FavChannel fav : favItems) {
            if (fav.getItemId() == channel.getId()) {
                channel.setOrder(fav.getItemOrder());
                return true;
            }
        }
        return false;
    }

    @Override
    public long getItemId(int position) {
        // Stable ids are channel ids taken from whichever list is active, matching what
        // onBindViewHolder shows at that position.
        return inEditMode ? favChannels.get(position).getId() : items.get(position).getId();
    }

    @Override
    public int getItemCount() {
        if (inEditMode)
            return favChannels.size();
        else {
            // items may be null, as given to the constructor or setItems. favChannels is never
            // null in edit mode, because entering edit mode builds it.
            if (items == null)
                return 0;
            return items.size();
        }
    }

    /**
     * Searches items by equality even while in edit mode, and returns -1 if the channel is absent.
     */
    public int getPosition(Channel channel) {
        return items.indexOf(channel);
    }

    @Override
    public void onClick(View view) {
        // Toggles the stored state, then reloads the snapshot so isFav or isLocked sees the change
        // when only this row is redrawn.
        ChannelWarpper channelWarpper = (ChannelWarpper) view.getTag();
        if (mode == DialogMode.FAV) {
            FavChannel.toggle(channelWarpper.item.getId());
            favItems = FavChannel.getAllItems();

        } else {
            ProtectedChannel.toggle(channelWarpper.item.getId());
            protectedItems = ProtectedChannel.getAllItems();

        }

        notifyItemChanged(channelWarpper.position);

    }

    /**
     * Saves the current list order as index-based orders: the first channel gets 0, the second 1,
     * and so on. It does nothing if edit mode was never entered. Listeners learn of the change
     * through the posted event.
     */
    public void saveOrder() {
        if (favChannels == null)
            return;
        int i = 0;
        List<FavChannel> favs = new LinkedList<>();
        for (Channel channel : favChannels) {
            favs.add(new FavChannel(channel.getId(), i));
            i++;
        }
        FavChannel.saveAll(favs);
        EventBus.getDefault().post(new FavChannelsChangedEvent());
    }

    public List<Channel> getItems() {
        return items;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setItems(List<Channel> channels) {
        items = channels;
        notifyDataSetChanged();
    }

    public void setFocused(int position) {
        focusPosition = position;
    }

    static class ChannelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_mode_icon)
        ImageView imageModeIcon;
        @BindView(R.id.image_channel)
        ImageView image;
        @BindView(sy.sawaisp.sawatv.R.id.text_channel_name)
        TextView name;
        View view;

        public ChannelViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            view = v;
        }


    }

    public static class ChannelWarpper {
        public Channel item;
        public int position;

        public ChannelWarpper(Channel item, int position) {
            this.item = item;
            this.position = position;
        }
    }

    /**
     * Clears the selection, swaps the two entries in favChannels and redraws all rows.
     */
    private void swapItems(int indexFirst, int indexSecond) {

        selectedItem = -1;
        Collections.swap(favChannels, indexFirst, indexSecond);
        notifyDataSetChanged();

    }

    /**
     * Leaving edit mode redraws, clears the selection and saves the order. Entering it reloads the
     * favourites, keeps only the favourite channels from items, sorts them and redraws.
     */
    public void toggleEditMode() {

        inEditMode = !inEditMode;
        if (!inEditMode) {
            notifyDataSetChanged();
            selectedItem = -1;
            saveOrder();
        } else {
            favItems = FavChannel.getAllItems();
            favChannels = new LinkedList<>();
            for (Channel channel : items) {
                if (isFav(channel))
                    favChannels.add(channel);
            }
            Collections.sort(favChannels);
            notifyDataSetChanged();
            selectedItem = -1;
        }
    }
}
