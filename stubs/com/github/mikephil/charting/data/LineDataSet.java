/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which this host can't have: no
 * registry here serves it. Only the members the mix chart screens call, written from those callers. */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/** One line: its entries and its style. */
public class LineDataSet implements ILineDataSet {
    /**
     * Only two modes; the library also has STEPPED and HORIZONTAL_BEZIER.
     */
    public enum Mode { LINEAR, CUBIC_BEZIER }

    private List<Entry> mValues;
    private final String mLabel;
    private Mode mMode = Mode.LINEAR;
    private float mCubicIntensity = 0.2f;
    private boolean mDrawFilled;
    private boolean mDrawCircles = true;
    private float mLineWidth = 2.5f;
    private float mCircleRadius = 8f;
    private int mCircleColor = Color.rgb(140, 234, 255);
    private int mFillColor = Color.rgb(140, 234, 255);
    private int mColor = Color.rgb(140, 234, 255);
    private int mCircleHoleColor = Color.WHITE;
    private int mFillAlpha = 85;
    private boolean mDrawHorizontalHighlightIndicator = true;
    /**
     * Null until set in this stub, unlike the library, which starts with a DefaultFillFormatter.
     */
    private IFillFormatter mFillFormatter;

    public LineDataSet(List<Entry> values, String label) {
        mValues = values != null ? values : new ArrayList<>();
        mLabel = label;
    }

    public void setValues(List<Entry> values) { mValues = values; }

    public List<Entry> getValues() { return mValues; }

    @Override
    public int getEntryCount() { return mValues.size(); }

    @Override
    public Entry getEntryForIndex(int index) { return mValues.get(index); }

    public void setMode(Mode mode) { mMode = mode; }

    public Mode getMode() { return mMode; }

    /**
     * Stored as given here; the library clamps it to 0.05 to 1.
     */
    public void setCubicIntensity(float intensity) { mCubicIntensity = intensity; }

    public float getCubicIntensity() { return mCubicIntensity; }

    public void setDrawFilled(boolean filled) { mDrawFilled = filled; }

    public void setDrawCircles(boolean enabled) { mDrawCircles = enabled; }

    /** The width in dp. */
    public void setLineWidth(float width) { mLineWidth = width; }

    /**
     * Gives the width as set, in dp, unclamped; the library clamps it to 0.2 to 10 and keeps
     * pixels.
     */
    @Override
    public float getLineWidth() { return mLineWidth; }

    public void setCircleRadius(float radius) { mCircleRadius = radius; }

    public float getCircleRadius() { return mCircleRadius; }

    /** One color for every circle of this line. */
    public void setCircleColor(int color) { mCircleColor = color; }

    public void setFillColor(int color) { mFillColor = color; }

    public int getFillColor() { return mFillColor; }

    public void setColor(int color) { mColor = color; }

    @Override
    public int getColor() { return mColor; }

    public void setCircleHoleColor(int color) { mCircleHoleColor = color; }

    public int getCircleHoleColor() { return mCircleHoleColor; }

    /** 0 (transparent) to 255 (opaque). */
    public void setFillAlpha(int alpha) { mFillAlpha = alpha; }

    public int getFillAlpha() { return mFillAlpha; }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        mDrawHorizontalHighlightIndicator = enabled;
    }

    public void setFillFormatter(IFillFormatter formatter) { mFillFormatter = formatter; }

    public IFillFormatter getFillFormatter() { return mFillFormatter; }
}
