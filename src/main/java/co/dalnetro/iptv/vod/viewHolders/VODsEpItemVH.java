/*
 * Row holder for an episode list item: the constructor binds the episode number text and three
 * status icons (purchased, seen, needs purchase) from the item view.
 */
package co.dalnetro.iptv.vod.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dalnetro.iptv.R;

public class VODsEpItemVH extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_ep_number)
    public TextView tvEpNumber;

    @BindView(R.id.purchasedMediaIV)
    public ImageView purchasedMediaIV;

    @BindView(R.id.seenMediaIV)
    public ImageView seenMediaIV;

    @BindView(R.id.needToPurchaseMediaIV)
    public ImageView needToPurchaseMediaIV;


    public VODsEpItemVH(View itemView) {
        super(itemView);
        // The annotated fields stay null until this bind runs.
        ButterKnife.bind(this, itemView);
    }


}
