/*
 * Works out which parts of a non-linear editing data source changed, by walking a diff tree
 * between the original and the modified source, and fills a ModifiedRecorder with the results. It
 * records added and removed clip and transition ids, added track levels, and the changed property
 * names for each clip, transition and track and for the canvas, plus a cover-only flag.
 * createModifiedRecord hands the root node to disposeDataSourceModified, which sends each
 * top-level child to the canvas, clip-list, transition-list or track-list handler according to its
 * type. The list handlers read whole added lists from the modified source and whole removed lists
 * from the original source. For a changed element they turn its ListSelector index into an element
 * of the original source, use that element's id, and collect the names of its changed properties.
 */
package com.cydalin.mid.utils;

import android.text.TextUtils;

import com.cydalin.mid.base.Clip;
import com.cydalin.mid.base.EditorCanvas;
import com.cydalin.mid.base.NonLinearEditingDataSource;
import com.cydalin.mid.base.Track;
import com.cydalin.mid.diff.Diff;
import com.cydalin.mid.diff.accessor.PropertyAccessor;
import com.cydalin.mid.diff.node.DiffNode;
import com.cydalin.mid.diff.selector.ElementSelector;
import com.cydalin.mid.diff.selector.ListSelector;
import com.cydalin.mid.transition.ClipTransition;
import com.cydalin.mid.undo.ModifiedProperties;
import com.cydalin.mid.undo.ModifiedRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ModifiedClipRecordHelp {
    private static final String TAG = "ModifiedClipRecordHelp";
    /**
     * Father id passed for top-level clip lists so that disposeClipBeanModify leaves the father id
     * unset; nested clip lists pass the enclosing clip's mid instead.
     */
    public static final int NO_FATHER = -1;

    public static ModifiedRecorder createModifiedRecord(
            final NonLinearEditingDataSource orignSource,
            final NonLinearEditingDataSource modifiedSources,
            final DiffNode diffNode,
            final Diff diff) {
        // The recorder starts with empty lists that the handlers below only append to, so an equal
        // or untouched root yields a recorder with every list empty.
        ModifiedRecorder modifiedRecorder = new ModifiedRecorder(orignSource,
                new ArrayList<>(),
                new ArrayList<>(),
                new ArrayList<>(),
                new ArrayList<>(),
                new ArrayList<>(),
                new ArrayList<>(),
                new ArrayList<>(),
                new ArrayList<>(),
                new ArrayList<>());
        // dontGoDeeper keeps the visitor from descending by itself; the walk over children is done
        // explicitly through getChildren in disposeDataSourceModified and the list handlers.
        diffNode.visit((node, visit) -> {

            testChangeNodeState(node);

            visit.dontGoDeeper();
            disposeDataSourceModified(node, modifiedRecorder, orignSource, modifiedSources, diff);
        });
        return modifiedRecorder;
    }

    /**
     * Records, under the track level passed as index, the names of the track's direct properties
     * that were changed, added or removed. One ModifiedProperties entry is appended even when no
     * property qualifies.
     */
    private static void disposeTrackBeanModify(int index,
                                               DiffNode diffNode,
                                               ModifiedRecorder modifiedRecorder) {
        ModifiedProperties modifiedProperties = new ModifiedProperties(index, new ArrayList<>());
        diffNode.visitChildren((node, visit) -> {
            visit.dontGoDeeper();
            testChangeNodeState(node);

            if (node.isChanged() || node.isAdded() || node.isRemoved()) {
                // Children of a bean node are expected to be property nodes; any other accessor
                // type would make this cast throw ClassCastException.
                modifiedProperties.getUpdatedProperties().add(((PropertyAccessor) node.getAccessor()).getPropertyName());
            }
        });
        modifiedRecorder.getModifiedTracks().add(modifiedProperties);
    }

    /**
     * Unlike the track and clip handlers, this counts only properties marked changed, and it
     * appends the names straight to the recorder's canvas list rather than to a per-object entry.
     */
    private static void disposeEditorCanvasBeanModify(DiffNode diffNode, ModifiedRecorder modifiedRecorder) {
        diffNode.visitChildren((node, visit) -> {
            testChangeNodeState(node);

            if (node.isChanged()) {
                modifiedRecorder.getModifiedCanvasProperties().add(((PropertyAccessor) node.getAccessor()).getPropertyName());
            }
            visit.dontGoDeeper();
        });
    }

    /**
     * Builds the entry for the clip with id mid from its direct properties. A list property whose
     * value in the modified source starts with a Clip is a nested clip list; it goes to
     * disposeClipListModify with this clip's mid as father. Every other property is recorded by
     * name when it is changed, added or removed. Nested clip entries are added during the child
     * walk, and this clip's entry is appended only afterwards, so children come before their
     * parent in the modified clip info.
     */
    private static void disposeClipBeanModify(int fatherNodeMid,
                                              int mid,
                                              DiffNode diffNode,
                                              ModifiedRecorder modifiedRecorder,
                                              final NonLinearEditingDataSource orignSource,
                                              final NonLinearEditingDataSource modifiedSources) {
        ModifiedProperties modifiedProperties = new ModifiedProperties(mid, new ArrayList<>());
        diffNode.visitChildren((node, visit) -> {
            visit.dontGoDeeper();
            testChangeNodeState(node);

            if (node.getType() != null && List.class.isAssignableFrom(node.getType())) {
                // The list is read from the modified source, so a nested list that is empty there
                // falls to the else branch. It is then recorded as one property name instead of as
                // per-clip removals.
                List<Clip> clipList = (List<Clip>) node.canonicalGet(modifiedSources, false);
                if (!CollectionUtils.isEmpty(clipList) && clipList.get(0) instanceof Clip) {
                    disposeClipListModify(mid, node, modifiedRecorder, orignSource, modifiedSources);
                } else {
                    if (node.isChanged() || node.isAdded() || node.isRemoved()) {
                        modifiedProperties.getUpdatedProperties().add(((PropertyAccessor) node.getAccessor()).getPropertyName());
                    }
                }
            } else {
                if (node.isChanged() || node.isAdded() || node.isRemoved()) {
                    modifiedProperties.getUpdatedProperties().add(((PropertyAccessor) node.getAccessor()).getPropertyName());
                }
            }
        });
        // Only nested clips carry a father id; for a top-level clip the caller passes NO_FATHER
        // and the field keeps its default.
        if (fatherNodeMid != NO_FATHER) {
            modifiedProperties.setFatherId(fatherNodeMid);
        }
        modifiedRecorder.getModifiedClipInfo().add(modifiedProperties);
    }

    /**
     * Handles a clip list node or one of its elements. An equal or untouched node adds nothing. An
     * added node records the mids found in the modified source, and a removed node records the
     * mids found in the original source. For any other node each child is checked: a changed child
     * is a clip whose properties are collected, and every other child is handled by recursing into
     * this method.
     */
    private static void disposeClipListModify(int fatherNodeMid,
                                              DiffNode diffNode,
                                              ModifiedRecorder modifiedRecorder,
                                              final NonLinearEditingDataSource orignSource,
                                              final NonLinearEditingDataSource modifiedSources) {
        if (diffNode.isEqual() || diffNode.isUntouched()) return;
        if (diffNode.isAdded()) {
            Object added = diffNode.canonicalGet(modifiedSources, false);
            // An added node can be a single list element rather than a whole list, so a lone Clip
            // is recorded before the value is treated as a list.
            if (added instanceof Clip) {
                modifiedRecorder.getAddedClips().add(((Clip) added).getMid());
                return;
            }
            List<Clip> clips = (List<Clip>) added;
            if (CollectionUtils.isEmpty(clips)) return;

            for (Clip clip : clips) {
                modifiedRecorder.getAddedClips().add(clip.getMid());
            }
            return;
        } else if (diffNode.isRemoved()) {
            // A removed value exists only in the original source, so it is read from there instead
            // of from the modified source.
            List<Clip> clips = (List<Clip>) diffNode.canonicalGet(orignSource, false);
            if (CollectionUtils.isEmpty(clips)) return;

            for (Clip clip : clips) {
                modifiedRecorder.getRemovedClips().add(clip.getMid());
            }
            return;
        }
        Map<ElementSelector, DiffNode> children = diffNode.getChildren();

        for (ElementSelector elementSelector : children.keySet()) {
            DiffNode node = children.get(elementSelector);
            testChangeNodeState(node);
            if (node.isChanged()) {
                // The first selector index picks the element in the original list, and that
                // element's mid identifies the clip. For example, index 2 over original clips [a,
                // b, c] sends the entry for c; an index of 3 or more is skipped by the range check
                // below.
                int[] indexes = ((ListSelector) elementSelector).getIndices();
                if (orignSource != null) {
                    List<Clip> clips = (List<Clip>) diffNode.canonicalGet(orignSource, true);
                    if (CollectionUtils.isEmpty(clips)) continue;

                    if (indexes[0] >= 0 && indexes[0] < clips.size()) {
                        disposeClipBeanModify(fatherNodeMid, clips.get(indexes[0]).getMid(),
                                node, modifiedRecorder, orignSource, modifiedSources);
                    }
                }
            } else {
                // A child that is not changed, such as an added or removed element, re-enters this
                // method and is handled by its added or removed branch.
                disposeClipListModify(fatherNodeMid, node, modifiedRecorder,
                        orignSource, modifiedSources);
            }
        }
    }

    /**
     * Same as the track handler, but keyed by the transition's mid and appended to the recorder's
     * modified transition info.
     */
    private static void disposeClipTransitionBeanModify(int mid,
                                                        DiffNode diffNode,
                                                        ModifiedRecorder modifiedRecorder) {
        ModifiedProperties modifiedProperties = new ModifiedProperties(mid, new ArrayList<>());
        diffNode.visitChildren((node, visit) -> {
            visit.dontGoDeeper();
            testChangeNodeState(node);

            if (node.isChanged() || node.isAdded() || node.isRemoved()) {
                modifiedProperties.getUpdatedProperties().add(((PropertyAccessor) node.getAccessor()).getPropertyName());
            }
        });
        modifiedRecorder.getModifiedTransitionInfo().add(modifiedProperties);
    }

    /**
     * Follows the clip-list handler's shape. Added and removed nodes are always read as whole
     * lists, and changed elements are identified by their index into the original source's
     * original transitions.
     */
    private static void disposeClipTransitionListModify(DiffNode diffNode,
                                                        ModifiedRecorder modifiedRecorder,
                                                        final NonLinearEditingDataSource orignSource,
                                                        final NonLinearEditingDataSource modifiedSources) {
        if (diffNode.isEqual() || diffNode.isUntouched()) return;
        if (diffNode.isAdded()) {
            List<ClipTransition> clipTransition = (List<ClipTransition>) diffNode.canonicalGet(modifiedSources, false);
            if (CollectionUtils.isEmpty(clipTransition)) return;

            for (ClipTransition transition : clipTransition) {
                modifiedRecorder.getAddedTransitions().add(transition.getMid());
            }
            return;
        } else if (diffNode.isRemoved()) {
            List<ClipTransition> clipTransition = (List<ClipTransition>) diffNode.canonicalGet(orignSource, false);
            if (CollectionUtils.isEmpty(clipTransition)) return;

            for (ClipTransition transition : clipTransition) {
                modifiedRecorder.getRemovedTransitions().add(transition.getMid());
            }
            return;
        }
        Map<ElementSelector, DiffNode> children = diffNode.getChildren();
        for (ElementSelector elementSelector : children.keySet()) {
            DiffNode node = children.get(elementSelector);
            testChangeNodeState(node);

            if (node.isChanged()) {
                int[] indexes = ((ListSelector) elementSelector).getIndices();
                // The selector's first index is looked up in the original transitions to get the
                // mid of the transition that changed.
                disposeClipTransitionBeanModify(orignSource.getOriginalTransitions().get(indexes[0]).getMid(), node, modifiedRecorder);
            } else {
                disposeClipTransitionListModify(node, modifiedRecorder, orignSource, modifiedSources);
            }
        }
    }

    /**
     * Root handler. If the whole source was added, it records every clip and transition mid and
     * every track level from the modified source. If the whole source was removed, it records
     * every clip and transition mid from the original source as removed; in both cases every
     * EditorCanvas property name is recorded too. Otherwise it sends each typed child to the
     * matching handler.
     */
    private static void disposeDataSourceModified(DiffNode diffNode,
                                                  ModifiedRecorder modifiedRecorder,
                                                  final NonLinearEditingDataSource orignSource,
                                                  final NonLinearEditingDataSource modifiedSources, Diff diff) {
        if (diffNode.isEqual() || diffNode.isUntouched()) return;
        if (diffNode.isAdded()) {
            List<Clip> clipList = modifiedSources.getClipsCopy();
            for (Clip clip : clipList) {
                modifiedRecorder.getAddedClips().add(clip.getMid());
            }

            List<ClipTransition> clipTransitions = modifiedSources.getOriginalTransitionsCopy();
            for (ClipTransition clipTransition : clipTransitions) {
                modifiedRecorder.getAddedTransitions().add(clipTransition.getMid());
            }

            List<Track> tracks = modifiedSources.getTracksCopy();
            for (Track track : tracks) {
                modifiedRecorder.getAddTracks().add(track.getLevel());
            }

            // With no canvas on one side, every canvas property counts as modified, so all
            // property names known to the diff's accessor cache are recorded.
            List<PropertyAccessor> accessors = diff.getAccessorCache().getPropertyAccessor(EditorCanvas.class);
            for (PropertyAccessor propertyAccessor : accessors) {
                modifiedRecorder.getModifiedCanvasProperties().add(propertyAccessor.getPropertyName());
            }
            return;
        } else if (diffNode.isRemoved()) {
            List<Clip> clipList = orignSource.getClipsCopy();
            for (Clip clip : clipList) {
                modifiedRecorder.getRemovedClips().add(clip.getMid());
            }

            List<ClipTransition> clipTransitions = orignSource.getOriginalTransitionsCopy();
            for (ClipTransition clipTransition : clipTransitions) {
                modifiedRecorder.getRemovedTransitions().add(clipTransition.getMid());
            }

            List<PropertyAccessor> accessors = diff.getAccessorCache().getPropertyAccessor(EditorCanvas.class);
            for (PropertyAccessor propertyAccessor : accessors) {
                modifiedRecorder.getModifiedCanvasProperties().add(propertyAccessor.getPropertyName());
            }
            return;
        }
        Map<ElementSelector, DiffNode> children = diffNode.getChildren();
        for (ElementSelector elementSelector : children.keySet()) {
            DiffNode node = children.get(elementSelector);
            testChangeNodeState(node);

            Class type = node.getType();
            if (type == null) {
                continue;
            }

            if (EditorCanvas.class.isAssignableFrom(type)) {
                disposeEditorCanvasModify(node, modifiedRecorder, diff);
                continue;
            }

            // The kind of list is judged by its first element. An added list is read from the
            // modified source. Any other list is read from the original source first and from the
            // modified source if it is empty there, so a list that is empty in the original but
            // filled in the modified source still gets a type. A list empty on both sides is
            // skipped.
            if (List.class.isAssignableFrom(type)) {
                List<?> clips = null;
                if (node.isAdded()) {
                    clips = (List<?>) node.canonicalGet(modifiedSources, false);
                } else {
                    clips = (List<?>) node.canonicalGet(orignSource, true);
                    if (clips == null || clips.isEmpty()) {
                        clips = (List<?>) node.canonicalGet(modifiedSources, false);
                    }
                }

                if (clips == null || clips.isEmpty()) {
                    continue;
                }

                // Lists whose first element is none of Clip, ClipTransition or Track are ignored.
                if (Clip.class.isAssignableFrom(clips.get(0).getClass())) {
                    disposeClipListModify(NO_FATHER, node, modifiedRecorder, orignSource, modifiedSources);
                } else if (ClipTransition.class.isAssignableFrom(clips.get(0).getClass())) {
                    disposeClipTransitionListModify(node, modifiedRecorder, orignSource, modifiedSources);
                } else if (Track.class.isAssignableFrom(clips.get(0).getClass())) {
                    disposeTrackListModify(node, modifiedRecorder, orignSource, modifiedSources);
                }
                continue;
            }

            // The flag is set only when both sources exist and TextUtils.equals finds the two
            // cover paths different. That check treats two nulls as equal, and nothing here resets
            // the flag.
            if ("coverPath".equals(elementSelector.getSelectorName())) {
                if (orignSource != null && modifiedSources != null && !TextUtils.equals(orignSource.getCoverPath(), modifiedSources.getCoverPath())) {
                    modifiedRecorder.setOnlyChangeCover(true);
                }
            }
        }
    }

    /**
     * Whole-list additions or removals and per-element additions or removals add nothing here;
     * track levels are recorded only by the root's added branch. Only changed elements produce
     * entries, each keyed by the level of the original track at that index.
     */
    private static void disposeTrackListModify(DiffNode diffNode,
                                               ModifiedRecorder modifiedRecorder,
                                               final NonLinearEditingDataSource orignSource,
                                               final NonLinearEditingDataSource modifiedSources) {
        if (diffNode.isEqual() || diffNode.isUntouched() || diffNode.isAdded() || diffNode.isRemoved())
            return;

        Map<ElementSelector, DiffNode> children = diffNode.getChildren();
        for (ElementSelector key : children.keySet()) {
            DiffNode node = children.get(key);
            testChangeNodeState(node);

            if (node.isChanged()) {
                int[] indexes = ((ListSelector) key).getIndices();
                // An index with no matching original track, for example a track appended only in
                // the modified source, has no original level to record under and is skipped.
                if (indexes[0] >= orignSource.getTracks().size()) {
                    continue;
                }
                disposeTrackBeanModify(orignSource.getTracks().get(indexes[0]).getLevel(), node, modifiedRecorder);
            }
        }
    }

    /**
     * If the whole canvas was added or removed, every canvas property name is recorded; otherwise
     * only the properties marked changed are recorded, through disposeEditorCanvasBeanModify.
     */
    private static void disposeEditorCanvasModify(DiffNode diffNode,
                                                  ModifiedRecorder modifiedRecorder,
                                                  Diff diff) {
        if (diffNode.isEqual() || diffNode.isUntouched()) return;
        if (diffNode.isAdded() || diffNode.isRemoved()) {
            List<PropertyAccessor> accessors = diff.getAccessorCache().getPropertyAccessor(EditorCanvas.class);
            for (PropertyAccessor propertyAccessor : accessors) {
                modifiedRecorder.getModifiedCanvasProperties().add(propertyAccessor.getPropertyName());
            }
        } else {
            disposeEditorCanvasBeanModify(diffNode, modifiedRecorder);
        }
    }

    // Hook for inspecting a node's diff state; intentionally does nothing.
    private static void testChangeNodeState(DiffNode node) {
    }
}
