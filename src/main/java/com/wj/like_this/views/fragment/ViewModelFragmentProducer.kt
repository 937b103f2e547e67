/*
 * A function object that always returns the fragment given at construction.
 */
package com.wj.like_this.views.fragment

import androidx.fragment.app.Fragment

class ViewModelFragmentProducer(private val fragment: Fragment) : () -> Fragment { override fun invoke(): Fragment { return fragment } }
