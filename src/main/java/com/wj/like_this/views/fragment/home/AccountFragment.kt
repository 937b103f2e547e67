/*
 * Drives the account side menu. It binds the layout, reads the local user, config and account
 * tables to decide which entries are visible, and sends each tap to another screen, a dialog or a
 * popup. bindData runs first: it does one-shot reads on the IO dispatcher that post visibility
 * changes back to the main thread, wires clicks and pull-to-refresh, then calls observeData, which
 * keeps the account list and invite entry in step with LiveData from the database. The binding
 * field is shared by every later callback, so they only work after bindData has run. refresh and
 * setDefault are public entry points that re-query the server or rescan the list adapter.
 */
package com.wj.like_this.views.fragment.home

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbViewUtil
import com.obbevio.util.Tools
import com.obbevio.view.weight.RecyclerSpace
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.UpdateAppModel
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.data.getKey
import com.wj.baselib.http.Api
import com.wj.baselib.http.post
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.showToastIcon
import com.wj.baselib.utils.uuid
import com.wj.eventbus.WjEventBus
import com.wj.ktutils.startActivity
import com.wj.like_this.MainActivity
import com.wj.like_this.R
import com.wj.like_this.databinding.DialogInvitationCodeBinding
import com.wj.like_this.databinding.FragmentAccountBinding
import com.wj.like_this.databinding.PopTipLayoutBinding
import com.wj.like_this.utils.getUserInfo
import com.wj.like_this.views.activity.AboutActivity
import com.wj.like_this.views.activity.AddAccountActivity
import com.wj.like_this.views.activity.FeedbackActivity
import com.wj.like_this.views.activity.RewardHistoryActivity
import com.wj.like_this.views.activity.SetActivity
import com.wj.like_this.views.adapter.AccountAdapter
import com.wj.like_this.views.base.BaseFragment
import com.wj.like_this.views.viewmodel.UserCenterViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements View.OnClickListener itself so that a single onClick can dispatch every wired view by
 * its id.
 */
class AccountFragment : BaseFragment(), View.OnClickListener {

    var binding:FragmentAccountBinding? = null

    val viewModel:UserCenterViewModel by viewModels()

    /**
     * Set to false after the first empty or null account list triggers viewModel.init, so that
     * call happens at most once per fragment instance.
     */
    var isFirst = true
    /**
   * 根据Id获取布局文件
   */
  override fun getLayoutId(): Int {
    return R.layout.fragment_account
  }

  /**
   * 用于绑定数据
   */
  override fun bindData() {
      // contentView must already be inflated from getLayoutId, otherwise the !! throws.
      val binding = FragmentAccountBinding.bind(contentView!!)
      this.binding = binding

      binding?.apply {
          lifecycleScope.launch(Dispatchers.IO) {
              // The database read stays on IO and only the view change hops to Main. The invite
              // entry shows only when neither is_invite nor meid_is_invite is true.
              AppDatabase.db.userDao().getUserInfo()?.let { userInfo ->
                  lifecycleScope.launch(Dispatchers.Main) {
                      invitationCode1.isVisible = !userInfo.is_invite && !userInfo.meid_is_invite
                  }
              }

              AppDatabase.db.configDao().allInfo()?.getKey("invite_activity_switch")?.let { key ->
                  lifecycleScope.launch(Dispatchers.Main) {
                      // The two entries are complementary: "1" shows the coin guide and hides the
                      // rating entry, any other value does the reverse, and a missing key leaves
                      // both unchanged.
                      guideGetCoins.isVisible = key == "1"
                      comment.isVisible = key != "1"
                  }
              }
          }

          views = arrayListOf(
              feedBack,reverseHistory,setting,aboutUs,sign,invitationCode1
          )
          // Every view in this list ends up in onClick; a view left out here never reacts to taps.
          arrayListOf<View>(
              close,tip,feedBack,addAccount,reverseHistory,setting,aboutUs,sign,invitationCode1,noAccount,comment,guideGetCoins
          ).setOnClickListener()

          // Pulling re-runs viewModel.init; the spinner is stopped in observeData when the account
          // list emits again.
          refresh.setOnRefreshListener {
              viewModel.init(this)
          }

          viewModel.unRead.observe(this@AccountFragment){
              // The badge hides only when the unread count is exactly zero.
              unRead1.isVisible = it != 0
          }
      }

      // Posting "ins_un" on the event bus from elsewhere makes this menu recount unread items.
      WjEventBus.getInit().subscribe("ins_un"){ _: Int ->
          viewModel.getUnread()
      }

      observeData()
  }

