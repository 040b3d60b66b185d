/*
 * Supplies a new Baidu PoiSearch instance each time it is invoked.
 */
package com.raltavel.kehuduo.ui.customers

import com.baidu.mapapi.search.poi.PoiSearch

internal object BaiduPoiSearchFactory: Function0<PoiSearch> {
    override fun invoke(): PoiSearch = PoiSearch.newInstance()
}
