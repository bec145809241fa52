/*
 * Receives change notices from a data source, each carrying the source itself: clips added or
 * updated, the ids of clips removed, and a record of the modification.
 */
package com.cydalin.mid.base;

import com.cydalin.mid.undo.ModifiedClipRecord;

import java.util.List;

/**
 * Told by NonLinearEditingDataSource.onDataSourceModified about each synced change.
 */
public interface OnClipDataSourceListener {
    void onClipAdded(NonLinearEditingDataSource dataSource, List<Clip> clips);

    void onClipRemoved(NonLinearEditingDataSource dataSource, List<Integer> clipIds);

    void onClipUpdated(NonLinearEditingDataSource dataSource, List<Clip> clips);

    void onClipDataSourceChanged(NonLinearEditingDataSource dataSource, ModifiedClipRecord record);
}
