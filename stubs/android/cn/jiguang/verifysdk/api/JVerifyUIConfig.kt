// Stand-in for JVerification's auth page config; no auth page is drawn, so the settings are taken and dropped,
// except the custom views and their callbacks (JVerificationInterface runs one when the user picks it).
package cn.jiguang.verifysdk.api

import android.view.View
import android.widget.Toast

class JVerifyUIConfig private constructor(val customViews: List<Pair<View, JVerifyUIClickCallback>>) {
    class Builder {
        private val customViews = mutableListOf<Pair<View, JVerifyUIClickCallback>>()
        fun setAuthBGImgPath(path: String) = this
        fun setNavText(text: String) = this
        fun setNavTextColor(color: Int) = this
        fun setNavColor(color: Int) = this
        fun setNavReturnBtnHidden(hidden: Boolean) = this
        fun setNavTransparent(transparent: Boolean) = this
        fun setLogoWidth(width: Int) = this
        fun setLogoHeight(height: Int) = this
        fun setLogoHidden(hidden: Boolean) = this
        fun setLogoOffsetY(y: Int) = this
        fun setLogoImgPath(path: String) = this
        fun setNumberColor(color: Int) = this
        fun setNumFieldOffsetY(y: Int) = this
        fun setNumberSize(size: Int) = this
        fun setLogBtnText(text: String) = this
        fun setLogBtnTextColor(color: Int) = this
        fun setLogBtnImgPath(path: String) = this
        fun setLogBtnOffsetY(y: Int) = this
        fun setLogBtnHeight(height: Int) = this
        fun setLogBtnWidth(width: Int) = this
        fun setSloganTextColor(color: Int) = this
        fun setSloganOffsetY(y: Int) = this
        fun setPrivacyNameAndUrlBeanList(beans: MutableList<PrivacyBean>) = this
        fun setAppPrivacyColor(baseColor: Int, linkColor: Int) = this
        fun setUncheckedImgPath(path: String) = this
        fun setCheckedImgPath(path: String) = this
        fun setPrivacyCheckboxSize(size: Int) = this
        fun setPrivacyTextSize(size: Int) = this
        fun setPrivacyTopOffsetY(y: Int) = this
        fun setPrivacyText(before: String, after: String) = this
        fun setPrivacyWithBookTitleMark(mark: Boolean) = this
        fun setPrivacyCheckboxHidden(hidden: Boolean) = this
        fun setPrivacyOffsetX(x: Int) = this
        fun setPrivacyState(checked: Boolean) = this
        fun setPrivacyOffsetY(y: Int) = this
        fun enableHintToast(enable: Boolean, toast: Toast) = this
        /**
         * finishFlag is ignored here; in JVerification it decides whether tapping the view closes
         * the auth page.
         */
        fun addCustomView(view: View, finishFlag: Boolean, callback: JVerifyUIClickCallback) = apply { customViews += view to callback }
        fun build() = JVerifyUIConfig(customViews)
    }
}
