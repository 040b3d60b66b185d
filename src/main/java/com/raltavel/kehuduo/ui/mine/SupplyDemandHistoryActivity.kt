/*
 * Shows a paged list of supply and demand records held by SupplyDemandHistoryViewModel, with
 * pull-to-refresh, load-more and agree or reject actions on demand rows. The activity wires the
 * refresh layout's gestures to reloadData and loadMore, then reacts to every status the view model
 * posts on apiResult. List loads and audit updates share that stream and are told apart by the
 * status id. The nested adapter keeps no copy of its data and reads allRecords straight from the
 * view model, so each change must be followed by a notify call.
 */
package com.raltavel.kehuduo.ui.mine

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.base.BaseActivity
import com.raltavel.kehuduo.basic.common.DialogUtils
import com.raltavel.kehuduo.databinding.ActivitySupplyDemandHistoryBinding
import com.raltavel.kehuduo.databinding.SupplyDemandHistoryItemBinding
import com.raltavel.kehuduo.repositories.Status
import com.raltavel.kehuduo.ui.supply.SupplierDemanderDetailActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * Hosts the history list, binding its layout and view model through BaseActivity's getTheBinding
 * and getViewModelClass hooks.
 */
class SupplyDemandHistoryActivity :
    BaseActivity<ActivitySupplyDemandHistoryBinding, SupplyDemandHistoryViewModel>() {
    /**
     * Nullable because it is built only in initViews; the observer uses it to redraw rows after a
     * successful load.
     */
    var adapter: ListViewAdapter? = null

    override fun getViewModelClass(): Class<SupplyDemandHistoryViewModel> {
        return SupplyDemandHistoryViewModel::class.java
    }

    override fun getTheBinding(): ActivitySupplyDemandHistoryBinding {
        return ActivitySupplyDemandHistoryBinding.inflate(
            layoutInflater
        )
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        setupToolbar("承接信息")
        binding?.recyclerView?.setLayoutManager(LinearLayoutManager(this))
        // The adapter gets the view model rather than a list, so rows always come from allRecords.
        adapter = ListViewAdapter(viewModel)
        binding?.recyclerView?.setAdapter(adapter)

        // A pull gesture restarts the list from scratch, while a bottom swipe asks the view model
        // for the next page.
        binding?.refreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.reloadData()
            }
        })
        binding?.refreshLayout?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadMore()
            }
        })
        // Observers are registered before the first reloadData, so the statuses posted by that
        // first load reach the observer.
        initObservers()
        viewModel.reloadData()

    }

    fun initObservers() {
        viewModel.apiResult.observe(this,
            Observer { apiStatus ->
                when (apiStatus.status) {
                    Status.LoadingStart -> {
                        // Only plays the refresh header animation, so a load started in code does
                        // not fire onRefresh and request the data a second time.
                        binding?.refreshLayout?.autoRefreshAnimationOnly()
                    }

                    Status.Success -> {
                        // List loads and audit updates report through the same apiResult. A done
                        // audit closes the loader and reloads the list.
                        if (apiStatus.id == viewModel.APIIdUpdateAudit) {
                            hideLoading()
                            viewModel.reloadData()
                        } else {
                            // Redraws the whole list because either a reload replaced allRecords
                            // or a new page was added to it.
                            adapter?.notifyDataSetChanged()

                            binding?.refreshLayout?.finishRefresh()
                            // Arguments are no delay, success, and whether more data exists; when
                            // isNoMore() is true the footer shows the end of the list and stops
                            // asking for pages.
                            binding?.refreshLayout?.finishLoadMore(
                                0, true,
                                apiStatus.isNoMore()
                            )
                        }
                    }

                    // Only audit calls get a blocking loader here; list loads show their progress
                    // through LoadingStart instead.
                    Status.Start -> {
                        if (apiStatus.id == viewModel.APIIdUpdateAudit) {
                            showLoading()
                        }
                    }

                    // Stops whichever indicator belongs to the failed call, then shows the server
                    // message for both kinds of call.
                    Status.Failure -> {
                        if (apiStatus.id == viewModel.APIIdUpdateAudit) {
                            hideLoading()
                        } else {
                            binding?.refreshLayout?.finishRefresh()
                            binding?.refreshLayout?.finishLoadMore()
                        }
                        showToast(apiStatus.message)
                    }

                    else -> {
                    }
                }
            })
    }

    /**
     * Holds no list of its own: item count and bound rows read viewModel.allRecords on every call,
     * so the two cannot drift apart.
     */
    class ListViewAdapter(val viewModel: SupplyDemandHistoryViewModel) :
        RecyclerView.Adapter<ListViewAdapter.ViewHolder>() {
        /**
         * Keeps the generated binding so onBindViewHolder can reach each row view without lookups.
         */
        class ViewHolder(view: View, val binding: SupplyDemandHistoryItemBinding) :
            RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            /**
             * attachToRoot is false because RecyclerView attaches the row itself.
             */
            val binding =
                SupplyDemandHistoryItemBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
            val view = binding.getRoot()
            return ViewHolder(view, binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val itemInfo = viewModel.allRecords.get(position)
            // Any type other than 1 gets the demand layout with agree and reject buttons; only
            // type 1 gets the supply layout with status, view and contact actions.
            if (itemInfo.type != 1) {
                holder.binding.tvSupplyDemandType.text =
                    holder.itemView.context.getString(R.string.demand_history_item_title)
                holder.binding.tvSupplyDemandType.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.icon_demand_hisory_item, 0, 0, 0
                )

                holder.binding.tvDemandDesc.text =
                    String.format(
                        holder.itemView.context.getString(R.string.supply_history_item_desc),
                        itemInfo.taskName
                    )
                holder.binding.tvSupplierName.text =
                    String.format(
                        holder.itemView.context.getString(R.string.supply_history_item_supplier),
                        itemInfo.companyName
                    )
                // Both branches set the visibility of every optional view, because a recycled
                // holder may last have shown the other type and would otherwise keep its buttons.
                holder.binding.tvSupplierName.visibility = View.VISIBLE
                holder.binding.tvSupplierDetail.visibility = View.VISIBLE
                holder.binding.tvDemandStatus.visibility = View.GONE

                holder.binding.tvAgree.visibility = View.VISIBLE
                holder.binding.tvReject.visibility = View.VISIBLE
                holder.binding.tvCheckSupplier.visibility = View.GONE
                holder.binding.tvContactSupplier.visibility = View.GONE

                // Listeners are set again on each bind so that they capture this position's
                // itemInfo, not that of the row the holder showed before.
                holder.binding.tvSupplierDetail.setOnClickListener { v ->
                    val context = v.context
                    val intent = Intent(context, SupplierDemanderDetailActivity::class.java)
                    // Type 0 opens the detail screen in its supplier mode; the supply branch
                    // passes 1 for the same screen.
                    intent.putExtra("kSupplierDemanderType", 0)
                    intent.putExtra("kSupplierDemanderId", itemInfo.ccId)
                    context.startActivity(intent)
                }
                holder.binding.tvAgree.setOnClickListener {
                    // Nothing is sent until the user confirms; updateAudit then posts statuses
                    // tagged APIIdUpdateAudit, which show the loader and, on success, reload the
                    // list.
                    DialogUtils.showAlert(
                        R.string.tips,
                        R.string.you_will_agree_supplier,
                        R.string.confirm
                    ) { viewModel.updateAudit(true, itemInfo.ccId, itemInfo.btNo) }
                }

                // Same flow as agree, but passes false so the supplier is rejected.
                holder.binding.tvReject.setOnClickListener {
                    DialogUtils.showAlert(
                        R.string.tips,
                        R.string.you_will_reject_supplier,
                        R.string.confirm
                    ) { viewModel.updateAudit(false, itemInfo.ccId, itemInfo.btNo) }
                }
                //客户多对于供货
            } else {
                holder.binding.tvSupplyDemandType.text =
                    holder.itemView.context.getString(R.string.supply_history_item_title)
                holder.binding.tvSupplyDemandType.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.icon_supply_history_item, 0, 0, 0
                )
                holder.binding.tvDemandDesc.text =
                    String.format(
                        holder.itemView.context.getString(R.string.demand_history_item_desc),
                        itemInfo.taskName
                    )
                holder.binding.tvSupplierName.visibility = View.GONE
                holder.binding.tvSupplierDetail.visibility = View.GONE
                holder.binding.tvDemandStatus.visibility = View.VISIBLE
                // A null or empty takeStatusName falls back to a fixed placeholder text rather
                // than leaving the label blank.
                holder.binding.tvDemandStatus.text =
                    if (!itemInfo.takeStatusName.isNullOrEmpty()) itemInfo.takeStatusName else "暂无状态"
                holder.binding.tvAgree.visibility = View.GONE
                holder.binding.tvReject.visibility = View.GONE
                holder.binding.tvCheckSupplier.visibility = View.VISIBLE
                holder.binding.tvContactSupplier.visibility = View.VISIBLE

                holder.binding.tvCheckSupplier.setOnClickListener { v ->
                    val context = v.context
                    val intent = Intent(context, SupplierDemanderDetailActivity::class.java)
                    intent.putExtra("kSupplierDemanderType", 1)
                    intent.putExtra("kSupplierDemanderId", itemInfo.ccId)
                    context.startActivity(intent)
                }
                holder.binding.tvContactSupplier.setOnClickListener {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // has to place the call.
                    val intent =
                        Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + itemInfo.phone))
                    holder.itemView.context.startActivity(intent)
                }
            }

            // Task number and price are filled for both row types, so they sit after the branch;
            // btNo is turned into a string before it goes into the format text.
            holder.binding.tvDemandNo.setText(
                String.format(
                    holder.itemView.context.getString(R.string.supply_history_task_no),
                    itemInfo.btNo.toString()
                )
            )

            // The price string resource is applied to taskPriceYuan with String.format.
            holder.binding.tvDemandPrice.text =
                String.format(
                    holder.itemView.context
                        .getString(R.string.supply_demand_history_amount), itemInfo.taskPriceYuan
                )
        }

        /**
         * Reading the size live keeps the count in step with allRecords after each reload or page.
         */
        override fun getItemCount(): Int {
            return viewModel.allRecords.size
        }
    }
}
