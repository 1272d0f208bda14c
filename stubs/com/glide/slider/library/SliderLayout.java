// Stand-in for GlideSlider's SliderLayout (com.glide.slider.library, not served): a pager of slides that advances by itself, with a dot indicator.
package com.glide.slider.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.glide.slider.library.Animations.BaseAnimationInterface;
import com.glide.slider.library.Indicators.PagerIndicator;
import com.glide.slider.library.SliderTypes.BaseSliderView;
import com.glide.slider.library.Tricks.ViewPagerEx;

import java.util.ArrayList;
import java.util.List;

public class SliderLayout extends RelativeLayout {
    public ViewPagerEx mViewPager;

    /**
     * This stub has a single transformer, Default, unlike the library's Transformer enum, which
     * lists many page transformers such as Accordion, Stack and ZoomOut.
     */
    public enum Transformer {
        Default
    }

    /**
     * Only Center_Bottom exists in this stub, whereas the library can also put the preset
     * indicator at the bottom left and right and at the top left, centre and right.
     */
    public enum PresetIndicators {
        Center_Bottom
    }

    private final SliderAdapter mAdapter = new SliderAdapter();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mCycle = new Runnable() {
        @Override
        public void run() {
            int count = mAdapter.getCount();
            if (count > 1) {
                int next = (mViewPager.getCurrentItem() + 1) % count;
                mViewPager.setCurrentItem(next, next != 0);
            }
            mHandler.postDelayed(this, mSliderDuration);
        }
    };
    private long mSliderDuration = 4000;
    private boolean mAttached;
    private PagerIndicator mPresetIndicator;
    private BaseAnimationInterface mCustomAnimation;

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPagerEx(context);
        mViewPager.setAdapter(mAdapter);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mCustomAnimation != null) {
                    View page = mAdapter.viewAt(position);
                    if (page != null) {
                        mCustomAnimation.onPrepareNextItemShowInScreen(page);
                        mCustomAnimation.onNextItemAppear(page);
                    }
                }
            }
        });
    }

    public <T extends BaseSliderView> void addSlider(T slider) {
        mAdapter.sliders.add(slider);
        mAdapter.notifyDataSetChanged();
    }

    public void removeAllSliders() {
        mAdapter.sliders.clear();
        mAdapter.notifyDataSetChanged();
    }

    /** The slide on screen, or null while there are none. */
    public BaseSliderView getCurrentSlider() {
        int count = mAdapter.getCount();
        return count == 0 ? null : mAdapter.sliders.get(mViewPager.getCurrentItem() % count);
    }

    public void setPresetTransformer(Transformer transformer) {
        switch (transformer) {
            case Default:
                // Pages slide in side by side, untransformed.
                mViewPager.setPageTransformer(false, null);
                break;
        }
    }

    public void setPresetIndicator(PresetIndicators presetIndicator) {
        if (mPresetIndicator == null) {
            mPresetIndicator = new PagerIndicator(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            switch (presetIndicator) {
                case Center_Bottom:
                    lp.addRule(CENTER_HORIZONTAL);
                    lp.addRule(ALIGN_PARENT_BOTTOM);
                    break;
            }
            addView(mPresetIndicator, lp);
        }
        mPresetIndicator.setVisibility(VISIBLE);
        mPresetIndicator.setViewPager(mViewPager);
    }

    /** Shows this indicator instead of the preset one. */
    public void setCustomIndicator(PagerIndicator indicator) {
        if (mPresetIndicator != null && mPresetIndicator != indicator) {
            mPresetIndicator.setVisibility(GONE);
        }
        indicator.setViewPager(mViewPager);
    }

    public void setCustomAnimation(BaseAnimationInterface animation) {
        mCustomAnimation = animation;
    }

    /** Time each slide stays before the next, in ms; 500 at least. */
    public void setDuration(long duration) {
        if (duration >= 500) {
            mSliderDuration = duration;
            restartCycle();
        }
    }

    public void addOnPageChangeListener(ViewPagerEx.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        restartCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        mAttached = false;
        mHandler.removeCallbacks(mCycle);
        super.onDetachedFromWindow();
    }

    private void restartCycle() {
        mHandler.removeCallbacks(mCycle);
        if (mAttached) {
            mHandler.postDelayed(mCycle, mSliderDuration);
        }
    }

    private static class SliderAdapter extends PagerAdapter {
        final List<BaseSliderView> sliders = new ArrayList<>();

        View viewAt(int position) {
            return position >= 0 && position < sliders.size() ? sliders.get(position).getView() : null;
        }

        @Override
        public int getCount() {
            return sliders.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return ((BaseSliderView) object).getView() == view;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            int index = sliders.indexOf(object);
            return index < 0 ? POSITION_NONE : index;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            BaseSliderView slider = sliders.get(position);
            View view = slider.getView();
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return slider;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(((BaseSliderView) object).getView());
        }
    }
}
