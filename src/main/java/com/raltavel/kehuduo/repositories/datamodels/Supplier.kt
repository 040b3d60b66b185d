/*
 * Carries a company's supplier profile: identity, description, legal person, licence image,
 * bank-linked phone, and separate supplier and demander status codes, with every field nullable.
 */
package com.raltavel.kehuduo.repositories.datamodels

data class Supplier(
    val id:Int?,
    val scId:Int?,
    val customerType:String?,//用户类型
    val companyName:String?,
    val companyDesc:String?,
    val companyLogo:String?,
    val companyAddress:String?,
    val businessScope:String?,
    val legalPerson:String?,//法人代表
    val businessLicenseImg:String?,
    val bankPhone:String?,//供货商银行卡关联手机号
    val legalCard:String?,
    val supplierStatus:String?,
    val demanderStatus:String?
)
