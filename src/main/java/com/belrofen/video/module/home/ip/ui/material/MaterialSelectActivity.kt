/*
 * Lets the user pick media materials from local albums and, when cloud materials were loaded
 * before launch, from a second tab of cloud materials. A caller awaits getIntent, which fetches
 * the cloud list into a static field. initView reads that field once and picks either the two-tab
 * pager layout or an album-only layout, then hands the list to the view model and requests the
 * albums. The view model's LiveData then drives the folder name, the album popup, the strip of
 * selected items and the confirm button text. Tapping a video in the strip opens a trim screen
 * whose result rewrites that item's range, and confirm returns the selection as a parcelable list.
 */
package com.belrofen.video.module.home.ip.ui.material

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.dialog.AlbumListPopWindow
import com.luck.picture.lib.utils.AnimUtils
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.offsetStatusBarMargin
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.ui.VideoTrimInfo
import com.belrofen.video.module.common.ui.VideoTrimSelectorActivity
import com.belrofen.video.module.home.ip.R
import com.belrofen.video.module.home.ip.databinding.ActivityMaterialSelectBinding
import com.belrofen.video.module.home.ip.entity.CloudMaterialInfo
import com.belrofen.video.module.home.ip.entity.MaterialSelectInfo
import com.belrofen.video.module.home.ip.ui.adapter.MaterialSelectAdapter
import com.belrofen.video.module.home.ip.ui.material.viewmodel.MaterialSelectViewModel
import com.ws.libs.utils.corners

class MaterialSelectActivity : BaseActivity() {

    /**
     * The provider is registered with setViewProvider while the activity is being constructed, so
     * it is in place before any lifecycle callback runs; binding is delegated to it.
     */
    private val provider = ViewBindingProvider(ActivityMaterialSelectBinding::class.java).also {
        setViewProvider(it)
    }
    private val binding by provider

    private val viewModel by viewModels<MaterialSelectViewModel>()

    private val materialSelectAdapter: MaterialSelectAdapter by lazy {
        MaterialSelectAdapter()
    }

    /**
     * Stays null until initAlbumPopWindow runs in initView, so the click handlers reach it only
     * through safe calls.
     */
    private var albumListPopWindow: AlbumListPopWindow? = null

    /**
     * Holds the strip item sent to the trim screen so the result callback can write the new range
     * into it. It is cleared only after a successful result; a cancelled trim leaves it set until
     * the next launch overwrites it.
     */
    private var needTrimSelectInfo: MaterialSelectInfo? = null

    private fun initAlbumPopWindow() {
        val popWindow = AlbumListPopWindow.buildPopWindow(this, SelectorProviders.getInstance().selectorConfig)
        popWindow.setOnPopupWindowStatusListener(object : AlbumListPopWindow.OnPopupWindowStatusListener {
            override fun onDismissPopupWindow() {
                AnimUtils.rotateArrow(binding.itemSelectCompose.ivArrow, false)
                AnimUtils.rotateArrow(binding.itemSelectAlbum.ivArrow, false)
            }

            override fun onShowPopupWindow() {
                AnimUtils.rotateArrow(binding.itemSelectCompose.ivArrow, true)
                AnimUtils.rotateArrow(binding.itemSelectAlbum.ivArrow, true)
            }
        })
        // The chosen folder is stored in the shared selector config, and it is pushed to
        // curFolderLiveData only when it differs from the current one, so picking the same folder
        // again does not notify observers.
        popWindow.setOnIBridgeAlbumWidget { position, folder ->
            SelectorProviders.getInstance().selectorConfig.currentLocalMediaFolder = folder
            // albumListPopWindow is assigned at the end of this method, before the popup can be
            // shown, so it is set whenever this callback runs.
            albumListPopWindow!!.dismiss()
            if (viewModel.curFolderLiveData.value == folder) return@setOnIBridgeAlbumWidget
            viewModel.curFolderLiveData.value = folder
        }
        albumListPopWindow = popWindow
    }

    @SuppressLint("CommitTransaction")
    private fun initItemSelectAlbum() {
        binding.itemSelectAlbum.tabAlbum.setOnClickListener {
            albumListPopWindow?.showAsDropDown(binding.itemSelectAlbum.tabAlbum)
        }

        // The album-only layout has no pager, so a single AlbumSelectFragment is placed in
        // album_container.
        supportFragmentManager.beginTransaction()
            .replace(R.id.album_container, AlbumSelectFragment(), "album_select")
            .commit()
    }

