package com.wj.ui.base.viewhoder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A plain ViewHolder for an item view. */
public class CustomVhoder extends RecyclerView.ViewHolder {

    public CustomVhoder(View itemView) {
        super(itemView);
    }
}
