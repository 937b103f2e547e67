/* Stand-in for Firebase Analytics KTX (com.google.firebase.analytics.ktx), which this host can't
 * have: it needs Google Play services and a Firebase project config. Only the member the app calls. */
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

/** The app's one FirebaseAnalytics. */
val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.shared
