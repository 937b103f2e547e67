/*
 * Binds an Instagram account name on the server and keeps the returned record locally. In
 * bindData, the view binding is made from the content view, and the name field decides whether the
 * confirm button is enabled. A click checks the name again and posts it to the bind endpoint.
 * Success stores the response data and closes the screen, failure shows the server's code and
 * message, and the loading dialog is dismissed in finish_.
 */
package com.wj.like_this_mix.views.activity

import android.text.Editable
import android.text.TextWatcher
import com.obbevio.okhttp.OhHttpParams
import com.wj.baselib.data.InsModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.http.Api
import com.wj.baselib.http.post
import com.wj.baselib.utils.DialogUtils
import com.wj.ktutils.isNull
import com.wj.like_this.R
import com.wj.like_this.databinding.ActivityAddaccountBinding
import com.wj.like_this.utils.showHttpCode
import com.wj.like_this.views.base.BaseActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AddAccountActivity : BaseActivity() {
    lateinit var binding: ActivityAddaccountBinding
    override fun getLayoutId(): Int {
        return R.layout.activity_addaccount
    }

    override fun bindData() {
        showTitle(true)
        // binding is lateinit, so reading it before bindData has run throws.
        binding = ActivityAddaccountBinding.bind(contentView).apply {
            instagramUsername.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // When s is null the button keeps its current state.
                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        ok.isEnabled = !it.isNull()
                    }
                }
            })

            ok.setOnClickListener {
                val content = instagramUsername.text.toString()
                // A name rejected by isNull sets the field's error and sends no request.
                if (content.isNull()) {
                    instagramInput.error = getString(R.string.instagram_tip)
                } else {
                    instagramInput.error = null
                    // This dialog is closed only by the finish_ callback below.
                    DialogUtils.loading(activity)
                    Api.accountBind.post<RspSuccessModel<InsModel>>(
                        OhHttpParams().put("account", content),
                        success_ = {
                            // store the bound account locally, then close the screen
                            GlobalScope.launch {
                                // GlobalScope is not tied to the activity, so the insert can still
                                // run after finish() closes the screen.
                                AppDatabase.db.insDao().insert(it.data)
                            }
                            finish()
                        },
                        // a refused name (e.g. 29106) shows the server's message, as the main screen does
                        fail_ = { code, msg, _ -> showHttpCode(code, msg) },
                        finish_ = {
                            DialogUtils.cancelLoading()
                        }
                    )
                }

            }
        }

    }


}
