/*
 * Runnable that asks the given AccountModel to perform userSync when run.
 */
package com.belrofen.video.module.account.api

class UserSyncRefreshTask(private val model: AccountModel) : Runnable {

    override fun run() {
        model.userSync()
    }

}
