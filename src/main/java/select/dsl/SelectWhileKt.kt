package select.dsl

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import kotlinx.coroutines.ExperimentalCoroutinesApi

// Selects repeatedly, clauses in registration order, until the chosen clause yields false.
@ExperimentalCoroutinesApi
public suspend inline fun selectWhile(crossinline builder: SelectScope<Boolean>.() -> Unit) : Unit {
    // The loop body is empty. Each pass runs one select, and looping continues while its result is
    // true.
    while (suspendCoroutineUninterceptedOrReturn<Boolean> { cont ->
        val instance = SelectInstance<Boolean>(cont)
        try {
            // Clauses install directly on the instance in the order declared, and nothing shuffles
            // them here.
            builder(instance)
        } catch (e: Throwable) {
            instance.resumeWithException(e)
        }
        instance.result
    });
}
