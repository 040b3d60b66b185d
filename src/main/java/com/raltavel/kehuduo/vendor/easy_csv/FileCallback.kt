/*
 * Receives the written file, or an error message, from createCsvFileWithPath.
 */
package com.raltavel.kehuduo.vendor.easy_csv

import java.io.File

interface FileCallback {
    fun onSuccess(file: File)
    fun onFail(message: String)
}
