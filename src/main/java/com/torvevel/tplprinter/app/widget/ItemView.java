/*
 * Builds a settings-style row entirely in code from XML attributes. A horizontal LinearLayout
 * inside this FrameLayout holds, in order, an optional start icon, an optional start label, an end
 * label, and an optional end icon. A red-dot badge and an optional one-pixel-high bottom divider
 * are added as direct frame children, so they overlay the row instead of taking space in it. The
 * constructor reads every attribute before building any view, because each view's layout depends
 * on which texts and images are present. setHasNewMessage shows or hides the badge and pads the
 * start label so its text does not run under the dot.
 */
package com.torvevel.tplprinter.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.MarginLayoutParamsCompat;

import com.torvevel.common.view.widget.GravityAlignBLTextView;
import com.torvevel.common.view.widget.LayoutDirectionImageView;
import com.torvevel.tplprinter.R;

public class ItemView extends FrameLayout {
    /**
     * A resource id of −1 means the attribute is absent and no end icon is added; startImageId
     * follows the same rule.
     */
    public final int endImageId;
    public final int endTextColor;
    public final String endText;
    /**
     * Always created, even without end text, so setEndText always has a view to update.
     */
    public final TextView endTextView;
    public final boolean rtl;
    public final boolean showLine;
    /**
     * Mirrors the badge's visibility. It is changed only through setHasNewMessage.
     */
    public boolean showRedDot;
    public final int startImageId;
    public final int startTextColor;
    /**
     * Null unless start text was given, so every use must be null-checked.
     */
    public GravityAlignBLTextView startTextView;
    public final String startText;
    public final int textSize;
    /**
     * Created at most once by initRedDot.
     */
    public CircleView redDot;
    public final int redDotMargin;

    public ItemView(Context context) {
        this(context, null);
    }

