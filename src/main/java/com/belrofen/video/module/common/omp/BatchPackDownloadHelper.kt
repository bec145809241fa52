/*
 * Downloads and installs the elements of a set of packs, reporting combined progress to one
 * listener. download stores the listener and asks PackInfoFetchHelper for pack info.
 * onPackInfoFetchDone then queues each element of packs that do not yet validate with
 * OmpDownloader and tracks every accepted item. Per-file callbacks update that map and the two
 * counters, and each finished file is unzipped or moved and its pack config saved. Both terminal
 * notifications clear the listener, so later callbacks return early.
 */
package com.belrofen.video.module.common.omp

import com.google.gson.GsonBuilder
import java.io.File
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class BatchPackDownloadHelper(private val ids: List<Int>): PackInfoFetchListener, OmpFileDownloadListener {
    private var mListener : BatchPackDownloadListener? = null;

    private val packInfoHelper = PackInfoFetchHelper(ids)

    private var downloadDoneCnt = 0
    private var downloadFailureCnt = 0

    // the info fetch of pack has been done
    // and the download progress is 0.10
    // downloading the elements under the progress:0.10 to 1.0
    private val progressWeight = 0.1f

    /**
     * Maps each accepted item to its last reported fraction from 0 to 1; its size is the item
     * total the counters are compared against.
     */
    private val downloading = HashMap<OmpDownloadItem, Float>()
    /**
     * Keyed by pack id; unlike the other state it is not emptied by clearStatus or cancel.
     */
    private val batchElementInfos = HashMap<Int, BatchElementInfo>()

    private var progress = 0.0f;

    private fun checkDone(listener: BatchPackDownloadListener): Boolean {
        if (downloadDoneCnt == downloading.size) {
            notifyDone(listener)
            return true
        }
        return false
    }

    /**
     * Fires once every tracked item has ended, whether it finished or failed.
     */
    private fun checkFailure(listener: BatchPackDownloadListener): Boolean {
        if (downloadDoneCnt + downloadFailureCnt == downloading.size) {
            notifyFailure(listener, "$downloadFailureCnt elements download failure")
            return true
        }
        return false
    }

    private fun clearStatus() {
        mListener = null
        downloadDoneCnt = 0
        downloadFailureCnt = 0
        downloading.clear()
    }

    /**
     * State is cleared before calling out, so callbacks arriving during or after the listener's
     * handling are ignored.
     */
    private fun notifyDone(listener: BatchPackDownloadListener) {
        clearStatus()
        listener.onBatchPackDownloadProgress(ids, 1.0f)
        listener.onBatchPackDownloadDone(ids)
    }

    private fun notifyFailure(listener: BatchPackDownloadListener, msg: String) {
        clearStatus()
        listener.onBatchPackDownloadFailure(ids, -1, msg)
    }

    private fun notifyProgress(listener: BatchPackDownloadListener) {
        var f = 0.0f
        for (en in downloading) {
            f += en.value
        }
        // Averages the item fractions into the 0.1 to 1.0 band: items at 0.5 and 1.0 give 0.1 +
        // 0.9 * 1.5 / 2 = 0.775.
        f = progressWeight + (1.0f - progressWeight) * f / downloading.size
        // Changes under 0.01 from the last sent value are not reported.
        if (abs(f - progress) < 0.01) {
            return
        }
        progress = min(1.0f, f)
        progress = max(0.0f, progress)
        listener.onBatchPackDownloadProgress(ids, progress)
    }

    /**
     * Cancels every tracked item and drops the listener, so no further notification reaches the
     * caller.
     */
    fun cancel() {
        mListener = null
        downloadDoneCnt = 0
        downloadFailureCnt = 0
        for (en in downloading) {
            OmpDownloader.cancel(en.key)
        }
        downloading.clear()
    }

    /**
     * The listener must be set first, because the fetch callbacks return at once when mListener is
     * null.
     */
    fun download(listener: BatchPackDownloadListener) {
        mListener = listener
        packInfoHelper.fetchPackInfo(this)
    }

    override fun onPackInfoFetchDone(ids: List<Int>, infos: List<BatchElementInfo>) {
        val listener = mListener ?: return
        for (info in infos) {
            val id = info.id
            if (id != null) {
                batchElementInfos[id] = info
            }
        }
        downloadDoneCnt = 0
        downloadFailureCnt = 0
        progress = progressWeight
        listener.onBatchPackDownloadProgress(ids, progress)
        for (info in infos) {
            // Packs whose elements already validate are skipped whole, so none of their elements
            // are queued.
            if (OmpResource.isElementsValid(info.id ?: -1)) {
                continue
            }
            for (node in info.element_list ?: ArrayList<BatchElementInfoNode>()) {
                val item = OmpDownloadItem(
                    info.id,
                    node.download_url,
                    OmpPack.packPath(node.type ?: 0, node.slug ?: "")
                )
                // track only the items accepted by the downloader
                if (OmpDownloader.enqueue(item, this)) {
                    downloading[item] = 0.0f
                }
            }
        }
        // If every pack was skipped or the downloader refused every item, success is reported
        // right away.
        if (downloading.isEmpty()) {
            notifyDone(listener)
        }
    }

    override fun onPackInfoFetchFailure(ids: List<Int>, code: Int, msg: String) {
        val listener = mListener ?: return
        notifyFailure(listener, "pack info fetch failure:$code-$msg")
    }

    override fun onFileDownloadProgress(item: OmpDownloadItem, progress: Float) {
        val listener = mListener ?: return
        downloading[item] = progress
        notifyProgress(listener)
    }

    override fun onFileDownloadFailure(item: OmpDownloadItem, code: Int, msg: String) {
        val listener = mListener ?: return
        downloadFailureCnt++
        checkFailure(listener)
    }

    override fun onFileDownloadDone(item: OmpDownloadItem) {
        val listener = mListener ?: return
        try {
            // Archives are extracted into the item's parent path and then deleted; other files
            // move into OmpPack.packDataPath of their directory.
            if (item.url?.endsWith(".zip") == true) {
                OmpZip.unzip(item.getFilePath(), item.parentPath ?: "")
                File(item.getFilePath()).delete()
            }
            else {
                val file = File(item.getFilePath())
                val parent = file.parentFile.absolutePath
                val dstParent = OmpPack.packDataPath(parent)
                if (!File(dstParent).exists() && !File(dstParent).mkdirs()) {
                    throw RuntimeException("mkdirs failure:$dstParent")
                }
                val dst = dstParent + File.separator + file.name
                // renameTo returns false rather than throwing, so the failure becomes an exception
                // to reach the shared handler.
                if (!file.renameTo(File(dst))) {
                    throw RuntimeException("rename file failure")
                }
            }
        }
        catch (e: Exception) {
            // Any install error ends the whole batch at once, even with other items still in
            // flight.
            notifyFailure(listener, e.message ?: "")
            return
        }
        val batchItem = batchElementInfos[item.id]
        if (batchItem != null) {
            // config file
            try {
                for (node in batchItem.element_list ?: ArrayList()) {
                    val file = OmpPack.configFilePath(node.type ?: -1, node.slug ?: "")
                    // The same JSON of the whole batch info, nulls included, is written to the
                    // config path of each element in it.
                    val gsonString = GsonBuilder().setPrettyPrinting().serializeNulls().create().toJson(batchItem)
                    File(file).writeText(gsonString)
                }
            } catch (e: Exception) {
                notifyFailure(listener, e.message ?: "save resinfo failure")
                return
            }
            // local pack info
            OmpPack.setLocalPackInfo(batchItem)
        }
        val id = item.id
        if (id != null) {
            // An item counts as done once placed; the last item to end counts as a failure unless
            // every tracked pack validates.
            if (downloadDoneCnt + downloadFailureCnt + 1 < downloading.size ||
                downloading.keys.mapNotNull { it.id }.all { OmpResource.isElementsValid(it) }) {
                // With three items the first two pass as 0+0+1 < 3 and 1+0+1 < 3; the third gives
                // 2+0+1 = 3, so it counts as done only if every pack validates.
                downloadDoneCnt++
                if (checkDone(listener)) {
                    return
                }
                // Reached only when earlier items failed; once all have ended, the batch is
                // reported as failed.
                checkFailure(listener)
            } else {
                downloadFailureCnt++
                checkFailure(listener)
            }
        }
    }
}
