/*
 * Shows a tutorial list screen: initData requests the tips list with a GET call, and each returned
 * entry becomes an inflated item view in the content container. Network or parsing errors and
 * exceptions during rendering both end with hideLoading and a toast. A successful response goes to
 * showTutorials. Tapping an item opens a video screen when it has a video address, otherwise a web
 * page when it has a jump address, and does nothing when both are empty.
 */
package com.raltavel.kehuduo.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.rxLifeScope
import com.bumptech.glide.Glide
import com.raltavel.kehuduo.basic.base.BaseActivity
import com.raltavel.kehuduo.basic.base.BaseViewModel
import com.raltavel.kehuduo.databinding.ActivityTutorialBinding
import com.raltavel.kehuduo.databinding.TutorialItemBinding
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.repositories.ResponseParser
import com.raltavel.kehuduo.repositories.datamodels.TutorialInfo
import com.raltavel.kehuduo.ui.common.WebViewActivity
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

/**
 * 使用教程
 */
class TutorialActivity : BaseActivity<ActivityTutorialBinding, BaseViewModel>() {

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun getTheBinding(): ActivityTutorialBinding {
        return ActivityTutorialBinding.inflate(layoutInflater)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        setupToolbar("使用教程")
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        getTutorialList()

    }

    fun getTutorialList() {

        // The loading indicator shown here is hidden on every path below before results or a toast
        // appear.
        showLoading()
        val url = "/v1/tips/getTipsList"
        val params: Map<String, Any>? = null

        rxLifeScope.launch({
            var responseObj: List<TutorialInfo>? = null
            // params is null here, so an empty map is passed to addAll. ResponseParser turns the
            // response body into a list of TutorialInfo.
            val call =
                RxHttp.get(url).addAll(params ?: mapOf<String, Any>()).toParser(object : ResponseParser<List<TutorialInfo>>() {})
            responseObj = call.await()

            // Because rendering runs inside runCatching, an exception thrown while building views
            // is caught here and shown as the generic data-processing toast. It never reaches the
            // launch error block.
            kotlin.runCatching {

                var success = true
                var msg: String? = null

                hideLoading()
                if (success) {
                    //api具体类型，页面上展示其他内容
                    showTutorials(responseObj)
                } else {
                    //api服务返回错误
                    if (msg != null) showToast(msg)
                }
            }.onFailure {

                //业务代码处理异常
                it.printStackTrace()

                var success = false
                var msg: String? = "数据处理异常"
                var errorResponseObj: List<TutorialInfo>? = null

                hideLoading()
                if (success) {
                    //api具体类型，页面上展示其他内容
                    showTutorials(errorResponseObj)
                } else {
                    //api服务返回错误
                    if (msg != null) showToast(msg)
                }
            }
        }, {

            //异常，比如网络异常
            var success = false
            // This block runs when the request itself or its parsing fails, for example on a
            // network error. The toast text comes from ApiHelper.getMsg.
            var msg: String? = ApiHelper.getMsg(it)
            var errorResponseObj: List<TutorialInfo>? = null

            hideLoading()
            if (success) {
                //api具体类型，页面上展示其他内容
                showTutorials(errorResponseObj)
            } else {
                //api服务返回错误
                if (msg != null) showToast(msg)
            }
        })

    }

    fun showTutorials(list: List<TutorialInfo>?) {

        // A null or empty list adds nothing. Views are appended without clearing the container, so
        // calling this twice shows every item twice.
        list?.let {
            for (item in it) {
                val binding = TutorialItemBinding.inflate(layoutInflater)

                binding.tvTutorialTitle.text = item.title
                // Glide loads each cover image asynchronously into that item's image view, tied to
                // this activity's lifecycle.
                Glide.with(this)
                    .load(item.coverUrl)
                    .into(binding.ivTutorialImg);
                this.binding?.llContent?.addView(binding.root)

                binding.root.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View) {
                        // A video takes priority: a non-empty vedioUrl opens VideoDetailActivity
                        // even when jumpUrl is also set. The extra keys must match the ones the
                        // target screens read.
                        if (item.vedioUrl != null && item.vedioUrl.length > 0) {
                            val intent = Intent(this@TutorialActivity, VideoDetailActivity::class.java)
                            intent.putExtra("webViewTitle", item.title)
                            intent.putExtra("kWebVideoUrl", item.vedioUrl)
                            startActivity(intent)
                        } else if (item.jumpUrl != null && item.jumpUrl.length > 0) {
                            val intent = Intent(this@TutorialActivity, WebViewActivity::class.java)
                            intent.putExtra("webViewTitle", item.title)
                            intent.putExtra("webUrlString", item.jumpUrl)
                            startActivity(intent)
                        }

                    }

                })
            }
        }
    }

}
