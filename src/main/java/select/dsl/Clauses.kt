package select.dsl

/** Something a select can wait for; a caller implements [register] and calls back once it is done. */
public abstract class JoinClause {
    protected abstract fun register(onDone: () -> Unit)

    public fun <R> install(select: SelectInstance<R>, block: suspend () -> R): Unit = register { select.trySelect(block) }
}

/** A source of values; a caller implements [register] and calls back with a value once one comes. */
public abstract class ChannelClause<Q> {
    protected abstract fun register(onValue: (Q) -> Unit)

    public fun <R> install(select: SelectInstance<R>, block: suspend (Q) -> R): Unit = register { select.trySelect { block(it) } }
}

/** A source of values asked for with a parameter; a caller implements [register]. */
public abstract class FlowClause<P, Q> {
    protected abstract fun register(param: P, onValue: (Q) -> Unit)

    public fun <R> install(select: SelectInstance<R>, param: P, block: suspend (Q) -> R): Unit =
        register(param) { select.trySelect { block(it) } }
}
