package com.wj.like_this.views.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Hands the response body to the result handling on the IO dispatcher
class LoadOtherSuccess(private val fail: ((code: Int, message: String?, throwable: Throwable?)->Unit)?, private val success: (value: Any?)->Unit): (Any)->Unit {
    override fun invoke(it: Any) {
        // A non-String response throws ClassCastException here, on the calling thread, before any
        // coroutine starts.
        val message = it as String
        GlobalScope.launch(Dispatchers.IO) {
            loadOtherResult(message, LoadOtherFailHandler(fail), success)
        }
    }
}
