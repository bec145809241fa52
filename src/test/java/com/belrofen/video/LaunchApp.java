package com.belrofen.video;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.IntentFilter;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.database.Cursor;
import android.graphics.Rect;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import com.belrofen.video.app.App;
import stubs.server.BackendServer;

/**
 * Starts the app as a launcher would, under Robolectric, with the backend stand-in on this machine, and takes
 * commands from standard input (run-app.sh runs it; it is not part of the test suite):
 *   tap ID|TEXT [N]  press and click the view with that id name, or else showing that text or of that class (the N-th),
 *                    or else click the link (a ClickableSpan) showing that text in a text view
 *   type ID TEXT     put TEXT into the EditText with that id name      scroll ID   scroll that list on by a screen
 *   enter ID         the keyboard's action key on that field
 *   back             press back        wait MS   let MS milliseconds of work run
 *   show             print the screen again      shot   write target/screen-N.png (x86-64: graphics NATIVE)
 *   quit
 * After each command it prints the windows of the current screen as a view tree with ids and texts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, qualifiers = "w360dp-h640dp-xhdpi", shadows = {LaunchApp.DeviceBack.class, LaunchApp.DeviceAudio.class, LaunchApp.DeviceMedia.class, LaunchApp.DeviceExtractor.class})
@LooperMode(LooperMode.Mode.PAUSED)
public class LaunchApp {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Application app;
    private int shots;
    private Toast toast;   // the last toast printed
    private View focused;   // the window that has the focus
    private final Map<Activity, IntentForResult> asked = new HashMap<>();   // how each activity was started
    private static BackendServer server;

    /** Before the Application starts (it logs in and syncs against the backend). */
    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("app.backend.url", server.url());
    }

    @Test
    public void launch() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");   // a device has one
        for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
            Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);   // a device creates the manifest's providers as the process starts
        }
        Robolectric.buildContentProvider(MediaGallery.class).create(MediaStore.AUTHORITY);   // and a few photos and videos
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);   // and has free space (4 GB) on its volumes
        ShadowAudioRecord.setSourceProvider(record -> new Microphone(record));   // and a microphone
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(length(source), 0));   // and plays what it is given
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.doSetDataSource(DataSource.toDataSource("")));   // a new player holds nothing
        IntentFilter open = new IntentFilter(Intent.ACTION_OPEN_DOCUMENT);
        open.addCategory(Intent.CATEGORY_DEFAULT);
        open.addDataType("*/*");
        ComponentName picker = new ComponentName(app, DocumentPicker.class);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(picker);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(picker, open);   // and a document picker over its files
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        start(main.setClassName(app, found.get(0).activityInfo.name));
        settle(500);
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+", 3);
            if (w[0].isEmpty()) continue;
            System.out.println("> " + line.trim());
            try {
                if (w[0].equals("quit")) break;
                else if (w[0].equals("tap")) tap(line.trim().substring(4).trim());
                else if (w[0].equals("type")) type(w[1], w.length > 2 ? w[2] : "");
                else if (w[0].equals("enter")) enter(w[1]);
                else if (w[0].equals("scroll")) scroll(w[1]);
                else if (w[0].equals("back")) back();
                else if (w[0].equals("wait")) settle(Long.parseLong(w[1]));
                else if (w[0].equals("shot")) shot();
                else if (!w[0].equals("show")) System.out.println("commands: tap ID|TEXT [N], type ID TEXT, enter ID, scroll ID, back, wait MS, show, shot, quit");
                settle(600);   // a user's taps lie further apart than ClickUtils' 500 ms repeat guard
            } catch (Throwable e) {
                System.out.println("!! " + e);
            }
            print();
        }
        for (ActivityController<? extends Activity> c : stack) c.pause().stop().destroy();
        server.stop();
    }

    /**
     * Starts the intent's activity as a device does: FLAG_ACTIVITY_CLEAR_TASK ends every screen first; an instance in the
     * stack of a singleTask activity, or one that FLAG_ACTIVITY_CLEAR_TOP names, ends the screens above it; a singleTop or
     * singleTask instance left on top, or one with FLAG_ACTIVITY_SINGLE_TOP, takes the intent in onNewIntent (null is returned).
     */
    private ActivityController<? extends Activity> start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        int mode = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode, flags = intent.getFlags();
        ActivityController<? extends Activity> old = null;
        for (ActivityController<? extends Activity> c : stack) if (old == null && c.get().getClass() == cls && !c.get().isFinishing()) old = c;
        boolean single = mode != ActivityInfo.LAUNCH_MULTIPLE || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> c : stack) end(c);
        } else if (old != null && (mode >= ActivityInfo.LAUNCH_SINGLE_TASK || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || single && old == stack.peek())) {
            List<ActivityController<? extends Activity>> above = new ArrayList<>();
            for (ActivityController<? extends Activity> c : stack) if (c == old) break; else above.add(c);
            above.forEach(LaunchApp::end);
            if (!single) end(old);   // a standard one is ended too and started anew
            else {
                boolean resumed = old == stack.peek();
                if (resumed) old.pause();
                old.newIntent(intent);   // a stopped one restarts as the screens above it end (settle)
                if (resumed) old.resume();
                System.out.println("== activity " + cls.getName() + ": onNewIntent, the " + above.size() + " above it end");
                return null;
            }
        }
        ActivityController<? extends Activity> top = stack.peek();
        if (top != null) top.pause();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup().visible();
        if (top != null) top.stop();
        stack.push(c);
        System.out.println("== activity " + cls.getName());
        return c;
    }

    /** Ends a screen as the system does, without the activity's own finish() (settle takes it off the stack). */
    private static void end(ActivityController<? extends Activity> c) {
        ReflectionHelpers.setField(Activity.class, c.get(), "mFinished", true);
    }

    /** A permission request, answered as a user who taps Allow: the permissions are granted and the asking screen hears so. */
    private void allow(IntentForResult request) {
        String[] names = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(app).grantPermissions(names);
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]);   // each PERMISSION_GRANTED
        shadowOf(stack.peek().get()).receiveResult(request.intent, Activity.RESULT_OK, answer);
    }

    /** Runs the main looper and its clock for ms, and at least as long in real time (background threads post back to it), starting and ending activities. */
    private void settle(long ms) throws Exception {
        long end = SystemClock.uptimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (IntentForResult next; (next = ReflectionHelpers.callInstanceMethod(Shadow.extract(ShadowInstrumentation.getInstrumentation()), "getNextStartedActivityForResult")) != null; ) {
                if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
                    allow(next);
                    continue;
                }
                Intent intent = new Intent(next.intent);   // the asked one stays as it is, to hand the result back
                if (Intent.ACTION_CHOOSER.equals(intent.getAction())) intent = new Intent(intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class));   // the one app that answers it is chosen
                if (intent.getComponent() == null) {
                    ResolveInfo r = app.getPackageManager().resolveActivity(intent, 0);
                    if (r == null) { System.out.println("== intent not handled here: " + intent); continue; }
                    intent.setClassName(app, r.activityInfo.name);
                }
                ActivityController<? extends Activity> started = start(intent);
                if (started != null) asked.put(started.get(), next);
            }
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                if (c != stack.peek() && c.get().isFinishing() && stack.remove(c) && !c.get().isDestroyed()) c.destroy();
            }
            while (!stack.isEmpty() && (stack.peek().get().isFinishing() || stack.peek().get().isDestroyed())) {
                ActivityController<? extends Activity> done = stack.pop();
                if (!done.get().isDestroyed()) done.pause().stop().destroy();
                IntentForResult a = asked.remove(done.get());
                if (stack.isEmpty()) break;
                stack.peek().restart();
                if (a != null && a.requestCode >= 0) shadowOf(stack.peek().get()).receiveResult(a.intent, shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
                stack.peek().resume();
            }
            focus();
            Thread.sleep(20);
        } while (SystemClock.uptimeMillis() < end);
    }

    private List<View> windows() throws Exception {
        Class<?> g = Class.forName("android.view.WindowManagerGlobal");
        Object global = g.getMethod("getInstance").invoke(null);
        Field views = g.getDeclaredField("mViews");   // every window's root, in the order they were added
        views.setAccessible(true);
        List<View> all = new ArrayList<>();
        for (Object v : new ArrayList<>((List<?>) views.get(global))) {
            View root = (View) v;
            if (root.isShown() || root.getVisibility() == View.VISIBLE) all.add(root);
        }
        if (stack.isEmpty() || !all.contains(stack.peek().get().getWindow().getDecorView())) return all;
        // the top activity's window, its own dialogs (added before it showed, too) and the windows above it
        View top = stack.peek().get().getWindow().getDecorView();
        List<View> seen = new ArrayList<>(List.of(top));
        for (View root : all.subList(0, all.indexOf(top))) if (token(root) == token(top)) seen.add(root);
        seen.addAll(all.subList(all.indexOf(top) + 1, all.size()));
        return seen;   // bottom first, top-most window last
    }

    private static WindowManager.LayoutParams params(View root) {
        return (WindowManager.LayoutParams) root.getLayoutParams();
    }

    private static Object token(View root) {
        return params(root).token;
    }

    /** The top-most window that takes the focus gets it, and the one that had it hears that it lost it. */
    private void focus() throws Exception {
        View top = null;
        for (View w : windows()) if ((params(w).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) top = w;
        if (top == focused) return;
        if (focused != null && focused.getParent() != null) ((ShadowViewRootImpl) Shadow.extract(focused.getParent())).callWindowFocusChanged(false);
        if (top != null) ((ShadowViewRootImpl) Shadow.extract(top.getParent())).callWindowFocusChanged(true);
        focused = top;
    }

    private View find(String key) throws Exception {
        return find(key, 1);
    }

    /** The n-th listed view with that id, or else that text or class name, top-most window first; one that has no size is refused. */
    private View find(String key, int n) throws Exception {
        List<View> wins = windows(), found = new ArrayList<>();
        int id = app.getResources().getIdentifier(key, "id", app.getPackageName());
        for (int i = wins.size() - 1; i >= 0; i--) shown(wins.get(i), id, key, found);
        if (found.isEmpty()) throw new IllegalArgumentException("no view with id, text or class '" + key + "'");
        found.removeIf(v -> !sized(v));
        if (found.isEmpty()) throw new IllegalStateException("'" + key + "' has no size on the screen");
        if (n > found.size()) throw new IllegalStateException("only " + found.size() + " listed with '" + key + "'");
        return found.get(n - 1);
    }

    private static void shown(View v, int id, String key, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (id != 0 ? v.getId() == id : v instanceof TextView && ((TextView) v).getText().toString().trim().equalsIgnoreCase(key)
                || v.getClass().getSimpleName().equals(key)) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) shown(((ViewGroup) v).getChildAt(i), id, key, found);
        }
    }

    /** It and its parents have a width and a height (the screen shows it, or scrolling would bring it into sight). */
    private static boolean sized(View v) {
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
            if (((View) p).getWidth() <= 0 || ((View) p).getHeight() <= 0) return false;
        }
        return true;
    }

    /**
     * A finger presses the view or the parent that takes its clicks for the click; with none up to its list, it taps its
     * centre. "KEY N", unless a view shows that whole text, is the N-th of those listed with that id, text or class.
     */
    private void tap(String key) throws Exception {
        Matcher n = Pattern.compile("(.+)\\s+(\\d+)").matcher(key);
        View v;
        try {
            v = find(key);
        } catch (IllegalArgumentException e) {
            List<View> wins = windows();
            for (int i = wins.size() - 1; i >= 0; i--) if (link(wins.get(i), key)) return;
            if (!n.matches()) throw e;
            v = find(n.group(1), Integer.parseInt(n.group(2)));
        }
        View t = v;
        while (!t.hasOnClickListeners() && !t.isClickable() && t.getParent() instanceof View && !(t.getParent() instanceof RecyclerView || t.getParent() instanceof AdapterView)) {
            t = (View) t.getParent();
        }
        if (!v.isEnabled() || !t.isEnabled()) throw new IllegalStateException("'" + key + "' is disabled");
        if (t.hasOnClickListeners() || t.isClickable()) {
            t.setPressed(true);
            t.performClick();
            t.setPressed(false);
            return;
        }
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);   // as a user scrolls to it first
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0));
        }
    }

    /**
     * Presses the text view that shows a link (a ClickableSpan) with that text and clicks the link, as a finger's tap on it
     * does through the view's movement method (Robolectric's legacy graphics lay text out with no widths to aim at).
     */
    private static boolean link(View v, String key) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) if (link(((ViewGroup) v).getChildAt(i), key)) return true;
        }
        if (!(v instanceof TextView) || !(((TextView) v).getText() instanceof Spanned) || ((TextView) v).getMovementMethod() == null || !sized(v)) return false;
        Spanned text = (Spanned) ((TextView) v).getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (!text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().trim().equalsIgnoreCase(key)) continue;
            v.setPressed(true);
            span.onClick(v);
            v.setPressed(false);
            return true;
        }
        return false;
    }

    /**
     * Scrolls the list or scroll view (or the one around the view) on by its height, or else its width. As a finger's drag
     * up a vertical list does, a collapsing header around it (its nested scrolling parents) takes its part first.
     */
    private void scroll(String key) throws Exception {
        View v = find(key);
        int taken = header(v);
        if (taken > 0 && !v.canScrollVertically(1)) return;
        while (!v.canScrollVertically(1) && !v.canScrollHorizontally(1)) {
            if (!(v.getParent() instanceof View)) throw new IllegalStateException("nothing more to scroll at '" + key + "'");
            v = (View) v.getParent();
        }
        if (v.canScrollVertically(1)) v.scrollBy(0, v.getHeight() - taken);
        else v.scrollBy(v.getWidth(), 0);
    }

    /** What the nested scrolling parents of a vertical list or scroll view take of a drag up by its height. */
    private static int header(View v) {
        if (!(v instanceof NestedScrollingChild2) || v instanceof RecyclerView && !((RecyclerView) v).getLayoutManager().canScrollVertically()) return 0;
        NestedScrollingChild2 list = (NestedScrollingChild2) v;
        int[] taken = new int[2];
        if (list.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH)) {
            list.dispatchNestedPreScroll(0, v.getHeight(), taken, null, ViewCompat.TYPE_TOUCH);
            list.stopNestedScroll(ViewCompat.TYPE_TOUCH);
        }
        return taken[1];
    }

    private void type(String key, String text) throws Exception {
        ((EditText) find(key)).setText(text);
    }

    /** The keyboard's action key on the field: its editor action (Search, Done, Next, ...), or Enter where it has none. */
    private void enter(String key) throws Exception {
        TextView field = (TextView) find(key);
        field.requestFocus();
        EditorInfo info = new EditorInfo();
        field.onCreateInputConnection(info);   // what the keyboard is told of the field
        int action = info.imeOptions & EditorInfo.IME_MASK_ACTION;
        if ((info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) == 0 && action != EditorInfo.IME_ACTION_NONE) field.onEditorAction(action);
        else for (int a : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) field.dispatchKeyEvent(new KeyEvent(a, KeyEvent.KEYCODE_ENTER));
    }

    /** A player's media length in ms: none for no media, a sound file's own where Java reads it (a path or a URL), else 10 s. */
    private static int length(DataSource source) {
        try {
            String at = ReflectionHelpers.getField(source, "dataSource");
            if (at.isEmpty()) return 0;
            AudioFileFormat f = AudioSystem.getAudioFileFormat(at.contains("://") ? new URL(at) : new File(at).toURI().toURL());
            return (int) (f.getFrameLength() * 1000L / f.getFormat().getFrameRate());
        } catch (Exception e) {
            return 10_000;
        }
    }

    /**
     * The device's microphone, silent here: a read gets its bytes once the app's clock has run for the sound they hold (the
     * host's AudioRecord hands them over at once), or sooner when the recording stops.
     */
    private static class Microphone implements ShadowAudioRecord.AudioRecordSource {
        private final AudioRecord record;

        Microphone(AudioRecord record) {
            this.record = record;
        }

        private int record(int bytes) {
            long until = SystemClock.uptimeMillis() + bytes * 1000L / ((long) record.getSampleRate() * record.getFormat().getFrameSizeInBytes());
            while (SystemClock.uptimeMillis() < until && record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) LockSupport.parkNanos(10_000_000);
            return bytes;
        }

        @Override
        public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
            Arrays.fill(data, offset, offset + size, (byte) 0);
            return record(size);
        }

        @Override
        public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
            Arrays.fill(data, offset, offset + size, (short) 0);
            return record(size * 2) / 2;
        }
    }

    /**
     * The device's document picker (ACTION_OPEN_DOCUMENT): it lists the gallery's files of the asked type by name, and a tap
     * on one hands back its content address, which the asking app reads through the content resolver.
     */
    public static class DocumentPicker extends Activity {
        @Override
        protected void onCreate(Bundle saved) {
            super.onCreate(saved);
            LinearLayout list = new LinearLayout(this);
            list.setOrientation(LinearLayout.VERTICAL);
            Uri files = MediaStore.Files.getContentUri("external");
            try (Cursor c = getContentResolver().query(files, new String[] {"_id", "_display_name"}, "mime_type LIKE ?", new String[] {getIntent().getType().replace('*', '%')}, null)) {
                while (c.moveToNext()) {
                    Uri file = ContentUris.withAppendedId(files, c.getLong(0));
                    TextView name = new TextView(this);
                    name.setText(c.getString(1));
                    name.setPadding(32, 32, 32, 32);
                    name.setOnClickListener(v -> {
                        setResult(RESULT_OK, new Intent().setData(file).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
                        finish();
                    });
                    list.addView(name);
                }
            }
            setContentView(list);
        }
    }

    /** Back goes to the window that has the focus (a dialog before its activity). */
    private void back() throws Exception {
        View top = focused != null ? focused : stack.peek().get().getWindow().getDecorView();
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) top.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
    }

    private void shot() throws Exception {
        View root = windows().get(windows().size() - 1);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen-" + (++shots) + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + png.getAbsolutePath());
    }

    private void print() throws Exception {
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != toast) {
            toast = ShadowToast.getLatestToast();
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("== screen: " + (stack.isEmpty() ? "(no activity)" : stack.peek().get().getClass().getName()));
        for (View root : windows()) dump(root, "");
        System.out.println("== end");
    }

    private void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE || v.getWidth() <= 0 || v.getHeight() <= 0) return;
        StringBuilder s = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() > 0x00ffffff) {   // a resource id (generated ids have no package byte)
            try {
                s.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // a generated id
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) s.append(" \"").append(((TextView) v).getText()).append('"');
        else if (v instanceof EditText && ((EditText) v).getHint() != null) s.append(" hint=\"").append(((EditText) v).getHint()).append('"');
        if (v instanceof Checkable) s.append(((Checkable) v).isChecked() ? " [on]" : " [off]");
        if (v.isClickable()) s.append(" [tap]");
        System.out.println(s);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    /** A device's Back ends in the activity's own finish() (Robolectric's shadow skips an activity's override of it). */
    @Implements(Activity.class)
    public static class DeviceBack extends ShadowActivity {
        @Implementation
        protected void onBackPressed() {
            realActivity.finish();
        }
    }

    /** A device's media retriever reads the file at the path that it is given (MediaGallery.read). */
    @Implements(MediaMetadataRetriever.class)
    public static class DeviceMedia extends ShadowMediaMetadataRetriever {
        @Implementation
        @Override
        protected void setDataSource(String path) {
            read(path);
            super.setDataSource(path);
        }

        static void read(String path) {
            try {
                if (!MediaGallery.known.contains(path) && new File(path).isFile()) MediaGallery.read(new File(path));   // a path is read once
            } catch (Exception e) {
                System.out.println("== media file not read: " + path + ": " + e);
            }
        }
    }

    /** And so does its media extractor, for a clip's sound. */
    @Implements(MediaExtractor.class)
    public static class DeviceExtractor extends ShadowMediaExtractor {
        @Implementation
        @Override
        protected void setDataSource(String path) {
            DeviceMedia.read(path);
            super.setDataSource(path);
        }
    }

    /** A device's audio track plays what a blocking write hands it: the write returns once that has played, or the track stops. */
    @Implements(AudioTrack.class)
    public static class DeviceAudio extends ShadowAudioTrack {
        @RealObject private AudioTrack track;

        @Implementation
        @Override
        protected int native_write_byte(byte[] audioData, int offsetInBytes, int sizeInBytes, int format, boolean isBlocking) {
            long end = System.currentTimeMillis() + sizeInBytes * 1000L / ((long) track.getSampleRate() * track.getFormat().getFrameSizeInBytes());
            while (isBlocking && track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING && System.currentTimeMillis() < end) {
                try { Thread.sleep(10); } catch (InterruptedException e) { break; }
            }
            return super.native_write_byte(audioData, offsetInBytes, sizeInBytes, format, isBlocking);
        }
    }
}
