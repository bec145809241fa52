/*
 * Manages project folders on disk, where each project gets dir/<id>/ holding <id>.project (the
 * serialized Project), a data file (.nledata, or .theme for themes) and PNG cover images.
 * createProject and duplicateProject build a Project and then call updateProjectCover. That method
 * writes the data source, derives covers from the main track, computes the duration and saves the
 * .project file through a temp file and a rename. The loaders work the other way round: they read
 * the .project file, then the data source at the path stored inside it. Read failures are printed
 * and come back as null.
 */
package com.belrofen.video.module.edit.ui.preview;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.cydalin.mid.base.Clip;
import com.cydalin.mid.base.NonLinearEditingDataSource;
import com.cydalin.mid.base.Size;
import com.cydalin.mid.base.Track;
import com.cydalin.mid.project.Project;
import com.cydalin.mid.project.ProjectSerializationUtil;
import com.cydalin.mid.utils.CollectionUtils;
import com.cydalin.mid.utils.VideoClipFrameCache;
import com.ws.libs.utils.FileUtils;
import com.ws.libs.utils.JsonObjectParser;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import timeline.ClipTimeUtils;

public class ProjectFileUtil {
  /**
   * Builds a copy of project under dir in a folder named by the copy's mProjectId. The caller's
   * name is applied, covers and data source are carried over, and the files are written through
   * updateProjectCover with cover generation off.
   */
  public static Project duplicateProject(String dir, Project project, String name, String placeholderPath) {
    Project mProject;
    mProject = project.copy();
    mProject.setName(name);
    File dir1 = new File(dir, mProject.mProjectId);
    if (!dir1.exists()) {
      dir1.mkdirs();
    }
    List<String> oldCovers = project.getCover();
    List<String> cover = new ArrayList<>();
    // Only existing .png covers are copied, keeping their file name inside the new folder; other
    // entries are dropped.
    if (!CollectionUtils.isEmpty(oldCovers)) {
      for (String s : oldCovers) {
        if (TextUtils.isEmpty(s)) {
          continue;
        }
        if (!s.endsWith(".png")) {
          continue;
        }
        File file = new File(s);
        if (!file.exists()) {
          continue;
        }
        String cover1 = dir1 + File.separator + file.getName();
        FileUtils.copyFile(s, cover1);
        cover.add(cover1);
      }
    }
    mProject.setCover(cover);
    File dataFile = null;
    if (mProject.isTheme()) {
      dataFile = new File(dir1, mProject.mProjectId + ".theme");
    } else {
      dataFile = new File(dir1, mProject.mProjectId + ".nledata");

    }
    // Uses the in-memory data source if present, otherwise reads the original's file with the
    // placeholder path, otherwise starts from an empty one.
    NonLinearEditingDataSource dataSource = project.getDataSource();
    if (dataSource == null) {
      dataSource = ProjectSerializationUtil.readFrom(project.getPath(), placeholderPath);
    }

    if (dataSource != null) {
      dataSource = dataSource.copy();
    } else {
      dataSource = new NonLinearEditingDataSource();
    }
    mProject.setPath(dataFile.toString());
    mProject.setDataSource(dataSource);
    mProject.setModifyTime(System.currentTimeMillis());
    // Passing false keeps the covers set above unless the data source names an existing cover
    // file.
    ProjectFileUtil.updateProjectCover(dir1.toString(), mProject, false);
    return mProject;
  }

  /**
   * Starts a fresh project. An empty name becomes a fixed prefix plus the current time in
   * milliseconds, the canvas is sized width by height and smart mode is switched on.
   * updateProjectCover then runs with cover generation on before the project is returned.
   */
  public static Project createProject(String dir, String name, int width, int height, int shortvQuality, int fromType, int unlockMode) {
    Project mProject = new Project();
    mProject.setUnlockMode(unlockMode);
    if (!TextUtils.isEmpty(name)) {
      mProject.setName(name);
    } else {
      mProject.setName("项目 " + System.currentTimeMillis());
    }

    mProject.setFromType(fromType);
    mProject.setIsApplyOldAdjust(0);
    File dir2 = new File(dir, mProject.mProjectId);
    if (!dir2.exists()) {
      dir2.mkdirs();
    }
    mProject.setCreateTime(System.currentTimeMillis());
    mProject.setOriginalWidth(width);
    mProject.setOriginalHeight(height);
    mProject.mVideoQualityOption = shortvQuality;
    File dataFile = new File(dir2, mProject.mProjectId + ".nledata");
    NonLinearEditingDataSource dataSource = new NonLinearEditingDataSource();
    Size size = new Size(width, height);
    dataSource.getCanvas().setSize(size);
    dataSource.setIsOpenSmart(true);
    // 智能模式设置
    mProject.setPath(dataFile.toString());
    mProject.setDataSource(dataSource);


    ProjectFileUtil.updateProjectCover(dir2.toString(), mProject, true);
    return mProject;
  }

