/*
 * Generic base for screens that pairs a view binding with a view model and wires up shared
 * behaviour during onCreate. That method fixes the call order: it obtains the view model, inflates
 * and shows the binding, sets up the default toolbar, registers the logout receiver, runs the
 * subclass hooks initViews and initData, and then attaches keyboard-hiding touch listeners.
 * Subclasses supply the binding and view model class. They may call the toolbar, toast, loading,
 * logging, fragment and HTTP helpers once onCreate has run.
 */
package com.raltavel.kehuduo.basic.base

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.rxLifeScope
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ToastUtils
import com.raltavel.kehuduo.App
import com.raltavel.kehuduo.KApplication
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.repositories.ResponseParser
import com.kongzue.dialogx.dialogs.WaitDialog
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

/**
 * Any broadcast with this action finishes every live screen built on this base, because each one
 * registers a receiver for it.
 */
const val BROADCAST_ACTION_LOGOUT = "com.package.ACTION_LOGOU"

/*
* 说明：Activity基类
*/
abstract class BaseActivity<B : ViewBinding, VM : BaseViewModel>: AppCompatActivity() {

    lateinit var viewModel: VM
    var binding: B? = null

    /**
     * The lazy value is resolved once and cached, so it must first be read after binding is set.
     * Otherwise it stays null even after the layout is shown.
     */
    open val toolbar: CommonTitleBar? by lazy {binding?.root?.findViewById<CommonTitleBar>(R.id.toolbar)}

    private var logoutReceiver: BroadcastReceiver? = null

    abstract fun getTheBinding(): B
    abstract fun getViewModelClass(): Class<VM>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.currentActivity = this
        // The view model is created before the binding, so getTheBinding may already read it.
        viewModel = ViewModelProvider(this).get(getViewModelClass())
        viewModel.application = application as KApplication
        binding = getTheBinding()
        binding?.let { setContentView(it.root) }
        // Applies the default toolbar with a back button, an empty title and no right button;
        // subclasses override this in initViews.
        setupToolbar("")
        configLogoutBroadcast()
        initViews(savedInstanceState);
        initData(savedInstanceState)
        // Runs after initViews, so a touch listener set there on any non-EditText view is replaced
        // by the keyboard-hiding one.
        setupViewForKeyboard(binding?.root)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    protected open fun initViews(savedInstanceState: Bundle?) {}
    protected open fun initData(savedInstanceState: Bundle? ) {}

