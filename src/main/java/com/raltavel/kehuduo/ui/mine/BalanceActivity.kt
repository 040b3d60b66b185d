/*
 * Shows the user's balance as a header row followed by a paged list of withdrawal records inside a
 * pull-to-refresh layout. A refresh stores fresh user info in AccountManager and reloads page 1.
 * Load-more asks for the page after currentPage. Every page is merged into allRecords, which the
 * nested adapter renders one position after the header. The header's withdraw button fetches
 * Alipay info and opens WithdrawActivity, or opens BindAliPayActivity when the server answers with
 * code 5101.
 */
package com.raltavel.kehuduo.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.base.BaseActivity
import com.raltavel.kehuduo.basic.common.AccountManager
import com.raltavel.kehuduo.databinding.ActivityBalanceBinding
import com.raltavel.kehuduo.databinding.BalanceHeaderBinding
import com.raltavel.kehuduo.databinding.BalanceHistoryItemBinding
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.repositories.datamodels.WithdrawHistory
import com.google.gson.Gson
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

class BalanceActivity : BaseActivity<ActivityBalanceBinding, BalanceViewModel>() {

    /**
     * Assigned in initViews before autoRefresh is triggered, so every loader that touches it runs
     * after it exists.
     */
    lateinit var adapter: ListViewAdapter

    /**
     * Grows as pages arrive and is cleared only when page 1 is loaded; the adapter is handed this
     * same list.
     */
    var allRecords: MutableList<WithdrawHistory> = mutableListOf();
    /**
     * Last page that loaded successfully; because it changes only on success, a failed load-more
     * retries the same page.
     */
    var currentPage: Int = 1;


    override fun getViewModelClass() = BalanceViewModel::class.java

    override fun getTheBinding(): ActivityBalanceBinding {
        return ActivityBalanceBinding.inflate(layoutInflater)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        setupToolbar("余额");

        adapter = ListViewAdapter(this)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerView?.adapter = adapter

        binding?.refreshLayout?.setOnRefreshListener {
            reloadData()
        }
        binding?.refreshLayout?.setOnLoadMoreListener {
            loadMore()
        }
        // Fires the refresh listener, so the first load goes through reloadData.
        binding?.refreshLayout?.autoRefresh()
    }


    // 提现\打款历史
    fun loadWithdrawHistory(page: Int) {
        // Asks for 20 per page, but the end-of-list check uses the pageSize the server echoes
        // back.
        val params = mapOf<String, Any>("pageSize" to 20, "pageIndex" to page)
        val url = "v1/withdraw/getWithdrawPageList"

        rxLifeScope.launch({
            // A failure of this request goes to the second lambda; the try below only guards the
            // handling of a response that arrived.
            val details = RxHttp.postJson(url).addAll(params).toParser(WithdrawHistoryPageParser()).await()
            try {
                // After three loaded pages, a refresh drops all 60 held records before adding page
                // 1 again.
                if (page <= 1) {
                    allRecords.clear()
                }
                details?.records?.let {
                    allRecords.addAll(it)
                }
                currentPage = page;

                // fewer records than a full page means there is nothing more to load
                val count = details?.records?.count() ?: 0
                val fullSize = details?.pageSize ?: 0
                // With pageSize 20 and 7 records, the third argument true tells the layout there
                // is no more data; with 20 records, load-more stays active. If pageSize is absent,
                // fullSize is 0 and load-more is never disabled.
                if (count < fullSize) {
                    binding?.refreshLayout?.finishLoadMore(0, true, true)
                } else {
                    binding?.refreshLayout?.finishLoadMore(0, true, false)
                }
                // Header and rows may all shift, so the whole list is redrawn.
                adapter.records = allRecords;
                adapter.notifyDataSetChanged();
                binding?.refreshLayout?.finishRefresh()
            } catch (e: Throwable) {
                e.printStackTrace()
                showToast("数据处理异常")
                binding?.refreshLayout?.finishRefresh()
                binding?.refreshLayout?.finishLoadMore()
            }
        }, {
            // A toast is shown only when a message can be extracted.
            val msg = ApiHelper.getMsg(it);
            msg?.let { text -> showToast(text) }
            binding?.refreshLayout?.finishRefresh()
            binding?.refreshLayout?.finishLoadMore()
        })
    }

