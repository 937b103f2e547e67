/*
 * Keeps process-wide user state in memory: the mode flag, user name, tokens and token expiry. Most
 * of these properties fall back to WjSP storage under an XmlConfigs key. The first read of an
 * unset field loads the stored value and caches it in the backing field. Each write updates the
 * field and storage together, so later reads skip storage.
 */
package com.wj.baselib.statics

import com.wj.ktutils.WjSP

object Statics {

    // 是否为马甲模式
    var isMix: Boolean? = null
        get() {
            // After the first read the field holds the stored value or false. Setting null stores
            // false but leaves the field null, so the next read reloads false from storage.
            if (field == null){
                field = WjSP.getInstance().getValues(XmlConfigs.IS_MAJIA,false)
            }
            return field
        }
        set(isMix) {
            field = isMix
            // Storage cannot hold null, so a null mode is saved as false.
            WjSP.getInstance().setValues(XmlConfigs.IS_MAJIA, isMix ?: false)

        }

    /**
     * ****************当前用户****************
     */
    var loginUser: String? = null
        get() {
            if (field == null) {
                // With nothing stored, the field becomes an empty string rather than staying null.
                field = WjSP.getInstance().getValues(XmlConfigs.USERNAME,"")
            }
            return field
        }
        set(loginUser) {
            field = loginUser
            WjSP.getInstance().setValues(XmlConfigs.USERNAME, loginUser ?: "")
        }

    var token: String? = null
        get() {
            if (field == null) {
                var token = WjSP.getInstance().getValues(XmlConfigs.TOKEN, "")
                // An empty stored value leaves the field null, so callers get null, not an empty
                // string. Every read hits storage again until a token is saved.
                if (token != ""){
                    field = token
                }
            }
            return field
        }
        set(value) {
            field = value
            // Null removes the key instead of saving an empty string, which keeps the getter
            // returning null afterwards.
            value?.let {
                WjSP.getInstance().setValues(XmlConfigs.TOKEN, it)
            } ?: kotlin.run { WjSP.getInstance().remove(XmlConfigs.TOKEN) }

        }

    var refresh_token: String? = null
        get() {
            if (field == null) {
                val token = WjSP.getInstance().getValues(XmlConfigs.REFRESH_TOKEN, "")
                // Same rule as token: an empty stored value keeps the field null and is re-read on
                // each access.
                if (token != ""){
                    field = token
                }
            }
            return field
        }
        set(value) {
            field = value
            value?.let {
                WjSP.getInstance().setValues(XmlConfigs.REFRESH_TOKEN, it)
            }
                    ?: kotlin.run { WjSP.getInstance().remove(XmlConfigs.REFRESH_TOKEN) }

        }

    //token过期时间
    var expiresIn: Long = 0
        get() {
            // A field still 0 is read back from XmlConfigs.TIME, so the value survives a restart.
            if (field == 0L) field = WjSP.getInstance().getValues(XmlConfigs.TIME, 0L)
            return field
        }
        set(value) {
            field = value
            // Writing 0 stores 0, and the getter then keeps re-reading storage until a non-zero
            // value is set.
            WjSP.getInstance().setValues(XmlConfigs.TIME, field)
        }

    /**
     * Not persisted, so it resets to 180 on every process start.
     */
    var emailTime : Long = 180
}
