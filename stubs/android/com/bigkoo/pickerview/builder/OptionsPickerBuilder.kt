// Stand-in for Android-PickerView's OptionsPickerBuilder.
package com.bigkoo.pickerview.builder

import android.content.Context
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView

class OptionsPickerBuilder(private val context: Context, private val listener: OnOptionsSelectListener) {
    /**
     * Unlike the library's builder, this stub has no setters such as setTitleText.
     */
    fun <T> build(): OptionsPickerView<T> = OptionsPickerView(context, listener)
}
