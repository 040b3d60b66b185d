/*
 * Shows a group's name, notice and up to fifteen member avatars, and lets the user open the full
 * member list or quit the group. The group id comes from the launching intent, and initData asks
 * the view model for the group's info. Every API outcome returns through the view model's
 * apiResult stream, which initObservers watches. A success redraws from the view model's groupInfo
 * and allMembers, while a successful quit closes the screen instead. The adapter reads the view
 * model's member list directly rather than keeping its own copy.
 */
package com.raltavel.kehuduo.ui.groups

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.base.BaseActivity
import com.raltavel.kehuduo.basic.common.DialogUtils
import com.raltavel.kehuduo.databinding.ActivityGroupInfoBinding
import com.raltavel.kehuduo.databinding.GroupInfoMemberItemBinding
import com.raltavel.kehuduo.repositories.Status

class GroupInfoActivity:
    BaseActivity<ActivityGroupInfoBinding, GroupMembersViewModel>() {
    override fun getViewModelClass(): Class<GroupMembersViewModel> {
        return GroupMembersViewModel::class.java
    }

    override fun getTheBinding(): ActivityGroupInfoBinding {
        return ActivityGroupInfoBinding.inflate(layoutInflater)
    }

    /**
     * Assigned in initViews; updateUI needs it before it calls notifyDataSetChanged.
     */
    private lateinit var adapter: ListViewAdapter

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        setupToolbar("群组信息")

        // Five columns, so the fifteen-member cap fills at most three rows.
        binding?.recyclerView?.layoutManager = GridLayoutManager(this, 5)
        adapter = ListViewAdapter(viewModel)
        binding?.recyclerView?.adapter = adapter

        val gId = intent.getIntExtra(kGroupIdKey, 0)
        // Non-positive ids become null; for example, a missing extra gives 0, which becomes null.
        viewModel.groupId = if (gId > 0) gId else null

        binding?.tvTapToMore?.setOnClickListener {
            val intent = Intent(this, GroupMembersListActivity::class.java)
            intent.putExtra(kGroupIdKey, viewModel.groupId)
            startActivity(intent)
        }

        binding?.tvQuitGroupBtn?.setOnClickListener {
            // quitGroup runs only after the user confirms; its success then closes the screen
            // through the observer.
            DialogUtils.showWarningAlert(R.string.tips, R.string.confirm_to_quit_group, R.string.confirm) {
                viewModel.quitGroup()
            }
        }

        initObservers()
    }

    fun initObservers() {
        // Failure shows the message as a toast. Success of the quit closes the screen; other
        // successes redraw from view model fields and ignore the result payload. Other statuses do
        // nothing.
        viewModel.apiResult.observe(this, Observer {
            when(it.status) {
                Status.Failure -> {
                    showToast(it.message)
                }

                Status.Success -> {
                    if (it.id == viewModel.ApiIdQuit) finish() else updateUI()
                }
                else -> {

                }
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The result arrives through apiResult, where a success triggers updateUI.
        viewModel.getGroupInfo()
    }

    fun updateUI() {
        binding?.tvGroupName?.text = viewModel.groupInfo?.groupName
        // Falls back to a fixed placeholder notice when the group has no description.
        binding?.tvGroupNotice?.text = viewModel.groupInfo?.groupDesc ?: "暂无群公告~"

        adapter.notifyDataSetChanged()
    }

    class ListViewAdapter(val viewModel: GroupMembersViewModel):
        RecyclerView.Adapter<ListViewAdapter.ViewHolder>() {
        class ViewHolder(view: View, val binding: GroupInfoMemberItemBinding): RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            val binding = GroupInfoMemberItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            return ViewHolder(binding.root, binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Position stays below getItemCount, so it never goes past the fifteen-item cap or the
            // list size.
            val member = viewModel.allMembers[position]
            // A null nickname shows a fixed placeholder name instead.
            holder.binding.tvMemberName.text = member.nickname ?: "用户"
            Glide.with(holder.itemView).load(member.head).into(holder.binding.ivMemberIcon)
        }

        // At most 15 members are shown here
        override fun getItemCount(): Int {
            // For example, 20 members give 15 items, while 7 members give 7 items.
            return if (viewModel.allMembers.size <= 15) viewModel.allMembers.size else 15
        }
    }
}
