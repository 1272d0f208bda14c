/*
 * Builds a grid of media tiles in code and controls which tile is highlighted. The constructor
 * copies the list, attaches itself to the given GridView, sets a staggered layout animation and
 * registers selection and focus listeners. Those listeners all call scaleGridItem, which keeps
 * selectedGridItem as the one highlighted tile: it shrinks and recolors the previous tile before
 * enlarging the new one. getView builds each row from an image loaded with Glide, a check badge
 * for some Video items, and a title TextView with id text that scaleGridItem later looks up to
 * recolor.
 */
package co.dalnetro.iptv.adapters;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.models.Media;
import co.dalnetro.iptv.models.Video;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a grid of media items
 */

public class MediaAdapter extends BaseAdapter {

    /**
     * The constructor copies the list, but changeList stores the caller's list itself, so later
     * changes to that list show in the grid.
     */
    private List<Media> displayList;
    private Activity activity;
    /**
     * The tile currently drawn enlarged, or null when no tile is highlighted.
     */
    private View selectedGridItem;
    /**
     * Lets the first onItemSelected callback pass without effect; it is cleared once and never set
     * again by this class.
     */
    private boolean firstTimeSelected;

    public MediaAdapter(Activity activity, List<Media> list, final GridView gridView) {
        displayList = new ArrayList<>(list);
        this.activity = activity;
        // The adapter attaches itself, so callers only construct it and do not call setAdapter.
        gridView.setAdapter(this);

        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.grid_item_anim);
        // Each column and each row starts 0.2 of the animation's duration after the one before it,
        // which gives the grid a staggered entry.
        GridLayoutAnimationController controller = new GridLayoutAnimationController(anim, .2f, .2f);
        gridView.setLayoutAnimation(controller);
        selectedGridItem = null;
        firstTimeSelected = true;

        gridView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first selection event is ignored, so it highlights nothing; after that the
                // flag stays false and every selection highlights the new view.
                if(firstTimeSelected){
                    firstTimeSelected = !firstTimeSelected;
                    return;
                }
                scaleGridItem(view);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Losing the selection removes the highlight.
                scaleGridItem(null);
            }
        });

        gridView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the grid shrinks the highlighted tile. Returning re-highlights the view
                // the GridView reports as selected; if that view is null, the call only clears the
                // highlight.
                if(!hasFocus){
                    scaleGridItem(null);
                } else {
                    scaleGridItem(gridView.getSelectedView());
                }
            }
        });
    }

    /**
     * when an item is selected, apply an animation to scale and change its color
     * @param focusedView the selected view
     */
    private void scaleGridItem(View focusedView){

        // The previous tile is undone first, so at most one tile is enlarged at a time. Passing
        // null only clears it.
        if(selectedGridItem != null) {
            Animation animScaleOut = AnimationUtils.loadAnimation(selectedGridItem.getContext(), R.anim.scale_out_channels);
            selectedGridItem.startAnimation(animScaleOut);
            // setFillAfter keeps the animation's end state, so the tile stays at its scaled size
            // instead of snapping back.
            animScaleOut.setFillAfter(true);
            // Views without a text child, such as the empty placeholder from getView, skip the
            // color change.
            if(selectedGridItem.findViewById(R.id.text) != null && selectedGridItem.findViewById(R.id.text) != null) {
                TextView textView = ((TextView) selectedGridItem.findViewById(R.id.text));
                textView.setTextColor(ContextCompat.getColor(selectedGridItem.getContext(), R.color.light_gray));
            }
            selectedGridItem.setBackground(null);
        }
        // This is assigned before the null check, so a null argument leaves nothing highlighted.
        selectedGridItem = focusedView;

        if(selectedGridItem != null) {
            Animation animScaleIn = AnimationUtils.loadAnimation(focusedView.getContext(), R.anim.scale_in_channels);
            focusedView.startAnimation(animScaleIn);
            animScaleIn.setFillAfter(true);
            if(selectedGridItem.findViewById(R.id.text) != null && selectedGridItem.findViewById(R.id.text) != null) {
                TextView textView = ((TextView) selectedGridItem.findViewById(R.id.text));
                textView.setTextColor(ContextCompat.getColor(selectedGridItem.getContext(), android.R.color.white));
            }
            // The highlighted tile also gets the channel_bg drawable, which the first block
            // removes again when the highlight moves on.
            selectedGridItem.setBackground(ContextCompat.getDrawable(focusedView.getContext(), R.drawable.channel_bg));
        }
    }

    public void changeList(List<Media> list) {
        // Replaces the list without copying it, then redraws the grid.
        displayList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero items.
        if(displayList == null || displayList.size() == 0){
            return 0;
        }
        return displayList.size();
    }

    @Override
    public Object getItem(int i) {
        if(displayList == null || displayList.size() == 0){
            // Returns null only for a null or empty list; an out-of-range index on a non-empty
            // list still throws from List.get.
            return null;
        }
        return displayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change when changeList reorders items.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Returns an empty placeholder view for a null or empty list.
        if(displayList == null || displayList.size() == 0){
            return new View(activity);
        }

        // Every call builds a new hierarchy and ignores the recycled view: an outer wrapper
        // holding a horizontal row of image stack and title.
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        // Padding and sizes here are raw pixels, not dp.
        linearLayout.setPadding(35,5,35,5);

        RelativeLayout relativeLayout = new RelativeLayout(activity);

        relativeLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));

        ImageView imageView = new ImageView(activity);
        imageView.setLayoutParams(new AbsListView.LayoutParams(100, 100));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Glide loads photo_url asynchronously into the 100x100 image.
        Glide.with(activity)
                .load(displayList.get(i).photo_url)
                .into(imageView);

        relativeLayout.addView(imageView);

        // The check badge appears for a Video that is purchased or free (cost_per_day of 0); other
        // Media types never get one.
        if(displayList.get(i) instanceof Video && (((Video) displayList.get(i)).purchased || ((Video) displayList.get(i)).cost_per_day == 0)) {
            ImageView isPaidImageView = new ImageView(activity);
            isPaidImageView.setLayoutParams(new AbsListView.LayoutParams(75, 75));
            isPaidImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            isPaidImageView.setImageResource(R.drawable.check);
            isPaidImageView.setPadding(10, 10, 10, 10);

            // These 50x50 RelativeLayout params replace the 75x75 ones set above and pin the badge
            // to the bottom-right corner of the image.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50, 50);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            isPaidImageView.setLayoutParams(params);
            relativeLayout.addView(isPaidImageView);
        }

        TextView textView = new TextView(activity);
        // The id lets scaleGridItem find this TextView and switch it between light_gray and white.
        textView.setId(R.id.text);
        textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
        textView.setPadding(20,2,20,2);
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView.setTextSize(16);
        textView.setTextColor(ContextCompat.getColor(activity, R.color.light_gray));
        textView.setText(displayList.get(i).getDisplayName());

        linearLayout.addView(relativeLayout);
        linearLayout.addView(textView);

        // The outer vertical wrapper centers the row. It is the returned item view, so it is the
        // view that the selection listener passes to scaleGridItem.
        LinearLayout wrapper = new LinearLayout(activity);
        wrapper.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        wrapper.setOrientation(LinearLayout.VERTICAL);
        wrapper.setGravity(Gravity.CENTER);

        View line = new View(activity);
        line.setBackgroundColor(ContextCompat.getColor(activity, R.color.white_transparent));
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 4);
        lParams.setMargins(30,10,30,0);
        wrapper.addView(linearLayout);

        return wrapper;
    }
}
