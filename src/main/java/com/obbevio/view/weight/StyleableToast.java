/*
 * Builds a short Toast whose view is inflated from the Builder's layout. When no layout is set, or
 * the layout has no TextView, the view is instead a row of an ImageView and a TextView made in
 * code. The constructor paints a rounded background, then applies the text, colour, size and
 * optional icon, and fixes the duration and gravity. show and cancel forward to that single Toast.
 * Builder holds the settings and their defaults, and each build() makes a new instance.
 */
package com.obbevio.view.weight;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A Toast with a custom view: rounded background colour, text colour and size, an optional icon
 * before the text. The view is a given layout (its first ImageView and first TextView are used) or
 * a plain row.
 */
public class StyleableToast {

    private final Toast toast;

    private StyleableToast(Builder b) {
        // The layout is inflated without a parent, so the layout root's own layout params are not
        // applied.
        View view = b.layout != 0 ? LayoutInflater.from(b.context).inflate(b.layout, null) : null;
        TextView text = view == null ? null : find(view, TextView.class);
        ImageView icon = view == null ? null : find(view, ImageView.class);
        // A layout without any TextView is discarded entirely and replaced by the fallback row,
        // even if it had an ImageView.
        if (text == null) {
            LinearLayout row = new LinearLayout(b.context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            icon = new ImageView(b.context);
            text = new TextView(b.context);
            row.addView(icon);
            row.addView(text);
            view = row;
        }
        // Corner radius and padding are in dp scaled by density: 8 dp corners at density 2 are 16
        // px.
        float d = b.context.getResources().getDisplayMetrics().density;
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(b.backgroundColor);
        bg.setCornerRadius(8 * d);
        view.setBackground(bg);
        // The default padding of 12 by 8 dp is added only when the view has no left padding, so a
        // layout that sets its own left padding keeps all of its padding.
        if (view.getPaddingLeft() == 0) view.setPadding((int) (12 * d), (int) (8 * d), (int) (12 * d), (int) (8 * d));
        text.setText(b.text);
        text.setTextColor(b.textColor);
        // Zero, the default, keeps the TextView's own text size.
        if (b.textSize > 0) text.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.textSize);
        // A custom layout may have no ImageView, leaving icon null; then the iconStart setting is
        // ignored.
        if (icon != null) {
            if (b.iconStart != 0) {
                icon.setImageResource(b.iconStart);
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
        }
        toast = new Toast(b.context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        // Zero x and y offsets place the toast right at the edge that the gravity names.
        toast.setGravity(b.gravity, 0, 0);
    }

    /**
     * Depth-first, pre-order search: the view itself is checked first, then each child subtree in
     * order, so the first match in that order wins.
     */
    private static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                V found = find(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    public void show() {
        toast.show();
    }

    public void cancel() {
        toast.cancel();
    }

    public static class Builder {
        private final Context context;
        private int layout;
        /**
         * Colours are ARGB ints, and these defaults apply when the matching builder methods are
         * not called.
         */
        private int backgroundColor = 0xCC000000;
        private int textColor = 0xFFFFFFFF;
        private float textSize;
        private int gravity = Gravity.BOTTOM;
        private int iconStart;
        private String text = "";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutRes) {
            layout = layoutRes;
            return this;
        }

        public Builder backgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder textColor(int color) {
            textColor = color;
            return this;
        }

        public Builder textSize(float sp) {
            textSize = sp;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder iconStart(int drawableRes) {
            iconStart = drawableRes;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public StyleableToast build() {
            return new StyleableToast(this);
        }
    }
}
