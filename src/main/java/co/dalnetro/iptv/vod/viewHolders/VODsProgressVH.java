/*
 * Holds the item view for a loading row in the VOD lists and exposes its progress bar once
 * ButterKnife has bound it in the constructor.
 */
package co.dalnetro.iptv.vod.viewHolders;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dalnetro.iptv.R;

public class VODsProgressVH extends RecyclerView.ViewHolder {
    @BindView(R.id.progressBarItem)
    ProgressBar progressBarItem;

    public VODsProgressVH(View itemView) {
        super(itemView);
        // This call fills progressBarItem from itemView.
        ButterKnife.bind(this, itemView);
    }
}
