/*
 * Pairs a Status with an integer id (0 when omitted) and a message. The companion offers factories
 * that take an id, and shared instances with id 0 and an empty message.
 */
package com.raltavel.kehuduo.repositories

data class ApiStatus(
    val status: Status,
    val id: Int,
    val message: String,
) {
    constructor(status: Status, message: String) : this(status, 0, message) {
    }

    constructor(status: Status) : this(status, 0, "") {
    }

    /**
     * True only for NoMore instances, which are Success with the marker message, so callers check
     * this besides status.
     */
    fun isNoMore(): Boolean {
        return message == kStatusNoMore
    }

    companion object {
        fun LoadingStart(id: Int): ApiStatus {
            return ApiStatus(Status.LoadingStart, id, "")
        }

        fun Start(id: Int): ApiStatus {
            return ApiStatus(Status.Start, id, "")
        }

        fun Success(id: Int): ApiStatus {
            return ApiStatus(Status.Success, id, "");
        }

        fun NoMore(id: Int): ApiStatus {
            return ApiStatus(Status.Success, id, kStatusNoMore);
        }

        /**
         * A null message falls back to a generic failure text.
         */
        fun Failure(id: Int, msg: String?): ApiStatus {
            return ApiStatus(Status.Failure, id, msg ?: "请求失败")
        }

        val NoMore = ApiStatus(Status.Success, kStatusNoMore)
        val LoadingStart = ApiStatus(Status.LoadingStart)
        val Start = ApiStatus(Status.Start)

        fun Failure(msg: String?): ApiStatus {
            return ApiStatus(Status.Failure, msg ?: "请求失败")
        }

        val Success = ApiStatus(Status.Success)
    }
}
