// Replacement of the SublimePicker recurrence part, written from the app's callers (they use only its option type).
package com.appeaser.sublimepickerlibrary.recurrencepicker;

public class SublimeRecurrencePicker {

    /**
     * This stub has no constants, unlike the library's enum, which lists repeat choices such as
     * DAILY and WEEKLY.
     */
    public enum RecurrenceOption {
    }
}
