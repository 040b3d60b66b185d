// Stand-in for MarqueeView's CommonAdapter: inflates layoutId for an item and lets convert() fill it.
package com.xj.marqueeview.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class CommonAdapter<T>(context: Context?, private val layoutId: Int, protected val datas: MutableList<T>?) {
    abstract fun convert(viewHolder: ViewHolder?, item: T?, position: Int)

    fun getItemCount() = datas?.size ?: 0

    fun getView(parent: ViewGroup, position: Int): View {
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        convert(ViewHolder(view), datas?.get(position), position)
        return view
    }
}
