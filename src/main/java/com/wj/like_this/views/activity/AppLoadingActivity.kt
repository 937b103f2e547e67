/*
 * Runs the launch screen: it plays a loading animation, asks for storage permissions and, whatever
 * the answer, walks a chain of requests that ends in opening the next screen. The chain is
 * bindData, then loadData (banner ad), then loadOther (optional token refresh), then go (user info
 * when logged in), then config. isLogin is set once in loadData and later decides both the go
 * branch and the target screen in start. clickAd and isSuccess are read in onResume, and h5Type
 * comes from the launching deep link.
 */
package com.wj.like_this.views.activity

import android.Manifest
import android.content.Intent
import android.view.View

import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.obbevio.okhttp.OhHttpClient
import com.obbevio.okhttp.OhHttpParams
import com.wj.baselib.data.BannerModel
import com.wj.baselib.data.ConfigModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.UserModel
import com.wj.baselib.data.save
import com.wj.baselib.http.Api
import com.wj.baselib.http.post
import com.wj.baselib.statics.Statics
import com.wj.baselib.utils.intoImage
import com.wj.baselib.utils.isMix
import com.wj.baselib.utils.setOnClick
import com.wj.baselib.utils.toDate
import com.wj.ktutils.WjSP
import com.wj.ktutils.isNull
import com.wj.ktutils.startActivity
import com.wj.like_this.MainActivity
import com.wj.like_this.R
import com.wj.like_this.databinding.ActivityAppLoadingBinding
import com.wj.like_this.utils.getUserInfo
import com.wj.like_this.utils.rationale
import com.wj.like_this.utils.showHttpCode
import com.wj.like_this.views.activity.login.InvitationCodeActivity
import com.wj.like_this.views.base.BaseActivity
import com.wj.like_this.views.viewmodel.UserCenterViewModel
import com.wj.permission.PermissionUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import me.jessyan.autosize.AutoSizeCompat

class AppLoadingActivity : BaseActivity() {