    /**
     * The user-info request and the page-1 request run side by side with no ordering between them.
     */
    private fun reloadData() {
        val url = "/v1/customer/getMyInfo"

        rxLifeScope.launch({
            val mineInfo =
                    RxHttp.get(url).addAll(mapOf<String, Any>()).toParser(UserInfoParser()).await()
            try {
                // The header reads AccountManager.user when it binds, so rebinding position 0
                // shows the new totals.
                AccountManager.user = mineInfo
                adapter.notifyItemChanged(0);
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }, {
            ApiHelper.getMsg(it)?.let { msg -> showToast(msg) }
        })

        loadWithdrawHistory(1);
    }

    private fun loadMore() {
        // After pages 1 and 2 have loaded, currentPage is 2, so this asks for page 3.
        loadWithdrawHistory(currentPage + 1);
    }

    fun clickWithdraw() {
        showLoading();
        rxLifeScope.launch({
            val details = RxHttp.get("/v1/withdraw/getAliPayInfo").toParser(AlipayInfoParser()).await()

            val intent = Intent(this@BalanceActivity, WithdrawActivity::class.java)
            // WithdrawActivity has to read the same key and deserialize the JSON.
            intent.putExtra("kAlipayInfoKey", Gson().toJson(details));
            startActivity(intent);

            hideLoading();
        }, {
            hideLoading();
            // The message is shown on every failure; the screen change below happens only for code
            // 5101.
            showToast(ApiHelper.getMsg(it))
            // no Alipay account bound yet
            if (ApiHelper.getCode(it) == 5101) {
                val intent = Intent(this@BalanceActivity, BindAliPayActivity::class.java);
                startActivity(intent);
            }
        })
    }

    /**
     * Keeps the activity so the header button can call clickWithdraw.
     */
    class ListViewAdapter(val activity: BalanceActivity) :
            RecyclerView.Adapter<ListViewAdapter.ViewHolder>() {

        var records: List<WithdrawHistory>? = null;


        class ViewHolder(
                view: View,
                val headerBinding: BalanceHeaderBinding?,
                val itemBinding: BalanceHistoryItemBinding?
        ) : RecyclerView.ViewHolder(view) {

        }

        /**
         * Both layouts are inflated on every call, and only the one that matches viewType is kept.
         */
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            val headerBinding =
                    BalanceHeaderBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            val itemBinding =
                    BalanceHistoryItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)

            if (viewType == 0) {
                return ViewHolder(headerBinding.root, headerBinding, null)
            } else {
                return ViewHolder(itemBinding.root, null, itemBinding)
            }
        }

        override fun getItemViewType(position: Int): Int {
            // Only the first position is the header type 0; every other position is a record row.
            return if (position == 0) 0 else 1;
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            if (position == 0) {
                // Values come from AccountManager.user through string-resource format templates,
                // so a missing user formats null.
                holder.headerBinding?.tvBalanceTotal?.text =
                        holder.itemView.context.getString(R.string.float_value).format(AccountManager.user?.totalIncome)

                holder.headerBinding?.tvBalanceAvailable?.text =
                        holder.itemView.context.getString(R.string.balance_available).format(AccountManager.user?.balance)

                holder.headerBinding?.btnWithdraw?.setOnClickListener {
                    activity.clickWithdraw();
                }
            } else {
                // position 0 is the header
                val item = records?.get(position - 1);

                holder.itemBinding?.tvWithdrawDesc?.text = item?.withdrawStatusName
                holder.itemBinding?.tvWithdrawDate?.text = item?.finishTime
                holder.itemBinding?.tvWithdrawNumber?.text = item?.priceYuan

            }
        }

        /**
         * The extra 1 is the header, so an empty list still shows it, and 20 records give 21
         * items.
         */
        override fun getItemCount() = (records?.size ?: 0) + 1;

    }
}
