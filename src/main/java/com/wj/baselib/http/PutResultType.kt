/*
 * A type token for Any, which lets Gson parse JSON into generic maps, lists or primitives.
 */
package com.wj.baselib.http

import com.google.gson.reflect.TypeToken

class PutResultType : TypeToken<Any>()