    var views = arrayListOf<View>()

    /**
     * Extension on the list so a whole group of views can be wired in one call.
     */
    fun ArrayList<View>.setOnClickListener() {
        for (view in this) {
            view.setOnClickListener(this@AccountFragment)
        }
    }

    private fun observeData() {
         // Second source for the invite entry's visibility, so it also updates when the stored
         // user changes after the one-shot read in bindData.
         AppDatabase.db.userDao().getUser()?.observe(this) {
              it?.run {
                  binding?.invitationCode1!!.isVisible = !is_invite && !meid_is_invite
                  binding?.bindEmailAndIcon(this)
              }
        }

        AppDatabase.db.insDao().getAll()?.observe(this) { list ->
                binding?.run {
                    // The unread count and account settings are fetched off the main thread for
                    // each new list; the view updates below run at once without waiting for them.
                    lifecycleScope.launch(Dispatchers.IO) {
                        viewModel.getUnread()
                        if (list != null) loadAccountSettings(this@AccountFragment, this@run, list)
                    }
                    refresh.isRefreshing = false
                    if (list != null) {
                        noAccount.isVisible = list.isEmpty()
                        // The adapter and its spacing decoration are created only once; adding
                        // RecyclerSpace on every emission would stack the gaps.
                        if (recyclerView.adapter == null) {
                            recyclerView.adapter = AccountAdapter().apply {
                                this.list = list as ArrayList
                                // The adapter calls back into this fragment's refresh, which
                                // re-checks the version and user info.
                                refresh = {
                                    this@AccountFragment.refresh()
                                }
                            }
                            recyclerView.layoutManager = LinearLayoutManager(activity)
                            recyclerView.addItemDecoration(RecyclerSpace(10))
                        } else {
                            // Later emissions swap the new list into the existing adapter and
                            // redraw all rows.
                            recyclerView.adapter?.let { r ->
                                (r as AccountAdapter).list = list as ArrayList
                                r.notifyDataSetChanged()
                            }
                        }
                    }
                    // A null list counts as empty here, so a first null or empty emission also
                    // triggers init.
                    if (list.isNullOrEmpty() && isFirst) {
                        isFirst = false
                        viewModel.init(binding!!)
                    }
                }
            }
  }

