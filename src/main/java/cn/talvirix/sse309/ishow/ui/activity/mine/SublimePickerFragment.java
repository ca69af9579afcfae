package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.support.v4.app.DialogFragment;

import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

/**
 * Dialog of the date, time and recurrence picker; RecurrencePickerCallback hands what is picked
 * (or the cancel) on to callback, then closes it.
 */
public class SublimePickerFragment extends DialogFragment {
    Callback callback;

    void dismissPicker() {
        dismiss();
    }

    interface Callback {
        void onCancelled();

        void onDateTimeRecurrenceSet(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute,
                                     SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule);
    }
}
