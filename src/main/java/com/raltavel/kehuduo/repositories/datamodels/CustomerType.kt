/*
 * Pairs a customer-type code with its display name, maps known codes to a hex colour, and supplies
 * picker text through IPickerViewData.
 */
package com.raltavel.kehuduo.repositories.datamodels

import com.contrarywind.interfaces.IPickerViewData

/**
 * 客户类型选项
 */
data class CustomerType(
    val sdCode: String?,
    val sdName: String?
) : IPickerViewData {

    val typeColor: String
        get() {
            // Codes 001 to 005 each get their own colour; customerType_006, customerType_007, any
            // other code and null fall back to "#8F97AC", the same mapping as Customer.typeColor.
            return when(sdCode){
                "customerType_001"->"#00BD23"
                "customerType_002"->"#1697FE"
                "customerType_003"->"#FC1A1A"
                "customerType_004"->"#C69F18"
                "customerType_005"->"#702121"
                else->"#8F97AC"
            }
        }

    override fun getPickerViewText(): String {
        // A null name shows the label of kCustomerTypes' first entry, "新入客户", instead of empty
        // text.
        return sdName?:"新入客户"
    }
}
