package com.raltavel.kehuduo.ui.mine

import com.raltavel.kehuduo.repositories.ResponseParser

/**
 * Parses the audit response body as a String; updateAduit discards it.
 */
class AduitResultParser :
    ResponseParser<String>() {

}
