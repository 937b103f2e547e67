package com.wj.like_this.views.adapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal object AccountAdapterCancelLoading: () -> Unit {

    override fun invoke() {
        // Uses Dispatchers.Main like the other tasks here; only AccountAdapterResultTask is given
        // Dispatchers.IO.
        GlobalScope.launch(Dispatchers.Main, block = AccountAdapterCancelLoadingTask())
    }

}
