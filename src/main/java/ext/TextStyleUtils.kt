package ext

import android.graphics.Paint
import android.widget.TextView

/** Text weights that the fonts on the device lack. */
object TextStyleUtils {

    /** A weight between regular and bold: the glyphs get a thin outline stroke. */
    fun setMediumBold(textView: TextView) {
        textView.paint.style = Paint.Style.FILL_AND_STROKE
        textView.paint.strokeWidth = 0.8f
        textView.invalidate()
    }
}
