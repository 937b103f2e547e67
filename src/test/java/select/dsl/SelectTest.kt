/*
 * Tests for the select and selectWhile builders using Later, a clause that completes from its own
 * background thread after a delay. They check that the earliest clause or the timeout wins, that
 * an error thrown in the builder comes out of select unchanged, and that selectWhile repeats until
 * a clause yields false.
 */
package select.dsl

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import kotlin.concurrent.thread

/** A caller's clause: hands on [value] after [afterMs] from another thread. */
private class Later<Q>(private val afterMs: Long, private val value: Q) : ChannelClause<Q>() {
    override fun register(onValue: (Q) -> Unit) {
        // Each register starts a new thread that sleeps and then calls onValue, whether or not the
        // select has already finished.
        thread { Thread.sleep(afterMs); onValue(value) }
    }
}

class SelectTest {
    @Test
    fun selectTakesTheFirstClauseThatCompletesOrTheTimeout() = runBlocking {
        val first = select<String> {
            Later(400, "slow").onChannel { "got $it" }
            Later(20, "fast").onChannel { "got $it" }
            onTimeout(2000) { "timeout" }
        }
        // The 20 ms clause completes before the 400 ms clause and the 2000 ms timeout.
        assertEquals("got fast", first)
        assertEquals("timeout", select<String> {
            Later(2000, "late").onChannel { it }
            onTimeout(50) { "timeout" }
        })
        val e = assertThrows(IllegalStateException::class.java) {
            // The error is thrown inside the builder after a clause is added, so the message must
            // come out of select as it was.
            runBlocking { select<String> { onTimeout(50) { "timeout" }; error("bad builder") } }
        }
        assertEquals("bad builder", e.message)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun selectWhileLoopsUntilAClauseYieldsFalse() = runBlocking {
        var passes = 0
        selectWhile {
            // The builder runs once per pass and increments passes each time, so the clause hands
            // on 1, 2 and then 3; 3 < 3 is false and ends the loop.
            Later(10, ++passes).onChannel { it < 3 }
        }
        assertEquals(3, passes)
    }
}
