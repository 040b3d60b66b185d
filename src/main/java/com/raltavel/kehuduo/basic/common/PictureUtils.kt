/*
 * Lets the user pick one image through a headless fragment. selectOnePicture adds the fragment,
 * its onCreate launches the system content picker, and onActivityResult reads the display name and
 * size, calls completion, then removes the fragment. The completion is held only by that fragment
 * instance.
 */
package com.raltavel.kehuduo.basic.common

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * 从相册选一张图片。completion得到 (是否成功, 图片地址, 文件名, 文件大小)，地址是content://形式的Uri。
 */
object PictureUtils {
    private const val kRequestCode = 0x1f01

    fun selectOnePicture(activity: FragmentActivity, crop: Boolean, completion: (Boolean, String?, String?, Long) -> Unit) {
        val fragment = PickerFragment()
        fragment.completion = completion
        // commitNow applies the add synchronously rather than queuing it.
        activity.supportFragmentManager.beginTransaction().add(fragment, "PictureUtils").commitNow()
    }

    class PickerFragment : Fragment() {
        var completion: ((Boolean, String?, String?, Long) -> Unit)? = null

        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            super.onCreate(savedInstanceState)
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
            startActivityForResult(intent, kRequestCode)
        }

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            val uri = data?.data
            if (requestCode == kRequestCode && resultCode == Activity.RESULT_OK && uri != null) {
                // The name falls back to the URI's last path segment, then to "image.jpg". The
                // size stays 0 when the provider reports none.
                var name = uri.lastPathSegment ?: "image.jpg"
                var size = 0L
                requireContext().contentResolver.query(uri, null, null, null, null)?.use {
                    if (it.moveToFirst()) {
                        // A column absent from the cursor gives index -1 and is skipped, so the
                        // fallback value stays.
                        it.getColumnIndex(OpenableColumns.DISPLAY_NAME).takeIf { i -> i >= 0 }?.let { i -> name = it.getString(i) }
                        it.getColumnIndex(OpenableColumns.SIZE).takeIf { i -> i >= 0 }?.let { i -> size = it.getLong(i) }
                    }
                }
                // The name gets the current time in milliseconds as a prefix, so "a.png" becomes
                // "<millis>_a.png" and repeated picks of one file get different names.
                completion?.invoke(true, uri.toString(), "${System.currentTimeMillis()}_$name", size)
            } else {
                completion?.invoke(false, null, null, 0)
            }
            // The fragment removes itself after every result, success or not. State loss is
            // allowed because this can run after the activity has saved its state.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }
}
