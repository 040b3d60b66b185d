/*
 * Lists customers either from a saved search, when the intent carries a search id, or from phone
 * numbers generated from the numbering extras, with refresh and paging handled by the view model.
 * One apiResult observer drives the screen: list loads redraw the adapter and footer, the load-all
 * result continues an export, and a remark result reloads the list. Export runs clickExport, then
 * exportToContacts or exportToCsv, which load every page first if more remain and then write the
 * selected records, subject to a daily total of 1500 kept in preferences; going over offers to buy
 * the extra records through the pay view model. Rows open the detail editor, whose saved result
 * comes back through EventBus and updates the matching row.
 */
package com.raltavel.kehuduo.ui.customers

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.ContentProviderOperation
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.RawContacts
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.blankj.utilcode.util.ToastUtils
import com.raltavel.kehuduo.App
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.base.BaseActivity
import com.raltavel.kehuduo.basic.common.AccountManager
import com.raltavel.kehuduo.basic.common.DialogUtils
import com.raltavel.kehuduo.databinding.ActivityCustomersListBinding
import com.raltavel.kehuduo.databinding.CustomerListItemBinding
import com.raltavel.kehuduo.databinding.ListItemLoadingViewBinding
import com.raltavel.kehuduo.repositories.Status
import com.raltavel.kehuduo.repositories.datamodels.Customer
import com.raltavel.kehuduo.repositories.datamodels.CustomerType
import com.raltavel.kehuduo.ui.common.WebViewActivity
import com.raltavel.kehuduo.ui.mine.VIPIntroduceActivity
import com.raltavel.kehuduo.ui.mine.VIPIntroduceViewModel
import com.raltavel.kehuduo.utils.DateTimeUtils
import com.raltavel.kehuduo.utils.PreferenceUtils
import com.raltavel.kehuduo.wrappers.MessageEvent
import com.google.gson.Gson
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.dialogs.InputDialog
import com.yanzhenjie.permission.AndPermission

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import splitties.resources.color

import java.io.File

/**
 * Intent extra keys; initData reads them by the same literal strings, so a value changed here must
 * be changed there too.
 */
const val kSearchId = "searchId"
const val kSearchTitle = "searchTitle"
const val kSearchCount = "kSearchCount"

// 生成手机号码(province && city)
const val kSelectedProvince = "province"
const val kSelectedCity = "city"
const val kGenerateInOrder = "generateInOrder" //  按照顺序生成
const val kGenerateCount = "generateCount" //  生成数量
const val kPhoneNumberBegin = "numberBegin" //  检索段
const val kPhoneNumberSegment = "numberSegment" //  检索段
const val kPhoneNumberBeauty = "numberBeauty" //  靓号

class CustomersListActivity : BaseActivity<ActivityCustomersListBinding, CustomersListViewModel>() {

    private var searchTitle: String? = null
    lateinit var adapter: ListViewAdapter
    /**
     * Chooses the target when the load-all request succeeds: true for contacts, false for CSV.
     */
    var isExportingToContacts: Boolean = false
    var isExportingToCsv: Boolean = false
    /**
     * Copy of viewModel.isNoMore taken on each list success; the footer row reads it.
     */
    var isNoMore: Boolean = false
    /**
     * Exports counted today; exportDataLimit sets it and the overflow count and
     * updateTodayExportCount read it, so exportDataLimit must run first in each export.
     */
    var todayExportCount: Int = 0
    /**
     * Created on first use, which is the first purchase; its observer is attached then, and a
     * successful order opens its pay URL in the web page screen.
     */
    val payViewModel: VIPIntroduceViewModel by lazy {
        ViewModelProvider(this).get(VIPIntroduceViewModel::class.java).also { vm ->
            vm.apiResult.observe(this) {
                when (it.status) {
                    Status.Start -> showLoading()
                    Status.Success -> {
                        hideLoading()
                        WebViewActivity.start(this, vm.h5OrderResult?.payUrl, "支付")
                    }
                    Status.Failure -> {
                        hideLoading()
                        showToast(it.message)
                    }
                    else -> {}
                }
            }
        }
    }
    override fun getViewModelClass(): Class<CustomersListViewModel> =
        CustomersListViewModel::class.java

