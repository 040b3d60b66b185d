/*
 * Specializes the shared ResponseParser so responses decode into a User.
 */
package com.raltavel.kehuduo.ui.mine

import com.raltavel.kehuduo.repositories.ResponseParser
import com.raltavel.kehuduo.repositories.datamodels.User

class UserInfoParser : ResponseParser<User>() {
}
