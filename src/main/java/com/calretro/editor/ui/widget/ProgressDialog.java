/*
 * Modal spinner dialog with an optional caption, which can be tied to a lifecycle so it is
 * dismissed when its owner is destroyed.
 */
package com.calretro.editor.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.calretro.editor.R;
import com.calretro.editor.util.Utils;

import listener.DismissObserverListener;
import listener.ProgressKeyListener;

public class ProgressDialog extends Dialog implements LifecycleObserver {

    public static final int TYPE_NORMAL = 0;

    public ProgressDialog(@NonNull Context context, String text) {
        super(context, R.style.ProgressDialog);
        initDialog(context, text);
    }

    public ProgressDialog(@NonNull Context context) {
        super(context, R.style.ProgressDialog);
        initDialog(context, "");
    }

    /**
     * Registers this dialog as an observer of the owner's lifecycle and installs a dismiss
     * listener built from both; returns this so the call can be chained after construction.
     */
    public ProgressDialog bindLifeCycle(@NonNull LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getLifecycle().addObserver( this);
        setOnDismissListener(new DismissObserverListener(this, lifecycleOwner));
        return this;
    }

    /**
     *
     * @param context 上下文
     * @param desc 描述语
     */
    public void initDialog(Context context, String desc) {

        ProgressKeyListener progressKeyListener = new ProgressKeyListener();

        //通过LayoutInflater的inflate方法加载一个xml布局文件
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.progress_dialog_view, null);

        ProgressBar refreshing = (ProgressBar) layout.findViewById(R.id.refreshing);
        TextView contentView = (TextView) layout.findViewById(R.id.text);

        // desc must be non-null. A caption gets left padding and the white_rectangle background;
        // an empty one drops the background and shrinks the spinner to 32 dp, so only the spinner
        // shows.
        if (!desc.equals("")) {
            contentView.setPadding(Utils.dip2px(context, 8), 0, 0, 0);
            layout.setBackgroundResource(R.drawable.white_rectangle);
        } else {
            layout.setBackground(null);

            ViewGroup.LayoutParams layoutParams = refreshing.getLayoutParams();
            layoutParams.height = Utils.dip2px(context, 32);
            layoutParams.width = Utils.dip2px(context, 32);
            refreshing.setLayoutParams(layoutParams);
        }

        contentView.setText(desc);
        setContentView(layout);

        // Neither the back key nor outside touches close it, so it stays until dismiss is called.
        setCancelable(false);
        // 默认点击其他区域以外弹窗不会消失
        setCanceledOnTouchOutside(false);
        setOnKeyListener(progressKeyListener);
        ////创建ProgressDialog对象
        create();
    }

    /**
     * Bound to ON_DESTROY despite its name, so the dialog is dismissed when the bound owner is
     * destroyed.
     */
    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onStop() {
        dismiss();
    }
}