    private fun initItemSelectCompose() {
        binding.itemSelectCompose.vp2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Page 0 is the album page and page 1 the material repository page; each tab's
            // selected state and indicator follow the current page.
            override fun onPageSelected(position: Int) {
                val select = position == 1
                binding.itemSelectCompose.tabMaterialRepo.isSelected = select
                binding.itemSelectCompose.repIndicator.visibility =
                    if (select) View.VISIBLE else View.GONE

                val albumSelected = position == 0
                binding.itemSelectCompose.tvAlbumName.isSelected = albumSelected
                binding.itemSelectCompose.ivArrow.isSelected = albumSelected
                binding.itemSelectCompose.albumIndicator.visibility =
                    if (albumSelected) View.VISIBLE else View.GONE
            }
        })
        binding.itemSelectCompose.vp2.adapter =
            object : FragmentStateAdapter(this@MaterialSelectActivity) {
                override fun getItemCount(): Int {
                    return 2
                }

                override fun createFragment(position: Int): Fragment {
                    return if (position == 0) AlbumSelectFragment() else MaterialSelectFragment()
                }
            }

        binding.itemSelectCompose.tabMaterialRepo.setOnClickListener {
            binding.itemSelectCompose.vp2.currentItem = 1
        }

        // When the album page is already showing, this tab opens the folder popup; otherwise it
        // only switches to the album page.
        binding.itemSelectCompose.tabAlbum.setOnClickListener {
            if (binding.itemSelectCompose.vp2.currentItem == 0) {
                albumListPopWindow?.showAsDropDown(binding.itemSelectCompose.tabAlbum)
            } else {
                binding.itemSelectCompose.vp2.currentItem = 0
            }
        }

        binding.itemSelectCompose.vp2.currentItem = 0
    }

    private fun startVideoTrimActivity(needTrimSelectInfo: MaterialSelectInfo) {
        this.needTrimSelectInfo = needTrimSelectInfo
        // needTrimSelectInfo is recorded before this check, so an item with no local path stays
        // recorded even though no trim screen opens.
        val path = needTrimSelectInfo.localPath ?: return
        val start = needTrimSelectInfo.startMs
        val end = needTrimSelectInfo.endMs
        // The current clip length: for example, startMs 2000 and endMs 8000 give 6000, which is
        // passed along with the full duration and a fixed 10000L.
        val duration = end - start
        val intent = VideoTrimSelectorActivity.genIntent(
            this,
            path,
            start,
            needTrimSelectInfo.duration,
            duration,
            10000L
        )
        videoTrimSelectLauncher.launch(intent)
    }

    /**
     * Registered in a property initializer so the registration happens before the activity is
     * started, as the Activity Result API requires.
     */
    private val videoTrimSelectLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        // A cancelled result or a missing "trim_info" extra leaves the held item unchanged.
        val trimInfo = result.data?.getSerializableExtra("trim_info") as? VideoTrimInfo
            ?: return@registerForActivityResult
        needTrimSelectInfo?.apply {
            startMs = trimInfo.begin
            endMs = trimInfo.end
        }
        needTrimSelectInfo = null
        // The item was changed in place, so submitting the same list again would show no
        // difference; a full refresh redraws the new range.
        materialSelectAdapter.notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    private fun updateConfirmBtnText() {
        // With 3 items selected and a maximum of 9, the label reads as the "sure" string followed
        // by "(3/9)"; a null list counts as 0.
        val selectNum = viewModel.materialSelectInfoLiveData.value?.size ?: 0
        val text =
            getStr(com.belrofen.video.module.res.R.string.sure) + "(" + selectNum + "/" + viewModel.maxSelectNum + ")"
        binding.btnConfirm.text = text
    }

    override fun initObserve() {
        viewModel.curFolderLiveData.observe(this) {
            it ?: return@observe
            binding.itemSelectCompose.tvAlbumName.text = it.folderName
            binding.itemSelectAlbum.tvAlbumName.text = it.folderName
        }

        // Binds the folders to the popup (an empty list when null) and makes the first folder
        // current in both the selector config and the view model; an empty result leaves the
        // current folder unchanged.
        viewModel.mediaFolderLiveData.observe(this) { mediaFolders ->
            albumListPopWindow?.bindAlbumData(mediaFolders ?: ArrayList())
            val folder = mediaFolders?.getOrNull(0) ?: return@observe
            SelectorProviders.getInstance().selectorConfig.currentLocalMediaFolder = folder
            viewModel.curFolderLiveData.value = folder
        }

        viewModel.materialSelectInfoLiveData.observe(this) {
            // The selected strip is hidden while nothing is selected.
            val visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
            binding.rvSelectMaterial.visibility = visibility
            materialSelectAdapter.submitList(it)
            updateConfirmBtnText()
        }
    }

    override fun initView() {
        toImmersive(navigationBarColor = com.belrofen.video.module.common.R.color.darkBackgroundContent)

        binding.vHeader.offsetStatusBarMargin()

        binding.ivClose.setOnClickListener {
            finish()
        }

        // The list is read once and cleared below, so a recreated activity takes the cloud list
        // its view model kept, or an empty list and the album-only layout.
        val cloudMaterials = sCloudMaterialInfoList ?: viewModel.materialInfoListLiveData.value ?: ArrayList()
        // An empty cloud list means there is no repository tab, so only the album layout is shown.
        if (cloudMaterials.isEmpty()) {
            binding.itemSelectCompose.root.visibility = View.GONE
            binding.itemSelectAlbum.root.visibility = View.VISIBLE
            initItemSelectAlbum()
        } else {
            binding.itemSelectCompose.root.visibility = View.VISIBLE
            binding.itemSelectAlbum.root.visibility = View.GONE
            initItemSelectCompose()
        }
        sCloudMaterialInfoList = null

        binding.rvSelectMaterial.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvSelectMaterial.adapter = materialSelectAdapter.apply {
            onItemDeleteClick = { itemInfo ->
                viewModel.onItemDelete(itemInfo)
            }
            // Cloud items ignore taps here, and only video items open the trim screen.
            onItemClick = onItemClick@{ item ->
                if (item.isCloud()) return@onItemClick
                if (item.isVideo) {
                    startVideoTrimActivity(item)
                }
            }
        }

        // The popup is built before albums are requested, so the folder observer finds it already
        // set when it binds the folders.
        initAlbumPopWindow()
        // Defaults to 0 when the extra is missing; getIntent already turns negative values into 0.
        val maxSelectNum = getIntent().getIntExtra(PARAMS_MAX_NUM, 0)
        viewModel.init(this, maxSelectNum)
        // Storing the list in the view model lets a recreated activity fall back to it once the
        // static field has been cleared.
        viewModel.materialInfoListLiveData.value = cloudMaterials
        viewModel.getAllAlbum()
        updateConfirmBtnText()

        binding.btnConfirm.corners()
        binding.btnConfirm.setOnClickListener {
            val intent = Intent()
            // The selection is copied into an ArrayList because putParcelableArrayListExtra takes
            // that type; an empty or null selection returns an empty list.
            val selectList = ArrayList<MaterialSelectInfo>().apply {
                addAll(viewModel.materialSelectInfoLiveData.value ?: ArrayList())
            }
            intent.putParcelableArrayListExtra(PARAMS_SELECT_ITEMS, selectList)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared selector provider state that the popup and the folder selection
        // used.
        SelectorProviders.getInstance().destroy()
    }

    companion object {
        private const val PARAMS_MAX_NUM = "maxNum"
        /**
         * Result extra key under which the confirmed selection is returned.
         */
        const val PARAMS_SELECT_ITEMS = "selectItems"

        // Cloud materials loaded before launch; read once and cleared in initView.
        private var sCloudMaterialInfoList: List<CloudMaterialInfo>? = null

        /**
         * The cloud fetch runs inside runCatching, so a failure does not stop the intent from
         * being built; the field is then left unchanged, which after an earlier initView is null,
         * and the screen shows the album-only layout.
         */
        suspend fun getIntent(activity: BaseActivity, maxSelectNum: Int): Intent {
            runCatching {
                sCloudMaterialInfoList = MaterialSelectViewModel.getFileInfoByCrmFolder()
            }
            val intent = Intent(activity, MaterialSelectActivity::class.java)
            intent.putExtra(PARAMS_MAX_NUM, if (maxSelectNum < 0) 0 else maxSelectNum)
            return intent
        }
    }
}
