/*
 * Sets up the task-failure dialog binding from the account model's ltd_state. At 0 the dialog is
 * restyled to send the user to account verification; otherwise the OK button just runs the
 * caller's cancel listener.
 */
package com.wj.like_this.views.fragment.home

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.obbevio.view.weight.MyDialog
import com.wj.baselib.data.InsModel
import com.wj.ktutils.AnkoInternals
import com.wj.like_this.R
import com.wj.like_this.databinding.DialogTaskFailBinding
import com.wj.like_this.views.activity.VerifyInsAccountActivity

fun bindTaskFail(model: InsModel, binding: DialogTaskFailBinding, fragment: BaseTaskFragment, cancelListener: View.OnClickListener, dialog: MyDialog) = binding.run {
    // Only exactly 0 takes the verification path; other values leave title and text unchanged.
    if (model.ltd_state == 0) {
        title.text = fragment.getString(R.string.sorry)
        text1.text = fragment.getString(R.string.verify_ins_account_tip1)
        ok.text = fragment.getString(R.string.go)
        ok.setTextColor(fragment.resources.getColor(R.color.white))
        ok.setBackgroundResource(R.drawable.shape_btn_)
        ok.setOnClickListener { v ->
            dialog.cancel()
            // The dialog is closed first, then the verification screen starts with no extras.
            AnkoInternals.internalStartActivity(
                    fragment.activity as FragmentActivity,
                    VerifyInsAccountActivity::class.java,
                    arrayOf<Pair<String, Any?>>()
            )

        }
    } else {
        ok.setOnClickListener(cancelListener)

    }
}
