/*
 * Lays out a strip of daily sign-in cells, sizing each cell from the screen width and picking one
 * of three layouts per row. The last row uses the type3 layout, rows whose model type is 1 use the
 * coin layout, and all others use the gift layout. The row equal to the today model is marked
 * selected, and an unsigned selected gift row gets an endless shake. Callers supply the rows
 * through setList and the highlighted day through setToday. The day label comes from getDay, not
 * straight from the position.
 */
package com.wj.like_this.views.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.obbevio.util.AbViewUtil
import com.obbevio.util.Tools
import com.bumptech.glide.request.RequestOptions
import com.wj.baselib.data.SingInfoModel
import com.wj.baselib.utils.intoImage
import com.wj.like_this.R
import com.wj.like_this.databinding.AdapterSignItemBinding
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

class AdapterSign : BaseAdapter() {
    /**
     * Cell side length in pixels. The value 0 means it is not yet measured, so the first bind
     * computes it and later binds reuse it.
     */
    private var wh: Int = 0
    private var list = arrayListOf<SingInfoModel>()
    /**
     * Each row is compared against this with ==, which means equals(), so only a row whose model
     * equals this one is highlighted.
     */
    private var today: SingInfoModel? = null

    /**
     * Rotates between 0 and 10 degrees about the view's centre. The cycle interpolator swings it
     * both ways counts times per 3000 ms run, so counts 6 gives one swing every 500 ms.
     * repeatCount -1 keeps it going until it is cleared.
     */
    private fun shakeAnimation(counts: Int): Animation? {
        var rotateAnimation: RotateAnimation = RotateAnimation(
            0f, (10).toFloat(),
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        );
        val sampleInterpolator: CycleInterpolator =
            CycleInterpolator(counts.toFloat());
        rotateAnimation.setInterpolator(sampleInterpolator);
        rotateAnimation.repeatCount = -1
        rotateAnimation.duration = 3000;
        return rotateAnimation;
    }


    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val model = list.get(position)
        val v13Binding = AdapterSignItemBinding.bind(holder.itemView)
        // Example: if the first value from Tools.getScreenWH is 1080, the side becomes (1080 *
        // 0.23).toInt() = 248.
        if (wh == 0) {
            wh = (Tools.getScreenWH(context).get(0) * 0.23).toInt();
        }
        v13Binding.type1C.apply {
            val layoutParams = this.layoutParams
            layoutParams.height = wh
            layoutParams.width = wh
            this.layoutParams = layoutParams
        }
        v13Binding.type2C.apply {
            val layoutParams = this.layoutParams
            layoutParams.height = wh
            layoutParams.width = wh
            this.layoutParams = layoutParams
        }
        v13Binding.day7.apply {
            val layoutParams = this.layoutParams as FrameLayout.LayoutParams
            // With wh 248, the margin is 124 minus 10 dp converted to pixels.
            layoutParams.marginStart = wh / 2 - AbViewUtil.dp2px(this@AdapterSign.context, 10f)
            this.layoutParams = layoutParams
        }
        // All three layout containers get the same selected state, because which one is visible is
        // decided below.
        if (model == today) {
            v13Binding.type1.setSelected(true)
            v13Binding.type2.setSelected(true)
            v13Binding.type3.setSelected(true)
        } else {
            v13Binding.type1.setSelected(false)
            v13Binding.type2.setSelected(false)
            v13Binding.type3.setSelected(false)

        }
        // The last position wins over the model type, so the final cell uses the type3 layout even
        // when its type is 1.
        if (position == itemCount - 1) {
            v13Binding.type1.visibility = View.GONE
            v13Binding.type2.visibility = View.GONE
            v13Binding.type3.visibility = View.VISIBLE
            v13Binding.day7.text = String.format(context!!.resources.getString(R.string.day), (getDay(position)))
            v13Binding.day7State.visibility = if (!model.is_sign) View.GONE else View.VISIBLE
            // Animations are cleared on bind because a recycled row can still carry a shake from
            // another item.
            v13Binding.day4Img.clearAnimation()
            if (v13Binding.type3.isSelected && !model.is_sign) {
                v13Binding.day4Img.setAnimation(shakeAnimation(6))
            }
            v13Binding.day3Img.clearAnimation()
        } else if (model.type == 1) {
            v13Binding.type1.visibility = View.VISIBLE
            v13Binding.type2.visibility = View.GONE
            v13Binding.type3.visibility = View.GONE
            v13Binding.day1Text.text = String.format(context!!.resources.getString(R.string.day), (getDay(position)))
            v13Binding.day1Coin.text = "X" + model.number
            v13Binding.day1State.visibility = if (!model.is_sign) View.GONE else View.VISIBLE
            v13Binding.day1Coin.setTextColor(
                context!!.resources.getColor(
                    if (model.is_sign)
                        R.color.text_gray
                    else
                        R.color.text
                )
            )
            model.icon?.let {
                it.intoImage(
                    v13Binding.icon,
                    RequestOptions().placeholder(R.mipmap.pic_coin_small),
                )
            }
            v13Binding.day3Img.clearAnimation()
            v13Binding.day4Img.clearAnimation()
        } else {
            v13Binding.type1.visibility = View.GONE
            v13Binding.type2.visibility = View.VISIBLE
            v13Binding.type3.visibility = View.GONE
            v13Binding.day3.text = String.format(context!!.resources.getString(R.string.day), (getDay(position)))
            v13Binding.day3Img.setImageResource(
                if (model.is_sign) R.mipmap.pic_gift_day3_sel else R.mipmap.pic_gift_day3_nor
            )
            v13Binding.day3State.visibility = if (!model.is_sign) View.GONE else View.VISIBLE
            v13Binding.day4Img.clearAnimation()
            if (v13Binding.type2.isSelected && !model.is_sign) {
                v13Binding.day3Img.setAnimation(shakeAnimation(6))
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        val view = inflater!!.inflate(R.layout.adapter_sign_item, parent, false)
        return CustomVhoder(view)
    }

    /**
     * Maps a zero-based position to the day label. With exactly 7 items, positions 0 to 6 read 1,
     * 2, 3, 6, 5, 4, 7. With any other count, the label is the position plus 1.
     */
    fun getDay(day: Int): Int {
        return if (itemCount == 7) {
            when (day) {
                3 -> 6
                5 -> 4
                else -> day + 1
            }
        } else {
            day + 1
        }
    }

    fun getToday(): SingInfoModel? {
        return today
    }

    fun setToday(today: SingInfoModel?) {
        this.today = today
    }

    fun getList(): ArrayList<SingInfoModel> {
        return list
    }

    fun setList(list: ArrayList<SingInfoModel>) {
        this.list = list
    }

    fun getWh(): Int {
        return wh
    }

    /**
     * Setting 0 makes the next bind recompute the size from the screen.
     */
    fun setWh(wh: Int) {
        this.wh = wh
    }
}
