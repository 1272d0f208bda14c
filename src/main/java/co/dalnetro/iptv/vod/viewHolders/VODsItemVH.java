/*
 * Holds the views of a plain VOD grid item: the poster, the purchased and need-to-purchase
 * markers, and the title.
 */
package co.dalnetro.iptv.vod.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import co.dalnetro.iptv.R;

public class VODsItemVH extends RecyclerView.ViewHolder {
    @BindView(R.id.vodMediaImg)
    public ImageView vodMediaImg;
    @BindView(R.id.purchasedMediaIV)
    public ImageView purchasedMediaIV;
    @BindView(R.id.needToPurchaseMediaIV)
    public ImageView needToPurchaseMediaIV;
    @BindView(R.id.vodMediaTitleTV)
    public TextView vodMediaTitleTV;
    /**
     * Looks up each view with findViewById directly, so an id missing from the layout leaves that
     * field null instead of throwing.
     */
    public VODsItemVH(@NonNull View itemView) {
        super(itemView);
        vodMediaImg = itemView.findViewById(R.id.vodMediaImg);
        purchasedMediaIV = itemView.findViewById(R.id.purchasedMediaIV);
        needToPurchaseMediaIV = itemView.findViewById(R.id.needToPurchaseMediaIV);
        vodMediaTitleTV = itemView.findViewById(R.id.vodMediaTitleTV);
    }
}
