package com.raltavel.kehuduo.repositories

/**
 * ApiStatus.isNoMore compares the message against this marker, so no real failure message may
 * equal it.
 */
const val kStatusNoMore = "NoMore";
