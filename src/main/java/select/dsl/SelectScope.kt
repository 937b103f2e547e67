package select.dsl

/** The clauses that a `select` or `selectWhile` builder may declare; the first one to complete wins. */
public interface SelectScope<in R> {
    public fun JoinClause.onJoin(block: suspend () -> R)

    public fun <Q> ChannelClause<Q>.onChannel(block: suspend (Q) -> R)

    /** Wins when no other clause has completed within [timeMillis]. */
    public fun onTimeout(timeMillis: Long, block: suspend () -> R)

    public fun <P, Q> FlowClause<P, Q>.onMapWith(param: P, block: suspend (Q) -> R)
}
