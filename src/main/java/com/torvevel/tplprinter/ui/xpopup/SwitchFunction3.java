/*
 * Packs several three-argument callbacks into one Function3 class: $id picks the callback and
 * target is the object it acts on, passed to each helper as its first argument. Each case casts
 * the arguments to the types its helper expects, so a mismatched id and target fail with
 * ClassCastException when invoke runs.
 */
package com.torvevel.tplprinter.ui.xpopup;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.calretro.editor.PictureEditActivity;
import com.yalantis.ucrop.UCropActivity;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.selects.SelectInstance;
import kotlinx.coroutines.sync.MutexImpl;
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl;

public final class SwitchFunction3 implements Function3 {
    /**
     * Selects the branch in invoke; any id outside 0 to 6 takes the default branch.
     */
    public final int $id;
    public final Object target;

    public SwitchFunction3(int id, Object target) {
        this.$id = id;
        this.target = target;
    }

    @Override
    public Object invoke(Object o, Object p2, Object y) {
        switch ($id) {
            case 0:
                return TplBottomPopupView.onInsetsChanged((TplBottomPopupView) target, (Integer) o, (Integer) p2, (Integer) y);
            case 1:
                return TplTimePickerPopup.onInsetsChanged((LinearLayout) target, (Integer) o, (Integer) p2, (Integer) y);
            // Left, top and right padding are set to zero, so earlier padding on those sides is
            // dropped; the first and third values are ignored, and Unit is returned as a Kotlin
            // callback expects.
            case 2: {
                String imageUriKey = PictureEditActivity.EXTRA_IMAGE_URI;
                // the second value becomes the bottom padding
                ((FrameLayout) target).setPadding(0, 0, 0, (Integer) p2);
                return Unit.INSTANCE;
            }
            case 3:
                return UCropActivity.f((Toolbar) target, (Integer) o, (Integer) p2, (Integer) y);
            case 4:
                return UCropActivity.e((ViewGroup) target, (Integer) o, (Integer) p2, (Integer) y);
            case 5:
                return CancellableContinuationImpl.a((Function1) target, (Throwable) o, p2, (CoroutineContext) y);
            case 6:
                // p2 and y are passed as plain Objects without casts.
                return MutexImpl.c((MutexImpl) target, (SelectInstance) o, p2, y);
            // Unlike case 5, the second argument is cast to Unit here, so any other value throws
            // ClassCastException.
            default:
                return SemaphoreAndMutexImpl.a((SemaphoreAndMutexImpl) target, (Throwable) o, (Unit) p2, (CoroutineContext) y);
        }
    }


}
