/*
 * Shared wholesale state: a selected tab index plus one FragmentModel per tab, each keeping its
 * own paging position and loaded products.
 */
package com.raltavel.kehuduo.ui.wholesale

import com.raltavel.kehuduo.basic.base.BaseViewModel
import com.raltavel.kehuduo.repositories.datamodels.DictItem
import com.raltavel.kehuduo.repositories.datamodels.ProductInfo

class WholesaleCenterViewModel : BaseViewModel() {
    var currentTypeIdx: Int = 0

    data class FragmentModel(
        val index: Int,
        val title: String,
        val category: DictItem?
    ) {
        /**
         * Last page loaded successfully, which load-more steps past.
         */
        var currentPage: Int = 1
        val allRecords = mutableListOf<ProductInfo>()
    }

    val fragmentModels = mutableListOf<FragmentModel>()
}
