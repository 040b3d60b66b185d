/*
 * Thin wrappers over DialogX. setup configures the global style, theme and button text once. Each
 * show method then builds a MessageDialog or InputDialog and sets the title and message only when
 * they are non-null. It attaches an OK button, plus a Cancel button for the alert and input
 * variants, and shows the dialog immediately. Button colours come from App.applicationContext, not
 * from a passed context, so colours are skipped while that is null.
 */
package com.raltavel.kehuduo.basic.common

import android.content.Context
import com.raltavel.kehuduo.App
import com.raltavel.kehuduo.R
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.InputDialog
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.style.MaterialStyle
import com.kongzue.dialogx.util.TextInfo
import splitties.resources.color

class DialogUtils {

    companion object {
        /**
         * Sets the global style, theme and button text that later dialogs build on. The passed
         * context is used only for DialogX.init.
         */
        fun setup(context: Context) {
            DialogX.init(context)
            DialogX.globalStyle = MaterialStyle.style()
            DialogX.globalTheme = DialogX.THEME.LIGHT
            // Button text styling is applied only when App.applicationContext is non-null;
            // otherwise DialogX keeps its own button styling.
            App.applicationContext?.let {
                val btninfo = TextInfo()
                btninfo.setFontColor(it.color(R.color.text_main))
                btninfo.setFontSize(17)
                DialogX.buttonTextInfo = btninfo

                val okbtninfo = TextInfo()
                okbtninfo.setFontColor(it.color(R.color.blue_500))
                okbtninfo.setFontSize(17)
                DialogX.okButtonTextInfo = okbtninfo
            }
        }

        fun showTip(titleRes: Int?, messageRes: Int?) {
            val builder = MessageDialog.build()
            titleRes?.let { builder.setTitle(it) }
            messageRes?.let { builder.setMessage(it) }
            builder.setOkButton(R.string.ok).show()
        }

        /**
         * Same as the resource overload, but the message is a ready-made String.
         */
        fun showTip(titleRes: Int?, message: String?) {
            val builder = MessageDialog.build()
            titleRes?.let { builder.setTitle(it) }
            message?.let { builder.setMessage(it) }
            builder.setOkButton(R.string.ok).show()
        }

        fun showAlert(titleRes: Int?, messageRes: Int?, okRes: Int, onOkClick: () -> Unit) {
            val builder = MessageDialog.build()
            titleRes?.let { builder.setTitle(it) }
            messageRes?.let { builder.setMessage(it) }

            // The click handler runs onOkClick and returns false, which in DialogX lets the dialog
            // dismiss rather than stay open.
            builder.setOkButton(okRes) { _, _ ->
                onOkClick()
                false
            }.setCancelButton(R.string.cancel).show()
        }

        fun showAlert(titleRes: Int?, message: String?, okRes: Int, onOkClick: () -> Unit) {
            val builder = MessageDialog.build()
            titleRes?.let { builder.setTitle(it) }
            message?.let { builder.setMessage(it) }

            builder.setOkButton(okRes) { _, _ ->
                onOkClick()
                false
            }.setCancelButton(R.string.cancel).show()
        }


        fun showWarningAlert(titleRes: Int?, messageRes: Int?, okRes: Int, onOkClick: () -> Unit) {
            val builder = MessageDialog.build()
            titleRes?.let { builder.setTitle(it) }
            messageRes?.let { builder.setMessage(it) }
            // Red OK text is set on this builder only, overriding the global okButtonTextInfo for
            // this dialog.
            App.applicationContext?.let {
                val okbtninfo = TextInfo()
                okbtninfo.setFontColor(it.color(R.color.red_500))
                okbtninfo.setFontSize(17)
                builder.setOkTextInfo(okbtninfo)
            }

            builder.setOkButton(okRes) { _, _ ->
                onOkClick()
                false
            }.setCancelButton(R.string.cancel).show()
        }

        /**
         * Unlike the other helpers, the title here is a String rather than a resource id.
         */
        fun showInputDialog(title: String?, message: String?, okRes: Int, onOkClick: (String) -> Unit) {
            val builder = InputDialog.build()
            title?.let { builder.setTitle(it) }
            message?.let { builder.setMessage(it) }

            App.applicationContext?.let {
                val okbtninfo = TextInfo()
                okbtninfo.setFontColor(it.color(R.color.blue_500))
                okbtninfo.setFontSize(17)
                builder.setOkTextInfo(okbtninfo)
            }

            // The entered text is handed to onOkClick unchanged. Returning false lets the dialog
            // close afterwards.
            builder.setOkButton(okRes) { _, _, inputStr ->
                onOkClick(inputStr)
                false
            }.setCancelButton(R.string.cancel).show()
        }


    }
}