    override fun getTheBinding(): ActivityCustomersListBinding =
        ActivityCustomersListBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy; while registered, onItemDateChanged receives row
        // updates.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        // Numbers stored under this key are added to the view model's free number set at start.
        val todayFreePhoneSet = PreferenceUtils.getStringSet("kTodayFrePhoneSet")
        if (todayFreePhoneSet != null) {
            viewModel.freePhoneSet.addAll(todayFreePhoneSet)
        }

        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        adapter = ListViewAdapter(this)
        binding?.recyclerView?.adapter = adapter
        binding?.tvBtnLeft?.text = String.format(getString(R.string.generate_total), 0)

        viewModel.apiResult.observe(this, { apiStatus ->
            when (apiStatus.status) {
                Status.Start -> {
                    // The spinner is shown only for batch update, load all, remark and generate;
                    // other requests start without it, though every success hides it.
                    if (apiStatus.id == viewModel.APIIdBatchUpdateInfos || apiStatus.id == viewModel.ApiIdLoadAll ||
                            apiStatus.id == viewModel.APIIdAddRemarks || apiStatus.id == viewModel.APIIdGenerate) {
                        showLoading()
                    }
                }
                Status.Success -> {
                    hideLoading()
                    // Load all is started only by an export, so its success continues that export.
                    if (apiStatus.id == viewModel.ApiIdLoadAll) {
                        if (isExportingToContacts) {
                            exportAllRecordsToContacts()
                        } else {
                            exportAllRecordsToCsv()
                        }
                    } else if (apiStatus.id == viewModel.APIIdAddRemarks) {
                        showToast("备注成功")
                        viewModel.reloadData()
                    } else {
                        // Any other success is treated as a list change: redraw, update the total,
                        // and close refresh and load-more.
                        adapter.notifyDataSetChanged()
                        // Generated mode shows generateCount, search mode shows searchCount.
                        binding?.tvBtnLeft?.text = String.format(getString(R.string.generate_total),
                                if (viewModel.currentSearchId == null) viewModel.generateCount else viewModel.searchCount)
                        binding?.refreshLayout?.finishRefresh()
                        // The third argument passes viewModel.isNoMore to the layout, and the same
                        // value is copied for the footer text.
                        binding?.refreshLayout?.finishLoadMore(0, true, viewModel.isNoMore)
                        isNoMore = viewModel.isNoMore
                    }
                }
                Status.Failure -> {
                    hideLoading()
                    binding?.refreshLayout?.finishRefresh()
                    binding?.refreshLayout?.finishLoadMore()
                    showToast(apiStatus.message)
                }
                else                -> {
                }
            }
        })
        // Refresh reloads the list from the start; load more asks the view model for the next
        // page.
        binding?.refreshLayout?.setOnRefreshListener { refreshLayout -> viewModel.reloadData() }
        binding?.refreshLayout?.setOnLoadMoreListener { refreshLayout -> viewModel.loadMore() }

        binding?.bottomBtn?.setOnClickListener {
            clickExport()
        }
        binding?.tvSelectLevel?.setOnClickListener { this.showPickerView() }

        // Each filter flag is null when off and true when on, so turning it off clears it instead
        // of setting false; the three filters below work the same way. Any change resets isNoMore
        // and refreshes the list.
        binding?.tvFilterOnlyPhone?.setOnClickListener {
            if (viewModel.isFilterOnlyPhone == null) {
                viewModel.isFilterOnlyPhone = true
                it.background = AppCompatResources.getDrawable(this, R.drawable.shape_rect_1697fe_4dp)
                (it as TextView).setTextColor(color(R.color.white))
            } else {
                viewModel.isFilterOnlyPhone = null
                it.background = AppCompatResources.getDrawable(this, R.drawable.shape_rect_f5f5f5_4dp)
                (it as TextView).setTextColor(color(R.color.text_main))
            }
            viewModel.isNoMore = false
            binding?.refreshLayout?.autoRefresh()
        }

        binding?.tvFilterBook?.setOnClickListener {
            if (viewModel.isFilterContactsBook == null) {
                viewModel.isFilterContactsBook = true
                it.background = AppCompatResources.getDrawable(this, R.drawable.shape_rect_1697fe_4dp)
                (it as TextView).setTextColor(color(R.color.white))
            } else {
                viewModel.isFilterContactsBook = null
                it.background = AppCompatResources.getDrawable(this, R.drawable.shape_rect_f5f5f5_4dp)
                (it as TextView).setTextColor(color(R.color.text_main))
            }
            viewModel.isNoMore = false
            binding?.refreshLayout?.autoRefresh()
        }