    private var binding: ActivityAppLoadingBinding? = null
    /**
     * Countdown start value for adTime; it is shown in the skip label and passed to the countdown.
     */
    var timeCount = 3L
    /**
     * Checked together with isSuccess in onResume, and in adTime to keep the countdown from
     * starting the next screen.
     */
    var clickAd = false
    var isSuccess = false
    var hasAd = false
    var isLogin = false
    val viewModel: UserCenterViewModel by viewModels()
    var h5Type = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_app_loading
    }

    override fun before() {
        isAutoPadding = false
        // Reads the "type" query parameter of the launching URI; the value "0" later opens
        // InvitationCodeActivity as well.
        intent.data?.getQueryParameter("type")?.let {
            h5Type = it
        }
        // If MainActivity is already live, this instance closes at once instead of repeating the
        // launch flow.
        if (MainActivity.isLive) {
            if (h5Type == "0") {
                startActivity<InvitationCodeActivity>()
            }
            finish()
        }
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources())
    }

    override fun bindData() {
        binding = ActivityAppLoadingBinding.bind(contentView).apply {
            progressBar.imageAssetsFolder = ""
            progressBar.setAnimation("launch_loading.json")
            progressBar.playAnimation()
        }
        // Both callbacks call loadData, so a denied permission does not stop the launch flow.
        PermissionUtils.permission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
            .rationale(::rationale)
            .callback(object : PermissionUtils.FullCallback {
                override fun onDenied(
                    permissionsDeniedForever: ArrayList<String>?,
                    permissionsDenied: ArrayList<String>
                ) {
                    loadData()
                }

                override fun onGranted(permissionsGranted: ArrayList<String>) {
                    loadData()
                }
            })
            .request()
        MainActivity()
    }

    private fun loadData() {
        // The login state is fixed here and reused by go and start.
        isLogin = !Statics.token.isNull()
        var count = 0
        // "ad_count" is stored as "<date>,<times shown that day>"
        WjSP.instance.getValues("ad_count", "").let {
            // The stored count is only reused when its date matches today's toDate; a value saved
            // on another day leaves count at 0.
            if (!it.isNull() && it.split(",")[0] == System.currentTimeMillis().toDate()) {
                count = it.split(",")[1].toInt()
            }
        }
        // loadOther is passed as finish_, not inside success_, so the chain goes on whether or not
        // an ad arrives.
        Api.banners.post<RspSuccessModel<ArrayList<BannerModel>>>(
            ohHttpParams = OhHttpParams()
                .put("banner_type", 2)
                .put("login_state", if (isLogin) 1 else 2)
                .put("numbers_today", count),
            finish_ = {
                loadOther()
            }, success_ = { it: RspSuccessModel<ArrayList<BannerModel>> ->
            hasAd = !it.data.isNullOrEmpty()
            if (hasAd) {
                binding!!.adImg.visibility = View.VISIBLE
                // Picks one banner at random from the returned list.
                val ad = it.data!![it.data!!.indices.random()]
                ad.src.intoImage(binding!!.adImg)
                binding!!.adImg.setOnClick(LoadDataClickListener(this, ad))
                // The incremented count is saved with today's date; for example, a second ad shown
                // today stores "<today>,2".
                count++
                WjSP.instance.setValues(
                    "ad_count",
                    "${System.currentTimeMillis().toDate()},$count"
                )
            }
        })
    }

    /**
     * expiresIn is compared in seconds, using currentTimeMillis divided by 1000. With 50000
     * seconds left the token is refreshed; with 90000 left, go runs directly.
     */
    private fun loadOther() {
        // refresh the token when it expires within a day
        if (isLogin && Statics.refresh_token.isNull().not() && Statics.expiresIn != 0L && Statics.expiresIn - System.currentTimeMillis() / 1000 < 3600 * 24) {
            println(" -------------------" + Statics.expiresIn + "-------- " + (Statics.expiresIn - System.currentTimeMillis() / 1000))
            // go() runs after the refreshed user data is saved, or when the refresh request fails
            // without logging the user out.
            Api.refresh.post<RspSuccessModel<UserModel>>(fail_ = { _, _, _ ->
                if (!isFinishing) go()
            }, success_ = { it: RspSuccessModel<UserModel> ->
                it.data.save()
                go()
            })
        } else {
            go()
        }
    }

    private fun go() {
        if (isLogin) {
            // Logged-in users get user info and then viewModel.init before config runs; guests go
            // straight to config.
            getUserInfo(true) { viewModel.init { config() } }
        } else {
            config()
        }
    }

    /**
     * The skip button starts the next screen at once. The first countdown lambda rewrites the
     * label with each value it receives, and the final one starts the next screen only if the ad
     * was not clicked.
     */
    fun adTime() {
        lifecycleScope.launch(Dispatchers.Main) {
            binding!!.skip.text = getString(R.string.skip_ad).format(timeCount)
            binding!!.skip.isVisible = true
            binding!!.skip.setOnClick {
                start()
            }
            VerifyEmailActivity.countDownCoroutines(timeCount, {
                binding!!.skip.text = getString(R.string.skip_ad).format(it)
            }) {
                if (!clickAd) {
                    start()
                }
            }
        }
    }

    /**
     * The target is given as a class name string, chosen by isLogin and isMix, so it can name the
     * MainActivity or LoginActivity of either package. The invitation screen opens after it, and
     * this screen then finishes.
     */
    fun start() {
        binding?.progressBar?.pauseAnimation()
        startActivity(
            Intent().setClassName(
                this, if (isLogin) {
                    if (!isMix()) {
                        "com.wj.like_this.MainActivity"
                    } else {
                        "com.wj.like_this_mix.MainActivity"
                    }
                } else {
                    if (!isMix()) {
                        "com.wj.like_this.views.activity.login.LoginActivity"
                    } else {
                        "com.wj.like_this_mix.views.activity.login.LoginActivity"
                    }
                }
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        if (h5Type == "0") {
            startActivity<InvitationCodeActivity>()
        }
        finish()
    }

    /**
     * Calls destroyUrl on the three endpoints this screen posts to.
     */
    override fun onDestroy() {
        super.onDestroy()
        OhHttpClient.getInit().run {
            destroyUrl(Api.refresh)
            destroyUrl(Api.commonConfig)
            destroyUrl(Api.banners)
        }
    }

    fun config() {
        // The request is tagged with its own URL. On success, saveConfig runs on
        // Dispatchers.Default in lifecycleScope, and the progress bar is hidden.
        Api.commonConfig.post<RspSuccessModel<ArrayList<ConfigModel>>>(tag = Api.commonConfig
            , fail_ = { it, s, _ ->
                showHttpCode(it, s.orEmpty())
            }, finish_ = {}, success_ = { it: RspSuccessModel<ArrayList<ConfigModel>> ->
            it.data?.let { data ->
                lifecycleScope.launch(Dispatchers.Default) {
                    saveConfig(data, this@AppLoadingActivity)
                }
            }
            binding?.progressBar?.isVisible = false
        })
    }

    /**
     * The animation resumes on return. start runs only when both clickAd and isSuccess are true,
     * for example when coming back after the ad was clicked.
     */
    override fun onResume() {
        super.onResume()
        binding?.progressBar?.playAnimation()
        if (clickAd && isSuccess) {
            start()
        }
    }
}
