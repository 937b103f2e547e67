/*
 * Collects select clauses as deferred registration actions and runs them only when execute is
 * called, so the builder block finishes before any clause touches the shared SelectInstance.
 * Failures from the block or from registration go to that instance, and its result is returned.
 */
package select.dsl

import kotlin.coroutines.Continuation

@PublishedApi
internal class SelectBuilder<R>(uCont: Continuation<R>) : SelectScope<R> {
    val coroutine = SelectInstance(uCont)
    val clauses = ArrayList<()->Unit>()

    @PublishedApi
    internal fun fail(e: Throwable) {
        coroutine.resumeWithException(e)
    }

    @PublishedApi
    internal fun execute() : Any? {
        // Registration is skipped once the instance reports it is selected, and its result is
        // returned as is.
        if (!coroutine.isSelected) {
            try {
                // register the clauses in random order
                clauses.shuffle()
                clauses.forEach {it()}
            } catch (e: Throwable) {
                coroutine.resumeWithException(e)
            }
        }
        return coroutine.result
    }

    override fun JoinClause.onJoin(block: suspend () -> R) {
        clauses.add { install(coroutine, block) }
    }

    override fun <Q> ChannelClause<Q>.onChannel(block: suspend (Q) -> R) {
        clauses.add { install(coroutine, block) }
    }

    override fun onTimeout(timeMillis: Long, block: suspend () -> R) {
        clauses.add { coroutine.onTimeout(timeMillis, block) }
    }

    override fun <P, Q> FlowClause<P,Q>.onMapWith(param: P, block: suspend (Q) -> R) {
        clauses.add { install(coroutine, param, block) }
    }
}
