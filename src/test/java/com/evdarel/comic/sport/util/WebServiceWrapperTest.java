/*
 * Checks WebServiceWrapper's category list, image paging, sign-up and failure handling against
 * comics served from a folder, with the folder and the service coming from ServedComics. The
 * expectations assume a folder 1-sports holding a.png, b.png and c.png and a folder 2-cartoons.
 * The addresses stay on service-host.example, so the answers are built from the host the request
 * named. Each list call takes null or a StringBuilder for its error text, and the last test stops
 * the service first to reach the failure paths.
 */
package com.evdarel.comic.sport.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evdarel.comic.sport.ServedComics;
import com.evdarel.comic.sport.webservice.Categories;
import com.evdarel.comic.sport.webservice.FBCom_Images;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebServiceWrapperTest extends ServedComics {
    @Test
    public void categoriesAreTheFolderCategories() {
        // Sorted folder names put 1-sports first, and its icon is its first image in sorted order,
        // a.png.
        List<Categories> categories = WebServiceWrapper.getCategoriesList(Constants.APP_ID, null);
        assertEquals(2, categories.size());
        assertEquals(1, categories.get(0).CategoryId);
        assertEquals("sports", categories.get(0).CategoryName);
        assertEquals("http://service-host.example/images/1-sports/a.png", categories.get(0).IconUrl);
        assertEquals(2, categories.get(1).CategoryId);
        assertEquals("cartoons", categories.get(1).CategoryDesc);
    }

    @Test
    public void imagesComeOnePageAtATime() {
        List<FBCom_Images> first = WebServiceWrapper.getImageList(1, 0, 2, null);
        // Pages are zero-based: with three images and two per page, page 1 runs from index 2 up to
        // min(3, 4), so it holds c.png alone.
        List<FBCom_Images> second = WebServiceWrapper.getImageList(1, 1, 2, null);
        assertEquals(2, first.size());
        assertEquals("http://service-host.example/images/1-sports/b.png", first.get(1).ImageURL);
        assertEquals(1, second.size());
        FBCom_Images last = second.get(0);
        assertEquals(3, last.ImageId);
        assertEquals(1, last.CategoryId);
        assertEquals("http://service-host.example/images/1-sports/c.png", last.ImageURL);
        assertEquals(last.ImageURL, last.ThumnailURL);
        assertEquals(3, last.Rank);
        // Both sides are cut to whole seconds, as the creation date travels without milliseconds.
        assertEquals(new File(folder.getRoot(), "1-sports/c.png").lastModified() / 1000, last.CreationDate.getTime() / 1000);
    }

    @Test
    public void anUnknownCategoryGivesNoList() {
        assertNull(WebServiceWrapper.getImageList(9, 0, 2, null));
    }

    @Test
    public void signUpKeepsOneIdPerDevice() {
        int id = WebServiceWrapper.signUp("device-1", "comic", "model", "35", 1.5f, 2.5f);
        assertEquals(id, WebServiceWrapper.signUp("device-1", "comic", "model", "35", 1.5f, 2.5f));
        assertNotEquals(id, WebServiceWrapper.signUp("device-2", "comic", "model", "35", 1.5f, 2.5f));
    }

    @Test
    public void withNoServiceTheCallsFail() {
        // Once the service is stopped, each connection fails as refused, which is the text the
        // assertions look for in the error builders.
        service.stop();
        StringBuilder categoriesError = new StringBuilder();
        StringBuilder imagesError = new StringBuilder();
        assertNull(WebServiceWrapper.getCategoriesList(Constants.APP_ID, categoriesError));
        assertNull(WebServiceWrapper.getImageList(1, 0, 2, imagesError));
        assertTrue(categoriesError.toString().contains("refused"));
        assertTrue(imagesError.toString().contains("refused"));
        assertEquals(-1, WebServiceWrapper.signUp("device-1", "comic", "model", "35", 1.5f, 2.5f));
    }
}
