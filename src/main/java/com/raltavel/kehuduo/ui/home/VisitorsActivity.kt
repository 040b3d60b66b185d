/*
 * Shows a paged list of visitors filtered by a chosen date option, plus today's and total visitor
 * counts, backed by VisitorsViewModel. The pull-to-refresh layout drives loading. Its refresh and
 * load-more listeners call the view model, and results come back through the single apiResult
 * LiveData, which the observer splits by status and request id. Picking a different date option
 * stores its index in the view model and starts a refresh. Each row can dial a phone number, copy
 * a contact string before launching an external app, or open a detail screen with the record
 * passed as JSON.
 */
package com.raltavel.kehuduo.ui.home

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.raltavel.kehuduo.App
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.base.BaseActivity
import com.raltavel.kehuduo.databinding.ActivityVisitorsBinding
import com.raltavel.kehuduo.databinding.VisitorsListItemBinding
import com.raltavel.kehuduo.repositories.Status
import com.raltavel.kehuduo.repositories.datamodels.VisitorInfo
import com.google.gson.Gson

class VisitorsActivity : BaseActivity<ActivityVisitorsBinding,
        VisitorsViewModel>() {
    override fun getViewModelClass(): Class<VisitorsViewModel> {
        return VisitorsViewModel::class.java
    }

    override fun getTheBinding(): ActivityVisitorsBinding {
        return ActivityVisitorsBinding.inflate(layoutInflater)
    }

    /**
     * Holds no data beyond records. The activity replaces records wholesale and calls
     * notifyDataSetChanged, so all rows are rebound rather than diffed, and a null list counts as
     * empty.
     */
    class ListViewAdapter: RecyclerView.Adapter<ListViewAdapter.ViewHolder>() {
        class ViewHolder(view: View, val binding: VisitorsListItemBinding):
            RecyclerView.ViewHolder(view)
        var records: List<VisitorInfo>? = null

        override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            viewType: Int
        ): ViewHolder {
            val binding = VisitorsListItemBinding.inflate(
                LayoutInflater.from(viewGroup.context), viewGroup, false)
            return ViewHolder(binding.root, binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The click listeners below capture this item when the row is bound. Binding again on
            // recycling replaces them, so each click acts on the record currently shown.
            val item = records?.get(position)
            holder.binding.tvCustomType.text = item?.refTypeName

            Glide.with(holder.itemView).load(item?.wcIcon).into(holder.binding.ivVisitorIcon)

            holder.binding.tvName.text = item?.wcNickname
            holder.binding.tvPhone.text = item?.vlPhone

            holder.binding.ivBtnPhone.setOnClickListener {
                val intent = Intent() //创建intent对象
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                intent.action = Intent.ACTION_DIAL
                //指定这个intent的操作动作类型：此时是在拨打电话
                intent.data = Uri.parse("tel:${item?.vlPhone}") //为intent设置电话号码数据
                holder.itemView.context.startActivity(intent)
            }
            holder.binding.ivBtnWechat.setOnClickListener {
                try {
                    //复制微信号到剪切板
                    val clipboard = holder.itemView.context
                        .getSystemService(Context.CLIPBOARD_SERVICE)
                            as ClipboardManager
                    // Copies vlPhone whenever it is non-null and falls back to wcAccount only when
                    // the phone is null, so an empty-string phone still wins.
                    val clip: ClipData = ClipData.newPlainText(
                        "wechat", item?.vlPhone ?: item?.wcAccount)
                    clipboard.setPrimaryClip(clip)

                    //启动微信
                    val intent = Intent(Intent.ACTION_MAIN)
                    val cmp = ComponentName("com.tencent.mm",
                        "com.tencent.mm.ui.LauncherUI")
                    intent.addCategory(Intent.CATEGORY_LAUNCHER)
                    // The external app is started in its own task rather than on this activity's
                    // back stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.component = cmp
                    holder.itemView.context.startActivity(intent)
                    ToastUtils.showLong("微信号已复制到剪切板")
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    App.currentActivity?.showLongToast("未检测到安装的微信应用")
                }

            }

            holder.itemView.setOnClickListener {
                // The detail screen receives the whole record as a JSON string under kVisitorInfo
                // and must read it back with that key and type.
                val json = Gson().toJson(item)
                val context = holder.itemView.context
                val intent = Intent(context,
                    VisitorDetailActivity::class.java)
                intent.putExtra(
                    "kVisitorInfo",
                    json)
                context.startActivity(intent)
            }
        }

        override fun getItemCount(): Int {
            return records?.size ?: 0
        }

    }

    /**
     * Assigned in initViews before initObservers, because the Success branch writes to it.
     */
    lateinit var adapter: ListViewAdapter

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        setupToolbar("我的访客")
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        adapter = ListViewAdapter()
        binding?.recyclerView?.adapter = adapter
        // The label starts from the first date option, so dateOptions needs at least one entry.
        binding?.tvSelectDate?.text = String.format(
            getString(R.string.select_date),
            viewModel.dateOptions[0])

        binding?.refreshLayout?.setOnRefreshListener{
            viewModel.reloadData()
        }
        binding?.refreshLayout?.setOnLoadMoreListener{
            viewModel.loadMore()
        }
        initObservers()
        // Observers are registered first. Then autoRefresh plays the animation and fires the
        // refresh listener, which performs the first reloadData.
        binding?.refreshLayout?.autoRefresh()

        binding?.llSelectDate?.setOnClickListener {
            showOptions()
        }
    }

    fun showOptions() {
        val pvOptions = OptionsPickerBuilder(this) { options1, option2, option3, v ->
            //选中时的操作
            if (options1 != viewModel.selectedDateIndex) {
                viewModel.selectedDateIndex = options1
                binding?.tvSelectDate?.text = String.format(
                    getString(R.string.select_date),
                    viewModel.dateOptions[options1])
                binding?.refreshLayout?.autoRefresh()
            }
        }.build<Any>()

        pvOptions.setPicker(viewModel.dateOptions)
        // Opens the picker with the current choice preselected.
        pvOptions.setSelectOptions(viewModel.selectedDateIndex)
        pvOptions.show()
    }

    fun initObservers() {
        viewModel.apiResult.observe(this) {
            when (it.status) {
                Status.LoadingStart -> {
                    // Plays the animation only, so the refresh listener is not fired again and no
                    // second reload starts.
                    binding?.refreshLayout?.autoRefreshAnimationOnly()
                }

                Status.Success -> {
                    // Any successful response whose id is not the visitor-list id is treated as
                    // the statistics result.
                    if (it.id == viewModel.APIIDLoadVisitors) {
                        adapter.records = viewModel.allRecords
                        adapter.notifyDataSetChanged()
                        binding?.refreshLayout?.finishRefresh()
                        // Finishes with no delay, as a success, and passes the no-more flag so the
                        // layout knows whether further pages exist.
                        binding?.refreshLayout?.finishLoadMore(
                            0, true, it.isNoMore())
                    } else {
                        binding?.tvTodayVisitorsCount?.text =
                            viewModel.statistics?.todayVisitor?.toString()
                        binding?.tvTotalVisitorsCount?.text =
                            viewModel.statistics?.totalVisitor?.toString()
                    }
                }

                Status.Failure -> {
                    binding?.refreshLayout?.finishRefresh()
                    // Both indicators are closed because the failed request could have been either
                    // a refresh or a load-more.
                    binding?.refreshLayout?.finishLoadMore()
                    showToast(it.message)
                }

                else -> {

                }
            }
        }
    }
}
