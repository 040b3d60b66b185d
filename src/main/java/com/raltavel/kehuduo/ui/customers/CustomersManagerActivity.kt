/*
 * Shows a pull-to-refresh, pageable list of saved customer searches grouped into time sections,
 * and lets the user filter by search type, clear everything, open one search's customers, or
 * delete a search from the list or from the device contacts. User actions call
 * CustomersManagerViewModel, which reports progress through apiResult (loading and paging) and
 * operationApiResult (deletions). Both observers rebuild the adapter from viewModel.allRecords.
 * Contact deletion first asks the view model for the customers tied to a search, then removes the
 * matching contacts in one batch.
 */
package com.raltavel.kehuduo.ui.customers

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentProviderOperation
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.ContactsContract
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.base.BaseActivity
import com.raltavel.kehuduo.basic.common.DialogUtils
import com.raltavel.kehuduo.databinding.ActivityCustomersManagementBinding
import com.raltavel.kehuduo.databinding.SearchHistoryItemBinding
import com.raltavel.kehuduo.repositories.Status
import com.raltavel.kehuduo.repositories.datamodels.DictItem
import com.raltavel.kehuduo.repositories.datamodels.SearchHistory
import com.raltavel.kehuduo.repositories.datamodels.SearchHistorySectionInfo
import com.raltavel.kehuduo.repositories.datamodels.kSearchTypes
import com.kongzue.dialogx.dialogs.BottomMenu
import com.yanzhenjie.permission.AndPermission
import java.io.Serializable

class CustomersManagerActivity : BaseActivity<ActivityCustomersManagementBinding, CustomersManagerViewModel>() {
    /**
     * Set in initViews; the observers reach it through safe calls.
     */
    var adapter: ListViewAdapter? = null
    /**
     * Index into kSearchTypes of the last picked type; it starts at 0 and is passed back to
     * setSelectOptions so the picker reopens on the previous choice.
     */
    var currentTypeIdx = 0

    override fun getViewModelClass(): Class<CustomersManagerViewModel> {
        return CustomersManagerViewModel::class.java
    }

    override fun getTheBinding(): ActivityCustomersManagementBinding {
        return ActivityCustomersManagementBinding.inflate(layoutInflater)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        setupToolbar("客源管理")
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        adapter = ListViewAdapter(this)
        binding?.recyclerView?.adapter = adapter

        // A pull-down starts a fresh load, and finishRefresh in the apiResult observer stops the
        // animation.
        binding?.refreshLayout?.setOnRefreshListener {
            viewModel.reloadData()
        }

        // The Success branch passes it.isNoMore() to finishLoadMore, so the footer stops offering
        // more pages once the last page is reached.
        binding?.refreshLayout?.setOnLoadMoreListener {
            viewModel.loadMore()
        }

        binding?.llClearAll?.setOnClickListener {
            DialogUtils.showWarningAlert(R.string.tips, R.string.confirm_to_clear_all, R.string.confirm) { viewModel.deleteAllItems() }
        }

        binding?.llSwitchTypes?.setOnClickListener {
            // The first option index selects from kSearchTypes, and it is stored in the view model
            // before reloadData so the reload uses the new type. For example, picking the third
            // entry sets currentTypeIdx to 2 and currentSearchType to kSearchTypes[2].
            val pvOptions = OptionsPickerBuilder(this@CustomersManagerActivity) { options1, _, _, _ ->
                currentTypeIdx = options1
                viewModel.currentSearchType = kSearchTypes[options1]
                viewModel.reloadData()
            }.build<DictItem>()
            pvOptions.setPicker(kSearchTypes)
            pvOptions.setSelectOptions(currentTypeIdx)
            pvOptions.show()
        }
        // Registered after the views exist because both observers touch refreshLayout and the
        // adapter.
        initObservers()
    }

