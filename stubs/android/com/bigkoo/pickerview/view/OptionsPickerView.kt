// Stand-in for Android-PickerView's OptionsPickerView: a dialog with one NumberPicker per level,
// levels 2 and 3 following the items picked above them.
package com.bigkoo.pickerview.view

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.contrarywind.interfaces.IPickerViewData

class OptionsPickerView<T>(private val context: Context, private val listener: OnOptionsSelectListener) {
    private var items1: List<T>? = null
    private var items2: List<List<T>>? = null
    private var items3: List<List<List<T>>>? = null
    private val selected = IntArray(3)

    fun setPicker(options1Items: List<T>?) = setPicker(options1Items, null, null)

    fun setPicker(options1Items: List<T>?, options2Items: List<List<T>>?, options3Items: List<List<List<T>>>?) {
        items1 = options1Items
        items2 = options2Items
        items3 = options3Items
    }

    fun setSelectOptions(option1: Int) = setSelectOptions(option1, 0, 0)

    fun setSelectOptions(option1: Int, option2: Int, option3: Int) {
        selected[0] = option1
        selected[1] = option2
        selected[2] = option3
    }

    /**
     * Shows an AlertDialog of NumberPickers with cancel and confirm buttons where the library uses
     * its own wheel views; as there, the listener runs only on confirm, with the confirm button as
     * its view.
     */
    fun show() {
        val wheels = List(3) { NumberPicker(context).apply { descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS } }
        fun fill(level: Int, items: List<*>?) {
            val wheel = wheels[level]
            wheel.displayedValues = null
            wheel.minValue = 0
            wheel.maxValue = maxOf(0, (items?.size ?: 0) - 1)
            wheel.visibility = if (items.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (!items.isNullOrEmpty()) {
                wheel.displayedValues = items.map { (it as? IPickerViewData)?.getPickerViewText() ?: it.toString() }.toTypedArray()
            }
            wheel.value = selected[level]
        }
        fun fill3() = fill(2, items3?.getOrNull(wheels[0].value)?.getOrNull(wheels[1].value))
        fun fill2() { fill(1, items2?.getOrNull(wheels[0].value)); fill3() }
        fill(0, items1)
        fill2()
        wheels[0].setOnValueChangedListener { _, _, _ -> selected[1] = 0; selected[2] = 0; fill2() }
        wheels[1].setOnValueChangedListener { _, _, _ -> selected[2] = 0; fill3() }
        val row = LinearLayout(context)
        wheels.forEach { row.addView(it, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)) }
        AlertDialog.Builder(context)
            .setView(row)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { dialog, which ->
                listener.onOptionsSelect(wheels[0].value, wheels[1].value, wheels[2].value,
                    (dialog as AlertDialog).getButton(which))
            }
            .show()
    }
}
