/*
 * Function object that always returns the Fragment it was built with.
 */
package com.wj.like_this_mix.views.fragment

import androidx.fragment.app.Fragment

internal class GetLikeFragmentViewModelsDefault1(private val thisViewModels: Fragment) :
    () -> Fragment {
    override fun invoke(): Fragment = thisViewModels
}
