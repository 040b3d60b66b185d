/*
 * Gathers fixed industry and audit-status dictionaries, integer tags and notification type codes.
 */
package com.raltavel.kehuduo.repositories

import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.repositories.datamodels.DictItem

object Constants {
    val WX_APP_ID = "YOUR_WX_APP_ID"
    /**
     * Each industry entry pairs a dictionary code with a display label and an icon drawable.
     */
    val industries = listOf(
        DictItem("industryType_001", "食品饮料", R.drawable.icon_cat_food),
        DictItem("industryType_002", "家装建材", R.drawable.icon_cat_decoration),
        DictItem("industryType_003", "房屋中介", R.drawable.icon_cat_buildings),
        DictItem("industryType_004", "家用电器", R.drawable.icon_cat_appliance),
    )
    val auditStatusList = listOf(
        DictItem("auditStatus_001", "待审核"),
        DictItem("auditStatus_002", "已通过"),
        DictItem("auditStatus_003", "已驳回"),
    )

    /**
     * Three distinct integer tags, consecutive from 1000.
     */
    val BuglyTagQuickLogin = 1000
    val BuglyTagNormalLogin = 1001
    val BuglyTagMinePage = 1002

    /**
     * Notification type codes in the same prefixed form as the dictionary codes.
     */
    val NotificationTypeSystem = "notifyType_001"
    val NotificationTypeSupplyDemand = "notifyType_006"

    val kNotificationKey = "kNotificationKey"
}
