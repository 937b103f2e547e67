/*
 * Shows the default account's follow and like counts and lets the user pick one report option,
 * then requests that report and opens a list screen for it. bindData wires every listener: option
 * clicks store an index in choose, and the ok button reads choose to build the request's "filed"
 * value. On success, start turns the same index into a "type" code and a JSON list for
 * ReportListActivity. The follow-change button first checks on a background dispatcher that a
 * default account exists before opening FollowChangeActivity.
 */
package com.wj.like_this_mix.views.fragment

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.GsonUtil
import com.bumptech.glide.request.RequestOptions
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.ShowDataModel
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.http.Api
import com.wj.baselib.http.post
import com.wj.baselib.utils.intoImage
import com.wj.baselib.utils.showToastIcon
import com.wj.ktutils.startActivity
import com.wj.like_this.R
import com.wj.like_this.databinding.FragmentAddFollowerMBinding
import com.wj.like_this.views.base.BaseFragment
import com.wj.like_this.views.viewmodel.GetFollowerViewModel
import com.wj.like_this_mix.views.activity.FollowChangeActivity
import com.wj.like_this_mix.views.activity.ReportListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GetFollowerFragment : BaseFragment() {
    override fun getLayoutId(): Int
        = R.layout.fragment_add_follower_m

    /**
     * Bound on first access from contentView, so it must not be read before the fragment's view
     * exists, or the !! throws.
     */
    val binding: FragmentAddFollowerMBinding by lazy {
        FragmentAddFollowerMBinding.bind(contentView!!)
    }
    val viewModel: GetFollowerViewModel by viewModels()

    /**
     * Holds the selected option's child index; -1 means nothing has been picked yet.
     */
    var choose = -1
    override fun bindData() {
        // Selecting an option highlights it and remembers its index
        for(index in 0 until binding.container.childCount){
            binding.container.getChildAt(index).setOnClickListener {
                for(i in 0 until binding.container.childCount){
                    // Resets every option before highlighting the clicked one, so exactly one
                    // option looks selected. Each option must be a ViewGroup whose first child is
                    // the selection marker, or the cast below throws.
                    binding.container.getChildAt(i).setBackgroundResource(R.drawable.shape_copy_item)
                    (binding.container.getChildAt(i)  as ViewGroup).getChildAt(0).visibility = View.INVISIBLE
                }
                binding.container.getChildAt(index).setBackgroundResource(R.drawable.shape_account_select_line)
                (binding.container.getChildAt(index) as ViewGroup).getChildAt(0).visibility = View.VISIBLE
                choose = index
            }
        }
        // Observed with the fragment as lifecycle owner, so the counts and avatar refresh whenever
        // the default account row changes. If the DAO returns null, nothing is observed.
        AppDatabase.db.insDao().getDefaultAccount()?.observe(this,Observer {
            if(it != null){
                binding.flow.text = it.do_flows.toString()
                binding.like.text = it.do_likes.toString()
                it.account_head_img?.let { pic->
                    pic.intoImage(binding.icon, RequestOptions().circleCrop().placeholder(R.drawable.ic_pic_avator_big))
                }
            }
        })
        binding.ok.setOnClickListener {
            // Snapshot of the selection at tap time, so a later tap cannot change which list the
            // callback opens.
            val chosen = choose
            Api.majBuy.post<RspSuccessModel<ShowDataModel>>(ohHttpParams = OhHttpParams().apply {
                // Option indices map to request fields in order; any other value, such as 6 or the
                // unselected -1, falls to "imNotFollowingBack".
                val filed = when(choose){
                    0 -> "newFollowers"
                    1 -> "unFollowers"
                    2 -> "newLikes"
                    3 -> "cancelledLikes"
                    4 -> "blockedMe"
                    5 -> "NotFollowBack"
                    else -> "imNotFollowingBack"
                }
                put("filed", filed)
            }, success_ = {
                if(chosen != -1) {
                    start(chosen, it.data)
                }
            }, fail_ = { _, _, _ -> })

        }

        binding.followChange.setOnClickListener {
            // The database lookup runs on Dispatchers.Default to keep it off the main thread.
            lifecycleScope.launch(Dispatchers.Default) {
                val default = AppDatabase.db.insDao().getDefaultAccountInfo()
                // Switches back to the main dispatcher because starting an activity and showing a
                // toast touch the UI.
                lifecycleScope.launch(Dispatchers.Main) {
                    if(default != null){
                        startActivity<FollowChangeActivity>()
                    }else{
                        requireActivity().showToastIcon(1,getString(R.string.not_set_default))
                    }
                }
            }
        }
    }

    /**
     * Opens ReportListActivity with a "type" code and the matching list serialized to JSON.
     * The index is the option's, as for "filed" above; indices outside 0..6 open nothing.
     */
    fun start(index: Int, model: ShowDataModel) {
        when(index){
            0 ->{
                startActivity<ReportListActivity>(
                    "type" to 0,
                    "list" to GsonUtil.gson2String(model.newFollowersAccountList)
                )
            }
            1 ->{
                startActivity<ReportListActivity>(
                    "type" to 2,
                    "list" to GsonUtil.gson2String(model.unFollowersAccountList)
                )
            }
            // Shares type code 5 with index 3, so new likes and cancelled likes open with the same
            // type and differ only in the list passed.
            2 -> startActivity<ReportListActivity>("type" to 5, "list" to GsonUtil.gson2String(model.newLikesAccountList))
            3 ->{
                startActivity<ReportListActivity>(
                    "type" to 5,
                    "list" to GsonUtil.gson2String(model.cancelledLikesAccountList)
                )
            }
            4 ->{
                startActivity<ReportListActivity>(
                    "type" to 1,
                    "list" to GsonUtil.gson2String(model.blockedMeAccountList)
                )
            }
            5 ->{
                startActivity<ReportListActivity>(
                    "type" to 3,
                    "list" to GsonUtil.gson2String(model.NotFollowBackAccountList)
                )
            }
            6 ->{
                startActivity<ReportListActivity>(
                    "type" to 4,
                    "list" to GsonUtil.gson2String(model.imNotFollowingBackAccountList)
                )
            }
        }
    }
}
