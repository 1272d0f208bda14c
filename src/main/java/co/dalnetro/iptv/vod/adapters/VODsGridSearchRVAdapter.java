/*
 * Shows search results as a grid of VodMedia cards, each bound from one item layout with a
 * Glide-loaded poster, title, release date, rating, and seen and favorite badges. The star, rate
 * block and date show only while the card has focus. A tap posts the item as a VodFragmentEvent on
 * the default EventBus. A long press opens a confirm dialog that calls the app API to add or
 * remove the favorite; when the reply succeeds, the item's flag is flipped and its row rebound.
 * setDataList swaps the caller's list object and reOrderItems sorts it in place, and each then
 * rebinds every row.
 */
package co.dalnetro.iptv.vod.adapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.vod.VodGenerItem;
import co.dalnetro.iptv.models.vod.VodMedia;
import co.dalnetro.iptv.utils.Constants;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.vod.events.VodFragmentEvent;
import co.dalnetro.iptv.vod.viewHolders.VODsItemWithMoreVH;
import co.dalnetro.iptv.vod.views.OnVODsItemClickedListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonArray;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VODsGridSearchRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The caller's list object, not a copy, so sorting here reorders the caller's list too.
     * getItemCount reads it without a null check, so it must never be null.
     */
    private List<VodMedia> dataList;
    public static final int TYPE_ITEM = 1;

    private RecyclerView recyclerView;

    /**
     * Every card tap goes through this one lambda, so changing it changes what any card click
     * does.
     */
    private OnVODsItemClickedListener onVODitemClickedListener = media -> {

        EventBus.getDefault().post(new VodFragmentEvent(media));

    };

    private Constants.VodType vodType;

    private boolean loadingItemVisibility = false;
    /**
     * setMoreItemVisibility writes both flags together: more as given, and loading always back to
     * false.
     */
    private boolean moreItemVisibility = false;


    public VODsGridSearchRVAdapter(Context context, List<VodMedia> dataList, RecyclerView recyclerView) {
        this.context = context;
        this.dataList = dataList;
        this.recyclerView = recyclerView;
    }

    public void setMoreItemVisibility(boolean moreItemVisibility) {

        this.moreItemVisibility = moreItemVisibility;

        loadingItemVisibility = false;

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Both branches inflate item_vod_media_search into a VODsItemWithMoreVH, and
        // getItemViewType always returns TYPE_ITEM, so every row gets the same holder.
        if (viewType == TYPE_ITEM) {

            return new VODsItemWithMoreVH(LayoutInflater.from(context).inflate(R.layout.item_vod_media_search, parent, false), recyclerView);
        } else {

            return new VODsItemWithMoreVH(LayoutInflater.from(context).inflate(R.layout.item_vod_media_search, parent, false), recyclerView);
        }
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == TYPE_ITEM) {

            Helpers.setNewOnFocusScale(holder.itemView, recyclerView, position);

            final VODsItemWithMoreVH viewHolder = (VODsItemWithMoreVH) holder;


            // Replaces the card's focus handling on each bind. The star, rate block and date
            // appear only while this card holds focus and are hidden again when it loses focus.
            Helpers.setOnContentFocusScale(viewHolder.itemView, new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {

                        viewHolder.ivStar.setVisibility(View.VISIBLE);
                        viewHolder.llRate.setVisibility(View.VISIBLE);
                        viewHolder.tv_date.setVisibility(View.VISIBLE);


                    } else {

                        viewHolder.ivStar.setVisibility(View.GONE);
                        viewHolder.llRate.setVisibility(View.GONE);
                        viewHolder.tv_date.setVisibility(View.GONE);

                    }

                }
            });

            // Set on every bind because a reused holder keeps whatever visibility its previous
            // item left.
            viewHolder.showMediaFL.setVisibility(View.VISIBLE);

            // The poster is requested at 600 by 600 pixels rather than at the target view's
            // measured size.
            Glide
                    .with(context)
                    .load(dataList.get(position).getPhotoUrl())
                    .apply(new RequestOptions().override(600, 600))
                    .into(viewHolder.vodMediaImg);
            viewHolder.vodMediaTitleTV.setText(dataList.get(position).getDisplayName());
            viewHolder.tv_date.setText(dataList.get(position).getReleaseDate());
            viewHolder.vodMediaItemRateTV.setText(String.valueOf( dataList.get(position).getRating()));


            VodMedia media = dataList.get(position);

            // The seen badge applies only to the types movie, arabic_movie, short_movie and play,
            // and any other type hides it whatever its flag. getType() must not return null here,
            // since equals is called on it.
            if (media.getType().equals("movie") || media.getType().equals("arabic_movie") || media.getType().equals("short_movie") || media.getType().equals("play")) {
                if (media.isFlagSeen()) {
                    viewHolder.seenMediaIV.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.seenMediaIV.setVisibility(View.GONE);
                }
            } else {
                viewHolder.seenMediaIV.setVisibility(View.GONE);
            }


            if (media.isFlagFavorite()) {
                viewHolder.favoriteMediaIV.setVisibility(View.VISIBLE);
            } else {
                // As with the seen badge, the hidden case must be set explicitly, or a reused
                // holder would keep the badge from its previous item.
                viewHolder.favoriteMediaIV.setVisibility(View.GONE);
            }


            // The lambda captures the position from this bind and looks the item up in the current
            // list only when tapped.
            holder.itemView.setOnClickListener(view -> {
                Log.d("ssss", "onBindViewHolder: " + position);
                if (onVODitemClickedListener != null) {
                    onVODitemClickedListener.onClick(dataList.get(position));
                }

            });

            // The dialog gets the item, so its row can be found again after the request returns.
            // Returning true consumes the long press, so no click follows it.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showAddToFavoritesDialog(dataList.get(position), position);


                    return true;
                }
            });
        }


    }

    /**
     * Reuses the dialog_another_login layout and relabels its tv_msg, btn_sign_out and btn_cancel
     * views. The message follows the favorite flag when the dialog opens, and the request follows
     * the flag when OK is pressed.
     */
    private void showAddToFavoritesDialog(VodMedia vodMedia, int position) {
        final Dialog confirmLoginDialog = new Dialog(context);
        // Android requires the title feature to be requested before setContentView. The
        // transparent window background lets only the layout's own background show.
        confirmLoginDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (confirmLoginDialog.getWindow() != null)
            confirmLoginDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        confirmLoginDialog.setContentView(R.layout.dialog_another_login);
        // Back press just closes the dialog without sending anything.
        confirmLoginDialog.setCancelable(true);

        TextView messageText = (TextView) confirmLoginDialog.findViewById(R.id.tv_msg);
        if (vodMedia.isFlagFavorite()){
            messageText.setText(context.getString(R.string.remove_from_fav));
        }
        else {
            messageText.setText(context.getString(R.string.add_to_fav1));
        }
        TextView confirmButton = (TextView) confirmLoginDialog.findViewById(R.id.btn_sign_out);
        confirmButton.setText(context.getString(R.string.ok));
        TextView declineButton = (TextView) confirmLoginDialog.findViewById(R.id.btn_cancel);
        declineButton.setText(context.getString(R.string.cancel));

        Helpers.setOnFocusScale(confirmButton);
        Helpers.setOnFocusScale(declineButton);
        // The OK button takes initial focus, so confirming needs no navigation.
        confirmButton.requestFocus();
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Call<JsonArray> call ;
                // A non-favorite gets an add request and a favorite gets a remove request, both
                // keyed by the id as an int and the media type.
                if (!vodMedia.isFlagFavorite()){
                    call = AppManager.getInstance().getAppApi().addToFavorite(vodMedia.getId().intValue(),vodMedia.getType());
                }
                else {
                    call = AppManager.getInstance().getAppApi().removeFromFavorite(vodMedia.getId().intValue(),vodMedia.getType());
                }

                // The request runs in the background. Retrofit on Android delivers these callbacks
                // on the main thread, which is where notifyItemChanged may be called.
                call.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

                        // A missing body or a non-2xx status takes the failure path, leaving the
                        // flag and the row unchanged.
                        if (response.body() == null || !response.isSuccessful()){
                            onFailure(null,null);
                        }
                        else {
                            // The flag is flipped locally rather than read from the reply, then
                            // only this item's row, if it is still listed, is rebound.
                            vodMedia.setFlagFavorite(!vodMedia.isFlagFavorite());
                            if (dataList.indexOf(vodMedia) >= 0)
                                notifyItemChanged(dataList.indexOf(vodMedia));

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {

                        Log.d("", "");

                    }
                });
                // The dialog closes right after the request is queued, not when it returns; the
                // callback still updates the item and its row later.
                confirmLoginDialog.dismiss();


            }
        });


        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmLoginDialog.dismiss();
            }
        });


        confirmLoginDialog.show();

    }


    /**
     * Dropping the item view's focus listener stops a pooled view from running the handler set for
     * its previous item until it is bound again.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {

        if (holder instanceof VODsItemWithMoreVH) {
            holder.itemView.setOnFocusChangeListener(null);
        }
        super.onViewRecycled(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        holder.itemView.clearAnimation();

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    /**
     * Replaces the list reference, not its contents, then rebinds every row. Clicks and the dialog
     * callback then look items up in the new list.
     */
    public void setDataList(List<VodMedia> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Sorts the backing list in place and rebinds everything. Only sortOption.getId() is read. Release
     * date and rating are sorted descending (o2 against o1) and name ascending. Unknown ids fall
     * back to the name order.
     */
    public void reOrderItems(VodGenerItem sortOption) {

        // Collections.sort is stable, so items with equal keys keep their previous relative order.
        // The getter for the chosen key must not return null for any item, since compareTo is
        // called on it.
        Collections.sort(dataList, new Comparator<VodMedia>() {
            @Override
            public int compare(VodMedia o1, VodMedia o2) {

                // Sort option ids: -11 newest first, -10 highest rating first, -12 by name
                switch (sortOption.getId()) {
                    case -11:
                        return o2.getReleaseDate().compareTo(o1.getReleaseDate());

                    case -10:
                        // With ratings 8.1 and 7.5, compare(7.5, 8.1) evaluates 8.1 compareTo 7.5,
                        // which is positive, so 8.1 sorts first.
                        return o2.getRating().compareTo(o1.getRating());

                    case -12:
                        return o1.getDisplayName().compareTo(o2.getDisplayName());

                    default:
                        // Any other id, including 0, gives the same ascending name order as -12.
                        return o1.getDisplayName().compareTo(o2.getDisplayName());
                }

            }
        });

        // Sorting changes no adapter state by itself, so every row is rebound to match the new
        // order.
        notifyDataSetChanged();

    }
}
