/*
 * A plain SeekBar with only the (Context, AttributeSet) constructor, the one layout inflation
 * calls, so it can be named in XML.
 */
package transport.go.cheat.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** The speed's seek bar; drawing it upright is not built yet, for the size limit. */
public class VerticalSeekBar extends SeekBar {
    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
