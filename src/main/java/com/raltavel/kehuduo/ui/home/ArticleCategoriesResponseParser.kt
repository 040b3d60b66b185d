/*
 * Binds the shared ResponseParser to a MediaTag list for category requests.
 */
package com.raltavel.kehuduo.ui.home

import com.raltavel.kehuduo.repositories.ResponseParser
import com.raltavel.kehuduo.repositories.datamodels.MediaTag

class ArticleCategoriesResponseParser: ResponseParser<List<MediaTag>>()
