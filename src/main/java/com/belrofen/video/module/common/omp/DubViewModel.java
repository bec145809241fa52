/*
 * Holds state that views observe: the selected resource node, which is published read-only through
 * LiveData, and a boolean flag that callers read and write directly.
 */
package com.belrofen.video.module.common.omp;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DubViewModel extends ViewModel {
	@NotNull
	private final MutableLiveData<ResourceNode> _selectedRes = new MutableLiveData<>();
	@NotNull
	private final LiveData<ResourceNode> selectedRes = _selectedRes;

	@NotNull
	private final MutableLiveData<Boolean> myVoiceEmptyLiveData = new MutableLiveData<>();

	@NotNull
	public final MutableLiveData<Boolean> getMyVoiceEmptyLiveData() {
		return myVoiceEmptyLiveData;
	}

	@NotNull
	public final LiveData<ResourceNode> getSelectedRes() {
		return selectedRes;
	}

	public final void selectResNode(@Nullable ResourceNode node) {
		// A null node is dropped, so the last non-null selection stays in place. setValue must run
		// on the main thread, as LiveData requires.
		if (node == null) return;
		_selectedRes.setValue(node);
	}
}
