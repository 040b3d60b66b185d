/*
 * Supplies AMap with a camera animation callback whose finish and cancel handlers do nothing.
 */
package com.raltavel.kehuduo.ui.customers

import com.amap.api.maps.AMap

class AMapMarkerCallback : AMap.CancelableCallback {
    override fun onFinish() {

    }

    override fun onCancel() {

    }
}
