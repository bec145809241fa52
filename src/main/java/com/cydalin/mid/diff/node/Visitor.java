package com.cydalin.mid.diff.node;

/**
 * Called for each node of a diff tree walk.
 */
public interface Visitor {
    void node(DiffNode node, Visit visit);
}
