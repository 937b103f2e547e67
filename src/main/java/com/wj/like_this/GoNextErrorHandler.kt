/*
 * Turns an error response into a GoNextFailure run on the main thread. This lets the loading
 * dialog and the fail callback touch the UI from any calling thread.
 */
package com.wj.like_this

import com.wj.baselib.data.RspErrorModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class GoNextErrorHandler<out T>(
    private val fail: ((code: Int, message: String?, e: Exception?) -> Unit)?
) : (RspErrorModel) -> Unit {

    override operator fun invoke(model: RspErrorModel) {
        GlobalScope.launch(Dispatchers.Main) {
            GoNextFailure(fail, model)()
        }
    }

}
