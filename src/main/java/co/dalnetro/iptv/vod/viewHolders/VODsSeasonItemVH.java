/*
 * Item holder for one season entry; its constructor binds vodSeasonTitleTV, kept public as a
 * CheckedTextView so adapters can set its text and checked state directly.
 */
package co.dalnetro.iptv.vod.viewHolders;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dalnetro.iptv.R;

public class VODsSeasonItemVH extends RecyclerView.ViewHolder {
    @BindView(R.id.vodSeasonTitleTV)
    public CheckedTextView vodSeasonTitleTV;

    public VODsSeasonItemVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
