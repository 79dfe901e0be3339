/*
 * Static wrappers that expose SdkExtensions lookups, the WindowInsetsAnimation constructors and
 * the system-bar appearance setter as single calls; none of them keeps state.
 */
package app.compat;

import android.graphics.Insets;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class WindowInsetsHelper {
    public static int getExtensionVersion33() {
        // Returns the extension level for the given platform SDK number; SdkExtensions itself
        // exists only from API 30.
        return SdkExtensions.getExtensionVersion(33);
    }

    public static int getExtensionVersionDev() {
        return SdkExtensions.getExtensionVersion(1000000);
    }

    public static int getExtensionVersion30() {
        return SdkExtensions.getExtensionVersion(30);
    }

    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static WindowInsetsAnimation createInsetsAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void noOp() {
    }

    // Mask 24 covers the light status bar and light navigation bar flags
    public static void setSystemBarsAppearanceMasked(WindowInsetsController windowInsetsController, int appearance) {
        // Only bits inside the mask change: appearance 0 clears both light flags, 24 sets both,
        // and any bits outside the mask are ignored.
        windowInsetsController.setSystemBarsAppearance(appearance, 24);
    }

    public static int getExtensionVersion31() {
        return SdkExtensions.getExtensionVersion(31);
    }
}
