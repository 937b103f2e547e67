package com.wj.like_this.views.fragment

import android.view.View

import com.wj.like_this.databinding.DialogSelectPotBinding

import ve.u0_2

class SelectPosTipAction(val binding: DialogSelectPotBinding, val cancel: View.OnClickListener) {
    suspend operator fun u0_2.invoke() {
        // Clicking ok runs the same listener passed in as cancel.
        binding.ok.setOnClickListener(cancel)
    }
}
