package com.cydalin.mid.base;

/**
 * Marks a clip, or its bridge, that holds child clips of its own.
 */
public interface ICombineFatherClip {
}
