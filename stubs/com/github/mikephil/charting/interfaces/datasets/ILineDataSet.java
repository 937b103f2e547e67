/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which this host can't have: no
 * registry here serves it. Only the members the mix chart screens call, written from those callers. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/** One line of a line chart: its entries and how it is drawn. */
public interface ILineDataSet {
    int getEntryCount();

    Entry getEntryForIndex(int index);

    int getColor();

    float getLineWidth();
}
