package com.belrofen.video.module.edit.ui.assets

import androidx.core.os.bundleOf

/** The user's own avatars as the first tab of the avatar square; previews report the given source. */
class MyHumanFragment : MyHumanSetFragment() {
    companion object {
        fun newInstance(source: String) = MyHumanFragment().apply {
            arguments = bundleOf(ARG_SOURCE to source)
        }
    }
}
