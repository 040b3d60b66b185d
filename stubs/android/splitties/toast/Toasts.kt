// Stand-in for splitties' splitties.toast.longToast (Fragment receiver, as called).
package splitties.toast

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

fun Fragment.longToast(msg: CharSequence) {
    context?.let { Toast.makeText(it, msg, Toast.LENGTH_LONG).show() }
}

fun Fragment.longToast(@StringRes msgResId: Int) {
    context?.let { Toast.makeText(it, msgResId, Toast.LENGTH_LONG).show() }
}