  /**
   * Takes the longest track. A main track counts the sum of its clips' trim lengths, and any other
   * track ends at its last clip's position plus its trim length (0 without a trim range). For
   * example, main clips of 3000 and 2000 give 5000, and an overlay whose last clip sits at 4000
   * with length 2500 gives 6500, so 6500 is returned. Returns 0 without a data source or main
   * track; gone tracks and empty tracks are skipped.
   */
  public static int computeDuration(Project project) {
    int duration = 0;
    if (project.getDataSource() != null) {
      if (project.getDataSource().getMainTrack() != null) {

        for (int i = 0; i < project.getDataSource().getTrackCount(); i++) {
          Track track = project.getDataSource().getTrackByIndex(i);

          List<Clip> clips = track.getClip();
          // Holds the clip list's monitor while reading, so the read is serialized with any other
          // code that locks the same list.
          synchronized (clips) {

            if (!CollectionUtils.isEmpty(track.getClip())) {
              if (track.getIsGoneTrack()) {
                continue;
              }
              if (track.getMainTrack()) {
                long count = 0;
                for (Clip clip : track.getClip()) {
                  if (clip == null) {
                    continue;
                  }
                  long trimLength = clip.getTrimLength();
                  count += trimLength;
                }
                // The long sum is narrowed to int, so totals above Integer.MAX_VALUE wrap.
                duration = (int) Math.max(count, duration);
              } else {
                Clip clip = track.get(track.getClipCount() - 1);
                if (clip == null) {
                  continue;
                }
                duration = (int) Math.max(duration, clip.getPosition() + (clip.getTrimRange() != null ? clip.getTrimLength() : 0));
              }
            }
          }
        }

        return duration;
      }
    }
    return 0;
  }

  /**
   * Returns the project only when both dir/<id>/<id>.project and the data file it points to can be
   * read; an empty id or either failure gives null.
   */
  public static Project loadProjectFromDir(String dir, String id) {
    Project project = null;
    if (TextUtils.isEmpty(id)) {
      return null;
    }
    File dir2 = new File(dir, id);
    if (dir2.isDirectory()) {
      if (dir2.exists()) {
        File projectFile = new File(dir2, id + ".project");
        if (projectFile.exists()) {
          project = ProjectFileUtil.readProjectFile(projectFile.toString());
        }
      }
    }
    if (project != null) {
      NonLinearEditingDataSource dataSource = ProjectSerializationUtil.readFrom(project.getPath());
      if (dataSource != null) {
        project.setDataSource(dataSource);
        return project;
      }
    }
    return null;
  }

  public static Project loadProjectFromDirWithKey(String dir, String id, String key) {
    Project project = null;
    if (TextUtils.isEmpty(id)) {
      return null;
    }
    File dir2 = new File(dir, id);
    if (dir2.isDirectory()) {
      if (dir2.exists()) {
        File projectFile = new File(dir2, id + ".project");
        if (projectFile.exists()) {
          project = ProjectFileUtil.readProjectFile(projectFile.toString());
        }
      }
    }
    if (project != null) {
      // key is forwarded as readFrom's second argument; NleProjectManager passes its placeholder
      // path here.
      NonLinearEditingDataSource dataSource = ProjectSerializationUtil.readFrom(project.getPath(), key);
      if (dataSource != null) {
        project.setDataSource(dataSource);
        return project;
      }
    }
    return null;
  }

  /**
   * A freshly read data source is not attached to the project, so repeated calls read the file
   * again.
   */
  public static NonLinearEditingDataSource loadDataSource(Project mProject, String placeholderPath) {
    NonLinearEditingDataSource dataSource = mProject.getDataSource();
    if (dataSource == null) {
      dataSource = ProjectSerializationUtil.readFrom(mProject.getPath(), placeholderPath);
    }
    return dataSource;
  }

  /**
   * Lines are joined without separators before deserializing, so line breaks in the file are
   * dropped; any exception, including a missing file, yields null.
   */
  public static Project readProjectFile(String projectPath) {
    Project project = null;
    FileReader fr = null;
    BufferedReader br = null;
    try {
      fr = new FileReader(projectPath);
      br = new BufferedReader(fr);
      StringBuilder sb = new StringBuilder();
      String line = "";
      while ((line = br.readLine()) != null) {
        sb.append(line);
      }
      project = ProjectSerializationUtil.deSerializerProjectProper(sb.toString());
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try {
        if (fr != null) {
          fr.close();
        }
        if (br != null) {
          br.close();
        }
      } catch (Exception e) {
      }
    }
    return project;
  }

  /**
   * Same reading scheme as readProjectFile, parsed into a JSONObject; null on any failure.
   */
  public static JSONObject readProjectJson(String projectPath) {
    JSONObject project = null;
    FileReader fr = null;
    BufferedReader br = null;
    try {
      fr = new FileReader(projectPath);
      br = new BufferedReader(fr);
      StringBuilder sb = new StringBuilder();
      String line = "";
      while ((line = br.readLine()) != null) {
        sb.append(line);
      }
      project = JsonObjectParser.parse(sb.toString());
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try {
        if (fr != null) {
          fr.close();
        }
        if (br != null) {
          br.close();
        }
      } catch (Exception e) {
      }
    }
    return project;
  }

