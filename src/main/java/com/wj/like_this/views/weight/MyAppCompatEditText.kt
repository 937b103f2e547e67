/*
 * Offers an InputFilter-style callback for this text field that drops an entry when it is a single
 * disallowed character.
 */
package com.wj.like_this.views.weight

import android.content.Context
import android.text.Spanned
import android.util.AttributeSet

import com.google.android.material.textfield.TextInputEditText

import java.util.regex.Pattern

/**
 * @Description: 输入框过滤特殊符号
 */
class MyAppCompatEditText(context: Context, attrs: AttributeSet?) : TextInputEditText(context, attrs) {
    companion object {
        @JvmStatic
        fun filterInput(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            // 输入为单个不在字母、数字、空格及 - — . _ , 之内的字符时将其去掉
            val pattern = Pattern.compile("[^a-zA-Z0-9- —._,]")
            val matcher = pattern.matcher(source)
            // matches() needs the whole source to be one such character, so "@" yields "" and is
            // dropped, while "a@" returns null and is kept as typed.
            return if (matcher.matches()) {
                matcher.replaceAll("").trim()
            } else {
                null
            }
        }
    }
}
