/*
 * Forms one node of a diff tree. Each node holds its parent, the accessor that extracts its value
 * from the parent's value, its type, its children in insertion order keyed by selector, and its
 * diff state. canonicalGet rebuilds a node's value from the root object by applying each accessor
 * from the root downward. Traversals pass a Visit object and end early through
 * StopVisitationException.
 */
package com.cydalin.mid.diff.node;

import com.cydalin.mid.diff.accessor.IAccessor;
import com.cydalin.mid.diff.accessor.RootAccessor;
import com.cydalin.mid.diff.selector.ElementSelector;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class DiffNode {
    /**
     * State codes; a new node starts at 0, which is EQUAL rather than UNTOUCHED, because
     * mDiffState is never initialised.
     */
    public static final int DIFF_STATE_UNTOUCHED = -1;
    public static final int DIFF_STATE_EQUAL = 0;
    public static final int DIFF_STATE_CHANGED = 1;
    public static final int DIFF_STATE_ADDED = 2;
    public static final int DIFF_STATE_REMOVED = 3;

    private final DiffNode mParentNode;
    private final IAccessor mAccessor;
    private final Class<?> mType;
    /**
     * A LinkedHashMap keeps children in the order they were added, and adding under an equal
     * selector replaces the earlier child.
     */
    private final Map<ElementSelector, DiffNode> mChildren = new LinkedHashMap<>();

    private int mDiffState;
    //test
    public String testName;

    public DiffNode(DiffNode parentNode, IAccessor accessor, Class<?> type) {
        this.mParentNode = parentNode;
        this.mAccessor = accessor;
        this.mType = type;
    }

    /**
     * This recursion runs from the root down: for root to property to item, the result is
     * item.get(property.get(root.get(obj))).
     */
    public Object canonicalGet(Object parent, boolean isNodeOldWhenAdded) {
        return get(mParentNode != null ?
                mParentNode.canonicalGet(parent, isNodeOldWhenAdded) : parent, isNodeOldWhenAdded);
    }

    public boolean hasChanges() {
        if (isAdded() || isChanged() || isRemoved()) {
            return true;
        }

        // An AtomicBoolean acts as a mutable flag, because a lambda can only capture effectively
        // final locals.
        AtomicBoolean nodeChanged = new AtomicBoolean(false);
        visitChildren((node, visit) -> {
            if (node.hasChanges()) {
                nodeChanged.set(true);
                visit.stop();
            }
        });
        return nodeChanged.get();
    }

    /**
     * Each call gets a fresh Visit, and the stop exception is swallowed, so callers of this
     * overload always return normally.
     */
    public final void visit(Visitor visitor) {
        Visit visit = new Visit();
        try {
            visit(visitor, visit);
        } catch (StopVisitationException ignored) {
        }
    }

    public final void visitChildren(Visitor visitor) {
        for (DiffNode child : mChildren.values()) {
            try {
                child.visit(visitor);
            } catch (StopVisitationException ignored) {
                break;
            }
        }
    }

    /**
     * Ancestors are visited nearest first, each with its own Visit; a stop at any level ends the
     * walk upward.
     */
    public final void visitParents(Visitor visitor) {
        Visit visit = new Visit();

        if (mParentNode != null) {
            visitor.node(mParentNode, visit);
            if (!visit.isStopped()) {
                mParentNode.visitParents(visitor);
            }
        }
    }

    /**
     * The visitor sees this node before its children; children are skipped when the visit
     * disallows going deeper, and a stop is turned into StopVisitationException after that.
     */
    public final void visit(Visitor visitor, Visit visit) {
        try {
            visitor.node(this, visit);
        } catch (StopVisitationException ignored) {
            visit.stop();
        }
        if (visit.isAllowedToGoDeeper() && mChildren.size() > 0) {
            visitChildren(visitor);
        }
        if (visit.isStopped()) {
            throw new StopVisitationException();
        }
    }

    //============================special=========================//

    public static DiffNode createRootNode(Class<?> type) {
        // A root has no parent, and its RootAccessor is the first accessor that canonicalGet
        // applies.
        return new DiffNode(null, new RootAccessor(), type);
    }

    public void addChild(ElementSelector elementSelector, DiffNode newNode) {
        mChildren.put(elementSelector, newNode);
    }

    public Object get(Object working, boolean isNodeOldWhenAdded) {
        return mAccessor.get(working, isNodeOldWhenAdded);
    }

    //============================get=========================//

    public IAccessor getAccessor() {
        return mAccessor;
    }

    public Map<ElementSelector, DiffNode> getChildren() {
        return mChildren;
    }

    @DiffState
    public int getDiffState() {
        return mDiffState;
    }

    public DiffNode getParentNode() {
        return mParentNode;
    }

    public Class<?> getType() {
        return mType;
    }

    public final boolean isAdded() {
        return mDiffState == DIFF_STATE_ADDED;
    }

    public final boolean isChanged() {
        return mDiffState == DIFF_STATE_CHANGED;
    }

    public final boolean isEqual() {
        return mDiffState == DIFF_STATE_EQUAL;
    }

    public final boolean isRemoved() {
        return mDiffState == DIFF_STATE_REMOVED;
    }

    public final boolean isUntouched() {
        return mDiffState == DIFF_STATE_UNTOUCHED;
    }

    /**
     * Returning this lets comparators write return node.setDiffState(...).
     */
    public DiffNode setDiffState(int diffState) {
        this.mDiffState = diffState;
        return this;
    }

    //============================diff state=========================//
    @Retention(RetentionPolicy.SOURCE)
    public @interface DiffState {
    }

}