    public ItemView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ItemView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.itemView);
        this.startImageId = obtainStyledAttributes.getResourceId(R.styleable.itemView_imageStart, -1);
        this.endImageId = obtainStyledAttributes.getResourceId(R.styleable.itemView_imageEnd, -1);
        // The default is 14sp converted to pixels and rounded: with scaledDensity 2.75, 38.5 + 0.5
        // gives 39px. A text size set in XML is truncated to an int.
        this.textSize = (int) obtainStyledAttributes.getDimension(R.styleable.itemView_itemViewTextSize, (int) ((context.getResources().getDisplayMetrics().scaledDensity * 14.0f) + 0.5f));
        // grey_33 is the fallback colour for both labels.
        int color = getResources().getColor(R.color.grey_33, null);
        this.startTextColor = obtainStyledAttributes.getColor(R.styleable.itemView_itemViewStartTextColor, color);
        this.endTextColor = obtainStyledAttributes.getColor(R.styleable.itemView_itemViewEndTextColor, color);
        this.startText = obtainStyledAttributes.getString(R.styleable.itemView_itemViewStartText);
        this.endText = obtainStyledAttributes.getString(R.styleable.itemView_itemViewEndText);
        this.showLine = obtainStyledAttributes.getBoolean(R.styleable.itemView_isShowLine, false);
        this.rtl = obtainStyledAttributes.getBoolean(R.styleable.itemView_isRTL, false);
        this.showRedDot = obtainStyledAttributes.getBoolean(R.styleable.itemView_isShowRedDot, false);
        this.redDotMargin = obtainStyledAttributes.getDimensionPixelSize(R.styleable.itemView_redDotMargin, 0);
        // The pooled TypedArray is recycled once every attribute has been copied into a field.
        obtainStyledAttributes.recycle();
        LinearLayout linearLayout = new LinearLayout(context);
        // 16 is CENTER_VERTICAL and orientation 0 is HORIZONTAL, so children line up side by side,
        // centred vertically.
        linearLayout.setGravity(16);
        linearLayout.setOrientation(0);
        addView(linearLayout);
        if (this.startImageId != -1) {
            // decodeResource returns null for a resource that cannot be decoded as an image, in
            // which case the icon stays empty.
            Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), this.startImageId);
            ImageView layoutDirectionImageView = this.rtl ? new LayoutDirectionImageView(context) : new ImageView(context);
            layoutDirectionImageView.setImageBitmap(decodeResource);
            linearLayout.addView(layoutDirectionImageView);
        }
        if (!TextUtils.isEmpty(this.startText)) {
            this.startTextView = new GravityAlignBLTextView(context);
            // The view is added before its layout params are read, because addView gives it
            // LinearLayout's default wrap_content params; before that the cast would find none.
            linearLayout.addView(this.startTextView);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.startTextView.getLayoutParams();
            if (this.startImageId != -1) {
                // The 8dp gap is added only when an icon comes before the label.
                layoutParams.setMarginStart((int) ((context.getResources().getDisplayMetrics().density * 8.0f) + 0.5f));
            }
            // Without end text, the start label takes weight 1 and width 0, so it fills the row
            // and pushes any end icon to the far end.
            if (TextUtils.isEmpty(this.endText)) {
                layoutParams.weight = 1.0f;
                layoutParams.width = 0;
            }
            this.startTextView.setLayoutParams(layoutParams);
            this.startTextView.setText(this.startText);
            this.startTextView.setTextSize(0, this.textSize);
            this.startTextView.setTextColor(this.startTextColor);
        }
        this.endTextView = new TextView(context);
        // 8388629 is END combined with CENTER_VERTICAL, which right-aligns the text in
        // left-to-right layouts.
        this.endTextView.setGravity(8388629);
        linearLayout.addView(this.endTextView);
        // Without end text, the end view keeps wrap_content and the default text styling, so text
        // set later through setEndText uses neither textSize nor endTextColor.
        if (!TextUtils.isEmpty(this.endText)) {
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) this.endTextView.getLayoutParams();
            // Weight 1 with width 0 lets the end label fill the space between the start label and
            // the end icon.
            layoutParams2.weight = 1.0f;
            layoutParams2.width = 0;
            layoutParams2.setMarginStart((int) ((context.getResources().getDisplayMetrics().density * 5.0f) + 0.5f));
            this.endTextView.setLayoutParams(layoutParams2);
            this.endTextView.setText(this.endText);
            this.endTextView.setTextSize(0, this.textSize);
            this.endTextView.setTextColor(this.endTextColor);
        }
        // The badge has to exist before setHasNewMessage sets its visibility and the label
        // padding.
        initRedDot(context);
        setHasNewMessage(this.showRedDot);
        // Added after the end label, so the icon sits at the very end of the row.
        if (this.endImageId != -1) {
            LayoutDirectionImageView layoutDirectionImageView2 = new LayoutDirectionImageView(context);
            linearLayout.addView(layoutDirectionImageView2);
            layoutDirectionImageView2.setImageBitmap(BitmapFactory.decodeResource(getResources(), this.endImageId));
        }
        if (this.showLine) {
            // A direct frame child, so it lies under the row. FrameLayout's default params make it
            // match the parent's width, and its height is set to 1dp below.
            View view = new View(context);
            view.setBackgroundColor(getResources().getColor(R.color.grey_D5, null));
            addView(view);
            FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) view.getLayoutParams();
            // 80 is BOTTOM gravity, which pins the line to the lower edge.
            layoutParams3.gravity = 80;
            layoutParams3.height = (int) ((context.getResources().getDisplayMetrics().density * 1.0f) + 0.5f);
            view.setLayoutParams(layoutParams3);
        }
    }

    /**
     * Returns at once if the badge already exists, so repeated calls add only one dot.
     */
    public final void initRedDot(Context context) {
        if (this.redDot != null) {
            return;
        }
        this.redDot = new CircleView(context);
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.dp_10);
        // The dot is square, with dp_10 as both its width and height.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize);
        // The dot is centred vertically at the frame's end, inset by redDotMargin, and sits over
        // the row instead of taking space in it.
        layoutParams.gravity = 8388629;
        MarginLayoutParamsCompat.setMarginEnd(layoutParams, this.redDotMargin);
        addView(this.redDot, layoutParams);
        // Raises the dot above the row in drawing order so the row cannot cover it.
        this.redDot.bringToFront();
        // The dot starts hidden (GONE) until setHasNewMessage shows it.
        this.redDot.setVisibility(8);
    }

    public boolean isHasNewMessage() {
        return this.showRedDot;
    }

    public void setEndText(String str) {
        this.endTextView.setText(str);
    }

    /**
     * Besides toggling the dot, this reserves end padding on the start label equal to the dot's
     * size plus its margin. If dp_10 resolves to 30px and redDotMargin is 12, the padding is 42px.
     * Hiding the dot sets the end padding to 0, whatever it was before.
     */
    public void setHasNewMessage(boolean z) {
        this.showRedDot = z;
        if (this.redDot == null) {
            initRedDot(getContext());
        }
        this.redDot.setVisibility(z ? 0 : 8);
        GravityAlignBLTextView gravityAlignBLTextView = this.startTextView;
        if (gravityAlignBLTextView != null) {
            int paddingStart = gravityAlignBLTextView.getPaddingStart();
            int paddingTop = this.startTextView.getPaddingTop();
            int paddingBottom = this.startTextView.getPaddingBottom();
            int i = 0;
            if (z) {
                i = getResources().getDimensionPixelSize(R.dimen.dp_10) + this.redDotMargin;
            }
            // Start, top and bottom padding keep their current values, so only the end side
            // changes.
            this.startTextView.setPaddingRelative(paddingStart, paddingTop, i, paddingBottom);
        }
        invalidate();
    }
}
