/*
 * Screen for choosing background music. It loads the music category tree and builds one tab and
 * pager page per child category. It keeps two independent players: one previews an item from the
 * lists, and one plays the track currently applied, shown in the bottom bar. Pages report taps
 * through resourceSelected and resourceUsed, and starting one player pauses the other. The chosen
 * id and volume build up in a single result intent, and setResult is called again after every
 * change, so the caller always receives the latest values.
 */
package com.belrofen.video.module.edit.ui.music

import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.removeUnderlineSpan
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.omp.BatchElementInfo
import com.belrofen.video.module.common.omp.CategoryNode
import com.belrofen.video.module.common.omp.CategoryTreeModel
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.omp.languageTitle
import com.belrofen.video.module.common.player.AudioPlayer
import com.belrofen.video.module.common.project.MusicEntity
import com.belrofen.video.module.common.widget.GlideRoundImage
import com.belrofen.video.module.common.widget.ViewPager2Helper
import com.belrofen.video.module.edit.adapter.MusicNetworkVP2Adapter
import com.belrofen.video.module.edit.databinding.ActivityMusicBinding
import com.belrofen.video.module.edit.vm.MusicViewModel

@Route(path = "/module_edit/music")
class MusicActivity : BaseActivity(), ProgressInter {
    /**
     * The viewModel is notified only on a real change, and before the field is assigned, so
     * anything that reads this property synchronously during the notification still sees the
     * previous node.
     */
    var selectResourceNode: ResourceNode? = null
        set(value) {
            if (field != value) {
                viewModel.notifySelectedResourceChanged()
            }
            field = value
        }

    /**
     * Same as selectResourceNode: it notifies before assignment and only when the node differs.
     */
    var useResourceNode: ResourceNode? = null
        set(value) {
            if (field != value) {
                viewModel.notifyUsedResourceChanged()
            }
            field = value
        }

    /**
     * Holds the volume in the form returned by MusicEntity.getVolumeRatio. It is converted with
     * MusicEntity.volumeValue before being shown or applied, and is returned under MUSIC_VOLUME.
     */
    var volmue = 0.0f

    /**
     * Registering the provider through setViewProvider at construction lets BaseActivity use this
     * binding's view.
     */
    private val binding by ViewBindingProvider(ActivityMusicBinding::class.java).also { setViewProvider(it) }

    private val catTreeModel by viewModels<CategoryTreeModel>()

    private val usePlayer = AudioPlayer()

    private val selectItemPlayer = AudioPlayer()

    val viewModel by viewModels<MusicViewModel>()

    /**
     * The same instance is passed to every setResult call, so extras set earlier, such as the
     * volume, stay in the result when other extras change.
     */
    private val resultIntent = Intent()

