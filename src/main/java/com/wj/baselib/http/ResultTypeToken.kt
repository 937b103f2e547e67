/*
 * Public subclass of Gson's TypeToken with the same type parameter T.
 */
package com.wj.baselib.http

import com.google.gson.reflect.TypeToken

class ResultTypeToken<T> : TypeToken<T>()
