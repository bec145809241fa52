/*
 * Asks the server, through Omp.api.upgradePacks, for upgrade info on the given pack versions and
 * keeps the returned nodes. fetchUpgrade enqueues the call asynchronously. On a successful
 * response with a body, upgradeData is replaced and the listener's done callback fires, so
 * upgradeData() should be read after that callback. Network errors, HTTP errors and empty bodies
 * all go to onUpgradeFetchFailure and leave earlier data in place.
 */
package com.belrofen.video.module.common.omp

import com.google.gson.Gson
import okhttp3.RequestBody
import okio.Buffer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class UpgradeFetchHelper(private val versions: List<VersionInfo>) {
    private val upgradeData = ArrayList<UpgradePacksNode>()

    /**
     * Writes the request body into a buffer and parses it back into an UpgradePackBody, decoding
     * with the body's declared charset or UTF-8 when none is declared.
     */
    private fun upgradeBodyContent(body: RequestBody): UpgradePackBody {
        val buffer = Buffer()
        body.writeTo(buffer)
        val type = body.contentType()
        val charset = type?.charset() ?: Charsets.UTF_8
        return Gson().fromJson(buffer.readString(charset), UpgradePackBody::class.java)
    }

    fun fetchUpgrade(listener: UpgradeFetchListener) {
        val body = UpgradePackBody(versions)
        val request = Omp.api.upgradePacks(body)
        request.enqueue(object : Callback<UpgradePacksVo> {

            override fun onFailure(call: Call<UpgradePacksVo>, t: Throwable) {
                t.printStackTrace()
                Omp.Log.d("fetchUpgrade failure:${t.message ?: ""}")
                // Code -1 marks failures that have no HTTP status.
                listener.onUpgradeFetchFailure(versions, -1, t.message ?: "")
            }

            override fun onResponse(
                call: Call<UpgradePacksVo>,
                response: Response<UpgradePacksVo>
            ) {
                if (response.isSuccessful) {
                    // A successful response with no body is reported to the listener as a
                    // failure.
                    val vo = response.body() ?: run {
                        Omp.Log.d("fetchUpgrade[$versions] failure:${response.code()} - empty body")
                        listener.onUpgradeFetchFailure(versions, response.code(), response.message())
                        return
                    }
                    upgradeData.clear()
                    // A null resources list leaves upgradeData empty but is still reported as
                    // done.
                    vo.resources?.forEach {
                        upgradeData.add(it)
                    }
                    Omp.Log.d("fetchUpgrade[$versions] Done}")
                    listener.onUpgradeFetchDone(versions)
                } else {
                    Omp.Log.d("fetchUpgrade[$versions] failure:${response.code()} - ${response.message()}")
                    listener.onUpgradeFetchFailure(versions, response.code(), response.message())
                }
            }

        })
    }

    /**
     * Returns the same list the callback fills, so a later successful fetch changes what callers
     * already hold.
     */
    fun upgradeData() = upgradeData

}
