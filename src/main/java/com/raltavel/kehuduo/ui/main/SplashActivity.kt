/*
 * Shows the splash for one second, then opens MainActivity when a user token is stored and
 * LoginActivity when it is null, finishing itself either way.
 */
package com.raltavel.kehuduo.ui.main

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.raltavel.kehuduo.MainActivityViewModel
import com.raltavel.kehuduo.basic.base.BaseActivity
import com.raltavel.kehuduo.databinding.ActivitySplashBinding
import com.raltavel.kehuduo.ui.account.LoginActivity
import com.raltavel.kehuduo.utils.PreferenceUtils

class SplashActivity : BaseActivity<ActivitySplashBinding, MainActivityViewModel>() {
    override fun getViewModelClass() = MainActivityViewModel::class.java

    override fun getTheBinding(): ActivitySplashBinding = ActivitySplashBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val handler = Handler(Looper.getMainLooper())
        // Posted to the main looper, so startMainActivity runs on the UI thread 1000 ms after
        // onCreate.
        handler.postDelayed({
            startMainActivity()
        }, 1000)
    }


    fun startMainActivity() {
        if (PreferenceUtils.getUserToken() != null) {
            val intent = Intent(this@SplashActivity, MainActivity::class.java)
            startActivity(intent)
        } else {
            val intent = Intent(this@SplashActivity, LoginActivity::class.java)
            startActivity(intent)

        }
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish()

    }
}
