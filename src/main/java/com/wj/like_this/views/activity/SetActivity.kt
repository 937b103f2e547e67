/*
 * Drives the settings screen: bindData binds the layout, sends every row's clicks to this
 * activity's onClick, and watches the stored user so the email-verification row and coin icon
 * follow email_verify_state. onClick branches on the clicked view id. Sign-out and account removal
 * each open a dialog built from the logout layout, the password and email rows open their own
 * screens, and the Instagram row checks the stored default account off the main thread before
 * deciding. The binding field is set only at the end of bindData and is read later by the
 * email-verification branch, so clicks must come after bindData has run.
 */
package com.wj.like_this.views.activity

import android.app.Activity
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.obbevio.okhttp.OhHttpClient
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.exitLogout
import com.wj.baselib.http.post
import com.wj.baselib.utils.setOnClick
import com.wj.baselib.utils.showToastIcon
import com.wj.ktutils.startActivity
import com.wj.like_this.R
import com.wj.like_this.databinding.ActivitySetBinding
import com.wj.like_this.databinding.DialogLogoutBinding
import com.wj.like_this.utils.Constant
import com.wj.like_this.utils.firebaseAnalytics
import com.wj.like_this.utils.showHttpCode
import com.wj.like_this.views.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

//设置界面
class SetActivity : BaseActivity(),
    View.OnClickListener {

    lateinit var binding: ActivitySetBinding

    override fun getLayoutId(): Int {
        return R.layout.activity_set
    }

    override fun bindData() {
        //显示头部菜单
        showTitle(true, 1)
        title_content.text = getString(R.string.settings)
        val binding = ActivitySetBinding.bind(contentView)
        binding.verifyEmail.setOnClickListener(this)
        binding.changeEmail.setOnClickListener(this)
        binding.changePassword.setOnClickListener(this)
        binding.verifyInstagramAccount.setOnClickListener(this)  //验证instagram账号
        binding.loginOut.setOnClickListener(this)
        binding.cancelUser.setOnClickListener(this)
        //获取用户信息
        val user = AppDatabase.db.userDao().getUser()
        // If getUser returns null, no observer is attached at all, and each null user the observer
        // receives is skipped.
        user?.observe(this) {
            if (null == it) return@observe
            lifecycleScope.launch(Dispatchers.Main) {
                // Only state 2 shows the verify row, its divider and the coin drawable. For
                // example, state 0 or 1 hides both views and clears all four compound drawables on
                // icon.
                if (it.email_verify_state != 2) {
                    binding.verifyEmail.visibility = View.GONE
                    binding.line.visibility = View.GONE
                    binding.icon.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                } else {
                    binding.verifyEmail.visibility = View.VISIBLE
                    binding.line.visibility = View.VISIBLE
                    binding.icon.setCompoundDrawablesWithIntrinsicBounds(
                        null, null,
                        resources.getDrawable(R.mipmap.pic_coin_small), null
                    )
                }
            }
        }
        this.binding = binding
    }

    override fun onClick(v: View?) {
        // v is force-unwrapped, so a null view throws, and an id not listed here falls through
        // with no effect.
        when (v!!.id) {
            R.id.login_out -> {
                firebaseAnalytics().logEvent("app_signout", null)
                //退出
                val binding = DialogLogoutBinding.inflate(layoutInflater)
                val dialog = DialogUtils.commDialog(activity as Activity, binding.root)
                // The server is told (loginOut); the dialog is cancelled before exitLogout leaves this screen.
                binding.ok.setOnClick(LogoutClickHandler(dialog, this))
                binding.cancel.setOnClickListener { dialog.cancel() }
                binding.close.close.setOnClickListener { dialog.cancel() }
            }
            R.id.cancel_user -> {
                //注销账号
                val binding = DialogLogoutBinding.inflate(layoutInflater)
                val dialog = DialogUtils.commDialog(activity as Activity, binding.root)
                // This reuses the sign-out dialog layout and swaps its title, text and image for
                // the account-removal wording.
                binding.title.text = getString(R.string.cancellation_account)
                binding.text1.text = getString(R.string.cancellation_account_tip)
                binding.image.setImageResource(R.mipmap.pic_delete_pupups)
                // On success, destroyAll runs on the client, the dialog is dismissed and
                // exitLogout(false) is called. On failure, the code and message (empty if result
                // is null) go to showHttpCode and the dialog stays open.
                binding.ok.setOnClick {
                    //注销账号，成功后退出登录
                    Constant.Api.REMOVE_USER.post<Any>(
                        success_ = {
                            OhHttpClient.getInit().destroyAll()
                            dialog.dismiss()
                            activity.exitLogout(false)
                        },
                        fail_ = { code, result, _ ->
                            showHttpCode(
                                code = code,
                                msg = result.orEmpty()
                            )
                        }
                    )
                }
                binding.cancel.setOnClickListener { dialog.cancel() }
                binding.close.close.setOnClickListener { dialog.cancel() }
            }
            R.id.change_password -> {
                //更改密码
                startActivity<ChangePasswordActivity>()
            }
            R.id.change_email -> {
                firebaseAnalytics().logEvent("setting_modify_email_click", null)
                //更改邮箱
                startActivity<ChangeEmailActivity>()
            }
            R.id.verify_email -> {
                //验证邮箱
                firebaseAnalytics().logEvent("setting_verify_email_click", null)
                // The badge's visibility is the only check, so while icVerified1 is showing, this
                // click does nothing.
                val verified = binding.icVerified1.visibility == View.VISIBLE

                if (!verified) startActivity<VerifyEmailActivity>()
            }
            R.id.verify_instagram_account -> {
                //获取点赞账号验证状态
                lifecycleScope.launch(Dispatchers.IO) {
                    // The database read runs on IO, and the result is handed to a Main launch
                    // because showHttpCode and startActivity touch the UI.
                    val default = AppDatabase.db.insDao().getDefaultAccountInfo()
                    lifecycleScope.launch(Dispatchers.Main) {
                        // Null is tested first so account_state is read only on a stored account.
                        // Only state 1 opens VerifyInsAccountActivity; any other state shows an
                        // error with code 1.
                        when {
                            default == null -> showHttpCode(
                                code = 1,
                                msg = getString(R.string.not_set_default)
                            )
                            default.account_state != 1 -> {
                                showHttpCode(
                                    code = 1,
                                    msg = getString(R.string.account_status_error)
                                )
                            }
                            else -> startActivity<VerifyInsAccountActivity>()
                        }
                    }
                }
            }
        }
    }
}
