// Stand-in for MarqueeView's ViewHolder: view lookup in one item view.
package com.xj.marqueeview.base

import android.view.View

class ViewHolder(val convertView: View) {
    fun <T : View> getView(viewId: Int): T? = convertView.findViewById(viewId)
}
