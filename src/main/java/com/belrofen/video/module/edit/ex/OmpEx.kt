/*
 * Resolves files and metadata for OMP packs. Cover paths are found next to a pack's data files and
 * kept in a process-wide LRU keyed by resource id. Media sizes come from image headers or video
 * probing. The suspend lookups return local files when present; otherwise they start
 * OmpPackMgr.fetch and wait for the matching listener callback through getOmp. That wrapper
 * registers the listener before fetching and, on cancellation, cancels the fetch and unregisters.
 * The file also sets sale-mode labels on views and reads pack config values.
 */
package com.belrofen.video.module.edit.ex

import android.graphics.BitmapFactory
import android.util.Size
import android.view.View
import android.widget.ImageView
import androidx.collection.LruCache
import com.belrofen.video.module.common.FlagConstants
import com.belrofen.video.module.common.driver.CloudHelper
import com.belrofen.video.module.common.http.CustomHttpException
import com.belrofen.video.module.common.omp.OmpPackFetchListener
import com.belrofen.video.module.common.omp.OmpPackMgr
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.omp.SaleMode
import com.belrofen.video.module.common.opt.ImageViewHelper
import com.belrofen.video.module.common.project.ResourceEntity
import com.belrofen.video.module.res.R
import com.ws.libs.utils.FileUtils
import com.ws.libs.utils.MediaUtils
import java.io.File
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Holds up to 512 ids; empty results are never stored, so a pack with no cover is searched again
 * on every call.
 */
private val coverPath = LruCache<Int, String>(512)

/**
 * Looks for a cover image two directories above the first data file and caches its path.
 */
fun Int.getCoverPath(): String {
    val cachePath = coverPath.get(this)
    if (!cachePath.isNullOrEmpty()) {
        return cachePath
    }
    val dataPath = OmpResource.getDataFilePaths(this).getOrNull(0)
    // From a data file such as /a/b/c/data, this scans /a/b and takes the first .png, .jpg or
    // .webp file listed, or gives "" when there is no data path or image.
    return File(dataPath ?: "").parent?.let { pathStr ->
        File(pathStr).parent?.let { File(it) }?.listFiles()?.find {
            it.name.endsWith(".png") || it.name.endsWith(".jpg") || it.name.endsWith(".webp")
        }?.absolutePath?.apply {
            coverPath.put(this@getCoverPath,  this)
        }
    } ?: ""
}

/**
 * Returns the size with a diagnostic message, or Size(0, 0) when the id is not numeric (checked
 * for cloud ids too), the path is missing or the file is empty.
 */
fun getHumanSize(id: String, resourceType: ResourceEntity.Type): Pair<Size, String> {
    val idValue = id.toIntOrNull()
        ?: return Pair(Size(0, 0), "idValue is null")
    val dataPath =
        if (resourceType == ResourceEntity.Type.OMP) OmpResource.getDataFilePaths(idValue)
            .getOrNull(0) else CloudHelper.getCloudFile(id)
    if (dataPath.isNullOrEmpty())
        return Pair(Size(0, 0), "dataPath is null")
    val dataFile = File(dataPath)
    if (dataFile.length() > 0) {
        return if (FileUtils.isImage(dataFile)) {
            val options = BitmapFactory.Options()
            // Only the header is read, so no pixels are allocated; on a decode failure outWidth
            // and outHeight are -1.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(dataPath, options)
            val width = options.outWidth
            val height = options.outHeight
            Pair(Size(width, height), "dataPath: $dataPath size is $width * $height")
        } else {
            // For non-image data the cover decides: an image cover's size is returned, and the
            // video itself is probed only when the cover exists but is not an image.
            val id = idValue.getCoverPath()
            val coverFile = File(id)
            if (coverFile.length() > 0) {
                if (FileUtils.isImage(coverFile)) {
                    val options = BitmapFactory.Options()
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(id, options)
                    val width = options.outWidth
                    val height = options.outHeight
                    Pair(Size(width, height), "coverPath: $id size is $width * $height")
                } else {
                    val size = MediaUtils.getVideoSize(dataPath)
                    Pair(size, "getVideoSize dataPath: $dataPath size is ${size.width} * ${size.height}")
                }
            } else {
                Pair(Size(0, 0), "coverPath: $id length is 0 or file is not exist")
            }
        }
    } else return Pair(Size(0, 0), "dataPath: $dataPath length is 0 or file is not exist")
}

/**
 * Fetches the OMP pack and resumes with onResult() once the fetch is done.
 */
