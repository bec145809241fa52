package com.luck.picture.lib.interfaces;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.entity.LocalMedia;

/** Stand-in for the PictureSelector fork's video-preview click listener (the served 3.11.1 has a preview intercept instead). */
public interface OnClickPreviewVideoListener {
    void onClick(FragmentActivity activity, LocalMedia media);
}
