/*
 * Static one-call helpers that set fixed ImageDecoder options or build a camera2 session
 * configuration.
 */
package app.runtime;

import android.graphics.ImageDecoder;
import android.hardware.camera2.params.SessionConfiguration;

import androidx.camera.camera2.impl.FeatureCombinationQueryImpl$Companion$NO_OP_CALLBACK$1;

import java.util.List;
import java.util.concurrent.Executor;

public abstract class ImageDecoderHelper {
    public static void noOp() {
    }

    public static void disableMemorySizePolicy(ImageDecoder imageDecoder) {
        // 0 is ImageDecoder.MEMORY_POLICY_LOW_RAM, which lets the decoder choose a denser pixel
        // format to save memory.
        imageDecoder.setMemorySizePolicy(0);
    }

    public static SessionConfiguration createSessionConfiguration(List list, Executor executor, FeatureCombinationQueryImpl$Companion$NO_OP_CALLBACK$1 callback) {
        // Session type 0 is SessionConfiguration.SESSION_REGULAR, a normal rather than a
        // high-speed capture session.
        return new SessionConfiguration(0, list, executor, callback);
    }

    public static void setAllocatorSoftware(ImageDecoder imageDecoder) {
        // Software allocation keeps the pixels in CPU memory instead of in a hardware bitmap.
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    public static void setAllocatorDefault(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_DEFAULT);
    }
}