private suspend fun <T> getOmp(resourceId: Int, type: Int, onResult: () -> T): T {
    return suspendCancellableCoroutine { cont ->
        val listener = object : OmpPackFetchListener {
            override fun onPackFetchDone(id: Int) {
                // The manager's listeners hear about every pack, so callbacks for other ids are
                // ignored.
                if (id == resourceId) {
                    try {
                        cont.resumeWith(Result.success(onResult()))
                    } catch (e: Exception) {
                        // An exception thrown by onResult is passed on as a CustomHttpException
                        // with code -1.
                        cont.resumeWithException(CustomHttpException(-1, "id= $id code = $e"))
                    }
                    // Removing the listener after resuming keeps later callbacks for the same id
                    // from resuming the continuation again.
                    OmpPackMgr.removeOmpPackFetchListener(this)
                }
            }

            override fun onPackFetchFailure(id: Int, code: Int, msg: String) {
                if (id == resourceId) {
                    cont.resumeWithException(CustomHttpException(code, "id= $id code = $msg"))
                    OmpPackMgr.removeOmpPackFetchListener(this)
                }
            }

            override fun onPackFetchProgress(id: Int, progress: Float) {
            }
        }
        // Registering before fetch keeps a completion reported during fetch from being missed.
        OmpPackMgr.addOmpPackageFetchListener(listener)
        OmpPackMgr.fetch(resourceId, type)
        cont.invokeOnCancellation {
            OmpPackMgr.cancel(resourceId)
            OmpPackMgr.removeOmpPackFetchListener(listener)
        }
    }
}

suspend fun getOmpResource(resourceId: Int, type: ResourceType): OmpResource =
    getOmpResource(resourceId, type.value)

suspend fun getOmpResourcePath(
    resourceId: Int,
    type: Int
): List<String> {
    // Local files are used only for a valid pack with at least one data file; otherwise the pack
    // is fetched and re-read.
    if (OmpResource.isPackValid(resourceId)) {
        OmpResource.getDataFilePaths(resourceId).takeIf { it.isNotEmpty() }?.let { return it }
    }
    return getOmp(resourceId, type) {
        OmpResource.getDataFilePaths(resourceId)
    }
}

suspend fun getOmpResourceThumb(
    resourceId: Int,
    type: Int
): List<String> {
    // Unlike data paths, thumbnails are returned whenever any exist, without checking pack
    // validity.
    OmpResource.getThumbFilePaths(resourceId).takeIf { it.isNotEmpty() }?.let { return it }
    return getOmp(resourceId, type) {
        OmpResource.getThumbFilePaths(resourceId)
    }
}

fun ResourceNode.setTemplateLabel(ivLabel: ImageView) {
    // Any non-free sale mode shows the pro label overseas and the vip label elsewhere.
    if (this.sale_mode != SaleMode.FREE.value) {
        if (FlagConstants.isOverSeas) {
            ivLabel.visibility = View.VISIBLE
            ImageViewHelper.setResourceToView(ivLabel, R.drawable.label_pro)
        } else {
            ivLabel.visibility = View.VISIBLE
            ImageViewHelper.setResourceToView(ivLabel, R.drawable.label_vip)
        }
    } else {
        ivLabel.visibility = View.GONE
        // Type 1 shows hot and 2 shows new; each match overwrites the last, so the last recognised
        // label wins, and with none the view stays gone.
        this.labels?.filterNotNull()?.forEach {
            when (it.type) {
                1 -> {
                    ivLabel.visibility = View.VISIBLE
                    ImageViewHelper.setResourceToView(ivLabel, R.drawable.label_hot)
                }

                2 -> {
                    ivLabel.visibility = View.VISIBLE
                    ImageViewHelper.setResourceToView(ivLabel, R.drawable.label_new)
                }
            }
        }
    }
}

suspend fun getOmpResource(resourceId: Int, type: Int): OmpResource {
    val res = OmpResource.get(resourceId)
    if (res != null) return res
    return getOmp(resourceId, type) {
        // A resource still absent after the fetch fails here, and getOmp passes that failure on as
        // a CustomHttpException.
        OmpResource.get(resourceId) ?: error("OmpResource must not be null ")
    }
}

fun OmpResource?.getAvatarMatchVoiceID(): Int =
    this?.cfg?.get("match_voice_id")?.toIntOrNull() ?: -1

fun OmpResource?.getRatio(): String =
    this?.cfg?.get("ratio") ?: "9:16"
