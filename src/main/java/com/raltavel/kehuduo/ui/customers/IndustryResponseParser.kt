/*
 * Fixes ResponseParser's type parameter to Industry and adds no members of its own.
 */
package com.raltavel.kehuduo.ui.customers

import com.raltavel.kehuduo.repositories.ResponseParser
import com.raltavel.kehuduo.repositories.datamodels.Industry

class IndustryResponseParser: ResponseParser<Industry>()
