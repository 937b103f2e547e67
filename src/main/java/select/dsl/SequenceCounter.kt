/*
 * Hands out increasing numbers atomically; the field starts at 1, so the first next() returns 2.
 */
package select.dsl

import java.util.concurrent.atomic.AtomicLongFieldUpdater

internal class SequenceCounter {
    @Volatile
    private var number = 1L

    fun next(): Long = updater.incrementAndGet(this)

    companion object{
        @JvmField
        val updater = AtomicLongFieldUpdater.newUpdater(SequenceCounter::class.java, "number")
    }

}
