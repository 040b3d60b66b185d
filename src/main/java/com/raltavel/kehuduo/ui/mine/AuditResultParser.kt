package com.raltavel.kehuduo.ui.mine

import com.raltavel.kehuduo.repositories.ResponseParser

/**
 * Parses the audit response body as a String; updateAudit discards it.
 */
class AuditResultParser :
    ResponseParser<String>() {

}
