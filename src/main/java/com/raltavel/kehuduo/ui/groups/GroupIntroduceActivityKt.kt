package com.raltavel.kehuduo.ui.groups

/**
 * Intent extra key for passing group info between screens.
 */
const val kGroupInfoKey = "kGroupInfoKey"
