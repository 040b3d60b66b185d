// Stand-in for CommonTitleBar (com.wuhenzhizao): left text and back button, centred title, right
// text and button, built in code; a tap calls the listener with the ACTION_* code of the view.
package com.wuhenzhizao.titlebar.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

/**
 * None of the library's XML attributes, such as centerText or leftType, are read here, so texts,
 * colours and button types come only from code.
 */
class CommonTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {
    fun interface OnTitleBarListener {
        fun onClicked(v: View, action: Int, extra: String?)
    }

    val leftTextView = TextView(context)
    val leftImageButton = ImageButton(context)
    val centerTextView = TextView(context)
    val rightTextView = TextView(context)
    val rightImageButton = ImageButton(context)
    private var listener: OnTitleBarListener? = null

    init {
        val pad = (12 * resources.displayMetrics.density).toInt()
        minimumHeight = 4 * pad
        leftImageButton.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        centerTextView.textSize = 18f
        centerTextView.setTextColor(Color.BLACK)
        centerTextView.setSingleLine()
        for ((view, action) in listOf(leftTextView to ACTION_LEFT_TEXT, leftImageButton to ACTION_LEFT_BUTTON,
                rightTextView to ACTION_RIGHT_TEXT, rightImageButton to ACTION_RIGHT_BUTTON)) {
            view.setPadding(pad, 0, pad, 0)
            view.setOnClickListener { listener?.onClicked(it, action, null) }
        }
        leftImageButton.background = null
        rightImageButton.background = null
        val left = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL; addView(leftImageButton); addView(leftTextView) }
        val right = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL; addView(rightTextView); addView(rightImageButton) }
        for ((view, rule) in listOf(left to ALIGN_PARENT_START, centerTextView to CENTER_HORIZONTAL, right to ALIGN_PARENT_END)) {
            addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { addRule(rule); addRule(CENTER_VERTICAL) })
        }
    }

    fun setListener(listener: OnTitleBarListener?) {
        this.listener = listener
    }

    companion object {
        const val ACTION_LEFT_TEXT = 1
        const val ACTION_LEFT_BUTTON = 2
        const val ACTION_RIGHT_TEXT = 3
        const val ACTION_RIGHT_BUTTON = 4
    }
}
