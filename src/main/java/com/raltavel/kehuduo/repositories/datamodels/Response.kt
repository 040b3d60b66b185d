package com.raltavel.kehuduo.repositories.datamodels

/**
 * 请求处理数据实体类
 *
 * @property code 结果代码
 * @property success 成功标识
 * @property message 消息
 */
data class Response<T>(
    var code: Int = 0,
    var success: Boolean = false,
    var message: String = "",
    var data: T,
    var time:String = ""
)
