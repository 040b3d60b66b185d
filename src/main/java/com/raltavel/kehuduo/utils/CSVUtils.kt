/*
 * Writes header and data rows to a CSV file in the app's temp directory through EasyCsv, and
 * copies one file to another by streaming bytes. export reports its outcome only through the
 * completion lambda: true with the saved file, or false with a null file.
 */
package com.raltavel.kehuduo.utils

import android.app.Activity
import com.raltavel.kehuduo.vendor.easy_csv.EasyCsv
import com.raltavel.kehuduo.vendor.easy_csv.FileCallback
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

object CSVUtils {

    fun export(activity: Activity, fileName: String, headerList: MutableList<String>, dataList: MutableList<String>, completion : ((result : Boolean, status: String, file: File?) -> Unit)) {

        val dirName = KFileUtils.getTempDirectory() + "/" + fileName
        val easyCsv = EasyCsv(activity)
        // Columns are separated by "+" and lines by "=" instead of commas and newlines, so
        // anything reading the file must use the same separators.
        easyCsv.setSeparatorColumn("+")
        easyCsv.setSeperatorLine("=")

        easyCsv.createCsvFileWithPath(dirName, headerList, dataList,1024, object : FileCallback {
            override fun onSuccess(file: File) {
                completion.invoke(true, "保存成功！（"+file+"）", file)
            }

            override fun onFail(message: String) {
                completion.invoke(false, "保存失败！（"+message+"）", null)
            }
        })
    }

    fun copy(src: File, dst: File) {
        val ins = FileInputStream(src)
        // If the output stream cannot be opened, the input stream is closed before the error is
        // rethrown. Once both streams are open, the finally block closes them both.
        val out = try { FileOutputStream(dst) } catch (e: Exception) { ins.close(); throw e }
        try {
            val buf = ByteArray(1024)
            var len: Int
            while (ins.read(buf).also { len = it } > 0) {
                out.write(buf, 0, len)
            }
        } catch (e: IOException) {
            throw e
        } finally {
            out.close()
            ins.close()
        }
    }
}
