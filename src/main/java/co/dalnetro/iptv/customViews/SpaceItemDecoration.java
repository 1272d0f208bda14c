/*
 * Adds a gap of a fixed number of pixels before every item but the first: on the left in
 * horizontal LinearLayoutManager lists, on top for any other layout manager.
 */
package co.dalnetro.iptv.customViews;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a fixed gap (in pixels) between neighbouring items, along the list's orientation.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Position 0 gets no gap, and neither does a view with no adapter position (-1).
        if (parent.getChildAdapterPosition(view) <= 0)
            return;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Only the leading edge is set, so n items get n - 1 gaps; for example 5 items with space
        // 8 add 32 px in all.
        if (lm instanceof LinearLayoutManager && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL)
            outRect.left = space;
        else
            outRect.top = space;
    }
}
