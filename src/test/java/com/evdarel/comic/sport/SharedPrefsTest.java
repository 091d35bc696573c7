/*
 * Checks that SharedPrefs values persist across instances built on the same context.
 */
package com.evdarel.comic.sport;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsTest {

    @Test
    public void valuesOutliveTheInstanceThatSavedThem() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("", new SharedPrefs(context).GetAskCounter());
        SharedPrefs prefs = new SharedPrefs(context);
        prefs.SaveUri("content://media/external/images/media/7");
        prefs.SaveOnBackFlag("1");
        // Saved as ints 2 and 3 and read back as the strings "2" and "3".
        prefs.SaveAskFlag(2);
        prefs.SaveAskCounter(3);
        SharedPrefs later = new SharedPrefs(context);
        assertEquals("content://media/external/images/media/7", later.GetUri());
        assertEquals("1", later.GetOnBackFlag());
        assertEquals("2", later.GetAskFlag());
        assertEquals("3", later.GetAskCounter());
    }
}
