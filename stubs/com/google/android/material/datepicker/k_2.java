/* Stand-in for Material's MaterialCalendar selector toggle: 1 shows the day grid, 2 the year grid. */
package com.google.android.material.datepicker;

import android.view.View;

public class k_2 {
    public int k0;
    private final View dayFrame;
    private final View yearFrame;

    public k_2(View dayFrame, View yearFrame) {
        this.dayFrame = dayFrame;
        this.yearFrame = yearFrame;
    }

    public void O(int selector) {
        k0 = selector;
        // Any selector other than 1 or 2 hides both frames.
        yearFrame.setVisibility(selector == 2 ? View.VISIBLE : View.GONE);
        dayFrame.setVisibility(selector == 1 ? View.VISIBLE : View.GONE);
    }
}
