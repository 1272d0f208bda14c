/*
 * Fills a RecyclerView with language rows, each showing a name and an image loaded by Picasso, and
 * offers an edit mode for reordering them. Outside edit mode a row click goes straight to the
 * supplied click listener; in edit mode the first click marks a row in selectedItem and the second
 * swaps the marked row with the clicked one in items, then rebinds every row. Each row's tag is a
 * MainNavItemWarpper holding the language and its bound position, which the click handlers read
 * back. setFocused asks the next bind of that position to request focus, once.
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
import co.dalnetro.iptv.models.courses.Language;
import co.dalnetro.iptv.utils.Helpers;

import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class LanguagesAdapter extends RecyclerView.Adapter<LanguagesAdapter.MainNavViewHolder> {

    private View.OnFocusChangeListener listener;
    private View.OnClickListener clickListener;

    /**
     * Keyed by view type; this adapter does not override getItemViewType, so every holder goes
     * under the same key and the map keeps only the latest one created.
     */
    HashMap<Integer, MainNavViewHolder> holders = new HashMap<>();
    private List<Language> items = new LinkedList<>();
    /**
     * Position of the row marked for a swap, or -1 when no row is marked.
     */
    private int selectedItem = -1;
    /**
     * Starts at 0, so the first bind of row 0 requests focus unless setFocused sets another
     * position; it is reset to -1 once used.
     */
    private int focusPosition;
    private boolean inEditMode;

    public LanguagesAdapter(View.OnFocusChangeListener listener, View.OnClickListener clickListener) {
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
        Language item = items.get(position);
        // Holders are kept out of the recycle pool, so a row view stays tied to the holder that
        // bound it.
        holder.setIsRecyclable(false);
        Helpers.setOnMainNavFocusScale(holder.itemView, listener);
        holder.name.setText(item.name);
        holder.view.findViewById(R.id.image_main_nav_item).setBackground(null);
        // The tag stores the position at bind time; because every swap calls notifyDataSetChanged,
        // all rows are rebound and their tags match the new order.
        holder.view.setTag(new MainNavItemWarpper(item, position));
        
        Picasso.with(holder.view.getContext()).load(item.photo_url).into(holder.image);
        if (inEditMode) {
            holder.view.setOnClickListener(view -> {
                MainNavItemWarpper oldItem = (MainNavItemWarpper) view.getTag();
                // First click marks the row, second click swaps: clicking row 2 then row 5 sets
                // selectedItem to 2, then exchanges items 2 and 5 and clears the mark. Clicking
                // the marked row again swaps it with itself, which only clears the mark.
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

        // The order icon shows only in edit mode; the marked row gets the swap icon and all other
        // rows the headline icon.
        holder.orderImage.setVisibility(inEditMode ? View.VISIBLE : View.GONE);
        if (position == selectedItem) {
            holder.orderImage.setImageResource(R.drawable.ic_swap_horiz_black_24dp);
        } else {
            holder.orderImage.setImageResource(R.drawable.ic_view_headline_black_24dp);
        }
        if (position == focusPosition) {
            holder.itemView.requestFocus();
            // One-shot: later rebinds of this row do not pull focus back.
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
        // The id comes from the language itself rather than from its position.
        return items.get(i).id;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public int getPosition(MainNavItem item) {
        return items.indexOf(item);
    }

    /**
     * Switching mode rebinds all rows so click handlers and order icons change over, and drops any
     * marked row.
     */
    public void setInEditMode(boolean mode) {
        inEditMode = mode;
        notifyDataSetChanged();
        selectedItem = -1;
    }

    static class MainNavViewHolder extends RecyclerView.ViewHolder {

        View view;

        @BindView(R.id.text_main_nav_item)
        android.widget.TextView name;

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
     * Returns the adapter's own list, so after swaps it holds the order the user set.
     */
    public List<Language> getItems() {
        return items;
    }

    /**
     * The given list is kept as is, so swaps reorder the caller's list too.
     */
    public void setItems(List<Language> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setFocused(int focusPosition) {
        this.focusPosition = focusPosition;
    }

    /**
     * Row tag pairing a language with the position it was bound at.
     */
    public static class MainNavItemWarpper {
        public Language item;
        public int position;

        public MainNavItemWarpper(Language item, int position) {
            this.item = item;
            this.position = position;
        }

    }
}
