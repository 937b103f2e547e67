/* Stand-in for MIDrawerView (com.mindinventory.midrawer), which this host can't have: no
 * registry here serves it. The app uses it as a plain DrawerLayout (the root of activity_main),
 * so it is one, without the library's slide effects. */
package com.mindinventory.midrawer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

public class MIDrawerView extends DrawerLayout {
    public MIDrawerView(Context context) {
        super(context);
    }

    public MIDrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MIDrawerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
