/*
 * Launches WebActivity with the given URL passed as the "url" extra.
 */
package com.wj.like_this.views.fragment.home

import com.wj.ktutils.startActivity
import com.wj.like_this.views.activity.WebActivity

/**
 * 打开网页的工具函数
 */
internal fun openWebPage(fragment: AccountFragment, url: String) {
    fragment.startActivity<WebActivity>(
        "url" to url
    )
}
