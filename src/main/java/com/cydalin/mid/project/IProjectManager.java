/*
 * Lists projects, in full or as a page from a start index, and finds them by id. Also copies,
 * renames, saves and removes projects. loadProject returns the timeline data source of a given
 * project.
 */
package com.cydalin.mid.project;

import com.cydalin.mid.base.NonLinearEditingDataSource;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The store of the user's projects on disk.
 */
public interface IProjectManager {
    Project copyProject(Project project, String destName);

    ArrayList<Project> getProject();

    List<Project> getProject(int start, int size);

    Project getProjectById(String id);

    Project getProjectByIdIgnorePlaceHolder(String id);

    ArrayList<JSONObject> getProjectJSONObject();

    NonLinearEditingDataSource loadProject(Project project);

    void removeProject(Project project);

    void removeThemeProject(String id);

    void renameProject(String name, Project project);

    void saveProject(Project project);
}
