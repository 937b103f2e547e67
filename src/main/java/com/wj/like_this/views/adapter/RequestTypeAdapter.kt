/*
 * Lists plain strings as single-choice rows, where choose is the picked position or -1 for none.
 */
package com.wj.like_this.views.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wj.like_this.R
import com.wj.like_this.databinding.AdapterRequestTypeBinding
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

class RequestTypeAdapter : BaseAdapter() {
    var list: ArrayList<String> = arrayListOf()
    /**
     * Starts at -1, so no row is selected until the first tap.
     */
    var choose = -1
    override fun getItemCount(): Int = list.size

    @SuppressLint("RecyclerView", "NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val obj = list[position]
        val v = AdapterRequestTypeBinding.bind(holder.itemView)
        v.userName.text = obj
        // A tap selects this row and redraws every row, so the isSelected check below leaves only
        // this row selected; tapping the chosen row again keeps it chosen.
        v.root.setOnClickListener {
            choose = position
            notifyDataSetChanged()
        }
        v.root.isSelected = (choose == position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(inflater!!.inflate(R.layout.adapter_request_type, parent, false))
    }
}
