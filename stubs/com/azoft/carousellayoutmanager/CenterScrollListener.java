// Stand-in for CenterScrollListener (com.azoft.carousellayoutmanager, not served): when scrolling stops, moves the nearest item to the centre.
package com.azoft.carousellayoutmanager;

import androidx.recyclerview.widget.RecyclerView;

public class CenterScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager instanceof CarouselLayoutManager) {
            int scrollNeeded = ((CarouselLayoutManager) layoutManager).getOffsetCenterView();
            if (scrollNeeded != 0) {
                recyclerView.smoothScrollBy(scrollNeeded, 0);
            }
        }
    }
}
