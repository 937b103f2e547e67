/*
 * Null-or-blank and email checks on text, each offered as an extension and as a plain function
 * renamed for Java callers.
 */
package com.wj.ktutils

import android.util.Patterns

/** True for null, blank text or the text "null". */
fun CharSequence?.isNull(): Boolean = this == null || isBlank() || toString() == "null"

/**
 * Renamed so the getter's JVM signature differs from that of the isNull() function.
 */
@get:JvmName("isNullValue")
val CharSequence?.isNull: Boolean
    get() = isNull()

@JvmName("isNullText")
fun isNull(text: CharSequence?): Boolean = text.isNull()

fun CharSequence?.isEmail(): Boolean = this != null && Patterns.EMAIL_ADDRESS.matcher(this).matches()

@JvmName("isEmailText")
fun isEmail(text: CharSequence?): Boolean = text.isEmail()
