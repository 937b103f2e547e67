package com.wj.like_this.views.fragment

/**
 * 空的完成回调
 */
val NoOpCallback: () -> Unit = {}
