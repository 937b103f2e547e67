/*
 * Owner producer that always returns the fragment it was built with.
 */
package com.wj.like_this_mix.views.fragment

import androidx.fragment.app.Fragment

internal class StoreFragmentViewModelOwner(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
