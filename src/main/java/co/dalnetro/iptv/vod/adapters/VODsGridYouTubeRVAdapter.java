/*
 * Shows VodMedia items as video-style cards in a caller-chosen layout: a main image from the
 * trailer URL, a second image from the photo URL, the writers text and the title. Focus swaps the
 * card's background colour and plays a scale-in or scale-out animation that holds its end state. A
 * tap wraps the item's id and media URL in a Media and starts PlayerTubeActivity with it. Binding
 * the row nine from the end asks the LoadMoreDelegate for more items. When a delegate is set,
 * setDataList appends each later non-empty list.
 */
package co.dalnetro.iptv.vod.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.models.Media;
import co.dalnetro.iptv.models.vod.VodMedia;
import co.dalnetro.iptv.ui.activities.PlayerTubeActivity;
import co.dalnetro.iptv.utils.Constants;
import co.dalnetro.iptv.vod.events.LoadMoreDelegate;
import co.dalnetro.iptv.vod.events.VodFragmentEvent;
import co.dalnetro.iptv.vod.viewHolders.VODsItemYouTubeVH;
import co.dalnetro.iptv.vod.views.OnVODsItemClickedListener;

import com.bumptech.glide.Glide;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VODsGridYouTubeRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<VodMedia> dataList;
    public static final int TYPE_ITEM = 1;
    private RecyclerView recyclerView;
    /**
     * May be null. Then no paging is requested and setDataList always replaces the list.
     */
    private LoadMoreDelegate loadMoreDelegate;

    private OnVODsItemClickedListener onVODitemClickedListener = media -> {

        EventBus.getDefault().post(new VodFragmentEvent(media));

    };

    private Constants.VodType vodType;
    /**
     * Layout resource id inflated for every holder, so one adapter class serves different card
     * layouts.
     */
    private int resource;

    public VODsGridYouTubeRVAdapter(Context context, List<VodMedia> dataList, RecyclerView recyclerView, int resource,LoadMoreDelegate loadMoreDelegate) {
        this.context = context;
        this.dataList = dataList;
        this.recyclerView = recyclerView;
        this.resource = resource;
        this.loadMoreDelegate = loadMoreDelegate;
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Both branches inflate the same resource, and getItemViewType always returns TYPE_ITEM.
        if (viewType == TYPE_ITEM) {

            return new VODsItemYouTubeVH(LayoutInflater.from(context).inflate(resource, parent, false),recyclerView);
        } else {

            return new VODsItemYouTubeVH(LayoutInflater.from(context).inflate(resource, parent, false),recyclerView);
        }
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == TYPE_ITEM) {

            // Ask for the next page when the list is nearly scrolled through
            if (position == dataList.size() - 9 && loadMoreDelegate != null){
                // Fires only on exact equality: with 40 items, binding position 31 calls
                // onLoadMore(40). A list of 8 items or fewer never matches. Rebinding position 31
                // before new items arrive calls it again.
                loadMoreDelegate.onLoadMore(dataList.size());
            }

            VODsItemYouTubeVH viewHolder = (VODsItemYouTubeVH) holder;


            // A new listener replaces the old one on each bind. setFillAfter keeps the card at the
            // animation's final scale after it ends, so the focused card stays enlarged until the
            // scale-out runs.
            holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        viewHolder.showMediaFL.setBackgroundColor(context.getResources().getColor(R.color.white));
                        Animation animation = AnimationUtils.loadAnimation(context, R.anim.scale_in_tube);
                        viewHolder.itemView.startAnimation(animation);
                        viewHolder.itemView.requestFocus();
                        animation.setFillAfter(true);
                    } else{
                        viewHolder.showMediaFL.setBackgroundColor(context.getResources().getColor(R.color.trans1));
                        Animation animation = AnimationUtils.loadAnimation(context, R.anim.scale_out_tube);
                        viewHolder.itemView.startAnimation(animation);
                        animation.setFillAfter(true);
                    }
                }
            });

            viewHolder.tvChannel.setText(dataList.get(position).getWriters());
            viewHolder.tvTitle.setText(dataList.get(position).getDisplayName());

            // The main image is loaded from the trailer URL as a bitmap, while the photo URL fills
            // ivChannel.
            Glide
                    .with(context)
                    .asBitmap()
                    .load(dataList.get(position).getTrailerUrl())
                    .into(viewHolder.vodMediaImg);

            Glide
                    .with(context)
                    .load(dataList.get(position).getPhotoUrl())
                    .into(viewHolder.ivChannel);


            // Only id, media_url and isVod are set on the Media. It travels as the "media" extra,
            // which requires Media to be Serializable or Parcelable.
            holder.itemView.setOnClickListener(view -> {
                Media media = new Media();
                media.id = dataList.get(position).getId();
                media.media_url = dataList.get(position).getMediaUrl();
                media.isVod = true;

                Intent intent = new Intent(context, PlayerTubeActivity.class);
                intent.putExtra("media",media);

                context.startActivity(intent);

            });


        }
    }



    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {

        // Clears the listener and focus so a reused view neither keeps a stale handler nor arrives
        // focused.
        if (holder instanceof VODsItemYouTubeVH) {
            holder.itemView.setOnFocusChangeListener(null);
            holder.itemView.clearFocus();

        }
        super.onViewRecycled(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        // Clearing the animation drops any fill-after scale, so a card attached again later starts
        // at normal size.
        holder.itemView.clearAnimation();
        holder.itemView.clearFocus();

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever items before it move.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    /**
     * Null or empty input is ignored. An empty current list, or the list of an adapter without
     * load-more (search results), is replaced by the given list object. Otherwise the items are
     * appended to the current list, which must be mutable. For example, 20 existing plus 20 new
     * items gives an insert at 20 with a count of 20.
     */
    public void setDataList(List<VodMedia> dataList) {



        if (dataList == null || dataList.size() == 0){
            return;
        }

        if (this.dataList.size() == 0 || loadMoreDelegate == null){
            // The adapter then shares the caller's list object, and later appends go into it.
            this.dataList = dataList;
            notifyDataSetChanged();

        }
        else {
            int positionStart = this.dataList.size();
            this.dataList.addAll(dataList);
            notifyItemRangeInserted(positionStart,dataList.size());
        }


    }

}
