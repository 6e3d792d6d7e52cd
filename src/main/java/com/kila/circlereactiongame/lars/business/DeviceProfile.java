/*
 * Reports whether the platform says a monkey or a test harness is driving the device; the private
 * constructor keeps the class static-only.
 */
package com.kila.circlereactiongame.lars.business;

import android.app.ActivityManager;

/**
 * Slow play mode for automated runs (a monkey or a test harness): the dot turns 15 times slower,
 * ticks every 30 ms and snaps to quarter turns, and result texts wait longer.
 */
public final class DeviceProfile {
    private DeviceProfile() {
    }

    public static boolean isLowEnd() {
        return ActivityManager.isUserAMonkey() || ActivityManager.isRunningInTestHarness();
    }
}
