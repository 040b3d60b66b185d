/*
 * Runs a customer search screen. The user picks a tab (keyword, industry, distance or number
 * generation), sets that tab's options through picker dialogs, and then starts, pauses, resumes or
 * stops a search that a java.util.Timer ticks every 800 ms. Options and search state live in
 * SearchCustomersViewModel. The activity observes its LiveData to relabel controls, show loading
 * and open pickers once remote option lists arrive. addSearchResult puts a result at the top of
 * the list, and addMarkerToMap puts it on the map view named by the result, whose lifecycles the
 * activity forwards.
 */
package com.raltavel.kehuduo.ui.customers

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Space
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.CameraPosition
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.model.LatLng
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.base.BaseActivity
import com.raltavel.kehuduo.basic.common.LocationManager
import com.raltavel.kehuduo.databinding.ActivitySearchCustomersBinding
import com.raltavel.kehuduo.repositories.Status
import com.raltavel.kehuduo.repositories.datamodels.City
import com.raltavel.kehuduo.repositories.datamodels.DictItem
import com.raltavel.kehuduo.repositories.datamodels.DistanceOpModel
import com.raltavel.kehuduo.utils.PreferenceUtils
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.kongzue.dialogx.util.TextInfo
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory as TencentCameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions as TencentMarkerOptions
import com.yanzhenjie.permission.AndPermission

import java.util.Timer
import java.util.TimerTask

import splitties.resources.color

class SearchCustomersActivity : BaseActivity<ActivitySearchCustomersBinding, SearchCustomersViewModel>() {
    /**
     * Phone numbers gathered so far. initViews loads them from the "kTodayFrePhoneSet" preference.
     * They are written back on every isSearching change, and whenever addFreePhone leaves 50 or
     * more entries. The set's size drives isCurrentNumVipLimit.
     */
    var freePhoneSet: MutableSet<String> = mutableSetOf()
    /**
     * One adapter row: result is null for the leading header row, and addSearchResult wraps a real
     * result.
     */
    data class ResultItem(val result: SearchCustomersViewModel.SearchResult?,
        val onSelectItem: ((Int) -> Unit)?)

    /**
     * Position 0 is always a zero-height Space header and later positions hold results. Inserting
     * at 1 puts each new result first among the real rows, just under the header.
     */
    class SearchResultAdapter(val activity: SearchCustomersActivity) : RecyclerView.Adapter<SearchResultAdapter.ViewHolder>() {
        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * Nullable because the header's Space view has no child with this id, so the lookup
             * yields null for that row.
             */
            val nameTextView: TextView? = view.findViewById(R.id.tv_name)
            val phoneTextView: TextView? = view.findViewById(R.id.tv_phone)
        }

        // Starts with the header entry so that result positions begin at 1.
        val items: MutableList<ResultItem> = mutableListOf(ResultItem(null, null))

        @SuppressLint("NotifyDataSetChanged")
        fun clearSearchResults() {
            items.clear()
            items.add(ResultItem(null, null))
            notifyDataSetChanged()
        }

        // Inserting at index 1 rather than appending shows the newest result first; adding A and
        // then B gives [header, B, A].
        fun addSearchResult(result: SearchCustomersViewModel.SearchResult) {
            items.add(1, ResultItem(result, null))
            notifyItemInserted(1)
        }

        // Type 0 marks the header position and type 1 every result row; onCreateViewHolder
        // branches on exactly these values.
        override fun getItemViewType(position: Int): Int = when(position) {
            0 -> 0
            else -> 1
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = when(viewType) {
            0 -> {
                // A full-width, zero-height Space gives the list a first row that takes no room.
                val view = Space(parent.context).apply {
                    this.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
                }
                ViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.search_customers_result_item, parent, false)
                ViewHolder(view)
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            // The header row at position 0 binds nothing, since it has no text views.
            if (position > 0) {
                holder.nameTextView?.text = item.result?.name
                var phone = item.result?.phone
                // Mask the middle digits of hidden phone numbers
                if ((item.result == null || item.result.isHidePhone) && (phone?.lastIndex ?: 0) > 4) {
                    // Applies when the result is hidden or missing and the number has more than
                    // five characters. The four characters ending three before the last are
                    // replaced. For "13812345678" (lastIndex 10) the range is 3 until 7, giving
                    // "138****5678". For "123456" the start clamps to 0 and the range is 0 until
                    // 2, giving "****3456".
                    phone = phone!!.replaceRange((phone.lastIndex - 7).coerceAtLeast(0), phone.lastIndex - 3, "****")
                }
                holder.phoneTextView?.text = phone
                // The listener receives the item and its adapter position as they are at bind
                // time.
                holder.itemView.setOnClickListener(SearchResultClickListener(item, position))
            }
        }

        // Counts the header too, so it is always one more than the number of results.
        override fun getItemCount(): Int = items.size
    }

