/*
 * Shows the fragment's no-post state when the local database's info list is empty: it sets the
 * message, reveals the no-data view and hides the progress bar.
 */
package com.wj.like_this_mix.views.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.wj.baselib.data.db.AppDatabase
import com.wj.like_this.R
import com.wj.like_this.databinding.FragmentGetLikeMBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun GetLikeFragment.updateEmptyState(binding: FragmentGetLikeMBinding) {
    // A null result or any stored row leaves the views as they are.
    AppDatabase.db.insDao().getAllInfo()?.let {
        // called off the main thread: the views change on Main
        if (it.isEmpty()) lifecycleScope.launch(Dispatchers.Main) {
            binding.text.text = getString(R.string.no_post)
            binding.noData.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
        }
    }
}
