/*
 * Shows a paged list of a group's members, with the group id taken from the launching intent.
 * Refresh and load-more call reloadData and loadMore on the view model. The adapter reads rows
 * directly from the view model's allMembers, so a Success result only needs a redraw and an end to
 * the refresh or load-more state. initViews has to create the adapter before initObservers runs,
 * because the observer uses it.
 */
package com.raltavel.kehuduo.ui.groups

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.raltavel.kehuduo.basic.base.BaseActivity
import com.raltavel.kehuduo.databinding.ActivityGroupMembersListBinding
import com.raltavel.kehuduo.databinding.GroupMemberItemBinding
import com.raltavel.kehuduo.repositories.Status

class GroupMembersListActivity : BaseActivity<ActivityGroupMembersListBinding, GroupMembersViewModel>() {
    /**
     * Assigned in initViews before the observer is registered, so the Success branch never sees it
     * uninitialised.
     */
    private lateinit var adapter: ListViewAdapter

    override fun getViewModelClass(): Class<GroupMembersViewModel> {
        return GroupMembersViewModel::class.java
    }

    override fun getTheBinding(): ActivityGroupMembersListBinding {
        return ActivityGroupMembersListBinding.inflate(layoutInflater)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        val groupId = intent.getIntExtra(kGroupIdKey, 0)
        // A missing extra gives the default 0, and 0 or a negative id becomes null, so 42 stays 42
        // while 0 becomes null.
        viewModel.groupId = if (groupId > 0) groupId else null

        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        adapter = ListViewAdapter(viewModel)
        binding?.recyclerView?.adapter = adapter
        binding?.refreshLayout?.setOnRefreshListener {
            viewModel.reloadData()
        }
        binding?.refreshLayout?.setOnLoadMoreListener {
            viewModel.loadMore()
        }

        initObservers()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Fires the refresh listener, so the first page loads through reloadData.
        binding?.refreshLayout?.autoRefresh()
    }

    fun initObservers() {
        viewModel.apiResult.observe(this) {
            when (it.status) {
                Status.LoadingStart -> {
                    binding?.refreshLayout?.autoRefreshAnimationOnly()
                }
                // Whichever of refresh or load-more was running is ended before the message is
                // shown.
                Status.Failure -> {
                    binding?.refreshLayout?.finishRefresh()
                    binding?.refreshLayout?.finishLoadMore()
                    showToast(it.message)
                }
                Status.Success -> {
                    // The data already sits in viewModel.allMembers, so nothing is passed to the
                    // adapter and only a full redraw is needed.
                    adapter.notifyDataSetChanged()
                    binding?.refreshLayout?.finishRefresh()
                    // With no delay and marked a success, isNoMore() tells the footer whether to
                    // stop offering more pages.
                    binding?.refreshLayout?.finishLoadMore(0, true, it.isNoMore())
                }
                else -> {}
            }
        }
    }

    class ListViewAdapter(val viewModel: GroupMembersViewModel) : RecyclerView.Adapter<ListViewAdapter.ViewHolder>() {

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            val binding = GroupMemberItemBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
            return ViewHolder(binding.root, binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Position and item count both come from the same allMembers list, so each bound index
            // lies within it.
            val item = viewModel.allMembers[position]
            holder.binding.tvMemberName.text = item.nickname
            // Province and city names are joined with no separator, so "A" and "B" show as "AB".
            holder.binding.tvMemberArea.text = "${item.provName}${item.cityName}"
            // Loading with the item view ties the image request to that view's lifecycle, and no
            // placeholder is set, unlike the group list.
            Glide.with(holder.itemView)
                .load(item.head)
                .into(holder.binding.ivMemberIcon)
        }

        override fun getItemCount(): Int {
            return viewModel.allMembers.size
        }

        class ViewHolder(view: View, val binding: GroupMemberItemBinding) : RecyclerView.ViewHolder(view)
    }
}
