/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which this host can't have: no
 * registry here serves it. Only the members the mix chart screens call, written from those callers. */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The lines of a chart, with the value range over all their entries. */
public class LineData {
    private final List<ILineDataSet> mDataSets;
    private float mYMin, mYMax, mXMin, mXMax;
    private float mValueTextSize = 9f;
    private boolean mDrawValues = true;
    private int mValueTextColor = Color.BLACK;

    public LineData(ILineDataSet... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
        notifyDataChanged();
    }

    public int getDataSetCount() { return mDataSets.size(); }

    public ILineDataSet getDataSetByIndex(int index) { return mDataSets.get(index); }

    /** Works the value range out again after the entries changed. */
    public void notifyDataChanged() {
        mYMin = mXMin = Float.MAX_VALUE;
        mYMax = mXMax = -Float.MAX_VALUE;
        for (ILineDataSet set : mDataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                mYMin = Math.min(mYMin, e.getY());
                mYMax = Math.max(mYMax, e.getY());
                mXMin = Math.min(mXMin, e.getX());
                mXMax = Math.max(mXMax, e.getX());
            }
        }
        if (mYMin > mYMax) mYMin = mYMax = mXMin = mXMax = 0f;
    }

    public float getYMin() { return mYMin; }

    public float getYMax() { return mYMax; }

    public float getXMin() { return mXMin; }

    public float getXMax() { return mXMax; }

    public void setValueTextSize(float size) { mValueTextSize = size; }

    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }

    public void setValueTextColor(int color) { mValueTextColor = color; }
}
