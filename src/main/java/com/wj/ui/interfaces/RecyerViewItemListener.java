package com.wj.ui.interfaces;

import android.view.View;

/** Click on a list item. */
public interface RecyerViewItemListener {
    void click(View view, int position);
}
