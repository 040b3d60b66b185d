/*
 * Empty view model adding nothing beyond what BaseViewModel provides.
 */
package com.raltavel.kehuduo.ui.mine

import com.raltavel.kehuduo.basic.base.BaseViewModel

class BalanceViewModel : BaseViewModel() {

}
