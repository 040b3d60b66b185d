/*
 * Specializes the shared ResponseParser so responses decode into a ListPageInfo page of
 * WithdrawHistory records.
 */
package com.raltavel.kehuduo.ui.mine

import com.raltavel.kehuduo.repositories.ResponseParser
import com.raltavel.kehuduo.repositories.datamodels.ListPageInfo
import com.raltavel.kehuduo.repositories.datamodels.WithdrawHistory

class WithdrawHistoryPageParser: ResponseParser<ListPageInfo<WithdrawHistory>>()  {
}
