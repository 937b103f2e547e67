package com.wj.like_this.views.base

import com.wj.ui.base.BaseAdapter

/**
 * Base adapter that adds only a public isFinish flag for subclasses.
 */
open class PageAdapter : BaseAdapter() {
    var isFinish = false
}
