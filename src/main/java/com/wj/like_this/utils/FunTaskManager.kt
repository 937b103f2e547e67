package com.wj.like_this.utils

import java.util.concurrent.Executors

/**
 * Holds one queue whose chained tasks run one after another, off the main thread.
 */
class FunTaskManager private constructor() {

    val funQueueTask = FunQueueTask()

    class FunQueueTask {
        private val executor = Executors.newSingleThreadExecutor()

        /** Adds a task to the end of the chain; it runs once every earlier one has finished. */
        fun produceChain(task: () -> Unit) {
            executor.execute(task)
        }
    }

    companion object {
        private val manager by lazy { FunTaskManager() }

        fun getInstance(): FunTaskManager = manager
    }
}
