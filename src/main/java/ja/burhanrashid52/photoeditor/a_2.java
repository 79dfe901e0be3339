/*
 * Wraps a PhotoEditorView as a no-argument Kotlin function: each invoke calls one of four static
 * PhotoEditorView methods on the stored view, picked by the int given at construction.
 */
package ja.burhanrashid52.photoeditor;

import kotlin.jvm.functions.Function0;

public final class a_2 implements Function0 {
    public final int b;
    public final PhotoEditorView c;

    public a_2(PhotoEditorView photoEditorView, int i) {
        this.b = i;
        this.c = photoEditorView;
    }

    @Override
    public final Object invoke() {
        // 0, 1 and 2 pick d, b and c; any other value, negatives included, falls through to a.
        switch (this.b) {
            case 0:
                return PhotoEditorView.d(this.c);
            case 1:
                return PhotoEditorView.b(this.c);
            case 2:
                return PhotoEditorView.c(this.c);
            default:
                return PhotoEditorView.a(this.c);
        }
    }
}
