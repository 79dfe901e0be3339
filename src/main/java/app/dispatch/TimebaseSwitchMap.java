/*
 * Built once at class load: the REALTIME and UPTIME slots get 1 and 2, and any other ordinal stays
 * 0.
 */
package app.dispatch;

import androidx.camera.core.impl.Timebase;

// Maps Timebase constants to switch case indices
public abstract class TimebaseSwitchMap {
    public static final int[] $SwitchMap$androidx$camera$core$impl$Timebase = new int[Timebase.values().length];

    static {
        // NoSuchFieldError is swallowed, so a Timebase that lacks this constant at run time leaves
        // its slot 0 instead of failing class initialization.
        try {
            $SwitchMap$androidx$camera$core$impl$Timebase[Timebase.REALTIME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$androidx$camera$core$impl$Timebase[Timebase.UPTIME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
