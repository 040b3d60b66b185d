/*
 * Parses a response into a nullable CategoryInfo, using only the ResponseParser base behaviour.
 */
package com.raltavel.kehuduo.ui.wholesale

import com.raltavel.kehuduo.repositories.ResponseParser
import com.raltavel.kehuduo.repositories.datamodels.CategoryInfo

class CategoryInfoParser : ResponseParser<CategoryInfo?>()
