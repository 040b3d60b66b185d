/*
 * Shows a paged list of open supply-and-demand tasks, filtered by the industry type passed in the
 * launching intent. The refresh layout's pull and load-more gestures call getSupplyList with page
 * 1 or with currentPage + 1. The activity sends these requests itself rather than through the view
 * model. Each response is gathered into allRecords, which the adapter is pointed at before every
 * row is redrawn. The nested adapter shows each task's title, take count, time left until
 * closeTime, price and logo, and opens DemandDetailActivity on tap.
 */
package com.raltavel.kehuduo.ui.supply

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.base.BaseActivity
import com.raltavel.kehuduo.databinding.ActivitySupplySearchResultBinding
import com.raltavel.kehuduo.databinding.SupplyAndDemandItemBinding
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.repositories.ResponseParser
import com.raltavel.kehuduo.repositories.datamodels.ListPageInfo
import com.raltavel.kehuduo.repositories.datamodels.SupplyInfo
import com.raltavel.kehuduo.utils.DateTimeUtils
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

/**
 * initViews reads the extra with the same text written as a literal, not through this constant.
 */
const val kSupplySearchIndustryType = "kSupplySearchIndustryType"

/**
 * 供应商搜索结果
 * ***/
class SupplySearchResultActivity: BaseActivity<ActivitySupplySearchResultBinding, SupplyAndDemandViewModel>() {
    var keyword: String? = null
    val adapter = ListViewAdapter(this)
    /**
     * Changes only after a response is processed, so a failed load-more asks for the same next
     * page again.
     */
    var currentPage = 1
    var industryType: String? = null
    override fun getViewModelClass() = SupplyAndDemandViewModel::class.java

    override fun getTheBinding() = ActivitySupplySearchResultBinding.inflate(layoutInflater)

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        setupToolbar("搜索结果")
        industryType = intent.getStringExtra("kSupplySearchIndustryType")
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerView?.adapter = adapter
        binding?.refreshLayout?.setOnRefreshListener {
            reloadData()
        }
        binding?.refreshLayout?.setOnLoadMoreListener {
            loadMore()
        }
        // autoRefresh fires the refresh listener, so the first page loads through reloadData.
        binding?.refreshLayout?.autoRefresh()
    }

    fun reloadData() {
        getSupplyList(1)
    }

    fun loadMore() {
        getSupplyList(currentPage + 1)
    }

    var allRecords = mutableListOf<SupplyInfo>()
    fun getSupplyList(page:Int) {
        val url = "/v1/supplyAndDemand/getTaskPageList"
        // isClosed is fixed at 0, so only open tasks are searched. No pageSize is sent, so the
        // page length comes from the server.
        val params = mapOf("pageIndex" to page, "isClosed" to 0, "industryType" to industryType )
        rxLifeScope.launch({
            val response = RxHttp.postJson(url)
                .addAll(params)
                .toParser(object : ResponseParser<ListPageInfo<SupplyInfo>>() {})
                .await()
            // This block handles failures while processing the response. Failures of the request
            // itself reach the second lambda instead.
            try {
                binding?.refreshLayout?.finishRefresh()
                // Page 1 replaces the gathered records, and later pages append to them.
                if (page <= 1) {
                    allRecords.clear()
                }
                response?.records?.let { allRecords.addAll(it) }
                currentPage = page

                // A page shorter than the page size means there is nothing more to load
                if ((response?.records?.size ?: 0) < (response?.pageSize ?: 0)) {
                    // A null pageSize counts as 0, so a response with neither records nor pageSize
                    // compares 0 < 0 and leaves load-more enabled. The third argument marks the
                    // list as having no more data.
                    binding?.refreshLayout?.finishLoadMore(0, true, true)
                } else {
                    binding?.refreshLayout?.finishLoadMore(0, true, false)
                }

                // The adapter holds this same list instance, so it sees later clears and
                // additions. notifyDataSetChanged makes it rebind every row.
                adapter.supplyList = allRecords
                adapter.notifyDataSetChanged()
            } catch (e: Throwable) {
                e.printStackTrace()
                binding?.refreshLayout?.finishRefresh()
                showToast("数据处理异常")
                binding?.refreshLayout?.finishLoadMore()
            }

        }, { throwable ->
            val msg = ApiHelper.getMsg(throwable)
            // Both the refresh and the load-more are finished, whichever gesture started the
            // request. A toast appears only when ApiHelper returns a message.
            binding?.refreshLayout?.finishRefresh()

            msg?.let {
                showToast(it)
            }
            binding?.refreshLayout?.finishLoadMore()
        })
    }


    /**
     * Rows come from supplyList, and a null list gives zero items.
     */
    class ListViewAdapter(val activity: SupplySearchResultActivity) : RecyclerView.Adapter<ListViewAdapter.ViewHolder>() {
        var supplyList: MutableList<SupplyInfo>? = null
        override fun getItemCount() = supplyList?.size ?: 0
        override
        fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            val binding = SupplyAndDemandItemBinding.inflate(LayoutInflater.from(viewGroup?.context), viewGroup, false)
            return ViewHolder(binding.root, binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val data = supplyList?.get(position)
            data?.let {
                holder.binding.tvTitle.text = it.taskName
                holder.binding.tvDemandCount.text = String.format(holder.itemView.context.getString(R.string.demand_count), it.takeCount)
                // The time-left text is set only when closeTime is present.
                data.closeTime?.let { timeStr ->
                    val endTime = DateTimeUtils.getTimeMillis(timeStr, "yyyy-MM-dd HH:mm:ss")
                    val delta = endTime - DateTimeUtils.getCurrentMillis()
                    if (delta > 0) {
                        // For example, a delta of 104,400,000 ms gives 1 day and 29 hours % 24 = 5
                        // hours. A close time already past shows 0 and 0.
                        val days = delta / 1000 / 60 / 60 / 24
                        val hours = (delta / 1000 / 60 / 60) % 24
                        holder.binding?.tvDetail?.text = String.format(holder.itemView.context.getString(R.string.apply_time_left), days, hours)
                    } else {
                        holder.binding?.tvDetail?.text = String.format(holder.itemView.context.getString(R.string.apply_time_left), 0, 0)
                    }
                }
                holder.binding.tvPrice.text = String.format(holder.itemView.context.getString(R.string.price_yuan), it.taskPriceYuan)
                Glide.with(holder.itemView.context)
                    .load(it.companyLogo)
                    .placeholder(R.drawable.ic_default)
                    .into(holder.binding.ivPicture)

                // The listener is set again on every bind, so a recycled row opens the id of the
                // item it now shows.
                holder.itemView.setOnClickListener { view ->
                    val intent = Intent(view.context, DemandDetailActivity::class.java)
                    intent.putExtra("kDemandIdKey", it.id)
                    view.context.startActivity(intent)
                }
            }
        }

        class ViewHolder(view : View, val binding: SupplyAndDemandItemBinding) : RecyclerView.ViewHolder(view) {
        }
    }
}
