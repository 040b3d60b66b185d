/*
 * Parses the supplier register check response into a nullable AuthStatus, using only the
 * ResponseParser base behaviour.
 */
package com.raltavel.kehuduo.ui.wholesale

import com.raltavel.kehuduo.repositories.ResponseParser
import com.raltavel.kehuduo.repositories.datamodels.AuthStatus

class CheckRegisterParser : ResponseParser<AuthStatus?>()
