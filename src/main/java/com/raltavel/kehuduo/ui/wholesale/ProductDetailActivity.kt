/*
 * Shows one product's detail: it reads a product id from the launching intent, fetches that
 * product from the server, and fills in the title with price, seller, hot tag, picture strip and
 * dial button. initViews sets up the horizontally paging picture list with the shared
 * PictureAdapter, then calls getProductDetail. Every outcome of that request, whether success,
 * failed processing or failed request, first assigns the productInfo field and then calls
 * setupProductInfo. setupProductInfo reads only that field, so the field must be set before it
 * runs.
 */
package com.raltavel.kehuduo.ui.wholesale

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.base.BaseActivity
import com.raltavel.kehuduo.basic.base.BaseViewModel
import com.raltavel.kehuduo.databinding.ActivityProductDetailBinding
import com.raltavel.kehuduo.databinding.ProductDetailPictureItemBinding
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.repositories.ResponseParser
import com.raltavel.kehuduo.repositories.datamodels.ProductDetailPicture
import com.raltavel.kehuduo.repositories.datamodels.ProductInfo
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

/**
 * Intent extra key for the product id. When the extra is missing, initViews falls back to 0.
 */
const val kProductIdKey = "kProductIdKey"

/**
 * 商品详情
 */
class ProductDetailActivity : BaseActivity<ActivityProductDetailBinding, BaseViewModel>() {

    /**
     * Adapter for the picture strip. Callers replace items as a whole and must call
     * notifyDataSetChanged afterwards, as setupProductInfo does.
     */
    class PictureAdapter : RecyclerView.Adapter<PictureAdapter.ViewHolder>() {

        class ViewHolder(
            view: View, val binding: ProductDetailPictureItemBinding
        ) : RecyclerView.ViewHolder(view)

        var items: List<ProductDetailPicture>? = null

        override fun onCreateViewHolder(
            viewGroup: ViewGroup, viewType: Int
        ): ViewHolder {
            val binding = ProductDetailPictureItemBinding.inflate(
                LayoutInflater.from(viewGroup.context), viewGroup, false
            )
            return ViewHolder(binding.root, binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val items = items
            // An empty list still has one slot from getItemCount but no model to bind, so that
            // slot shows the default drawable. A null list falls through and loads a null url,
            // with the default as placeholder.
            if (items != null && items.isEmpty()) {
                Glide.with(holder.itemView.context).load(R.drawable.ic_default)
                    .into(holder.binding.ivProduct)
                return
            }
            val model = this.items?.get(position)
            Glide.with(holder.itemView.context)
                .load(model?.pdUrl)
                .placeholder(R.drawable.ic_default)
                .into(holder.binding.ivProduct)
        }

        /**
         * A null list and an empty list both report one slot.
         */
        override fun getItemCount(): Int {
            // Always show at least one slot so the default picture is visible
            val items = this.items
            return if (items.isNullOrEmpty()) 1 else items.size
        }

    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun getTheBinding(): ActivityProductDetailBinding {
        return ActivityProductDetailBinding.inflate(layoutInflater)
    }

    /**
     * Created once and shared by initViews, which attaches it, and setupProductInfo, which fills
     * it.
     */
    val pictureAdapter = PictureAdapter()
    /**
     * Assigned by getProductDetail before each setupProductInfo call. The dial button reads it
     * again at click time.
     */
    var productInfo: ProductInfo? = null
    var productId: Int? = null

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        setupToolbar(title = "商品详情")

        // With the fallback id 0, the request still goes out as v1/mall/info/0.
        productId = this.intent.getIntExtra(kProductIdKey, 0)

        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Makes horizontal scrolling settle on one picture at a time.
        val pagerSnapHelper: SnapHelper = PagerSnapHelper()
        binding?.pictureRecyclerView?.layoutManager = layoutManager
        pagerSnapHelper.attachToRecyclerView(binding?.pictureRecyclerView)
        binding?.pictureRecyclerView?.adapter = pictureAdapter

        // Runs after the adapter is attached, so a fast response already has a list to fill.
        getProductDetail()
    }

