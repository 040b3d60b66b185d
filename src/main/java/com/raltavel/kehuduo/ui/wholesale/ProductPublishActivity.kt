/*
 * Lets a user fill in a product listing and submit it. The cover image is picked through
 * PictureUtils, uploaded after a storage token is fetched, and its remote URL is kept in
 * coverImage. The category picker stores the chosen index in selectCategoryIdx. publish reads both
 * of these, validates the text fields, and posts a JSON body. The nested adapter shows detail
 * images followed by one trailing "add" tile.
 */
package com.raltavel.kehuduo.ui.wholesale

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bumptech.glide.Glide
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.TAG
import com.raltavel.kehuduo.basic.base.BaseActivity
import com.raltavel.kehuduo.basic.base.BaseViewModel
import com.raltavel.kehuduo.basic.common.OSSUtils
import com.raltavel.kehuduo.basic.common.PictureUtils
import com.raltavel.kehuduo.databinding.ActivityProductPublishBinding
import com.raltavel.kehuduo.databinding.AddImageItemBinding
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.repositories.CategoryDict
import com.raltavel.kehuduo.repositories.ResponseParser
import com.raltavel.kehuduo.repositories.datamodels.DictItem
import com.raltavel.kehuduo.repositories.datamodels.OSSTokenInfo
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import java.lang.ref.WeakReference

class ProductPublishActivity: BaseActivity<ActivityProductPublishBinding, BaseViewModel>() {
    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun getTheBinding(): ActivityProductPublishBinding {
        return ActivityProductPublishBinding.inflate(layoutInflater)
    }
    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        setupToolbar("物品上架")

        binding?.ivCoverImage?.setOnClickListener {
            // The loading indicator stays up until the upload callback or its error handler hides
            // it, or until the pick comes back without a picture.
            showLoading()
            PictureUtils.selectOnePicture(this, false) { isOk, imagePath, imageName, imageLength ->
                if(imagePath != null) {
                    // The name is asserted non-null whenever a path comes back, so the picker must
                    // supply both together.
                    uploadCoverImage(imagePath, imageName!!, imageLength)
                } else {
                    hideLoading()
                }
            }
        }

        binding?.tvIndustry?.setOnClickListener {
            showOptions()
        }

        binding?.submitBtn?.setOnClickListener {
            publish()
        }

