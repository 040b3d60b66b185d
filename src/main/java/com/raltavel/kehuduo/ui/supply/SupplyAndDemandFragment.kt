/*
 * Shows one tab of supply-and-demand tasks as a pull-to-refresh, load-more list, where position 1
 * lists closed tasks and any other position lists ongoing ones. Refresh and load-more gestures ask
 * the view model to fetch, and the observer copies the matching task list from the view model into
 * the adapter on success. Only position 0 starts a refresh by itself when its data is first set
 * up. Each row shows the remaining days and hours before the task closes and opens the task's
 * detail screen when tapped.
 */
package com.raltavel.kehuduo.ui.supply

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.base.BaseFragment
import com.raltavel.kehuduo.databinding.FragmentSupplyAndDemandBinding
import com.raltavel.kehuduo.databinding.SupplyAndDemandItemBinding
import com.raltavel.kehuduo.repositories.Status
import com.raltavel.kehuduo.repositories.datamodels.SupplyInfo
import com.raltavel.kehuduo.utils.DateTimeUtils

class SupplyAndDemandFragment(): BaseFragment<FragmentSupplyAndDemandBinding, SupplyAndDemandViewModel>() {
    /**
     * Writes the position into a new arguments bundle, which the position getter reads back.
     */
    constructor(position: Int) : this() { arguments = bundleOf("position" to position) }
    // Kept in the arguments, so a fragment that the system re-creates keeps it.
    val position: Int get() = requireArguments().getInt("position")

    /**
     * Lazy, so the arguments are read only on first use, after they have been set; isClose is true
     * only for position 1.
     */
    private val adapter by lazy { ListViewAdapter(position ==1) }

    override fun getViewModelClass() = SupplyAndDemandViewModel::class.java
    override fun getTheBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentSupplyAndDemandBinding.inflate(layoutInflater, container, false)

    override fun initViews() {
        super.initViews()

        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter

        // Pull-to-refresh asks the view model to reload, and swiping up at the end asks it for the
        // next page; results come back through apiResult.
        binding?.refreshLayout?.setOnRefreshListener {
            viewModel.reloadData()
        }
        binding?.refreshLayout?.setOnLoadMoreListener {
            viewModel.loadMore()
        }

        setupObservers()
    }

    override fun initData() {
        super.initData()
        // Only the first tab fetches on its own; any other tab waits for a pull or for a result
        // from the view model.
        if (position == 0) {
            binding?.refreshLayout?.autoRefresh()
        }
    }

    fun setupObservers() {
        viewModel.apiResult.observe(this) {
            // Results are for the tab shown; the other tab keeps its list and its no-more footer.
            if (adapter.isClose != viewModel.isSupplyClosed) return@observe
            when(it.status) {
                Status.LoadingStart -> {
                    // Plays only the refresh animation, so the refresh listener, and with it
                    // reloadData, is not triggered again.
                    binding?.refreshLayout?.autoRefreshAnimationOnly()
                }
                Status.Failure -> {
                    binding?.refreshLayout?.finishRefresh()
                    binding?.refreshLayout?.finishLoadMore()
                    showToast(it.message)
                }
                Status.Success -> {
                    // The adapter's whole list is replaced, so every row is redrawn rather than
                    // only the new ones.
                    adapter.supplyList = if (adapter.isClose) viewModel.closeTasks else viewModel.ongoingTasks
                    binding?.recyclerView?.adapter?.notifyDataSetChanged()
                    binding?.refreshLayout?.finishRefresh()
                    // No delay, a successful finish, and the no-more flag from the result, which
                    // sets the footer to show that nothing more can load.
                    binding?.refreshLayout?.finishLoadMore(0,true, it.isNoMore())
                }
                else -> {}
            }
        }
    }


    class ListViewAdapter(val isClose: Boolean): RecyclerView.Adapter<ListViewAdapter.ViewHolder>() {
        var supplyList: List<SupplyInfo>? = null

        class ViewHolder(view: View, val binding: SupplyAndDemandItemBinding): RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            val binding =
                SupplyAndDemandItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            return ViewHolder(binding.root, binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The list is null before the first success, but then getItemCount is 0, so this is
            // not reached.
            val item = supplyList?.get(position)
            item?.let { supplyInfo ->
                holder.binding.tvTitle.text = supplyInfo.taskName
                holder.binding.tvDemandCount.text = String.format(holder.itemView.context.getString(R.string.demand_count), supplyInfo.takeCount)
                supplyInfo.closeTime?.let {
                    val timeMillis = DateTimeUtils.getTimeMillis(it, "yyyy-MM-dd HH:mm:ss")
                    val timeLeft = timeMillis - DateTimeUtils.getCurrentMillis()
                    if (timeLeft > 0) {
                        // Integer division truncates, so 90,000,000 ms left gives 25 whole hours,
                        // which is 1 day and 25 % 24 = 1 hour.
                        val dayLeft = timeLeft / 1000 / 60 / 60 / 24
                        val hourLeft = timeLeft / 1000 / 60 / 60 % 24
                        holder.binding.tvDetail.text = String.format(holder.itemView.context.getString(R.string.apply_time_left), dayLeft, hourLeft)
                    } else {
                        // A close time that is now or already past shows 0 days and 0 hours
                        // instead of a negative count.
                        holder.binding.tvDetail.text = String.format(holder.itemView.context.getString(R.string.apply_time_left), 0, 0)
                    }
                }
                holder.binding.tvPrice.text = String.format(holder.itemView.context.getString(R.string.price_yuan), supplyInfo.taskPriceYuan)
                Glide.with(holder.itemView.context).load(supplyInfo.companyLogo).placeholder(R.drawable.ic_default).into(holder.binding.ivPicture)

                // Set again on every bind, so a recycled row opens the task it currently shows.
                holder.itemView.setOnClickListener {
                    val context = it.context
                    val intent = Intent(context, DemandDetailActivity::class.java)
                    intent.putExtra("kDemandIdKey", supplyInfo.id)
                    context.startActivity(intent)
                }
            }
        }

        /**
         * A null list shows no rows.
         */
        override fun getItemCount() = supplyList?.size ?: 0
    }
}