    /**
     * The first lambda runs after the awaited request has parsed. The second receives errors
     * thrown by the request or parse. In that error path the local productInfo is still null, so
     * the field is cleared and the view falls back to "--" placeholders.
     */
    fun getProductDetail() {
        var success = false
        var msg: String? = null
        var productInfo: ProductInfo? = null
        showLoading()
        val url = "v1/mall/info/$productId"
        // Always null here, so addAll receives an empty map.
        val map: Map<String, Any>? = null
        rxLifeScope.launch({
            val parser = object : ResponseParser<ProductInfo>() {}
            val response = RxHttp.get(url).addAll(map ?: emptyMap()).toParser(parser).await()
            // Exceptions thrown while applying the result, such as from setupProductInfo, land in
            // catch. There the field is cleared, the view is rendered again in failure mode, and
            // "数据处理异常" is shown.
            try {
                productInfo = response
                success = true
                hideLoading()
                this@ProductDetailActivity.productInfo = productInfo
                setupProductInfo(success)
                if (!success) showToast(msg ?: "加载失败，请检查网络设置")
            } catch (e: Throwable) {
                e.printStackTrace()
                msg = "数据处理异常"
                productInfo = null
                success = false
                hideLoading()
                this@ProductDetailActivity.productInfo = productInfo
                setupProductInfo(success)
                if (!success) showToast(msg ?: "加载失败，请检查网络设置")
            }
        }, {
            success = false
            // If ApiHelper.getMsg yields null, the toast below falls back to the generic network
            // message.
            msg = ApiHelper.getMsg(it)
            hideLoading()
            this@ProductDetailActivity.productInfo = productInfo
            setupProductInfo(success)
            if (!success) showToast(msg ?: "加载失败，请检查网络设置")
        })
    }

    /**
     * Seller name and phone are filled even on failure, so they show "--". All other views are
     * updated only on success.
     */
    fun setupProductInfo(success: Boolean) {
        binding?.tvCreatorName?.text = String.format(getString(R.string.product_shop_name), productInfo?.creatorName ?: "--")
        binding?.tvCreatorDesc?.text = String.format(getString(R.string.product_contact_phone), productInfo?.phone ?: "--")
        if (!success) return
        binding?.tvCreatorName?.text = String.format(
            getString(R.string.product_shop_name), productInfo?.creatorName ?: "--"
        )
        binding?.tvCreatorDesc?.text = String.format(
            getString(R.string.product_contact_phone), productInfo?.phone ?: "--"
        )
        binding?.tvHotTag?.visibility = if (productInfo?.isHot == true) View.VISIBLE else View.GONE
        pictureAdapter.items = productInfo?.productDetailQueryVoList
        pictureAdapter.notifyDataSetChanged()
        // Title is name, two spaces, "￥", price. Example: name "Tea" (length 3) and price 12.5
        // give "Tea  ￥12.5", length 10. Red covers indices 3 to 10. The 0.8 size covers index 5,
        // the "￥". The 1.3 size covers indices 6 to 10, "12.5". If the name is null, no spans are
        // applied.
        val content = SpannableString(
            "${productInfo?.productName}  ￥${productInfo?.unitPriceYuan}"
        )
        val colorSpan = ForegroundColorSpan(this.getColor(R.color.red_500))
        val smallSizeSpan = RelativeSizeSpan(0.8f)
        val bigSizeSpan = RelativeSizeSpan(1.3f)
        val nameTextLength: Int? = productInfo?.productName?.length
        if (nameTextLength != null) {
            content.setSpan(
                colorSpan,
                nameTextLength,
                content.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            content.setSpan(
                smallSizeSpan,
                3 + nameTextLength - 1,
                3 + nameTextLength,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Skips the large span when nothing follows the currency sign.
            if (3 + nameTextLength < content.length) {
                content.setSpan(
                    bigSizeSpan,
                    3 + nameTextLength,
                    content.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        binding?.tvTitle?.text = content
        binding?.tvDetail?.text = productInfo?.productDesc ?: "--"
        // Shows the first non-null of create, update and online time.
        binding?.tvCreateTime?.text =
            productInfo?.createTime
                ?: productInfo?.updateTime
                ?: productInfo?.onlineTime
                        ?: "--"
        binding?.tvCallOwnerBtn?.setOnClickListener {
            // ACTION_DIAL only opens the dialer with the number filled in. A null or empty phone
            // shows a toast instead.
            if ((productInfo?.phone?.length ?: 0) > 0) {
                val intent = Intent()
                intent.action = Intent.ACTION_DIAL
                intent.data = Uri.parse("tel:${productInfo?.phone}")
                startActivity(intent)
            } else {
                ToastUtils.showLong("未获得对方手机号")
            }
        }
    }


}
