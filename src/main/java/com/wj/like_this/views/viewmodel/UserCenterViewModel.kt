package com.wj.like_this.views.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.GsonUtil
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.InsModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.UserModel
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.http.Api
import com.wj.baselib.http.post
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon
import com.wj.baselib.utils.toJsonType
import com.wj.like_this.databinding.FragmentAccountBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserCenterViewModel : ViewModel() {

    var unRead: MutableLiveData<Int> = MutableLiveData()

    fun init(binding: FragmentAccountBinding? = null, success: (() -> Unit)? = null) {
        Api.accountList.post<RspSuccessModel<ArrayList<InsModel>>>(tag = "", ohHttpParams = OhHttpParams(), fail_ = { code, msg, _ ->
            binding?.run { DialogUtils.cancelLoading() }
            when (code) {
                401 -> {
                    // A 401 blanks the profile counters and removes the account views.
                    binding?.run {
                        nick.text = ""
                        focus.text = ""
                        fans.text = ""
                        post.text = ""
                        ll.removeAllViews()
                    }
                }
                else -> BaseApplication.mApplication?.let { app ->
                    if (!msg.isNullOrEmpty()) app.showToastIcon(2, msg)
                }
            }
        }, finish_ = {
            binding?.run { DialogUtils.cancelLoading() }
        }, success_ = { data ->
            val u = data.data
            // An empty list wipes all stored accounts and still reports success.
            if (u.isNullOrEmpty()) viewModelScope.launch(Dispatchers.IO) {
                AppDatabase.db.insDao().deleteAll()
                withContext(Dispatchers.Main) {
                    DialogUtils.cancelLoading()
                    success?.invoke()
                }
            } else viewModelScope.launch(Dispatchers.IO) {
                // If the server flags no account as default, the first one becomes default, so a
                // non-empty sync always leaves one.
                if (u.find { it.is_default == 1 } == null) u[0].is_default = 1
                AppDatabase.db.insDao().deleteAll()
                AppDatabase.db.insDao().insertInfo(*u.toTypedArray())
                withContext(Dispatchers.Main) {
                    success?.invoke()
                    DialogUtils.cancelLoading()
                }
            }
        })
    }

    fun getUnread() {
        Api.meFiled.post<RspSuccessModel<UserModel>>(OhHttpParams().put("filed", "message_not_read_count"), {
            unRead.postValue(it.data.message_not_read_count)
        })
    }

    fun refreshAccount(ids: ArrayList<Int>, success: (() -> Unit)? = {}) {
        var json = OhHttpParams().apply { put("ids", ids) }.toJsonType()
        Api.accountRefresh.post<RspSuccessModel<ArrayList<InsModel>>>(json, {
            it.data?.run {
                viewModelScope.launch(Dispatchers.IO) {
                    // An identical list is written over the stored rows; otherwise the table is
                    // cleared first, so accounts missing from the response are dropped.
                    if (this@run.isSample()) AppDatabase.db.insDao().insertInfo(*this@run.toTypedArray())
                    else {
                        AppDatabase.db.insDao().deleteAll()
                        AppDatabase.db.insDao().insertInfo(*this@run.toTypedArray())
                    }
                }
                success?.invoke()
            }
        })
    }

    fun setDefault(activity: Activity, model: InsModel, refresh: () -> Unit) {
        DialogUtils.loading(activity)
        // GlobalScope keeps the write going even after this ViewModel is cleared.
        GlobalScope.launch(Dispatchers.IO) {
            val insDao = AppDatabase.db.insDao()
            // Every stored account loses its default flag before the chosen one is saved, leaving
            // a single default.
            insDao.getAllInfo()?.forEach {
                it.is_default = 0
                insDao.insertInfo(it)
            }
            model.is_default = 1
            insDao.insertInfo(model)
            setDefault(model, activity, SetDefaultEmptyCallback)
            withContext(Dispatchers.Main) {
                DialogUtils.cancelLoading()
                // The refresh callback is skipped if the activity is finishing by then.
                if (!activity.isFinishing) refresh()
            }
        }
    }

    /** Whether the stored accounts serialize the same as this list, element by element. */
    internal fun ArrayList<InsModel>.isSample() : Boolean {
        AppDatabase.db.insDao().getAllInfo()?.run {
            if (this.size == this@isSample.size) {
                // Returns false when both lists are empty, because the loop never runs; the caller
                // then wipes and reinserts.
                var cun = false
                this.forEachIndexed { index, userInfo ->
                    cun = GsonUtil.gson2String(userInfo) == GsonUtil.gson2String(this@isSample[index])
                    if (!cun) return false
                }
                return cun
            }
        }
        return false
    }
}
