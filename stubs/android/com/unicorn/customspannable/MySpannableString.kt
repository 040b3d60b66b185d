// Stand-in for MySpannableString (com.unicorn.customspannable): first() picks the target text that
// the following span calls apply to.
package com.unicorn.customspannable

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

class MySpannableString(private val context: Context, text: CharSequence) : SpannableString(text) {
    private var start = -1
    private var end = -1

    fun first(target: String) = apply {
        start = toString().indexOf(target)
        end = start + target.length
    }

    fun textColor(@ColorRes color: Int) = apply { applySpan(this, ForegroundColorSpan(ContextCompat.getColor(context, color))) }

    fun applySpan(spannable: Spannable, span: Any) {
        if (start >= 0) spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
