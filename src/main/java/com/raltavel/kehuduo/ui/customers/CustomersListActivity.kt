package com.raltavel.kehuduo.ui.customers

const val kSearchId = "searchId"
const val kSearchTitle = "searchTitle"
const val kSearchCount = "kSearchCount"

// 生成手机号码(province && city)
const val kSelectedProvince = "province"
const val kSelectedCity = "city"
/**
 * Keys for phone number generation options; senders and readers must use the same constants.
 */
const val kGenerateInOrder = "generateInOrder" //  按照顺序生成
const val kGenerateCount = "generateCount" //  生成数量
const val kPhoneNumberBegin = "numberBegin" //  检索段
const val kPhoneNumberSegment = "numberSegment" //  检索段
const val kPhoneNumberBeauty = "numberBeauty" //  靓号
