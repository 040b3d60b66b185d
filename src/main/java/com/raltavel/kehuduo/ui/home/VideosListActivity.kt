/*
 * Lists videos in a two-column grid below a horizontal category strip, with pull-to-refresh and
 * paging. Both lists are fed from one apiResult stream and told apart by request ID. A category
 * result fills or hides the strip, and each video-list result points the grid at
 * viewModel.allRecords. Choosing a category stores its code in the view model and reloads, and
 * tapping a video opens either its player or its web page.
 */
package com.raltavel.kehuduo.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.base.BaseActivity
import com.raltavel.kehuduo.basic.common.AccountManager
import com.raltavel.kehuduo.databinding.ActivityVideosListBinding
import com.raltavel.kehuduo.databinding.CategoryItemBinding
import com.raltavel.kehuduo.databinding.VideoListItemBinding
import com.raltavel.kehuduo.repositories.ApiStatus
import com.raltavel.kehuduo.repositories.Status
import com.raltavel.kehuduo.repositories.datamodels.MediaTag
import com.raltavel.kehuduo.repositories.datamodels.VideoInfo
import com.raltavel.kehuduo.ui.common.WebViewActivity
import splitties.resources.color

class VideosListActivity : BaseActivity<ActivityVideosListBinding, VideosListViewModel>() {

    override fun getViewModelClass(): Class<VideosListViewModel> {
        return VideosListViewModel::class.java
    }

    override fun getTheBinding(): ActivityVideosListBinding {
        return ActivityVideosListBinding.inflate(layoutInflater)
    }

    /**
     * Both adapters are lateinit and are set in initViews before initObservers, whose observer
     * reads them when results arrive.
     */
    lateinit var catAdapter: CategoryAdapter
    lateinit var adapter: ListViewAdapter

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        setupToolbar("引流视频")

        // The category adapter holds the view model, so a tap can change the category and reload.
        catAdapter = CategoryAdapter(viewModel)
        binding?.recyclerViewCategory?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding?.recyclerViewCategory?.adapter = catAdapter

