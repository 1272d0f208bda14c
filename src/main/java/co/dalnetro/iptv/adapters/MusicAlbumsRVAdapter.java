/*
 * Shows album titles as a checkable single-selection list, using the VOD season title row layout
 * and its view holder. selectedItemPos holds the chosen row, and binding checks that row and
 * requests focus on it. A click on a different row updates the position, reports the album through
 * OnAlbumSelectedListener and rebinds every row so the check mark moves.
 */
package co.dalnetro.iptv.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.models.music.Album;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.vod.viewHolders.VODsSeasonItemVH;
import co.dalnetro.iptv.vod.views.OnAlbumSelectedListener;

import java.util.List;

public class MusicAlbumsRVAdapter extends RecyclerView.Adapter{


    LayoutInflater inflater;
    List<Album> mList;
    /**
     * Starts at 0, so the first album is checked before any click; setList does not reset it.
     */
    int selectedItemPos = 0;
    Context mContext;
    OnAlbumSelectedListener onAlbumSelectedListener;
    RecyclerView recyclerView;

    public MusicAlbumsRVAdapter(Context context, List<Album> list, OnAlbumSelectedListener onAlbumSelectedListener, RecyclerView recyclerView){
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
        this.mList = list;
        this.onAlbumSelectedListener = onAlbumSelectedListener;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_vod_genres_title, parent, false);
        return new VODsSeasonItemVH(view);
    }

    @Override
    public long getItemId(int position) {
        // Uses the album's own id; RecyclerView only relies on this when stable ids are enabled.
        return mList.get(position).getId();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VODsSeasonItemVH vh = (VODsSeasonItemVH) holder;
        // Focus follows the selected row each time that row is rebound, for example after the
        // notifyDataSetChanged in the click handler.
        if(selectedItemPos==position)
            vh.itemView.requestFocus();
        vh.vodSeasonTitleTV.setChecked(selectedItemPos == position);
        holder.itemView.setOnClickListener(v->{
            // The position captured at bind time becomes the selection. Clicking the row that is
            // already selected returns before the listener is called.
            int old = selectedItemPos;
            selectedItemPos = position;
            Log.d("setOnClickListener", "onBindViewHolder: " + selectedItemPos);
            if(old == selectedItemPos)
                return;
            Log.d("setOnClickListener", "onBindViewHolder: " + vh.getAdapterPosition());
            onAlbumSelectedListener.albumSelect(mList.get(vh.getAdapterPosition()));
            // A full rebind is needed because both the old and the new row must change their
            // checked state.
            notifyDataSetChanged();
        });

        Helpers.setOnFocusScale(vh.itemView, recyclerView, position);
        vh.vodSeasonTitleTV.setText(mList.get(position).getDisplayName());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if(mList != null) {
            return mList.size();
        } else
            return 0;
    }

    public void setList(List<Album> list){
        mList = list;
        notifyDataSetChanged();
    }

    public int getSelectedItemPos(){
        return selectedItemPos;
    }

}
