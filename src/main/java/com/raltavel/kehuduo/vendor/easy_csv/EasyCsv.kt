// Stand-in for the EasyCsv library the app imports from its vendor package: writes the CSV file itself.
package com.raltavel.kehuduo.vendor.easy_csv

import android.app.Activity
import java.io.File
import java.io.IOException

/**
 * 写CSV文件：表头与每行数据的各列以列分隔符结尾，行分隔符标记一行的结束（写入时换成逗号与换行）。
 */
class EasyCsv(private val activity: Activity) {
    /**
     * With these defaults, a row "a,b,\n" is written as a,b.
     */
    private var separatorColumn = ","
    private var separatorLine = "\n"

    fun setSeparatorColumn(separator: String) {
        separatorColumn = separator
    }

    fun setSeperatorLine(separator: String) {
        separatorLine = separator
    }

    /**
     * Each row has the line separator removed, is split on the column separator and is rewritten
     * comma-joined. Example: with ";" and "|", the row "a;b,c;|" gives a and "b,c", written as
     * a,"b,c". An IOException goes to onFail, while other exceptions are not caught here.
     */
    fun createCsvFileWithPath(path: String, headerList: List<String>, dataList: List<String>, permissionRequestCode: Int, callback: FileCallback) {
        try {
            val file = File(path)
            file.parentFile?.mkdirs()
            file.bufferedWriter().use { writer ->
                for (row in headerList + dataList) {
                    // dropLastWhile removes every trailing empty field, so empty last columns are
                    // not written.
                    val line = row.removeSuffix(separatorLine).split(separatorColumn).dropLastWhile { it.isEmpty() }
                    writer.write(line.joinToString(",") { csvField(it) })
                    writer.write("\n")
                }
            }
            callback.onSuccess(file)
        } catch (e: IOException) {
            callback.onFail(e.message ?: e.toString())
        }
    }

    /**
     * A field is quoted when it contains a comma, a quote or a newline, and inner quotes are
     * doubled: a"b becomes "a""b".
     */
    private fun csvField(value: String) =
        if (value.any { it == ',' || it == '"' || it == '\n' }) "\"" + value.replace("\"", "\"\"") + "\"" else value
}
