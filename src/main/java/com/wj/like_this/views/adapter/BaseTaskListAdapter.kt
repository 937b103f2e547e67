/*
 * Base adapter over a TaskModel list; the row count is always the list's size.
 */
package com.wj.like_this.views.adapter

import com.wj.baselib.data.TaskModel
import com.wj.ui.base.BaseAdapter

open class BaseTaskListAdapter : BaseAdapter() {

    var list: ArrayList<TaskModel> = ArrayList()

    override fun getItemCount() = list.size

}
