package com.raltavel.kehuduo.ui.groups

/**
 * Intent extra keys shared by the group screens. Sender and receiver must use these same
 * constants.
 */
val kTitleKey = "title"

val kGroupIdKey = "groupId"
