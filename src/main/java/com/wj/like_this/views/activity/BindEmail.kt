/*
 * Fills the verify-email screen's email field from the user model and hooks the send button up to
 * a SendEmailClick handler.
 */
package com.wj.like_this.views.activity

import com.wj.baselib.data.UserModel
import com.wj.baselib.utils.setOnClick
import com.wj.like_this.databinding.ActivityVerifyemailBinding

internal fun bindEmail(binding: ActivityVerifyemailBinding, model: UserModel, activity: VerifyEmailActivity) {
    binding.email.setText(model.email)
    binding.send.setOnClick(SendEmailClick(activity, binding))
}
