/*
 * A shared empty lambda for places that need a callback that does nothing.
 */
package com.wj.like_this_mix.views.fragment

val NoOp: () -> Unit = {}
