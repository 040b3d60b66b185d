/*
 * Shows a paged list of articles beneath a horizontal strip of category filters, with
 * pull-to-refresh and load-more. The view model does all loading, and the activity reacts through
 * one observer on apiResult. On success, that observer copies either the categories or allRecords
 * into the matching adapter, chosen by the result's id. Tapping a category stores its tag id in
 * the view model, clears the no-more-data state and reloads. Tapping an article opens
 * ArticleDetailActivity with the article's id.
 */
package com.raltavel.kehuduo.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.base.BaseActivity
import com.raltavel.kehuduo.databinding.ActivityArticleListBinding
import com.raltavel.kehuduo.databinding.ArticleListItemBinding
import com.raltavel.kehuduo.databinding.CategoryItemBinding
import com.raltavel.kehuduo.repositories.ApiStatus
import com.raltavel.kehuduo.repositories.Status
import com.raltavel.kehuduo.repositories.datamodels.ArticleInfo
import com.raltavel.kehuduo.repositories.datamodels.MediaTag
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import splitties.resources.color

class ArticleListActivity: BaseActivity<ActivityArticleListBinding, ArticleListViewModel>() {

    override fun getViewModelClass(): Class<ArticleListViewModel> {
        return ArticleListViewModel::class.java
    }

    override fun getTheBinding(): ActivityArticleListBinding {
        return ActivityArticleListBinding.inflate(layoutInflater)
    }

    /**
     * Both adapters are assigned in initViews before initObservers runs, because the observer
     * writes into them on every success.
     */
    lateinit var catAdapter: CategoryAdapter
    lateinit var adapter: ListViewAdapter

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        setupToolbar("获客文章")

        catAdapter = CategoryAdapter(viewModel)
        binding?.recyclerViewCategory?.layoutManager = LinearLayoutManager(this@ArticleListActivity
        , LinearLayoutManager.HORIZONTAL, false)
        binding?.recyclerViewCategory?.adapter = catAdapter

