package com.luck.picture.lib.interfaces;

/** Stand-in for the PictureSelector fork's listener on the picker page opening (the served 3.11.1 has none); nothing calls into it. */
public interface OnOpenSelectActivityListener {
}
