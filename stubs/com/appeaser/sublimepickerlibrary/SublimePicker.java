// Replacement of the SublimePicker date/time/recurrence view, written from the app's callers (they use only its type).
package com.appeaser.sublimepickerlibrary;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * This stub has only a Context constructor and no pickers; the library's view is set up through
 * initializePicker with options and a listener.
 */
public class SublimePicker extends FrameLayout {

    public SublimePicker(Context context) {
        super(context);
    }
}
