/*
 * Wraps the Play Billing client for one-time in-app products behind a single shared helper. init
 * builds and connects the client. recharge looks up one SKU and launches the purchase flow, tagged
 * with the user id and the order id. Play then reports results to mPurchasesUpdatedListener, which
 * hands purchased items to paySuccess and failures to the OnRechargeStateListener. consume clears
 * a token once it is handled, and addOrder rebuilds the client to walk purchases already held. The
 * init method must run first, because every other call dereferences mBillingClient and the stored
 * activity with !!.
 */
package com.wj.like_this.utils

import android.app.Activity

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams

import java.lang.ref.WeakReference

/**
 * One instance is shared through the companion getter, so the client, listener and activity stored
 * here are shared by every caller of that instance.
 */
class GooglePlayHelper {

    companion object {
        private var play: GooglePlayHelper? = null

        /**
         * Creates the helper on the first read and returns that same object on every later read;
         * the caller still has to call the init(activity, listener) method on it.
         */
        val init: GooglePlayHelper get() {
            if (play == null) {
                play = GooglePlayHelper()
            }
            return play!!
        }
    }

    /**
     * Receives only the failure outcomes of the purchase listener, always with Play's debugMessage
     * text.
     */
    private var mListener: OnRechargeStateListener? = null

    /**
     * Replaced by both init and addOrder, so the client that each later call uses is the one built
     * most recently.
     */
    internal var mBillingClient: BillingClient? = null
    /**
     * Holding the activity weakly keeps this long-lived helper from pinning it, so get() can
     * return null once the activity is collected.
     */
    private var mActivityRef: WeakReference<Activity>? = null
    private var mOrderID: String = ""

