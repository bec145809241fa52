/*
 * Builds a two-clip project before each test and checks it through the model's own classes. Setup
 * puts a 60-frame clip at frame 0 and a 30-frame clip at frame 60 on the main track, each cut from
 * a 150-frame content range. The tests cover the track layout, undo and redo mirrored into the
 * engine's native clip, a diff between a copy and an edited project, copying, and a round trip
 * through the project data file. The TemporaryFolder rule supplies every clip file and the data
 * file.
 */
package com.cydalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cydalin.jni.NativeClip;
import com.cydalin.mid.ClipFactory;
import com.cydalin.mid.ClipIdHelper;
import com.cydalin.mid.base.Clip;
import com.cydalin.mid.base.ClipLayoutParam;
import com.cydalin.mid.base.NonLinearEditingDataSource;
import com.cydalin.mid.base.TimeRange;
import com.cydalin.mid.diff.Diff;
import com.cydalin.mid.diff.node.DiffNode;
import com.cydalin.mid.media.MediaClip;
import com.cydalin.mid.project.ProjectSerializationUtil;
import com.cydalin.mid.undo.ModifiedProperties;
import com.cydalin.mid.undo.ModifiedRecorder;
import com.cydalin.mid.undo.UndoManager;
import com.cydalin.mid.utils.ModifiedClipRecordHelp;

