// Replacement for BannerViewPager (not served): a ViewPager2 of pages with a page indicator, turning pages by itself.
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;
import com.zhpan.indicator.base.BaseIndicatorView;
import com.zhpan.indicator.base.IIndicator;

import java.util.List;

/**
 * setAdapter, then create(list) fills the pager and starts the loop: every 3 s the next page, after the
 * last the first. A touch pauses the loop; so do a paused lifecycle (registerLifecycleObserver) and
 * leaving the window. The indicator is an IndicatorView unless setIndicatorView gave another.
 */
public class BannerViewPager<T> extends FrameLayout {
    private static final long INTERVAL_MS = 3000;

    private final ViewPager2 viewPager;
    private BaseBannerAdapter<T> adapter;
    private IIndicator indicator;
    private IndicatorView defaultIndicator;
    private boolean rtl;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count < 2) return;
            int next = viewPager.getCurrentItem() + 1;
            // Wrapping from the last page to page 0 is an unanimated jump in this stub, unlike the
            // library, whose default circular loop keeps scrolling forward past the last page.
            viewPager.setCurrentItem(next % count, next < count);
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) indicator.onPageSelected(position);
            }
        });
    }

    public void setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public BaseBannerAdapter<T> getAdapter() {
        return adapter;
    }

    public void create(List<? extends T> data) {
        if (adapter == null) throw new IllegalStateException("setAdapter before create");
        adapter.setData(data);
        if (viewPager.getAdapter() != adapter) viewPager.setAdapter(adapter);
        setupIndicator();
        startLoop();
    }

    public void refreshData(List<? extends T> data) {
        if (adapter == null) return;
        adapter.setData(data);
        if (indicator != null) {
            indicator.setPageSize(adapter.getItemCount());
            indicator.onPageSelected(viewPager.getCurrentItem());
        }
        startLoop();
    }

    public BannerViewPager<T> setIndicatorView(IIndicator indicator) {
        if (this.indicator instanceof View && this.indicator != indicator) removeView((View) this.indicator);
        this.indicator = indicator;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        defaultIndicator().setSliderGap(gap);
        return this;
    }

    public BannerViewPager<T> setIndicatorHeight(int height) {
        defaultIndicator().setSliderHeight(height);
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        defaultIndicator().setSliderWidth(normalWidth, checkedWidth);
        return this;
    }

    /** Right to left: the pages turn the other way and the indicator runs right to left. */
    public BannerViewPager<T> setRTLMode(boolean rtl) {
        this.rtl = rtl;
        viewPager.setLayoutDirection(rtl ? LAYOUT_DIRECTION_RTL : LAYOUT_DIRECTION_LTR);
        return this;
    }

    public BannerViewPager<T> registerLifecycleObserver(Lifecycle lifecycle) {
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) startLoop();
            else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) stopLoop();
        });
        return this;
    }

    /** Stops the page loop when the banner's owner is destroyed. */
    public void onDestroy() {
        stopLoop();
    }

    private void startLoop() {
        stopLoop();
        if (adapter != null && viewPager.getAdapter() != null && adapter.getItemCount() > 1) {
            handler.postDelayed(loopTask, INTERVAL_MS);
        }
    }

    private void stopLoop() {
        handler.removeCallbacks(loopTask);
    }

    private IndicatorView defaultIndicator() {
        if (defaultIndicator == null) defaultIndicator = new IndicatorView(getContext());
        return defaultIndicator;
    }

    private void setupIndicator() {
        if (indicator == null) indicator = defaultIndicator();
        if (indicator instanceof View && ((View) indicator).getParent() == null) {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            lp.bottomMargin = Math.round(10 * getResources().getDisplayMetrics().density);
            addView((View) indicator, lp);
        }
        if (rtl && indicator instanceof BaseIndicatorView) {
            ((BaseIndicatorView) indicator).setOrientation(BaseIndicatorView.ORIENTATION_RTL);
        }
        indicator.setPageSize(adapter.getItemCount());
        indicator.onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) stopLoop();
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) startLoop();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }
}
