/*
 * Binds the shared ResponseParser to one ListPageInfo page of ArticleInfo records for paged
 * article requests.
 */
package com.raltavel.kehuduo.ui.home

import com.raltavel.kehuduo.repositories.ResponseParser
import com.raltavel.kehuduo.repositories.datamodels.ArticleInfo
import com.raltavel.kehuduo.repositories.datamodels.ListPageInfo

class ArticleListPageResponseParser: ResponseParser<ListPageInfo<ArticleInfo>>()
