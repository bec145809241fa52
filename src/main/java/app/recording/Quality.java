package app.recording;

import androidx.annotation.RequiresApi;

/**
 * A video quality to record at; DEFAULT means none was asked for.
 */
@RequiresApi(21)
public class Quality {

    public static final Quality DEFAULT = new ConstantQualityImpl(-1, "NONE");

    public abstract static class QualityValue extends Quality {
        public abstract int getValue();

        public abstract String getName();
    }
}
