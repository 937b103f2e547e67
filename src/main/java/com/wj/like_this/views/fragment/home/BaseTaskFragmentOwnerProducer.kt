/*
 * Wraps a fragment as a lambda that returns that same fragment on every call.
 */
package com.wj.like_this.views.fragment.home

import androidx.fragment.app.Fragment

public class BaseTaskFragmentOwnerProducer(
        val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }

}
