/*
 * Shows follower and cancelled-like counts as text and draws a line chart of daily values over a
 * week, month or three-month range picked from a bottom sheet. bindData styles the chart once,
 * fills the header from the default account and posts a request whose success stores the model and
 * calls refresh. chooseDialog sets type and calls refresh, which picks the list and label count
 * for that range and passes the list to setData. setData builds a styled dataset on first use and
 * afterwards only swaps its entries, so chartsFLModel, type and the chart data are the shared
 * state.
 */
package com.wj.like_this_mix.views.activity

import android.annotation.SuppressLint
import android.graphics.Color
import com.bumptech.glide.request.RequestOptions
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.wj.baselib.data.ChartsFLModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.http.Api
import com.wj.baselib.http.post
import com.wj.baselib.utils.intoImage
import com.wj.like_this.R
import com.wj.like_this.databinding.ActivityChangeBinding
import com.wj.like_this.databinding.DialogChooseDayMBinding
import com.wj.like_this.views.base.BaseActivity

/**
 * @description 粉丝取消关注变化
 */
class FollowChangeActivity:BaseActivity() {

    override fun getLayoutId() = R.layout.activity_change

    /**
     * Null until the request in bindData succeeds; until then refresh skips the data update, so
     * picking a range only re-animates the empty chart.
     */
    var chartsFLModel: ChartsFLModel?=null
    lateinit var binding:ActivityChangeBinding
    /**
     * Range read by refresh: 0 picks week, 1 month, any other value the three-month list.
     */
    var type = 0

    @SuppressLint("SetTextI18n")
    override fun bindData() {
        showTitle(true,
            1)
        title_content.text = getString(R.string.followers_change)
        title_content.maxEms = 12

        // This local binding is used during setup and captured by the callbacks; it is copied into
        // the field further down so refresh and setData can reach the views.
        val binding = ActivityChangeBinding.bind(contentView)

        // The avatar is loaded circle-cropped with a placeholder only when both the account and
        // its image are non-null, while the name is set even when the account is null.
        AppDatabase.db.insDao().getDefaultAccount()?.observe(this){
            if (it != null){
                it.account_head_img?.let { img ->
                    img.intoImage(this@FollowChangeActivity.binding.icon,RequestOptions().circleCrop().placeholder(R.drawable.ic_pic_avator_big))
                }
            }
            binding.userName.text = it?.account
        }
        binding.choose.setOnClickListener { chooseDialog() }

        // The extra left and bottom offsets of 80 leave room around the axes for their labels.
        binding.chart.setExtraOffsets(80f, 0f, 0f, 80f)

        binding.chart.description.isEnabled = false

        binding.chart.setTouchEnabled(false)
        binding.chart.setDragEnabled(false)

        // if disabled, scaling can be done on x- and y-axis separately
        binding.chart.setScaleEnabled(true)
        binding.chart.setPinchZoom(true)

        binding.chart.setDrawGridBackground(false)

        val xAxis = binding.chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.textColor = resources.getColor(R.color.text_gray)
        xAxis.textSize = 8f

        val axisLeft = binding.chart.axisLeft
        axisLeft.gridColor = resources.getColor(R.color.text_gray)
        axisLeft.textColor = resources.getColor(R.color.text_gray)
        axisLeft.setDrawGridLines(true)
        axisLeft.enableGridDashedLine(10f,10f,0f)

        binding.chart.axisRight.isEnabled = false

        binding.chart.legend.isEnabled = false

        // Animates the still-empty chart on start; refresh animates again once data is present.
        binding.chart.animateXY(2000,2000)
        binding.chart.invalidate()
        this.binding = binding
        // On success the four counters are filled from the response, and the model is stored
        // before refresh because refresh reads chartsFLModel.
        Api.majAnalyze1.post<RspSuccessModel<ChartsFLModel>>(success_ = {
            binding.follow.text =  it.data.followers.counts.toString()
            binding.followNum.text =  it.data.followers.add_counts.toString()

            binding.like.text =  it.data.cancelledLikes.counts.toString()
            binding.likeNum.text =  it.data.cancelledLikes.add_counts.toString()

            chartsFLModel = it.data
            refresh()
        })
    }

    private fun chooseDialog(){
        val inflate = DialogChooseDayMBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(this,R.style.AppBottomSheet)

        // Each child of the sheet's container gets a listener, and the child index divided by two
        // gives the range: indices 0 and 1 give 0, 2 and 3 give 1, and 4 or higher fall to the
        // three-month branch.
        repeat(inflate.container.childCount){
            inflate.container.getChildAt(it).setOnClickListener { _ ->
                type = it / 2
                refresh()

                dialog.cancel()
            }
        }
        dialog.setContentView(inflate.root)
        dialog.show()
    }

    /**
     * Chooses the series, x label count and caption by type, e.g. type 1 draws the month list with
     * 30 labels and the past_day2 caption; the chart is re-animated and redrawn whether or not
     * data was set.
     */
    private fun refresh(){
        chartsFLModel?.also {
            when(type){
                0->{
                    setData(it.list.week)
                    binding.chart.xAxis.labelCount = 7
                    binding.text.text = getString(R.string.past_day1)
                }
                1->{
                    setData(it.list.month)
                    binding.chart.xAxis.labelCount = 30
                    binding.text.text = getString(R.string.past_day2)
                }
                else->{
                    setData(it.list.threeMonth)
                    binding.chart.xAxis.labelCount = 90
                    binding.text.text = getString(R.string.past_day3)
                }
            }
        }

        binding.chart.animateXY(2000,2000)
        binding.chart.invalidate()
    }

    /**
     * Turns the list into entries with the position as x and the value as y, e.g. [5, 8] becomes
     * (0, 5) and (1, 8).
     */
    private fun setData(fList:ArrayList<Int>) {
        val values = ArrayList<Entry>()
        fList.forEachIndexed { index, i ->
            values.add(Entry(index.toFloat(),i.toFloat()))
        }

        val set1: LineDataSet

        // Once a dataset exists, only its values are replaced and both the data and the chart are
        // told to recompute, which keeps the styling applied on the first build.
        if (binding.chart.data != null && binding.chart.data.dataSetCount > 0) {
            set1 = binding.chart.data.getDataSetByIndex(0) as LineDataSet
            set1.values = values
            binding.chart.data.notifyDataChanged()
            binding.chart.notifyDataSetChanged()
        } else {
            // 创建一个数据集并给它一个类型
            set1 = LineDataSet(values, "")

            set1.mode = LineDataSet.Mode.CUBIC_BEZIER
            set1.cubicIntensity = 0.2f
            set1.setDrawFilled(true)
            set1.setDrawCircles(false)
            set1.lineWidth = 1.8f
            set1.circleRadius = 4f
            set1.setCircleColor(resources.getColor(R.color.them_color))
            set1.fillColor = Color.rgb(244, 117, 117)
            set1.color = resources.getColor(R.color.them_color)
            set1.circleHoleColor = resources.getColor(R.color.them_color1)
            set1.fillAlpha = 100
            set1.setDrawHorizontalHighlightIndicator(false)
            // 填充到左轴最小值
            set1.fillFormatter = IFillFormatter { _, _ -> binding.chart.axisLeft.axisMinimum }

            val data = LineData(set1)
            data.setValueTextSize(9f)

            data.setDrawValues(false)
            data.setValueTextColor(resources.getColor(R.color.text_gray))

            // Assigning the data is what attaches the first dataset to the chart; refresh then
            // invalidates it.
            binding.chart.data = data
        }
    }
}
