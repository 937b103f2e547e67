/*
 * Finds the first account in the adapter list with is_default == 1 and, if the stored default is
 * missing or has another id, asks the view model to set it, showing progress and success in one
 * shared toast.
 */
package com.wj.like_this.views.fragment.home

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.wj.baselib.data.db.AppDatabase
import com.wj.like_this.views.adapter.AccountAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Kept across calls so each new message cancels the previous toast.
 */
private var toast: Toast? = null

internal fun AccountFragment.scanDefault(adapter: RecyclerView.Adapter<*>) {
    // 设置默认账号
    val infoModel = AppDatabase.db.insDao().getDefaultAccountInfo()
    // Fails with ClassCastException for any other adapter type.
    val accountAdapter = adapter as AccountAdapter
    for (l in accountAdapter.list) {
        l.run {
            if (is_default == 1) {
                // 如果数据库存在的默认账号和当前需要设置的默认账号不同
                if (infoModel == null || infoModel.id != id) {
                    // Lifecycle scope cancels this work when the fragment's lifecycle is
                    // destroyed.
                    lifecycleScope.launch(Dispatchers.Main) {
                        viewModel.setDefault(
                            requireActivity(),
                            l,
                            object : LightObserver() {
                                override fun success(ret: String) {
                                    // Cancel first so a new message replaces the old instead of
                                    // queueing.
                                    toast?.cancel()
                                    toast = Toast.makeText(
                                        requireActivity().applicationContext,
                                        "该账号已设置为默认账号",
                                        Toast.LENGTH_SHORT
                                    )
                                    toast?.show()
                                }

                                override fun loading() {
                                    toast?.cancel()
                                    toast = Toast.makeText(
                                        requireActivity().applicationContext,
                                        "正在设置为默认账号",
                                        Toast.LENGTH_SHORT
                                    )
                                    toast?.show()
                                }
                            })
                    }
                }
                // Stops after the first flagged account, whether or not an update was launched.
                return
            }
        }
    }
}
