/*
 * Takes a username from a text field and passes it to AddAccountViewModel to add an account.
 * bindData binds the views in contentView and wires both listeners. Each edit toggles the confirm
 * button. A click checks the text again, shows a loading dialog and calls addAccount, whose
 * callback closes the dialog and finishes the activity.
 */
package com.wj.like_this.views.activity

import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import com.wj.baselib.utils.DialogUtils
import com.wj.ktutils.isNull
import com.wj.like_this.R
import com.wj.like_this.databinding.ActivityAddaccountBinding
import com.wj.like_this.views.base.BaseActivity
import com.wj.like_this.views.viewmodel.AddAccountViewModel

class AddAccountActivity : BaseActivity() {

    /**
     * viewModels() scopes the view model to this activity, so it survives configuration changes.
     */
    val viewModel: AddAccountViewModel by viewModels()

    /**
     * Assigned in bindData; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityAddaccountBinding

    override fun getLayoutId(): Int = R.layout.activity_addaccount

    override fun bindData() {
        showTitle(true)
        binding = ActivityAddaccountBinding.bind(contentView).apply {
            // The confirm button is only enabled while a username is entered
            instagramUsername.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // A null Editable leaves the button state unchanged.
                    s?.run {
                        ok.isEnabled = !this.isNull()
                    }
                }
            })

            ok.setOnClickListener {
                val username = instagramUsername.text.toString()
                // Checked again on click because the button state changes only after an edit, so
                // before any edit it is whatever the layout sets.
                if (username.isNull()) {
                    instagramInput.error = getString(R.string.instagram_tip)
                } else {
                    instagramInput.error = null
                    DialogUtils.loading(activity)
                    viewModel.run {
                        // Dismissing the dialog and finishing the activity happen only when
                        // addAccount invokes this trailing lambda.
                        addAccount(activity, username, null, true){
                            DialogUtils.cancelLoading()
                            finish()
                        }
                    }
                }

            }
        }

    }
}
