/*
 * Wraps a fixed Fragment as a function that always returns it.
 */
package com.wj.like_this.views.fragment.home

import androidx.fragment.app.Fragment

private class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