    /**
     * Branches first on whether Play delivered any purchases, and only then on the response code.
     */
    private val mPurchasesUpdatedListener = PurchasesUpdatedListener { billingResult, list ->
        val debugMessage: String = billingResult.debugMessage
        // With purchases and OK, only PURCHASED items reach paySuccess, so a batch of one PENDING
        // and one PURCHASED purchase invokes the callback once; other codes in this branch are
        // dropped.
        if (list != null && list.isNotEmpty()) {
            when {
                billingResult.responseCode == BillingClient.BillingResponseCode.OK -> {
                    for (purchase in list) {
                        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            paySuccess?.invoke(purchase)
                        }
                    }
                }
            }
        } else {
            // With a null or empty list, each code named below forwards its debugMessage to
            // mListener, with an activity that may be null. Any other code falls to the empty else
            // and produces no callback, and that includes OK with no purchases.
            when {
                billingResult.responseCode == BillingClient.BillingResponseCode.ERROR -> {
                    mListener!!.onState(mActivityRef!!.get(), billingResult.debugMessage)
                }
                //用户取消支付
                billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> {
                    mListener!!.onState(mActivityRef!!.get(), billingResult.debugMessage)
                }
                billingResult.responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                    mListener!!.onState(mActivityRef!!.get(), billingResult.debugMessage)
                }
                //项目未记录
                billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                    mListener!!.onState(mActivityRef!!.get(), billingResult.debugMessage)
                }
                //项目不可用
                billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                    mListener!!.onState(mActivityRef!!.get(), billingResult.debugMessage)
                }
                billingResult.responseCode == BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                    mListener!!.onState(mActivityRef!!.get(), billingResult.debugMessage)
                }
                //服务断开连接
                billingResult.responseCode == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                    mListener!!.onState(mActivityRef!!.get(), billingResult.debugMessage)
                }
                billingResult.responseCode == BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> {
                    mListener!!.onState(mActivityRef!!.get(), billingResult.debugMessage)
                }
                billingResult.responseCode == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                    mListener!!.onState(mActivityRef!!.get(), billingResult.debugMessage)
                }
                billingResult.responseCode == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                    mListener!!.onState(mActivityRef!!.get(), billingResult.debugMessage)
                }
                else -> {
                }
            }
        }
    }

    interface OnRechargeStateListener {
        fun onState(activity: Activity?, msg: String?)
    }

    /**
     * Called once for every purchased item, on the billing listener's callback. Consuming the
     * purchase is left to the caller, through consume.
     */
    var paySuccess: ((purchase: Purchase) -> Unit)? = null

    /**
     * A freshly built client is not yet ready, so the connection is started here; the setup result
     * is only printed and is not reported to mListener.
     */
    fun init(activity: Activity, mListener: OnRechargeStateListener?) {
        mActivityRef = WeakReference(activity)
        this.mListener = mListener
        // enablePendingPurchases lets Play hand back purchases still in the PENDING state, and the
        // listener above filters those out.
        mBillingClient = BillingClient.newBuilder(mActivityRef!!.get()!!)
            .setListener(mPurchasesUpdatedListener)
            .enablePendingPurchases()
            .build()

        if (!mBillingClient!!.isReady) {  //如果没连接上重连
            mBillingClient!!.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == 0) {  //连接成功
                        println("连接支付成功-----------------")
                    } else {
                        println("连接支付失败-----------------" + billingResult.responseCode+" ---------------- " + billingResult.debugMessage)
                    }
                }

                override fun onBillingServiceDisconnected() {
                    println("连接支付断开-----------------")
                }
            })
        }
    }

    /**
     * Does nothing, and reports nothing, when the client is not ready. Otherwise it queries
     * details for the single INAPP SKU and launches the flow on the stored activity.
     */
    fun recharge(mSku: String, mUserID: String, mOrderID: String){
        if (mBillingClient!!.isReady){
            this.mOrderID = mOrderID

            //SKU集合
            val skuList: MutableList<String> = ArrayList()
            skuList.add(mSku)

            //所有用SkuDetails关联相关内置的对象。
            val skuDetailsParamsBuilderActivity = SkuDetailsParams.newBuilder()
            skuDetailsParamsBuilderActivity.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)

            mBillingClient!!.querySkuDetailsAsync(skuDetailsParamsBuilderActivity.build()){ billingResult, list ->

                if (billingResult.responseCode == 0){//成功
                    if (list != null) {
                        for (skuDetails in list) {
                            val skuStr = skuDetails.sku
                            // Only a detail whose SKU string matches is used, and the break after
                            // launching keeps it to at most one billing flow per call.
                            if (mSku == skuStr){
                                val flowParams1 = BillingFlowParams.newBuilder()
                                    .setSkuDetails(skuDetails)
                                    .setObfuscatedAccountId(mUserID)
                                    .setObfuscatedProfileId(mOrderID)
                                    .build()
                                mBillingClient!!.launchBillingFlow(mActivityRef!!.get()!!,flowParams1)
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * success runs only when the consume result is OK. Any other result, or a failed reconnection,
     * ends without a callback.
     */
    fun consume(purchaseToken: String, success: () -> Unit){
        if (mBillingClient!!.isReady) {
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()
            mBillingClient!!.consumeAsync(consumeParams){ billingResult, s ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK){  //消耗成功
                    success.invoke()
                }
            }
        }else{//失败
            // When the client is not ready, it reconnects first and sends the same consume request
            // only if setup returns a zero response code.
            mBillingClient!!.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == 0) {  //重连成功
                        val consumeParams = ConsumeParams.newBuilder()
                            .setPurchaseToken(purchaseToken)
                            .build()
                        mBillingClient!!.consumeAsync(consumeParams){ billingResult, s ->
                            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK){  //消耗成功
                                success.invoke()
                            }
                        }
                    }
                }

                override fun onBillingServiceDisconnected() {
                }
            })
        }
    }

    /**
     * Ends the connection only while it is ready. The client object is kept, so later calls find a
     * client that is not ready rather than a null one.
     */
    fun release() {
        if (mBillingClient != null && mBillingClient!!.isReady) {
            mBillingClient!!.endConnection()
        }
    }

    private fun uploadToServer(purchaseToken: String, mGoogleOrder: String) {

    }

    private fun uploadToServer2(purchaseToken: String, mGoogleOrder: String, mOrderID: String) {

    }

    private fun uploadToServer3(purchaseToken: String, mGoogleOrder: String, mOrderID: String) {

    }

    /**
     * Builds a new client with the same listener and connects it, then lists the INAPP purchases
     * Play holds. Acknowledged purchases go to consume2, and the others go to uploadToServer3 with
     * their token, their Play order id and the profile id set in recharge.
     */
    fun addOrder(mSku: String, mUserID: String, mOrderID: String){
        mBillingClient = BillingClient.newBuilder(mActivityRef!!.get()!!)
            .setListener(mPurchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
        mBillingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == 0) {  //连接成功

                    // queryPurchases returns the cached result synchronously, inside the setup
                    // callback, so the loop runs only after a zero-code connection.
                    val result = mBillingClient!!.queryPurchases(BillingClient.SkuType.INAPP)
                    //1、判断消耗品
                    for (i in 0 until result.purchasesList!!.size){
                        if (result.purchasesList!![i].isAcknowledged) {  //消耗
                            // Each acknowledged purchase leads to its own consume2 call, and each
                            // of those calls recharge with the same SKU, user id and order id.
                            consume2(result.purchasesList!![i].purchaseToken, mSku, mUserID, mOrderID)
                        }else{  //补单  绑定  上传
                            uploadToServer3(result.purchasesList!![i].purchaseToken, result.purchasesList!![i].orderId, result.purchasesList!![i].accountIdentifiers!!.obfuscatedProfileId)
                        }
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    private fun queryHistory(mSku: String, mUserID: String, mOrderID: String) {
        val result = mBillingClient!!.queryPurchases(BillingClient.SkuType.INAPP)
        //1、判断消耗品
        for (i in 0 until result.purchasesList!!.size){
            if (result.purchasesList!![i].isAcknowledged) {  //消耗
                consume2(result.purchasesList!![i].purchaseToken, mSku, mUserID, mOrderID)
            }else{  //补单  绑定  上传
                uploadToServer2(result.purchasesList!![i].purchaseToken, result.purchasesList!![i].orderId, result.purchasesList!![i].accountIdentifiers!!.obfuscatedProfileId)
            }
        }
    }

    /**
     * In both branches recharge is called as soon as the consume or reconnect request has been
     * issued, without waiting for its callback, and the consume result is not read.
     */
    private fun consume2(purchaseToken: String, mSku: String, mUserID: String, mOrderID: String) {
        if (mBillingClient!!.isReady) {
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()
            mBillingClient!!.consumeAsync(consumeParams){ billingResult, s ->

            }
            recharge(mSku, mUserID, mOrderID)
        }else{//失败
            mBillingClient!!.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == 0) {  //重连成功
                        val consumeParams = ConsumeParams.newBuilder()
                            .setPurchaseToken(purchaseToken)
                            .build()
                        mBillingClient!!.consumeAsync(consumeParams){ billingResult, s ->

                        }
                    }
                }

                override fun onBillingServiceDisconnected() {
                }
            })
            recharge(mSku, mUserID, mOrderID)
        }
    }

    private fun getLTOrderID() {
    }
}
