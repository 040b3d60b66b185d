// Stand-in for BannerViewPager's BaseBannerAdapter: a page adapter over the banner's data.
package com.zhpan.bannerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseBannerAdapter<T> : RecyclerView.Adapter<BaseViewHolder<T>>() {
    private var items: List<T> = emptyList()

    abstract fun getLayoutId(viewType: Int): Int

    abstract fun bindData(holder: BaseViewHolder<T>?, data: T?, position: Int, pageSize: Int)

    fun setData(list: List<T>?) {
        items = list?.toList() ?: emptyList()
        notifyDataSetChanged()
    }

    /**
     * Each page counts once here, while the library reports a far larger count when looping is on
     * so that pages wrap.
     */
    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        val view = LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false)
        // ViewPager2 takes only full-size pages.
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return BaseViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) =
        bindData(holder, items[position], position, items.size)
}
