/*
 * Runnable that asks the given AccountModel to fetch CBS info when run.
 */
package com.belrofen.video.module.account.api

class CbsInfoRefreshTask(private val model: AccountModel) : Runnable {

    override fun run() {
        model.getCBSInfo()
    }

}
