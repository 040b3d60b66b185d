// Stand-in for Android-PickerView's IPickerViewData: the label a picker shows for an item.
package com.contrarywind.interfaces

interface IPickerViewData {
    fun getPickerViewText(): String
}
