// Replacement for BannerViewPager (not served): maps an adapter position to the index of its page's data.
package com.zhpan.bannerview.utils;

public final class BannerUtils {
    private BannerUtils() {
    }

    /** This banner holds one adapter item a page, so the position is the index, kept within the page count. */
    public static int getRealPosition(int position, int pageSize) {
        return pageSize == 0 ? 0 : Math.floorMod(position, pageSize);
    }
}
