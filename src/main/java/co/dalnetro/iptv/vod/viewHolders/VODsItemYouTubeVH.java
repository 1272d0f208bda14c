/*
 * Holds the views of a YouTube-style VOD item: the thumbnail, the title, the channel name and
 * icon, and the container.
 */
package co.dalnetro.iptv.vod.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dalnetro.iptv.R;

public class VODsItemYouTubeVH extends RecyclerView.ViewHolder {
    @BindView(R.id.vodMediaImg)
    public ImageView vodMediaImg;

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_channel)
    public TextView tvChannel;
    @BindView(R.id.showMediaFL)
    public View showMediaFL;
    @BindView(R.id.iv_channel)
    public ImageView ivChannel;

    public VODsItemYouTubeVH(@NonNull View itemView, RecyclerView parentRecyclerView) {
        super(itemView);
        // Binds all five fields from itemView, failing if the layout lacks any of them.
        ButterKnife.bind(this, itemView);
    }

}
