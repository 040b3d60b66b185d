/*
 * A media tag pairing a nullable numeric id with a name.
 */
package com.raltavel.kehuduo.repositories.datamodels

data class MediaTag(val id:Int?,val name:String?)
