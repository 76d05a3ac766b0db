package com.evvevia.birthdaycardsmaker.song.greetings.bitmapUtils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Ad settings kept in the "myprefadmob" preferences, beside displayad and whichAdFirst: the ad
 * unit ids, null while not set, and the time of the last ad click, which keeps the click guard
 * over a banner for CLICK_WAIT_MILLIS.
 */
public class Utils {

    public static final String mypreference = "myprefadmob";
    public static final long CLICK_WAIT_MILLIS = 30 * 60 * 1000L;

    private SharedPreferences sharedpreferences;

    public Utils(Context context) {
        sharedpreferences = context.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
    }

    /** Google banner id. */
    public String bId() {
        return sharedpreferences.getString("bId", null);
    }

    /** Google interstitial id. */
    public String fId() {
        return sharedpreferences.getString("fId", null);
    }

    /** Facebook banner id. */
    public String fbbanneradId() {
        return sharedpreferences.getString("fbbanneradId", null);
    }

    /** Facebook interstitial id. */
    public String fbadId() {
        return sharedpreferences.getString("fbadId", null);
    }

    public void setLastTimeB() {
        setNow("lastTimeB");
    }

    public void setLastTimeBf() {
        setNow("lastTimeBf");
    }

    public void setLastTime() {
        setNow("lastTime");
    }

    public void setLastTimef() {
        setNow("lastTimef");
    }

    public boolean checkTimeB() {
        return waitPassed("lastTimeB");
    }

    public boolean checkTimeBf() {
        return waitPassed("lastTimeBf");
    }

    private void setNow(String key) {
        sharedpreferences.edit().putLong(key, System.currentTimeMillis()).apply();
    }

    private boolean waitPassed(String key) {
        long last = sharedpreferences.getLong(key, 0);
        return last == 0 || System.currentTimeMillis() - last >= CLICK_WAIT_MILLIS;
    }
}
