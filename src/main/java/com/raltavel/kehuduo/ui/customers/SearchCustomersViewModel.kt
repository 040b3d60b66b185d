package com.raltavel.kehuduo.ui.customers

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.rxLifeScope
import androidx.lifecycle.viewModelScope
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiSearch
import com.baidu.location.BDLocation
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiCitySearchOption
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiNearbySearchOption
import com.baidu.mapapi.search.poi.PoiResult
import com.raltavel.kehuduo.basic.base.BaseViewModel
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.repositories.ApiStatus
import com.raltavel.kehuduo.repositories.Status
import com.raltavel.kehuduo.repositories.datamodels.City
import com.raltavel.kehuduo.repositories.datamodels.DictItem
import com.raltavel.kehuduo.repositories.datamodels.Industry
import com.raltavel.kehuduo.utils.DateTimeUtils
import com.raltavel.kehuduo.utils.KFileUtils
import com.raltavel.kehuduo.utils.PreferenceUtils
import com.raltavel.kehuduo.utils.TencentSearchWrapper
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.tencent.lbssearch.TencentSearch
import com.tencent.lbssearch.httpresponse.HttpResponseListener
import com.tencent.lbssearch.`object`.result.SearchResultObject
import java.util.Date
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import rxhttp.toResponse
import rxhttp.wrapper.param.RxHttp

/**
 * Preference key under which selectProvinceAndCity stores the selection as
 * "province-city-district" indices; lastTimeSelectCityIndex reads the same literal.
 */
const val kSelectedProvinceAndCityIndex = "kSelectedProvinceAndCityIndex"

/**
 * Advances a run inside a viewModelScope coroutine. It takes the next selected city if one
 * remains, otherwise switches to the next map and restarts the city list, and when no map remains
 * it only lowers isMapSearching.
 */
internal fun SearchCustomersViewModel.searchNextCity() {
    viewModelScope.launch {
        // Does nothing when the iterator is exhausted, for example when selectedCities is empty
        // after a map switch.
        val nextCity = {
            if (currentCityIterator.hasNext()) {
                val city = currentCityIterator.next()
                Log.d("===>", "searchNextCity: $city")
                currentCity = city
                // Each city starts at page 0; searchNextPage sends that page and post-increments
                // the counter.
                currentPage = 0
                searchNextPage()
            }
        }
        if (currentCityIterator.hasNext()) {
            nextCity()
        } else if (!selectNextMap()) {
            isMapSearching = false
        } else {
            // Next map selected: restart from the first selected city
            currentCityIterator  = selectedCities.iterator()
            nextCity()
        }
    }
}

/**
 * Acts as the result listener for all three SDKs (Baidu's OnGetPoiSearchResultListener, Tencent's
 * HttpResponseListener and Gaode's OnPoiSearchListener), so every page reply comes back into this
 * object, which then issues the next request.
 */
