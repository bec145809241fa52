/*
 * Supplies AccountModel instances that have already run init() before being returned.
 */
package com.belrofen.video.module.account.api

internal object AccountModelInstanceFactory : () -> AccountModel {
    override fun invoke(): AccountModel {
        return AccountModel().apply {
            init()
        }
    }
}
