/*
 * Fills the account screen's email field from the user model and sets a fixed logo image.
 */
package com.wj.like_this.views.fragment.home

import com.wj.baselib.data.UserModel
import com.wj.like_this.R
import com.wj.like_this.databinding.FragmentAccountBinding

fun FragmentAccountBinding.bindEmailAndIcon(model: UserModel) {
    email.setText(model.email)
    icon.setImageResource(R.mipmap.pic_logo_1)
}
