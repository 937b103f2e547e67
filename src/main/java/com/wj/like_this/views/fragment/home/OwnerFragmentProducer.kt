package com.wj.like_this.views.fragment.home

import androidx.fragment.app.Fragment

/**
 * Always returns the fragment given at construction.
 */
class OwnerFragmentProducer(val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
