/*
 * Hands the fragment's binding, when present, to its view model's init.
 */
package com.wj.like_this.views.fragment.home

class InitBindingAction(private val fragment: AccountFragment): (()->Unit) {
    override fun invoke() {
        fragment.binding?.let { fragment.viewModel.init(it) }
    }

}
