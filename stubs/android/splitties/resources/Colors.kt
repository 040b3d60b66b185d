// Stand-in for splitties' splitties.resources.color.
package splitties.resources

import android.content.Context
import androidx.annotation.ColorRes

fun Context.color(@ColorRes colorRes: Int): Int = getColor(colorRes)
