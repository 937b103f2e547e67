/*
 * Re-runs the view model's init with the fragment's binding, which must not be null.
 */
package com.wj.like_this.views.fragment.home

internal class ReinitUserCenter(private val fragment: AccountFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.init(fragment.binding!!)
    }
}
