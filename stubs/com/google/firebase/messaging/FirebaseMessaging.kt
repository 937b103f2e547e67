/* Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), which this host can't
 * have: it needs Google Play services and a Firebase project config. Only the members the app
 * calls; topics are kept in memory, nothing is sent anywhere and no message arrives. */
package com.google.firebase.messaging

class FirebaseMessaging private constructor() {

    companion object {
        private val shared = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = shared
    }

    private val topics = mutableSetOf<String>()

    /** The real call returns a Task; no caller reads it. */
    fun subscribeToTopic(topic: String) {
        synchronized(topics) { topics.add(topic) }
    }

    fun unsubscribeFromTopic(topic: String) {
        synchronized(topics) { topics.remove(topic) }
    }
}
