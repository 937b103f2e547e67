/*
 * A shared finish callback that does nothing when it is invoked.
 */
package com.wj.like_this.views.adapter

object NoopFinish : Function0<Unit> {
    override fun invoke() {
    }
}
