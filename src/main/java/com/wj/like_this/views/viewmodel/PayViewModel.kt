/*
 * Starts a Google Play Billing purchase for a single in-app product. init must run first to create
 * billingClient. Each buy call opens a connection, queries that product's details and launches the
 * purchase flow for the first result. Failures are shown as toast messages.
 */
package com.wj.like_this.views.viewmodel

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetailsParams
import com.wj.baselib.utils.showToastIcon
import com.wj.like_this.R

class PayViewModel : ViewModel() {
    var billingClient: BillingClient? = null

    fun init(activity: Activity) {
        // Purchase updates reach this listener, whose body is empty.
        billingClient =
            BillingClient.newBuilder(activity).setListener { billingResult, list -> }
                .enablePendingPurchases().build()

    }

    /**
     * Does nothing if init was never called, since billingClient is then null.
     */
    fun buy(activity: Activity, goodId: String) {
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                // Retries with the same listener, so a successful reconnect runs the product query
                // again.
                billingClient?.startConnection(this)
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // A non-OK setup result ends the call with no message.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val skuList = mutableListOf(goodId)
                    val params = SkuDetailsParams.newBuilder()
                    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
                    billingClient?.querySkuDetailsAsync(params.build()) { billingResult, skuDetailsList ->
                        if (!skuDetailsList.isNullOrEmpty()) {
                            val billingFlowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetailsList[0])
                                .build()
                            val responseCode =
                                billingClient!!.launchBillingFlow(activity, billingFlowParams)
                                    .responseCode
                            // The raw numeric response code becomes the toast text when the flow
                            // fails to launch.
                            if (responseCode != BillingClient.BillingResponseCode.OK)
                                activity.showToastIcon(0, responseCode.toString())
                        } else {
                            activity.showToastIcon(1, activity.getString(R.string.good_error))
                        }
                    }
                }

            }
        })
    }
}
