/*
 * Shows genre titles as checkable rows, with one position marked as selected. Clicking a row
 * records its adapter position, passes that genre to the OnGenreSelectedListener, and rebinds all
 * rows so the check mark and focus follow the new choice. selectItem changes the selection from
 * outside without calling the listener. The list may be null, in which case the count is zero.
 */
package co.dalnetro.iptv.vod.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.models.vod.VodGenerItem;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.vod.viewHolders.VODsSeasonItemVH;
import co.dalnetro.iptv.vod.views.OnGenreSelectedListener;

import java.util.List;

public class VODsGenresRVAdapter extends RecyclerView.Adapter
{
    Context mContext;
    /**
     * Starts at 0, so the first row is checked before any click. The value is never range-checked.
     */
    int selectedItemPos = 0;
    LayoutInflater inflater;
    OnGenreSelectedListener onGenreSelectedListener;
    RecyclerView recyclerView;
    List<VodGenerItem> mList;

    public VODsGenresRVAdapter(Context mContext, List<VodGenerItem> mList, OnGenreSelectedListener onGenreSelectedListener, RecyclerView recyclerView)
    {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        this.mList = mList;
        this.onGenreSelectedListener = onGenreSelectedListener;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = inflater.inflate(R.layout.item_vod_genres_title, parent, false);
        return new VODsSeasonItemVH(view);
    }

    @Override
    public long getItemId(int position)
    {
        // Uses the genre's own ID, converted through intValue, rather than its position.
        return mList.get(position).getId().intValue();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position)
    {
        final VODsSeasonItemVH viewHolder = (VODsSeasonItemVH) holder;

        // The selected row requests focus every time it is bound, so a full rebind after a click
        // or a selectItem call moves focus back to it.
        if (selectedItemPos == position)
        {
            viewHolder.itemView.requestFocus();
        }
        viewHolder.vodSeasonTitleTV.setChecked(selectedItemPos == position);

        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                int lastselectedItemPos = selectedItemPos;
                // Reads the holder's position at click time rather than the bind-time position, so
                // the value stays right after rows shift.
                selectedItemPos = viewHolder.getAdapterPosition();
                Log.d("setOnClickListener", "onBindViewHolder: " + selectedItemPos);
                // Clicking the row that is already selected causes no callback and no redraw.
                if (lastselectedItemPos == selectedItemPos)
                    return;
                Log.d("setOnClickListener", "onBindViewHolder: " + viewHolder.getAdapterPosition());
                onGenreSelectedListener.genreSelect(mList.get(viewHolder.getAdapterPosition()));
                notifyDataSetChanged();
            }
        });

        // Focus scaling is reapplied on every bind, using the bound position.
        Helpers.setOnFocusScale(viewHolder.itemView, recyclerView, position);

        viewHolder.vodSeasonTitleTV.setText(mList.get(position).getDisplayName());


    }

    @Override
    public int getItemCount()
    {
        // A null list yields an empty list of rows rather than an exception.
        if (mList != null)
        {
            return mList.size();
        }
        else
        {
            return 0;
        }
    }

    public void setList(List<VodGenerItem> mList)
    {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public int getSelectedItemPos()
    {
        return selectedItemPos;
    }

    /**
     * Changes the checked row without notifying the listener, then rebinds every row, which also
     * moves focus to the new row.
     */
    public void selectItem(int itemPosition)
    {
        selectedItemPos = itemPosition;
        notifyDataSetChanged();
    }
}
