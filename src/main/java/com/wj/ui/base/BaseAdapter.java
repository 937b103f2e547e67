package com.wj.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.wj.ui.base.viewhoder.CustomVhoder;
import com.wj.ui.interfaces.RecyerViewItemListener;

/**
 * Base of the app's list adapters. Subclasses call super.onCreateViewHolder first, which sets
 * {@link #context}, {@link #inflater} and {@link #glide} from the parent, then inflate their own
 * item view. A tap on a row is passed to {@link #onItemClickListener}.
 */
public class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    public RequestManager glide;
    public RecyerViewItemListener onItemClickListener;

    public void setOnItemClickListener(RecyerViewItemListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        inflater = LayoutInflater.from(context);
        glide = Glide.with(context);
        return new CustomVhoder(new View(context));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // a tap on the row reaches the listener; subclasses that handle taps themselves set their
        // own listener on the row after this
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.click(v, position);
        });
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
