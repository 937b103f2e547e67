package com.wj.like_this.views.fragment

// 默认空函数处理
val PostDefaultCallback : () -> Unit = {}
