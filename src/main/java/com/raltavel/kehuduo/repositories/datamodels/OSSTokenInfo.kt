/*
 * Holds temporary object-storage access keys, endpoint, bucket, base URL, expiry, target directory
 * and upload callback settings; each field defaults to an empty string.
 */
package com.raltavel.kehuduo.repositories.datamodels

data class OSSTokenInfo(
    val accessKeyId: String = "",
    val securityToken: String = "",
    val endPoint: String = "",
    val bucketName: String = "",
    val accessKeySecret: String = "",
    val baseUrl: String = "",
    val expiration: String = "",
    val callbackUrl: String = "",
    val dir: String = "",
    val callbackBody: String = ""
)
