/*
 * Base for this app's activities. On init it hides the title bar, sizes a status-bar spacer, sets
 * dark status-bar text and plays an enter slide, then hands off to the subclass's bindData.
 * Subclasses supply the layout through getLayoutId and their data binding through bindData. Screen
 * density is reapplied through AutoSize whenever resources are read. A shared isAnim flag turns
 * the enter and exit slides on or off for every activity at once.
 */
package com.wj.like_this.views.base

import android.content.res.Resources
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.widget.LinearLayout
import com.obbevio.util.AbViewUtil
import com.gyf.immersionbar.ImmersionBar
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.isMix
import com.wj.like_this.R
import me.jessyan.autosize.AutoSizeCompat

/**
 *@Desc: Activity基类
 */
abstract class BaseActivity : com.obbevio.view.parent.BaseActivity() {
    /**
     * Set false at the end of init, so it is still true while bindData runs from the first init.
     */
    var isFirst = true
    /**
     * When false, setSystemBar hides the status-bar spacer instead of sizing it.
     */
    var isAutoPadding = true
    override fun setContentView(): Int {
        return getLayoutId()
    }

    abstract fun getLayoutId(): Int

    /**
     * Each read of resources reapplies the global density conversion. runOnUiThread runs it at
     * once on the main thread and posts it from any other thread.
     */
    override fun getResources(): Resources {
        runOnUiThread { AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources()) }
        return super.getResources()
    }

    override fun init() {
        // Order matters: showTitle(false) hides title_systembar, and setSystemBar then shows it
        // again when isAutoPadding is true.
        showTitle(false)
        setSystemBar()
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            init()
        }
        if (isAnim) overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        bindData()
        isFirst = false
    }

    fun setSystemBar() {
        if (isAutoPadding) {
            title_systembar.visibility = View.VISIBLE
            (title_systembar.layoutParams as LinearLayout.LayoutParams).apply {
                // On API 28+ the height is the cutout's top safe inset plus 20dp. It falls back to
                // 20dp alone when there are no insets or no cutout. For example, an 80px inset
                // with dp2px(20) = 40px gives 120px.
                height = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    activity.window.decorView.rootWindowInsets?.displayCutout?.safeInsetTop?.plus(
                            AbViewUtil.dp2px(activity, 20f)
                    )
                        ?: AbViewUtil.dp2px(
                                activity,
                                20f
                        ) else AbViewUtil.dp2px(activity, 20f)
                // Reassigning the params makes the view request a new layout with the new height.
                title_systembar.layoutParams = this
            }
        } else {
            title_systembar.visibility = View.GONE
        }
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Clears any loading dialog held by DialogUtils before the activity is destroyed.
        DialogUtils.cancelLoading()
        super.onDestroy()
    }

    /**
     * 绑定数据
     */
    abstract fun bindData()

    override fun finish() {
        super.finish()
        // Called after finish so the exit slide replaces the default close transition.
        if (isAnim) overridePendingTransition(R.anim.slide_in_aphla, R.anim.slide_out_right)
    }

    companion object {
        /**
         * Shared by all subclasses; changing it affects every later enter and exit slide.
         */
        var isAnim = true
    }

    /**
     * 显示标题栏
     */
    fun showTitle(isShow: Boolean, type: Int? = 0) {
        title.visibility = if (isShow) View.VISIBLE else View.GONE
        title_systembar.visibility = if (isShow) View.VISIBLE else View.GONE
        if (isShow) {
            // A null or non-zero type applies the text colour, bold flag, size and a 0.5dp
            // divider. The default 0 leaves these as the layout set them.
            if (type == null || type != 0) {
                title_content.setTextColor(resources.getColor(R.color.text))
                title_content.paint.flags = Paint.FAKE_BOLD_TEXT_FLAG
                title_content.textSize =
                        AbViewUtil.px2dp(activity, resources.getDimension(R.dimen.small_text_size1))
                title_line.setBackgroundResource(R.color.line)
                title_line.layoutParams.apply {
                    height = AbViewUtil.dp2px(activity, 0.5f)
                    title_line.layoutParams = this
                }
                title_line.visibility = View.VISIBLE
            }
            (backto_img.layoutParams as LinearLayout.LayoutParams).apply {
                height = AbViewUtil.dp2px(activity, 11f)
                width = AbViewUtil.dp2px(activity, 10f)
                leftMargin = AbViewUtil.dp2px(activity, 10f)
                backto_img.layoutParams = this
            }
            (other_icon.layoutParams as LinearLayout.LayoutParams).apply {
                height = AbViewUtil.dp2px(activity, 10f)
                width = AbViewUtil.dp2px(activity, 10f)
                rightMargin = AbViewUtil.dp2px(activity, 0f)
                other_icon.layoutParams = this
            }
            (title.layoutParams as LinearLayout.LayoutParams).apply {
                height = AbViewUtil.dp2px(activity, 40f)
                title.layoutParams = this
            }

            backto_img.setImageResource(
                    when {
                        !isMix() -> R.drawable.ic_btn_return_log
                        else -> R.drawable.ic_btn_return_log_m
                    }
            )
        } else {
            title_line.visibility = View.GONE
        }
    }
}
