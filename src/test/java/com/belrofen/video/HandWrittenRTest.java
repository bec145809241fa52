package com.belrofen.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The 17 hand-written R.java stay out of the build; aapt writes those classes whole and public.xml pins their numbers.
 * Every field they hold must keep its number and name its own resource at run time (anim excepted: aapt(1) can't
 * place anim in type slot 0x01, see the README).
 */
@RunWith(RobolectricTestRunner.class)
public class HandWrittenRTest {
    private static final Pattern TYPE = Pattern.compile("class (\\w+)\\s*\\{"), FIELD = Pattern.compile("static final int (\\w+)\\s*=\\s*(-?\\w+);");

    @Test
    public void everyHandWrittenIdKeepsItsNumberAndResource() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        List<Path> files;
        try (Stream<Path> s = Files.walk(Paths.get("src/main/java"))) {
            files = s.filter(p -> p.getFileName().toString().equals("R.java")).collect(Collectors.toList());
        }
        assertEquals(17, files.size());
        int checked = 0;
        for (Path file : files) {
            String pkg = file.getParent().toString().substring("src/main/java/".length()).replace('/', '.');
            String type = null;
            for (String line : Files.readAllLines(file)) {
                Matcher t = TYPE.matcher(line), f = FIELD.matcher(line);
                if (t.find() && !t.group(1).equals("R")) type = t.group(1);
                else if (type != null && !type.equals("anim") && !type.equals("styleable") && f.find()) {
                    int id = Integer.decode(f.group(2));
                    String where = pkg + ".R." + type + "." + f.group(1);
                    assertEquals(where, id, Class.forName(pkg + ".R$" + type).getField(f.group(1)).getInt(null));
                    assertEquals(where, type + "/" + f.group(1), res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
                    checked++;
                }
            }
        }
        assertTrue(checked > 2400);
    }
}
