/*
 * Fixes ResponseParser's type parameter to String and declares no further members or logic.
 */
package com.raltavel.kehuduo.ui.customers

import com.raltavel.kehuduo.repositories.ResponseParser

class UploadSearchResultResponseParser: ResponseParser<String>()
