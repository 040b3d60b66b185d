/*
 * Declares the response parser that decodes a supply/demand history page into a ListPageInfo of
 * SupplyInfo records.
 */
package com.raltavel.kehuduo.ui.mine

import com.raltavel.kehuduo.repositories.ResponseParser
import com.raltavel.kehuduo.repositories.datamodels.ListPageInfo
import com.raltavel.kehuduo.repositories.datamodels.SupplyInfo

class SupplyDemandHistoryPageParser : ResponseParser<ListPageInfo<SupplyInfo>>()
