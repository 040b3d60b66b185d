package com.raltavel.kehuduo.repositories.datamodels

/**
 * 客户类型选项
 */
data class CustomerTypeInfo(
    val customerType:List<CustomerType>?    // 客户类型选项
)
