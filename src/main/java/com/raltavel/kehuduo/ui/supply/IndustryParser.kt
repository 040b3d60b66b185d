/*
 * Binds ResponseParser to Industry so that RxHttp responses can be parsed as that type.
 */
package com.raltavel.kehuduo.ui.supply

import com.raltavel.kehuduo.repositories.ResponseParser
import com.raltavel.kehuduo.repositories.datamodels.Industry

class IndustryParser : ResponseParser<Industry>()
