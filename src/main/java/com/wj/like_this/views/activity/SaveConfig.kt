/*
 * Replaces the stored config rows with the given list, works out the mix flag, then moves the
 * loading activity on. The flag is set before the rows are inserted. After marking success, the
 * activity either runs its ad timer or, on the UI thread, starts unless an ad was clicked.
 */
package com.wj.like_this.views.activity

import com.obbevio.util.Tools
import com.wj.baselib.data.ConfigModel
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.data.getKey
import com.wj.baselib.statics.Statics
import com.wj.ktutils.isNull

internal fun saveConfig(it: ArrayList<ConfigModel>, activity: AppLoadingActivity){
    AppDatabase.db.configDao().clear()
    val mix = it.getKey("android_m_s")
    val mix_version = it.getKey("android_app_m_v")
    // When the key is absent, isMix keeps its earlier value.
    if (!mix.isNull()) Statics.isMix = mix == "OPEN"
    // mix mode stays on only for the configured app version, unless the whitelist switch is open
    if (it.getKey("android_app_m_o_w") != "OPEN" && !mix_version.isNull()){
        if (Statics.isMix == true){
            // For example, version code 42 against the value "42" keeps mix on.
            Statics.isMix = Tools.getAppVersionCode(activity.activity).toString() == mix_version
        }
    }
    AppDatabase.db.configDao().insertAll(it)
    activity.isSuccess = true
    if (activity.hasAd){
        activity.adTime()
    } else activity.runOnUiThread {
        if (!activity.clickAd) activity.start()
    }
}
