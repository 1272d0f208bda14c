/*
 * Tracks one selected row position for lists shown in a MyRecyclerView, and moves it when D-pad up
 * or down keys are released. onAttachedToRecyclerView installs the key listener only for that view
 * type and stores the view. tryMoveSelection then uses the stored view to look up row holders,
 * casts them to VODsGenersVH, and lets them handle scaling and focus on their inner items.
 * Subclasses supply binding and the item count, and can read or overwrite the selection through
 * the getter and setter.
 */
package co.dalnetro.iptv.vod.adapters;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.dalnetro.iptv.customViews.MyRecyclerView;
import co.dalnetro.iptv.vod.viewHolders.VODsGenersVH;

public abstract class InputTrackingRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
{
    public static String TAG = "InputTrackingRecyclerViewAdapter";

    /**
     * Starts at NO_POSITION (-1), so the first DOWN release moves to row 0. The first UP release
     * finds no row at -2 and leaves the selection at NO_POSITION.
     */
    private int mSelectedItem = RecyclerView.NO_POSITION;
    /**
     * Assigned only when the adapter is attached to a MyRecyclerView; otherwise it stays null.
     */
    private RecyclerView mRecyclerView;
    private Context mContext;

    public InputTrackingRecyclerViewAdapter(Context context)
    {
        mContext = context;
    }

    /**
     * Looks for a gamepad button, the Enter key or a Dpad center
     *
     * @param event the {@link KeyEvent} object
     * @return whether the key is a confirm key
     */
    public static boolean isConfirmButton(KeyEvent event)
    {
        int keyCode = event.getKeyCode();
        return keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BUTTON_A;
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView);
        // A plain RecyclerView gets no key handling, and mRecyclerView is not set for it.
        if (recyclerView instanceof MyRecyclerView)
        {
            mRecyclerView = recyclerView;
            Log.d(TAG, "onAttachedToRecyclerView: instance of this magic");

            ((MyRecyclerView) recyclerView).setKeyListener(new View.OnKeyListener()
            {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent event)
                {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    Log.v(TAG, "onKey: " + keyCode);
                    // Only key releases move the selection. Presses and every other key return
                    // false, so the view's default handling still runs.
                    if (event.getAction() == KeyEvent.ACTION_UP)
                    {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
                        {
                            return tryMoveSelection(layoutManager, 1);
                        }
                        else if (keyCode == KeyEvent.KEYCODE_DPAD_UP)
                        {
                            return tryMoveSelection(layoutManager, -1);
                        }
                    }
                    return false;
                }
            });
        }
    }

    private boolean tryMoveToSides(RecyclerView.LayoutManager layoutManager, int direction)
    {
        // For direction -1, the inner item is refocused only when the row reports focus index 0,
        // and the method returns true either way. Any other direction returns false.
        if (direction == -1)
        {
            int findCurrentFocus = ((VODsGenersVH) mRecyclerView.findViewHolderForAdapterPosition(this.mSelectedItem)).findCurrentFocus();
            if (findCurrentFocus == 0)
                ((VODsGenersVH) mRecyclerView.findViewHolderForAdapterPosition(this.mSelectedItem)).focusItem(findCurrentFocus);

            return true;
        }

        return false;
    }

    private boolean tryMoveSelection(RecyclerView.LayoutManager layoutManager, int direction)
    {
        // Example: with 5 rows and mSelectedItem at 4, DOWN gives 5, which fails the range check,
        // so the selection is clamped to 4 below.
        int nextSelectItem = mSelectedItem + direction;

        if (nextSelectItem >= 0 && nextSelectItem < getItemCount())
        {
            // The old row is touched only when the previous selection was a real position, so a
            // NO_POSITION start skips it.
            if (mSelectedItem >= 0 && mSelectedItem < getItemCount())
            {
                ((VODsGenersVH) mRecyclerView.findViewHolderForAdapterPosition(this.mSelectedItem)).disableScaleOnFocus();
            }
            mSelectedItem = nextSelectItem;
            // The new row's inner focus index is read before the row takes focus, then passed back
            // to focusItem so the row focuses that same inner item.
            int findCurrentFocus = ((VODsGenersVH) mRecyclerView.findViewHolderForAdapterPosition(nextSelectItem)).findCurrentFocus();
            Log.d(TAG, "tryMoveSelection: " + findCurrentFocus);
            mRecyclerView.findViewHolderForAdapterPosition(this.mSelectedItem).itemView.requestFocus();
            ((VODsGenersVH) mRecyclerView.findViewHolderForAdapterPosition(this.mSelectedItem)).enableScaleOnFocus();
            ((VODsGenersVH) mRecyclerView.findViewHolderForAdapterPosition(this.mSelectedItem)).focusItem(findCurrentFocus);
            return true;
        }

        // An out-of-range move returns false so the key falls through. Past the end, the selection
        // clamps to the last row; before the start, it resets to NO_POSITION.
        if (nextSelectItem >= getItemCount())
        {
            mSelectedItem = getItemCount() - 1;

        }
        else
        {
            mSelectedItem = RecyclerView.NO_POSITION;
        }
        return false;
    }

    public Context getContext()
    {
        return mContext;
    }

    public int getSelectedItem()
    {
        return mSelectedItem;
    }

    /**
     * Stores the position with no range check and no focus change.
     */
    public void setSelectedItem(int selectedItem)
    {
        mSelectedItem = selectedItem;
    }

    public RecyclerView getRecyclerView()
    {
        return mRecyclerView;
    }

    @Override
    public abstract void onBindViewHolder(VH holder, int position);
}
