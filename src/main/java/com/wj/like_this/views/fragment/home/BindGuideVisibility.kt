/*
 * Shows the get-coins guide only when the status is exactly "OPEN", and hides it otherwise.
 */
package com.wj.like_this.views.fragment.home

import android.view.View
import com.wj.like_this.databinding.FragmentAccountBinding

fun FragmentAccountBinding.bindGuideVisibility(status: String) {
    guideGetCoins.visibility = if (status == "OPEN") View.VISIBLE else View.GONE
}
