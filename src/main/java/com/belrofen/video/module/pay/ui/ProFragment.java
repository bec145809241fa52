/*
 * Declares a fragment type with no members, so it uses only what BaseFragment provides.
 */
package com.belrofen.video.module.pay.ui;

import com.belrofen.video.module.common.base.BaseFragment;

public final class ProFragment extends BaseFragment {
}
