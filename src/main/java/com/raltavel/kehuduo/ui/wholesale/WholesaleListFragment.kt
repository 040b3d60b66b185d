/*
 * Shows one category's product list in a RecyclerView with pull-to-refresh and load-more. Both
 * gestures go through getProductList, which posts the category and page number, then on success
 * writes the page number and records into the fragmentModel assigned from outside and points the
 * adapter at that model's list. The model's allRecords list is the only store of loaded products,
 * so it outlives the view while the model is kept. If no model is set, a request still runs but
 * its records are not kept.
 */
package com.raltavel.kehuduo.ui.wholesale

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.base.BaseFragment
import com.raltavel.kehuduo.databinding.FragmentWholesaleListBinding
import com.raltavel.kehuduo.databinding.WholesaleListItemBinding
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.repositories.datamodels.ProductInfo
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import java.lang.ref.WeakReference

class WholesaleListFragment() : BaseFragment<FragmentWholesaleListBinding, WholesaleCenterViewModel>() {
    /**
     * The empty primary constructor serves system re-creation; this one only fills the bundle that
     * index and cate read.
     */
    constructor(index: Int, cate: String?) : this() { arguments = bundleOf("index" to index, "cate" to cate) }
    // Kept in the arguments, so a fragment that the system re-creates keeps it.
    val index: Int get() = requireArguments().getInt("index")
    /**
     * A missing category yields null, which is then sent as categoryType.
     */
    val cate: String? get() = requireArguments().getString("cate")
    var adapter: ListViewAdapter? = null

    var fragmentModel: WholesaleCenterViewModel.FragmentModel? = null
        set(value) {
            field = value
            adapter?.items = value?.allRecords
            adapter?.notifyDataSetChanged()
        }

    override fun getViewModelClass(): Class<WholesaleCenterViewModel> = WholesaleCenterViewModel::class.java

    override fun getTheBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWholesaleListBinding = FragmentWholesaleListBinding.inflate(inflater, container, false)

    override fun initViews() {
        super.initViews()
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter = ListViewAdapter(WeakReference(this))
        binding?.recyclerView?.adapter = adapter
        binding?.refreshLayout?.setOnRefreshListener { reloadData() }
        binding?.refreshLayout?.setOnLoadMoreListener { loadMore() }
    }

    fun reloadList() {
        adapter?.notifyDataSetChanged()
    }

    fun reloadData() {
        getProductList(1)
    }

    fun loadMore() {
        fragmentModel?.let {
            // For example, with currentPage 3 this requests page 4.
            val pageIndex = it.currentPage + 1
            getProductList(pageIndex)
        }
    }

    private fun getProductList(pageIndex: Int) {
        rxLifeScope.launch({
            val map = mapOf("categoryType" to cate, "pageSize" to 20, "pageIndex" to pageIndex)
            // await suspends inside the lifecycle-bound scope, and any failure goes to the second
            // lambda instead of the lines below.
            val page = RxHttp.postJson("v1/mall/getProductPageList").addAll(map).toParser(ProductListResponseParser()).await()
            // The page number is stored only after success, so a failed load-more asks for the
            // same page again.
            fragmentModel?.currentPage = pageIndex
            // Page 1 replaces the list, and every later page appends to it.
            if (fragmentModel?.currentPage == 1) fragmentModel?.allRecords?.clear()
            page.records?.let { fragmentModel?.allRecords?.addAll(it) }
            adapter?.items = fragmentModel?.allRecords
            adapter?.notifyDataSetChanged()
            val records = page.records?.count() ?: 0
            // A page shorter than the page size means there is no more data
            if (records < page.pageSize) {
                binding?.refreshLayout?.finishLoadMore(0, true, true)
            } else {
                binding?.refreshLayout?.finishLoadMore()
            }
            // Both indicators are ended because this method serves refresh and load-more alike.
            binding?.refreshLayout?.finishRefresh()
        }, {
            binding?.refreshLayout?.finishRefresh()
            binding?.refreshLayout?.finishLoadMore()
            showToast(ApiHelper.getMsg(it))
        })
    }

    fun reloadIfNot() {
        // A null model fails the == true test, so nothing loads.
        if (fragmentModel?.allRecords?.isEmpty() == true) {
            binding?.refreshLayout?.autoRefreshAnimationOnly()
            // The animation alone fetches nothing; this call does.
            reloadData()
        }
    }

    class ListViewAdapter(val fragment: WeakReference<WholesaleListFragment>) : RecyclerView.Adapter<ListViewAdapter.ViewHolder>() {
        var items: MutableList<ProductInfo>? = null

        class ViewHolder(view: View, binding: WholesaleListItemBinding) : RecyclerView.ViewHolder(view) {
            val binding = binding
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            val from = LayoutInflater.from(viewGroup.context)
            val binding = WholesaleListItemBinding.inflate(from, viewGroup, false)
            return ViewHolder(binding.root, binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // When items is null, getItemCount returns 0, so binding is never reached.
            val item = items?.get(position)

            Glide.with(holder.itemView.context).load(item?.productCover).placeholder(R.drawable.ic_default).into(holder.binding.ivPicture)
            holder.binding.tvTitle.text = item?.productName ?: "--"
            holder.binding.tvDetail.text = item?.productDesc ?: "--"
            // The format string receives the creator name, or "--" when it is missing.
            holder.binding.tvShopName.text = String.format(holder.itemView.context.getString(R.string.product_shop_name), item?.creatorName ?: "--")
            holder.binding.tvPrice.text = String.format(holder.itemView.context.getString(R.string.price_yuan), item?.unitPriceYuan ?: "--")
            // The listener captures the item from bind time and passes its id under
            // "kProductIdKey".
            holder.binding.root.setOnClickListener {
                val ctx = it.context
                val intent = Intent(ctx, ProductDetailActivity::class.java)
                intent.putExtra("kProductIdKey", item?.id)
                ctx.startActivity(intent)
            }
        }

        override fun getItemCount(): Int = items?.count() ?: 0
    }
}
