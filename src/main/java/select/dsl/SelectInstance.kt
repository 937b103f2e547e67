package select.dsl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.startCoroutine

/**
 * One select: the first clause that completes wins, its block runs, and its value (or failure) is
 * delivered once to [uCont]; the clauses that complete after it are ignored.
 */
public class SelectInstance<R>(private val uCont: Continuation<R>) : SelectScope<R> {
    private val selected = AtomicBoolean()
    // 0: nobody waits yet, 1: the caller suspended on [result], 2: the value came before that
    private val decision = AtomicInteger()
    @Volatile private var value: Result<R>? = null
    @Volatile private var timeout: Job? = null

    public val isSelected: Boolean get() = selected.get()

    /** The chosen clause's value, or [COROUTINE_SUSPENDED] while none has completed (the caller is resumed then). */
    public val result: Any?
        get() = if (decision.compareAndSet(0, 1)) COROUTINE_SUSPENDED else value!!.getOrThrow()

    /** Makes [block] the winner unless another clause already won; true when it did. */
    public fun trySelect(block: suspend () -> R): Boolean {
        if (!selected.compareAndSet(false, true)) return false
        timeout?.cancel()
        block.startCoroutine(Continuation(uCont.context) { deliver(it) })
        return true
    }

    public fun resumeWithException(e: Throwable) {
        if (selected.compareAndSet(false, true)) deliver(Result.failure(e))
    }

    override fun onTimeout(timeMillis: Long, block: suspend () -> R) {
        timeout = CoroutineScope(uCont.context + Job()).launch {
            delay(timeMillis)
            trySelect(block)
        }
        if (isSelected) timeout?.cancel()
    }

    private fun deliver(r: Result<R>) {
        value = r
        if (!decision.compareAndSet(0, 2)) uCont.intercepted().resumeWith(r)
    }

    override fun JoinClause.onJoin(block: suspend () -> R): Unit = install(this@SelectInstance, block)

    override fun <Q> ChannelClause<Q>.onChannel(block: suspend (Q) -> R): Unit = install(this@SelectInstance, block)

    override fun <P, Q> FlowClause<P, Q>.onMapWith(param: P, block: suspend (Q) -> R): Unit = install(this@SelectInstance, param, block)
}
