package com.wj.eventbus

import android.os.Handler
import android.os.Looper

/**
 * In-process event bus: post(key, value) delivers the value, on the main thread, to every block
 * subscribed to the key at that moment. Reachable as `WjEventBus.init` and `WjEventBus.getInit()`.
 */
class WjEventBus private constructor() {

    private val subscribers = HashMap<String, MutableList<(Any?) -> Unit>>()
    private val main = Handler(Looper.getMainLooper())

    fun subscribe(key: String, block: (Any?) -> Unit) = add(key, block)

    private fun add(key: String, block: (Any?) -> Unit) {
        synchronized(subscribers) { subscribers.getOrPut(key) { ArrayList() }.add(block) }
    }

    /** The block receives the posted value cast to T. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("subscribeTyped")
    fun <T> subscribe(key: String, block: (T) -> Unit) = add(key) { block(it as T) }

    /** Like subscribe: only values posted after this call reach the block. */
    fun <T> subscribeNext(key: String, block: (T) -> Unit) = subscribe(key, block)

    fun post(key: String, value: Any?) {
        val blocks = synchronized(subscribers) { subscribers[key]?.toList() } ?: return
        val deliver = Runnable { blocks.forEach { it(value) } }
        if (Looper.myLooper() == Looper.getMainLooper()) deliver.run() else main.post(deliver)
    }

    /** Drops every subscriber of the key. */
    fun remove(key: String) {
        synchronized(subscribers) { subscribers.remove(key) }
    }

    fun destroy() {
        synchronized(subscribers) { subscribers.clear() }
    }

    companion object {
        @JvmField
        val init = WjEventBus()

        @JvmStatic
        fun getInit() = init
    }
}
