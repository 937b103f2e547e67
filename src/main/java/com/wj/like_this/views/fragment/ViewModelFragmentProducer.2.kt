/*
 * Returns the same fragment it was constructed with on every call.
 */
package com.wj.like_this.views.fragment

import androidx.fragment.app.Fragment

internal class ViewModelFragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
