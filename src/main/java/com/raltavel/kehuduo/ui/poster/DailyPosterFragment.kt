/*
 * Shows one tab's posters in a three-column grid with pull-to-refresh and load-more. Each instance
 * keeps its tab index in its arguments and handles only apiResult values whose id equals that
 * index. On success it replaces the adapter's list with viewModel.allRecords[index]; on success or
 * failure it stops the refresh and load-more animations. Tapping a poster opens
 * PosterDetailActivity with the poster's id, image URL and description as extras.
 */
package com.raltavel.kehuduo.ui.poster

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.base.BaseFragment
import com.raltavel.kehuduo.databinding.DailyPosterItemBinding
import com.raltavel.kehuduo.databinding.FragmentDailyPosterBinding
import com.raltavel.kehuduo.repositories.Status
import com.raltavel.kehuduo.repositories.datamodels.PosterInfo

class DailyPosterFragment() : BaseFragment<FragmentDailyPosterBinding, DailyPosterViewModel>() {
    /**
     * Stores the index in a Bundle under "index"; the no-argument constructor remains for
     * re-creation.
     */
    constructor(index: Int) : this() { arguments = bundleOf("index" to index) }
    // Kept in the arguments, so a fragment that the system re-creates keeps it.
    val index: Int get() = requireArguments().getInt("index")
    override fun getViewModelClass(): Class<DailyPosterViewModel> = DailyPosterViewModel::class.java
    override fun getTheBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDailyPosterBinding {
        return FragmentDailyPosterBinding.inflate(layoutInflater, container, false)
    }

    /**
     * posters stays null until a first success, and getItemCount then reports 0, so no row is
     * bound against a null list.
     */
    class RecycleViewAdapter : RecyclerView.Adapter<RecycleViewAdapter.ViewHolder>() {
        var posters: List<PosterInfo>? = null

        class ViewHolder(view: View, val binding: DailyPosterItemBinding) : RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = DailyPosterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding.root, binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val poster = posters?.get(position)

            Glide.with(holder.itemView).load(poster?.cpUrl).into(holder.binding.ivImageView)
            holder.binding.tvTitle.text = poster?.cpDesc
            holder.binding.tvShareCount.text = String.format(holder.itemView.context.getString(R.string.poster_view_count), (poster?.viewCount))

            // The listener captures this position's poster, so a recycled holder gets a new
            // listener on each bind.
            holder.itemView.setOnClickListener {
                val context = it.context
                val intent = Intent(context, PosterDetailActivity::class.java)
                intent.putExtra(kPosterId, poster?.id)
                intent.putExtra(kPosterImgUrl, poster?.cpUrl)
                intent.putExtra(kPosterDesc, poster?.cpDesc)
                context.startActivity(intent)
            }
        }

        override fun getItemCount(): Int {
            return posters?.size ?: 0
        }

    }

    val adapter = RecycleViewAdapter()
    override fun initViews() {
        super.initViews()
        binding?.recyclerView?.layoutManager = GridLayoutManager(context, 3)
        binding?.recyclerView?.adapter = adapter
        // Results for other tabs are dropped by the id check, so each page reacts only to its own
        // loads.
        viewModel.apiResult.observe(this) {
            if (it.id != index) return@observe
            when (it.status) {
                // Plays the header animation only, without firing the refresh listener, so
                // reloadData is not called again.
                Status.LoadingStart -> binding?.refreshLayout?.autoRefreshAnimationOnly()
                Status.Start -> {}
                Status.Success -> {
                    binding?.refreshLayout?.finishRefresh()
                    // No delay and marked successful; the footer shows its no-more-data state when
                    // isNoMore is true.
                    binding?.refreshLayout?.finishLoadMore(0, true, it.isNoMore())
                    // The whole list is replaced with this tab's records, so a full data-set
                    // change is signalled.
                    adapter.posters = viewModel.allRecords[index]
                    adapter.notifyDataSetChanged()
                }
                Status.Failure -> {
                    binding?.refreshLayout?.finishRefresh()
                    binding?.refreshLayout?.finishLoadMore(0, true, it.isNoMore())
                    showToast(it.message)
                }
                else -> {}
            }
        }

        // Pull-down and pull-up go to the view model; their results return through the apiResult
        // observer above.
        binding?.refreshLayout?.setOnRefreshListener {
            viewModel.reloadData()
        }
        binding?.refreshLayout?.setOnLoadMoreListener {
            viewModel.loadMore()
        }
    }
}
