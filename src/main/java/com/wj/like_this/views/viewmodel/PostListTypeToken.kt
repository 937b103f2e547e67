/*
 * Subclassing TypeToken keeps the nested generic type at runtime for Gson deserialization.
 */
package com.wj.like_this.views.viewmodel

import com.wj.baselib.data.PageModel
import com.wj.baselib.data.PostModel
import com.wj.baselib.data.RspSuccessModel
import com.google.gson.reflect.TypeToken

class PostListTypeToken : TypeToken<RspSuccessModel<PageModel<PostModel>>>()
