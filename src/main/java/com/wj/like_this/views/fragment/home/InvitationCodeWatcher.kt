/*
 * Enables the invitation dialog's OK button only while the code field holds text, checking again
 * after every edit.
 */
package com.wj.like_this.views.fragment.home

import android.text.Editable
import android.text.TextWatcher
import com.wj.like_this.databinding.DialogInvitationCodeBinding

class InvitationCodeWatcher(private val binding: DialogInvitationCodeBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // A null Editable leaves the button's state unchanged.
        s?.let { binding.ok.isEnabled = s.isNotEmpty() }
    }
}
