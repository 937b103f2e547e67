/*
 * Success callback for the HTTP request: casts the response to a String and parses it on the IO
 * dispatcher through handleClickResult, with failures adapted by PayErrorCallback.
 */
package com.wj.like_this_mix.views.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class ClickStringHandler(
    private val failCallback: ((code: Int, err: String?, e: Throwable?) -> Unit)?,
    private val success: (jsonString: Any) -> Unit
) : Function1<Any, Unit> {
    override fun invoke(response: Any) {
        val result = response as String
        val fail = PayErrorCallback(failCallback)
        val scope = GlobalScope
        scope.launch(Dispatchers.IO) { handleClickResult(result, fail, success) }
    }
}