    private fun invitationCode() {
        val binding = DialogInvitationCodeBinding.inflate(layoutInflater)
        // Characters 12 to 15 of the prompt text are set bold italic; the indices are fixed, so
        // they depend on the prompt string.
        val builder =  SpannableStringBuilder(binding.text1.text.toString())
        builder.setSpan(
            StyleSpan(Typeface.BOLD_ITALIC),
            12,16,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.text1.text = builder
        val dialog = DialogUtils.commDialog(activity as Activity,binding.root)
        // Each tap shows a loading indicator and posts the typed code with this device's id under
        // meid; the first callback toasts the server message, the second closes the loading
        // indicator, and the result object receives the dialog and this fragment.
        binding.ok.setOnClickListener {
            DialogUtils.loading(requireActivity())
            post<RspSuccessModel<Any?>>(
                Api.inviteCode, "",
                OhHttpParams().put("invite_code",binding.code.text.toString()).
                put("meid",requireActivity().uuid()),
                { _, msg, _ ->
                    activity?.showToastIcon(2, msg.toString())
                },
                {
                    DialogUtils.cancelLoading()
                },
                InvitationResultCallback(dialog, this@AccountFragment)
            )
        }
        binding.close.close.setOnClickListener {
            dialog.cancel()
        }
        // The confirm button stays disabled while the code field is empty.
        binding.code.addTextChangedListener(afterTextChanged = {
            binding.ok.isEnabled = !it.isNullOrEmpty()
        })
    }

    /**
     * Anchors the popup below view in screen coordinates. Example: view at (300, 500),
     * measuredHeight 60, and 93dp converting to 279 px give x = 300 - 279 + 30 = 51 and y = 500 +
     * 60 + 5 = 565.
     */
    private fun popTip(parent: View, view: View, showView: View): PopupWindow {
        val window = PopupWindow(view.context)
        window.width = AbViewUtil.dp2px(view.context, 187f)
        window.setBackgroundDrawable(null)
        window.isOutsideTouchable = true
        window.contentView = showView
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        window.showAtLocation(
            parent, Gravity.NO_GRAVITY,
            location[0] - AbViewUtil.dp2px(view.context, 93f) + view.measuredHeight / 2,
            location[1] + view.measuredHeight + 5
        )
        return window
    }


    override fun onClick(v:View?) {
        when(v!!.id) {
            R.id.close -> {
                (activity as MainActivity).closeMenu()
            }
            // Closes the menu, then posts "sign" with 0 on the event bus for whichever screen
            // subscribes to it.
            R.id.sign -> {
                (requireActivity() as MainActivity).closeMenu()
                WjEventBus.getInit().post("sign", 0)
            }
            R.id.about_us -> {
                (activity as FragmentActivity).startActivity<AboutActivity>()
            }
            R.id.add_account,R.id.no_account -> {
                (activity as FragmentActivity).startActivity<AddAccountActivity>()
            }
            R.id.feed_back -> {
                (activity as FragmentActivity).startActivity<FeedbackActivity>()
            }
            R.id.reverse_history -> {
                (activity as FragmentActivity).startActivity<RewardHistoryActivity>()
            }
            R.id.setting -> {
                (activity as FragmentActivity).startActivity<SetActivity>()
            }
            R.id.invitation_code1 -> invitationCode()
            R.id.tip -> {
                val showView = PopTipLayoutBinding.inflate(layoutInflater)
                popTip(binding!!.root,binding!!.tip, showView.root)
            }
            R.id.comment -> {
                // Targets the Play Store app directly; if it cannot be started, the exception text
                // is shown as a toast instead.
                try {
                    val uri = Uri.parse("market://details?id=com.wj.like_this")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.setPackage("com.android.vending")
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity?.startActivity(intent)
                } catch (e: Exception) {
                    activity?.run {
                        showToastIcon(2, e.toString())
                    }
                }
            }
            R.id.guide_get_coins -> {
                // The link is read from config on IO and opened on Main; if the config or the key
                // is missing, nothing happens.
                lifecycleScope.launch(Dispatchers.IO) {
                    AppDatabase.db.configDao().allInfo()?.run {
                        getKey("invite_activity_to_link_by_gl")?.let { url ->
                            lifecycleScope.launch(Dispatchers.Main) {
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 刷新
     */
    fun refresh() {
        // Shows the about-us marker only when the server's version is higher than the installed
        // version code, e.g. 12 against 11 shows it, 11 against 11 hides it.
        post<RspSuccessModel<UpdateAppModel>>(
            Api.version,
            ohHttpParams = OhHttpParams().put("terminal", "android")
        ) { model ->
            binding?.aboutUs1?.isVisible = model.data.version > Tools.getAppVersionCode(activity)
        }

        // Re-fetches user info with an empty callback, so nothing here reacts directly to its
        // result.
        activity?.getUserInfo {  }
    }

    /**
     * 重置
     */
    fun setDefault() {
        binding?.run {
            recyclerView?.adapter?.run {
                (this as AccountAdapter).run {
                    // scanDefault runs on IO, and the redraw switches back to Main because adapter
                    // notifications must happen on the main thread.
                    this@AccountFragment.lifecycleScope.launch(Dispatchers.IO) {
                        scanDefault(this@run)
                        withContext(Dispatchers.Main) {
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }
}
