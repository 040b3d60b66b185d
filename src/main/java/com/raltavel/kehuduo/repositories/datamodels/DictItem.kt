package com.raltavel.kehuduo.repositories.datamodels

import com.contrarywind.interfaces.IPickerViewData
import com.google.gson.annotations.SerializedName

/**
 * 字典数据模型
 * @property sdId 字典id
 * @property sdCode 字典编号
 * @property sdName 字典名称
 * @property ddId 条目id
 * @property remark 字典备注
 * @property parent 父条目编号
 */
data class DictItem(
    val sdId: String?,
    val sdCode: String?,
    val sdName: String?,
    val ddId: String?,
    var remark: String?,
    @SerializedName("ddCode")
    val parent: String?
): IPickerViewData {
    constructor(sdCode:String?,sdName:String?) : this(null,sdCode,sdName,null,null,null)
    /**
     * This body runs after the property initializer below, so resource keeps res rather than null.
     */
    constructor(sdCode:String?,sdName:String?,res:Int) : this(null,sdCode,sdName,null,null,null){
        resource = res
    }

    /**
     * Outside the primary constructor, so equals and copy ignore it.
     */
    var resource:Int ? = null

    override fun getPickerViewText(): String {
        return sdName?:"--"
    }
}
