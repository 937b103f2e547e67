/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which this host can't have: no
 * registry here serves it. Only the members the mix chart screens call, written from those callers. */
package com.github.mikephil.charting.data;

/** One point of a data set. */
public class Entry {
    private float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() { return x; }

    public float getY() { return y; }
}
