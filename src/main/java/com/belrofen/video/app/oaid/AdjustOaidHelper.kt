/*
 * Reads an OAID through the Mdid SDK and passes it to AdMonitor. getOaid starts the SDK with a
 * callback that sends each supplied IdSupplier to onSupport, and for several result codes it also
 * calls onSupport with a newly built IdSupplierImpl. readOaid hands the application to Adjust's
 * own OAID reader.
 */
package com.belrofen.video.app.oaid

import android.app.Application
import com.adjust.sdk.oaid.AdjustOaid
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IdSupplier
import com.bun.miitmdid.pojo.IdSupplierImpl
import com.belrofen.video.module.common.admonitor.AdMonitor

object AdjustOaidHelper {

    /**
     * Forwards the identifier only when the supplier reports support; otherwise AdMonitor is left
     * unchanged.
     */
    private fun onSupport(supplier: IdSupplier) {
        if (supplier.isSupported) {
            val oaid = supplier.oaid
            AdMonitor.setOAID(oaid)
        }
    }

    fun getOaid(application: Application, isDebug: Boolean) {
        // Only an Error is caught here, and it becomes result code 0, which matches no listed code
        // and goes to the else branch.
        val resultCode = try {
            MdidSdkHelper.InitSdk(application, isDebug, true, false, false) { supplier ->
                onSupport(supplier)
            }
        } catch (e: Error) {
            e.printStackTrace()
            0
        }

        val supplier = IdSupplierImpl()
        // Result codes returned by MdidSdkHelper.InitSdk
        when (resultCode) {
            // These two codes do nothing; each other listed code calls onSupport with the local
            // supplier, whose support flag decides whether anything is forwarded.
            1008610 -> {
            }

            1008614 -> {
            }

            1008611 -> {
                onSupport(supplier)
            }

            1008612 -> {
                onSupport(supplier)
            }

            1008613 -> {
                onSupport(supplier)
            }

            1008615 -> {
                onSupport(supplier)
            }

            1008616 -> {
                onSupport(supplier)
            }

            else -> {
                val sb = StringBuilder()
                sb.append("getDeviceIds: unknown code: ")
                sb.append(resultCode)
            }
        }
    }

    fun readOaid(application: Application) {
        AdjustOaid.readOaid(application)
    }

}
