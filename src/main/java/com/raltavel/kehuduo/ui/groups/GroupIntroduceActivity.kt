/*
 * Shows one group's name, member count, description and logo, read from a JSON extra, and lets the
 * user join the group. The join flow is shared through observeJoin: checkGroupStatus reports
 * through operateApiResult, a passed check triggers joinGroup, and a successful join opens the
 * group chat via openChat. When a licence is required, the picked image goes to the upload lambda
 * that each caller supplies, so the same dialogs serve this screen and the group list.
 */
package com.raltavel.kehuduo.ui.groups

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.rxLifeScope
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.base.BaseActivity
import com.raltavel.kehuduo.basic.common.DialogUtils
import com.raltavel.kehuduo.basic.common.PictureUtils
import com.raltavel.kehuduo.databinding.ActivityGroupIntroBinding
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.repositories.Status
import com.raltavel.kehuduo.repositories.datamodels.GroupInfo
import com.raltavel.kehuduo.ui.mine.VIPIntroduceActivity

/**
 * Intent extra key for passing group info between screens.
 */
const val kGroupInfoKey = "kGroupInfoKey"

/**
 * viewModel holds the group (uploadImage in UploadImage.kt reads viewModel.groupInfo); the join
 * check and the join itself go through joinViewModel.
 */
class GroupIntroduceActivity : BaseActivity<ActivityGroupIntroBinding, GroupMembersViewModel>() {

    /**
     * Scoped to this activity by ViewModelProvider(this) and created on first access, which is the
     * observeJoin call below.
     */
    val joinViewModel: GroupListViewModel by lazy { ViewModelProvider(this).get(GroupListViewModel::class.java) }

    override fun getViewModelClass(): Class<GroupMembersViewModel> = GroupMembersViewModel::class.java

    override fun getTheBinding(): ActivityGroupIntroBinding = ActivityGroupIntroBinding.inflate(layoutInflater)

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        setupToolbar("群组介绍")
        // A missing extra means fromJson receives null, which Gson returns as null. The texts are
        // then left empty, and the join button does nothing.
        val group: GroupInfo? = Gson().fromJson(intent.getStringExtra(kGroupInfoKey), GroupInfo::class.java)
        viewModel.groupInfo = group

        binding?.tvGroupName?.text = group?.groupName
        // The resource is formatted with nowNumber first and totalNumber second; for example, 12
        // and 50 fill its two placeholders in that order.
        binding?.tvGroupCount?.text = getString(R.string.group_count_desc).format(group?.nowNumber, group?.totalNumber)
        binding?.tvGroupDesc?.text = group?.groupDesc
        binding?.ivGroupIcon?.let {
            Glide.with(this).load(group?.groupLogo).placeholder(R.drawable.icon_gruop).into(it)
        }
        binding?.tvBtn?.setOnClickListener {
            group?.let { joinViewModel.checkGroupStatus(it) }
        }

        observeJoin(this, joinViewModel) { path, name, size ->
            // uploadImage leaves errors of the token request to its caller.
            rxLifeScope.launch({ uploadImage(path, name, size) }, {
                hideLoading()
                showToast(with(ApiHelper) { it.msg })
            })
        }
    }

    companion object {
        /**
         * Answers the results of vm.checkGroupStatus on activity: passed → join, joined → the
         * group's chat, 5101 → pick a business licence for uploadLicence, 5110 → buy VIP.
         */
        fun observeJoin(activity: BaseActivity<*, *>, vm: GroupListViewModel, uploadLicence: (String, String, Long) -> Unit) {
            vm.operateApiResult.observe(activity) {
                when (it.status) {
                    // The loading indicator stays on from a passed check until the join finishes,
                    // because ApiIdCheckOK starts joinGroup without hiding it.
                    Status.Start -> activity.showLoading()
                    Status.Success -> when (it.id) {
                        vm.ApiIdCheckOK -> vm.joinGroup()
                        vm.ApiIdJoinSuccess -> {
                            activity.hideLoading()
                            // The group comes from vm.currentGroup rather than from the caller of
                            // this observer.
                            openChat(activity, vm.currentGroup)
                        }
                        vm.ApiIdLicenceUploaded -> {
                            activity.hideLoading()
                            activity.showToast("上传成功，等待审核")
                        }
                        else -> {}
                    }
                    Status.Failure -> {
                        // Every failure hides the loading indicator first. IDs other than the two
                        // handled below just show the server message as a toast.
                        activity.hideLoading()
                        when (it.id) {
                            // Once the alert is confirmed the user picks an image. A cancelled
                            // pick gives a null path, and nothing is uploaded.
                            vm.ApiIdNeedLicence -> DialogUtils.showAlert(R.string.tips, it.message, R.string.confirm) {
                                // PictureUtils passes a name whenever it passes a path, so name!!
                                // holds inside the path check.
                                PictureUtils.selectOnePicture(activity, false) { _, path, name, size ->
                                    if (path != null) uploadLicence(path, name!!, size)
                                }
                            }
                            vm.ApiIdNeedPay -> DialogUtils.showAlert(R.string.tips, it.message, R.string.buy_vip) {
                                activity.startActivity(Intent(activity, VIPIntroduceActivity::class.java))
                            }
                            else -> activity.showToast(it.message)
                        }
                    }
                    else -> {}
                }
            }
        }

        /**
         * With a null group, the extras carry a null title and group ID 0.
         */
        fun openChat(activity: Activity, group: GroupInfo?) {
            val intent = Intent(activity, ConversationActivity::class.java)
            intent.putExtra(kTitleKey, group?.groupName)
            intent.putExtra(kGroupIdKey, group?.id ?: 0)
            // IMKit's ConversationFragment takes the conversation from this URI.
            intent.data = Uri.parse("rong://${activity.packageName}/conversation/group").buildUpon()
                .appendQueryParameter("targetId", group?.rongcloudId)
                .appendQueryParameter("title", group?.groupName)
                .build()
            activity.startActivity(intent)
        }
    }
}
