/*
 * Relays SublimePicker's cancel and date-time-recurrence results to the fragment's callback, if
 * one is set. The picker is dismissed in both cases.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import com.appeaser.sublimepickerlibrary.SublimePicker;
import com.appeaser.sublimepickerlibrary.helpers.SublimeListenerAdapter;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

class RecurrencePickerCallback extends SublimeListenerAdapter {
    final SublimePickerFragment fragment;

    RecurrencePickerCallback(SublimePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelled() {
        // A null callback only skips the relay; the picker is still dismissed.
        if (fragment.callback != null) {
            fragment.callback.onCancelled();
        }
        fragment.dismissPicker();
    }

    @Override
    public void onDateTimeRecurrenceSet(SublimePicker view, int year, int month, int day, int hour, int minute,
                  SublimeRecurrencePicker.RecurrenceOption value, String recurrenceRule) {
        if (fragment.callback != null) {
            // The SublimePicker view argument is dropped; only the chosen values and the
            // recurrence rule are passed on.
            fragment.callback.onDateTimeRecurrenceSet(year, month, day, hour, minute, value, recurrenceRule);
        }
        fragment.dismissPicker();
    }
}