        binding?.tvFilterCall?.setOnClickListener {
            if (viewModel.isFilterCall == null) {
                viewModel.isFilterCall = true
                it.background = AppCompatResources.getDrawable(this, R.drawable.shape_rect_1697fe_4dp)
                (it as TextView).setTextColor(color(R.color.white))
            } else {
                viewModel.isFilterCall = null
                it.background = AppCompatResources.getDrawable(this, R.drawable.shape_rect_f5f5f5_4dp)
                (it as TextView).setTextColor(color(R.color.text_main))
            }
            viewModel.isNoMore = false
            binding?.refreshLayout?.autoRefresh()
        }

        binding?.tvFilterExcel?.setOnClickListener {
            if (viewModel.isFilterExcel == null) {
                viewModel.isFilterExcel = true
                it.background = AppCompatResources.getDrawable(this, R.drawable.shape_rect_1697fe_4dp)
                (it as TextView).setTextColor(color(R.color.white))
            } else {
                viewModel.isFilterExcel = null
                it.background = AppCompatResources.getDrawable(this, R.drawable.shape_rect_f5f5f5_4dp)
                (it as TextView).setTextColor(color(R.color.text_main))
            }
            viewModel.isNoMore = false
            binding?.refreshLayout?.autoRefresh()
        }

        // Flips isSelectAll and its icon, then redraws every row.
        binding?.tvSelectAll?.setOnClickListener {
            viewModel.isSelectAll = !viewModel.isSelectAll
            if (viewModel.isSelectAll) {
                (it as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_check_sel, 0, 0, 0)
            } else {
                (it as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_uncheck_desel, 0, 0, 0)
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Returns true when num more exports would push today's total over 1500. The stored total
     * counts only when the stored date equals today; on a new day the date is saved and the count
     * starts from 0. Example: 1400 done today and 200 selected gives 1600, which is over; a total
     * of exactly 1500 is allowed.
     */
    fun exportDataLimit(num: Int): Boolean {
        var todayTotalNum = 0
        if (PreferenceUtils.getString("kTodayDateKey") == DateTimeUtils.dateString("yyyy-MM-dd")) {
            todayTotalNum = PreferenceUtils.getInt("kTodayTotalNum") ?: 0
        } else {
            PreferenceUtils.saveString("kTodayDateKey", DateTimeUtils.dateString("yyyy-MM-dd"))
        }
        todayExportCount = todayTotalNum
        return todayTotalNum + num > 1500
    }

    fun clickExport() {
        // Export is offered only to trial or VIP users; others are offered the VIP page.
        if (AccountManager.user?.isTrialOrVIP() == true) {
            BottomMenu.show(listOf("导出到通讯录", "导出到表格")).setMessage("导出为：")
                    .setOnMenuItemClickListener { dialog, text, index ->
                        if (viewModel.exportRecords.size <= 0) {
                            DialogUtils.showTip(R.string.tips, "请选择需要导出的项目")
                        } else {
                            when (index) {
                                0 -> {
                                    exportToContacts()
                                }
                                1 -> {
                                    exportToCsv()
                                }
                                else -> {

                                }
                            }
                        }
                        false
                    }
        } else {
            DialogUtils.showAlert(R.string.tips, R.string.need_become_vip, R.string.buy_vip) {
                startActivity(Intent(this@CustomersListActivity, VIPIntroduceActivity::class.java))
            }
        }
    }

    /**
     * The picked index goes straight into selectedTypeIdx, so it indexes customTypes; the list is
     * then reloaded with the new type.
     */
    private fun showPickerView() {// 弹出选择器
        val pvOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, options2, options3, v ->
            viewModel.selectedTypeIdx = options1
            updateTypeInfo()
            viewModel.isNoMore = false
            binding?.refreshLayout?.autoRefresh()
        }).build<CustomerType>()
        pvOptions.setPicker(viewModel.customTypes)
        pvOptions.setSelectOptions(viewModel.selectedTypeIdx)
        pvOptions.show()
    }

