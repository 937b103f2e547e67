/*
 * A suspend block that, when invoked, wires the dialog's ok button to the given cancel listener
 * and ignores its coroutine scope.
 */
package com.wj.like_this.views.fragment

import android.view.View

import com.wj.like_this.databinding.DialogSelectPotBinding

import kotlinx.coroutines.CoroutineScope

class SelectPosTipAction(val binding: DialogSelectPotBinding, val cancel: View.OnClickListener) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        binding.ok.setOnClickListener(cancel)
    }
}
