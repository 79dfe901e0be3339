/*
 * Full-screen dialog for typing a text sticker, choosing its color and choosing whether that color
 * fills a background behind the text. A caller queues an existing sticker with setText or reset
 * before showing; onStart then restores it or starts blank. The color group and the background
 * toggle restyle the input live, and the done button hands a new StickerText to the listener.
 */
package com.calretro.editor.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.calretro.editor.PictureEditor;
import com.calretro.editor.R;
import com.calretro.editor.bean.StickerText;
import com.calretro.editor.util.Utils;

public class TextEditDialog extends Dialog implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, View.OnTouchListener {

    /**
     * Kept in step with the checked ColorRadio; used both for styling and for the result.
     */
    public int currentColor;
    public StickerText sticker;
    public ColorGroup colorGroup;
    public EditText textEdit;
    public View bgButton;
    public final ITextChangedListener textChangedListener;

    public TextEditDialog(Context context, ITextChangedListener textChangedListener){
        super(context, R.style.TextEditDialog);
        setContentView(R.layout.edit_text_dialog);
        this.textChangedListener = textChangedListener;

        Window window = getWindow();
        if (window != null){
            // -1 is MATCH_PARENT, so the window covers the whole screen.
            window.setLayout(-1, -1);
        }
    }

    /**
     * Assumes the edit field's background is the GradientDrawable set in onCreate. With a
     * background, the text is black on a white fill and white on any other color; without one, the
     * text takes the color and the fill becomes 0, fully transparent.
     */
    public final void applyColorStyle(boolean drawBackground){
        GradientDrawable background = (GradientDrawable) textEdit.getBackground();

        if (drawBackground){
            boolean whiteColor = currentColor == Color.WHITE;
            textEdit.setTextColor(whiteColor ? Color.BLACK: Color.WHITE);
            background.setColor(currentColor);
        }else{
            textEdit.setTextColor(currentColor);
            background.setColor(0);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        currentColor = colorGroup.getCheckColor();
        applyColorStyle(bgButton.isSelected());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_done){
            String content = textEdit.getText().toString();
            // Empty input closes the dialog without a callback; done is always passed as true
            // here.
            if (!TextUtils.isEmpty(content) && textChangedListener != null){
                textChangedListener.onText(new StickerText(content,
                        currentColor, bgButton.isSelected()), true);
            }
            dismiss();
        }else if (id == R.id.tv_cancel){
            dismiss();
        }else if (id == R.id.enable_bg_btn){
            // The toggle keeps its state in the view's selected flag, which is also what the
            // result and onCheckedChanged read.
            boolean selected = !v.isSelected();
            v.setSelected(selected);
            applyColorStyle(selected);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        colorGroup = findViewById(R.id.cg_colors);
        colorGroup.setOnCheckedChangeListener(this);
        textEdit = findViewById(R.id.et_text);
        bgButton = findViewById(R.id.enable_bg_btn);
        textEdit.requestFocus();
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        View doneButton = findViewById(R.id.tv_done);
        doneButton.setOnClickListener(this);

        GradientDrawable background = new GradientDrawable();
        background.setColor(PictureEditor.getInstance().getBtnColor(getContext()));
        background.setCornerRadius(Utils.dip2px(getContext(), 4));
        doneButton.setBackground(background);

        bgButton.setOnClickListener(this);

        background = new GradientDrawable();
        background.setColor(Color.TRANSPARENT);
        background.setCornerRadius(Utils.dip2px(getContext(),10));
        textEdit.setBackground(background);
        findViewById(R.id.root_dialog).setOnTouchListener(this);
    }

    /**
     * 有待编辑的文字时恢复其内容和样式，否则清空输入并弹出软键盘
     */
    @Override
    public void onStart() {
        super.onStart();
        // A queued sticker is used once and then cleared, so a later show without setText starts
        // blank and brings up the keyboard.
        if (sticker != null){
            textEdit.setText(sticker.getText());
            currentColor = sticker.getColor();
            if (!sticker.isEmpty()){
                textEdit.setSelection(textEdit.length());
            }

            bgButton.setSelected(sticker.isDrawBackground());
            applyColorStyle(sticker.isDrawBackground());
            sticker = null;
        }else{
            textEdit.setText("");
            currentColor = colorGroup.getCheckColor();
            bgButton.setSelected(false);
            applyColorStyle(false);
            InputMethodManager inputMethodManager = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                textEdit.requestFocus();
                inputMethodManager.showSoftInput(textEdit, 0);
            }
        }

        // Runs last so that checking the matching radio, which may call onCheckedChanged,
        // reapplies the style with the background flag already set; a color not in the group
        // leaves the selection unchanged.
        colorGroup.setCheckColor(currentColor);
    }

    public void reset() {
        // Queues a white sticker with null text, so the next onStart takes the restore branch
        // rather than the blank one.
        setText(new StickerText(null, Color.WHITE));
    }

    public void setText(StickerText stickerText){
        sticker = stickerText;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            textEdit.requestFocus();
            inputMethodManager.showSoftInput(textEdit, 0);
        }
        // Returning false lets the touch carry on to normal handling; each touch on the root
        // requests the keyboard again.
        return false;
    }

    /**
     * TextEdit 弹窗实现该接口方能接收结果
     */
    public interface ITextChangedListener {
        /**
         * 监听文字输入后的回调
         *
         * @param text 输入结果
         * @param done 是否完成编辑
         */
        void onText(StickerText text, boolean done);
    }
}
