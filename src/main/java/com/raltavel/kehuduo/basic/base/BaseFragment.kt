/*
 * Base fragment that creates its view binding and a ViewModel shared with the host activity, then
 * calls initViews and initData before returning the root view. Subclasses supply the binding and
 * the ViewModel class, and the binding is cleared in onDestroyView. It also offers toast,
 * loading-dialog, title-bar and back-stack helpers.
 */
package com.raltavel.kehuduo.basic.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.raltavel.kehuduo.R
import com.kongzue.dialogx.dialogs.WaitDialog
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import splitties.toast.longToast

abstract class BaseFragment<B : ViewBinding, VM : BaseViewModel> : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, so the fragment does not keep the old
     * view tree after its view is gone.
     */
    open var binding: B? = null
    open lateinit var viewModel: VM

    abstract fun getTheBinding(inflater: LayoutInflater, container: ViewGroup?): B

    // 需要子类修改成自己的viewModel类。
    abstract fun getViewModelClass(): Class<VM>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to requireActivity(), so fragments of the same activity that ask for the same
        // class share one instance. This throws if the fragment is not attached.
        viewModel = ViewModelProvider(requireActivity()).get(getViewModelClass())
        viewModelReady = true
        // The binding is created before initViews and initData so that subclasses can use binding
        // inside them; keep this order.
        binding = getTheBinding(inflater, container)
        initViews()
        initData()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    protected open fun initViews() {
    }

    protected open fun initData() {
    }

    /**
     * Becomes true once viewModel is assigned, which lets callers check it before touching the
     * lateinit viewModel.
     */
    open var viewModelReady: Boolean = false

    /**
     * Empty hook for subclasses; this class never calls it.
     */
    open fun onShown() {
    }

    /**
     * Despite the name, this also shows a long toast. Every toast helper posts to the UI thread
     * and does nothing when the fragment has no activity.
     */
    fun showToast(msg: String) {
        activity?.runOnUiThread {
            longToast(msg)
        }
    }

    fun showToast(msgString: Int) {
        activity?.runOnUiThread {
            longToast(msgString)
        }
    }

    fun showLongToast(msg: String) {
        activity?.runOnUiThread {
            longToast(msg)
        }
    }

    fun showLongToast(msgString: Int) {
        activity?.runOnUiThread {
            longToast(msgString)
        }
    }

    fun showLoading(tip: String?) {
        // A null tip is shown as an empty string.
        WaitDialog.show(tip ?: "")
    }

    open fun showLoading() {
        showLoading(null)
    }

    open fun hideLoading() {
        WaitDialog.dismiss()
    }

    /**
     * Looked up in the current view on each access; null without a view.
     */
    open val toolbar: CommonTitleBar?
        get() = binding?.root?.findViewById<CommonTitleBar>(R.id.toolbar)

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** 添加fragment到返回栈，并带进入/退出动画 **/
    fun pushFragment(fragment: Fragment) {
        // Adds the fragment over android.R.id.content instead of replacing, so the previous
        // content stays underneath. enter_from_right plays on push and exit_to_right on back-stack
        // pop. Nothing happens without an activity.
        activity?.supportFragmentManager?.beginTransaction()
            ?.setCustomAnimations(
                R.anim.enter_from_right,
                0,
                0,
                R.anim.exit_to_right
            )
            ?.add(android.R.id.content, fragment)
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * 设置顶部导航栏标题与右侧按钮的样式与行为，并隐藏左侧按钮
     */
    fun setupToolbar(
        title: String,
        rightBtnText: String?,
        rightBtnImage: Int?,
        rightBtnColor: Int?,
        rightBtnClickListener: View.OnClickListener?
    ) {
        // The left-side controls are always hidden, and every step is skipped when there is no
        // toolbar.
        toolbar?.leftTextView?.visibility = View.GONE
        toolbar?.leftImageButton?.visibility = View.GONE
        toolbar?.centerTextView?.text = title
        if (rightBtnText != null) {
            toolbar?.rightTextView?.text = rightBtnText
            // The text color is applied only when text is also given.
            if (rightBtnColor != null) {
                toolbar?.rightTextView?.setTextColor(rightBtnColor)
            }
        }
        if (rightBtnImage != null) {
            toolbar?.rightImageButton?.setImageResource(rightBtnImage)
        }
        /** 绑定点击事件 */
        toolbar?.setListener { v, action, extra ->
            when (action) {
                CommonTitleBar.ACTION_RIGHT_TEXT -> rightBtnClickListener?.onClick(v)
                CommonTitleBar.ACTION_RIGHT_BUTTON -> rightBtnClickListener?.onClick(v)
                else -> {}
            }
        }
    }

    fun setupToolbar(
        title: String,
        rightBtnText: String?,
        rightBtnClickListener: View.OnClickListener?
    ) {
        setupToolbar(title, rightBtnText, null, null, rightBtnClickListener)
    }

    fun setupToolbar(title: String) {
        setupToolbar(title, null, null, null, null)
    }
}
