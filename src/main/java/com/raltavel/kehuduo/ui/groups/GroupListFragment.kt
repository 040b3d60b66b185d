/*
 * Shows one page of a paged group list, picked by a type index, and fills it from the view model's
 * per-type records. Pull-to-refresh and load-more each set the view model's current type index
 * before calling reloadData or loadMore. The apiResult observer then fills the adapter from
 * allRecords for this type and ends the refresh or load-more state. Tapping a row opens
 * GroupIntroduceActivity with the group as JSON, and the row's button passes the group to
 * checkGroupStatus.
 */
package com.raltavel.kehuduo.ui.groups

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
import com.raltavel.kehuduo.databinding.FragmentGroupListBinding
import com.raltavel.kehuduo.databinding.GroupListItemBinding
import com.raltavel.kehuduo.repositories.Status
import com.raltavel.kehuduo.repositories.datamodels.GroupInfo
import com.google.gson.Gson

class GroupListFragment() : BaseFragment<FragmentGroupListBinding, GroupListViewModel>() {
    /**
     * Puts the index into the arguments bundle, while the empty primary constructor is there for
     * the system to call when it re-creates the fragment.
     */
    constructor(typeIndex: Int) : this() { arguments = bundleOf("typeIndex" to typeIndex) }
    // Kept in the arguments, so a fragment that the system re-creates keeps it.
    val typeIndex: Int get() = requireArguments().getInt("typeIndex")
    /**
     * Stays null until initViews creates it, which is why every use below goes through a safe
     * call.
     */
    var adapter: ListViewAdapter? = null

    override fun getViewModelClass(): Class<GroupListViewModel> {
        return GroupListViewModel::class.java
    }

    override fun getTheBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGroupListBinding {
        return FragmentGroupListBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        super.initViews()

        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter = ListViewAdapter(this)
        binding?.recyclerView?.adapter = adapter

        binding?.refreshLayout?.setOnRefreshListener {
            // The view model is told which type to load just before each request, so the load
            // starts from this fragment's index.
            viewModel.currentTypeIdx = typeIndex
            viewModel.reloadData()
        }
        binding?.refreshLayout?.setOnLoadMoreListener {
            viewModel.currentTypeIdx = typeIndex
            viewModel.loadMore()
        }

        initObservers()
    }

    override fun initData() {
        super.initData()
        // Starts the first load through the refresh listener, which also sets the type index.
        binding?.refreshLayout?.autoRefresh()
    }

    fun initObservers() {
        viewModel.apiResult.observe(this) {
            when (it.status) {
                Status.LoadingStart -> {
                    // Plays only the header animation and does not fire the refresh listener
                    // again, so no second request starts.
                    binding?.refreshLayout?.autoRefreshAnimationOnly()
                }
                Status.Failure -> {
                    // Either a refresh or a load-more may have been running, so both are ended.
                    binding?.refreshLayout?.finishRefresh()
                    binding?.refreshLayout?.finishLoadMore()
                    showToast(it.message)
                }
                // Results carry the type index they loaded; other pages' results are skipped.
                Status.Success -> if (it.id == typeIndex) {
                    // The adapter reads this type's list from the view model each time a matching
                    // result comes in, and notifyDataSetChanged redraws every row because no diff
                    // is computed.
                    adapter?.groups = viewModel.allRecords[typeIndex]
                    adapter?.notifyDataSetChanged()
                    binding?.refreshLayout?.finishRefresh()
                    // No delay, marked a success, and when isNoMore() is true the footer stops
                    // offering further pages.
                    binding?.refreshLayout?.finishLoadMore(0, true, it.isNoMore())
                }
                else -> {}
            }
        }
    }

    class ListViewAdapter(val fragment: GroupListFragment) : RecyclerView.Adapter<ListViewAdapter.ViewHolder>() {
        var groups: List<GroupInfo>? = null

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            val binding = GroupListItemBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
            return ViewHolder(binding.root, binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // getItemCount returns 0 while groups is null, so a bind only happens once a list is
            // set, and null-safe reads cover any null fields.
            val group = groups?.get(position)
            holder.binding.tvGroupName.text = group?.groupName
            // The resource's placeholders are filled with the current count first, then the total.
            holder.binding.tvGroupCount.text = holder.itemView.context?.getString(R.string.group_count_desc)?.format(group?.nowNumber, group?.totalNumber)
            holder.itemView.let {
                Glide.with(it.context)
                    .load(group?.groupLogo)
                    .placeholder(R.drawable.icon_gruop)
                    .into(holder.binding.ivGroupIcon)
            }

            holder.binding.tvBtn.setOnClickListener {
                group?.let {
                    fragment.viewModel.checkGroupStatus(group)
                }
            }

            holder.itemView.setOnClickListener {
                val context = it.context
                val intent = Intent(context, GroupIntroduceActivity::class.java)
                // The whole group goes to the next screen as a JSON string under this key, and the
                // receiving activity has to read the same key.
                intent.putExtra("kGroupInfoKey", Gson().toJson(group))
                context.startActivity(intent)
            }
        }

        override fun getItemCount(): Int {
            return groups?.size ?: 0
        }

        class ViewHolder(view: View, val binding: GroupListItemBinding) : RecyclerView.ViewHolder(view)
    }
}
