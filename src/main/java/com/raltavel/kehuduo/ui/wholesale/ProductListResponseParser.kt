/*
 * Binds the generic response parser to a page of ProductInfo records for the product-list request.
 */
package com.raltavel.kehuduo.ui.wholesale

import com.raltavel.kehuduo.repositories.ResponseParser
import com.raltavel.kehuduo.repositories.datamodels.ListPageInfo
import com.raltavel.kehuduo.repositories.datamodels.ProductInfo

class ProductListResponseParser : ResponseParser<ListPageInfo<ProductInfo>>() {}