    /**
     * Types with a code use their own color, falling back to the named color black when typeColor
     * is null; a type with a null or empty code uses the main text color.
     */
    fun updateTypeInfo() {
        val typeInfo = viewModel.customTypes[viewModel.selectedTypeIdx]
        binding?.tvSelectLevel?.text = typeInfo.sdName
        if (typeInfo.sdCode?.isNotEmpty() == true) {
            binding?.tvSelectLevel?.setTextColor(Color.parseColor(typeInfo.typeColor ?: "black"))
        } else {
            binding?.tvSelectLevel?.setTextColor(color(R.color.text_main))
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Sets the export flags first, since the load-all result reads them later. With WRITE_CONTACTS
     * already granted it goes on at once; otherwise it asks for read and write contacts access and
     * goes on only when granted.
     */
    fun exportToContacts() {
        showLoading()
        isExportingToContacts = true
        isExportingToCsv = false
        if (checkSelfPermission("android.permission.WRITE_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
            addContacts()
        } else {
            AndPermission.with(this).runtime().permission(
                    listOf("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS").toTypedArray()
            ).onGranted { data -> addContacts() }.onDenied { data ->
            }.start()
        }
    }

    /**
     * Writes every selected record that has both a name and a phone as a new phone contact. The
     * daily cap is checked against all selected records, including those skipped for a missing
     * name or phone. Returns false when over the cap or when the batch fails.
     */
    fun exportAllRecordsToContacts(): Boolean {
        hideLoading()
        if (exportDataLimit(viewModel.exportRecords.size)) {
            // Example: 1400 done and 200 selected gives 1400 + 200 - 1500 = 100 records to buy.
            val needPayCount = todayExportCount + viewModel.exportRecords.size - 1500
            DialogUtils.showAlert(R.string.tips, "您导出的数量已到达当天上限1500条，超出部分总共" + needPayCount + "条需要额外购买，每条5元", R.string.buy_export_count) {
                buyExportCount(needPayCount)
            }
            return false
        }

        val ops: ArrayList<ContentProviderOperation> = arrayListOf()

        for (customer in viewModel.exportRecords) {
            if (customer.shopName != null && customer.mobilePhone != null) {
                // Position of the raw contact insert within ops; the two data rows below refer
                // back to it so they attach to the contact created in the same batch.
                val rawContactInsertIndex: Int = ops.size

                // Null account type and name create a contact that belongs to no account.
                ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
                        .withValue(RawContacts.ACCOUNT_TYPE, null)
                        .withValue(RawContacts.ACCOUNT_NAME, null)
                        .withYieldAllowed(true)
                        .build())

                // Name row; the shop name is prefixed with A-.
                ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                        .withValue(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
                        .withValue(StructuredName.GIVEN_NAME, "A-" + customer.shopName)
                        .withYieldAllowed(true)
                        .build())

                // Phone row with type 0, the custom type, which is shown with the given label.
                ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                        .withValue(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
                        .withValue(Phone.NUMBER, customer.mobilePhone)
                        .withValue(Phone.TYPE, 0)
                        .withValue(Phone.LABEL, "@客户多@")
                        .withYieldAllowed(true)
                        .build())
            }
        }

        try {
            // All built operations go to the contacts provider in one applyBatch call; any
            // exception shows a failure toast and returns before the records are marked or
            // counted.
            contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)
            ops.clear()
        } catch (e: Exception) {
            Log.e("KehuDuo", e.toString())
            e.printStackTrace()
            showToast("导入失败")
            return false
        }
        showToast("成功导入通讯录")
        // Marks the exported records on the server, passing 2 here and 1 for CSV, then adds them
        // to today's count.
        viewModel.batchUpdateCustomersInfoWithType(2)
        updateTodayExportCount(viewModel.exportRecords.size)
        return true
    }

    /** Buys count export records at 5 yuan each the way VIP is bought: a pay order, then its pay page. */
    fun buyExportCount(count: Int) {
        // The price is count times 5 as a string; for example 100 records gives "500".
        payViewModel.createOrder(mapOf("productName" to "导出条数", "payChannel" to "payChannel_002", "payMode" to 2,
                "price" to (count * 5).toString(), "orderType" to 2))
    }

    /**
     * Stores todayExportCount plus count as today's total; it relies on exportDataLimit having set
     * todayExportCount in the same export, for example 1400 + 100 = 1500.
     */
    fun updateTodayExportCount(count: Int) {
        PreferenceUtils.saveInt("kTodayTotalNum", todayExportCount + count)
    }

    /**
     * If more pages remain, loads every record first and continues through the load-all success
     * handler; otherwise the records already loaded are exported.
     */
    fun addContacts() {
        if (!viewModel.isNoMore) {
            viewModel.getAllRecords()
        } else {
            exportAllRecordsToContacts()
        }
    }

    /**
     * Same daily check as the contacts export, then writes the selected records to customers.csv
     * in the app's external files folder, replacing any earlier file.
     */
    fun exportAllRecordsToCsv() {
        hideLoading()
        if (exportDataLimit(viewModel.exportRecords.size)) {
            val needPayCount = todayExportCount + viewModel.exportRecords.size - 1500
            DialogUtils.showAlert(R.string.tips, "您导出的数量已到达当天上限1500条，超出部分总共" + needPayCount + "条需要额外购买，每条5元", R.string.buy_export_count) {
                buyExportCount(needPayCount)
            }
            return
        }
        rxLifeScope.launch({
            // 在后台线程写出表格文件
            val csvFile = withContext(Dispatchers.IO) {
                val file = File(getExternalFilesDir(null), "customers.csv")
                file.writeText(viewModel.exportRecords.joinToString("\n") {
                    (it.shopName ?: "") + "," + (it.mobilePhone ?: "")
                })
                file
            }
            showToast("导出成功：" + csvFile.path)
            viewModel.batchUpdateCustomersInfoWithType(1)
            updateTodayExportCount(viewModel.exportRecords.size)
        })
    }

    /**
     * The flags must be set before getAllRecords, because the load-all success handler picks the
     * export target from isExportingToContacts.
     */
    fun exportToCsv() {
        isExportingToContacts = false
        isExportingToCsv = true
        // When every page is already loaded, the export runs at once.
        if (!viewModel.isNoMore) {
            viewModel.getAllRecords()
        } else {
            exportAllRecordsToCsv()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // A search id selects search mode; without it the screen generates numbers from the extras
        // below.
        viewModel.currentSearchId = intent?.getStringExtra("searchId")
        searchTitle = intent?.getStringExtra("searchTitle")

        if (viewModel.currentSearchId == null) {// 生成的号码
            viewModel.phoneBegin = intent?.getStringExtra("numberBegin") ?: ""
            viewModel.phoneSegment = intent?.getStringExtra("numberSegment") ?: ""
            viewModel.phoneBeauty = intent?.getStringExtra("numberBeauty") ?: ""
            viewModel.generateInOrder = intent?.getBooleanExtra("generateInOrder", false) ?: false
            // Defaults to 20 numbers when the extra is missing.
            viewModel.generateCount = intent?.getIntExtra("generateCount", 20) ?: 20
            viewModel.province = intent?.getStringExtra("province")
            viewModel.city = intent?.getStringExtra("city")
            viewModel.generatePhoneNumbers()
            // The export button sits at the bottom in generated mode; in search mode the toolbar
            // action opens the same menu.
            binding?.bottomBtn?.visibility = View.VISIBLE
            setupToolbar("客源列表")
        } else {
            setupToolbar("客源列表", "批量操作", View.OnClickListener {
                clickExport()
            })
            // Search mode loads its first page through the refresh listener.
            binding?.refreshLayout?.autoRefresh()
        }
    }

    /**
     * Receives the customer posted by the detail editor after a save and copies its type code and
     * name into every loaded record with the same non-null id, redrawing each such row. Other
     * fields, such as the remark, are not copied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onItemDateChanged(event: MessageEvent) {
        val cus = event.`object` as Customer?
        viewModel.allRecords.forEachIndexed { index, customer ->
            if (customer.id != null && customer.id == cus?.id) {
                customer.customerType = cus?.customerType
                customer.customerTypeName = cus?.customerTypeName
                adapter.notifyItemChanged(index)
            }
        }

    }

    /**
     * Shows one row per customer plus a last footer row; customers refers to the view model's
     * allRecords list as it was when the adapter was made.
     */
    class ListViewAdapter(val activity: CustomersListActivity) : RecyclerView.Adapter<ListViewAdapter.ViewHolder>() {
        var customers: List<Customer> = activity.viewModel.allRecords

        /**
         * View type 0 is a customer row, 1 the footer at position customers.size.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position < customers.size) {
                0
            } else {
                1
            }
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            return if (viewType == 0) {
                val itemBinding: CustomerListItemBinding = CustomerListItemBinding.inflate(LayoutInflater.from(
                        viewGroup.context), viewGroup, false)
                ViewHolder(itemBinding.root, itemBinding, null)
            } else {
                val loadingBinding = ListItemLoadingViewBinding.inflate(LayoutInflater.from(viewGroup.context),
                        viewGroup, false)
                ViewHolder(loadingBinding.root, null, loadingBinding)
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (position < customers.size) {
                val customer = customers[position]
                holder.binding?.tvPhone?.text = customer.mobilePhone
                holder.itemView.visibility = View.VISIBLE

                // A missing type name falls back to a fixed label, and typeColor is parsed as a
                // color string for it.
                holder.binding?.tvCustomType?.text = customer.customerTypeName ?: "停机空号"
                holder.binding?.tvCustomType?.setTextColor(Color.parseColor(customer.typeColor))

                val shopName = customer.shopName
                if (shopName?.isNotEmpty() == true) {
                    holder.binding?.tvCustomerName?.text = customer.shopName
                } else {
                    holder.binding?.tvCustomerName?.text = "--"
                }

                holder.binding?.tvRemark?.text = customer.remark

                holder.binding?.ivCheckbox?.setImageResource(if (customer.isSelected) R.drawable.icon_check_sel else R.drawable.icon_uncheck_desel)
                holder.binding?.ivBtnPhone?.setImageResource(if (customer.isCall) R.drawable.icon_phone else R.drawable.icon_phone_disable)

                // Opens the dialer with the number filled in; the record is marked as called on
                // the server and in the row only when it has an id.
                holder.binding?.ivBtnPhone?.setOnClickListener {
                    val intent = Intent()
                    intent.action = Intent.ACTION_DIAL
                    intent.data = Uri.parse("tel:" + customer.mobilePhone)
                    holder.itemView.context.startActivity(intent)

                    customer.id?.let {
                        activity.viewModel.updateCustomersInfoIsCall(it)
                        customer.isCall = true
                        holder.binding?.ivBtnPhone?.setImageResource(R.drawable.icon_phone)
                    }
                }

                holder.binding?.ivBtnWechat?.setImageResource(if (customer.isCopyWechat) R.drawable.icon_wechat else R.drawable.icon_wechat_disable)
                // Copies the number to the clipboard, then launches another app by its package and
                // launcher activity. If that app is missing, ActivityNotFoundException shows a
                // toast; the number stays copied but the record is not marked.
                holder.binding?.ivBtnWechat?.setOnClickListener {
                    try {
                        val clipboard: ClipboardManager = holder.itemView.context.getSystemService(
                                Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip: ClipData = ClipData.newPlainText("wechat", customer.mobilePhone)
                        clipboard.setPrimaryClip(clip)

                        val intent = Intent(Intent.ACTION_MAIN)
                        val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
                        intent.addCategory(Intent.CATEGORY_LAUNCHER)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.component = cmp
                        holder.itemView.context.startActivity(intent)
                        customer.id?.let {
                            activity.viewModel.updateCustomersInfoIsCopyWechat(it)
                            customer.isCopyWechat = true
                            holder.binding?.ivBtnWechat?.setImageResource(R.drawable.icon_wechat)
                            ToastUtils.showLong("手机号已复制到剪切板")
                        }
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                        App.currentActivity?.showLongToast("未检测到安装的微信应用")
                    }
                }

                // Toggles this record's selection and redraws every row.
                holder.binding?.ivCheckbox?.setOnClickListener {
                    customer.isSelected = !customer.isSelected
                    notifyDataSetChanged()
                }

                // Opens a remark dialog prefilled with the current remark; on OK the remark is
                // sent for records with an id, and its success reloads the list.
                holder.binding?.llEditRemark?.setOnClickListener {
                    InputDialog("备注", null, "确定", "取消", customer.remark ?: "")
                            .setOkButton { dialog, v, inputStr ->
                                customer.id?.let { activity.viewModel.addRemark(it, inputStr) }
                                false
                            }
                            .show()
                }

                // Passes the whole customer as JSON under the same key as kCustomerInfoKey.
                holder.itemView.setOnClickListener  {
                    val intent = Intent(activity, CustomerInfoEditActivity::class.java)
                    intent.putExtra("customerInfoKey" , Gson().toJson(customer))
                    activity.startActivity(intent)
                }
            } else if (customers.size <= 0) {
                holder.itemView.visibility = View.INVISIBLE
            } else {
                holder.itemView.visibility = View.VISIBLE
                if (activity.isNoMore) {
                    holder.loadingBinding?.tvTitle?.text = holder.itemView.context.getText(R.string.no_more)
                } else {
                    holder.loadingBinding?.tvTitle?.text = holder.itemView.context.getText(R.string.pull_to_load_more)
                }
            }
        }

        /**
         * One extra item for the footer, so an empty list still has one item.
         */
        override fun getItemCount(): Int {
            return customers.size + 1
        }

        /**
         * Only one binding is set: binding for customer rows, loadingBinding for the footer.
         */
        class ViewHolder(view: View, val binding: CustomerListItemBinding?, val loadingBinding: ListItemLoadingViewBinding?) : RecyclerView.ViewHolder(view)

    }

}
