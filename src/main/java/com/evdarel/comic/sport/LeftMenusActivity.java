/*
 * Reads the categories cached in DbHelper into a ListView, and fetches from the web service only
 * when that cache is empty. LoadCategoriesTask stores what it fetched and then reads the cache
 * again, so the menu always shows what DbHelper holds. A tap runs LoadComicsTask for the tapped
 * item's Id. Both tasks fetch on a background thread and show any service error as a toast on the
 * UI thread. The activity is also the dialog's share and report callback: sharing opens a chooser
 * for the image Uri, and reporting sends an analytics event.
 */
package com.evdarel.comic.sport;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.evdarel.comic.sport.db.DbHelper;
import com.evdarel.comic.sport.fragments.ImageDialog;
import com.evdarel.comic.sport.interfaces.ReportContentListener;
import com.evdarel.comic.sport.util.Constants;
import com.evdarel.comic.sport.util.FunnyCommicApplication;
import com.evdarel.comic.sport.util.WebServiceWrapper;
import com.evdarel.comic.sport.webservice.Categories;
import com.evdarel.comic.sport.webservice.FBCom_Images;
import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;
import java.util.List;

/**
 * The left menu lists the cached categories; a tapped category opens its first page of comics in
 * ImageDialog.
 */
public class LeftMenusActivity extends FragmentActivity
        implements ImageDialog.ImageSelectedHanlder, ReportContentListener {

    /**
     * Only one page is ever requested, starting at 0. A category with 25 comics therefore shows
     * only its first 20.
     */
    private static final int IMAGES_PER_PAGE = 20;

    /**
     * Public and static, so tests and every instance share it. Each onCreate replaces it, and any
     * instance's onDestroy closes whichever helper was created last.
     */
    public static DbHelper helper;
    private ListView mDrawerList;
    /**
     * Kept in the same order as the adapter's titles, so list position i is mItems.get(i). Every
     * ShowCategories call replaces it.
     */
    private ArrayList<DrawerItem> mItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_left_menus);
        helper = new DbHelper(this);

        mDrawerList = findViewById(R.id.left_drawer);
        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap starts a new task. The position is valid only because the adapter was
                // built from this same mItems list.
                new LoadComicsTask().execute(mItems.get(position).Id);
            }
        });

        // The categories are fetched only when the cache is empty.
        ShowCategories();
        if (mItems.isEmpty()) {
            new LoadCategoriesTask().execute();
        }
    }

    private void ShowCategories() {
        // The menu is built from the cache, never from a fetched list directly.
        mItems = helper.SelectAllCategories();
        List<String> titles = new ArrayList<>();
        for (DrawerItem item : mItems) {
            titles.add(item.Title);
        }
        mDrawerList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
    }

    /** Shows why a web service call failed, when it did. */
    private void ShowError(StringBuilder error) {
        // An empty builder shows nothing. Any text the web service call added is shown as a short
        // toast.
        if (error.length() > 0) {
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        }
    }

    private class LoadCategoriesTask extends AsyncTask<Void, Void, Void> {
        /**
         * Filled on the background thread and read in onPostExecute on the UI thread. Each task
         * instance has its own builder, and an AsyncTask can run only once.
         */
        private final StringBuilder error = new StringBuilder();

        @Override
        protected Void doInBackground(Void... params) {
            // On null nothing is inserted, so the cache stays empty and the next start fetches
            // again.
            List<Categories> categories = WebServiceWrapper.getCategoriesList(Constants.APP_ID, error);
            if (categories != null) {
                for (Categories category : categories) {
                    helper.insertCategory(category.IconUrl, category.CategoryName,
                            category.CategoryDesc, String.valueOf(category.CategoryId));
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            ShowError(error);
            // Runs after a failure too, rebuilding the menu from whatever the cache now holds.
            ShowCategories();
        }
    }

    private class LoadComicsTask extends AsyncTask<Integer, Void, List<FBCom_Images>> {
        private final StringBuilder error = new StringBuilder();

        @Override
        protected List<FBCom_Images> doInBackground(Integer... categoryId) {
            // Only the first argument is used; the click handler always passes exactly one
            // category Id.
            return WebServiceWrapper.getImageList(categoryId[0], 0, IMAGES_PER_PAGE, error);
        }

        @Override
        protected void onPostExecute(List<FBCom_Images> images) {
            ShowError(error);
            // A failed or empty fetch opens no dialog, and any error text has already been shown.
            if (images == null || images.isEmpty()) {
                return;
            }
            // urls keeps the order of images, so index i in urls and in dialog.thumbs is the same
            // comic.
            List<String> urls = new ArrayList<>();
            for (FBCom_Images image : images) {
                urls.add(image.ImageURL);
            }
            ImageDialog dialog = new ImageDialog(LeftMenusActivity.this, LeftMenusActivity.this, 0,
                    true, LeftMenusActivity.this, LeftMenusActivity.this, urls);
            dialog.thumbs = images;
            // The "comic" tag is how the fragment manager finds this dialog again, as the tests
            // do.
            dialog.show(getSupportFragmentManager(), "comic");
        }
    }

    @Override
    public void onImageSelected(Uri selectedUri) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, selectedUri);
        startActivity(Intent.createChooser(share, getString(R.string.share)));
    }

    /**
     * The event's action is the reported URL. The toast follows at once, without waiting on the
     * send.
     */
    @Override
    public void onReportListener(String url) {
        ((FunnyCommicApplication) getApplication())
                .getTracker(FunnyCommicApplication.TrackerName.APP_TRACKER)
                .send(new HitBuilders.EventBuilder()
                        .setCategory("Report Content")
                        .setAction(url)
                        .build());
        Toast.makeText(this, R.string.report_sent, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // The tests show that OnDestroy empties the cached categories but keeps favourite URLs, so
        // the next start fetches categories again.
        helper.OnDestroy();
        super.onDestroy();
    }
}
