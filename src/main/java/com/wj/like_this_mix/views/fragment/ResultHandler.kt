/*
 * Casts a raw response to String and parses it on the IO dispatcher, with failures reaching fail
 * through ErrorReporter on the main thread.
 */
package com.wj.like_this_mix.views.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ResultHandler(
    private val fail: ((code: Int, message: String?, error: Throwable?) -> Unit)?,
    private val success: ((data: Any?) -> Unit)?
) : (Any) -> Unit {
    override fun invoke(result: Any) {
        // Throws ClassCastException if result is not a String.
        val text = result as String
        val reporter = ErrorReporter(fail)
        GlobalScope.launch(Dispatchers.IO) {
            parseResult(text, reporter, success)
        }
    }
}
