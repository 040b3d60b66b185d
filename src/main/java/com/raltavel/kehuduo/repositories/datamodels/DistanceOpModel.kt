/*
 * Name-value option for a picker list, where the picker shows only the name.
 */
package com.raltavel.kehuduo.repositories.datamodels

import com.contrarywind.interfaces.IPickerViewData

data class DistanceOpModel(val name: String, val value: Int) : IPickerViewData{
    override fun getPickerViewText(): String {
        return name
    }
}
