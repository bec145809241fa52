/*
 * Finds each compiled view binding class under target/classes and inflates it through its static
 * inflate method inside a themed activity. Failures are collected rather than thrown, so one run
 * reports every broken layout. find chooses between the two inflate signatures.
 */
package com.belrofen.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.belrofen.video.app.App;
import com.belrofen.video.module.common.base.BaseActivity;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Every binding class in the build inflates its layout and binds all its views. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class BindingsInflateTest {
    @Test
    public void everyBindingInflatesAndBinds() throws Exception {
        Path classes = Paths.get("target/classes");
        List<String> names;
        try (Stream<Path> s = Files.walk(classes)) {
            // Relative paths such as com/x/databinding/FooBinding.class become class names like
            // com.x.databinding.FooBinding; sorting keeps the failure list in a stable order.
            names = s.map(p -> classes.relativize(p).toString())
                    .filter(n -> n.matches("com/.*/databinding/\\w+Binding\\.class"))
                    .map(n -> n.replace('/', '.').replace(".class", "")).sorted().collect(Collectors.toList());
        }
        // An activity of the app's base class: some views (the material uploader) work only inside one.
        Context context = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The app theme is set so that layouts referring to theme attributes can resolve them.
        context.setTheme(R.style.Theme_VirtualVideo);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failed = new ArrayList<>();
        for (String name : names) {
            try {
                Class<?> cls = Class.forName(name);
                Object binding;
                FrameLayout parent = new FrameLayout(context);
                // Merge-rooted layouts have only inflate(LayoutInflater, ViewGroup) and need the
                // parent; the others take the boolean form, called here with attachToParent false.
                Method merge = find(cls, LayoutInflater.class, ViewGroup.class);
                if (merge != null) binding = merge.invoke(null, inflater, parent);
                else binding = find(cls, LayoutInflater.class, ViewGroup.class, boolean.class).invoke(null, inflater, parent, false);
                assertTrue(name, ((ViewBinding) binding).getRoot() != null);
            } catch (Throwable e) {
                // Reflection wraps a thrown exception in InvocationTargetException, so the cause
                // is reported when there is one.
                Throwable c = e.getCause() != null ? e.getCause() : e;
                failed.add(name + ": " + c);
            }
        }
        // Guards against a wrong or empty classes path, which would otherwise pass with nothing
        // checked.
        assertTrue("no binding classes found", names.size() > 0);
        assertEquals(String.join("\n", failed), 0, failed.size());
    }

    private static Method find(Class<?> cls, Class<?>... params) {
        try {
            Method m = cls.getMethod("inflate", params);
            // An instance method named inflate counts as absent, so the caller falls through to
            // the other signature.
            return Modifier.isStatic(m.getModifiers()) ? m : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