        adapter = ListViewAdapter()
        binding?.recyclerView?.layoutManager = GridLayoutManager(this, 2)
        binding?.recyclerView?.adapter = adapter
        // Pull-down calls reloadData and pull-up calls loadMore; both report back through
        // apiResult.
        binding?.refreshLayout?.setOnRefreshListener {
            viewModel.reloadData()
        }
        binding?.refreshLayout?.setOnLoadMoreListener {
            viewModel.loadMore()
        }
        initObservers()
        // Categories and the first page are requested together. Their results arrive separately on
        // apiResult with different IDs.
        viewModel.getVideoCategories()
        viewModel.reloadData()
    }

    fun initObservers() {
        viewModel.apiResult.observe(this, Observer<ApiStatus> { apiStatus ->
            when (apiStatus.status) {
                Status.LoadingStart -> {
                    // Only the header animation plays, so the refresh listener is not fired again
                    // by this.
                    binding?.refreshLayout?.autoRefreshAnimationOnly()
                }
                Status.Success -> {
                    if (apiStatus.id == viewModel.APIIDGetCategories) {
                        // A null or empty category list hides the strip and leaves only the grid.
                        if (viewModel.categories.isNullOrEmpty()) {
                            binding?.recyclerViewCategory?.visibility = View.GONE
                        } else {
                            catAdapter.categories = viewModel.categories
                            catAdapter.notifyDataSetChanged()
                            binding?.recyclerViewCategory?.visibility = View.VISIBLE
                        }
                    } else if (apiStatus.id == viewModel.APIIDGetVideoList) {
                        // The grid shares the view model's list and redraws all of it, whether the
                        // result was a reload or a further page.
                        adapter.videos = viewModel.allRecords
                        adapter.notifyDataSetChanged()
                        binding?.refreshLayout?.finishRefresh()
                        // finishLoadMore(0, true, noMore) ends with no delay, counts as
                        // successful, and turns load-more off when the result reports no further
                        // data.
                        binding?.refreshLayout?.finishLoadMore(0, true, apiStatus.isNoMore())
                    }
                }
                Status.Failure -> {
                    // Either a refresh or a load-more may be pending, so both are closed on
                    // failure.
                    binding?.refreshLayout?.finishRefresh()
                    binding?.refreshLayout?.finishLoadMore()
                    showToast(apiStatus.message)
                }
                else -> {}
            }
        })
    }

    class ListViewAdapter : RecyclerView.Adapter<ListViewAdapter.ViewHolder>() {
        var videos: List<VideoInfo>? = null

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            val binding = VideoListItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            return ViewHolder(binding.root, binding)
        }

        override fun getItemCount(): Int {
            return videos?.size ?: 0
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // onBindViewHolder is only called while getItemCount is above 0, so videos is not null
            // here.
            val info = videos?.get(position)
            holder.binding.tvVideoTitle.text = info?.cvTitle
            Glide.with(holder.itemView).load(info?.coverUrl).into(holder.binding.ivImageView)
            holder.itemView.setOnClickListener {
                val context = holder.itemView.context
                // A video URL takes precedence over the jump URL, as on the tutorials screen.
                if (!info?.cvUrl.isNullOrEmpty()) {
                    val intent = Intent(context, VideoDetailActivity::class.java)
                    intent.putExtra("webViewTitle", info?.cvTitle)
                    intent.putExtra(kWebVideoUrl, info?.cvUrl)
                    // The share link embeds the video and user IDs; for example, id 12 and user 34
                    // give ...?id=12&type=video&userId=34. With no signed-in user, the link reads
                    // userId=null.
                    intent.putExtra("kWebViewShareUrl",
                        "https://share.example/auth?id=${info?.id}&type=video&userId=${AccountManager.user?.id}")
                    context.startActivity(intent)
                } else if (!info?.jumpUrl.isNullOrEmpty()) {
                    // Reached only when cvUrl is empty. If jumpUrl is empty too, the tap does
                    // nothing.
                    WebViewActivity.start(context, info?.jumpUrl, info?.cvTitle)
                }
            }
        }

        class ViewHolder(view: View, val binding: VideoListItemBinding) : RecyclerView.ViewHolder(view)
    }

    class CategoryAdapter(val viewModel: VideosListViewModel) : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {
        var categories: List<MediaTag>? = null
        /**
         * selectedIndex counts adapter positions, so 0 is the "all" entry and position n is
         * categories[n-1].
         */
        var selectedIndex: Int = 0

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            val binding = CategoryItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            return ViewHolder(binding.root, binding)
        }

        // Position 0 is the "all" entry.
        override fun getItemCount(): Int {
            return (categories?.size ?: 0) + 1
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Positions are shifted by one for the "all" row: position 3 binds categories[2], and
            // position 0 binds no item.
            val item = if (position == 0) null else categories?.get(position - 1)
            holder.binding.tvCatItem.text = if (position == 0) "全部" else item?.name
            // Only the row at selectedIndex gets the highlight color; every other row gets the
            // main text color.
            holder.binding.tvCatItem.setTextColor(holder.itemView.context.color(
                if (selectedIndex == position) R.color.blue_400 else R.color.text_main))
            holder.itemView.setOnClickListener {
                selectedIndex = position
                // Choosing "all" sets currentCatCode to null, because item is null at position 0.
                viewModel.currentCatCode = item?.id
                // The new category pages from its start, whatever the last one reached.
                (holder.itemView.context as VideosListActivity).binding?.refreshLayout?.resetNoMoreData()
                viewModel.reloadData()
                // Every row is rebound, so the highlight moves from the old selection to the new
                // one.
                notifyDataSetChanged()
            }
        }

        class ViewHolder(view: View, val binding: CategoryItemBinding) : RecyclerView.ViewHolder(view)
    }
}
