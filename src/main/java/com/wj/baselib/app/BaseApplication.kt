/*
 * A base Application that stores itself in a companion field and initialises WjSP in
 * attachBaseContext. It registers lifecycle callbacks that add each activity to a shared list when
 * it is created and remove it when it is destroyed. finishAll and finishOtherAll walk that list to
 * close pages.
 */
package com.wj.baselib.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.wj.ktutils.WjSP

/**
 * 基类 Application
 */
open class BaseApplication : Application() {

    override fun onTerminate() {
        super.onTerminate()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Assigned first, so any code that runs after this point can reach the application context
        // through the companion.
        mApplication = this

        //本地存储
        WjSP.init(this)

        //监听activity的生命周期
        registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    //记录存活的Activity
    private val lifecycleCallbacks = object : ActivityLifecycleCallbacks {
        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Without this removal, the list would keep references to destroyed activities.
            liveActivity.remove(activity)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            liveActivity.add(activity)
        }
    }

    //销毁当前所有页面
    fun finishAll() {
        // Loops over the shared list directly; entries leave the list only through
        // onActivityDestroyed.
        for (activity: Activity in liveActivity) {
            activity.finish()
        }
    }

    //销毁除主界面外的其他页面
    fun finishOtherAll() {
        for (activity: Activity in liveActivity) {
            val className = activity.javaClass.name
            // Matches on a substring of the fully qualified name, so both com.app.MainActivity and
            // com.app.MainActivityDetail are kept.
            if (className.contains("MainActivity")) continue
            activity.finish()
        }
    }

    companion object {

        var isStop = false

        var mApplication: Context? = null

        /**
         * A plain ArrayList that holds activities in creation order, shared across the whole
         * process.
         */
        val liveActivity = ArrayList<Activity>()
    }
}
