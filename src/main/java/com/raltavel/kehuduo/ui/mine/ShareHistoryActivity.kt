/*
 * Shows the user's share records as a scrolling list with pull-to-refresh and load-more. The view
 * model owns the records and reports each load through apiResult, and the adapter reads
 * viewModel.allRecords directly instead of keeping its own copy. The observer has to be registered
 * before the first autoRefresh so that the initial load's results are seen.
 */
package com.raltavel.kehuduo.ui.mine

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.blankj.utilcode.util.ToastUtils
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.base.BaseActivity
import com.raltavel.kehuduo.databinding.ActivityShareHistoryBinding
import com.raltavel.kehuduo.databinding.ShareHistoryItemBinding
import com.raltavel.kehuduo.repositories.Status

class ShareHistoryActivity : BaseActivity<ActivityShareHistoryBinding, ShareHistoryViewModel>() {
    /**
     * Created in initViews before initObservers runs, because the Success branch calls
     * notifyDataSetChanged on it.
     */
    lateinit var adapter: ListViewAdapter

    override fun getViewModelClass() = ShareHistoryViewModel::class.java

    override fun getTheBinding() = ActivityShareHistoryBinding.inflate(layoutInflater)

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        setupToolbar("我的分享")
        adapter = ListViewAdapter(this)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerView?.adapter = adapter

        // Both gestures only ask the view model for data, and their results come back through the
        // apiResult observer.
        binding?.refreshLayout?.setOnRefreshListener {
            viewModel.reloadData()
        }

        binding?.refreshLayout?.setOnLoadMoreListener {
            viewModel.loadMore()
        }

        initObservers()
    }

    fun initObservers() {
        viewModel.apiResult.observe(this) { apiStatus ->
            when (apiStatus.status) {
                // Only plays the refresh animation, so the refresh listener is not fired a second
                // time.
                Status.LoadingStart -> binding?.refreshLayout?.autoRefreshAnimationOnly()

                // Both indicators are stopped here because this one branch handles failures from
                // reloads and from load-more.
                Status.Failure -> {
                    binding?.refreshLayout?.finishRefresh()
                    binding?.refreshLayout?.finishLoadMore()
                    showToast(apiStatus.message)
                }

                Status.Success -> {
                    // An empty result shows the tip in place of the list; otherwise the whole list
                    // is redrawn from allRecords.
                    if (viewModel.allRecords.size <= 0) {
                        binding?.tvEmptyTip?.visibility = View.VISIBLE
                        binding?.refreshLayout?.visibility = View.GONE
                    } else {
                        binding?.tvEmptyTip?.visibility = View.GONE
                        binding?.refreshLayout?.visibility = View.VISIBLE
                        adapter.notifyDataSetChanged()
                    }
                    binding?.refreshLayout?.finishRefresh()
                    // Zero delay, marked as successful; if isNoMore() is true, further load-more
                    // is disabled.
                    binding?.refreshLayout?.finishLoadMore(0, true, apiStatus.isNoMore())
                }
                else -> {}
            }
        }
        // Starts the first load through the refresh listener, which calls reloadData.
        binding?.refreshLayout?.autoRefresh()
    }

    class ListViewAdapter(val activity: ShareHistoryActivity) :
        RecyclerView.Adapter<ListViewAdapter.ViewHolder>() {

        class ViewHolder(view: View, val binding: ShareHistoryItemBinding) :
            RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            val binding = ShareHistoryItemBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
            val layoutView = binding.root
            return ViewHolder(layoutView, binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The position indexes the same list that getItemCount sizes, so both stay in step as
            // long as every data change is followed by a notify.
            val item = activity.viewModel.allRecords[position]
            // The nickname is shown if present, with the username as the fallback.
            holder.binding.tvName.text = item.nickname ?: item.username
            holder.binding.tvCollectionCount.text = String.format(
                holder.itemView.context.getString(R.string.collection_count), item.collectionCount
            )
            holder.binding.tvImportCount.text = String.format(
                holder.itemView.context.getString(R.string.import_count), item.importCount
            )
            // lastLoginTime is used if present; otherwise updateTime fills the format.
            holder.binding.tvLastTime.text = String.format(
                holder.itemView.context.getString(R.string.last_login_time),
                item.lastLoginTime ?: item.updateTime
            )
            Glide.with(holder.itemView)
                .load(item.head)
                .placeholder(R.drawable.icon_avatar_default)
                .into(holder.binding.ivVisitorIcon)
            // The listener is replaced on every bind, so a recycled row always dials its current
            // item.
            holder.binding.ivBtnPhone.setOnClickListener {
                if (item.phone.isNullOrEmpty()) {
                    ToastUtils.showLong("未获得对方手机号")
                    return@setOnClickListener
                }

                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call itself.
                val intent = Intent().apply {
                    action = Intent.ACTION_DIAL
                    data = Uri.parse("tel:${item.phone}")
                }
                holder.itemView.context.startActivity(intent)
            }
        }

        override fun getItemCount() = activity.viewModel.allRecords.size
    }
}
