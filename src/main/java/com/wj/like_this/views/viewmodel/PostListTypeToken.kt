package com.wj.like_this.views.viewmodel

import com.wj.baselib.data.PageModel
import com.wj.baselib.data.PostModel
import com.wj.baselib.data.RspSuccessModel
import kc.a_2

/**
 * Fixes a_2's type argument to the paged post success response.
 */
class PostListTypeToken : a_2<RspSuccessModel<PageModel<PostModel>>>()
