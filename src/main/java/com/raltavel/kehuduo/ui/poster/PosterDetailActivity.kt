package com.raltavel.kehuduo.ui.poster

/**
 * Public top-level key names, visible across the whole module.
 */
val kPosterId = "posterId"
val kPosterImgUrl = "posterImgUrl"
val kPosterDesc = "posterDesc"
