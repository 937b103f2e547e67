/* Stand-in for Firebase KTX (com.google.firebase.ktx), which this host can't have: it needs
 * Google Play services and a Firebase project config. Only what the app calls: the receiver of
 * Firebase.analytics. */
package com.google.firebase.ktx

object Firebase
