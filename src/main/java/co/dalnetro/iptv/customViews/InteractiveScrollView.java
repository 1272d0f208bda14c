/*
 * ScrollView that notifies a registered listener on each scroll change that leaves the end of its
 * content within view, for example to load more items.
 */
package co.dalnetro.iptv.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that reports when its content has been scrolled to the bottom.
 */
public class InteractiveScrollView extends ScrollView {

    public interface OnBottomReachedListener {
        void onBottomReached();
    }

    /**
     * Optional; scroll changes are not checked while it is null.
     */
    private OnBottomReachedListener onBottomReachedListener;

    public InteractiveScrollView(Context context) {
        super(context);
    }

    public InteractiveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InteractiveScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener) {
        this.onBottomReachedListener = onBottomReachedListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onBottomReachedListener == null || getChildCount() == 0)
            return;
        // The last child stands for the content, since a ScrollView holds a single child.
        View content = getChildAt(getChildCount() - 1);
        // Fires when the gap below the viewport is zero or less: bottom 2500, height 800 and
        // scrollY 1700 give 0. Later scroll changes at the bottom fire it again.
        if (content.getBottom() - (getHeight() + getScrollY()) <= 0)
            onBottomReachedListener.onBottomReached();
    }
}
