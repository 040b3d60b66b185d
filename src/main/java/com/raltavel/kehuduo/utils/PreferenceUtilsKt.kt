package com.raltavel.kehuduo.utils

/**
 * Stored-data key strings. Changing a value stops reads of data saved under the old string.
 */
const val kTodayDateKey = "kTodayDateKey"
const val kTodayTotalNum = "kTodayTotalNum"
const val kTodayFrePhoneSet = "kTodayFrePhoneSet"
