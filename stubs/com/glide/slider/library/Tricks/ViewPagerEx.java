// Stand-in for GlideSlider's ViewPagerEx (com.glide.slider.library, not served): the slider's pager, on AndroidX's ViewPager.
package com.glide.slider.library.Tricks;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Extends AndroidX ViewPager, while the library's ViewPagerEx is its own ViewGroup rather than a
 * ViewPager.
 */
public class ViewPagerEx extends ViewPager {

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
        @Override
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        @Override
        void onPageSelected(int position);

        @Override
        void onPageScrollStateChanged(int state);
    }

    public ViewPagerEx(Context context) {
        super(context);
    }

    public ViewPagerEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
