/*
 * Binds ResponseParser to the List<MediaTag> result type; the class adds no parsing logic of its
 * own.
 */
package com.raltavel.kehuduo.ui.home

import com.raltavel.kehuduo.repositories.ResponseParser
import com.raltavel.kehuduo.repositories.datamodels.MediaTag

class VideoCategoriesParser: ResponseParser<List<MediaTag>>() {}
