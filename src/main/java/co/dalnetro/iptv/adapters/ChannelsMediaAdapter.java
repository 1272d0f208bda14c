/*
 * Feeds a GridView of channels, each cell showing an image loaded through Glide, a lock icon when
 * the channel is in the stored protected list, a display name and a number. The constructor
 * attaches the adapter to the grid, gives it a staggered layout animation and installs selection
 * and focus listeners. Those listeners all go through scaleGridItem, which keeps one highlighted
 * cell in selectedGridItem: the previous cell is scaled out and reset, and the new one is scaled
 * in with a background and a text colour. The first selection event after construction is ignored,
 * so no cell is highlighted until the selection moves or the grid regains focus.
 */
package co.dalnetro.iptv.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.Channel;
import co.dalnetro.iptv.models.realm.ProtectedChannel;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ChannelsMediaAdapter extends BaseAdapter {
    /**
     * The constructor copies the caller's list, so later edits to it do not reach the grid;
     * changeList, by contrast, keeps the given list itself.
     */
    private List<Channel> displayList;
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * The cell currently scaled in, or null; only scaleGridItem changes it, so the next call
     * always knows which cell to undo.
     */
    private View selectedGridItem;
    /**
     * True until the first onItemSelected call, which it swallows and then flips to false for
     * good.
     */
    private boolean firstTimeSelected;
    /**
     * Loaded once in the constructor, so isLocked works on that snapshot and protections stored
     * later only show in a new adapter.
     */
    private List<ProtectedChannel> protectedItems = new LinkedList<>();


    public ChannelsMediaAdapter(Activity activity, List<Channel> displayList, GridView view) {
        this.displayList = new ArrayList<>(displayList);
        this.activity = activity;
        protectedItems = ProtectedChannel.getAllItems();
        inflater = LayoutInflater.from(activity);
        view.setAdapter(ChannelsMediaAdapter.this);
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.grid_item_anim);
        // Each column and each row starts its animation 0.2 of the animation's duration after the
        // previous one, giving a wave across the grid.
        LayoutAnimationController controller = new GridLayoutAnimationController(anim, .2f, .2f);
        view.setLayoutAnimation(controller);
        this.selectedGridItem = null;
        this.firstTimeSelected = true;

        view.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {
                // The selection the grid reports on its own before the user moves is skipped, so
                // that first cell is not highlighted; every later event moves the highlight.
                if (firstTimeSelected) {
                    firstTimeSelected = !firstTimeSelected;
                    return;
                }
                scaleGridItem(arg1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                // With nothing selected, passing null only scales the old cell back and leaves no
                // highlight.
                scaleGridItem(null);
            }
        });

        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean b) {
                if (!b) {
                    // Losing focus clears the highlight; regaining it re-highlights whatever cell
                    // the grid still has selected, which may be null.
                    scaleGridItem(null);
                } else {
                    scaleGridItem(view.getSelectedView());
                }
            }
        });
    }

    /**
     * Moves the highlight from selectedGridItem to the given view; a null view only undoes the old
     * highlight.
     */
    private void scaleGridItem(View view) {
        if (selectedGridItem != null) {
            Animation scaleOutAnim = AnimationUtils.loadAnimation(selectedGridItem.getContext(), R.anim.scale_out_channels);

            selectedGridItem.startAnimation(scaleOutAnim);
            // Fill-after keeps the cell at the animation's final scale instead of letting it snap
            // back when the animation ends.
            scaleOutAnim.setFillAfter(true);
            if (selectedGridItem.findViewById(sy.sawaisp.sawatv.R.id.text_channel_name) != null && selectedGridItem.findViewById(sy.sawaisp.sawatv.R.id.text_channel_name) != null) {
                ((TextView) selectedGridItem.findViewById(sy.sawaisp.sawatv.R.id.text_channel_name)).setTextColor(ContextCompat.getColor(selectedGridItem.getContext(), R.color.white));
            }
            selectedGridItem.setBackground(null);
        }

        // Stored before the scale-in so the next call can undo exactly this cell.
        selectedGridItem = view;

        if (selectedGridItem != null) {
            Animation scaleInAnim = AnimationUtils.loadAnimation(view.getContext(), R.anim.scale_in_channels);
            view.startAnimation(scaleInAnim);
            scaleInAnim.setFillAfter(true);
            if (view.findViewById(sy.sawaisp.sawatv.R.id.text_channel_name) != null && view.findViewById(sy.sawaisp.sawatv.R.id.text_channel_name) != null) {
                ((TextView) view.findViewById(sy.sawaisp.sawatv.R.id.text_channel_name)).setTextColor(ContextCompat.getColor(view.getContext(), R.color.text_color));
            }
            view.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.channel_bg));
        }
    }

    public void changeList(List<Channel> displayList) {
        this.displayList = displayList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (displayList == null || displayList.size() == 0) ? 0 : displayList.size();
    }

    @Override
    public Object getItem(int i) {
        return (displayList == null || displayList.size() == 0) ? null : displayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View retval;
        // With no data a bare empty View is returned rather than inflating a row.
        if (displayList == null || displayList.size() == 0) {
            retval = new View(activity);
        } else {
            // A recycled cell is reused, so every field below is set again on each bind, including
            // white text colours that drop any highlight colour the reused cell still carried.
            if (view == null)
                retval = inflater.inflate(R.layout.view_channel, viewGroup, false);
            else
                retval = view;

            Glide.with(activity).load(this.displayList.get(i).photo_url).into(((ImageView) retval.findViewById(R.id.image_channel)));
            (retval.findViewById(R.id.image_lock)).setVisibility(isLocked(this.displayList.get(i)) ? View.VISIBLE : View.GONE);
            ((TextView) retval.findViewById(sy.sawaisp.sawatv.R.id.text_channel_name)).setText(this.displayList.get(i).getDisplayName());
            ((TextView) retval.findViewById(sy.sawaisp.sawatv.R.id.text_channel_name)).setTextColor(ContextCompat.getColor(AppManager.getInstance(),R.color.white));
            ((TextView) retval.findViewById(R.id.tv_text_number)).setTextColor(ContextCompat.getColor(AppManager.getInstance(),R.color.white));
            ((TextView) retval.findViewById(R.id.tv_text_number)).setText(this.displayList.get(i).getNumber());
        }
        return retval;
    }

    /**
     * Linear scan of the protected snapshot; returns true on the first entry whose item id equals
     * the channel's id, false when none match or the list is empty.
     */
    boolean isLocked(Channel channel) {
        for (ProtectedChannel item : protectedItems) {
            if (item.getItemId() == channel.getId()) {
                return true;
            }
        }
        return false;
    }
}