  public static void copyFile(String path, String newPath) {
    FileUtils.copyFile(path, newPath);
  }

  public static void saveBitmapAsPng(Bitmap bitmap, String savePath) {
    try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(savePath))) {
      // Android ignores the quality value for lossless PNG output.
      bitmap.compress(Bitmap.CompressFormat.PNG, 75, bos); // 将Bitmap，压缩成png图片，并写入字节输出流中
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Writes to <id>.temp first and renames it to <id>.project only when the temp file is non-empty,
   * so a write that produced nothing leaves the previous .project in place.
   */
  public static void saveProjectFile(String dir, Project project) {
    String projectStr = ProjectSerializationUtil.serializerProjectProper(project);
    //先写入临时文件
    File tempFile = new File(dir, project.mProjectId + ".temp");

    // A temp file left over from an earlier attempt is replaced before writing.
    if (tempFile.exists()) {
      tempFile.delete();
      try {
        tempFile.createNewFile();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    FileWriter fw = null;

    try {
      fw = new FileWriter(tempFile);
      fw.write(projectStr);
      fw.flush();
      if (tempFile.length() > 0) {
        tempFile.renameTo(new File(dir, project.mProjectId + ".project"));
      }
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (fw != null) {
        try {
          fw.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * The flag b turns cover generation on; with false the cover list stays null and the existing
   * covers are kept. The .project file is saved only when there is a data source with a main
   * track.
   */
  public static void updateProjectCover(String dir, Project project, boolean b) {
    // The data file is written first, before any of the checks below.
    ProjectSerializationUtil.writeTo(project.getPath(), project.getDataSource());
    if (project.getDataSource() != null) {
      if (project.getDataSource().getMainTrack() != null) {
        String tempCover = project.getDataSource().getCoverPath();
        // An existing cover file named by the data source takes precedence over generated covers
        // and becomes the only cover.
        if (!FileUtils.isExist(tempCover)) {
          Track track = project.getDataSource().getMainTrack();
          List<Clip> clips = track.getClip();
          if (!CollectionUtils.isEmpty(clips)) {
            List<String> cover = null;
            if (b) {
              cover = new ArrayList<>();
            }
            //生成封面
            for (int i = 0; i < clips.size(); i++) {
              Clip clip = clips.get(i);
              if (clip == null) {
                continue;
              }
              if (clip.getTrimRange() == null) {
                continue;
              }
              if (cover != null) {
                // Stops after one entry, so the first non-null clip with a trim range supplies the
                // only cover.
                if (cover.size() < 1) {
                  if (clip.getType() == 1) {
                    //视频使用系统方法取帧
                    if (FileUtils.isExist(clip.getPath())) {
                      MediaMetadataRetriever mmr = null;
                      Bitmap thumb = null;
                      // The file name joins the trim start and the clip's description; an existing
                      // file is reused without extracting a frame.
                      String jpgPath = dir + File.separator + clip.getTrimRange().getStart() + clip.getDes() + ".png";
                      if (!FileUtils.isExist(jpgPath)) {
                        // Tries the frame cache first, then MediaMetadataRetriever at the exact
                        // time and, failing that, the nearest sync frame.
                        long millis = ClipTimeUtils.toFrameTime(clip, clip.getStart());
                        thumb = VideoClipFrameCache.getInstance().getBitmapDiskCache(clip.getPath(), millis);
                        if (thumb == null) {
                          mmr = new MediaMetadataRetriever();
                          try {
                            mmr.setDataSource(clip.getPath());
                            thumb = mmr.getFrameAtTime(millis, MediaMetadataRetriever.OPTION_CLOSEST);
                            if (thumb == null) {
                              thumb = mmr.getFrameAtTime(millis, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                            }
                          } catch (Exception ex) {
                          } finally {
                            try {
                              mmr.release();
                            } catch (IOException ex) {
                              ex.printStackTrace();
                            }
                          }
                        }
                      }
                      if (thumb != null) {
                        saveBitmapAsPng(thumb, jpgPath);
                      }
                      // The path is recorded even when no frame was obtained and nothing was
                      // saved.
                      cover.add(jpgPath);
                    }
                  } else {
                    // For non-video clips (type other than 1), the source file itself is copied as
                    // the cover image.
                    String jpgPath = dir + File.separator + clip.getDes() + ".png";
                    if (!FileUtils.isExist(jpgPath)) {
                      copyFile(clip.getPath(), jpgPath);
                    }
                    cover.add(jpgPath);
                  }
                }
              }
            }
            if (cover != null) {
              project.setCover(cover);
            }
          }
        } else {
          project.setCover(Collections.singletonList(tempCover));
        }
        // Template modes 5 and 6 keep their stored duration.
        if (project.getTemplateMode() != 5 && project.getTemplateMode() != 6) {
          project.setDuration(computeDuration(project));
        }
        saveProjectFile(dir, project);
      }
    }
  }
}
