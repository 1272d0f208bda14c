/*
 * Fills a RecyclerView grid with SubCategory tiles showing each photo and display name. A click
 * opens LibraryLangActivity with the whole sub-category serialized to JSON. The caller supplies
 * the list and the RecyclerView, and every position is TYPE_ITEM with a VODsItemWithMoreVH holder.
 * Binding applies the Helpers focus calls, a Glide image load and the click listener. Recycling
 * and detaching clear the focus listener and any animation, and setDataList replaces the list and
 * rebinds all rows.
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
import co.dalnetro.iptv.models.courses.SubCategory;
import co.dalnetro.iptv.ui.activities.LibraryLangActivity;
import co.dalnetro.iptv.utils.Constants;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.vod.viewHolders.VODsItemWithMoreVH;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.util.List;

public class CoursesSubCategoriesGridRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The single view type: getItemViewType never returns anything else.
     */
    public final static int TYPE_ITEM = 1;

    private Context context;
    private List<SubCategory> dataList;
    /**
     * Shared with each holder and with Helpers.setNewOnFocusScale, alongside the row position.
     */
    private RecyclerView recyclerView;
    private Constants.VodType vodType;

    public CoursesSubCategoriesGridRVAdapter(Context context, List<SubCategory> dataList, RecyclerView recyclerView) {
        this.context = context;
        this.dataList = dataList;
        this.recyclerView = recyclerView;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both paths inflate item_vod_media_with_more into a VODsItemWithMoreVH, matching the cast
        // made during binding. Attachment is left to RecyclerView.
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
            // The photo is decoded at a fixed 300 by 400 pixels, independent of the target view.
            RequestOptions requestOptions = new RequestOptions().override(300, 400);
           Glide.with(context).load(dataList.get(position).photo_url).apply(requestOptions)
                    .into(vodsItemWithMoreVH.vodMediaImg);
            vodsItemWithMoreVH.vodMediaTitleTV.setText(dataList.get(position).getDisplayName());
            // The captured position indexes dataList at click time. setDataList's full rebind
            // installs a fresh listener for the new list.
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(context, LibraryLangActivity.class);
                // The entire SubCategory goes out as JSON under sub_category, so
                // LibraryLangActivity must parse it back into the same fields. Without a new-task
                // flag, context has to be an Activity.
                intent.putExtra("sub_category", new Gson().toJson(dataList.get(position)));
                context.startActivity(intent);
            });
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Clears the item view's focus listener, so a pooled holder keeps none until rebound.
        if (holder instanceof VODsItemWithMoreVH) {
            holder.itemView.setOnFocusChangeListener(null);
        }
        super.onViewRecycled(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Cancels any Animation still set on the tile once it is off the window.
        holder.itemView.clearAnimation();
    }

    public int getItemCount() {
            // Calls size() directly, so dataList must never be null.
            return dataList.size();
    }
    public void setDataList(List<SubCategory> dataList) {
        // Keeps the given list without copying it. notifyDataSetChanged then redraws every bound
        // tile.
        this.dataList = dataList;
        notifyDataSetChanged();
    }
    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }
}
