/*
 * Pairs a phone number with a type name for display.
 */
package com.raltavel.kehuduo.repositories.datamodels

data class ShowCase(
    val phone:String?,
    val typeName:String?
)
