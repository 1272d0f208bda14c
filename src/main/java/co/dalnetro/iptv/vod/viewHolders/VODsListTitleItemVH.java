/*
 * Holds the single title text view of a list-title row and binds it through ButterKnife.
 */
package co.dalnetro.iptv.vod.viewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dalnetro.iptv.R;

public class VODsListTitleItemVH extends RecyclerView.ViewHolder {
    @BindView(R.id.vodGenerListTitleTV)
    public TextView vodGenerListTitleTV;
    public VODsListTitleItemVH(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
