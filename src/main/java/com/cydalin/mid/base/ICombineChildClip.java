package com.cydalin.mid.base;

/**
 * A clip that can belong to a combined father clip, named by the father's mid (0 for none).
 */
public interface ICombineChildClip {
    int getFatherMid();

    void setFatherMid(int mid);
}