class SearchCustomersViewModel : BaseViewModel(),
    OnGetPoiSearchResultListener,
    HttpResponseListener<SearchResultObject>,
    PoiSearch.OnPoiSearchListener {
    /**
     * A run visits these in the order Gaode, Baidu, Tencent (see selectNextMap); the upload sends
     * them as the codes 1 for Baidu, 2 for Gaode and 3 for Tencent.
     */
    enum class MapId { Baidu, Tencent, Gaode }

    /**
     * The city or district the running search queries. It is set from the iterator for each city,
     * and to the first selected entry whenever the selection changes. Level 2 entries are
     * districts, whose parent name is prefixed for the Baidu and Tencent requests.
     */
    var currentCity: City? = null
    /**
     * Set only by onReceiveLocation, and only when the fix carries a non-empty city; a distance
     * search refuses to start while it is null.
     */
    var location: BDLocation? = null
    val currentLocation: BDLocation?
        get() = location

    /**
     * Indices into provinces, optionCities[province] and optionDistricts[province][city]; district
     * 0 is the added "全市" entry, meaning the whole city.
     */
    var selectedCityIndex = 0
    var selectedProvinceIndex = 0
    var selectedDistrictIndex = 0

    var selectedBeginNumbers: List<String>? = null
    var selectedSegmentNumbers: List<String>? = null
    /**
     * Chosen positions in selectedBeginNumbers and selectedSegmentNumbers, where null means
     * nothing is chosen. They are cleared whenever the operator or the described area changes,
     * because the number lists depend on both.
     */
    var selectedBeginNumberIndex = MutableLiveData<Int?>()
    var selectedSegmentNumberIndex = MutableLiveData<Int?>()
    var selectedNumberOperator = "移动"
        set(value) {
            if (field != value) {
                selectedBeginNumberIndex.value = null
                selectedSegmentNumberIndex.value = null
            }
            field = value
        }
    var selectedIndustryIdx: Int? = null
    var selectedDistanceIdx: Int? = null
    val selectedIndustry: MutableLiveData<DictItem> = MutableLiveData()

    //数据缓存
    private var beginNumbersMap = mutableMapOf<String, List<String>>()
    /**
     * Keyed by operator + province + city, and for segments also prefixed by the chosen begin
     * number. A stored empty list is not treated as a cache hit.
     */
    private var segmentNumbersMap = mutableMapOf<String, List<String>>()

    /**
     * keyword must be non-empty for any search. distance is a radius passed unchanged to all three
     * SDKs and is divided by 1000 for the km label in the upload title.
     */
    var keyword: String? = null
    var distance: Int? = null

    val beginNumberApiResult: LiveData<ApiStatus>
        get() = _beginNumberApiResult
    val segmentNumberApiResult: LiveData<ApiStatus>
        get() = _segmentNumberApiResult

    val uploadApiResult: LiveData<ApiStatus>
        get() = _uploadApiResult

    /**
     * Parsed once, on first use, from the pca-code.json asset. Unlike provinces, it keeps each
     * entry's children, so onReceiveLocation matches names against this tree. Its indices line up
     * with provinces and optionCities because cityBeanList builds those in the same order.
     */
    val citiesFromJson: List<City> by lazy {
        val jsonStr = KFileUtils.getJsonStringFromAsset(applicationContext, "pca-code.json")
        Gson().fromJson(jsonStr, Array<City>::class.java).toList()
    }
    /**
     * Parallel lists filled by cityBeanList: optionCities[p] holds province p's cities, and
     * optionDistricts[p][c] holds city c's districts with "全市" at index 0.
     */
    var provinces = listOf<City>()
    var optionCities = listOf<List<City>>()
    var optionDistricts = listOf<List<List<City>>>()

    /**
     * Only selectProvinceAndCity fills this list, and it clears the list first.
     */
    var selectedCities = mutableListOf<City>() //选中的城市列表，有可能是某一个直辖市，或者某一个区的选择，或者是某个省或者某个市的所有市/区

    /**
     * Replaced at each start and at each map switch, so each map makes one pass over
     * selectedCities.
     */
    var currentCityIterator: Iterator<City> = selectedCities.iterator() //当前搜索的城市/区

    /**
     * Shared by all pages, cities and maps of a run. The first result with a given first phone
     * number is kept, and later results with the same number are dropped.
     */
    var filterSet = mutableSetOf<String>() //用于过滤重复的手机号码

    var selectCityDesc = MutableLiveData<String>()

    /**
     * isSearching is the on/off switch checked before every request. isMapSearching only tells
     * whether requests are still being issued; it turns false when the maps run out or a search
     * cannot start. isPaused is reset by both start and stop.
     */
    var isSearching = MutableLiveData<Boolean>(false)
    var isMapSearching = false
    var isPaused = false

    /**
     * Number of the next page to request for currentCity. searchNextPage post-increments it, so
     * while a reply is handled it is one past the page that reply answers.
     */
    var currentPage = 0

    /**
     * These getters read the selection by index, so they are valid only after cityBeanList has
     * filled the lists.
     */
    val selectedProvinceName: String
        get() = this.provinces[this.selectedProvinceIndex].name
    val selectedCityName: String
        get() {
            val city = provinces[selectedProvinceIndex]
            // For a direct-controlled city the province name also serves as the city name.
            return if (city.isDirectCity()) return selectedProvinceName
            else optionCities[selectedProvinceIndex][selectedCityIndex].name
        }

    val selectedDistrictName: String?
        get() {
            // Null for index 0, the added "全市" entry, so upload titles then end at the city.
            return if (selectedDistrictIndex == 0) null
            else optionDistricts[selectedProvinceIndex][selectedCityIndex][selectedDistrictIndex].name
        }

    var generateCount = 20 //要生成的数量
    var generateInOrder = false //生成是否按照排列生成

    var resultList = mutableListOf<SearchResult>()

    /**
     * Receives the same entries as resultList, page by page; both are cleared when a run starts.
     */
    val resultsQueue = ConcurrentLinkedQueue<SearchResult>()
    /**
     * Read by uploadSearchResult, which does nothing when this list is empty; startSearching
     * clears it.
     */
    var resultToUpload = mutableListOf<SearchResult>() //存储需要上传的结果

    /**
     * The constructor value is not kept as a property. The searchType codes 001 to 004 in
     * uploadSearchResult follow this same order.
     */
    enum class Tabbar(raw: Int) {
        Country(0), Industry(1), Distance(2), City(3)
    }

    private val _beginNumberApiResult = MutableLiveData<ApiStatus>()
    private val _segmentNumberApiResult = MutableLiveData<ApiStatus>()
    private val _uploadApiResult = MutableLiveData<ApiStatus>()

    var tabbarId = Tabbar.Country //tabbar的id,是几种类型中的一个

    /**
     * Page size sent with every Baidu and Gaode request; it is also used in the Tencent has-next
     * test.
     */
    val MaxCapacity = 20 //每页请求的数量

    var industryInfo: Industry? = null

    /**
     * Every run starts on Gaode; selectNextMap advances this value and searchNextPage dispatches
     * on it.
     */
    var selectedMap = MapId.Gaode //当前搜索使用的地图

    /**
     * One instance per SDK, created on first use and reused for every page. The Gaode instance
     * gets a new query and bound before each request.
     */
    val mBaiduSearch: com.baidu.mapapi.search.poi.PoiSearch by lazy { com.baidu.mapapi.search.poi.PoiSearch.newInstance() }
    val mTencentSearch by lazy { TencentSearch(applicationContext) }
    val mGaodeSearch by lazy { PoiSearch(applicationContext, null) }

    var selectedTabId = Tabbar.Country  //当前选择的tab
    /**
     * Copied from selectedTabId when a run starts, so the request type and the upload's searchType
     * follow the tab the run began with, even if the user switches tabs meanwhile.
     */
    var searchTabId = Tabbar.Country  //正在搜索的tab

    /**
     * Builds the selection lists and registers this object for Baidu results. Until this has run,
     * selectProvinceAndCity returns early because provinces is empty.
     */
    override fun initData() {
        super.initData()
        initProvincesAndCities()
        mBaiduSearch.setOnGetPoiSearchResultListener(this)
    }

    /**
     * 从assets中读取文件，初始化省市区
     * 实际用于读取省市区三级联动的数据
     */
    fun initProvincesAndCities() {
        cityBeanList(citiesFromJson)
    }

    /**
     * 收到了当前的定位信息，选择当前城市对应的省市
     */
    fun onReceiveLocation(location: BDLocation?) {
        // Falls back to province 0 and city 0 when there is no fix, no city in the fix, or no name
        // match.
        selectedProvinceIndex = 0
        selectedCityIndex = 0
        //选择省市选项
        if (location != null) {
            if (!location.city.isNullOrEmpty()) {
                this.location = location
                // Names must match the asset text exactly, and the last matching city wins.
                // Indices taken from citiesFromJson are valid for provinces and optionCities
                // because both share its order.
                citiesFromJson.forEachIndexed { i, province ->
                    if (province.name == location.province) {
                        selectedProvinceIndex = i
                        province.children?.forEachIndexed { cityIndex, city ->
                            if (city.name == location.city) {
                                selectedCityIndex = cityIndex
                            }
                        }
                    }
                }
            }
        }
        // District 0 selects the whole city.
        selectProvinceAndCity(selectedProvinceIndex, selectedCityIndex, 0)
    }

    /**
     * 判断是否上一回有选择
     * 将上一次选择的省市区选中
     *
     * @return true 选中成功,false 没有上一次选中的记录
     */
    fun lastTimeSelectCityIndex(): Boolean {
        // Reads the value written by selectProvinceAndCity; for example "3-2-0" gives province 3,
        // city 2 and district 0.
        val lastSelectProCity = PreferenceUtils.getString("kSelectedProvinceAndCityIndex")
        if (lastSelectProCity != null) {
            if (lastSelectProCity.contains("-")) {
                val indexStrs = lastSelectProCity.split("-")
                selectedProvinceIndex = indexStrs[0].toInt()
                selectedCityIndex = indexStrs[1].toInt()
                selectedDistrictIndex = indexStrs[2].toInt()
                // Bounds are checked inside selectProvinceAndCity, which returns without touching
                // selectedCities if an index is too large.
                selectProvinceAndCity(
                    selectedProvinceIndex,
                    selectedCityIndex,
                    selectedDistrictIndex
                )
                return true
            }
        }
        return false
    }

    /**
     * 选择省市联动
     * @param provinceIdx Int 省索引
     * @param cityIdx Int 市索引
     * @param districtIdx Int 区索引 为0时为全部
     */
    fun selectProvinceAndCity(provinceIdx: Int, cityIdx: Int, districtIdx: Int) {
        // Rejects an index past the end of any level and leaves the selection as it was; this also
        // covers the empty lists that exist before initData.
        if (provinceIdx >= provinces.size) return
        if (cityIdx >= optionCities[provinceIdx].size) return
        if (districtIdx >= optionDistricts[provinceIdx][cityIdx].size) return

        selectedProvinceIndex = provinceIdx
        selectedCityIndex = cityIdx
        selectedDistrictIndex = districtIdx

        this.selectedCities.clear()

        // Saved before the list is rebuilt, in the form "province-city-district".
        PreferenceUtils.saveString(
            "kSelectedProvinceAndCityIndex",
            selectedProvinceIndex.toString() + "-" + selectedCityIndex.toString() + "-" + selectedDistrictIndex.toString()
        )
        val province: City = this.provinces[provinceIdx]

        val city = optionCities[provinceIdx][cityIdx]
        val district = optionDistricts[provinceIdx][cityIdx][districtIdx]

        val isDirectCity: Boolean = province.isDirectCity()

        // District index 0 is "全市": the whole city, or the whole province of a direct city. City
        // index 0 of any other province is "全省": every city of the province.
        val isAllProvince = if (isDirectCity) districtIdx == 0 else cityIdx == 0
        val isAllCity: Boolean = districtIdx == 0
        // Examples: a direct city with district 0 gives [province], and with district 3 gives
        // [that district]. Another province with city 0 gives all its cities from index 1 on. City
        // 2 with district 0 gives [city 2], and with district 4 gives [district 4 of city 2].
        if (isAllProvince) {
            if (isDirectCity) {
                this.selectedCities.add(province)
            } else {
                // Entries from index 1 onward are used, so index 0 ("全省") of optionCities is not
                // searched.
                val allCities = optionCities[provinceIdx].subList(1, optionCities[provinceIdx].size)
                this.selectedCities.addAll(allCities)
            }
        } else {
            if (isAllCity) {
                if (isDirectCity)
                    this.selectedCities.add(province)
                else
                    this.selectedCities.add(city)
            } else {
                this.selectedCities.add(district)
            }
        }

        // A run starts from this same first entry, since startSearching iterates the same list.
        currentCity = this.selectedCities.firstOrNull()

        // Example: province P, city C and district D give "P C D"; with district 0 the result is
        // "P C"; a direct city leaves out the city part.
        val provinceCityName = if (isDirectCity) province.name
        else province.name + " " + city.name

        val cityDesc = if (isAllCity) provinceCityName
        else provinceCityName + " " + district.name

        // The number-prefix lists are keyed by area, so a changed area clears the chosen begin and
        // segment indices, while re-selecting the same area keeps them.
        if (cityDesc != selectCityDesc.value) {
            selectedBeginNumberIndex.value = null
            selectedSegmentNumberIndex.value = null
        }
        selectCityDesc.value = cityDesc

    }

    /**
     * 获取某个省对应的市
     */
    fun citiesOfProvince(provinceIdx: Int): List<String> {
        // An out-of-range index returns a one-element list holding an empty string rather than an
        // empty list.
        val empty = listOf("")
        if (provinceIdx >= provinces.size) return empty
        val cityStrs = mutableListOf<String>()
        val city = provinces[provinceIdx]
        // Index 0 of each province's list is skipped, as in selectProvinceAndCity, which treats it
        // as the whole-province option; so position i in the result is city index i+1.
        optionCities[provinceIdx].forEachIndexed { i, city ->
            if (i > 0) {
                cityStrs.add(city.name)
            }
        }
        return cityStrs.toList()
    }

    /**
     * 将省市县分成3级，每个市的区选项补全第一位“全市”
     */
    fun cityBeanList(provinceAndCities: List<City>?) {
        //四个数组用于存储数据
        val list = mutableListOf<City>()
        val subList = mutableListOf<List<City>>()
        val subSubList = mutableListOf<List<List<City>>>()
        val optionSubSubList = mutableListOf<List<List<City>>>()
        // A null input leaves all three lists empty. The copies carry no children. Parent links
        // run district → city → province with levels 2, 1 and 0, which the Baidu and Tencent city
        // names rely on.
        if (provinceAndCities != null) {
            for (province in provinceAndCities) {
                val provinceItem = City(province.code, province.name, null)
                provinceItem.level = 0
                list.add(provinceItem)

                val cityList = mutableListOf<City>()
                val citySubList = mutableListOf<List<City>>()
                val optionCitySubList = mutableListOf<List<City>>()
                province.children?.forEach { areaCity ->
                    val cityItem = City(areaCity.code, areaCity.name, null)
                    cityItem.level = 1
                    cityItem.parent = provinceItem
                    cityList.add(cityItem)

                    val districtList = mutableListOf<City>()
                    // Every city's district options start with a "全市" entry whose code is "0", so
                    // district index 0 means the whole city and real districts start at index 1.
                    val optionDistrictList = mutableListOf<City>(City("0", "全市", null))
                    areaCity.children?.forEach { district ->
                        val districtItem = City(district.code, district.name, null)
                        districtItem.level = 2
                        districtItem.parent = cityItem
                        districtList.add(districtItem)

                        optionDistrictList.add(districtItem)
                    }
                    citySubList.add(districtList.toList())
                    optionCitySubList.add(optionDistrictList.toList())

                }
                subList.add(cityList.toList())
                subSubList.add(citySubList.toList())
                optionSubSubList.add(optionCitySubList.toList())

            }
        }
        // The three lists are replaced together, which keeps them parallel.
        provinces = list.toList()
        optionCities = subList.toList()
        optionDistricts = optionSubSubList.toList()
    }


    override fun onCleared() {
        super.onCleared()
        // Releases the Baidu search instance when the view model is cleared.
        mBaiduSearch.destroy()
    }


    /**
     * 开始搜索
     */
    fun startSearching() {
        searchTabId = selectedTabId
        val isDistanceSearch = searchTabId == Tabbar.Distance
        // A distance search also needs a location fix and a radius, while a city search needs only
        // a non-empty keyword. When not ready, both flags are lowered and no state is reset.
        val isNotReady = if (isDistanceSearch) {
            keyword == null || keyword!!.length <= 0 || location == null || distance == null
        } else {
            keyword == null || keyword!!.length <= 0
        }
        if (isNotReady) {
            isMapSearching = false
            isSearching.value = false
            return
        }
        isSearching.value = true
        isMapSearching = true
        isPaused = false
        // All per-run state is cleared here, so duplicate numbers are filtered only within a
        // single run.
        filterSet.clear()
        resultList.clear()
        resultToUpload.clear()
        resultsQueue.clear()
        selectedMap = MapId.Gaode

        // A fresh iterator over the current selection, so the first city is searched on Gaode
        // first.
        currentCityIterator = selectedCities.iterator() //当前搜索的城市/区
        // Starts the request chain. Each reply triggers the next request, so this call returns
        // once the first request is sent.
        searchNextCity()
    }


    /**
     * Lowering isSearching ends the chain: the reply to a request already in flight still arrives,
     * but searchNextPage and searchNextCity then return at once.
     */
    fun stopSearching() {
        isMapSearching = false
        isPaused = false
        isSearching.value = false
    }

    /**
     * 上传客户数据到服务器
     */
    fun uploadSearchResult() {
        // Nothing is sent and no status is posted when the upload list is empty.
        if (resultToUpload.size <= 0) return
        _uploadApiResult.value = ApiStatus.Start

        rxLifeScope.launch({
            val searchType = when (searchTabId) {
                Tabbar.Country -> "searchType_001"
                Tabbar.Industry -> "searchType_002"
                Tabbar.Distance -> "searchType_003"
                Tabbar.City -> "searchType_004"
            }
            // Title example: province P, city C, district D and keyword K give "P-C-D-K". A
            // distance search with a fix uses the fix's address parts, then "-K-", then the radius
            // in whole km, so 2500 becomes "2km". Without a fix, the title keeps the area form and
            // gets no keyword.
            var searchTitle =
                if (provinces[selectedProvinceIndex].isDirectCity()) selectedProvinceName
                else selectedProvinceName + "-" + selectedCityName

            if (selectedDistrictName != null) {
                searchTitle += "-$selectedDistrictName"
            }
            if (searchTabId == Tabbar.Distance) {
                location?.let {
                    searchTitle =
                        "${it.city}${it.district}${it.town}${it.street}${it.streetNumber}-" + keyword + "-${distance?.div(
                            1000
                        )}km"
                }
            } else {
                searchTitle += "-$keyword"
            }
            val userInfo = PreferenceUtils.getUserInfo()
            // Falls back to 0 when no user info is stored.
            val scId = userInfo?.id ?: 0

            val record = mapOf(
                "searchTime" to DateTimeUtils.dateString("yyyy-MM-dd HH:mm:ss"),
                "searchType" to searchType,
                "searchCount" to resultToUpload.size,
                "searchTitle" to searchTitle,
                "scId" to scId.toString()
            )

            val customers = mutableListOf<SearchInfo>()
            // Province and city names come from the current selection rather than from each
            // result, so changing the selection before uploading changes them for every row.
            for (item in resultToUpload) {
                // A number counts as mobile only when it starts with "1" and has no "-". Area-code
                // numbers formatted by formatPhoneNumber contain "-", so they count as landlines.
                val isMobile = item.phone?.let {
                    !it.contains("-") && it.startsWith("1")
                } ?: false

                // Codes sent as mapType: Baidu 1, Gaode 2, Tencent 3.
                val mapType = when (item.map) {
                    MapId.Baidu -> 1
                    MapId.Gaode -> 2
                    MapId.Tencent -> 3
                }
                val customer = SearchInfo(
                    item.name,
                    item.phone,
                    selectedProvinceName,
                    selectedCityName,
                    item.address,
                    item.location.longitude,
                    item.location.latitude,
                    mapType,
                    if (isMobile) 1 else 0
                )
                customers.add(customer)
            }
            val parms = mapOf(
                "searchRecord" to record,
                "searchInfoArr" to customers
            )
            // Only _uploadApiResult changes on success or failure; resultToUpload is kept either
            // way.
            val param = RxHttp.postJson("v1/customerSearchRecord/batchAdd")
                .addAll(parms)
            param.toResponse<Any>().await()
            _uploadApiResult.value = ApiStatus.Success
        }) {
            _uploadApiResult.value = ApiStatus(Status.Failure, ApiHelper.getMsg(it))
        }

    }

    /**
     * 搜索更多
     */
    fun searchNextPage() {
        // Checked on every page and city step, so stopSearching takes effect at the next reply. A
        // null value passes this check.
        if (isSearching.value == false) {
            Log.d("===>", "searchNextPage:stop")
            return
        } else {
            Log.d("===>", "searchNextPage")
        }

        // currentPage++ sends the current page and then advances the counter, so the first request
        // for a city asks for page 0 and leaves currentPage at 1.
        when (selectedMap) {
            MapId.Gaode -> searchWithGaode(currentPage++)
            MapId.Baidu -> searchWithBaidu(currentPage++)
            MapId.Tencent -> searchWithTencent(currentPage++)
        }
    }

    /**
     * 搜索下一个城市或者是下一个区
     * 当前地图的所有城市/区搜索完毕时切换到下一个地图，没有下一个地图时停止搜索
     */
    fun searchNextCity() = runBlocking<Unit> {
        // runBlocking runs this body on the caller's thread; the body has no suspension points, so
        // it simply runs to the end.
        if (isSearching.value == false) {
            return@runBlocking
        }
        // When the cities run out on one map, the same city list is walked again on the next map.
        // Every selected city is searched on Gaode, then Baidu, then Tencent. After Tencent the
        // map search ends, and the screen stops the run once it has shown the queued results.
        if (!currentCityIterator.hasNext()) {
            if (!selectNextMap()) {
                isMapSearching = false
                return@runBlocking
            }
            currentCityIterator = selectedCities.iterator()
            // With an empty city list the map search ends here, after one map switch, without
            // sending any request.
            if (!currentCityIterator.hasNext()) {
                isMapSearching = false
                return@runBlocking
            }
        }
        // Each new city restarts at page 0.
        currentCity = currentCityIterator.next()
        currentPage = 0
        searchNextPage()
    }

    /**
     * 切换到下一个地图，顺序为高德、百度、腾讯
     * @return  需要检索的下一个地图是否存在
     * @see SearchCustomersViewModel.selectedMap
     */
    fun selectNextMap(): Boolean {
        // Returns false only from Tencent, the last map, and leaves selectedMap unchanged in that
        // case.
        return when (selectedMap) {
            MapId.Gaode -> {
                selectedMap = MapId.Baidu
                true
            }
            MapId.Baidu -> {
                selectedMap = MapId.Tencent
                true
            }
            MapId.Tencent -> {
                false
            }
        }
    }

    /**
     * 搜索百度地图
     * @param page 搜索第几页
     */
    fun searchWithBaidu(page: Int) {
        if (searchTabId == Tabbar.Distance) {
            // Distance mode uses location and distance, which startSearching has checked are
            // non-null for this tab. The reply arrives in onGetPoiResult.
            mBaiduSearch.searchNearby(
                PoiNearbySearchOption()
                    .location(com.baidu.mapapi.model.LatLng(location!!.latitude, location!!.longitude))
                    .radius(distance!!)
                    .keyword(keyword)
                    .pageCapacity(MaxCapacity)
                    .pageNum(page)
            )
            Log.d("===>", "Baidu:distance=${distance},page=$page")
        } else {
            // For a district (level 2), the parent city name is prefixed with a full-width comma,
            // for example "C，D"; otherwise the entry's own name is used.
            val cityName = if (currentCity?.level != 2) currentCity?.name
            else currentCity?.parent?.name + "，" + currentCity?.name
            mBaiduSearch.searchInCity(
                PoiCitySearchOption()
                    .city(cityName)
                    .keyword(keyword)
                    .scope(2)
                    .cityLimit(true)
                    .pageCapacity(MaxCapacity)
                    .pageNum(page)
            )
            Log.d("===>", "Baidu:$cityName,page=$page")
        }

    }


    /**
     * 搜索腾讯地图
     * @param page 搜索第几页
     */
    fun searchWithTencent(page: Int) {
        if (searchTabId == Tabbar.Distance) {
            // Replies come back to onSuccess or onFailure of this object.
            TencentSearchWrapper.searchNearby(
                mTencentSearch,
                keyword,
                com.tencent.tencentmap.mapsdk.maps.model.LatLng(location!!.latitude, location!!.longitude),
                distance!!,
                page,
                this
            )
            Log.d("===>", "Tencent:distance=${distance},page=$page")
        } else {
            // For a district, the parent and district names are joined with no separator, for
            // example "CD".
            val cityName =
                if (currentCity?.level != 2) currentCity?.name else currentCity?.parent?.name + "" + currentCity?.name
            TencentSearchWrapper.search(mTencentSearch, cityName, keyword, page, this)
            Log.d("===>", "Tencent:$cityName,page=$page")
        }
    }

    private fun searchWithGaode(page: Int) {
        if (searchTabId == Tabbar.Distance) {
            // Distance mode queries with an empty city and a circular SearchBound of the given
            // radius around the fix.
            val query = PoiSearch.Query(keyword, null, "")
            query.pageNum = page
            query.pageSize = MaxCapacity
            mGaodeSearch.query = query// 设置搜索条件
            mGaodeSearch.bound = PoiSearch.SearchBound(
                LatLonPoint(location!!.latitude, location!!.longitude),
                distance!!
            )
            Log.d("===>", "Gaode:distance=${distance},page=$page")
        } else {
            // City mode passes the city or district code as the query city and clears the bound,
            // because the single mGaodeSearch instance would otherwise keep the bound of an
            // earlier distance request.
            val query = PoiSearch.Query(keyword, null, currentCity?.code)
            query.pageNum = page
            query.pageSize = MaxCapacity
            query.extensions = "all"
            mGaodeSearch.query = query// 设置搜索条件
            mGaodeSearch.bound = null
            Log.d("===>", "Gaode:${currentCity},page=$page")
        }

        // The listener is set and the asynchronous search started only after the query and bound
        // are in place; the reply arrives in onPoiSearched.
        mGaodeSearch.setOnPoiSearchListener(this)// 设置数据返回的监听器
        mGaodeSearch.searchPOIAsyn()// 开始搜索
    }

    fun getIndustries() {
        // Reports through the base class's _apiResult; industryInfo is set only on success.
        _apiResult.value = ApiStatus(Status.Start, "")
        rxLifeScope.launch({
            val param = RxHttp.get("/kddSubDict/getSubDictList")
                .add("ddCode", "industryType")
            industryInfo = param.toResponse<Industry>().await()
            _apiResult.value = ApiStatus(Status.Success, "")
        }) {
            _apiResult.value = ApiStatus(Status.Failure, ApiHelper.getMsg(it) ?: "获取行业信息失败")
        }
    }


    /**
     * 获取手机号码头部
     */
    fun getNumberBeginOptions() {
        // Administrative suffixes are removed, so "新疆维吾尔自治区" becomes "新疆" and "宁夏回族自治区" becomes
        // "宁夏"; the city name loses "市".
        val provName = selectedProvinceName
            .replace("省", "")
            .replace("市", "")
            .replace("自治区", "")
            .replace("维吾尔", "")
            .replace("回族", "")
            .replace("壮族", "")
        val cityName = selectedCityName.replace("市", "")
        // Cache key is operator, province and city joined together. An empty list stored after a
        // request does not count as a hit, so that area is requested again next time.
        val opKey = selectedNumberOperator + provName + cityName
        val list = beginNumbersMap[opKey]
        val isCached = list != null && !list.isNullOrEmpty()
        if (isCached) {
            selectedBeginNumbers = list
            _beginNumberApiResult.value = ApiStatus(Status.Success, "")
            return
        }
        // Start is posted only when a request is actually sent; a cache hit posts Success
        // directly.
        _beginNumberApiResult.value = ApiStatus(Status.Start, "")

        rxLifeScope.launch({
            val parms = mapOf(
                "provName" to provName,
                "cityName" to cityName,
                "cardType" to selectedNumberOperator
            )
            val param = RxHttp.postJson("/sysBasicPhone/getParentIdList")
                .addAll(parms)
            // selectedBeginNumbers is replaced only when the request succeeds; on failure the
            // earlier list stays.
            selectedBeginNumbers = param.toResponse<List<String>>().await()

            beginNumbersMap[opKey] = selectedBeginNumbers ?: emptyList()
            _beginNumberApiResult.value = ApiStatus(Status.Success, "")

        }) {
            _beginNumberApiResult.value = ApiStatus(Status.Failure, ApiHelper.getMsg(it) ?: "获取号码头失败")
        }
    }

    /**
     * 获取手机号码段
     */
    fun getNumberSegmentOptions() {
        // A begin number must be chosen first; otherwise Failure is posted and no request is made.
        if (selectedBeginNumberIndex.value == null || selectedBeginNumbers == null || selectedBeginNumbers?.size == 0) {
            _segmentNumberApiResult.value = ApiStatus(Status.Failure, "请先选择号码头")
            return
        }
        val provName = selectedProvinceName
            .replace("省", "")
            .replace("市", "")
            .replace("自治区", "")
            .replace("维吾尔", "")
            .replace("回族", "")
            .replace("壮族", "")
        val cityName = selectedCityName.replace("市", "")

        val index = selectedBeginNumberIndex.value!!
        // Same key as the begin-number cache with the chosen begin number in front, so each begin
        // number caches its own segments.
        val opKey = selectedBeginNumbers!![index] + selectedNumberOperator + provName + cityName
        val list = segmentNumbersMap[opKey]
        val isCached = list != null && !list.isNullOrEmpty()
        if (isCached) {
            selectedSegmentNumbers = list
            _segmentNumberApiResult.value = ApiStatus(Status.Success, "")
            return
        }

        _segmentNumberApiResult.value = ApiStatus(Status.Start, "")

        rxLifeScope.launch({
            val parms = mapOf(
                "parentId" to selectedBeginNumbers!![selectedBeginNumberIndex.value!!],
                "provName" to provName,
                "cityName" to cityName,
                "cardType" to selectedNumberOperator
            )
            val param = RxHttp.postJson("/sysBasicPhone/getPhoneIdList")
                .addAll(parms)

            // As with begin numbers, the list and the cache change only on success.
            selectedSegmentNumbers = param.toResponse<List<String>>().await()
            segmentNumbersMap[opKey] = selectedSegmentNumbers ?: emptyList()
            _segmentNumberApiResult.value = ApiStatus(Status.Success, "")
        }) {
            _segmentNumberApiResult.value = ApiStatus(Status.Failure, ApiHelper.getMsg(it) ?: "获取号码段失败")
        }
    }

    /**
     * 在后台线程计算百度结果
     */
    suspend fun calculateBaiduResults(result: PoiResult): List<SearchResult> = withContext(Dispatchers.Default) {
        // Runs on Dispatchers.Default. Only POIs with a non-blank phone field are kept. The field
        // is split on ",", each part is formatted, and the first formatted number becomes the
        // result's phone and its dedup key.
        val alist = mutableListOf<SearchResult>()
        Log.d(
            "===>",
            "Baidu results:count=${result.allPoi.size}  current:${result.currentPageNum} total:${result.totalPageNum}"
        )
        result.allPoi?.forEach { bdPoi ->
            if (bdPoi.phoneNum != null && bdPoi.phoneNum.isNotBlank()) {
                val phones = bdPoi.phoneNum.split(",")
                val formattedPhones = mutableListOf<String>()
                phones.forEach { rawPhone ->
                    val phoneItem = formatPhoneNumber(rawPhone)
                    formattedPhones.add(phoneItem)
                }

                val phone = formattedPhones.first()
                val info = SearchResult(
                    bdPoi.name,
                    phone,
                    formattedPhones,
                    LatLng(bdPoi.location.latitude, bdPoi.location.longitude),
                    bdPoi.address,
                    MapId.Baidu,
                    Date().time
                )

                // filterSet.add returns false for a number already seen in this run, which drops
                // the POI.
                if (filterSet.add(phone) == true) {
                    alist.add(info)
                }
            }
        }
        alist
    }

    /**
     * 将号码中的括号格式化，左括号去掉，右括号换成横线
     */
    fun formatPhoneNumber(phone: String): String {
        // Example: "(0755)12345678" becomes "0755-12345678", and input without brackets is
        // returned unchanged. The true argument makes both replacements ignore case.
        var temp = phone
        if (
            temp.contains("(") || phone.contains(")")
        ) {

            temp =
                temp.replace("(", "", true)
                    .replace(")", "-", true)
        }
        return temp

    }

    /**
     * 百度地图接收到搜索结果的回调
     * 【在搜索执行后该方法回被触发用于返回PoiList搜索结果】
     */
    override fun onGetPoiResult(result: PoiResult?) {
        // The work runs in viewModelScope so the filtering can suspend. A null or failed reply
        // gives up the remaining pages of this city and moves on to the next city.
        viewModelScope.launch {
            if (result == null) {
                Log.d("===>", "Baidu results:null")
                searchNextCity()
                return@launch
            }

            if (result.error != com.baidu.mapapi.search.core.SearchResult.ERRORNO.NO_ERROR) {
                Log.d("===>", "Baidu results:error(${result.error})")
                searchNextCity()
                return@launch
            }
            val filterResult = calculateBaiduResults(result)
            val hasNext = result.let {
                // Baidu page numbers start at 0: page 0 of 3 has a next page, while page 2 of 3
                // does not.
                it.currentPageNum < it.totalPageNum - 1
            }
            // Waits one second before this page's results are handed over and the next request is
            // issued.
            delay(1000)
            handleSearchResults(filterResult, hasNext)
        }
    }

    /**
     * 处理搜索结果
     * @param list List<SearchResult> 过滤后的数据结果
     * @param hasNextPage Boolean 是否有下一页
     */
    fun handleSearchResults(list: List<SearchResult>, hasNextPage: Boolean) {
        // Empty pages still advance the chain. This is the only place where results enter
        // resultList and resultsQueue, and each call asks for either the next page of the same
        // city or the next city.
        if (list.size > 0) {
            resultsQueue.addAll(list)
            resultList.addAll(list)
        }
        if (hasNextPage) {
            searchNextPage()
        } else {
            searchNextCity()
        }
    }

    /**
     * Detail and indoor results take no part in the paging chain.
     */
    override fun onGetPoiDetailResult(result: PoiDetailResult?) {
    }

    override fun onGetPoiDetailResult(result: PoiDetailSearchResult?) {
    }

    override fun onGetPoiIndoorResult(result: PoiIndoorResult?) {
    }


    /**
     * One row of searchInfoArr in the upload body. isMobile is 1 for a mobile number and 0
     * otherwise, and Gson's SerializedName gives it the JSON name phoneType.
     */
    data class SearchInfo(
        val shopName: String?,
        val mobilePhone: String?,
        val provName: String?,
        val cityName: String?,
        val address: String?,
        val lng: Double?,
        val lat: Double?,
        val mapType: Int?,
        @SerializedName("phoneType")
        val isMobile: Int
    )

    /**
     * 腾讯查询结果
     */
    override fun onSuccess(statusCode: Int, searchResult: SearchResultObject?) {
        viewModelScope.launch {
            // Null data gives up the rest of this city and moves on to the next city.
            if (searchResult == null) {
                Log.d("===>", "Tencent results:null")
                searchNextCity()
                return@launch
            }
            val filterResult = calculateTencentResults(searchResult.data)
            // currentPage is already one past the page just answered, so with count 45 the checks
            // are 20≤45, then 40≤45, then 60≤45, giving three requests for that city.
            val hasNext = currentPage * MaxCapacity <= searchResult.count
            delay(1000)
            handleSearchResults(filterResult, hasNext)
        }

    }

    /**
     * 过滤腾讯查询结果
     */
    suspend fun calculateTencentResults(result: List<SearchResultObject.SearchResultData>?): List<SearchResult> =
        withContext(Dispatchers.Default) {
            val alist = mutableListOf<SearchResult>()
            // The tel field is split on ";" without formatting, unlike Baidu, and the first part
            // is the phone and dedup key. POIs with no tel are skipped.
            Log.d("===>", "Tencent results:count=${result?.size}")
            result?.forEach { tcPoi ->
                if (tcPoi.tel == null || tcPoi.tel.isBlank())
                    return@forEach


                val phones = tcPoi.tel.split(";")
                val phone = phones.first()
                val info = SearchResult(
                    tcPoi.title,
                    phone,
                    phones,
                    LatLng(tcPoi.latLng.latitude, tcPoi.latLng.longitude),
                    tcPoi.address,
                    MapId.Tencent,
                    Date().time
                )

                if (filterSet.add(phone) == true) {
                    alist.add(info)
                }
            }
            alist
        }

    override fun onFailure(statusCode: Int, message: String?, throwable: Throwable?) {
        // A failed Tencent request skips the rest of this city's pages and goes straight to the
        // next city, without the one-second wait.
        searchNextCity()
        Log.d("===>", "Tencent results:error ($message)")

    }

    /**
     * 高德查询结果
     */
    override fun onPoiSearched(result: com.amap.api.services.poisearch.PoiResult?, resCode: Int) {
        viewModelScope.launch {
            // Any reply other than code 1000 with a non-null result counts as a failure and moves
            // on to the next city.
            if (resCode == 1000 && result != null) {
                val filterResult = calculateGaodeResults(result)
                Log.d("===>", "Gaode pageCount:${result.pageCount}  currentPage=$currentPage")
                // currentPage is one past the page just answered, so with pageCount 3 the replies
                // for pages 0, 1 and 2 test 3>1, then 3>2, then 3>3, which is false.
                val hasNext = result.pageCount > currentPage
                delay(1000)
                handleSearchResults(filterResult, hasNext)

            } else {
                Log.d("===>", "Gaode results:error ($resCode)")
                searchNextCity()
            }
        }
    }

    //region 高德地图

    /**
     * 高德查询结果
     */
    suspend fun calculateGaodeResults(result: com.amap.api.services.poisearch.PoiResult?): List<SearchResult> =
        withContext(Dispatchers.Default) {
            // Same rules as the Tencent filter: tel is split on ";", the first part is the phone
            // and dedup key, and the snippet serves as the address.
            val alist = mutableListOf<SearchResult>()
            Log.d("===>", "Gaode results:count=${result?.pois?.size}")
            result?.apply {
                pois?.forEach { item ->
                    if (item.tel.isNullOrBlank())
                        return@forEach
                    val phones = item.tel.split(";")
                    val phone = phones.first()
                    val info = SearchResult(
                        item.title,
                        phone,
                        phones,
                        LatLng(item.latLonPoint.latitude, item.latLonPoint.longitude),
                        item.snippet,
                        MapId.Gaode,
                        Date().time
                    )

                    if (filterSet.add(phone) == true) {
                        alist.add(info)
                    }
                }

            }
            alist
        }

    /**
     * Single-item lookups take no part in the paging chain.
     */
    override fun onPoiItemSearched(poi: PoiItem?, rcode: Int) {
    }

    //endregion

    data class SearchResult(
        val name: String?,
        var phone: String?,
        val allPhones: List<String>?,
        val location: LatLng,
        val address: String?,
        val map: MapId,
        val createTime: Long
    ) {
        /**
         * Declared in the body, so it is not part of equals, hashCode, toString or copy, and a
         * copied result starts with false.
         */
        var isHidePhone: Boolean = false
    }

    /**
     * Holds the coordinates as each SDK returned them. Each converter copies the two numbers into
     * that SDK's type without any datum conversion.
     */
    data class LatLng(
        val latitude: Double,
        val longitude: Double
    ) {
        fun toBaiduLatLng(): com.baidu.mapapi.model.LatLng =
            com.baidu.mapapi.model.LatLng(latitude, longitude)

        fun toGaodeLatLng(): com.amap.api.maps.model.LatLng =
            com.amap.api.maps.model.LatLng(latitude, longitude)

        fun toTencentLatLng(): com.tencent.tencentmap.mapsdk.maps.model.LatLng =
            com.tencent.tencentmap.mapsdk.maps.model.LatLng(latitude, longitude)
    }
}
