/*
 * Shows video groups in a GridView as tiles, each a folder image above the group name. The
 * constructor attaches the adapter to the grid, sets a staggered layout animation and registers a
 * selection listener that calls scaleGridItem to scale the new item up and the previous one back
 * down. The first selection event after construction only clears firstTimeSelected, so scaling
 * starts with the next selection. Unlike the song menu, no focus listener is set and selection
 * changes only the item's scale, not its colours or background.
 */
package co.dalnetro.iptv.adapters;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.view.animation.LayoutAnimationController;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.models.VideoGroup;

import java.util.ArrayList;
import java.util.List;

public class VideoGroupsAdapter extends BaseAdapter {
    private Activity activity;
    private List<VideoGroup> displayList;
    /**
     * The tile now scaled up, or null; scaleGridItem scales it back down before storing the new
     * tile.
     */
    private View selectedGridItem;
    /**
     * True until the first onItemSelected call, which it swallows.
     */
    private boolean firstTimeSelected;


    public VideoGroupsAdapter(Activity activity, List<VideoGroup> list, GridView gridView) {
        // Copies the caller's list, so later edits to that list do not reach the grid until
        // changeList is called.
        this.displayList = new ArrayList<>(list);
        this.activity = activity;
        gridView.setAdapter(this);
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.grid_item_anim);
        // Each column and row starts 0.2 of the animation's duration after the one before it.
        LayoutAnimationController controller = new GridLayoutAnimationController(animation, 0.2f, 0.2f);
        gridView.setLayoutAnimation(controller);
        selectedGridItem = null;
        firstTimeSelected = true;
        gridView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Only this first event is skipped; every later selection moves the scaling.
                if (firstTimeSelected) {
                    firstTimeSelected = !firstTimeSelected;
                } else {
                    scaleGridItem(view);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                scaleGridItem(null);
            }
        });
    }

    /**
     * Scales the previous tile out and the given one in; passing null only scales the old one out.
     * setFillAfter keeps each tile at its final scale after the animation.
     */
    private void scaleGridItem(View view) {
        if (selectedGridItem != null) {
            Animation scaleOut = AnimationUtils.loadAnimation(selectedGridItem.getContext(), R.anim.scale_out);
            selectedGridItem.startAnimation(scaleOut);
            scaleOut.setFillAfter(true);
        }
        selectedGridItem = view;
        if (selectedGridItem != null) {
            Animation scaleIn = AnimationUtils.loadAnimation(selectedGridItem.getContext(), R.anim.scale_in);
            selectedGridItem.startAnimation(scaleIn);
            scaleIn.setFillAfter(true);
        }
    }

    /**
     * Keeps the given list itself, not a copy; a null list makes getCount return 0.
     */
    public void changeList(List<VideoGroup> list) {
        displayList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return displayList == null ? 0 : displayList.size();
    }

    @Override
    public Object getItem(int position) {
        return displayList == null ? null : displayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds a new tile from code on each call: a vertical, centered container with the image on
     * top and the name below.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.WRAP_CONTENT,
                AbsListView.LayoutParams.WRAP_CONTENT));

        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        // The 50-pixel bottom padding puts space between grid rows.
        linearLayout.setPadding(0, 0, 0, 50);

        ImageView imageView = new ImageView(activity);
        // The image is fixed at 242 by 350 pixels; centre-crop fills that box and trims whatever
        // extends past it.
        imageView.setLayoutParams(new AbsListView.LayoutParams(242, 350));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.folder);

        TextView textView = new TextView(activity);
        // The name is 200 pixels wide, narrower than the image, and centered under it by the
        // container's gravity.
        textView.setLayoutParams(new AbsListView.LayoutParams(
                200,
                AbsListView.LayoutParams.WRAP_CONTENT));
        textView.setPadding(2, 2, 2, 2);
        textView.setGravity(Gravity.CENTER);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView.setText(displayList.get(position).name);

        linearLayout.addView(imageView);
        linearLayout.addView(textView);

        return linearLayout;
    }
}
