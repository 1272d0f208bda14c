/*
 * Lists VOD sections, each row inflating row_vod_cats_list into a VODsGenersVH that receives the
 * section's media list and show-more flag. The row title is the section's Arabic or English name,
 * picked from the app language. One listener, shared by all rows, posts a tapped media item as a
 * VodFragmentEvent. Each row's more listener posts a VODsGenerEvent with its section and the
 * adapter's currentType, which starts as MOVIES and changes through setCurrentType.
 */
package co.dalnetro.iptv.vod.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.utils.Constants;
import co.dalnetro.iptv.vod.events.VODsGenerEvent;
import co.dalnetro.iptv.vod.events.VodFragmentEvent;
import co.dalnetro.iptv.vod.viewHolders.VODsGenersVH;
import co.dalnetro.iptv.vod.viewModels.VodMainListObjectModel;
import co.dalnetro.iptv.vod.views.OnVODsItemClickedListener;
import co.dalnetro.iptv.vod.views.OnVODsMoreItemClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VODsMainListsRVAdapter extends InputTrackingRecyclerViewAdapter {


    /**
     * Passed to every holder in onCreateViewHolder, so all rows share it.
     */
    OnVODsItemClickedListener onVODitemClickedListener = media -> {

        EventBus.getDefault().post(new VodFragmentEvent(media));

    };
    List<VodMainListObjectModel> mList;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Read when a more click happens, not at bind time, so setCurrentType affects rows already on
     * screen without a rebind.
     */
    Constants.VodType currentType ;

    public VODsMainListsRVAdapter(Context context, List<VodMainListObjectModel> data) {
        super(context);
        this.mList = data;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        currentType = Constants.VodType.MOVIES;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.row_vod_cats_list, parent, false);
        return new VODsGenersVH(v,onVODitemClickedListener);
    }

    public Constants.VodType getCurrentType() {
        return currentType;
    }

    public void setCurrentType(Constants.VodType currentType) {
        this.currentType = currentType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        VODsGenersVH viewHolder = (VODsGenersVH) holder;
        // A null entry is skipped, leaving a reused holder showing its previous section.
        if (mList.get(position) != null) {

            VodMainListObjectModel item = mList.get(position);


            // Only the code "ar" selects the Arabic name, and any other language shows the English
            // name. getAppLanguage() must not return null.
            if (AppManager.getInstance().getAppSettings().getAppLanguage().equals("ar")){
               viewHolder.vodGenerListTitleTV.setText(item.getDisplayNameAr());
            }
            else {
                viewHolder.vodGenerListTitleTV.setText(item.getDisplayNameEn());
            }





            OnVODsMoreItemClickListener listener = new OnVODsMoreItemClickListener() {
                @Override
                public void onClick() {
                    EventBus.getDefault().post(new VODsGenerEvent(item,currentType));

                }

                @Override
                public void onClick(VodMainListObjectModel item, Constants.VodType type) {

                }
            };
            viewHolder.bindData(item.getMediaList(), listener, item.isShowMore());
        }
    }

    /**
     * The cast relies on onCreateViewHolder creating only VODsGenersVH holders.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        ((VODsGenersVH)holder).recycle();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached with it.
        return mList != null ? mList.size() : 0;
    }

}
