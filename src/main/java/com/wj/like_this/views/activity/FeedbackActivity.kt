/*
 * Collects a feedback form, checks it, and sends it to the server, uploading any attached photos
 * first. bindData wires up the form: it fills in the email and account from the local database and
 * sets up a type chooser, a photo grid and the submit button. On submit, the fields are checked in
 * order. If photos are attached, they go to Api.upload first, and the URLs the server returns are
 * passed to upLoadFeedBack. Otherwise upLoadFeedBack is called straight away. One loading dialog
 * covers the whole chain, and whichever branch ends the chain cancels it.
 */
package com.wj.like_this.views.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AndroidKeyboardHeight
import com.obbevio.util.GsonUtil
import com.obbevio.util.Tools
import com.obbevio.view.weight.RecyclerSpace
import com.google.gson.reflect.TypeToken
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.http.Api
import com.wj.baselib.http.post
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.GridSpacingItemDecoration
import com.wj.baselib.utils.setOnClick
import com.wj.baselib.utils.showToastIcon
import com.wj.baselib.utils.toJsonType
import com.wj.ktutils.HttpFile
import com.wj.ktutils.httpfile
import com.wj.ktutils.isEmail
import com.wj.ktutils.isNull
import com.wj.like_this.R
import com.wj.like_this.databinding.ActivityFeedbackBinding
import com.wj.like_this.databinding.DialogRequestTypeBinding
import com.wj.like_this.utils.showHttpCode
import com.wj.like_this.views.adapter.AdapterPhoto
import com.wj.like_this.views.adapter.RequestTypeAdapter
import com.wj.like_this.views.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * 意见反馈
 */
class FeedbackActivity : BaseActivity() {
    /**
     * upLoadFeedBack reads the form through this field. It is only assigned at the end of
     * bindData, so it is set before any submit click can reach it.
     */
    lateinit var binding:ActivityFeedbackBinding

