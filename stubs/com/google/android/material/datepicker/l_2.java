/* Stand-in for Material's MaterialDatePicker: Q() answers its date selector. */
package com.google.android.material.datepicker;

public class l_2 {
    public Object dateSelector;

    public Object Q() {
        return dateSelector;
    }
}
