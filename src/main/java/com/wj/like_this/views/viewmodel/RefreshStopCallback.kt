/*
 * Fail-shaped callback that ignores code, message and throwable and only stops the binding's
 * refresh spinner.
 */
package com.wj.like_this.views.viewmodel

import com.wj.like_this.databinding.FragmentAccountBinding

private class RefreshStopCallback(private val binding: FragmentAccountBinding?) :
    (Int, String?, Throwable?) -> Unit {
    override fun invoke(code: Int, message: String?, throwable: Throwable?) {
        binding?.refresh?.isRefreshing = false
    }

}
