/*
 * Fetches the ProjectViewModel from AppViewModelProvider on each call; whether the same instance
 * comes back depends on that provider.
 */
package com.belrofen.video.module.ai.dialogue

import com.belrofen.video.module.common.base.vm.AppViewModelProvider
import com.belrofen.video.module.edit.ui.edit.ProjectViewModel

internal object ProjectViewModelProvider : () -> ProjectViewModel {
	override fun invoke(): ProjectViewModel {
		return AppViewModelProvider.get(ProjectViewModel::class.java)
	}
}