        binding?.detailRecyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding?.detailRecyclerView?.adapter = AddedImagesAdapter(WeakReference(this))
    }

    /**
     * Stays null until the user confirms a choice, and publish treats null as no category.
     */
    var selectCategoryIdx: Int? = null
    fun showOptions() {
        // options1 is an index into CategoryDict.categoryType, the same list passed to setPicker,
        // so it maps back to the item the user saw.
        val pvOptions = OptionsPickerBuilder(this) { options1, _, _, _ ->
            selectCategoryIdx = options1
            binding?.tvIndustry?.text = CategoryDict.categoryType?.get(options1)?.sdName
        }.build<DictItem>()

        pvOptions.setPicker(CategoryDict.categoryType)
        // 默认选中已选类别
        pvOptions.setSelectOptions(selectCategoryIdx ?: 0)
        pvOptions.show()
    }

    /**
     * Holds the uploaded remote URL, never the local path. It is set only after a successful
     * upload, and publish refuses to submit without it.
     */
    var coverImage: String?= null
    fun uploadCoverImage(imagePath: String, imageName: String, imageLength: Long) {
        rxLifeScope.launch({
            // A fresh token is requested before every upload and stored on OSSUtils.tokenInfo, so
            // it is already in place when uploadImageAsync starts.
            OSSUtils.tokenInfo = RxHttp.get("/oss/getALiYunOSSToken")
                .add("tokenName", "android")
                .toParser(object : ResponseParser<OSSTokenInfo>() {})
                .await()
            Log.i(TAG, "tokenInfo=${OSSUtils.tokenInfo}")
            OSSUtils.uploadImageAsync(imagePath, imageName, imageLength) { isOk, url ->
                Log.i(TAG, "res=$isOk, $url")
                // The upload result is handled in a new lifecycle-bound coroutine, whose error
                // branch also hides the loading indicator and shows the error message.
                rxLifeScope.launch({
                    if (isOk) {
                        coverImage = url
                        // The preview is loaded from the local file path, while only the remote
                        // URL is sent on publish.
                        Glide.with(this@ProductPublishActivity).load(imagePath).into(binding?.ivCoverImage!!)
                        hideLoading()
                    } else {
                        showToast("上传失败")
                        hideLoading()
                    }
                }, {
                    hideLoading()
                    showToast(ApiHelper.getMsg(it))
                })
            }
        }, {
            // A failed token request or a failure while starting the upload ends here, so the
            // loading indicator opened by the click handler is still closed.
            hideLoading()
            Log.e(TAG, it.stackTraceToString())
            showToast(ApiHelper.getMsg(it))
        })
    }

    fun publish() {
        val productName = binding?.tvProductName?.text?.toString()
        val price = binding?.tvProductPrice?.text?.toString()
        val desc = binding?.tvProductDesc?.text?.toString()
        // Resolves the stored index to the category's sdCode. The result is null when nothing was
        // picked or the category list is null.
        val categoryType = selectCategoryIdx?.let { CategoryDict.categoryType?.get(it)?.sdCode }
        // The checks run in this order, and the first failure shows its own message and returns,
        // so only one problem is reported per tap.
        if (productName.isNullOrEmpty()) {
            showToast("请填写商品名称")
            return
        }
        // The price must also parse as a Double, so text such as "abc" is rejected here, before
        // the cents conversion below.
        if (price.isNullOrEmpty() || price.toDoubleOrNull() == null) {
            showToast("请设置商品价格")
            return
        }
        if (categoryType.isNullOrEmpty()) {
            showToast("请选择商品类别")
            return
        }
        if (desc.isNullOrEmpty()) {
            showToast("请填写商品简介")
            return
        }
        if (coverImage.isNullOrEmpty()) {
            showToast("请上传商品主图")
            return
        }
        // unitPrice is the entered price in whole cents, so "12" is sent as 1200 and "12.5" as 1250.
        val params = mapOf(
            "productName" to productName,
            "unitPrice" to Math.round(price.toDouble() * 100),
            "productDesc" to desc,
            "categoryType" to categoryType,
            "productCover" to coverImage
        )
        showLoading()
        rxLifeScope.launch({
            // await throws on a failed request or response, so the success steps run only after
            // the server accepts the listing. Failures go to the error block further down.
            RxHttp.postJson("v1/mall/saveOrUpdate")
                .addAll(params)
                .toParser(object : ResponseParser<String>() {})
                .await()
            try {
                hideLoading()
                showToast("提交成功，请等待审核...")
                finish()
            } catch (e: Throwable) {
                e.printStackTrace()
                hideLoading()
                showToast("数据处理异常")
            }
        }, {
            hideLoading()
            // Falls back to a generic network message when getMsg returns null.
            showToast(ApiHelper.getMsg(it) ?: "发布失败，请检查网络设置")
        })
    }

    /**
     * The activity is held only weakly, so the adapter does not keep it alive.
     */
    class AddedImagesAdapter(val activity: WeakReference<ProductPublishActivity>) :
        RecyclerView.Adapter<AddedImagesAdapter.ViewHolder>() {
        /**
         * A null list is treated the same as an empty one. Each entry is a source that Glide
         * loads.
         */
        var items: List<String>? = null

        class ViewHolder(view: View, val binding: AddImageItemBinding) :
            RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            val binding = AddImageItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            return ViewHolder(binding.root, binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Positions past the last item are the add tile. With two items, position 2 shows the
            // add icon and hides the clear button.
            if(position >= (items?.size ?: 0)) {
                holder.binding.ivCoverImage.setImageResource(R.drawable.icon_add_images)
                holder.binding.ivClear.visibility = View.GONE
                return
            }
            val item = items?.get(position)
            // The clear button is made visible again because a recycled holder may last have been
            // the add tile.
            holder.binding.ivClear.visibility = View.VISIBLE

            Glide.with(holder.itemView.context)
                .load(item)
                .placeholder(R.drawable.ic_default)
                .into(holder.binding.ivCoverImage)
        }

        /**
         * Always one more than the item count, so a null or empty list still shows the single add
         * tile.
         */
        override fun getItemCount() = (items?.size ?: 0) + 1

    }
}
