/*
 * Scans the list in order, returning v of the first key_name match, else an empty string.
 */
@file:JvmName("ConfigModelKt")

package com.wj.baselib.data

fun List<ConfigModel>.getKey(key:String):String{
    for(v in this){
        if (v.key_name==key){
            return  v.v
        }
    }

    return ""

}
