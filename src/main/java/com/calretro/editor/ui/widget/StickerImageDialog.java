/*
 * Bottom-anchored dialog that hosts a view supplied by the caller at a fixed height.
 */
package com.calretro.editor.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.calretro.editor.R;

public class StickerImageDialog extends Dialog {
    /**
     * Must be set before the dialog is first shown, because onCreate adds it to the layout; a view
     * that already has a parent cannot be added.
     */
    public View stickerView;

    public StickerImageDialog(@NonNull Context context, View stickerView) {
        this(context);
        this.stickerView = stickerView;
    }

    public StickerImageDialog(@NonNull Context context) {
        this(context, R.style.BottomDialog);
    }

    public StickerImageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_layout);
        Window window = getWindow();
        if (window != null){
            // The hosted view fills the width and is 900 pixels tall; the window spans the screen
            // width at the bottom and wraps that height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 900);
            ((LinearLayout) findViewById(R.id.root_view)).addView(stickerView, params);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // 设置点击外部是否可消失
        setCanceledOnTouchOutside(true);
    }
}
