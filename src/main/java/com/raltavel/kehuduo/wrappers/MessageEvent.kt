/*
 * Carries an event type plus a map of extras, filled by chained put calls and read back by key; a
 * null key reads a fixed default key instead.
 */
package com.raltavel.kehuduo.wrappers

private const val KEY_STRING = "key_string"
private const val KEY_INT = "key_int"
private const val KEY_BOOL = "key_bool"
private const val KEY_SERIALIZABLE = "key_serializable"
private const val KEY_PARCELABLE = "key_parcelable"

class MessageEvent(var type: MessageType) {
    val extras = hashMapOf<String, Any?>()

    fun getString(key: String?): String? {
        // Yields null when the value is missing or is not a String.
        return extras[key ?: KEY_STRING] as? String?
    }

    fun getInt(key: String?): Int? {
        return extras[key ?: KEY_INT] as? Int?
    }

    fun getSerializable(key: String?): Any? {
        return extras[key ?: KEY_SERIALIZABLE]
    }

    fun getParcelable(key: String?): Any? {
        return extras[key ?: KEY_PARCELABLE]
    }

    /** The first value stored with put(value). */
    val `object`: Any?
        get() = extras["0"]

    /** Stores the value under the next index key. */
    fun put(value: Any?): MessageEvent {
        // The key is the map's current size, so after put("a", x) a call to put(v) stores under
        // "1" and `object` stays null.
        return put(extras.size.toString(), value)
    }

    fun put(key: String, value: Any?): MessageEvent {
        extras[key] = value
        return this
    }

}
