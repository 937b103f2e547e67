/*
 * Shows and hides loading dialogs and custom dialogs for an Activity, keeping one tracked instance
 * of each loading kind in the object's fields. loading and cancelLoading share loadingDialog,
 * while popLoading and popCancelLoading share popLoadingDialog, a PopupWindow. Each loading call
 * closes the previously tracked instance before creating a new one. Most show paths skip showing
 * when the Activity is destroyed.
 */
package com.wj.baselib.utils

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.obbevio.util.Tools
import com.obbevio.view.weight.MyDialog
import com.airbnb.lottie.LottieAnimationView
import com.wj.baselib.R
import com.wj.baselib.app.BaseApplication

object DialogUtils {

    var loadingDialog: MyDialog? = null

    private var popLoadingDialog: PopupWindow? = null

    //网络错误Dialog
    private var netWorkErrorDialog: MyDialog? = null

    fun loading(context: Activity, dimAmount: Float? = 0f): MyDialog{
        try{
            // Closes the old dialog before replacing it. cancel is skipped when the owning
            // Activity is already destroyed. Exceptions are logged, so a new dialog is still
            // built.
            if (loadingDialog!=null&&loadingDialog!!.isShowing){
                var con = loadingDialog!!.context
                if (con is Activity){
                    if (!con.isDestroyed){
                        loadingDialog?.cancel()
                    }
                }else {
                    loadingDialog?.cancel()
                }
            }
        }catch (e :Exception){
            e.printStackTrace()
        }
        val dialog = MyDialog(context, R.style.transparent_dialog1)
        dialog.setCanceledOnTouchOutside(false)// 点击Dialog外部区域不关闭Dialog
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null)
        // 加载动画
        var progressBar  = view.findViewById<LottieAnimationView>(R.id.progressBar)
        progressBar!!.imageAssetsFolder = ""
        progressBar!!.setAnimation("loading.json")
        progressBar!!.playAnimation()

        // The default 0f removes background dimming; passing null keeps the theme's dim amount.
        if (dimAmount != null) {
            // 仅需设置一下背景透明度
            dialog.window!!.setDimAmount(dimAmount)
        }

        dialog.setView(view)

        try {
            // Showing on a finishing or destroyed Activity would fail. In that case the dialog is
            // still stored and returned, but it is not shown.
            if (!context.isFinishing && !context.isDestroyed) {
                dialog.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Stored even when unshown, so cancelLoading can still find and dismiss it.
        loadingDialog = dialog
        return dialog
    }

    fun cancelLoading(){
        try {
            if (loadingDialog !=null){
                loadingDialog?.dismiss()
                // Cleared so that the next loading call has no stale dialog to cancel.
                loadingDialog = null
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    fun popLoading(context: Activity): MyDialog{
        if (popLoadingDialog!=null){
            if (popLoadingDialog!!.isShowing){
                popLoadingDialog!!.dismiss()
            }
        }
        val dialog = PopupWindow(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null)
        // Square view: both width and height come from R.dimen.dialog_width.
        view.layoutParams = ViewGroup.LayoutParams(
            context.resources.getDimension(
                R.dimen.dialog_width
            ).toInt(), context.resources.getDimension(R.dimen.dialog_width).toInt()
        )
        dialog.contentView = view
        // Only the destroyed state is checked here; a finishing Activity still gets the popup.
        if (!context.isDestroyed) {
            dialog.showAtLocation(
                context.window!!.decorView,
                Gravity.CENTER, 0, 0
            )
        }
        popLoadingDialog = dialog
        return loadingDialog ?: MyDialog(context, R.style.transparent_dialog1)
    }

    fun popCancelLoading(){
        if (popLoadingDialog != null){
            if (popLoadingDialog!!.isShowing){
                popLoadingDialog?.dismiss()
            }
        }
        // Cleared whether or not the popup was showing.
        popLoadingDialog = null
    }

    /**
     * 通用自定义View效果的Dialog (界面宽度固定)
     */
    fun commDialog(context: Activity, contentView : View ,isShow: Boolean? = true): MyDialog {
        val dialog = MyDialog(context, R.style.transparent_dialog)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setView(contentView)

        // Passing false or null builds the dialog without showing it.
        if (isShow == true && !context.isDestroyed && !context.isFinishing) {
            dialog.show()
        }

        // Sizing runs after show, so the window attributes are applied to the displayed window.
        dialog.setDialogWh()

        return dialog
    }


    /**
     *  修改Dialog的显示大小：居中，宽度为屏幕宽度的85%
     */
    fun MyDialog.setDialogWh() {
        // Any failure is logged, and the dialog keeps its default size.
        try {
            window?.let {
                val params = it.attributes
                params.gravity = Gravity.CENTER

                // Index 0 is taken as the screen width; 1080 px gives 1080 × 0.85 = 918.0, which
                // toInt truncates to 918.
                params.width = (Tools.getScreenWH(BaseApplication.mApplication!!)[0] * 0.85).toInt()

                it.attributes = params
            }
        }catch (e: java.lang.Exception){
            e.printStackTrace()
        }

    }


}
