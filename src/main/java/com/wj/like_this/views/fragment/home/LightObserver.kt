package com.wj.like_this.views.fragment.home

/**
 * Watches a default-account switch: [loading] while it runs, [success] once it is done. It is the
 * refresh callback that UserCenterViewModel.setDefault runs when the new default is stored.
 */
abstract class LightObserver : () -> Unit {
    abstract fun success(ret: String)

    abstract fun loading()

    override fun invoke() = success("")
}
