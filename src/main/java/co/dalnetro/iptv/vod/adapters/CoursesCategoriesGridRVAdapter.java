/*
 * Fills a RecyclerView grid with Category tiles, each showing the category photo and display name.
 * Clicking a tile opens LibrarySubCategoriesGridActivity with that category's children. The caller
 * supplies the list and the RecyclerView, and every position uses the single type TYPE_ITEM with
 * the same VODsItemWithMoreVH layout. onBindViewHolder wires focus handling through Helpers, loads
 * the image with Glide and sets the click listener. onViewRecycled and onViewDetachedFromWindow
 * clear per-view listener and animation state, and setDataList swaps the backing list and rebinds
 * everything.
 */
package co.dalnetro.iptv.vod.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.models.courses.Category;
import co.dalnetro.iptv.ui.activities.LibrarySubCategoriesGridActivity;
import co.dalnetro.iptv.utils.Constants;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.vod.viewHolders.VODsItemWithMoreVH;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.util.List;

public class CoursesCategoriesGridRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The only view type: getItemViewType returns it for every position, so the branch in
     * onBindViewHolder is always taken.
     */
    public final static int TYPE_ITEM = 1;

    private Context context;
    private List<Category> dataList;
    /**
     * Handed to each holder and to the Helpers focus calls, together with the row position.
     */
    private RecyclerView recyclerView;
    private Constants.VodType vodType;

    public CoursesCategoriesGridRVAdapter(Context context, List<Category> dataList, RecyclerView recyclerView) {
        this.context = context;
        this.dataList = dataList;
        this.recyclerView = recyclerView;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both branches inflate item_vod_media_with_more into a VODsItemWithMoreVH, which the cast
        // in onBindViewHolder depends on. attachToRoot is false because RecyclerView adds the view
        // itself.
        if (viewType == TYPE_ITEM)
            return new VODsItemWithMoreVH(LayoutInflater.from(context).inflate(R.layout.item_vod_media_with_more, parent, false), recyclerView);
        else
            return new VODsItemWithMoreVH(LayoutInflater.from(context).inflate(R.layout.item_vod_media_with_more, parent, false), recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            Helpers.setNewOnFocusScale(holder.itemView, recyclerView, position);
            VODsItemWithMoreVH vodsItemWithMoreVH = (VODsItemWithMoreVH) holder;
            Helpers.setOnContentFocusScale(vodsItemWithMoreVH.itemView, new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                }
            });
            vodsItemWithMoreVH.showMediaFL.setVisibility(View.VISIBLE);
            // Glide decodes the photo at 300 by 400 pixels, whatever size the image view has.
            RequestOptions requestOptions = new RequestOptions().override(300, 400);
           Glide.with(context).load(dataList.get(position).photo_url).apply(requestOptions)
                    .into(vodsItemWithMoreVH.vodMediaImg);
            vodsItemWithMoreVH.vodMediaTitleTV.setText(dataList.get(position).getDisplayName());
            // The listener uses the position captured at bind time. The rebind that setDataList
            // triggers replaces it, so it follows the current list.
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(context, LibrarySubCategoriesGridActivity.class);
                // The children travel as a JSON string under the key sub_categories, so the
                // started activity has to read that key and parse the same shape. No new-task flag
                // is set, so context is expected to be an Activity.
                intent.putExtra("sub_categories", new Gson().toJson(dataList.get(position).children));
                context.startActivity(intent);
            });
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Removes whatever focus listener binding left on the item view, so a pooled holder
        // carries none until its next bind.
        if (holder instanceof VODsItemWithMoreVH) {
            holder.itemView.setOnFocusChangeListener(null);
        }
        super.onViewRecycled(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Cancels any Animation still running on the tile as it leaves the window.
        holder.itemView.clearAnimation();
    }

    @Override
    public int getItemCount() {
            // dataList must not be null, since size() is called on it directly.
            return dataList.size();
    }
    public void setDataList(List<Category> dataList) {
        // The reference is kept, not copied. notifyDataSetChanged then rebinds every visible tile.
        this.dataList = dataList;
        notifyDataSetChanged();
    }
    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }
}
