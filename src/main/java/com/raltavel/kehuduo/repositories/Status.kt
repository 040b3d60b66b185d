/*
 * Request lifecycle states carried by ApiStatus, from loading start to success or failure.
 */
package com.raltavel.kehuduo.repositories

enum class Status {
    LoadingStart,
    Start,
    Processing,
    Success,
    Failure
}