    /**
     * Lazy, so one listener instance is reused. Switching tabs pauses any preview that is playing.
     */
    private val tabSelectListener by lazy {
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                selectItemPlayer.pause()
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

        }
    }

    /**
     * An empty MUSIC_ID in the result marks the music as removed; the volume extra is left as it
     * was. The navigation bar goes back to black once the bottom bar is hidden.
     */
    private fun deleteMusic() {
        usePlayer.stop()
        useResourceNode = null
        binding.layoutMusicUsing.root.visibility = View.GONE
        toImmersive(navigationBarColor = com.belrofen.video.module.common.R.color.black)
        resultIntent.putExtra(MUSIC_ID, "")
        setResult(RESULT_OK, resultIntent)
    }

    /**
     * Shows only the loading view and starts the fetch. The outcome arrives through the
     * fetchStatus observer set in initCategoryTreeModel. The error view's retry button also calls
     * this.
     */
    private fun getTree() {
        binding.vp2Music.isVisible = false
        binding.lv.isVisible = true
        binding.ev.isVisible = false
        catTreeModel.fetch.invoke()
    }

    /**
     * Status 2 is handled as loaded and status 1 as failed. If the tree is already loaded, the
     * pages are built at once with no fetch and no visibility change. Otherwise the observer is
     * attached before getTree, so the result cannot be missed. Children that are not an ArrayList
     * become an empty list, which leaves the pager empty.
     */
    private fun initCategoryTreeModel(slug: String) {
        val fetchStatus = catTreeModel.fetchStatus.value
        if (fetchStatus?.status == 2) {
            catTreeModel.categoryBySlug(slug)?.let {
                initData(it.children as? ArrayList<CategoryNode> ?: arrayListOf())
            }
        } else {
            catTreeModel.fetchStatus.observe(this) {
                if (it.status == 2) {
                    catTreeModel.categoryBySlug(slug)?.let { resNode ->
                        initData(resNode.children as? ArrayList<CategoryNode> ?: arrayListOf())
                        binding.vp2Music.isVisible = true
                        binding.lv.isVisible = false
                    }
                } else if (it.status == 1) {
                    binding.vp2Music.isVisible = false
                    binding.lv.isVisible = false
                    binding.ev.isVisible = true
                }
            }
            getTree()
        }
    }

    /**
     * An empty list returns early, so no tabs or adapter are set. The mapped ids are used only for
     * this check. A null category title becomes an empty tab label.
     */
    private fun initData(list: ArrayList<CategoryNode>) {
        val cats = list.map { it.id }
        if (cats.isEmpty()) return
        ViewPager2Helper.bind(
            this,
            binding.tabMusicNetwork,
            binding.vp2Music,
            list,
            { it.title ?: "" }
        )
        binding.tabMusicNetwork.addOnTabSelectedListener(tabSelectListener)
        binding.vp2Music.adapter = MusicNetworkVP2Adapter(list, supportFragmentManager, lifecycle)
    }

    private fun initListener() {
        binding.ivMusicBack.setOnClickListener { finish() }
        binding.layoutMusicUsing.ivVolume.setOnClickListener { _ ->
            openVolumeDlg()
        }
        binding.layoutMusicUsing.ivIcon.setOnClickListener {
            playBtnClicked()
        }
        binding.layoutMusicUsing.ivDelete.setOnClickListener {
            deleteMusic()
        }
        binding.ev.setButtonListener {
            getTree()
        }
    }

    /**
     * playerState drives the bottom bar. LOAD shows only the spinner. PLAY or START shows the
     * pause button and the progress bar, with its max set to the track duration. Any other state
     * shows the play button and hides the bar. STOP also resets progress to 0.
     */
    private fun initPlayer() {
        usePlayer.init()
        usePlayer.process.observe(this) {
            binding.layoutMusicUsing.progressBar.setProgress(it)
        }
        usePlayer.playerState.observe(this) {
            val isLoad = it == AudioPlayer.State.LOAD
            val isPlay = it == AudioPlayer.State.PLAY || it == AudioPlayer.State.START
            if (isPlay) {
                binding.layoutMusicUsing.progressBar.setMax(usePlayer.duration().toFloat())
            }
            if (it == AudioPlayer.State.STOP) {
                binding.layoutMusicUsing.progressBar.setMax(usePlayer.duration().toFloat())
                binding.layoutMusicUsing.progressBar.setProgress(0F)
            }
            binding.layoutMusicUsing.ivPause.visibility = if (isPlay && !isLoad) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.layoutMusicUsing.ivPlay.visibility = if (!isPlay && !isLoad) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.layoutMusicUsing.lvLoading.visibility = if (isLoad) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.layoutMusicUsing.vState.visibility = View.GONE
            binding.layoutMusicUsing.progressBar.visibility = if (isLoad || !isPlay) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        selectItemPlayer.init()
    }

    /**
     * The activity passes itself as ProgressInter, so slider moves come back through
     * progressCallBack.
     */
    private fun openVolumeDlg() {
        VolumeDlg.create(this, MusicEntity.volumeValue(volmue), this).show()
    }

    private fun playBtnClicked() {
        selectItemPlayer.pause()
        // Both buttons are gone while loading, so taps during a load are ignored.
        if (!(binding.layoutMusicUsing.ivPlay.isVisible || binding.layoutMusicUsing.ivPause.isVisible)) return
        usePlayer.playOrPause()
    }

    /**
     * Skipped when the bar is already visible, so the info fetched for the incoming id never
     * replaces a track the user has already applied. The title falls back from the current
     * language to "en", then to the unknown-music string. setUrl gets false here, while
     * resourceUsed passes true.
     */
    private fun showPackInfo(info: BatchElementInfo) {
        if (binding.layoutMusicUsing.root.isVisible) return
        var title = info.languageTitle(LanguageInstance.lang())
        if (title.isEmpty()) {
            title = info.languageTitle("en")
        }
        if (title.isEmpty()) {
            title = getString(com.belrofen.video.module.res.R.string.unknown_music)
        }
        binding.layoutMusicUsing.root.visibility = View.VISIBLE
        toImmersive(navigationBarColor = com.belrofen.video.module.common.R.color.darkBackgroundContent)
        binding.layoutMusicUsing.tvMusicTitle.text =
            getString(com.belrofen.video.module.res.R.string.edit_music_using) + ": " + title
        Glide.with(this)
            .load(info.thumbnail_url)
            .transform(CenterCrop(), GlideRoundImage(this, 8))
            .into(binding.layoutMusicUsing.ivIcon)
        usePlayer.setUrl(info.extension?.audio_info?.audition_music ?: "", false)
    }

    /**
     * The exit animation is applied right after super.finish.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            com.belrofen.video.module.edit.R.anim.anim_enter_stay,
            com.belrofen.video.module.edit.R.anim.anim_exit_up_to_down
        )
    }

    /**
     * Players and listeners are set up before the observers. The info observer is attached before
     * fetchInfo. The incoming id is copied into the result, so leaving without changes returns the
     * same id. The volume extra is read through toString().toFloat(), so an extra of 0.5 becomes
     * 0.5f. A non-numeric value would throw. setResult is called here, so backing out straight
     * away still returns RESULT_OK.
     */
    override fun initView() {
        toImmersive()
        initPlayer()
        initListener()
        binding.layoutMusicUsing.root
        viewModel.info.observe(this) { pack ->
            pack ?: return@observe
            showPackInfo(pack)
            pack.toString()
        }
        initCategoryTreeModel(CategoryTreeModel.SLUG_MUSIC)
        intent.extras?.get(MUSIC_ID)?.toString()?.let {
            viewModel.fetchInfo(it)
            resultIntent.putExtra(MUSIC_ID, it)
        }
        intent.extras?.get(MUSIC_VOLUME)?.let {
            volmue = it.toString().toFloat()
            usePlayer.setVolume(MusicEntity.volumeValue(volmue) / 100.0F)
        }
        resultIntent.putExtra(MUSIC_VOLUME, volmue)
        setResult(RESULT_OK, resultIntent)
        binding.etSearch.removeUnderlineSpan()

    }

    /**
     * Both players are released after the base teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        usePlayer.release()
        selectItemPlayer.release()
    }

    /**
     * Both players pause when the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        usePlayer.pause()
        selectItemPlayer.pause()
    }

    /**
     * The slider value goes to the player as a fraction: a progress of 50 sets volume 0.5f. The
     * stored ratio comes from MusicEntity.getVolumeRatio(50).
     */
    override fun progressCallBack(progress: Int) {
        volmue = MusicEntity.getVolumeRatio(progress)
        usePlayer.setVolume(progress.toFloat() / 100)
        resultIntent.putExtra(MUSIC_VOLUME, volmue)
        setResult(RESULT_OK, resultIntent)
    }

    /**
     * The applied track is paused first. Tapping the node that is already selected toggles its
     * preview, and a different node loads its audition URL instead. The setter then notifies only
     * when the node changed.
     */
    fun resourceSelected(res: ResourceNode) {
        usePlayer.pause()
        if (selectResourceNode == res) {
            selectItemPlayer.playOrPause()
        } else {
            selectItemPlayer.setUrl(res.extension?.audio_info?.audition_music ?: "")
        }
        selectResourceNode = res
    }

    /**
     * The preview is paused before the chosen node fills the bottom bar and its audio loads into
     * the applied player. The node id is written to the result as a string.
     */
    fun resourceUsed(res: ResourceNode) {
        selectItemPlayer.pause()
        useResourceNode = res
        binding.layoutMusicUsing.root.visibility = View.VISIBLE
        toImmersive(navigationBarColor = com.belrofen.video.module.common.R.color.darkBackgroundContent)
        binding.layoutMusicUsing.tvMusicTitle.text =
            getString(com.belrofen.video.module.res.R.string.edit_music_using) + ": " + res.title
        Glide.with(this)
            .load(res.thumbnail_url)
            .transform(CenterCrop(), GlideRoundImage(this, 8))
            .into(binding.layoutMusicUsing.ivIcon)
        usePlayer.setUrl(res.extension?.audio_info?.audition_music ?: "", true)
        resultIntent.putExtra(MUSIC_ID, res.id.toString())
        setResult(RESULT_OK, resultIntent)
        showToast(com.belrofen.video.module.res.R.string.edit_music_had_apply, gravity = Gravity.TOP)
    }

    /**
     * Gives access to the preview player to code outside the activity.
     */
    fun selectedItemPlayer(): AudioPlayer = selectItemPlayer

    /**
     * Keys used both for the incoming extras and for the result intent.
     */
    companion object {
        val MUSIC_ID = "musicId"
        val MUSIC_VOLUME = "musicVolume"
    }
}
