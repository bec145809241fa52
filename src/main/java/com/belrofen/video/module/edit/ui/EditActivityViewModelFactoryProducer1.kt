/*
 * Function object that returns the activity's default ViewModelProvider.Factory every time it is
 * invoked.
 */
package com.belrofen.video.module.edit.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class EditActivityViewModelFactoryProducer1(
	private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
	/**
	 * The property is read anew per call rather than stored in a field.
	 */
	override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
