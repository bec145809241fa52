/*
 * Requests element info for a list of pack IDs in a single call, joining the IDs with commas, and
 * reports the result to a PackInfoFetchListener. Each returned element is passed to
 * OmpResource.putFromPackInfo before the listener receives the list. Errors reach the listener
 * with the HTTP status code, or with -1 when no response arrived.
 */
package com.belrofen.video.module.common.omp

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PackInfoFetchHelper(
    private val ids: List<Int>,
) {

    fun fetchPackInfo(listener: PackInfoFetchListener) {
        Omp.api.batchElement(ids.joinToString(separator = ",")).enqueue(object : Callback<List<BatchElementInfo>> {
            override fun onResponse(
                call: Call<List<BatchElementInfo>>,
                response: Response<List<BatchElementInfo>>
            ) {
                if (response.isSuccessful) {
                    // A successful response with a null body calls neither listener method.
                    response.body()?.let {
                        val infoList = mutableListOf<BatchElementInfo>()
                        it.forEach { elementInfo ->
                            infoList.add(elementInfo)
                            OmpResource.putFromPackInfo(elementInfo)
                        }
                        Omp.Log.d("fetch packInfo[${ids}] done")
                        listener.onPackInfoFetchDone(ids, infoList)
                    }
                } else {
                    Omp.Log.d("fetch packInfo[${ids}] failure:${response.code()} - ${response.message()}")
                    listener.onPackInfoFetchFailure(ids, response.code(), response.message())
                }
            }

            override fun onFailure(call: Call<List<BatchElementInfo>>, t: Throwable) {
                t.printStackTrace()
                Omp.Log.d("fetch packInfo failure:${t.message ?: ""} ids=${ids}")
                // -1 stands in for a status code when the call failed without any HTTP response,
                // for example on a network error.
                listener.onPackInfoFetchFailure(ids, -1, t.message ?: "")
            }
        })
    }
}
