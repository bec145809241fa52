/*
 * Implements IProjectManager on top of a folder tree in which each project lives in its own
 * subdirectory of nleDir, holding a .project metadata file and an .nledata data file. The listing
 * methods scan those subdirectories and parse one file per folder. Creating, copying and loading
 * are delegated to ProjectFileUtil, with placeholderPath passed wherever a data source is read.
 * The current project is held only in memory, apart from anything on disk.
 */
package com.belrofen.video.module.edit.ui.preview;

import com.belrofen.video.module.common.file.AppFileProvider;
import com.belrofen.video.module.common.file.FolderName;
import com.cydalin.mid.base.NonLinearEditingDataSource;
import com.cydalin.mid.project.IProjectManager;
import com.cydalin.mid.project.Project;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class NleProjectManager implements IProjectManager {
  public static final String nleDir = AppFileProvider.INSTANCE.get(FolderName.Nle.INSTANCE);

  public static NleProjectManager instance;

  public static NleProjectManager getInstance() {
    if (instance == null) {
      instance = new NleProjectManager();
    }
    return instance;
  }

  /**
   * Passed to the serializer when data sources are read; it points into the same Nle folder as
   * nleDir.
   */
  public String placeholderPath;

  public NleProjectManager() {
    this.placeholderPath = AppFileProvider.INSTANCE.get(FolderName.Nle.INSTANCE) + File.separator + "invalid_path_placeholder.png";
  }

  /**
   * Returns user projects sorted by Project's natural order, followed by online demo projects in
   * directory-listing order. Template modes 2 and 3 and unreadable files are left out, and only
   * the first file ending in .project is read in each folder, even if it fails to parse.
   */
  public static ArrayList<Project> listProjects() {
    ArrayList<Project> result = new ArrayList<>();
    File file = new File(nleDir);
    // Accepts files whose name contains ".project" after the first character, so "a.project.bak"
    // passes here but is rejected by the endsWith check below, and a file named just ".project"
    // never passes.
    FileFilter fileFilter = candidate -> {
      if (candidate.isFile()) {
        String fileName = candidate.getName();
        return fileName.lastIndexOf(".project") > 0;
      }
      return false;
    };
    File[] files = file.listFiles();
    ArrayList<Project> onlineDemoProjects = new ArrayList<>();
    if (files != null) {
      for (File projectDir : files) {
        if (projectDir.isDirectory()) {
          File[] listFiles = projectDir.listFiles(fileFilter);
          if (listFiles != null && listFiles.length > 0) {
            for (File f : listFiles) {
              String fileName = f.getName();
              if (fileName.endsWith(".project")) {
                Project project = ProjectFileUtil.readProjectFile(f.toString());
                if (project != null &&
                        project.getTemplateMode() != 2 &&
                        project.getTemplateMode() != 3) {
                  if (project.isOnlineDemoProject()) {
                    onlineDemoProjects.add(project);
                  } else {
                    result.add(project);
                  }
                }
                break;
              }
            }
          }
        }
      }
    }
    Collections.sort(result);
    result.addAll(onlineDemoProjects);
    return result;
  }

  /**
   * Pages over the order of File.listFiles, which the platform leaves undefined, and sorts only
   * within the page. Unlike listProjects it keeps demo and template-mode projects and reads the
   * first filtered file in each folder. start is expected to be non-negative.
   */
  public static List<Project> listProjectsInRange(int start, int size){
    List<Project> result = new ArrayList<>();
    File file = new File(nleDir);
    FileFilter fileFilter = candidate -> {
      if (candidate.isFile()) {
        String fileName = candidate.getName();
        return fileName.lastIndexOf(".project") > 0;
      }
      return false;
    };
    File[] files = file.listFiles();
    if (files == null){
      return result;
    }
    final int length = files.length;
    if (start > length){
      return result;
    }
    // Clips the page at the array end: with 10 entries, start 8 and size 5, 8 >= 5 gives end = 2 +
    // 8 = 10, so indexes 8..9 are read; with start 2 and size 3, end = 3 + 2 = 5.
    int end = (start >= length - size) ? (length - start) : size;
    end = end + start;
    for (int index = start; index < end; index ++){
      File projectDir = files[index];
      if (projectDir.isDirectory()) {
        File[] listFiles = projectDir.listFiles(fileFilter);
        if (listFiles != null && listFiles.length > 0) {
          File f = listFiles[0];
          Project project = ProjectFileUtil.readProjectFile(f.toString());
          if (project != null) {
            result.add(project);
          }
        }
      }
    }
    Collections.sort(result);
    return result;
  }

  /**
   * Returns the parsed JSON of the first .nledata file in each project folder; a file that fails
   * to parse adds a null entry, because readProjectJson returns null and the result is added
   * unchecked.
   */
  public static ArrayList<JSONObject> listProjectJsonObjects() {
    ArrayList<JSONObject> result = new ArrayList<>();
    File file = new File(nleDir);
    FileFilter fileFilter = candidate -> {
      if (candidate.isFile()) {
        String fileName = candidate.getName();
        return fileName.lastIndexOf(".nledata") > 0;
      }
      return false;
    };
    File[] files = file.listFiles();
    if (files != null) {
      for (File projectDir : files) {
        if (projectDir.isDirectory()) {
          File[] listFiles = projectDir.listFiles(fileFilter);
          if (listFiles != null && listFiles.length > 0) {
            for (File f : listFiles) {
              String fileName = f.getName();
              if (fileName.endsWith(".nledata")) {
                JSONObject data = ProjectFileUtil.readProjectJson(f.toString());
                result.add(data);
                break;
              }
            }
          }
        }
      }
    }
    return result;
  }

  /**
   * The given name gets "copy" appended, so "Trip" becomes "Tripcopy"; ProjectFileUtil creates the
   * new folder, data file and covers.
   */
  @Override
  public Project copyProject(Project project, String destName) {
    destName = destName + "copy";
    Project copy = ProjectFileUtil.duplicateProject(nleDir, project, destName, this.placeholderPath);
    copy.setName(destName);
    return copy;
  }

  @Override
  public ArrayList<Project> getProject() {
    return listProjects();
  }

  @Override
  public List<Project> getProject(int start, int size) {
    return listProjectsInRange(start, size);
  }

  /**
   * This creation chain fills in defaults: fromType 0, unlockMode 0, and the fixed quality option
   * 2 passed by createProjectWithParams.
   */
  public Project createProject(String name, int width, int height) {
    return this.createProjectWithOption(name, width, height, 0);
  }

  public Project createProjectWithOption(String name, int width, int height, int fromType) {
    return this.createProjectWithParams(name, width, height, fromType, 0);
  }

  public Project createProjectWithParams(String name, int width, int height, int fromType, int unlockMode) {
    return ProjectFileUtil.createProject(nleDir, name, width, height, 2, fromType, unlockMode);
  }

  /**
   * Set only through setCurrentProject; none of the file operations here read or update it.
   */
  public Project currentProject;

  public Project getCurrentProject() {
    return currentProject;
  }

  /**
   * Reads the data source with placeholderPath as the serializer's extra argument; returns null
   * when the id is empty or either file cannot be read.
   */
  @Override
  public Project getProjectById(String id) {
    return ProjectFileUtil.loadProjectFromDirWithKey(nleDir, id, this.placeholderPath);
  }

  /**
   * Same lookup, but the data source is read through the one-argument readFrom, without the
   * placeholder path.
   */
  @Override
  public Project getProjectByIdIgnorePlaceHolder(String id) {
    return ProjectFileUtil.loadProjectFromDir(nleDir, id);
  }

  @Override
  public ArrayList<JSONObject> getProjectJSONObject() {
    return listProjectJsonObjects();
  }

  public void setCurrentProject(Project currentProject) {
    this.currentProject = currentProject;
  }

  /**
   * Returns the data source already attached to the project, or reads it from the project's path
   * without attaching it.
   */
  @Override
  public NonLinearEditingDataSource loadProject(Project currentProject) {
    return ProjectFileUtil.loadDataSource(currentProject, this.placeholderPath);
  }

  @Override
  public void removeProject(Project proj) {

  }

  @Override
  public void removeThemeProject(String id) {

  }

  @Override
  public void renameProject(String name, Project proj) {

  }

  @Override
  public void saveProject(Project proj) {

  }
}
