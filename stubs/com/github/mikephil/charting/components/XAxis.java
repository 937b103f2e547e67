/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which this host can't have: no
 * registry here serves it. Only the members the mix chart screens call, written from those callers. */
package com.github.mikephil.charting.components;

/** The horizontal axis. */
public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition mPosition = XAxisPosition.TOP;

    public void setPosition(XAxisPosition pos) { mPosition = pos; }

    public XAxisPosition getPosition() { return mPosition; }
}
