/*
 * Hosts a group chat screen by reading a title and group id from the launching intent. It shows
 * them in a toolbar whose action opens the group info screen with the same id. It then makes sure
 * the chat connection is set up and places the chat kit's conversation fragment into the
 * container.
 */
package com.raltavel.kehuduo.ui.groups

import android.content.Intent
import android.os.Bundle
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.base.BaseActivity
import com.raltavel.kehuduo.basic.base.BaseViewModel
import com.raltavel.kehuduo.basic.common.RongIMManager
import com.raltavel.kehuduo.databinding.ActivityConversationBinding
import io.rong.imkit.fragment.ConversationFragment

val kTitleKey = "title"

/**
 * GroupInfoActivity also reads this extra and forwards it to the member list screen.
 */
val kGroupIdKey = "groupId"

class ConversationActivity: BaseActivity<ActivityConversationBinding, BaseViewModel>() {
    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun getTheBinding(): ActivityConversationBinding {
        return ActivityConversationBinding.inflate(layoutInflater)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        val title = intent.getStringExtra(kTitleKey)
        // A missing extra yields 0, which GroupInfoActivity turns into a null group id.
        val groupId = intent.getIntExtra(kGroupIdKey, 0)
        setupToolbar(title, "群组") {
            val intent = Intent(this, GroupInfoActivity::class.java)
            intent.putExtra(kGroupIdKey, groupId)
            startActivity(intent)
        }
        // After a fresh login the chat is not connected yet: the setup at start had no token.
        if (!RongIMManager.isConnected) RongIMManager.setup()
        val fragment = ConversationFragment()
        supportFragmentManager.beginTransaction().replace(
            R.id.container,
            fragment
        ).commit()
    }
}
