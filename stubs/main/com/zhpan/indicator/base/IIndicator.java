// Replacement for IndicatorView (not served): what a banner tells its page indicator.
package com.zhpan.indicator.base;

public interface IIndicator {
    void setPageSize(int pageSize);

    void onPageSelected(int position);
}