    private fun configLogoutBroadcast() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(BROADCAST_ACTION_LOGOUT)
        logoutReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                finish()
            }
        }
        // Registered once per creation and paired with the unregister in onDestroy.
        registerReceiver(logoutReceiver, intentFilter)
    }

    override fun onDestroy() {
        logoutReceiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }

    fun showToast(msg: String) {
        // Both showToast and showLongToast display with long duration. They post to the UI thread,
        // so background threads may call them.
        runOnUiThread { ToastUtils.showLong(msg) }
    }

    fun showToast(msgString: Int) {
        runOnUiThread { ToastUtils.showLong(msgString) }
    }

    fun showLongToast(msg: String) {
        runOnUiThread { ToastUtils.showLong(msg) }
    }

    fun showLongToast(msgString: Int) {
        runOnUiThread { ToastUtils.showLong(msgString) }
    }

    /**
     * A null tip is shown as an empty string; the no-argument overload passes null.
     */
    fun showLoading(tip: String?) { WaitDialog.show(tip?:"") }
    open fun showLoading() { showLoading(null)}
    open fun hideLoading() { WaitDialog.dismiss()}

    /**
     * Null messages are skipped. The one-argument forms tag the log with the activity's local
     * class name.
     */
    open fun verbose(msg: String?) { if (msg != null) { Log.v(localClassName, msg)}}
    open fun verbose(tag: String?, msg: String?) { if (msg != null) { Log.v(tag,msg)}}
    open fun debug(msg: String?) { if (msg != null) { Log.d(localClassName, msg)}}
    open fun debug(tag: String?, msg: String?) { if (msg != null) { Log.d(tag,msg)}}

    fun pushFragment(fragment: Fragment) {
        // The fragment is added on top of the window content, not in place of it. Because it is
        // put on the back stack, Back pops it and plays the exit animation.
        val transaction = supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.enter_from_right, 0, 0,
                R.anim.exit_to_right
            )
            .add(android.R.id.content, fragment)
            .addToBackStack(null)
        transaction.commit()
    }

    fun setupToolbar(showBack: Boolean, title: String?, rightBtnText: String?,
                     rightBtnImage: Int?, rightBtnColor: Int?, rightBtnClickListener: View.OnClickListener?) {
        toolbar?.leftTextView?.visibility = if (showBack) View.VISIBLE else View.GONE
        toolbar?.leftImageButton?.visibility = if (showBack) View.VISIBLE else View.GONE
        toolbar?.centerTextView?.text = title
        // The right text colour is applied only together with right text, so a colour passed
        // without text is ignored.
        if (rightBtnText!=null) {
            toolbar?.rightTextView?.text = rightBtnText
            rightBtnColor?.let { toolbar?.rightTextView?.setTextColor(it) }
        }
        rightBtnImage?.let { toolbar?.rightImageButton?.setImageResource(it) }
        // Each call installs a new listener, so only the latest right-click handler is used;
        // tapping the left text or button always finishes the screen.
        toolbar?.setListener { v, action, _ ->
            when (action) {
                // 3、4：右侧文字或按钮
                CommonTitleBar.ACTION_RIGHT_TEXT, CommonTitleBar.ACTION_RIGHT_BUTTON -> {
                    if (null != rightBtnClickListener) rightBtnClickListener.onClick(v)
                }
                // 1、2：左侧文字或按钮
                CommonTitleBar.ACTION_LEFT_TEXT, CommonTitleBar.ACTION_LEFT_BUTTON -> {
                    finish()
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The action bar's home item also closes the screen, matching the toolbar's left button.
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun setupToolbar(title: String?, titleColor: Int?) {
        setupToolbar(title)
        // The colour is applied after the plain title setup, so it overrides the default title
        // colour.
        if (titleColor!=null) toolbar?.centerTextView?.setTextColor(titleColor)
    }
    fun setupToolbar(title: String?, rightBtnText: String?, rightBtnClickListener: View.OnClickListener?) {
        setupToolbar(true, title, rightBtnText, null, null, rightBtnClickListener)
    }
    fun setupToolbar(showBack: Boolean, title: String?) {
        setupToolbar(showBack, title, null, null, null, null)
    }
    fun setupToolbar(title: String?) {
        setupToolbar(true, title, null, null, null, null)
    }

    open fun setupViewForKeyboard(view: View?) {
        if (view!=null) {
            // 设置输入框以外区域的点击事件
            if (view !is EditText) {
                // Returning false leaves the touch unconsumed, so the view's own click and scroll
                // handling still runs after the keyboard is hidden.
                view.setOnTouchListener { v: View?, event: MotionEvent? ->
                    hideSoftKeyboard(this)
                    false
                }
            }

            // 如果是一个viewgroup，就遍历它下面的所有view
            if (view is ViewGroup) {
                // The method recurses through the whole tree, so EditText children keep their
                // touches while every other view gets the listener.
                for (i in 0 until view.childCount) {
                    val innerView = view.getChildAt(i)
                    setupViewForKeyboard(innerView)
                }
            }
        }
    }

    open fun hideSoftKeyboard(activity: Activity) {
        val inputMethodManager = activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Does nothing when no view has focus, since there is then no window token to hide the
        // input from.
        activity.currentFocus?.let { inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0) }
    }

    /**
     * Being inline with a reified type lets the anonymous ResponseParser subclass keep T for
     * parsing. The request runs in a coroutine scope tied to this activity's lifecycle.
     */
    inline fun <reified T> post(url: String, params: Map<String,Any?>?, noinline completion: (success: Boolean, data: T?, msg: String?) -> Unit) {
        rxLifeScope.launch({
            val data = RxHttp.postJson(url).addAll(params?: mapOf())
                .toParser(object : ResponseParser<T>() {}).await()
            try {
                // If completion throws on success, it is called a second time with success false
                // and a fixed message.
                completion(true, data, null)
            } catch (e: Throwable) {
                e.printStackTrace()
                completion(false, null, "数据处理异常")
            }
        }, {
            // Network, parsing and await failures land here, and ApiHelper turns the throwable
            // into the message passed on.
            completion(false, null, ApiHelper.getMsg(it))
        })
    }
    inline fun <reified T> get(url: String, params: Map<String,Any?>?, noinline completion: (success: Boolean, data: T?, msg: String?) -> Unit) {
        rxLifeScope.launch({
            // Same flow as post, but params are sent as query parameters of a GET instead of a
            // JSON body.
            val data = RxHttp.get(url).addAll(params?: mapOf())
                .toParser(object : ResponseParser<T>() {}).await()
            try {
                completion(true, data, null)
            } catch (e: Throwable) {
                e.printStackTrace()
                completion(false, null, "数据处理异常")
            }
        }, {
            completion(false, null, ApiHelper.getMsg(it))
        })
    }
}
