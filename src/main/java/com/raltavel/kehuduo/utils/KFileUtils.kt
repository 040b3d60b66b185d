/*
 * Reads text from assets and picks a scratch directory, which CSVUtils.export uses as the parent
 * folder of its CSV files.
 */
package com.raltavel.kehuduo.utils

import android.content.Context
import android.os.Build
import android.os.Environment
import com.raltavel.kehuduo.App
import java.io.File
import java.io.IOException

object KFileUtils {

    /**
     * A null context gives an empty string. A read failure prints the stack trace and gives null.
     */
    fun getJsonStringFromAsset(context: Context?, fileName: String): String? {
        if (context == null) {
            return ""
        }
        return try {
            context.assets.open(fileName).bufferedReader().use {
                it.readText()
            }
        } catch (ioException: IOException) {
            ioException.printStackTrace()
            null
        }
    }

    fun getTempDirectory(): String {
        // On API 29 and later this uses the external cache directory. Older versions use a
        // packageName/temp folder under external storage and create it if it is missing. If no
        // path is found, the result is the relative path packageName/temp.
        val tempDir: String? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            App.applicationContext?.externalCacheDir?.absolutePath
        } else {
            val tempDir = File(
                Environment.getExternalStorageDirectory(),
                App.applicationContext?.packageName + "/temp"
            )
            if (!tempDir.exists()) {
                tempDir.mkdirs()
            }
            tempDir.absolutePath
        }
        return tempDir ?: App.applicationContext?.packageName + "/temp"
    }

    fun getAppTempDir() {
    }
}
