/*
 * Specializes the shared ResponseParser so responses decode into AlipayInfo.
 */
package com.raltavel.kehuduo.ui.mine

import com.raltavel.kehuduo.repositories.ResponseParser
import com.raltavel.kehuduo.repositories.datamodels.AlipayInfo

class AlipayInfoParser : ResponseParser<AlipayInfo>() {
}
