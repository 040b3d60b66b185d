package com.raltavel.kehuduo

import com.raltavel.kehuduo.basic.base.BaseViewModel

/**
 * Empty ViewModel for the main screen; all its behavior comes from BaseViewModel.
 */
class MainActivityViewModel: BaseViewModel()
