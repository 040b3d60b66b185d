/*
 * Fixes ResponseParser's type parameter to a list of strings and declares nothing else.
 */
package com.raltavel.kehuduo.ui.customers

import com.raltavel.kehuduo.repositories.ResponseParser

class NumberBeginOptionsResponseParser: ResponseParser<List<String>>()
