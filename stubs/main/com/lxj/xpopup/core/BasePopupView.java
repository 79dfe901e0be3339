// Replacement for XPopup 2.x (not served): the popup base, shown as a full-size overlay over the activity's decor view.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.KeyboardUtils;

/**
 * The popup's impl layout is inflated into {@link #contentContainer} before the first show, then
 * {@link #onCreate()} runs once. Its lifecycle is CREATED from then on, RESUMED while it shows, and
 * DESTROYED after a dismiss when the builder asked for isDestroyOnDismiss; a destroyed popup that is
 * shown again starts afresh.
 */
public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    public PopupInfo popupInfo;
    /** Holds the impl view; each popup kind sizes and places it. */
    protected final FrameLayout contentContainer;
    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private boolean created;
    private boolean showing;
    private int keyboardHeight;
    private boolean downOutside;
    private OnBackPressedCallback backCallback;
    private Runnable afterDismiss;
    private final Paint shadowPaint = new Paint();

    public BasePopupView(@NonNull Context context) {
        super(context);
        contentContainer = new SizedContainer(context);
        addView(contentContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ViewCompat.setOnApplyWindowInsetsListener(this, (v, insets) -> {
            onKeyboardInsets(insets.getInsets(WindowInsetsCompat.Type.ime()).bottom);
            return insets;
        });
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** 0 or less means no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return popupInfo != null ? popupInfo.maxHeight : 0;
    }

    protected void onCreate() {
    }

    protected void onDismiss() {
    }

    /** Called once the popup is destroyed (isDestroyOnDismiss). */
    protected void onDestroy() {
    }

    /** Inflates the impl layout into the container, replacing what it held. */
    protected void addInnerContent() {
        contentContainer.removeAllViews();
        int layoutId = getImplLayoutId();
        if (layoutId != 0) {
            contentContainer.addView(LayoutInflater.from(getContext()).inflate(layoutId, contentContainer, false));
        }
    }

    public View getPopupImplView() {
        return contentContainer.getChildCount() > 0 ? contentContainer.getChildAt(0) : null;
    }

    public boolean isShow() {
        return showing;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * Adds the popup to the decor view at once, with no show animation and no shadow fade-in,
     * unlike XPopup, which animates both; beforeShow and the move to RESUMED both happen before
     * this call returns.
     */
    public BasePopupView show() {
        if (showing) return this;
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        if (lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) {
            lifecycleRegistry = new LifecycleRegistry(this);
            created = false;
            contentContainer.removeAllViews();
        }
        if (!created) {
            if (getPopupImplView() == null) addInnerContent();
            created = true;
            lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
            onCreate();
        }
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeShow(this);
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        ViewGroup host = (ViewGroup) activity.getWindow().getDecorView();
        host.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        ViewCompat.requestApplyInsets(this);
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (popupInfo.isDismissOnBackPressed) dismiss();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        if (popupInfo.isRequestFocus) {
            setFocusableInTouchMode(true);
            requestFocus();
        }
        if (popupInfo.autoOpenSoftInput) openSoftInput();
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
        return this;
    }

    /**
     * Removes the popup at once, with no dismiss animation, so onDismiss, the callback's onDismiss
     * and any dismissWith action all run before this method returns; XPopup runs them only after
     * its dismiss animation ends.
     */
    public void dismiss() {
        if (!showing) return;
        showing = false;
        SimpleCallback cb = popupInfo.xPopupCallback;
        if (cb != null) cb.beforeDismiss(this);
        if (findFocus() != null) KeyboardUtils.hideSoftInput(findFocus());
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        keyboardHeight = 0;
        contentContainer.setTranslationY(0);
        onDismiss();
        if (cb != null) cb.onDismiss(this);
        if (popupInfo.isDestroyOnDismiss) {
            lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
            onDestroy();
        }
        Runnable action = afterDismiss;
        afterDismiss = null;
        if (action != null) action.run();
    }

    /** Dismisses, then runs the action. */
    public void dismissWith(Runnable action) {
        afterDismiss = action;
        dismiss();
    }

    /** The activity the popup shows over. */
    public Activity getActivity() {
        return findActivity(getContext());
    }

    /** Hook for a popup's own colours; there is no dark theme option, so the base has nothing to switch. */
    protected void applyTheme() {
    }

    protected int getStatusBarHeight() {
        Activity activity = findActivity(getContext());
        WindowInsetsCompat insets = activity == null ? null
                : ViewCompat.getRootWindowInsets(activity.getWindow().getDecorView());
        if (insets != null) return insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id != 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    /** The atView's bounds in this popup's coordinates, or null without one. */
    protected Rect getAnchorRect() {
        View anchor = popupInfo == null ? null : popupInfo.atView;
        if (anchor == null) return null;
        int[] a = new int[2];
        int[] me = new int[2];
        anchor.getLocationInWindow(a);
        getLocationInWindow(me);
        int left = a[0] - me[0];
        int top = a[1] - me[1];
        return new Rect(left, top, left + anchor.getWidth(), top + anchor.getHeight());
    }

    /** The shadow starts here; touches above it go to the activity. */
    protected int getShadowTop() {
        return 0;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (popupInfo != null && popupInfo.hasShadowBg) {
            shadowPaint.setColor(popupInfo.shadowBgColor);
            canvas.drawRect(0, getShadowTop(), getWidth(), getHeight(), shadowPaint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && ev.getY() < getShadowTop()) return false;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Rect r = new Rect();
        contentContainer.getHitRect(r);
        boolean outside = !r.contains((int) ev.getX(), (int) ev.getY());
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) downOutside = outside;
        if (!outside) return true;
        boolean through = popupInfo != null && popupInfo.isTouchThrough;
        boolean dismissNow = through ? action == MotionEvent.ACTION_DOWN : action == MotionEvent.ACTION_UP && downOutside;
        if (dismissNow && popupInfo != null && popupInfo.isDismissOnTouchOutside) dismiss();
        return !through;
    }

    private void onKeyboardInsets(int height) {
        if (height == keyboardHeight || !showing) return;
        keyboardHeight = height;
        if (popupInfo.isMoveUpToKeyboard) {
            int overlap = contentContainer.getBottom() - (getHeight() - height);
            contentContainer.setTranslationY(height > 0 ? -Math.max(0, overlap) : 0);
        }
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onKeyBoardStateChanged(this, height);
    }

    private void openSoftInput() {
        View target = popupInfo.autoFocusEditText ? findEditText(contentContainer) : findFocus();
        if (target == null) target = this;
        final View focus = target;
        focus.requestFocus();
        post(() -> {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        });
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText && view.isShown()) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Measures the impl view within the popup's fixed or maximum size. */
    private final class SizedContainer extends FrameLayout {
        SizedContainer(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            PopupInfo info = popupInfo != null ? popupInfo : new PopupInfo();
            ViewGroup.LayoutParams child = getChildCount() > 0 ? getChildAt(0).getLayoutParams() : null;
            boolean matchWidth = child != null && child.width == ViewGroup.LayoutParams.MATCH_PARENT;
            boolean matchHeight = child != null && child.height == ViewGroup.LayoutParams.MATCH_PARENT;
            super.onMeasure(limit(widthSpec, info.popupWidth, getMaxWidth(), matchWidth),
                    limit(heightSpec, info.popupHeight, getMaxHeight(), matchHeight));
        }

        /** A fixed size wins; an impl view that matches its parent gets the whole maximum. */
        private int limit(int spec, int fixed, int max, boolean matchParent) {
            int mode = MeasureSpec.getMode(spec);
            int size = MeasureSpec.getSize(spec);
            if (fixed <= 0 && matchParent && max > 0) fixed = max;
            if (fixed > 0) {
                return MeasureSpec.makeMeasureSpec(mode == MeasureSpec.UNSPECIFIED ? fixed : Math.min(fixed, size),
                        MeasureSpec.EXACTLY);
            }
            if (max > 0 && (mode == MeasureSpec.UNSPECIFIED || size > max)) {
                return MeasureSpec.makeMeasureSpec(max, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
            return spec;
        }
    }
}
