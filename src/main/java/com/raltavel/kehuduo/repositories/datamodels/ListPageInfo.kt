/*
 * One page of records plus total count, page index and page size.
 */
package com.raltavel.kehuduo.repositories.datamodels

data class ListPageInfo<T>(
    val total:Int=0,
    val pageIndex:Int?,
    val pageSize:Int=0,
    val records:List<T>?,
)
