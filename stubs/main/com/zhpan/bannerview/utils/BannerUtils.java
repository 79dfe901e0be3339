// Replacement for BannerViewPager (not served): the page index of an adapter position.
package com.zhpan.bannerview.utils;

public final class BannerUtils {
    private BannerUtils() {
    }

    public static int getRealPosition(int position, int pageSize) {
        return pageSize == 0 ? 0 : (position % pageSize + pageSize) % pageSize;
    }
}