    fun initObservers() {
        viewModel.apiResult.observe(this) {
            when (it.status) {
                // Only plays the refresh animation and does not fire the refresh listener, so
                // reloadData is not called a second time.
                Status.LoadingStart -> binding?.refreshLayout?.autoRefreshAnimationOnly()
                Status.Failure -> {
                    // Both finish calls run because the failed request may have been either a
                    // refresh or a load-more.
                    binding?.refreshLayout?.finishRefresh()
                    binding?.refreshLayout?.finishLoadMore()
                    showToast(it.message)
                }
                Status.Success -> {
                    // On every success, after a refresh or after a new page, the adapter is
                    // rebuilt from the whole of allRecords and fully redrawn.
                    adapter?.updateSearchHistories(viewModel.allRecords)
                    adapter?.notifyDataSetChanged()
                    binding?.refreshLayout?.finishRefresh()
                    // Arguments are a 0 ms delay, success = true, and whether there is no more
                    // data.
                    binding?.refreshLayout?.finishLoadMore(0, true, it.isNoMore())
                }
                else -> {}
            }
        }
        // Deletions show a blocking loading indicator instead of the refresh animation.
        viewModel.operationApiResult.observe(this) {
            when(it.status) {
                Status.Start -> showLoading()
                Status.Failure -> {
                    hideLoading()
                    showToast(it.message)
                }
                Status.Success -> {
                    hideLoading()
                    adapter?.updateSearchHistories(viewModel.allRecords)
                    adapter?.notifyDataSetChanged()
                }
                else -> { }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // autoRefresh animates and also fires the refresh listener, so the first page goes through
        // the same reloadData path as a pull.
        binding?.refreshLayout?.autoRefresh()
    }

    fun deleteContacts(item: SearchHistory) {
        // Wrapped in a lambda so the same work can run right away or after permission is granted.
        // The view model is called with 2 and the search id, and deleteContactsOperation runs only
        // from this success callback. On failure a toast appears only when a message is supplied.
        val deleteOp = {
            viewModel.getAllRecordsByExportType(2, item.id) { success, msg ->
                if (success) {
                    deleteContactsOperation()
                } else if (msg != null) {
                    showToast(msg)
                }
            }
        }
        // Both permissions are required because the deletion first queries contacts and then
        // deletes them.
        if (checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
            checkSelfPermission(Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            deleteOp.invoke()
        } else {
            AndPermission.with(this).runtime().permission(arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS))
                .onGranted {
                    deleteOp.invoke()
                }.onDenied {
                    // On denial nothing is deleted; only the tip dialog is shown.
                    DialogUtils.showTip(R.string.tips, R.string.need_contacts_permission)
                }
                .start()
        }
    }

    /**
     * For each customer with a phone, finds a contact whose display name is "A-" followed by the
     * shop name and queues deletions of its raw contacts and data rows, then applies all of them
     * in one batch. For example, shopName "X" queries display_name "A-X". If nothing matches, ops
     * stays empty and the success toast still appears.
     */
    fun deleteContactsOperation() {
        val ops = ArrayList<ContentProviderOperation>()
        viewModel.customersToDelete?.forEach { customer ->
            if (customer.mobilePhone == null) {
                // Customers without a mobile phone queue no deletion.
                return@forEach
            }
            val cur = contentResolver.query(
                ContactsContract.Contacts.CONTENT_URI, arrayOf(ContactsContract.Contacts._ID),
                "display_name=?",
                arrayOf("A-" + customer.shopName), null)
            // Only the first matching row is used, so when several contacts share the name, one is
            // removed per customer.
            if (cur != null && cur.moveToNext()) { //删除关联的数据
                val id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID))
                ops.add(
                    ContentProviderOperation.newDelete(ContactsContract.RawContacts.CONTENT_URI)
                        .withSelection("contact_id=$id", null).build()
                )
                ops.add(
                    ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI)
                        .withSelection("contact_id=$id", null).build()
                )
            }
            // Closed whether or not a row was found; the ?. skips a null cursor.
            cur?.close()
        }
        try {
            contentResolver.applyBatch(ContactsContract.AUTHORITY, ops) //批量处理多个Operation
            ops.clear()
        } catch (e: Exception) {
            Log.e("KehuDuo", e.toString())
            e.printStackTrace()
            showToast("删除失败：" + e.localizedMessage)
            // Returning here keeps the success toast from showing after a failure.
            return
        }
        showToast("删除成功")
    }

    /**
     * Keeps the activity so rows can reach its viewModel and deleteContacts.
     */
    class ListViewAdapter(val activity: CustomersManagerActivity) : RecyclerView.Adapter<ListViewAdapter.ViewHolder>() {
        class ViewHolder(view: View, val binding: SearchHistoryItemBinding) : RecyclerView.ViewHolder(view)

        /**
         * A flat list; a section start is marked only by sectionTime on that section's first
         * child.
         */
        val records: MutableList<SearchHistory> = ArrayList()

        /**
         * Replaces the contents: clear, then refill. A null input leaves the list empty.
         */
        fun updateSearchHistories(histories: List<SearchHistorySectionInfo>?) {
            records.clear()
            addSearchHistories(histories)
        }

        /**
         * Sections [{T1: a, b}, {T2: c}] become a (sectionTime T1), b, c (T2). A section with null
         * children adds nothing. sectionTime is written onto the model objects themselves, and
         * later children keep whatever value they already hold.
         */
        fun addSearchHistories(histories: List<SearchHistorySectionInfo>?) {
            histories?.forEachIndexed { _, searchHistorySectionInfo ->
                searchHistorySectionInfo.children?.forEachIndexed { childIndex, searchHistory ->
                    if (childIndex == 0) {
                        searchHistory.sectionTime = searchHistorySectionInfo.time
                    }
                    records.add(searchHistory)
                }
            }
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            val binding = SearchHistoryItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            return ViewHolder(binding.root, binding)
        }

        // Replace the contents of a view (invoked by the layout manager)
        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val history = records[position]
            // Set to GONE when there is no section time, so a recycled row never keeps the
            // previous row's header.
            holder.binding.tvSectionTime.visibility = if (history.sectionTime != null) View.VISIBLE else View.GONE
            holder.binding.tvSectionTime.text = history.sectionTime
            holder.binding.tvSearchDesc.text = history.searchTitle
            // A null count is shown as 0 in the search_count format.
            holder.binding.tvSearchCount.text = String.format(holder.itemView.context.getString(R.string.search_count), history.searchCount ?: 0)
            holder.binding.tvSearchTime.text = history.searchTime
            // The listener is rebuilt on every bind around this row's history, so a recycled
            // holder opens the right search.
            holder.itemView.setOnClickListener {
                val context = it.context
                val intent = Intent(context, CustomersListActivity::class.java)
                intent.putExtra("searchId", history.id)
                intent.putExtra("searchTitle", history.searchTitle)
                // The cast selects the Serializable overload of putExtra, which also accepts a
                // null count.
                intent.putExtra("kSearchCount", history.searchCount as Serializable?)
                context.startActivity(intent)
            }
            holder.binding.ivBtnDelete.setOnClickListener {
                // Index 0 removes the search from the list; index 1 removes the matching device
                // contacts.
                BottomMenu.show(listOf("删除当前列表数据", "删除通讯录数据"))
                    .setMessage("删除选项：")
                    .setOnMenuItemClickListener { _, _, index ->
                        if (index == 0) {
                            deleteItem(history)
                        } else if (index == 1) {
                            activity.deleteContacts(history)
                        }
                        false
                    }
            }
        }

        /**
         * Deletes only after confirmation; an item with a null id does nothing.
         */
        fun deleteItem(item: SearchHistory) {
            DialogUtils.showWarningAlert(R.string.tips, R.string.confirm_to_clear_this, R.string.confirm) {
                item.id?.let { activity.viewModel.deleteItemById(it) }
            }
        }

        override fun getItemCount() = records.size
    }
}
