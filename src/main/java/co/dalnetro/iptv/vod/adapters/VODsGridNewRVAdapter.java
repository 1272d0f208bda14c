/*
 * Shows a paged grid of VodMedia with infinite scroll and a favorite toggle. The constructor
 * attaches a scroll listener, but only when the layout manager is a GridLayoutManager. On a
 * downward scroll, when paging is neither finished nor already loading, it calls onLoadMore and
 * sets loading. The caller then appends a null with addNull, which getItemViewType renders as a
 * progress row, adds the page with addDataList, removes the placeholder with removeNullItem and
 * calls setLoaded to re-arm the trigger; setFinish stops further requests. A long press opens a
 * dialog that adds the item to favorites or removes it through the app API, and flips the local
 * flag once the server answers.
 */
package co.dalnetro.iptv.vod.adapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.vod.VodGenerItem;
import co.dalnetro.iptv.models.vod.VodMedia;
import co.dalnetro.iptv.utils.Constants;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.vod.events.OnLoadMoreListener;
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

public class VODsGridNewRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_PROG = 0;
    public static final int TYPE_ITEM = 1;
    DisplayMetrics metrics;
    /**
     * Scratch values written by the scroll listener on each downward scroll; they are only read
     * inside that same callback.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    private List<VodMedia> dataList;
    private Context context;
    private int visibleThreshold = 5;
    private int lastVisibleItem;
    /**
     * Set by the scroll listener after it asks for more data; only setLoaded clears it, so a
     * caller that never calls it stops paging for good.
     */
    private boolean loading;
    /**
     * When true, the scroll listener skips the load check entirely; setFinish and setStart toggle
     * it.
     */
    private boolean finish;
    private OnLoadMoreListener onLoadMoreListener;
    private RecyclerView recyclerView;
    private Constants.VodType vodType;

    private OnVODsItemClickedListener onVODitemClickedListener = media -> {
        //Notify the selection to the parent fragment
        EventBus.getDefault().post(new VodFragmentEvent(media));
    };

    public VODsGridNewRVAdapter(Context context, List<VodMedia> dataList, RecyclerView recyclerView) {
        this.context = context;
        this.dataList = dataList;
        this.recyclerView = recyclerView;

        // With any other layout manager no scroll listener is added, so onLoadMore is never
        // triggered from this adapter.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {

            final GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView
                    .getLayoutManager();

            this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Only downward scrolls (positive dy) can trigger loading; upward scrolls and
                    // layout passes with dy of zero are ignored.
                    if (dy > 0) //check for scroll down
                    {
                        if (!finish) {
                            visibleItemCount = gridLayoutManager.getChildCount();
                            totalItemCount = gridLayoutManager.getItemCount();
                            pastVisiblesItems = gridLayoutManager.findFirstVisibleItemPosition();


                            if (!loading) {
                                // A fixed margin of 20 items is used here. Example: 12 visible
                                // children starting at position 30 with 60 items gives 12+30+20 =
                                // 62 >= 60, so a load starts; with 70 items, 62 < 70 and nothing
                                // happens yet.
                                if ((visibleItemCount + pastVisiblesItems + 20) >= totalItemCount) {
                                    // Close to the end, load more
                                    if (onLoadMoreListener != null) {
                                        onLoadMoreListener.onLoadMore();
                                    }
                                    // Set even when no listener is registered, so the trigger
                                    // stays disarmed until setLoaded is called.
                                    loading = true;
                                }
                            }
                        }
                    }
                }
            });
        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null only for an unknown view type; getItemViewType returns just VIEW_PROG or
        // TYPE_ITEM.
        RecyclerView.ViewHolder vh = null;
        View view;
        if (viewType == TYPE_ITEM) {
            //return the more view holder
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vod_media_with_more, parent, false);

            vh = new VODsItemWithMoreVH(view, recyclerView);

        } else if (viewType == VIEW_PROG) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar, parent, false);

            vh = new ProgressViewHolder(view);
        }

        return vh;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case VIEW_PROG: {
                ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                // Indeterminate mode shows a spinner with no progress value, which fits a page
                // request of unknown length.
                progressViewHolder.progressBar.setIndeterminate(true);
                break;
            }
            case TYPE_ITEM: {
                Helpers.setNewOnFocusScale(holder.itemView, recyclerView, position);
                final VODsItemWithMoreVH viewHolder = (VODsItemWithMoreVH) holder;

                //Set on focus change listener to show the rating and release date
                Helpers.setOnContentFocusScale(viewHolder.itemView, new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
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

                //Hide the More option
                viewHolder.showMediaFL.setVisibility(View.VISIBLE);
                // Glide is asked for a 600 by 600 pixel image whatever the view's size, which
                // fixes the decoded bitmap size for every tile.
                Glide.with(context).load(dataList.get(position).getPhotoUrl()).apply(new RequestOptions().override(600, 600))
                        .into(viewHolder.vodMediaImg);
                //Set title
                viewHolder.vodMediaTitleTV.setText(dataList.get(position).getDisplayName());
                viewHolder.tv_date.setText(dataList.get(position).getReleaseDate());
                viewHolder.vodMediaItemRateTV.setText(String.valueOf(dataList.get(position).getRating()));
                VodMedia vodMedia = dataList.get(position);
                //Set Flags
                if (vodMedia.getType().equals("movie") || vodMedia.getType().equals("arabic_movie")
                        || vodMedia.getType().equals("short_movie") || vodMedia.getType().equals("play")) {
                    //Flag Seen
                    if (vodMedia.isFlagSeen()) {
                        viewHolder.seenMediaIV.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.seenMediaIV.setVisibility(View.GONE);
                    }

                } else {
                    viewHolder.seenMediaIV.setVisibility(View.GONE);
                }


                if (vodMedia.isFlagFavorite()) {
                    viewHolder.favoriteMediaIV.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.favoriteMediaIV.setVisibility(View.GONE);

                }

                // Looks the item up again at the captured position on click rather than holding
                // the VodMedia, so the list must be re-notified after any change.
                holder.itemView.setOnClickListener(v -> {
                    Log.d("ssss", "onBindViewHolder: " + position);
                    if (onVODitemClickedListener != null) {
                        onVODitemClickedListener.onClick(dataList.get(position));
                    }
                });

                // Returning true consumes the long press, so releasing the key or finger does not
                // also fire the click listener.
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        showAddToFavoritesDialog(dataList.get(position), position);
                        return true;
                    }
                });

                break;
            }

        }
    }

    /**
     * The dialog reuses the layout of another confirmation dialog; its sign-out button serves as
     * OK and its message view as the prompt.
     */
    private void showAddToFavoritesDialog(final VodMedia vodMedia, final int position) {
        //Use dialog to confirm the user to add/remove media to favorites
        final Dialog confirmLoginDialog = new Dialog(context);
        confirmLoginDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (confirmLoginDialog.getWindow() != null) {
            confirmLoginDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        confirmLoginDialog.setContentView(R.layout.dialog_another_login);
        confirmLoginDialog.setCancelable(true);

        //Message
        TextView msgTV = confirmLoginDialog.findViewById(R.id.tv_msg);
        // The message is chosen from the flag at the moment the dialog opens.
        if (vodMedia.isFlagFavorite()) {
            //media is one of favorites, remove it
            msgTV.setText(context.getString(R.string.remove_from_fav));
        } else {
            //add it
            msgTV.setText(context.getString(R.string.add_to_fav1));
        }


        //OK
        final TextView okTV = confirmLoginDialog.findViewById(R.id.btn_sign_out);
        okTV.setText(context.getString(R.string.ok));
        //Cancel
        TextView cancelTV = confirmLoginDialog.findViewById(R.id.btn_cancel);
        cancelTV.setText(context.getString(R.string.cancel));

        Helpers.setOnFocusScale(okTV);
        Helpers.setOnFocusScale(cancelTV);

        // Gives OK the initial focus so that confirming takes one press.
        okTV.requestFocus();

        okTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                //Add/remove from favorites and refresh
                Call<JsonArray> call;
                // The flag is read again on OK, so the request matches the item's state at confirm
                // time.
                if (!vodMedia.isFlagFavorite()) {
                    //media is not a favorite, add it
                    call = AppManager.getInstance().getAppApi().addToFavorite(vodMedia.getId().intValue(), vodMedia.getType());

                } else {
                    //media is a favorite, remove it
                    call = AppManager.getInstance().getAppApi().removeFromFavorite(vodMedia.getId().intValue(), vodMedia.getType());

                }

                // The request runs asynchronously and the dialog is dismissed right away, without
                // waiting for the answer.
                call.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        // A null body or a non-success status goes through the failure path, so
                        // the local flag and the row stay unchanged.
                        if (response.body() == null || !response.isSuccessful()) {
                            onFailure(null, null);
                        } else {

                            // The flag flips locally only after the server answers. It is toggled
                            // on the item the dialog opened for, and that item's row, if it is
                            // still listed, is rebound.
                            vodMedia.setFlagFavorite(!vodMedia.isFlagFavorite());
                            // The row is looked up with indexOf instead of the captured position,
                            // because paging, sorting or a list swap may have moved or removed the
                            // item while the request was running.
                            if (dataList.indexOf(vodMedia) >= 0)
                                notifyItemChanged(dataList.indexOf(vodMedia));

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {

                        Log.d("", "");


                    }
                });
                confirmLoginDialog.dismiss();

            }
        });

        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmLoginDialog.dismiss();
            }
        });


        confirmLoginDialog.show();
    }


    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // The focus listener set during binding is removed so that a recycled tile does not keep a
        // listener tied to an earlier holder's views.
        if (holder instanceof VODsItemWithMoreVH)
            holder.itemView.setOnFocusChangeListener(null);
        super.onViewRecycled(holder);

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any running view animation so that a reused view does not start out mid-animation.
        holder.itemView.clearAnimation();
    }

    @Override
    public int getItemCount() {
        // Unlike the other adapters there is no null check, so the list passed in must be
        // non-null.
        return dataList.size();
    }

    /**
     * The caller must call this after each page, once addDataList and removeNullItem have run, to
     * re-arm the scroll trigger.
     */
    public void setLoaded() {
        loading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the loading placeholder added by addNull and is shown as a progress row.
        return dataList.get(position) != null ? TYPE_ITEM : VIEW_PROG;
    }

    public void setDataList(List<VodMedia> dataList) {
        // Replaces the reference; later addDataList, addNull and removeNullItem calls change this
        // new list, which is shared with the caller.
        this.dataList = dataList;
        notifyDataSetChanged();

    }

    /**
     * Sorts in place by sort option id: -10 by rating descending, -11 by release date descending, -12
     * and any other id by name ascending. Call only when no spinner null is in the list and the
     * sort keys are non-null.
     */
    public void reOrderItems(final VodGenerItem sortOption) {
        Collections.sort(dataList, new Comparator<VodMedia>() {
            public int compare(VodMedia o1, VodMedia o2) {


                // The sort option is read inside compare, so its id is looked up on every
                // comparison.
                switch (sortOption.getId()) {

                    case -10:
                        return o2.getRating().compareTo(o1.getRating());
                    case -11:
                        return o2.getReleaseDate().compareTo(o1.getReleaseDate());
                    case -12:
                        return o1.getDisplayName().compareTo(o2.getDisplayName());

                    default:
                        return o1.getDisplayName().compareTo(o2.getDisplayName());


                }

            }
        });

        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void addDataList(List<VodMedia> newDataList) {
        // Appends in order and then refreshes the whole list; a null newDataList throws.
        for (VodMedia temp : newDataList) {
            dataList.add(temp);
        }
        notifyDataSetChanged();
    }

    public void addNull() {
        // The placeholder is appended last, so the progress row appears below the current items.
        dataList.add(null);
        notifyItemInserted(dataList.size() - 1);
    }

    public void setFinish() {
        this.finish = true;
    }

    public void setStart() {
        this.finish = false;
    }

    public void removeNullItem() {
        // Iterates from the end so that removals do not shift indices not yet visited. For
        // example, [a, null, b, null] removes index 3 and then index 1, giving [a, b].
        for (int i = dataList.size() - 1; i >= 0; i--) {
            if (dataList.get(i) == null) {
                dataList.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id follows the slot, not the item, when the list changes.
        return position;
    }

    /**
     * Holds the spinner for the placeholder row bound when an entry is null.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }

}
