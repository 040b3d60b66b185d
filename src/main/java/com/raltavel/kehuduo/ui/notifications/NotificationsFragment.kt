/*
 * Shows the server's notification list in a pull-to-refresh RecyclerView and opens a detail screen
 * when a row is tapped. initViews wires the refresh and load-more gestures to the view model's
 * reloadData and loadMore, then subscribes to apiResult. Each Success result shows either the list
 * or the empty tip and then stops the refresh indicators. The adapter is given the view model's
 * allRecords list object itself, so it must be notified after every change the view model makes to
 * that list.
 */
package com.raltavel.kehuduo.ui.notifications

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.base.BaseFragment
import com.raltavel.kehuduo.databinding.FragmentNotificationsBinding
import com.raltavel.kehuduo.databinding.NotificationItemBinding
import com.raltavel.kehuduo.repositories.Constants
import com.raltavel.kehuduo.repositories.Status
import com.raltavel.kehuduo.repositories.datamodels.Notification
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class NotificationsFragment : BaseFragment<FragmentNotificationsBinding, NotificationsViewModel>() {
    var adapter: ListViewAdapter? = null

    override fun getTheBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentNotificationsBinding {
        return FragmentNotificationsBinding.inflate(inflater, container, false)
    }
    override fun getViewModelClass(): Class<NotificationsViewModel> {
        return NotificationsViewModel::class.java
    }

    override fun initViews() {
        super.initViews()
        setupToolbar("消息")
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter =  ListViewAdapter()
        binding?.recyclerView?.adapter = adapter
        // Pulling down restarts from page 1, and reaching the bottom asks for currentPage + 1.
        binding?.refreshLayout?.setOnRefreshListener(OnRefreshListener {
            viewModel.reloadData()
        })
        binding?.refreshLayout?.setOnLoadMoreListener(OnLoadMoreListener {
            viewModel.loadMore()
        })
        // Each call registers a new observer, so it must run only once per view setup or results
        // would be handled twice.
        initObservers()
    }
    fun initObservers() {
        viewModel.apiResult.observe(this, Observer { result ->
            when (result.status) {
                Status.Success -> {
                    // Show the empty tip instead of the list when there is nothing to display
                    if (viewModel.allRecords.size <= 0) {
                        binding?.tvEmptyTip?.visibility = View.VISIBLE
                        binding?.refreshLayout?.visibility = View.GONE
                    } else {
                        binding?.tvEmptyTip?.visibility = View.GONE
                        binding?.refreshLayout?.visibility = View.VISIBLE
                        // This assigns the same list object, so rows the view model appends later
                        // become visible as soon as notifyDataSetChanged runs.
                        adapter?.notifications = viewModel.allRecords
                        adapter?.notifyDataSetChanged()
                    }
                    binding?.refreshLayout?.finishRefresh()
                    // The arguments are no delay, success, and whether no more data exists, so the
                    // footer switches to its no-more state after a short last page.
                    binding?.refreshLayout?.finishLoadMore(0, true, result.isNoMore())
                }

                Status.Failure -> {
                    // Both indicators are stopped because the failed request may have come from
                    // either a refresh or a load-more.
                    binding?.refreshLayout?.finishRefresh()
                    binding?.refreshLayout?.finishLoadMore()
                    showToast(result.message)
                }

                Status.LoadingStart -> {
                    binding?.refreshLayout?.autoRefreshAnimationOnly()
                }
                else -> {}
            }

        })
    }

    override fun onShown() {
        super.onShown()
        // With no records yet, autoRefresh plays the header animation and fires the refresh
        // listener. Otherwise the list is reloaded quietly while the old rows stay on screen.
        if (viewModel.allRecords.isEmpty()) {
            binding?.refreshLayout?.autoRefresh()
        } else {
            viewModel.reloadData()
        }
    }
    /**
     * Renders the notifications list it is given and chooses the detail screen when a row is
     * clicked. It keeps no data of its own.
     */
    class ListViewAdapter : RecyclerView.Adapter<ListViewAdapter.ViewHolder>() {
        class ViewHolder(view: View, val binding: NotificationItemBinding) : RecyclerView.ViewHolder(view)

        public var notifications: List<Notification>? = null

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            val binding =
                NotificationItemBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
            return ViewHolder(binding.root, binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            notifications?.let {
                // The position is in range because getItemCount reports the size of this same
                // list.
                val notification = it[position]
                if (notification.notifyType == Constants.NotificationTypeSystem) {
                    holder.binding.ivTypeIcon.setImageResource(R.drawable.icon_notification_system)
                } else {
                    holder.binding.ivTypeIcon.setImageResource(R.drawable.icon_notification_normal)
                }
                // updateTime is shown when present, and createTime is used only when updateTime is
                // null.
                holder.binding.tvTime.text = notification?.updateTime ?: notification?.createTime
                holder.binding.tvNotificationType.text = notification?.title
                holder.binding.tvNotificationDesc.text = notification?.content
                // The label lets return@kl leave only this click handler after the supply/demand
                // screen is started.
                holder.itemView.setOnClickListener kl@ {
                    val gson = Gson()
                    // The whole notification travels as JSON under kNotificationKey, so both
                    // detail screens read the same extra.
                    val notificationJson = gson.toJson(notification)
                    // Supply/demand notifications that reference data open their own detail page
                    if (notification?.notifyType == Constants.NotificationTypeSupplyDemand
                        && (notification?.dataId?.isNotEmpty() == true)) {
                        val context = holder.itemView.context
                        val intent = Intent(context, SupplyDemandNotificationActivity::class.java)
                        intent.putExtra(Constants.kNotificationKey, notificationJson)
                        context.startActivity(intent)
                        return@kl
                    }
                    // Every other case comes here, including supply/demand notifications whose
                    // dataId is null or empty.
                    val context = holder.itemView.context
                    val intent = Intent(context, SystemNotificationActivity::class.java)
                    intent.putExtra(Constants.kNotificationKey, notificationJson)
                    context.startActivity(intent)
                }
            }

        }
        override fun getItemCount(): Int {
            // A list that has not been set yet counts as zero rows.
            return notifications?.size ?: 0
        }
    }
}
