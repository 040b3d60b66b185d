/*
 * Checks the wholesale mall under Robolectric: category tabs with paged product lists, a product's
 * detail and its call button, and a supplier publishing a product through the form's checks. Both
 * tests reach the mall from the home tile through mall(). list() reads the recycler of the given
 * tab's fragment, so it is used only once the tabs exist. Results are confirmed against the stub
 * server through call().
 */
package com.raltavel.kehuduo.supply

import android.content.Intent
import com.google.gson.Gson
import com.raltavel.kehuduo.AppTestBase
import com.raltavel.kehuduo.ui.wholesale.ProductDetailActivity
import com.raltavel.kehuduo.ui.wholesale.ProductPublishActivity
import com.raltavel.kehuduo.ui.wholesale.WholesaleCenterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The mall. */
class MallTest : AppTestBase() {
    private fun mall(phone: String): WholesaleCenterActivity {
        openMain(phone).homeFragment.requireView().tap("批发商城")
        return startNext(WholesaleCenterActivity::class.java)
    }

    private fun list(w: WholesaleCenterActivity, i: Int) = w.listFragments[i].binding!!.recyclerView

    @Test
    fun categoriesPagedProductsAndAProductDetailThatCallsTheOwner() {
        val token = loginAs("13800138002").token!!
        // Seventeen more products in categoryType_001, added by another account, push the first
        // tab past one page: 20 show at first and load-more brings the rest.
        repeat(17) { call("/v1/mall/saveOrUpdate", mapOf("productName" to "批量商品$it", "unitPrice" to 100, "categoryType" to "categoryType_001"), token) }
        val w = mall("13900060101")
        idleUntil { w.binding!!.tabs.tabCount == 5 && list(w, 0).count() == 20 }
        assertEquals("酒水饮料", w.binding!!.tabs.getTabAt(2)!!.text)
        w.listFragments[0].binding!!.refreshLayout.autoLoadMore()
        // The footer's No More Data text marks the last page.
        idleUntil { list(w, 0).count() > 20 && w.listFragments[0].binding!!.refreshLayout.has("No More Data") }
        w.binding!!.tabs.getTabAt(2)!!.select()
        idleUntil { list(w, 2).count() == 1 && list(w, 2).has("柠檬茶饮料 500ml×15瓶") }
        list(w, 2).tap("柠檬茶饮料 500ml×15瓶")
        val d = startNext(ProductDetailActivity::class.java)
        val b = d.binding!!
        idleUntil { b.tvTitle.text.toString() == "柠檬茶饮料 500ml×15瓶  ￥45.00" }
        assertEquals(1, b.pictureRecyclerView.count())
        assertTrue(b.tvCreatorName.text.contains("广州恒达食品贸易有限公司"))
        b.tvCallOwnerBtn.performClick()
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial goes to the product's owner, 13800138002, not to the viewer 13900060101.
        assertEquals("tel:13800138002", dial.dataString)
    }

    @Test
    fun approvedSupplierPublishesAProductWithACover() {
        val w = mall("13800138003")
        idleUntil { w.binding!!.tabs.tabCount == 5 }
        w.binding!!.ivPublish.performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val p = startNext(ProductPublishActivity::class.java)
        val b = p.binding!!
        // Each call clicks submit and returns the toast; the asserts below walk the form's checks
        // in order: name, price, category, description, cover.
        fun submit(): String? { b.submitBtn.performClick(); return toast() }
        assertEquals("请填写商品名称", submit())
        b.tvProductName.setText("防滑地砖")
        assertEquals("请设置商品价格", submit())
        b.tvProductPrice.setText("12.5")
        assertEquals("请选择商品类别", submit())
        b.tvIndustry.performClick()
        // Index 3 is 五金建材, stored as categoryType_004, the filter used for the lookup below.
        pick(3)
        assertEquals("五金建材", b.tvIndustry.text.toString())
        assertEquals("请填写商品简介", submit())
        b.tvProductDesc.setText("600×600")
        assertEquals("请上传商品主图", submit())
        b.ivCoverImage.performClick()
        pickPicture(p)
        idleUntil { p.coverImage != null }
        b.submitBtn.performClick()
        idleUntil { p.isFinishing }
        assertEquals("提交成功，请等待审核...", toast())
        val page = call("/v1/mall/getProductPageList", mapOf("categoryType" to "categoryType_004"), loginAs("13800138003").token)
        val r = Gson().fromJson(page.data, Map::class.java)["records"].let { it as List<Map<*, *>> }.single { it["productName"] == "防滑地砖" }
        // Worked through: the typed 12.5 is stored as 1250, in hundredths, and Gson reads JSON
        // numbers into a Map as Double, hence 1250.0; the stored cover must equal p.coverImage.
        assertEquals(listOf(1250.0, p.coverImage, "上海筑家建材有限公司"), listOf(r["unitPrice"], r["productCover"], r["creatorName"]))
    }
}
