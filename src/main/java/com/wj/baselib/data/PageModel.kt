package com.wj.baselib.data

import java.util.ArrayList

/**
 * ClassName:PageModel
 * */

data class PageModel<T>(val list: ArrayList<T>, val total: Int)
