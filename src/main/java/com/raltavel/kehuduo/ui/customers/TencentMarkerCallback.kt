/*
 * Supplies TencentMap with an animation callback whose finish and cancel handlers do nothing.
 */
package com.raltavel.kehuduo.ui.customers

import com.tencent.tencentmap.mapsdk.maps.TencentMap

class TencentMarkerCallback : TencentMap.CancelableCallback {
    override fun onFinish() {

    }

    override fun onCancel() {

    }
}
