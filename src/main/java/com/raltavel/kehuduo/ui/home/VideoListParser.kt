/*
 * Binds ResponseParser to a paged list of VideoInfo; the class adds no parsing logic of its own.
 */
package com.raltavel.kehuduo.ui.home

import com.raltavel.kehuduo.repositories.ResponseParser
import com.raltavel.kehuduo.repositories.datamodels.ListPageInfo
import com.raltavel.kehuduo.repositories.datamodels.VideoInfo

class VideoListParser: ResponseParser<ListPageInfo<VideoInfo>>() {
}
