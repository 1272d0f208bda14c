// Stand-in for CarouselLayoutManager (com.azoft.carousellayoutmanager, not served): a horizontal row of same-sized items with the selected one centred.
package com.azoft.carousellayoutmanager;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CarouselLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int INVALID_POSITION = -1;
    private static final int MAX_VISIBLE_ITEMS = 3;

    public interface PostLayoutListener {
        /**
         * Called for each laid-out child; itemPositionToCenterDiff is 0 for the centred item and
         * -1/+1 for its neighbours.
         */
        void transformChild(View child, float itemPositionToCenterDiff, int orientation);
    }

    public interface OnCenterItemSelectionListener {
        void onCenterItemChanged(int adapterPosition);
    }

    private final int orientation;
    private final boolean circleLayout;
    private final List<OnCenterItemSelectionListener> selectionListeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PostLayoutListener postLayoutListener;
    private int maxVisibleItems = MAX_VISIBLE_ITEMS;
    private int itemWidth;
    private int itemHeight;
    /** Scroll distance in px from item 0 being centred; in a circle it wraps at count * itemWidth. */
    private int scrollOffset;
    private int pendingPosition = INVALID_POSITION;
    private int centerItemPosition = INVALID_POSITION;

    /**
     * @param circleLayout true to wrap round, the first item following the last.
     */
    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        // Only horizontal is accepted in this stub, unlike the library's CarouselLayoutManager,
        // which also takes CarouselLayoutManager.VERTICAL and lays its items out in a column.
        if (orientation != HORIZONTAL) {
            throw new IllegalArgumentException("Only HORIZONTAL is supported");
        }
        this.orientation = orientation;
        this.circleLayout = circleLayout;
    }

    public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
        this.postLayoutListener = postLayoutListener;
        requestLayout();
    }

    /** How many items are laid out on each side of the centred one. */
    public void setMaxVisibleItems(int maxVisibleItems) {
        if (maxVisibleItems <= 0) {
            throw new IllegalArgumentException("maxVisibleItems can't be less than 1");
        }
        this.maxVisibleItems = maxVisibleItems;
        requestLayout();
    }

    public void addOnItemSelectionListener(OnCenterItemSelectionListener listener) {
        selectionListeners.add(listener);
    }

    int getCenterItemPosition() {
        return centerItemPosition;
    }

    /** The px to scroll so that the nearest item sits exactly in the centre. */
    int getOffsetCenterView() {
        if (itemWidth == 0) {
            return 0;
        }
        return Math.round(scrollOffset / (float) itemWidth) * itemWidth - scrollOffset;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return getChildCount() > 0;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0) {
            throw new IllegalArgumentException("position can't be less than 0. position is : " + position);
        }
        pendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        int count = getItemCount();
        if (itemWidth == 0 || count == 0) {
            return;
        }
        int centre = Math.round(scrollOffset / (float) itemWidth);
        int diff = position - Math.floorMod(centre, count);
        if (circleLayout) {
            // The shorter way round.
            if (diff > count / 2) {
                diff -= count;
            } else if (diff < -count / 2) {
                diff += count;
            }
        }
        recyclerView.smoothScrollBy((centre + diff) * itemWidth - scrollOffset, 0);
    }

    /** The carousel keeps its own centre: a focused child does not scroll it. */
    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (count == 0) {
            removeAndRecycleAllViews(recycler);
            selectCenter(INVALID_POSITION);
            return;
        }
        detachAndScrapAttachedViews(recycler);
        // Every item is taken to be the size of the first.
        View first = recycler.getViewForPosition(0);
        addView(first);
        measureChildWithMargins(first, 0, 0);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) first.getLayoutParams();
        int oldWidth = itemWidth;
        itemWidth = getDecoratedMeasuredWidth(first) + lp.leftMargin + lp.rightMargin;
        itemHeight = getDecoratedMeasuredHeight(first) + lp.topMargin + lp.bottomMargin;
        detachAndScrapView(first, recycler);
        if (itemWidth == 0) {
            return;
        }
        if (pendingPosition != INVALID_POSITION) {
            scrollOffset = Math.min(pendingPosition, count - 1) * itemWidth;
            pendingPosition = INVALID_POSITION;
        } else if (oldWidth != 0 && oldWidth != itemWidth) {
            scrollOffset = Math.round(scrollOffset / (float) oldWidth) * itemWidth;
        }
        scrollOffset = normalize(scrollOffset, count);
        fill(recycler, count);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = getItemCount();
        if (getChildCount() == 0 || itemWidth == 0 || count == 0) {
            return 0;
        }
        int consumed = dx;
        if (!circleLayout) {
            int target = Math.max(0, Math.min((count - 1) * itemWidth, scrollOffset + dx));
            consumed = target - scrollOffset;
        }
        scrollOffset = normalize(scrollOffset + consumed, count);
        fill(recycler, count);
        return consumed;
    }

    private int normalize(int offset, int count) {
        if (circleLayout) {
            return Math.floorMod(offset, count * itemWidth);
        }
        return Math.max(0, Math.min((count - 1) * itemWidth, offset));
    }

    /**
     * Lays out the centred item and up to maxVisibleItems on each side. In a circle each position
     * is laid out once, so a short list shows fewer on one side (the side being scrolled away from).
     */
    private void fill(RecyclerView.Recycler recycler, int count) {
        detachAndScrapAttachedViews(recycler);
        float center = scrollOffset / (float) itemWidth;
        int centerItem = Math.round(center);
        int before = maxVisibleItems;
        int after = maxVisibleItems;
        if (circleLayout) {
            boolean towardsEnd = center >= centerItem;
            before = Math.min(maxVisibleItems, towardsEnd ? (count - 1) / 2 : count / 2);
            after = Math.min(maxVisibleItems, towardsEnd ? count / 2 : (count - 1) / 2);
        }
        int parentCenterX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - itemHeight) / 2;
        // Outer items first, so the centred one is drawn on top.
        for (int distance = Math.max(before, after); distance >= 0; distance--) {
            for (int side : distance == 0 ? new int[]{0} : new int[]{-distance, distance}) {
                if (side < -before || side > after) {
                    continue;
                }
                int slot = centerItem + side;
                int position = circleLayout ? Math.floorMod(slot, count) : slot;
                if (position < 0 || position >= count) {
                    continue;
                }
                float diff = slot - center;
                View child = recycler.getViewForPosition(position);
                addView(child);
                measureChildWithMargins(child, 0, 0);
                int left = Math.round(parentCenterX + diff * itemWidth - itemWidth / 2f);
                layoutDecoratedWithMargins(child, left, top, left + itemWidth, top + itemHeight);
                if (postLayoutListener != null) {
                    postLayoutListener.transformChild(child, diff, orientation);
                }
            }
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
        selectCenter(Math.floorMod(centerItem, count));
    }

    private void selectCenter(int position) {
        if (position == centerItemPosition) {
            return;
        }
        centerItemPosition = position;
        // Told after the layout pass, so listeners may change views.
        handler.post(() -> {
            for (OnCenterItemSelectionListener listener : new ArrayList<>(selectionListeners)) {
                listener.onCenterItemChanged(position);
            }
        });
    }
}
