/*
 * Reads a chart type and a JSON list from the intent, titles the screen by type, configures a line
 * chart, and then plots the list. The type picks both the title and `date`, which sets the number
 * of x labels and scales their text. setData runs only after the chart is configured. Any
 * exception it throws shows a server-error toast and closes the screen.
 */
package com.wj.like_this_mix.views.activity

import android.annotation.SuppressLint
import android.graphics.Color
import com.obbevio.util.GsonUtil
import com.github.mikephil.charting.data.Entry
import com.wj.baselib.data.Data
import com.wj.baselib.utils.showToastIcon
import com.wj.like_this.R
import com.wj.like_this.databinding.ActivityChartBinding
import com.wj.like_this.views.base.BaseActivity

import com.github.mikephil.charting.components.XAxis

import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Desc : 详细数据
 */

class ChartListActivity : BaseActivity() {

    lateinit var binding: ActivityChartBinding

    override fun getLayoutId() = R.layout.activity_chart

    @SuppressLint("SetTextI18n")
    override fun bindData() {
        // A missing extra gives -1, which falls into both else branches: the "past" title and a
        // `date` of 15.
        val type = intent.getIntExtra("type", -1)
        showTitle(true, 1)
        title_content.text = when (type) {
            1 -> getString(R.string._7_days1)
            2 -> getString(R.string._30_days1)
            0 -> getString(R.string._24_hours1)
            else -> getString(R.string.past1)
        }

        title_content.maxEms = 12

        // `date` serves both as the x label count and as the multiplier in the label formatter.
        val date = when (type) {
            0 -> 12
            1 -> 7
            else -> 15
        }
        binding = ActivityChartBinding.bind(contentView)
        binding.chart.apply {
            // Adds 80 units of extra space on the left and at the bottom of the chart.
            setExtraOffsets(80f, 0f, 0f, 80f)//设置外偏移
            description.isEnabled = false
            setTouchEnabled(true)
            // enable scaling and dragging
            setDragEnabled(true)//设置是否可拖拽
            setScaleEnabled(true)//设置缩放
            //如果禁用，x轴和y轴可以单独放大或缩小。
            setPinchZoom(false)
            //背景颜色
            setDrawGridBackground(false)
        }
        binding.chart.xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM//设置X轴在底部
            setDrawGridLines(false)  //隐藏X轴网格线
            textColor = resources.getColor(R.color.text_gray)//字体颜色
            textSize = 8f //字体大小

            setValueFormatter(object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    // Labels are computed as date × x + 1, truncated; with `date` 12, x 0 shows 1
                    // and x 2 shows 25.
                    return (date * value + 1).toInt().toString()
                }
            })
            //设置标签显示的个数
            labelCount = date
        }

        binding.chart.axisLeft.apply {
            gridColor = resources.getColor(R.color.text_gray)  //设置标左线的颜色
            textColor = resources.getColor(R.color.text_gray)  //设置左边字体颜色
            setDrawGridLines(true)
            enableGridDashedLine(10f, 10f, 0f)
        }
        binding.chart.axisRight.isEnabled = false
        binding.chart.legend.isEnabled = false
        // Animates both axes over 2000 ms each.
        binding.chart.animateXY(2000, 2000)
        binding.chart.invalidate()
        // Parse failures land here, including a failing cast of the parsed list; the user sees an
        // error and the activity finishes instead of showing an empty chart.
        try {
            setData()
        } catch (e: Exception) {
            e.printStackTrace()
            showToastIcon(1, getString(R.string.server_error))
            finish()
        }
    }

    private fun setData() {
        val values = ArrayList<Entry>()
        // If the parsed result is not an ArrayList, the cast throws, and bindData's catch handles
        // it.
        val data = GsonUtil.Gson2ArryList(
            intent.getStringExtra("list"),
            Array<Data>::class.java
        ) as ArrayList<Data>
        // Each item's x is its position in the list, not a time value, which is why the formatter
        // derives the label numbers from the index.
        for (i in data.indices) {
            values.add(
                Entry(
                    i.toFloat(),
                    data[i].v.toFloat()
                )
            )//Entry(x轴,y轴)
        }
        // If the chart already holds a data set, only its values are replaced and both data and
        // chart are notified; otherwise a new styled set is built.
        if (binding.chart.data != null && binding.chart.data.dataSetCount > 0) {
            val set1 = binding.chart.data.getDataSetByIndex(0) as LineDataSet
            set1.values = values
            binding.chart.data.notifyDataChanged()
            binding.chart.notifyDataSetChanged()
        } else {

            // 每一个LineDataSet代表一条线
            val set = LineDataSet(values, "")
            // Cubic Bezier mode with intensity 0.2 smooths the line between points.
            set.mode = LineDataSet.Mode.CUBIC_BEZIER
            set.cubicIntensity = 0.2f
            set.setDrawFilled(true)
            set.setDrawCircles(false)
            set.lineWidth = 1.8f
            set.circleRadius = 4f
            set.setCircleColor(resources.getColor(R.color.them_color))
            set.fillColor = Color.rgb(244, 117, 117)
            set.color = resources.getColor(R.color.them_color)
            set.circleHoleColor = resources.getColor(R.color.them_color1)
            set.fillAlpha = 100 //透明度

            set.setDrawHorizontalHighlightIndicator(false)
            // The fill is drawn down to the left axis minimum, so the shaded area reaches the
            // bottom of the plot.
            set.fillFormatter = IFillFormatter { _, _ -> binding.chart.axisLeft.axisMinimum }

            // create a data object with the data sets
            val data = LineData(set)
            data.setValueTextSize(9f)
            data.setDrawValues(false)
            data.setValueTextColor(resources.getColor(R.color.text_gray))

            // set data
            binding.chart.setData(data)
        }
    }

}
