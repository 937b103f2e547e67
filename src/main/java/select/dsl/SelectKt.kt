/*
 * Runs the builder against a fresh SelectBuilder, reports builder exceptions to it, then returns
 * whatever execute yields as the suspension result.
 */
package select.dsl

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

public suspend inline fun <R> select(crossinline builder: SelectScope<R>.() -> Unit): R = suspendCoroutineUninterceptedOrReturn { cont ->
    val selectBuilder = SelectBuilder<R>(cont)
    try {
        builder(selectBuilder)
    } catch (e: Throwable) {
        selectBuilder.fail(e)
    }
    selectBuilder.execute()
}
