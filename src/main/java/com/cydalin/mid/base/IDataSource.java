package com.cydalin.mid.base;

import com.cydalin.mid.diff.annotation.AccessorType;
import com.cydalin.mid.diff.annotation.DiffInterface;
import com.cydalin.mid.diff.annotation.DiffPropertyAccessor;

/**
 * The project-wide parts of a data source: its canvas and cover.
 */
@DiffInterface
public interface IDataSource {
    @DiffPropertyAccessor(name = "canvas", type = AccessorType.Get, index = 4)
    EditorCanvas getCanvas();

    @DiffPropertyAccessor(name = "coverPath", type = AccessorType.Get, index = 5)
    String getCoverPath();
}