    /**
     * Timer and task of the running search. startSearching and resumeSearching replace them;
     * stopSearching, pauseSearching and onDestroy cancel them and set them to null.
     */
    var timer: Timer? = null
    var timerTask: TimerTask? = null
    var baiduMap: BaiduMap? = null
    var tencentMap: TencentMap? = null
    /**
     * Markers added to each map since the last startSearching; addMarkerToMap writes them into the
     * map buttons' labels.
     */
    var baiduMapMarkerCount = 0
    var gaodeMapMarkerCount = 0
    var tencentMapMarkerCount = 0

    var searchResultAdapter: SearchResultAdapter? = null

    override fun getViewModelClass() = SearchCustomersViewModel::class.java
    override fun getTheBinding() = ActivitySearchCustomersBinding.inflate(layoutInflater)

    var lastTime = 0L
    var isCurrentNumVipLimit: Boolean = false

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // A missing preference gives an empty set. More than 50 saved numbers turn the limit flag
        // on before any search runs.
        this.freePhoneSet.addAll(PreferenceUtils.getStringSet("kTodayFrePhoneSet") ?: mutableSetOf())
        if (this.freePhoneSet.size>50) { this.isCurrentNumVipLimit = true }

        // setup toolbar
        this.setupToolbar(
            showBack = true, title = "精准获客", rightBtnText = "客源管理",
            rightBtnImage = R.drawable.icon_customers, rightBtnColor = color(R.color.nav_right_btn_blue),
            rightBtnClickListener = {
                val intent = Intent(this, CustomersManagerActivity::class.java)
                this.startActivity(intent)
            }
        )

