/*
 * Callback contract with one event: a click on the home tab.
 */
package com.belrofen.video.module.common;

public interface HomeIpProvider {
    void onHomeTabClick();
}
