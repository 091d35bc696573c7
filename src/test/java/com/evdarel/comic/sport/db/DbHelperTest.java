/*
 * Checks that favourite URLs come back in insertion order and that DeleteURL removes a row by its
 * id, returning how many rows it deleted.
 */
package com.evdarel.comic.sport.db;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {

    @Test
    public void favouritesAreDeletedByRowId() {
        DbHelper helper = new DbHelper(RuntimeEnvironment.getApplication());
        helper.insertUrl("http://comics.example/a.png");
        helper.insertUrl("http://comics.example/b.png");
        assertEquals(Arrays.asList("http://comics.example/a.png", "http://comics.example/b.png"), helper.SelectAllUrls());
        // Row ids start at 1, so id 1 is a.png. A second delete of the same id finds nothing and
        // returns 0.
        assertEquals(Integer.valueOf(1), helper.DeleteURL(1));
        assertEquals(Integer.valueOf(0), helper.DeleteURL(1));
        assertEquals(Collections.singletonList("http://comics.example/b.png"), helper.SelectAllUrls());
    }
}
