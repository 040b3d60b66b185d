/*
 * Fragment that hosts a Baidu MapView and is typed to SearchCustomersViewModel. It inflates its
 * binding and caches the map view in initViews, so the lifecycle overrides can forward resume,
 * pause and destroy to the map. initData does nothing. The cached reference is cleared after
 * destroy, so later lifecycle calls skip the released view through the safe calls.
 */
package com.raltavel.kehuduo.ui.customers

import android.view.LayoutInflater
import android.view.ViewGroup

import com.baidu.mapapi.map.MapView
import com.raltavel.kehuduo.basic.base.BaseFragment
import com.raltavel.kehuduo.databinding.FragmentSearchCustomersMapBinding

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class SearchCustomersMapFragment :
    BaseFragment<FragmentSearchCustomersMapBinding, SearchCustomersViewModel>() {

    /**
     * The field is null before initViews and after onDestroyView, so every use goes through ?.
     */
    private var baiduMapView: MapView? = null

    override fun getViewModelClass() = SearchCustomersViewModel::class.java

    override fun getTheBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSearchCustomersMapBinding {
        // Passing false for attachToParent leaves attaching the view to the fragment manager.
        return FragmentSearchCustomersMapBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        baiduMapView = binding?.baiduMapView
    }

    override fun initData() {

    }

    /**
     * Forwards fragment lifecycle to the Baidu MapView after super, so the map pauses, resumes and
     * frees its resources with the fragment's view.
     */
    override fun onResume() {
        super.onResume()
        baiduMapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        baiduMapView?.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        baiduMapView?.onDestroy()
        // Clearing the field keeps the destroyed map view from being resumed or paused again, and
        // lets it be collected.
        baiduMapView = null
    }

}