        // request nesessory permissions
        AndPermission.with(this)
            .runtime()
            .permission(
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            .onGranted(EmptyPermissionAction)
            .onDenied(PermissionDeniedAction)
            .start()

        // setup maps views
        this.initBaiduMapView()
        // Fills the tencentMap field from the Tencent map view.
        this.initTencentMapView()

        // setup search result list view
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        this.searchResultAdapter = SearchResultAdapter(this)
        binding?.recyclerView?.adapter = searchResultAdapter
        // Replaces the manager set above with one that reports a scroll offset of 0 while the
        // header row is completely visible. The list therefore counts as scrolled to the top
        // although the header sits above the first result.
        binding?.recyclerView?.layoutManager = object : LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
                return if (findFirstCompletelyVisibleItemPosition() == 0) 0 else super.computeVerticalScrollOffset(state)
            }
        }

        // setup observers
        this.initObservers()
        // initMaps calls gaodeMapView.onCreate with the saved state, which the AMap MapView needs
        // before it can draw.
        this.initMaps(savedInstanceState)
        this.initTabbar()
        this.initEventListeners()
    }

    /**
     * Returns whether the limit is reached once num more numbers are counted. With 45 saved
     * numbers, num 5 gives 50, which meets the threshold and sets the flag; num 4 gives 49 and
     * leaves it false. This method never clears the flag, so once true it keeps returning true.
     */
    fun updateTodayTotalNum(num: Int): Boolean {
        if (!this.isCurrentNumVipLimit) {
            if ((this.freePhoneSet.size + num) >= 50) {
                isCurrentNumVipLimit = true
            }
        }
        return this.isCurrentNumVipLimit
    }

    fun initObservers() {
        // Every value of isSearching relabels and recolors the bottom button and saves
        // freePhoneSet. Each false value also asks the view model to upload the search results.
        viewModel.isSearching.observe(this) { isSearching ->
            binding?.btnBottom?.text = if (isSearching) getText(R.string.stop_searching) else getText(R.string.start_searching)
            binding?.btnBottom?.background = if (isSearching) {
                ContextCompat.getDrawable(this, R.drawable.shape_rect_ff3d00_radius_23dp)
            } else {
                ContextCompat.getDrawable(this, R.drawable.shape_rect_1697fe_radius_23dp)
            }
            PreferenceUtils.saveStringsSet("kTodayFrePhoneSet", this.freePhoneSet)
            if (!isSearching) {
                viewModel.uploadSearchResult()
            }
        }
        viewModel.uploadApiResult.observe(this, ApiStatusObserver)
        viewModel.selectCityDesc.observe(this) {
            binding?.tvCityName?.text = it
            binding?.tvCityName?.setTextColor(color(R.color.text_main_heavy))
        }
        // The industry picker opens only on Success. The first tap on the industry row loads the
        // list, and later taps find industryInfo set and open the picker directly.
        viewModel.apiResult.observe(this) {
            when(it.status) {
                Status.Start -> {
                    this.showLoading()
                }
                Status.Failure -> {
                    this.hideLoading()
                    this.showToast(it.message)
                }
                Status.Success -> {
                    this.showIndustryPicker()
                    this.hideLoading()
                }
                else -> {}
            }
        }
        // Begin-number options are requested on every tap of their row. This observer opens the
        // picker once the request succeeds and shows the message when it fails.
        viewModel.beginNumberApiResult.observe(this) {
            when(it.status) {
                Status.Start -> {
                    this.showLoading()
                }
                Status.Failure -> {
                    this.hideLoading()
                    this.showToast(it.message)
                }
                Status.Success -> {
                    this.selectBeginNumber()
                    this.hideLoading()
                }
                else -> {}
            }
        }
        // A null index restores the hint text. Otherwise the index is looked up in
        // selectedBeginNumbers, which must be non-null by then or the !! throws.
        viewModel.selectedBeginNumberIndex.observe(this) { numberBeginIndex ->
            if (numberBeginIndex == null) {
                binding?.tvNumberBegin?.text = getText(R.string.input_number_begin)
                binding?.tvNumberBegin?.setTextColor(color(R.color.text_light))
            } else {
                binding?.tvNumberBegin?.text = viewModel.selectedBeginNumbers!![numberBeginIndex]
                binding?.tvNumberBegin?.setTextColor(color(R.color.text_main))
            }
        }
        // Same flow as the begin-number request, but for the segment picker.
        viewModel.segmentNumberApiResult.observe(this) {
            when(it.status) {
                Status.Start -> {
                    this.showLoading()
                }
                Status.Failure -> {
                    this.hideLoading()
                    this.showToast(it.message)
                }
                Status.Success -> {
                    this.selectSegmentNumber()
                    this.hideLoading()
                }
                else -> {}
            }
        }
        // A null index restores the hint; otherwise the label shows the entry of
        // selectedSegmentNumbers at that index.
        viewModel.selectedSegmentNumberIndex.observe(this) { selectedSegmentNumberIndex ->
            if (selectedSegmentNumberIndex == null) {
                binding?.tvNumberSegment?.text = getText(R.string.input_number_segment)
                binding?.tvNumberSegment?.setTextColor(color(R.color.text_light))
            } else {
                binding?.tvNumberSegment?.text = viewModel.selectedSegmentNumbers!![selectedSegmentNumberIndex]
                binding?.tvNumberSegment?.setTextColor(color(R.color.text_main))
            }
        }
        viewModel.selectedIndustry.observe(this) {
            if (it != null) {
                binding?.tvIndustry?.text = it.sdName
                binding?.tvIndustry?.setTextColor(color(R.color.text_main))
            } else {
                binding?.tvIndustry?.text = getString(R.string.choose_industry)
                binding?.tvIndustry?.setTextColor(color(R.color.text_light))

            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun initEventListeners() {
        // Only the keyboard's search action starts a search. Returning false for other actions
        // leaves them to default handling.
        binding?.tvSearchKeyword?.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    startSearching()
                    return@setOnEditorActionListener true
                }
                else -> return@setOnEditorActionListener false
            }
        }

        // Not searching → start. Searching and paused → resume. Searching and running → ask to
        // stop or pause.
        binding?.btnBottom?.setOnClickListener(SearchToggleClickListener(this))

        // Uses the cached industryInfo when present instead of requesting it again.
        binding?.llSearchIndustry?.setOnClickListener {
            if (viewModel.industryInfo != null) {
                showIndustryPicker()
            } else {
                viewModel.getIndustries()
            }
        }

        binding?.llSearchArea?.setOnClickListener {
            this.selectCity()
        }

        binding?.llSearchDistance?.setOnClickListener {
            this.selectDistance()
        }

        binding?.llNumberOperator?.setOnClickListener {
            selectNumberOperators()
        }

        binding?.llNumberCount?.setOnClickListener {
            selectGenerateCount()
        }

        binding?.llNumberBegin?.setOnClickListener {
            viewModel.getNumberBeginOptions()
        }

        binding?.llNumberSegment?.setOnClickListener {
            viewModel.getNumberSegmentOptions()
        }

        // Order and random are mutually exclusive: each row sets generateInOrder and swaps both
        // check icons.
        binding?.llCheckboxOrder?.setOnClickListener {
            viewModel.generateInOrder = true
            binding?.checkboxOrder?.setImageResource(R.drawable.icon_check_sel)
            binding?.checkboxRandom?.setImageResource(R.drawable.icon_uncheck_desel)
        }

        binding?.llCheckboxRandom?.setOnClickListener {
            viewModel.generateInOrder = false
            binding?.checkboxOrder?.setImageResource(R.drawable.icon_uncheck_desel)
            binding?.checkboxRandom?.setImageResource(R.drawable.icon_check_sel)
        }

        binding?.llSearchLocation?.setOnClickListener {
            // The loading indicator shown here is hidden inside getLocation's callback, whatever
            // the outcome.
            this.showLoading()
            getLocation()
        }
    }

    @SuppressLint("SetTextI18n")
    fun selectNumberOperators() {
        // The picked operator is stored as the string itself, not an index, and the picker always
        // opens on the first entry.
        val operatorList = listOf("移动", "电信", "联通")
        val pvOptions = OptionsPickerBuilder(this) { options1, _, _, _ ->
            viewModel.selectedNumberOperator = operatorList[options1]
            binding?.tvNumberOperator?.text = viewModel.selectedNumberOperator
        }.build<String>()
        pvOptions.setPicker(operatorList)
        pvOptions.setSelectOptions(0)
        pvOptions.show()
    }

    @SuppressLint("SetTextI18n")
    fun selectBeginNumber() {
        // Only the index is written here; the selectedBeginNumberIndex observer turns it into
        // label text.
        val pvOptions = OptionsPickerBuilder(this) {options1, _, _, _ ->
            viewModel.selectedBeginNumberIndex.value = options1
        }.build<String>()
        pvOptions.setPicker(viewModel.selectedBeginNumbers)
        pvOptions.setSelectOptions(0)
        pvOptions.show()
    }

    @SuppressLint("SetTextI18n")
    fun selectSegmentNumber() {
        val pvOptions = OptionsPickerBuilder(this) {options1, _, _, _ ->
            viewModel.selectedSegmentNumberIndex.value = options1
        }.build<String>()
        pvOptions.setPicker(viewModel.selectedSegmentNumbers)
        pvOptions.setSelectOptions(0)
        pvOptions.show()
    }

    @SuppressLint("SetTextI18n")
    fun selectGenerateCount() {
        // Picking the third entry sets generateCount to 100 and the label to "100"; the picker
        // always opens on 20.
        val countList = listOf(20, 50, 100, 200, 400)
        val pvOptions = OptionsPickerBuilder(this) { options1, _, _, _ ->
            viewModel.generateCount = countList[options1]
            binding?.tvNumberCount?.text = "${viewModel.generateCount}"
        }.build<Int>()
        pvOptions.setPicker(countList)
        pvOptions.setSelectOptions(0)
        pvOptions.show()
    }

    fun initMaps(savedInstanceState: Bundle?) {
        // All three map button labels start at a count of 0; addMarkerToMap rewrites them with the
        // running counts.
        binding?.tvBaiduBtn?.text = String.format(getString(R.string.baidu_map_btn_title), 0)
        binding?.tvGaodeBtn?.text = String.format(getString(R.string.gaode_map_btn_title), 0)
        binding?.tvTencentBtn?.text = String.format(getString(R.string.tencent_map_btn_title), 0)

        binding?.gaodeMapView?.onCreate(savedInstanceState)

        // The value is inverted: a checked switch hides the maps and shows the list, and an
        // unchecked one shows the maps.
        binding?.switchShowMap?.setOnCheckedChangeListener { _, isChecked ->
            this.onSwitchShowMap(!isChecked)
        }

        binding?.llBaiduBtn?.setOnClickListener {
            this.onSelectMap(SearchCustomersViewModel.MapId.Baidu)
        }
        binding?.llGaodeBtn?.setOnClickListener {
            this.onSelectMap(SearchCustomersViewModel.MapId.Gaode)
        }
        binding?.llTencentBtn?.setOnClickListener {
            this.onSelectMap(SearchCustomersViewModel.MapId.Tencent)
        }
    }

    fun initTabbar() {
        // Each tab button passes itself so that selectTab can highlight the tapped button.
        binding?.tabBtnCountry?.setOnClickListener {
            this.selectTab(it as TextView, SearchCustomersViewModel.Tabbar.Country)
        }
        binding?.tabBtnIndustry?.setOnClickListener {
            this.selectTab(it as TextView, SearchCustomersViewModel.Tabbar.Industry)
        }
        binding?.tabBtnDistance?.setOnClickListener {
            this.selectTab(it as TextView, SearchCustomersViewModel.Tabbar.Distance)
        }
        binding?.tabBtnCity?.setOnClickListener {
            this.selectTab(it as TextView, SearchCustomersViewModel.Tabbar.City)
        }
    }

    private fun selectDistance() {
        // Values are in meters. Choosing "5km" (index 2) stores selectedDistanceIdx 2 and distance
        // 5000. The picker always opens on 1km regardless of an earlier choice.
        val distanceList = listOf(
            DistanceOpModel("1km", 1000),
            DistanceOpModel("3km", 3000),
            DistanceOpModel("5km", 5000),
            DistanceOpModel("10km", 10000),
            DistanceOpModel("20km", 20000),
            DistanceOpModel("50km", 50000),
        )
        val pvOptions = OptionsPickerBuilder(this) { options1, _, _, _ ->
            viewModel.selectedDistanceIdx = options1
            binding?.tvDistance?.text = distanceList[options1].name
            binding?.tvDistance?.setTextColor(color(R.color.text_main))
            viewModel.distance = distanceList[options1].value
        }.build<DistanceOpModel>()
        pvOptions.setPicker(distanceList)
        pvOptions.setSelectOptions(0)
        pvOptions.show()
    }

    fun showIndustryPicker() {
        // Both the item and its index are stored, and startSearching checks the index. The picker
        // reopens on the last chosen industry, or on the first when none was chosen.
        val pvOptions = OptionsPickerBuilder(this) { options1, _, _, _ ->
            viewModel.selectedIndustry.value = viewModel.industryInfo?.industryType?.get(options1)
            viewModel.selectedIndustryIdx = options1
        }.build<DictItem>()
        pvOptions.setPicker(viewModel.industryInfo?.industryType)
        pvOptions.setSelectOptions(viewModel.selectedIndustryIdx?:0)
        pvOptions.show()
    }

    fun initBaiduMapView() {
        // Turns on the location layer, so that location data set on this map is drawn.
        binding?.baiduMapView?.map?.isMyLocationEnabled = true

        // When lastTimeSelectCityIndex returns false, a fresh fix is drawn on the Baidu map and
        // handed to onReceiveLocation. Otherwise only viewModel.location is filled, reusing
        // LocationManager.currentLocation when it is already known.
        if (!viewModel.lastTimeSelectCityIndex()) {
            LocationManager.getLocationOnce { location ->
                if (location != null) {
                    val locData = MyLocationData.Builder()
                        .accuracy(location.radius)
                        .direction(location.direction).latitude(location.latitude)
                        .longitude(location.longitude).build()
                    binding?.baiduMapView?.map?.setMyLocationData(locData)
                    viewModel.onReceiveLocation(location)
                }
            }
        } else {
            if (LocationManager.currentLocation == null) {
                LocationManager.getLocationOnce { location ->
                    viewModel.location = location
                }
            } else {
                viewModel.location = LocationManager.currentLocation
            }
        }
    }

    fun initTencentMapView() {
        tencentMap = binding?.tencentMapView?.map
    }

    fun onSelectMap(mapId: SearchCustomersViewModel.MapId) {
        // Resets all three buttons and hides all three maps, then highlights and shows only the
        // chosen one. The Gaode button also swaps its icon, because its selected and unselected
        // icons differ.
        binding?.llBaiduBtn?.setBackgroundResource(R.drawable.shape_rect_ffffff_6dp)
        binding?.llGaodeBtn?.setBackgroundResource(R.drawable.shape_rect_ffffff_6dp)
        binding?.llTencentBtn?.setBackgroundResource(R.drawable.shape_rect_ffffff_6dp)

        binding?.tvBaiduBtn?.setTextColor(color(R.color.text_dark))
        binding?.tvGaodeBtn?.setTextColor(color(R.color.text_dark))
        binding?.tvTencentBtn?.setTextColor(color(R.color.text_dark))

        binding?.ivGaodeBtn?.setImageResource(R.drawable.icon_gaode_map_normal)

        binding?.baiduMapView?.visibility = View.GONE
        binding?.gaodeMapView?.visibility = View.GONE
        binding?.tencentMapView?.visibility = View.GONE

        when(mapId) {
            SearchCustomersViewModel.MapId.Baidu -> {
                binding?.tvBaiduBtn?.setTextColor(color(R.color.white))
                binding?.llBaiduBtn?.setBackgroundResource(R.drawable.shape_rect_1697fe_6dp)
                binding?.baiduMapView?.visibility = View.VISIBLE
            }
            SearchCustomersViewModel.MapId.Gaode -> {
                binding?.tvGaodeBtn?.setTextColor(color(R.color.white))
                binding?.llGaodeBtn?.setBackgroundResource(R.drawable.shape_rect_1697fe_6dp)
                binding?.ivGaodeBtn?.setImageResource(R.drawable.icon_gaode_map)
                binding?.gaodeMapView?.visibility = View.VISIBLE
            }
            SearchCustomersViewModel.MapId.Tencent -> {
                binding?.tvTencentBtn?.setTextColor(color(R.color.white))
                binding?.llTencentBtn?.setBackgroundResource(R.drawable.shape_rect_1697fe_6dp)
                binding?.tencentMapView?.visibility = View.VISIBLE
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun onSwitchShowMap(show: Boolean) {
        // Maps and list are alternatives: one is shown while the other is hidden. When a current
        // location exists, the Baidu map moves to it at zoom 15 and updates its location marker,
        // even when the maps are being hidden.
        binding?.mapsView?.visibility = if (show) View.VISIBLE else View.GONE
        binding?.recyclerView?.visibility = if (!show) View.VISIBLE else View.GONE
        binding?.llMapBtns?.visibility = if (show) View.VISIBLE else View.GONE

        val tmpLocation = viewModel.currentLocation
        if (tmpLocation != null) {
            val locData = MyLocationData.Builder()
                .accuracy(tmpLocation.radius)
                .direction(tmpLocation.direction).latitude(tmpLocation.latitude)
                .longitude(tmpLocation.longitude).build()

            val moveZoom = MapStatusUpdateFactory.newLatLngZoom(LatLng(tmpLocation.latitude,tmpLocation.longitude), 15f)

            binding?.baiduMapView?.map?.setMapStatus(moveZoom)
            binding?.baiduMapView?.map?.setMyLocationData(locData)
        }
        
        // On show, the view model's selectedMap decides which map appears.
        if (show) {
            this.onSelectMap(viewModel.selectedMap)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun selectTab(tabButton: TextView?, tabId: SearchCustomersViewModel.Tabbar) {
        // Every tab is restyled and every option row is reset first: area and count are shown, the
        // rest hidden. Each branch then lists only the rows that differ from that default. The
        // chosen tab is recorded in the view model here.
        val selectTabBlk = fun() {
            binding?.tabBtnCountry?.setTextColor(color(R.color.text_main))
            binding?.tabBtnCountry?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            binding?.tabBtnIndustry?.setTextColor(color(R.color.text_main))
            binding?.tabBtnIndustry?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            binding?.tabBtnDistance?.setTextColor(color(R.color.text_main))
            binding?.tabBtnDistance?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            binding?.tabBtnCity?.setTextColor(color(R.color.text_main))
            binding?.tabBtnCity?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

            tabButton?.setTextColor(color(R.color.main_brand))
            tabButton?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            viewModel.selectedTabId = tabId

            binding?.llSearchArea?.visibility = View.VISIBLE
            binding?.llSearchLocation?.visibility = View.GONE
            binding?.llSearchKeyword?.visibility = View.GONE
            binding?.llSearchIndustry?.visibility = View.GONE
            binding?.llSearchDistance?.visibility = View.GONE
            binding?.llNumberBeauty?.visibility = View.GONE
            binding?.llNumberBegin?.visibility = View.GONE
            binding?.llNumberCount?.visibility = View.GONE
            binding?.llNumberMethod?.visibility = View.GONE
            binding?.llNumberOperator?.visibility = View.GONE
            binding?.llNumberSegment?.visibility = View.GONE
            binding?.rlCountBtn?.visibility = View.VISIBLE

            when (tabId) {
                SearchCustomersViewModel.Tabbar.Country -> {
                    binding?.llSearchKeyword?.visibility = View.VISIBLE
                }
                SearchCustomersViewModel.Tabbar.Industry -> {
                    binding?.llSearchIndustry?.visibility = View.VISIBLE
                }
                SearchCustomersViewModel.Tabbar.Distance -> {
                    binding?.llSearchKeyword?.visibility = View.VISIBLE
                    binding?.llSearchDistance?.visibility = View.VISIBLE
                    binding?.llSearchLocation?.visibility = View.VISIBLE
                    binding?.llSearchArea?.visibility = View.GONE
                    // The address line for the distance tab is prefilled from the last known
                    // location, but only when its city is known.
                    val tmpLocation = LocationManager.currentLocation
                    if (tmpLocation != null) {
                        if (tmpLocation.city != null) {
                            binding?.tvMyLocation?.text = "${tmpLocation.city}${tmpLocation.district}${tmpLocation.town}${tmpLocation.street}${tmpLocation.streetNumber}"
                            binding?.tvMyLocation?.setTextColor(color(R.color.text_main_heavy))
                        }
                    }
                }
                // The city tab shows the number-generation rows and hides the keyword row and the
                // count button.
                SearchCustomersViewModel.Tabbar.City -> {
                    binding?.llNumberBegin?.visibility = View.VISIBLE
                    binding?.llNumberCount?.visibility = View.VISIBLE
                    binding?.llNumberMethod?.visibility = View.VISIBLE
                    binding?.llNumberOperator?.visibility = View.VISIBLE
                    binding?.llNumberSegment?.visibility = View.VISIBLE
                    binding?.llSearchKeyword?.visibility = View.GONE
                    binding?.rlCountBtn?.visibility = View.GONE
                }
            }
        }

        // Switching to a different tab during a running search asks first. The OK button stops the
        // search and the cancel button pauses it; both then switch tabs, and the third button
        // leaves the tab as it is. A paused search, no search, or tapping the current tab switches
        // at once.
        if (viewModel.selectedTabId != tabId &&
            viewModel.isSearching.value == true) {
            if (viewModel.isPaused) {
                selectTabBlk()
                return
            }
            val okbtnInfo = TextInfo()
            okbtnInfo.setFontColor(color(R.color.blue_500))
            okbtnInfo.setFontSize(17)
            MessageDialog.build()
                .setTitle(R.string.tips)
                .setMessage(R.string.dialog_msg_stop_searching_and_select_atb)
                .setOkButton(R.string.stop_searching, OnDialogButtonClickListener<MessageDialog> { _, _ ->
                    this.stopSearching()
                    selectTabBlk()
                    return@OnDialogButtonClickListener false
                }).setOkTextInfo(okbtnInfo)
                .setCancelButton(R.string.pause_searching, OnDialogButtonClickListener<MessageDialog> { _, _ ->
                    this.pauseSearching()
                    selectTabBlk()
                    return@OnDialogButtonClickListener false
                }).setCancelTextInfo(okbtnInfo)
                .setOtherButton(R.string.cancel)
                .show()
        } else {
            selectTabBlk()
        }
    }

    fun getLocation() {
        // A failed fix only shows a toast when no location was known before, so an earlier
        // location stays in use without notice. Null address parts are dropped before joining.
        LocationManager.getLocationOnce { location ->
            this@SearchCustomersActivity.hideLoading()
            if (location != null) {
                viewModel.location = location
                this@SearchCustomersActivity.binding?.tvMyLocation?.text = listOfNotNull(location.city, location.district, location.town, location.street, location.streetNumber).joinToString("")
                this@SearchCustomersActivity.binding?.tvMyLocation?.setTextColor(color(R.color.text_main_heavy))
            } else {
                if (viewModel.location == null) {
                    this@SearchCustomersActivity.showToast("定位失败")
                }
            }
        }
    }

    fun startSearching() {
        // Checks depend on the tab, and each missing choice returns early with a toast. The city
        // tab never starts the timer: it passes its options to CustomersListActivity as extras and
        // returns. Other tabs reset labels, markers, counters and the list, call
        // viewModel.startSearching and schedule a new StartSearchingTask.
        binding?.tvSearchKeyword?.clearFocus()
        this.hideSoftKeyboard(this)

        if (viewModel.selectedTabId == SearchCustomersViewModel.Tabbar.Industry) {
            if (viewModel.selectedIndustryIdx == null) {
                this.showToast(R.string.need_select_industry)
                return
            }
            // The industry tab uses the displayed industry name as its keyword.
            viewModel.keyword = binding?.tvIndustry?.text.toString()
        } else if (viewModel.selectedTabId == SearchCustomersViewModel.Tabbar.City) {
            if (viewModel.selectedBeginNumbers == null ||
                viewModel.selectedBeginNumberIndex.value == null) {
                this.showToast("请选择号码头")
                return
            }
            if (viewModel.selectedSegmentNumbers == null ||
                viewModel.selectedSegmentNumberIndex.value == null) {
                this.showToast("请选择号码段")
                return
            }
            val intent = Intent(this, CustomersListActivity::class.java)
            // Both !! are covered by the null checks just above.
            intent.putExtra("numberBegin", viewModel.selectedBeginNumbers!![viewModel.selectedBeginNumberIndex.value!!])
            intent.putExtra("numberSegment", viewModel.selectedSegmentNumbers!![viewModel.selectedSegmentNumberIndex.value!!])
            intent.putExtra("numberBeauty", binding?.tvNumberBeauty?.text?.toString())
            intent.putExtra("generateInOrder", viewModel.generateInOrder)
            intent.putExtra("generateCount", viewModel.generateCount)
            intent.putExtra("province", viewModel.selectedProvinceName)
            intent.putExtra("city", viewModel.selectedCityName)
            this.startActivity(intent)
            return
        }  else {
            val keyword = binding?.tvSearchKeyword?.text.toString()
            if (keyword.isEmpty()) {
                this@SearchCustomersActivity.showToast(R.string.need_search_keyowrds)
                return
            }
            if (viewModel.selectedTabId == SearchCustomersViewModel.Tabbar.Distance) {
                if (viewModel.selectedDistanceIdx == null) {
                    this@SearchCustomersActivity.showToast(R.string.need_select_distance)
                    return
                }
            }
            viewModel.keyword = keyword
        }
        this@SearchCustomersActivity.showLoading("正在检索中...")
        binding?.tvBaiduBtn?.text = String.format(getString(R.string.baidu_map_btn_title), 0)
        binding?.tvGaodeBtn?.text = String.format(getString(R.string.gaode_map_btn_title), 0)
        binding?.tvTencentBtn?.text = String.format(getString(R.string.tencent_map_btn_title), 0)

        binding?.baiduMapView?.map?.clear()
        binding?.gaodeMapView?.map?.clear()
        binding?.tencentMapView?.map?.clearAllOverlays()

        baiduMapMarkerCount = 0; gaodeMapMarkerCount = 0; tencentMapMarkerCount = 0
        searchResultAdapter?.clearSearchResults()
        binding?.tvSearchResultCount?.text = "0"

        viewModel.startSearching()
        // Cancels the previous task and timer before creating new ones, so a repeated start leaves
        // no earlier timer running. The new task runs at once and then every 800 ms on the timer's
        // own background thread.
        timerTask?.cancel(); timer?.cancel()
        timerTask = StartSearchingTask(this)
        timer = Timer()
        timer?.schedule(timerTask, 0, 800)
    }

    fun stopSearching() {
        // Stopping and pausing both cancel and drop the timer. Only stopping calls the view model;
        // pausing marks isPaused so that resumeSearching can restart with a ResumeSearchingTask.
        timerTask?.cancel(); timer?.cancel(); timer?.purge(); timer = null; timerTask = null
        viewModel.stopSearching()
    }

    fun pauseSearching() {
        timerTask?.cancel(); timer?.cancel(); timer?.purge(); timer = null; timerTask = null
        binding?.btnBottom?.text = getString(R.string.resume_searching)
        viewModel.isPaused = true
    }

    fun resumeSearching() {
        // Does nothing unless paused, so a repeated tap cannot start a second timer. The button
        // goes back to the stop label.
        if (viewModel.isPaused) {
            binding?.btnBottom?.text = getString(R.string.stop_searching)
            timerTask = ResumeSearchingTask(this)
            timer = Timer()
            timer?.schedule(timerTask, 0, 800)
            viewModel.isPaused = false
        }
    }

    fun addFreePhone(phone: String?) {
        // A null phone is ignored, and a duplicate leaves the size unchanged. The set is saved
        // here only once it holds 50 or more numbers; smaller sets are saved by the isSearching
        // observer.
        if (phone!=null) {
            this.freePhoneSet.add(phone)
            if (this.freePhoneSet.size >= 50) {
                PreferenceUtils.saveStringsSet("kTodayFrePhoneSet", this.freePhoneSet)
            }
        }
    }

    fun addMarkerToMap(result: SearchCustomersViewModel.SearchResult) {
        // The marker goes onto the map named by result.map, and the camera pans to it. That map's
        // counter is increased before it is shown, so the first marker reads 1. While the maps are
        // on screen the view also switches to that map, so the visible map follows the latest
        // result.
        val isShowMaps = binding?.mapsView?.visibility == View.VISIBLE
        when(result.map) {
            SearchCustomersViewModel.MapId.Baidu -> {
                // The icon is 25 dp converted to pixels; at a density of 3.0 that is 75 by 75
                // pixels.
                val bmBitmap = ContextCompat.getDrawable(this, R.drawable.ic_map_marker)?.toBitmap((25 * resources.displayMetrics.density).toInt(),(25 * resources.displayMetrics.density).toInt())
                val bitmap = BitmapDescriptorFactory.fromBitmap(bmBitmap)
                val option: OverlayOptions = MarkerOptions().position(result.location.toBaiduLatLng()).icon(bitmap)
                binding?.baiduMapView?.map?.addOverlay(option)
                binding?.baiduMapView?.map?.animateMapStatus(MapStatusUpdateFactory.newLatLng(result.location.toBaiduLatLng()), 300)
                binding?.tvBaiduBtn?.text = String.format(getString(R.string.baidu_map_btn_title), ++baiduMapMarkerCount)
                if (isShowMaps) {
                    this.onSelectMap(SearchCustomersViewModel.MapId.Baidu)
                }
            }
            SearchCustomersViewModel.MapId.Gaode -> {
                val option = com.amap.api.maps.model.MarkerOptions().position(result.location.toGaodeLatLng())
                binding?.gaodeMapView?.map?.addMarker(option)
                // Unlike the other two maps, the Gaode camera is also set to zoom 13 with no tilt
                // or bearing, over 500 ms instead of 300.
                val latLng = CameraUpdateFactory.newCameraPosition(CameraPosition(result.location.toGaodeLatLng(), 13f, 0f, 0f))
                binding?.gaodeMapView?.map?.animateCamera(latLng, 500, object : AMap.CancelableCallback {
                    override fun onFinish() {
                    }

                    override fun onCancel() {
                    }
                })
                binding?.tvGaodeBtn?.text = String.format(getString(R.string.gaode_map_btn_title), ++gaodeMapMarkerCount)
                if (isShowMaps) {
                    this.onSelectMap(SearchCustomersViewModel.MapId.Gaode)
                }
            }
            SearchCustomersViewModel.MapId.Tencent -> {
                val marker = TencentMarkerOptions(result.location.toTencentLatLng())
                binding?.tencentMapView?.map?.addMarker(marker)
                val latLng = TencentCameraUpdateFactory.newLatLng(result.location.toTencentLatLng())
                binding?.tencentMapView?.map?.animateCamera(latLng, 300, object : TencentMap.CancelableCallback {
                    override fun onFinish() {
                    }

                    override fun onCancel() {
                    }
                })
                binding?.tvTencentBtn?.text = String.format(getString(R.string.tencent_map_btn_title), ++tencentMapMarkerCount)
                if (isShowMaps) {
                    this.onSelectMap(SearchCustomersViewModel.MapId.Tencent)
                }
            }
        }
    }

    fun selectCity() {
        // Clears focus from the keyword field first. The three linked columns are province, city
        // and district. Their picked indexes go to selectProvinceAndCity, and the picker reopens
        // on the indexes the view model holds.
        binding?.tvSearchKeyword?.clearFocus()
        val pvOptions = OptionsPickerBuilder(this) { option1, option2, option3, _ ->
            viewModel.selectProvinceAndCity(option1, option2, option3)
        }.build<City>()
        pvOptions.setPicker(viewModel.provinces, viewModel.optionCities, viewModel.optionDistricts)
        pvOptions.setSelectOptions(viewModel.selectedProvinceIndex,viewModel.selectedCityIndex,viewModel.selectedDistrictIndex)
        pvOptions.show()
    }

    override fun onStart() {
        super.onStart()
        // Only the Tencent map view receives onStart and onStop, while all three map views receive
        // resume, pause and destroy.
        binding?.tencentMapView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding?.baiduMapView?.onResume()
        binding?.tencentMapView?.onResume()
        binding?.gaodeMapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding?.baiduMapView?.onPause()
        binding?.tencentMapView?.onPause()
        binding?.gaodeMapView?.onPause()
    }

    override fun onStop() {
        super.onStop()
        binding?.tencentMapView?.onStop()
    }

    override fun onDestroy() {
        // The Baidu location layer is switched off before its view is destroyed, and the timer is
        // cancelled so no further ticks run once the activity is gone.
        binding?.baiduMapView?.map?.isMyLocationEnabled = false
        binding?.baiduMapView?.onDestroy()
        timerTask?.cancel(); timer?.cancel(); timer?.purge(); timer = null; timerTask = null
        binding?.tencentMapView?.onDestroy()
        binding?.gaodeMapView?.onDestroy()
        super.onDestroy()
    }
}
