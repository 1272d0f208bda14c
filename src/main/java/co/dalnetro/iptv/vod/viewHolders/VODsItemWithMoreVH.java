/*
 * Holds the views of a detailed VOD grid item. These are the poster, the purchase markers, the
 * title, the rating row with its star and text, the date, the seen and favourite markers, and the
 * container the item is shown in. The constructor fills all eleven fields through ButterKnife.
 */
package co.dalnetro.iptv.vod.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dalnetro.iptv.R;

public class VODsItemWithMoreVH extends RecyclerView.ViewHolder {
    @BindView(R.id.vodMediaImg)
    public ImageView vodMediaImg;
    @BindView(R.id.purchasedMediaIV)
    public ImageView purchasedMediaIV;
    @BindView(R.id.needToPurchaseMediaIV)
    public ImageView needToPurchaseMediaIV;
    @BindView(R.id.vodMediaTitleTV)
    public TextView vodMediaTitleTV;
    @BindView(R.id.vodMediaItemRateTV)
    public TextView vodMediaItemRateTV;
    @BindView(R.id.showMediaFL)
    public ConstraintLayout showMediaFL;
    /**
     * The rating row and the star are typed as plain View, so only View methods can be called on
     * them without a cast.
     */
    @BindView(R.id.ll_rate)
    public View llRate;
    @BindView(R.id.iv_star)
    public View ivStar;
    @BindView(R.id.tv_date)
    public TextView tv_date;
    @BindView(R.id.seenMediaIV)
    public ImageView seenMediaIV;
    @BindView(R.id.favoriteMediaIV)
    public ImageView favoriteMediaIV;

    public VODsItemWithMoreVH(@NonNull View itemView, RecyclerView parentRecyclerView) {
        super(itemView);
        // Fills every annotated field from itemView; the binding throws if the layout lacks any of
        // the ids.
        ButterKnife.bind(this, itemView);
    }

}