    /**
     * 选择反馈的类型
     */
    private fun typeDialog(success:( String,Int) -> Unit) {
        val binding = DialogRequestTypeBinding.inflate(layoutInflater)
        val typeDialog = DialogUtils.commDialog(activity, binding.root)
        val adapter = RequestTypeAdapter()
        adapter.list = (arrayListOf("Report a bug", "Gernal questions", "Suggestions", "Others"))
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(activity))
        binding.recyclerView.addItemDecoration(RecyclerSpace(7))
        // Both OK and close just cancel the dialog. The choice is delivered by the cancel
        // listener, so closing after picking an entry also reports that entry.
        val listener = View.OnClickListener { v: View? -> typeDialog.cancel() }
        binding.ok.setOnClickListener(listener)
        binding.close.close.setOnClickListener(listener)
        typeDialog.setOnCancelListener {
            // The adapter's choose is -1 while nothing is picked, and then no callback fires.
            // Otherwise the callback gets the label and its index, for example "Suggestions" and
            // 2.
            val adapter = binding.recyclerView.getAdapter() as RequestTypeAdapter?
            if (adapter != null) {
                if (adapter.choose != -1) {
                    success(adapter.list[adapter.choose], adapter.choose)
                }
            }
        }
    }

    /**
     * 提交到服务器
     */
    private fun upLoadFeedBack(typeId: Int, urls: ArrayList<String>?) {
        val params = OhHttpParams()
        params.put("name", binding.userName.text.toString())
        params.put("email", binding.email.text.toString())
        // The server gets the zero-based dialog index plus one, so index 2 ("Suggestions") is sent
        // as 3.
        params.put("type", typeId + 1)
        params.put("account_name", binding.instagram.text.toString())
        params.put("desc", binding.content.text.toString())
        params.put("terminal", "android")
        // The files key is sent only when there is at least one URL. The no-photo path passes an
        // empty list, so it sends no files key.
        if (urls != null && urls.isNotEmpty()) {
            params.put("files", urls)
        }
        // On success, a toast is shown and the screen closes. finish_ cancels the loading dialog
        // after either outcome.
        Api.feedback.post<Any>(
            ohHttpParams = params.toJsonType(),
            success_ = {
                this@FeedbackActivity.showToastIcon(0, resources.getString(R.string.feedback_success))
                activity.finish()
            },
            fail_ = { code, msg, e ->
                if (code == 20002) {
                    // the error body holds a JSON object whose first key maps to an array of messages
                    val json = JSONObject(e!!.message!!)
                    // Only the first key's first message is shown. For {"email":["a","b"]}, the
                    // toast shows "a".
                    val keys = json.keys()
                    val key = keys.next()
                    val jsonArray: JSONArray = json.getJSONArray(key)
                    val m = jsonArray.getString(0)
                    this@FeedbackActivity.showToastIcon(1, m)
                } else {
                    this@FeedbackActivity.showHttpCode(code, msg.orEmpty())
                }
            },
            finish_ = {
                DialogUtils.cancelLoading();
            }
        )
    }

    override fun getLayoutId(): Int {
      return  R.layout.activity_feedback;
    }

    override fun bindData() {
        showTitle(true, 1)
        title_content.setText(getString(R.string.feedback))
        AndroidKeyboardHeight.assistActivity(this)
        val binding = ActivityFeedbackBinding.bind(contentView)
        Tools.changTextViewColor(binding.tip, 0, 1, resources.getColor(R.color.red))
        // The type callback and the submit listener both capture this local. The submit listener
        // sends the most recent choice, and the value stays 0 until a choice is reported.
        var typeId=0
        binding.type.setOnClick{
            typeDialog( success={s,num->
                binding.type.setText(s)
                typeId=num
            })
        }
        val photo = AdapterPhoto()
        binding.photos.adapter=photo
        binding.photos.layoutManager=GridLayoutManager(activity,3)
        binding.photos.addItemDecoration(GridSpacingItemDecoration(3,10,false))
        // The database reads run on Dispatchers.Default. Each result that exists is handed to
        // Dispatchers.Main to set its text field, and a field is left alone when isNull reports
        // its value as null.
        lifecycleScope.launch(Dispatchers.Default){
            AppDatabase.db.userDao().getUserInfo()?.let {
                lifecycleScope.launch(Dispatchers.Main){
                    if (!it.email.isNull()){
                        binding.email.setText(it.email)
                    }
                }
            }
            AppDatabase.db.insDao().getDefaultAccountInfo()?.let {
                lifecycleScope.launch(Dispatchers.Main){
                    if (!it.account.isNull()){
                        binding.instagram.setText(it.account)
                    }
                }
            }
        }
        // The checks run in order: email present, email format, user name, account, type, then
        // content. The first failing check sets its error and ends this tap, so only one error
        // appears per attempt.
        binding.ok.setOnClick{
            if (binding.email.text.isNullOrEmpty()){
                binding.emailInput.error=getString(R.string.verify_email_tip)
                return@setOnClick
            }else if (!binding.email.text.toString().isEmail()){
                binding.emailInput.error=getString(R.string.check_your_email2)
                return@setOnClick
            }
            if (binding.userName.text.isNullOrEmpty()){
                binding.userNameInput.error=getString(R.string.username_null)
                return@setOnClick
            }
            if (binding.instagram.text.isNullOrEmpty()){
                binding.instagramInput.error=getString(R.string.instagram_tip)
                return@setOnClick
            }
            if (binding.type.text.isNullOrEmpty()){
                binding.type.error=getString(R.string.request_type_null)
                return@setOnClick
            }
            if (binding.content.text.isNullOrEmpty()){
                binding.content.error=getString(R.string.content_null)
                return@setOnClick
            }
            // Loading is shown once here. It is cancelled by the feedback request's finish, by the
            // upload's fail when the photo upload itself fails, or when its response can't be parsed.
            DialogUtils.loading(activity)
            // With photos, feedback is sent only after the upload succeeds, and it carries the
            // returned URLs. If the upload fails, no feedback is sent.
            if (photo.list.isNotEmpty()){
                httpfile {
                    // Each path in the photo adapter's list becomes a File. All the files go in a
                    // single request under the "file[]" field, with path set to "feedback".
                    var files=ArrayList<File>()
                    photo.list.forEach {
                        files.add( File(it))
                    }
                    context=this@FeedbackActivity
                    url= Api.upload
                    param="file[]"
                    ohhttpparams= OhHttpParams().put("path","feedback")
                    requestType= HttpFile.UPLOAD
                    upFile=files
                    success={b->
                        lifecycleScope.launch(Dispatchers.Default){
                            try {
                                val type = object :TypeToken<RspSuccessModel<ArrayList<String>>>(){}.type
                                // The upload reply is parsed as RspSuccessModel holding a list of
                                // strings, and its data is used as the file URLs. A parse error or
                                // a null bean lands in the catch below.
                                val bean =  GsonUtil.getGson().fromJson<RspSuccessModel<ArrayList<String>>>(b.toString(),type)
                                upLoadFeedBack(typeId,(bean!!.data as java.util.ArrayList<String>?))
                            }catch (e:Exception){
                                // If parsing fails, upLoadFeedBack never runs, so its finish_
                                // cannot cancel the loading dialog; the dialog is cancelled here
                                // on the main thread.
                                lifecycleScope.launch(Dispatchers.Main){
                                    this@FeedbackActivity.showToastIcon(1, e.message.toString())
                                    DialogUtils.cancelLoading()
                                }
                            }
                        }
                    }
                    // An upload failure shows the message m and cancels the loading dialog, and
                    // the feedback request is not made.
                    fail={m,e->
                        lifecycleScope.launch(Dispatchers.Main){
                            this@FeedbackActivity.showToastIcon(1,m);
                            DialogUtils.cancelLoading()
                        }
                    }
                }
            }else{
                upLoadFeedBack(typeId, ArrayList())
            }
        }
        this.binding = binding
    }
}
