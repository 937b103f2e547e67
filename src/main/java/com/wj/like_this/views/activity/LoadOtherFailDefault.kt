package com.wj.like_this.views.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Fallback failure handler used when the caller supplies none
object LoadOtherFailDefault : (Int, String?, Throwable?)->Unit {
    override fun invoke(code: Int, message: String?, throwable: Throwable?) {
        // The toast and loading dialog are UI work, so they run on Main whatever thread reports
        // the failure.
        GlobalScope.launch(Dispatchers.Main) {
            showNetworkLowToast()
        }
    }
}
