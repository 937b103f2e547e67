package com.wj.like_this.views.activity

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.obbevio.okhttp.OhHttpParams
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.http.Api
import com.wj.baselib.http.post
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.setOnClick
import com.wj.baselib.utils.showToastIcon
import com.wj.ktutils.isNull
import com.wj.like_this.R
import com.wj.like_this.databinding.ActivityVerifyInsAccountBinding
import com.wj.like_this.utils.showHttpCode
import com.wj.like_this.views.base.BaseActivity
import com.wj.like_this.views.viewmodel.UserCenterViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Verifies the default Instagram account with its password (verPwd), then syncs the account list
 * and closes.
 */
class VerifyInsAccountActivity : BaseActivity() {
    lateinit var binding: ActivityVerifyInsAccountBinding
    val viewModel: UserCenterViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.activity_verify_ins_account

    override fun bindData() {
        showTitle(true, 1)
        title_content.text = getString(R.string.verify_ins_account)
        binding = ActivityVerifyInsAccountBinding.bind(contentView)
        binding.ok.setOnClick {
            val pwd = binding.pwd.text.toString()
            if (pwd.isNull()) {
                binding.pwdInput.error = getString(R.string.pwd_error1)
                return@setOnClick
            }
            binding.pwdInput.error = null
            lifecycleScope.launch(Dispatchers.IO) {
                val account = AppDatabase.db.insDao().getDefaultAccountInfo()
                withContext(Dispatchers.Main) {
                    if (account == null) {
                        showToastIcon(1, getString(R.string.not_set_default))
                        return@withContext
                    }
                    DialogUtils.loading(activity)
                    Api.verPwd.post<RspSuccessModel<Any?>>(
                        OhHttpParams().put("account_id", account.id).put("password", pwd),
                        success_ = {
                            showToastIcon(0, getString(R.string.verified))
                            // The account list is synced again before the screen closes.
                            viewModel.init { finish() }
                        },
                        fail_ = { code, msg, _ -> showHttpCode(code, msg) },
                        finish_ = { DialogUtils.cancelLoading() }
                    )
                }
            }
        }
    }
}
