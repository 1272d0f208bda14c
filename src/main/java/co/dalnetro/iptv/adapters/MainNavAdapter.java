/*
 * Fills a RecyclerView with navigation rows, each showing an item's display name and a background
 * image loaded by Picasso, with an edit mode for reordering. Outside edit mode every click goes to
 * the supplied click listener. In edit mode the first click marks a row and the second swaps it
 * with the clicked row in items before rebinding everything; an item whose action is "IconsOrder"
 * is never marked or swapped. Each row's tag is a MainNavItemWarpper holding the item and its
 * bound position, and setFocused makes the next bind of that position request focus once.
 */
package co.dalnetro.iptv.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.models.MainNavItem;
import co.dalnetro.iptv.utils.Helpers;

import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class MainNavAdapter extends RecyclerView.Adapter<MainNavAdapter.MainNavViewHolder> {

    private View.OnFocusChangeListener listener;
    private View.OnClickListener clickListener;

    /**
     * Keyed by view type; getItemViewType is not overridden here, so all holders share one key and
     * only the last one created stays in the map.
     */
    HashMap<Integer, MainNavViewHolder> holders = new HashMap<>();
    private List<MainNavItem> items = new LinkedList<>();
    /**
     * Position of the row marked for a swap, or -1 when none is marked.
     */
    private int selectedItem = -1;
    /**
     * Starts at 0, so row 0 takes focus on its first bind unless setFocused picks another row; it
     * becomes -1 after use.
     */
    private int focusPosition;
    private boolean inEditMode;

    public MainNavAdapter(View.OnFocusChangeListener listener, View.OnClickListener clickListener) {
        this.listener = listener;
        this.clickListener = clickListener;
    }

    @Override
    public MainNavViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View rowView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.main_nav_row, parent, false);

        MainNavViewHolder holder = new MainNavViewHolder(rowView);
        holders.put(viewType, holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MainNavViewHolder holder, final int position) {
        MainNavItem item = items.get(position);
        // Keeps holders out of the recycle pool, so each row view stays with the holder that bound
        // it.
        holder.setIsRecyclable(false);
        Helpers.setOnMainNavFocusScale(holder.itemView, listener);
        holder.name.setText(item.getDisplayName());
        // The position in the tag is refreshed on every rebind, which each swap triggers through
        // notifyDataSetChanged.
        holder.view.setTag(new MainNavItemWarpper(item, position));
        holder.view.findViewById(R.id.image_main_nav_item).setBackground(null);
        // The image URL is the item's background value with a fixed query string appended.
        Picasso.with(holder.view.getContext()).load(item.getBg() + "?test").into(holder.image);
        if (inEditMode) {
            holder.view.setOnClickListener(view -> {
                MainNavItemWarpper oldItem = (MainNavItemWarpper) view.getTag();
                // The edit-mode toggle is not swapped: its click goes to the screen, which leaves edit mode.
                if (oldItem.item.getAction().equals("IconsOrder")) {
                    clickListener.onClick(view);
                    return;
                }
                // Clicking row 1 then row 4 sets selectedItem to 1, then exchanges items 1 and 4
                // and clears the mark; clicking the marked row again swaps it with itself and only
                // clears the mark.
                if (selectedItem == -1) {
                    selectedItem = oldItem.position;
                    notifyDataSetChanged();
                } else {
                    swapItems(oldItem.position, selectedItem);
                }
            });
        } else {
            holder.view.setOnClickListener(view -> {
                clickListener.onClick(view);
            });
        }

        // The order icon is visible only in edit mode; the marked row shows the swap icon and the
        // rest show the headline icon.
        holder.orderImage.setVisibility(inEditMode ? View.VISIBLE : View.GONE);
        if (position == selectedItem) {
            holder.orderImage.setImageResource(R.drawable.ic_swap_horiz_black_24dp);
        } else {
            holder.orderImage.setImageResource(R.drawable.ic_view_headline_black_24dp);
        }
        if (position == focusPosition) {
            holder.itemView.requestFocus();
            // Cleared so that later rebinds of this row do not take focus again.
            focusPosition = -1;
        }
    }

    private void swapItems(int itemPostion, int oldItemPosition) {
        selectedItem = -1;
        Collections.swap(items, itemPostion, oldItemPosition);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        // The id comes from the item, not from its position in the list.
        return items.get(i).getId();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public int getPosition(MainNavItem item) {
        // Relies on the item's equals, returning -1 when it is not in the list.
        return items.indexOf(item);
    }

    /**
     * Switching mode rebinds all rows so their click handlers and order icons change over, and
     * drops any marked row.
     */
    public void setInEditMode(boolean b) {
        inEditMode = b;
        notifyDataSetChanged();
        selectedItem = -1;
    }

    static class MainNavViewHolder extends RecyclerView.ViewHolder {

        View view;

        @BindView(R.id.text_main_nav_item)
        TextView name;

        @BindView(R.id.image_main_nav_item)
        ImageView image;

        @BindView(R.id.image_order)
        AppCompatImageView orderImage;

        public MainNavViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.view = itemView;
        }
    }

    /**
     * Returns the live list, so after swaps it gives the user's order.
     */
    public List<MainNavItem> getItems() {
        return items;
    }

    public void setItems(List<MainNavItem> items) {
        // Keeps the caller's list without copying, so swaps reorder it as well.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setFocused(int focusPosition) {
        this.focusPosition = focusPosition;
    }

    /**
     * Row tag pairing an item with the position it was bound at.
     */
    public static class MainNavItemWarpper {
        public MainNavItem item;
        public int position;

        public MainNavItemWarpper(MainNavItem item, int position) {
            this.item = item;
            this.position = position;
        }

    }
}
