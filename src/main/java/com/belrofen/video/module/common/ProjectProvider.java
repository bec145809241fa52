package com.belrofen.video.module.common;

/**
 * The creations tab as the main screen sees it: it hands on the id of a project task that was
 * just created, so the tab can show its progress.
 */
public interface ProjectProvider {
    void onCreateProjectTask(long id);
}
