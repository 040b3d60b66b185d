/*
 * Sets up the home tab with a banner carousel, a scrolling notice strip of member sign-ups, two
 * five-column grids of feature shortcuts, a VIP promotion panel and a weather and city readout.
 * initViews wires these views and asks for location and storage permissions; once they are
 * granted, a one-shot location fix feeds the view model's weather query. initData starts the
 * banner load and observes the single apiResult stream, sending each result by its id either to
 * the weather readout or to the banner and notice refresh. onShown re-checks the VIP panel,
 * reloads the user and retries banners or weather when earlier loads left them empty.
 */
package com.raltavel.kehuduo.ui.home

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.location.BDLocation
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.base.BaseFragment
import com.raltavel.kehuduo.basic.common.AccountManager
import com.raltavel.kehuduo.basic.common.LocationManager
import com.raltavel.kehuduo.databinding.FragmentHomeBinding
import com.raltavel.kehuduo.repositories.Status
import com.raltavel.kehuduo.ui.customers.CustomersManagerActivity
import com.raltavel.kehuduo.ui.customers.SearchCustomersActivity
import com.raltavel.kehuduo.ui.groups.GroupListActivity
import com.raltavel.kehuduo.ui.mine.VIPIntroduceActivity
import com.raltavel.kehuduo.ui.poster.DailyPosterActivity
import com.raltavel.kehuduo.ui.supply.SupplyAndDemandActivity
import com.raltavel.kehuduo.ui.wholesale.WholesaleCenterActivity
import com.xj.marqueeview.base.CommonAdapter
import com.xj.marqueeview.base.ViewHolder
import com.yanzhenjie.permission.AndPermission
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class HomeFragment : BaseFragment<FragmentHomeBinding, HomeViewModel>() {
    /**
     * One carousel page: drawable starts as null and is filled in once Glide has loaded imgUrl, so
     * a page bound before its image arrives shows no picture until the next refreshData.
     */
    data class BannerItem(
        val imgUrl: String?, val link: String?, var drawable: Drawable?
    )

    class BannerAdapter : BaseBannerAdapter<BannerItem>() {
        override fun getLayoutId(viewType: Int): Int {
            return R.layout.home_banner_item
        }

        override fun bindData(
            holder: BaseViewHolder<BannerItem>?,
            data: BannerItem?,
            position: Int,
            pageSize: Int
        ) {
            holder?.let {
                val imageView: ImageView = it.findViewById(R.id.banner_image)
                imageView.setImageDrawable(data?.drawable)
                it.itemView.setOnClickListener { _ ->
                    // Open the banner's jump link, if it has one
                    val link = data?.link
                    if (!link.isNullOrEmpty()) {
                        it.itemView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                    }
                }
            }
        }
    }

    /**
     * Assigned only in initViews, and only when the binding's banner view is a BannerViewPager;
     * the Glide callbacks in updateBannersAndShowCases read it later.
     */
    private lateinit var banner: BannerViewPager<BannerItem>
    /**
     * Holds the fix from the location request made after permissions are granted; the weather code
     * reads LocationManager.currentLocation rather than this field.
     */
    var currentLocation: BDLocation? = null

    private lateinit var noticeAdapter: NoticeScrollTextViewAdapter

    class NoticeScrollTextViewAdapter(context: Context?, layoutId: Int, datas: MutableList<String>?) : CommonAdapter<String>(context, layoutId, datas) {
        override fun convert(viewHolder: ViewHolder?, item: String?, position: Int) {
            viewHolder?.getView<TextView>(R.id.notice_text_view)?.text = item
        }
    }

    /**
     * The same list instance is handed to noticeAdapter, so updateBannersAndShowCases replaces its
     * contents in place; these two entries stay on screen until the server returns a non-empty
     * list.
     */
    val showCases = mutableListOf("138****0000 用户开通会员",
        "139****0000 用户开通会员")

    override fun getTheBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(inflater, container, false)
    }
    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    override fun initViews() {
        super.initViews()
        // Home is a tab, with nothing to go back to.
        toolbar?.leftImageButton?.visibility = View.GONE
        binding?.bannerView?.let {
            if (it is BannerViewPager<*>) {
                @Suppress("UNCHECKED_CAST")
                banner = (it as BannerViewPager<BannerItem>)
                banner.setAdapter(BannerAdapter())
                banner.setLifecycleRegistry(lifecycle)
                // Converts dp to pixels, e.g. at density 2.0 the right margin is 36 px and the
                // bottom margin 20 px.
                val density = banner.context.resources.displayMetrics.density
                val indicatorMarginX = (18 * density).toInt()
                val indicatorMarginY = (10 * density).toInt()
                banner.setIndicatorMargin(0, 0, indicatorMarginX, indicatorMarginY)
                // create() comes after the adapter, lifecycle and indicator margin are set, so it
                // is built with those options.
                banner.create()
            }
        }
        // If the user denies, nothing happens here and weather is not queried; onShown can still
        // query it later if LocationManager already has a city.
        AndPermission.with(context).runtime().permission(
            listOf(
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            ).toTypedArray()
        ).onGranted {
            // Weather is queried only when the fix carries a city name; a null location or a null
            // city leaves the readout unchanged.
            LocationManager.getLocationOnce { location ->
                currentLocation = location
                location?.city?.let { city ->
                    viewModel.queryWeather(city)
                }
            }
        }.onDenied { }.start()

        noticeAdapter = NoticeScrollTextViewAdapter(context, R.layout.home_notice_item, showCases)
        binding?.noticeScrollView?.setAdapter(noticeAdapter)

        val developBusinessView = binding?.developBusinessView
        developBusinessView?.findViewById<TextView>(R.id.tv_title)?.text = "拓客功能"
        val developBusinessRecyclerView = developBusinessView?.findViewById<RecyclerView>(R.id.recycler_view)
        // Each grid gets five columns, so the five items below fill exactly one row.
        developBusinessRecyclerView?.layoutManager = GridLayoutManager(context, 5)
        val developBusinessItems = mutableListOf(
            FunctionRecyclerViewAdapter.FunctionItem(R.drawable.icon_accurate_customers, "精准客源") {
                openSearchCustomersActivity()
            },
            FunctionRecyclerViewAdapter.FunctionItem(R.drawable.icon_customers_management, "客源管理") {
                startActivity(Intent(activity, CustomersManagerActivity::class.java))
            },
            FunctionRecyclerViewAdapter.FunctionItem(R.drawable.icon_shared_business, "共享商圈") {
                startActivity(Intent(activity, GroupListActivity::class.java))
            },
            FunctionRecyclerViewAdapter.FunctionItem(R.drawable.icon_supply_demand, "供需平台") {
                startActivity(Intent(activity, SupplyAndDemandActivity::class.java))
            },
            FunctionRecyclerViewAdapter.FunctionItem(R.drawable.icon_wholesale, "批发商城") {
                startActivity(Intent(activity, WholesaleCenterActivity::class.java))
            }
        )
        developBusinessRecyclerView?.adapter = FunctionRecyclerViewAdapter(developBusinessItems)

        val normalFunctionsView = binding?.normalFunctionsView
        normalFunctionsView?.findViewById<TextView>(R.id.tv_title)?.text = "常用功能"
        val normalFunctionsRecyclerView = normalFunctionsView?.findViewById<RecyclerView>(R.id.recycler_view)
        normalFunctionsRecyclerView?.layoutManager = GridLayoutManager(context, 5)
        val normalFunctions = mutableListOf(
            FunctionRecyclerViewAdapter.FunctionItem(R.drawable.icon_home_tutorial, "使用教程") {
                startActivity(Intent(activity, TutorialActivity::class.java))
            },
            FunctionRecyclerViewAdapter.FunctionItem(R.drawable.icon_home_visitors, "访客追踪") {
                startActivity(Intent(activity, VisitorsActivity::class.java))
            },
            FunctionRecyclerViewAdapter.FunctionItem(R.drawable.icon_home_posters, "每日海报") {
                startActivity(Intent(activity, DailyPosterActivity::class.java))
            },
            FunctionRecyclerViewAdapter.FunctionItem(R.drawable.icon_home_article, "获客文章") {
                startActivity(Intent(activity, ArticleListActivity::class.java))
            },
            FunctionRecyclerViewAdapter.FunctionItem(R.drawable.icon_home_video, "引流视频") {
                startActivity(Intent(activity, VideosListActivity::class.java))
            }
        )
        normalFunctionsRecyclerView?.adapter = FunctionRecyclerViewAdapter(normalFunctions)

        val rlVipAd = binding?.rlVipAd
        // Hidden for trial or VIP users; when no user is loaded, the comparison is false and the
        // panel is shown.
        rlVipAd?.visibility = if(AccountManager.user?.isTrialOrVIP() == true) View.GONE else View.VISIBLE

        rlVipAd?.setOnClickListener {
            startActivity(Intent(activity, VIPIntroduceActivity::class.java))
        }

        binding?.bottomBanner?.setOnClickListener {
            startActivity(Intent(activity, VideosListActivity::class.java))
        }
    }

    override fun initData() {
        super.initData()
        viewModel.loadBanners()
        // Banner, showcase and weather calls all report through this one LiveData, told apart by
        // id; observing with the fragment as owner stops delivery once it is destroyed.
        viewModel.apiResult.observe(this, Observer {
            when (it.status) {
                Status.Failure -> {
                    // Any failure, weather included, still rebuilds the banners and notice strip
                    // from whatever the view model currently holds; only failures of calls other
                    // than weather show a toast.
                    updateBannersAndShowCases()
                    if(it.id != viewModel.APIIdQueryWeather) {
                        showToast(it.message)
                    }
                }
                Status.Success -> {
                    if(it.id == viewModel.APIIdQueryWeather){
                        updateWeather()
                    }else{
                        updateBannersAndShowCases()
                    }
                }
                else -> {}
            }
        })
    }

    fun updateWeather() {
        val tvWeather = binding?.root?.findViewById<TextView>(R.id.tv_weather)
        val tvCityName = binding?.root?.findViewById<TextView>(R.id.tv_city_name)
        tvWeather?.let {
            val weather = viewModel.weather
            // The condition goes on the first line and the feel temperature on the second, e.g.
            // condition "Sunny" with realFeel 25 shows "Sunny" above "25℃".
            it.text = "${weather?.condition}\n${weather?.realFeel}℃"
        }
        tvCityName?.let {
            // The district comes from LocationManager's shared location, not from this fragment's
            // currentLocation.
            it.text = LocationManager.currentLocation?.district
        }
    }

    /**
     * Copies the view model's showcases into the notice list and its banners into the carousel,
     * loading every banner image before the carousel can show it.
     */
    fun updateBannersAndShowCases() {
        val newShowcases = mutableListOf<String>()

        viewModel.showCases?.forEach { showCase ->
           newShowcases.add("${showCase.phone} ${showCase.typeName}")
        }
        // An empty or null server list keeps the current entries instead of blanking the strip.
        if(newShowcases.isNotEmpty()){
            showCases.clear()
            showCases.addAll(newShowcases)
        }

        val newBanners = mutableListOf<BannerItem>()
        // Every callback below shares newBanners, so each image that arrives refreshes the
        // carousel with the full list; with three banners refreshData runs up to three times, and
        // pages still waiting for their image show none.
        viewModel.banners?.forEach { banner ->
            val item = BannerItem(banner.cbUrl, banner.jumpUrl, null)
            newBanners.add(item)
            // Banner images are preloaded, then handed to the banner view as drawables
            Glide.with(this)
                .asDrawable()
                .centerCrop()
                .load(banner.cbUrl)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        // Setting the drawable on the shared item makes it visible to the refresh
                        // on the next line and to any later refresh.
                        item.drawable = resource
                        this@HomeFragment.banner.refreshData(newBanners)
                    }

                    // Left empty: the drawable already stored on the item stays in place.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }

    fun openSearchCustomersActivity() {
        val intent = Intent(activity, SearchCustomersActivity::class.java)
        startActivity(intent)
    }

    override fun onShown() {
        super.onShown()
        binding?.rlVipAd?.visibility = if(AccountManager.user?.isTrialOrVIP() == true) View.GONE else View.VISIBLE
        // Before the view model is ready, only the VIP panel is updated.
        if (!viewModelReady) {
            return
        }
        getUser()
        // Retried only when the list exists and is empty; a null banner list is not reloaded here.
        if(viewModel.banners?.isEmpty() == true) {
            viewModel.loadBanners()
        }
        // Weather is retried only when none is loaded yet and the shared location already has a
        // city; it queries at once with that cached city and again with a fresh fix, so two
        // queries can run.
        if(viewModel.weather == null && LocationManager.currentLocation?.city != null) {
            LocationManager.currentLocation?.city?.let {
                viewModel.queryWeather(it)
            }
            LocationManager.getLocationOnce {
                it?.city?.let { city ->
                    viewModel.queryWeather(city)
                }
            }
        }
    }

    private fun getUser() {
        // rxLifeScope ties the coroutine to the fragment's lifecycle; the VIP panel is
        // re-evaluated only after the user has loaded, and errors are only printed.
        rxLifeScope.launch({
            AccountManager.loadUser()
            binding?.rlVipAd?.visibility = if(AccountManager.user?.isTrialOrVIP() == true) View.GONE else View.VISIBLE
        },
            onError = { it.printStackTrace() })
    }
}
