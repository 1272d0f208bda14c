/*
 * Shows songs in a GridView as numbered text rows, each with a thin divider below, and highlights
 * the row the grid reports as selected. The constructor attaches the adapter to the grid, sets a
 * staggered layout animation and registers selection and focus listeners. Both listeners go
 * through scaleGridItem, which keeps the one highlighted view in selectedGridItem and reverts the
 * old one before highlighting the new one. The first selection event after construction only
 * clears firstTimeSelected, so the highlight appears on the next selection or when the grid gains
 * focus.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.models.music.Song;

import java.util.ArrayList;
import java.util.List;

public class SongsMenuAdapter extends BaseAdapter {
    private Activity activity;
    private List<Song> displayList;
    /**
     * The row now shown highlighted, or null; scaleGridItem reads it to undo the old highlight
     * before storing the new view.
     */
    private View selectedGridItem;
    /**
     * True until the first onItemSelected call, which it swallows; after that it stays false for
     * the adapter's lifetime.
     */
    private boolean firstTimeSelected;

    public SongsMenuAdapter(Activity activity, List<Song> list,
                            GridView gridView) {
        // Copies the caller's list, so later edits to that list do not reach the grid until
        // changeList is called.
        this.displayList = new ArrayList<>(list);
        this.activity = activity;
        gridView.setAdapter(this);
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.grid_item_anim);
        // Each column and each row starts 0.2 of the animation's duration after the one before it,
        // so items appear in a cascade.
        LayoutAnimationController controller = new GridLayoutAnimationController(animation, 0.2f, 0.2f);
        gridView.setLayoutAnimation(controller);
        selectedGridItem = null;
        firstTimeSelected = true;
        gridView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Flipping the flag here means only this first event is skipped; every later
                // selection moves the highlight.
                if (firstTimeSelected) {
                    firstTimeSelected = !firstTimeSelected;
                } else {
                    scaleGridItem(view);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // With no selection, any existing highlight is cleared and none is set.
                scaleGridItem(null);
            }
        });
        gridView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    scaleGridItem(null);
                } else {
                    // On regaining focus, highlights the row the grid already has selected; if
                    // that is null, only the old highlight is cleared.
                    scaleGridItem(gridView.getSelectedView());
                }
            }
        });
    }

    /**
     * Moves the highlight: the previous view scales out, its text turns light gray and its
     * background is removed, then the given view scales in with white text and the channel_bg
     * background. Passing null only clears. setFillAfter keeps each view at its final scale after
     * the animation ends.
     */
    private void scaleGridItem(View view) {
        if (selectedGridItem != null) {
            Animation scaleOut = AnimationUtils.loadAnimation(selectedGridItem.getContext(), R.anim.scale_out_channels);
            selectedGridItem.startAnimation(scaleOut);
            scaleOut.setFillAfter(true);
            // Only views holding a text view with id text get a colour change; the empty
            // placeholder from getView has none.
            if (selectedGridItem.findViewById(R.id.text) != null
                    && selectedGridItem.findViewById(R.id.text) != null) {
                ((TextView) selectedGridItem.findViewById(R.id.text)).setTextColor(ContextCompat.getColor(selectedGridItem.getContext(), R.color.light_gray));
            }
            selectedGridItem.setBackground(null);
        }
        selectedGridItem = view;
        if (selectedGridItem != null) {
            Animation scaleIn = AnimationUtils.loadAnimation(selectedGridItem.getContext(), R.anim.scale_in_channels);
            selectedGridItem.startAnimation(scaleIn);
            scaleIn.setFillAfter(true);
            if (selectedGridItem.findViewById(R.id.text) != null
                    && selectedGridItem.findViewById(R.id.text) != null) {
                ((TextView) selectedGridItem.findViewById(R.id.text)).setTextColor(ContextCompat.getColor(selectedGridItem.getContext(), android.R.color.white));
            }
            selectedGridItem.setBackground(ContextCompat.getDrawable(selectedGridItem.getContext(), R.drawable.channel_bg));
        }
    }

    /**
     * Keeps the given list itself, not a copy; a null or empty list makes getCount return 0.
     */
    public void changeList(List<Song> list) {
        displayList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give a count of 0.
        return (displayList != null && displayList.size() != 0) ? displayList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null when the list is null or empty, otherwise the song at that position.
        return (displayList != null && displayList.size() != 0) ? displayList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds the item from code on each call: a vertical container holding a horizontal row
     * (number label, then song name) and a divider line below it.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
            if (displayList != null && displayList.size() != 0) {
                LinearLayout row = new LinearLayout(activity);
                row.setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT,
                        AbsListView.LayoutParams.WRAP_CONTENT));
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(35, 5, 35, 5);

                TextView textView = new TextView(activity);
                textView.setId(R.id.text);
                textView.setLayoutParams(
                        new AbsListView.LayoutParams(
                                AbsListView.LayoutParams.WRAP_CONTENT,
                                AbsListView.LayoutParams.WRAP_CONTENT
                        ));
                textView.setPadding(20, 2, 20, 2);
                textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                textView.setTextSize(18);
                textView.setTextColor(ContextCompat.getColor(activity, R.color.text_color));
                textView.setText(displayList.get(position).getDisplayName());

                TextView numberTextView = new TextView(activity);
                // The number label is added to the row before the name label, so the number shows
                // on the left.
                numberTextView.setId(R.id.rv_genres);
                numberTextView.setLayoutParams(
                        new AbsListView.LayoutParams(
                                AbsListView.LayoutParams.WRAP_CONTENT,
                                AbsListView.LayoutParams.WRAP_CONTENT
                        ));
                numberTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                numberTextView.setPadding(20, 2, 20, 2);
                numberTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                numberTextView.setTextSize(18);
                numberTextView.setTextColor(ContextCompat.getColor(activity, R.color.text_color));
                // Numbers start at 1: position 0 shows "1. ", position 9 shows "10. ".
                numberTextView.setText(String.valueOf(position + 1) + ". ");
                row.addView(numberTextView);
                row.addView(textView);


                LinearLayout linearLayout = new LinearLayout(activity);
                linearLayout.setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT,
                        AbsListView.LayoutParams.WRAP_CONTENT));

                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);

                View view = new View(activity);
                view.setBackgroundColor(ContextCompat.getColor(activity, R.color.white_transparent));
                // The divider is 4 pixels tall and spans the container width, inset 30 pixels on
                // each side and 10 pixels below the row.
                LinearLayout.LayoutParams viewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 4);
                viewLayoutParams.setMargins(30, 10, 30, 0);

                linearLayout.addView(row);
                linearLayout.addView(view, viewLayoutParams);

                return linearLayout;
            }
            // An empty view is returned when there are no songs.
            return new View(activity);
    }

}