import com.ws.libs.app.base.BaseApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/**
 * The project model through the engine's own classes: tracks built from clips, undo and redo
 * synced to the (stand-in) engine, the diff of two versions, and the data file round trip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class EngineProjectTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ClipFactory factory;
    private NonLinearEditingDataSource project;
    private MediaClip first;
    private MediaClip second;

    @Before
    public void buildProject() throws Exception {
        ClipIdHelper ids = ClipIdHelper.getInstance();
        ids.initMid(ClipIdHelper.TYPE_CLIP_MID, 0);
        factory = new ClipFactory(ids);
        project = new NonLinearEditingDataSource();
        first = addVideo(0, 60);
        second = addVideo(60, 30);
    }

    /**
     * Adds a media clip at a main-track frame position with an inclusive trim of 0..length-1.
     * Length 60 therefore fills frames 0..59, and the next clip at 60 sits right after it. The
     * file name comes from the position, so two calls with the same position in one test would ask
     * TemporaryFolder for the same file twice.
     */
    private MediaClip addVideo(long position, long length) throws Exception {
        File file = folder.newFile("clip" + position + ".mp4");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        MediaClip clip = (MediaClip) factory.createClip(file.getPath(), 1);
        // A content range of 0..149 gives each clip 150 source frames, enough for every trim used
        // here.
        clip.setContentRange(new TimeRange(0, 149));
        clip.setTrimRange(new TimeRange(0, length - 1));
        project.addClip(clip, new ClipLayoutParam(NonLinearEditingDataSource.MAIN_LEVEL, position, 0));
        return clip;
    }

    @Test
    public void clipsFormTheMainTrack() {
        assertEquals(2, project.getMainTrack().getClipCount());
        assertEquals(first, project.getClipForIndexOnMainTrack(0));
        // The total of 90 is the second clip's start, 60, plus its 30 frames.
        assertEquals(90, project.getTotalFrame());
        // A clip made from "style" with type 5 cannot share an existing level, so the free level
        // is one above the current maximum.
        Clip text = factory.createClip("style", 5);
        assertEquals(project.getMaxLevel() + 1, project.searchCanAddTrackLevel(text));
    }

    @Test
    public void editIsUndoneAndRedoneInModelAndEngine() {
        UndoManager undoManager = new UndoManager((ds, record, isUndoRedo) -> { });
        undoManager.init(1080, 1920);
        undoManager.syn2Nle(project, true, false, true, false);
        // The first sync records the starting state, so nothing can be undone yet.
        assertFalse(undoManager.canUndo());

        // Trim 10..39 keeps 30 frames of the first clip, and after the next sync the native clip
        // reports the same range.
        first.setTrimRange(new TimeRange(10, 39));
        undoManager.syn2Nle(project, true, false, true, false);
        assertTrue(undoManager.canUndo());
        assertEquals(new TimeRange(10, 39), NativeClip.GetTrimRange(first.getNativeRef()));

        // Undo restores both the model clip, looked up again by mid, and the native clip to 0..59.
        undoManager.undo(project);
        assertEquals(new TimeRange(0, 59), project.getClipBy(first.getMid()).getTrimRange());
        assertEquals(new TimeRange(0, 59), NativeClip.GetTrimRange(first.getNativeRef()));
        assertTrue(undoManager.canRedo());

        undoManager.redo(project);
        assertEquals(new TimeRange(10, 39), project.getClipBy(first.getMid()).getTrimRange());
        assertEquals(new TimeRange(10, 39), NativeClip.GetTrimRange(first.getNativeRef()));
    }

    @Test
    public void diffNamesAddedClipsAndChangedProperties() throws Exception {
        // The copy is taken before the edits, so the diff compares the untouched project with the
        // edited one.
        NonLinearEditingDataSource base = project.copy();
        second.setVolume(0.5);
        MediaClip third = addVideo(90, 20);
        Diff diff = new Diff();
        DiffNode node = diff.compare(base, project);
        assertTrue(node.isChanged());

        // The record names the third clip as added and the second as modified, with mVolume among
        // its changed properties.
        ModifiedRecorder record = ModifiedClipRecordHelp.createModifiedRecord(base, project, node, diff);
        assertEquals(1, record.getAddedClips().size());
        // Added clips are held as ids, which is why the value is cast to int to compare it with
        // the mid.
        assertEquals(third.getMid(), (int) record.getAddedClips().get(0));
        ModifiedProperties changed = record.getModifiedClipInfo().get(0);
        assertEquals(second.getMid(), changed.getClipId());
        assertTrue(changed.getUpdatedProperties().contains("mVolume"));
    }

    @Test
    public void aCopyKeepsEveryTrackWithItsMainTrack() {
        NonLinearEditingDataSource copy = project.copy();
        assertEquals(project.getTracks().size(), copy.getTracks().size());
        assertEquals(2, copy.getMainTrack().getClipCount());
    }

    @Test
    public void dataFileReadsBackTheSameTimeline() throws Exception {
        second.setVolume(0.25);
        // Volume and background colour are set away from their defaults so the read-back checks
        // show they were stored.
        project.getCanvas().setBackgroundColor(0xFF102030);
        File data = new File(folder.getRoot(), "p.nledata");
        assertTrue(ProjectSerializationUtil.writeTo(data.getPath(), project));

        NonLinearEditingDataSource read = ProjectSerializationUtil.readFrom(data.getPath());
        assertNotNull(read);
        assertEquals(2, read.getMainTrack().getClipCount());
        MediaClip readSecond = (MediaClip) read.getClipBy(second.getMid());
        assertEquals(new TimeRange(0, 29), readSecond.getTrimRange());
        // Position 60 and trim 0..29 are what addVideo gave the second clip.
        assertEquals(60, readSecond.getPosition());
        assertEquals(0.25, readSecond.getVolume(), 0);
        assertEquals(0xFF102030, read.getCanvas().getBackgroundColor());

        // After the second clip's media file is deleted, reading with a placeholder path puts that
        // path on the second clip only. The first clip, whose file still exists, keeps its own
        // path.
        new File(second.getPath()).delete();
        NonLinearEditingDataSource placeheld = ProjectSerializationUtil.readFrom(data.getPath(), "placeholder.png");
        assertEquals("placeholder.png", placeheld.getClipBy(second.getMid()).getPath());
        assertEquals(first.getPath(), placeheld.getClipBy(first.getMid()).getPath());
    }
}
