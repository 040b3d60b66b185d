/*
 * Encodes a bitmap into JPEG bytes under a size cap by lowering quality step by step, then
 * optionally recycles the bitmap.
 */
package com.raltavel.kehuduo.basic.common

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

object BitmapUtils {
    /**
     * 微信分享缩略图：JPEG压缩，质量逐步降低直到不超过32KB。
     */
    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        var quality = 100
        do {
            output.reset()
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, output)
            // Quality runs 100, 90, … 10. After quality 10 the loop stops even if the output is
            // still over the limit, and that output is returned.
            quality -= 10
        } while (output.size() > 32 * 1024 && quality > 0)
        // Recycling comes after encoding, since a recycled bitmap can no longer be compressed.
        if (needRecycle) {
            bmp.recycle()
        }
        return output.toByteArray()
    }
}
