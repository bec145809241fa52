/*
 * Declares an empty final class with no members, state or behavior.
 */
package com.belrofen.video.module.account.di;

public final class Nvs {
}
