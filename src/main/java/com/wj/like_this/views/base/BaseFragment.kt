/*
 * Base for fragments: the layout comes from getLayoutId, and init simply calls bindData.
 */
package com.wj.like_this.views.base

import android.os.Bundle
import me.jessyan.autosize.AutoSizeCompat

/**
 *@Desc: Fragment基类
 */

abstract class BaseFragment : com.wj.ui.base.BaseFragment() {
    override fun setContentView(): Int {
        return getLayoutId()
    }

    abstract fun getLayoutId(): Int

    override fun init() {
        bindData()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        // Reapplies the AutoSize global density before resuming; this is skipped when the fragment
        // has no activity.
        activity?.runOnUiThread {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources())
        }
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {}

    /**
     * 绑定数据
     */
    abstract fun bindData()

}
