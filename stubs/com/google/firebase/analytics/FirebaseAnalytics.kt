/* Stand-in for Firebase Analytics (com.google.firebase.analytics), which this host can't have:
 * it needs Google Play services and a Firebase project config. Only the members the app calls;
 * events go to the log, nothing is sent anywhere. */
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    companion object {
        internal val shared = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = shared
    }

    fun logEvent(name: String, params: Bundle?) {
        Log.d("FirebaseAnalytics", "event $name $params")
    }
}
