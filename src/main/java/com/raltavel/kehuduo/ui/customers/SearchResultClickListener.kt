/*
 * Click listener for one result row that reports the row's position to the item's onSelectItem
 * callback and does nothing when none is set.
 */
package com.raltavel.kehuduo.ui.customers

import android.view.View

class SearchResultClickListener(
    private val item: SearchCustomersActivity.ResultItem,
    private val position: Int,
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            item.onSelectItem?.invoke(position)
        }
    }
