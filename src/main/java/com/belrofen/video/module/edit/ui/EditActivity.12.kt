package com.belrofen.video.module.edit.ui

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.helper.auth.pay.ActivityResultObserver
import com.belrofen.video.module.common.helper.auth.pay.VipExportAuthDialog
import com.belrofen.video.module.common.omp.CategoryTreeModel
import com.belrofen.video.module.edit.ui.edit.EditViewCoordinateHelper
import com.belrofen.video.module.edit.ui.edit.ProjectViewModel
import com.belrofen.video.module.edit.ui.guide.GuideMask
import com.belrofen.video.module.edit.ui.guide.GuideStep
import com.belrofen.video.module.edit.ui.scenes.ScenesCoverDrawer
import com.belrofen.video.module.edit.weight.board.BoardView
import com.belrofen.video.module.edit.weight.preview.PreviewBoardView
import kotlin.Lazy

/**
 * ARouter opens this screen by this path, so callers break if it changes.
 */
@Route(path = "/module_edit/main")
class EditActivity : BaseActivity(), BoardView.OnOperateChangeListener,
  BoardView.OnSelectRemoveListener, EditViewCoordinateHelper.OnCoordinateChangeListener, GuideStep,
  VipExportAuthDialog.ActivityResultOwner {
  interface SubTitleContentProvider {
    fun getContent(): String
  }

  private var activityResultObserver: ActivityResultObserver? = null

  private val catTreeModelDelegate: Lazy<CategoryTreeModel>

  fun getCatTreeModel(): CategoryTreeModel {
    // The model is built on the first call, and every later call returns that same instance.
    return catTreeModelDelegate.value
  }

  override fun getStatusBarColor(): Int {
    return com.belrofen.video.module.common.R.color.colorDark
  }

  fun resumeMatch() {
    getVoiceMatcher().resumeMatch()
  }

  override fun onCollapse() {
    changeControlUi(true)
  }

  private var fixAndroidBug5497 = false
  private var mask: GuideMask? = null

  fun isFixAndroidBug5497(): Boolean {
    return fixAndroidBug5497
  }

  fun setFixAndroidBug5497(fixAndroidBug5497: Boolean) {
    this.fixAndroidBug5497 = fixAndroidBug5497
  }

  override fun getMask(): GuideMask? {
    return mask
  }

  override fun setMask(mask: GuideMask?) {
    this.mask = mask
  }

  /**
   * Only one observer is held, so a later call replaces the earlier observer instead of adding to
   * it.
   */
  override fun addActivityResultObserver(observer: ActivityResultObserver) {
    this.activityResultObserver = observer
  }

  override fun removeActivityResultObserver(observer: ActivityResultObserver) {
  }

  fun previewer(): PreviewBoardView = binding.previewer

  fun getCoverDrawer(): ScenesCoverDrawer {
    return getScenesCoverDrawer()
  }

  /**
   * Moving to the next guide step hides the resource container first.
   */
  override fun onNext() {
    hideResourceContainer()
  }

  fun removeFragment(f: Fragment) {
    // commit() only schedules the removal, so the fragment is still attached when this returns.
    // Calling it after the activity's state is saved throws IllegalStateException.
    supportFragmentManager.beginTransaction().remove(f).commit()
  }

  fun projectViewModel(): ProjectViewModel {
    return getProjectViewModel()
  }
}
