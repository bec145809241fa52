/*
 * Robolectric tests of ContentLibHelper. Each test signs in, initialises the drive in a temporary
 * folder, creates a "CRM" directory under the product root and uploads files into it; the first
 * test also saves the user's IP profile. ContentLibHelper.preloadContentLibInfo then fills
 * contentLibInfoLiveData with a pair of materials and knowledge, which the tests destructure and
 * check. This seeding has to come before the preload so that the preload sees it. The first test
 * goes on to open ContentLibActivity and rename one material through the helper, checking the
 * helper's list and the drive listing.
 */
package com.belrofen.video.module.personal.contentlib

import android.view.View
import android.widget.TextView
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.await
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.common.api.FensaVoApi
import com.belrofen.video.module.common.api.UserIp
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.personal.R
import com.cydalin.drive.CydalinDriveApi
import com.cydalin.drive.bean.UploadInfo
import com.cydalin.drive.bean.UploadInfoNode
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.ws.libs.app.base.BaseApplication

/** The content library: the drive's CRM materials and the IP's knowledge, shown and renamed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ContentLibTest {
    @get:Rule
    val backend = AccountBackendRule()

    /**
     * Gives each test a fresh directory for the drive's cache and logs and for the files uploaded.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun materialsAndKnowledgeAreShownAndRenamed() {
        backend.login("13800000031")
        runBlocking { RetrofitClient.create(FensaVoApi::class.java).saveUserIp(UserIp(company = "Acme", business = "Widgets")) }
        // The drive is initialised before any drive call in the test.
        CydalinDriveApi.init(1, "app", "1.0", "sn", cacheDir = folder.root.path, logPath = folder.root.path)
        val root = CydalinDriveApi.getProductRootFileId().data!!.file_id
        val crm = CydalinDriveApi.createDir(root, "CRM", "", false).data!!.file_id
        // Three empty files with different extensions are uploaded into the CRM directory.
        val nodes = listOf("shop.jpg", "tour.mp4", "notes.txt").map { UploadInfoNode(crm, folder.newFile(it).path, emptyList()) }
        CydalinDriveApi.upload("up", false, UploadInfo(nodes))

        ContentLibHelper.preloadContentLibInfo(MainScope())
        val (materials, lore) = ContentLibHelper.contentLibInfoLiveData.await()
        // Only the jpg and mp4 come back as materials, with isVideo true for the mp4; the txt file
        // is not listed.
        assertEquals(setOf("shop.jpg" to false, "tour.mp4" to true), materials.map { it.fileName to it.isVideo }.toSet())
        // The knowledge entries' des values are the two IP fields saved above, in that order.
        assertEquals(listOf("Acme", "Widgets"), lore.map { it.des })

        // Both libraries filled: the tabbed pager, materials first.
        val activity = Robolectric.buildActivity(ContentLibActivity::class.java).setup().get()
        // With both libraries filled, the pager is visible and the materials tab is the selected
        // one.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.vp2).visibility)
        assertTrue(activity.findViewById<TextView>(R.id.tab_material_repo).isSelected)

        val shop = materials.first { !it.isVideo }
        var renamed: Boolean? = null
        // The callback's result is stored; it stays null until the rename finishes, which
        // idleUntil waits for.
        ContentLibHelper.renameMaterialInfo(activity, shop, "store") { renamed = it }
        idleUntil { renamed != null }
        assertEquals(true, renamed)
        // The new name keeps the original extension, so "store" becomes "store.jpg", both in the
        // helper's cached list and in the drive listing.
        assertEquals("store.jpg", ContentLibHelper.getCloudMaterialInfoList().first { it.fileId == shop.fileId }.fileName)
        assertTrue(CydalinDriveApi.getDirList(crm).data!!.any { it.file_id == shop.fileId && it.name == "store.jpg" })
    }

    @Test
    fun materialsAreShownWithoutKnowledge() {
        backend.login("13800000032")
        CydalinDriveApi.init(1, "app", "1.0", "sn", cacheDir = folder.root.path, logPath = folder.root.path)
        val root = CydalinDriveApi.getProductRootFileId().data!!.file_id
        val crm = CydalinDriveApi.createDir(root, "CRM", "", false).data!!.file_id
        CydalinDriveApi.upload("up", false, UploadInfo(listOf(UploadInfoNode(crm, folder.newFile("plain.jpg").path, emptyList()))))

        // No IP saved: the knowledge list comes back empty.
        ContentLibHelper.preloadContentLibInfo(MainScope())
        // The predicate skips any emitted value that does not yet hold plain.jpg, so an earlier
        // value held by the shared live data is not what gets checked.
        val (materials, lore) = ContentLibHelper.contentLibInfoLiveData.await { (m, _) -> m.any { it.fileName == "plain.jpg" } }
        assertEquals(listOf("plain.jpg"), materials.map { it.fileName })
        // No IP was saved, so the knowledge list must be empty.
        assertTrue(lore.isEmpty())
    }
}
