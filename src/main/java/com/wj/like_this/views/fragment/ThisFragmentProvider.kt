/*
 * A lambda that always returns the fragment it was built with.
 */
package com.wj.like_this.views.fragment

import androidx.fragment.app.Fragment

class ThisFragmentProvider(val fragment: Fragment) : () -> Fragment {

    override fun invoke() = fragment


}