        adapter = ListViewAdapter(this)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerView?.adapter = adapter
        viewModel.getArticleCategories()
        // Pull-to-refresh and load-more both go straight to the view model; paging state lives
        // there, not here.
        binding?.refreshLayout?.setOnRefreshListener(object: OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.reloadData()
            }
        })
        binding?.refreshLayout?.setOnLoadMoreListener(object: OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadMore()
            }
        })
        initObservers()
        viewModel.reloadData()
    }

    fun initObservers() {
        viewModel.apiResult.observe(this, object: Observer<ApiStatus> {
            override fun onChanged(apiStatus: ApiStatus) {
                // A single LiveData carries status for both the categories request and the
                // article-list request, so each branch must handle either one.
                when (apiStatus.status) {
                    Status.LoadingStart -> {
                        binding?.refreshLayout?.autoRefreshAnimationOnly()
                    }
                    Status.Success -> {
                        // The id tells which request finished and therefore which adapter to
                        // refresh; any other id refreshes neither but still stops the spinners
                        // below.
                        if (apiStatus.id == viewModel.APIIDGetCategories) {
                            // A null or empty category list hides the whole strip, so the "all"
                            // entry is never shown on its own.
                            if (viewModel.categories.isNullOrEmpty()) {
                                binding?.recyclerViewCategory?.visibility = View.GONE
                            } else {
                                catAdapter.categories = viewModel.categories
                                catAdapter.notifyDataSetChanged()
                                binding?.recyclerViewCategory?.visibility = View.VISIBLE
                            }
                        } else if (apiStatus.id == viewModel.APIIDGetArticleList) {
                            adapter.articles = viewModel.allRecords
                            adapter.notifyDataSetChanged()
                        }
                        // Both finish calls run whichever request succeeded, since either a
                        // refresh or a load-more may have started the animation.
                        binding?.refreshLayout?.finishRefresh()
                        // No delay, marked successful; when isNoMore() is true the footer enters
                        // its no-more-data state and blocks further load-more until
                        // resetNoMoreData is called.
                        binding?.refreshLayout?.finishLoadMore(0, true, apiStatus.isNoMore())
                    }
                    Status.Failure -> {
                        binding?.refreshLayout?.finishRefresh()
                        // Failure leaves both adapters untouched, so the list shown before the
                        // failed call stays on screen.
                        binding?.refreshLayout?.finishLoadMore()
                        showToast(apiStatus.message)
                    }
                    else -> {}
                }
            }
        })
    }

    class ListViewAdapter(val activity: ArticleListActivity): RecyclerView.Adapter<ListViewAdapter.ViewHolder>() {
        /**
         * Stays null until the first article-list success; getItemCount then reports 0.
         */
        var articles: List<ArticleInfo>? = null

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            val binding = ArticleListItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            return ViewHolder(binding.root, binding)
        }

        override fun getItemCount(): Int {
            return articles?.size ?: 0
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val info = articles?.get(position)
            holder.binding.tvArticleName.text = info?.caTitle
            holder.binding.tvArticleTime.text = info?.createTime
            holder.binding.tvArticleReadCount.text = String.format(holder.itemView.context.getString(R.string.read_count), info?.viewCount)
            Glide.with(holder.itemView)
                .load(info?.coverUrl)
                .into(holder.binding.ivArticleIcon)
            // The listener captures the info bound at this position; rebinding the holder replaces
            // it with the new item's listener.
            holder.itemView.setOnClickListener {
                val context = holder.itemView.context
                val intent = Intent(context, ArticleDetailActivity::class.java)
                intent.putExtra("kArticleDetailId", info?.id)
                context.startActivity(intent)
            }
        }

        class ViewHolder(view: View, val binding: ArticleListItemBinding) : RecyclerView.ViewHolder(view)
    }

    class CategoryAdapter(val viewModel: ArticleListViewModel): RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {
        var categories: List<MediaTag>? = null
        /**
         * An adapter position, not an index into categories: 0 is "all" and position n is
         * categories[n - 1]. With three categories there are four items, and tapping position 2
         * selects categories[1].
         */
        var selectedIndex: Int = 0

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            val binding = CategoryItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            return ViewHolder(binding.root, binding)
        }

        // One extra leading item for the "all" entry
        override fun getItemCount(): Int {
            return (categories?.size ?: 0) + 1
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Position 0 has no backing MediaTag, so item is null there and the fixed label is
            // used instead.
            val item = if (position == 0) {
                null
            } else {
                categories?.get(position - 1)
            }
            if (position == 0) {
                holder.binding.tvCatItem.text = "全部"
            } else {
                holder.binding.tvCatItem.text = item?.name
            }
            // Only the selected position is drawn in the highlight colour; every other item gets
            // the main text colour, so recycled holders never keep a stale highlight.
            if (selectedIndex == position) {
                holder.binding.tvCatItem.setTextColor(holder.itemView.context.color(R.color.blue_400))
            } else {
                holder.binding.tvCatItem.setTextColor(holder.itemView.context.color(R.color.text_main))
            }
            // The position is captured when the holder is bound; the full rebind below refreshes
            // every captured position.
            holder.itemView.setOnClickListener {
                selectedIndex = position
                // A null tag id stands for the unfiltered "all" entry.
                viewModel.currentTagId = if (position == 0) null else categories?.get(position - 1)?.id
                // The new tag pages from its start, whatever the last one reached.
                (holder.itemView.context as ArticleListActivity).binding?.refreshLayout?.resetNoMoreData()
                viewModel.reloadData()
                // A full rebind is needed because both the old and the new selected items change
                // colour.
                notifyDataSetChanged()
            }
        }

        class ViewHolder(view: View, val binding: CategoryItemBinding) : RecyclerView.ViewHolder(view)
    }


}
