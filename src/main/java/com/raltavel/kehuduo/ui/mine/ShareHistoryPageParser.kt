/*
 * Fixes ResponseParser's type as ListPageInfo<User>, for use with toParser when reading a page of
 * users.
 */
package com.raltavel.kehuduo.ui.mine

import com.raltavel.kehuduo.repositories.ResponseParser
import com.raltavel.kehuduo.repositories.datamodels.ListPageInfo
import com.raltavel.kehuduo.repositories.datamodels.User

class ShareHistoryPageParser : ResponseParser<ListPageInfo<User>>()
