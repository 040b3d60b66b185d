/*
 * Pairs the demander and supplier status strings, either of which may be null.
 */
package com.raltavel.kehuduo.repositories.datamodels

data class AuthStatus(
    val demanderStatus: String?,
    val supplierStatus: String?
)
