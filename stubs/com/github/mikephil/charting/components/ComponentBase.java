/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which this host can't have: no
 * registry here serves it. Only the members the mix chart screens call, written from those callers. */
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** A part of the chart (axis, legend, description) that can be switched off and has a text style. */
public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected int mTextColor = Color.BLACK;
    protected float mTextSize = 10f;

    public void setEnabled(boolean enabled) { mEnabled = enabled; }

    public boolean isEnabled() { return mEnabled; }

    public void setTextColor(int color) { mTextColor = color; }

    public int getTextColor() { return mTextColor; }

    /** The size in dp. */
    public void setTextSize(float size) { mTextSize = size; }

    public float getTextSize() { return mTextSize; }
}
