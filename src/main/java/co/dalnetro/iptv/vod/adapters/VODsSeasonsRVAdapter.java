/*
 * Lists season titles as checkable rows and tracks one selected index, starting at 0. Each bind
 * checks the row whose position equals that index. A click on a different row stores its adapter
 * position and rebinds every row so only that row is checked. It then smooth-scrolls the
 * RecyclerView passed in to that row and hands the season to the listener. Clicking the row that
 * is already selected does nothing.
 */
package co.dalnetro.iptv.vod.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.models.vod.VodSeason;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.vod.viewHolders.VODsSeasonItemVH;
import co.dalnetro.iptv.vod.views.OnSeasonSelectedListener;

import java.util.List;

/**
 * Season titles with one selected position, initially the first season. Picking another season
 * checks it, scrolls it to the centre and notifies the listener.
 */
public class VODsSeasonsRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private List<VodSeason> mList;
    private int selectedItemPos = 0;
    private OnSeasonSelectedListener onSeasonSelectedListener;
    private RecyclerView recyclerView;

    public VODsSeasonsRVAdapter(Context context, List<VodSeason> list, OnSeasonSelectedListener onSeasonSelectedListener, RecyclerView recyclerView) {
        this.inflater = LayoutInflater.from(context);
        this.mList = list;
        this.onSeasonSelectedListener = onSeasonSelectedListener;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_vod_genres_title, parent, false);
        return new VODsSeasonItemVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VODsSeasonItemVH vh = (VODsSeasonItemVH) holder;
        vh.vodSeasonTitleTV.setChecked(selectedItemPos == position);
        vh.vodSeasonTitleTV.setText(mList.get(position).getDisplayName());
        vh.itemView.setOnClickListener(v -> {
            // The position is read at click time, not captured at bind, so it stays correct after
            // the list shifts. NO_POSITION appears while a layout change is pending, and such
            // clicks are ignored.
            int pos = vh.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION || pos == selectedItemPos)
                return;
            selectedItemPos = pos;
            // A full refresh is needed because both the old and the new selected rows must rebind
            // their checked state.
            notifyDataSetChanged();
            recyclerView.smoothScrollToPosition(pos);
            onSeasonSelectedListener.onSeasonSelected(mList.get(pos));
        });
        Helpers.setOnFocusScale(vh.itemView, recyclerView, position);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    public int getSelectedItemPos() {
        return selectedItemPos;
    }
}
