/*
 * Home screen that pages between two LikeFragment tabs and shows the default account's avatar.
 * bindData installs a ViewPager2 adapter over a fixed fragment list, links it to the tab layout
 * using position-matched titles, and then observes the database so that the account's head image
 * fills the icon.
 */
package com.wj.like_this_mix.views.fragment

import android.app.Activity
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obbevio.view.weight.RecyclerSpace
import com.google.android.material.tabs.TabLayoutMediator
import com.wj.baselib.data.InsModel
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.utils.DialogUtils
import com.wj.baselib.utils.intoImage
import com.wj.like_this.R
import com.wj.like_this.databinding.DialogInstagramAccountSuccessBinding
import com.wj.like_this.databinding.FragmentHomeMBinding
import com.wj.like_this.views.base.BaseFragment
import com.wj.like_this_mix.views.fragment.home.LikeFragment
import com.bumptech.glide.request.RequestOptions

class HomeFragment : BaseFragment(),
    View.OnClickListener {

    /**
     * The double-bang throws if this is read before the base class has set contentView, so it is
     * only touched from bindData onward.
     */
    val binding: FragmentHomeMBinding by lazy { FragmentHomeMBinding.bind(contentView!!) }

    /**
     * Both pages are created once, and the adapter hands back these same instances, so position 0
     * is LikeFragment(1) and position 1 is LikeFragment(2).
     */
    private val fragments = arrayListOf(LikeFragment(1)
        , LikeFragment(2))

    private lateinit var titles: ArrayList<String>
    override fun getLayoutId(): Int = R.layout.fragment_home_m

    override fun bindData() {
        // The order must match fragments, and titles must be assigned before attach, because the
        // mediator callback indexes it by position.
        titles = arrayListOf(getString(R.string.popular_sticker),
            getString(R.string.likes_stickers))

        binding.viewPagers.adapter = object: FragmentStateAdapter(this){
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }

        }

        binding.viewPagers.addItemDecoration(RecyclerSpace(10))

        // The two flags turn on automatic tab refresh when the adapter changes and smooth
        // scrolling when a tab is selected.
        TabLayoutMediator(binding.tabLayout, binding.viewPagers, true,true){
                tab, position ->
            tab.setCustomView(R.layout.home_tab_item_layout_m)
            tab.text = titles[position]
        }.attach()
        binding.icon.setOnClickListener(this)
        setData()
    }

    override fun onClick(v: View?) {
        when(v!!.id){

        }
    }

    private fun addSuccess(){
        val layoutBind = DialogInstagramAccountSuccessBinding.inflate(layoutInflater)
        // The format inserts 1000 into the string resource before the span is applied to the
        // result.
        layoutBind.text1.text = String.format(getString(R.string.add_successfully_tip1),1000)
        val spanBuilder = SpannableStringBuilder(layoutBind.text1.text.toString())
        // This bolds and italicises characters 12 to 15 (the end index is exclusive); formatted
        // text shorter than 16 characters makes setSpan throw.
        spanBuilder.setSpan(
            StyleSpan(Typeface.BOLD_ITALIC),12, 16,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        layoutBind.text1.text = spanBuilder
        val dialog = DialogUtils.commDialog(activity as Activity,layoutBind.root)
        // One listener dismisses the dialog from both the ok and the close buttons.
        val listener = View.OnClickListener {
            dialog.cancel()
        }
        layoutBind.ok.setOnClickListener(listener)
        layoutBind.close.close.setOnClickListener(listener)
    }

    private fun setData(){
        // The fragment's lifecycle scopes the observation; a null LiveData means nothing is
        // observed, and a null model or a null head image leaves the icon unchanged.
        AppDatabase.db.insDao().getDefaultAccount()?.observe(this){
            model: InsModel? ->
            if (model != null){
                model.account_head_img?.let {
                    it.intoImage(binding.icon, RequestOptions()
                        .circleCrop().placeholder(R.drawable.ic_pic_avator_big))
                }

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
