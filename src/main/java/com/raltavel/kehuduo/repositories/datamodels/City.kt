/*
 * A picker-wheel node: name is its picker text, children nest the same type, and level and parent
 * stay null until set after construction.
 */
package com.raltavel.kehuduo.repositories.datamodels

import com.contrarywind.interfaces.IPickerViewData

/**
 * 市
 */
data class City(
    /**
     * 编号
     */
    val code: String,
    /**
     * 名字
     */
    val name: String,
    /**
     * 区
     */
    val children: List<City>?
): IPickerViewData {
    /**
     * 级别
     */
    var level : Int? = null

    /**
     * 父级别
     */
    var parent: City? = null

    override fun getPickerViewText(): String = name

    /**
     * 是否直辖市（显示到市）
     */
    fun isDirectCity() = name.contains("市")
}
