/*
 * Static view helpers: converting dp to pixels using the display density, finding the first
 * TextView in a view tree, and a null-tolerant empty check for collections.
 */
package app.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collection;

public class ViewUtils {

    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel; for
        // example, 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75, which becomes 26.
        return (int) (dp * scale + 0.5f);
    }

    // depth-first search for the first TextView in the hierarchy
    public static TextView findTextView(View v) {
        TextView textView = null;

        // v itself is returned when it is a TextView. Children are searched in index order and the
        // first match stops the loop; a null v or a view with no match gives null.
        if (v instanceof TextView) {
            textView = (TextView) v;
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                textView = findTextView(((ViewGroup) v).getChildAt(i));
                if (textView != null) {
                    break;
                }
            }
        }

        return textView;
    }

    public static <V> boolean isEmpty(Collection<V> c) {
        // A null collection counts as empty, so callers need no separate null check.
        return c == null || c.size() == 0;
    }
}
