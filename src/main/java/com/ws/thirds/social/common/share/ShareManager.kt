/*
 * Routes share and open requests either to platform providers loaded by reflection or to Android's
 * system share sheet. init must run first: it instantiates each class name in sharePlatformList
 * and stores it by name, and a class that fails to load is skipped after its stack trace is
 * printed, so the map may stay empty. Both entry points first return false when a tip is set and
 * the target app is missing. After that, open fans out to every provider, while share does so only
 * for WECHAT_MINI and otherwise builds a send intent. Provider results are ignored, so true means
 * only that the request was dispatched.
 */
package com.ws.thirds.social.common.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.Keep
import androidx.core.content.FileProvider
import com.ws.libs.utils.AppUtils
import java.io.File

@Keep
object ShareManager : IShareProvider {

    private val TAG = this.javaClass.simpleName

    /**
     * LinkedHashMap calls providers in list order, and keying by class name makes a repeated init
     * replace entries instead of duplicating them.
     */
    private val providers: MutableMap<String, IShareProvider> = LinkedHashMap()

    private val sharePlatformList = mutableListOf(
        "com.ws.thirds.social.wechat.share.WeChatShareProvider",
    )

    @JvmStatic
    fun init() {
        for (clazz in sharePlatformList) {
            try {
                // Needs a public no-arg constructor; a missing class or one not implementing
                // IShareProvider throws and is caught below.
                val provider = Class.forName(clazz).newInstance() as IShareProvider
                providers[clazz] = provider
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun open(context: Context, shareEntity: ShareEntity): Boolean {
        // The install check runs only when a tip is set and the platform is not MORE; a null
        // platform is checked against an empty package name.
        if (shareEntity.sharePlatform != SharePlatform.MORE && shareEntity.unInstalledTips != null) {
            if (!AppUtils.isAppInstalled(
                    context,
                    shareEntity.sharePlatform?.packageName ?: ""
                )
            ) {
                return false
            }
        }
        // open does not filter by platform; every loaded provider receives every entity.
        for (entry in providers.entries) {
            entry.value.open(context, shareEntity)
        }
        return true
    }

    override fun share(context: Context, shareEntity: ShareEntity): Boolean {
        if (shareEntity.sharePlatform != SharePlatform.MORE && shareEntity.unInstalledTips != null) {
            if (!AppUtils.isAppInstalled(
                    context,
                    shareEntity.sharePlatform?.packageName ?: ""
                )
            ) {
                return false
            }
        }
        if (shareEntity.sharePlatform == SharePlatform.WECHAT_MINI) {
            for (entry in providers.entries) {
                entry.value.share(context, shareEntity)
            }
        } else {
            shareCommon(context, shareEntity)
        }
        return true
    }

    private fun shareBilibili(context: Context, entity: ShareEntity): Intent {
        val map = hashMapOf(
            "relation_from" to "YOUR_RELATION_FROM",
            "file_path" to requireNotNull(entity.localPath),
        )
        val uri =
            Uri.parse(map.entries.joinToString(separator = "&", prefix = "bilibili://uper/user_center/open_launch_bili?") {
                "${it.key}=${Uri.encode(it.value)}"
            })
        uri.toString()
        return Intent(Intent.ACTION_VIEW, uri)
    }

    private fun shareCommon(context: Context, shareEntity: ShareEntity) {
        val type: String
        type = if (shareEntity.isWebm) {
            "*/*"
        } else if (shareEntity.isVideo) {
            "video/*"
        } else {
            "image/*"
        }
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = type
        val appContext = context.applicationContext
        val packageName = shareEntity.sharePlatform?.packageName
        // Bilibili skips the chooser, the FileProvider URI and the permission grant, receiving the
        // raw file path in the deep link instead.
        if (packageName == SharePlatform.BILIBILI.packageName) {
            context.startActivity(shareBilibili(context, shareEntity))
            return
        }
        // Attach the local file as a content URI readable by the target app
        if (!shareEntity.localPath.isNullOrEmpty()) {
            val media = File(shareEntity.localPath!!)
            // The authority is the caller's package plus ".fileProvider" and must match a declared
            // FileProvider; a file outside its configured paths makes getUriForFile throw
            // IllegalArgumentException.
            val uri = FileProvider.getUriForFile(appContext, context.packageName + ".fileProvider", media)
            appContext.grantUriPermission(
                shareEntity.sharePlatform?.packageName,
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            intent.putExtra(Intent.EXTRA_STREAM, uri)
        }
        if (!packageName.isNullOrEmpty()) {
            // A package restricts the chooser to that one app; without one, every app handling the
            // MIME type is offered.
            intent.setPackage(packageName)
        }
        val chooser = Intent.createChooser(intent, shareEntity.shareTitle ?: "")
        // NEW_TASK lets the chooser start even when the context is not an Activity.
        chooser.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(chooser)
    }

    fun shareToWx(context: Context) {
        val entity = ShareEntity()
        entity.appId = "YOUR_WECHAT_APP_ID"
        entity.sharePlatform = SharePlatform.WECHAT

        // The entity has no unInstalledTips, so open skips its own install check and this outer
        // check is the only guard.
        if (AppUtils.isAppInstalled(context, entity.sharePlatform!!.packageName)) {
            open(context, entity)
        }
    }

    fun shareToWxMin(context: Context) {
        // Goes through share, which routes WECHAT_MINI entities to the loaded providers.
        val entity = ShareEntity.createMiniProgramShare("YOUR_WECHAT_APP_ID", "YOUR_MINI_PROGRAM_ID")
        if (AppUtils.isAppInstalled(context, entity.sharePlatform!!.packageName)) {
            share(context, entity)
        }
    }

}
