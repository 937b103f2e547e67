/*
 * Adds a fixed dp gap after each RecyclerView item and picks which sides get it from the layout
 * manager.
 */
package com.obbevio.view.weight;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obbevio.util.AbViewUtil;

/** Uniform space (in dp) after each item: below in vertical lists, to the right in horizontal ones, both in grids. */
public class RecyclerSpace extends RecyclerView.ItemDecoration {

    private final int space;

    public RecyclerSpace(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Converted on every call with the list's context, so a space of 8 at density 2 gives 16
        // px.
        int px = AbViewUtil.dp2px(parent.getContext(), space);
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // GridLayoutManager is a subclass of LinearLayoutManager, so it must be tested first or
        // grids would get space on only one side.
        if (lm instanceof GridLayoutManager) {
            outRect.right = px;
            outRect.bottom = px;
        } else if (lm instanceof LinearLayoutManager && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL) {
            outRect.right = px;
        } else {
            // Vertical linear lists, and any other or missing layout manager, get bottom space,
            // including the last item.
            outRect.bottom = px;
        }
    }
}
