/*
 * Shows a dialog that displays one comic image from a list of URLs, with next and previous buttons
 * that move an index through that list and reload the image. Each load saves the finished bitmap
 * to a file on external storage and records its Uri. Submit may store the URL as a favourite, then
 * removes the image shared last time, adds the saved file to the gallery, keeps its Uri in
 * preferences and hands it to the caller's handler. A report button closes the dialog and passes
 * the current URL to the report listener. These steps share the index, the uri field and the
 * preferences.
 */
package com.evdarel.comic.sport.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.evdarel.comic.sport.LeftMenusActivity;
import com.evdarel.comic.sport.R;
import com.evdarel.comic.sport.SharedPrefs;
import com.evdarel.comic.sport.db.DbHelper;
import com.evdarel.comic.sport.interfaces.ReportContentListener;
import com.evdarel.comic.sport.util.BitmapUtils;
import com.evdarel.comic.sport.util.Constants;
import com.evdarel.comic.sport.util.FunnyCommicApplication;
import com.evdarel.comic.sport.util.Tools;
import com.evdarel.comic.sport.webservice.FBCom_Images;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Random;

public class ImageDialog extends DialogFragment {


    /**
     * Null until the comic shown finishes loading. Submit uses this to tell whether there is
     * anything to share.
     */
    private Uri uri = null;
    ImageView comic;
    private CheckBox favourite;
    private TextView next;
    private TextView previous;
    private ImageView reportContent;
    /**
     * Index into mUrls of the comic on screen; next and previous keep it between 0 and
     * mUrls.size() - 1.
     */
    private int mPosition;
    public int position;
    /**
     * When false, the favourite checkbox is hidden and unchecked, so Submit never stores a
     * favourite.
     */
    private boolean IF_Favourite;
    private DbHelper helper;
    private ProgressBar progress;
    private SharedPrefs prefs;
    private Context context;
    DisplayImageOptions options;

    /**
     * The caller must set this before Submit and keep it matched to mUrls by index, because Submit
     * reads thumbs at mPosition for the analytics event.
     */
    public List<FBCom_Images> thumbs;

    private ReportContentListener mReportContentListener;
    private ImageSelectedHanlder mImageSelectedHandler;
    private List<String> mUrls;
    Tracker mTracker;

    /**
     * The system uses this one when it recreates the dialog. It then has none of the other
     * constructor's arguments, so onCreateView closes it.
     */
    public ImageDialog() {
    }

    /**
     * position must be a valid index into images, since onCreateView loads that entry at once. The
     * activity's application must be a FunnyCommicApplication, or the cast throws.
     */
    public ImageDialog(ReportContentListener reportContentListener,
                       ImageSelectedHanlder selectedImageHandler, int position,
                       boolean flag , Context con ,  Activity activity,List<String> images) {
        mImageSelectedHandler = selectedImageHandler;
        this.mReportContentListener = reportContentListener;
        this.mPosition = position;
        helper = LeftMenusActivity.helper;
        IF_Favourite = flag;
        prefs = new SharedPrefs(con);
        context = con ;
        mUrls = images;

        // Get tracker.
        FunnyCommicApplication application = (FunnyCommicApplication) activity.getApplication();
        application.getTracker(FunnyCommicApplication.TrackerName.APP_TRACKER);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /** Display the layout to the user */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // dismiss closes the dialog, and returning null leaves it with no content view.
        if (mUrls == null) {
            dismiss();
            return null;
        }
        View v = inflater.inflate(R.layout.show_comic_layout, container, false);
        getDialog().setTitle("Comic");


            // Images show a placeholder while loading, are cached on disk and are decoded as
            // RGB_565, which takes two bytes per pixel instead of four.
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.default_icon)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();

        reportContent = v.findViewById(R.id.reportContent);
        comic = v.findViewById(R.id.comic);
        next = v.findViewById(R.id.next);
        previous = v.findViewById(R.id.previous);
        progress = v.findViewById(R.id.LodingProgressBar);

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With 5 URLs and mPosition 4, the test fails and the tap does nothing, because
                // there is no wrap-around.
                if (mPosition < mUrls.size()-1) {
                    mPosition = mPosition + 1;
                    LoadComic(comic, progress, mUrls.get(mPosition));
                }
            }
        });
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPosition > 0) {
                    mPosition = mPosition - 1;
                    LoadComic(comic, progress, mUrls.get(mPosition));
                }
            }
        });
        LoadComic(comic, progress, mUrls.get(mPosition));

        favourite = v.findViewById(R.id.add_favourite);
        // When shown, the checkbox starts checked, so Submit stores the favourite unless the user
        // unticks it.
        if (IF_Favourite){
            favourite.setChecked(true);
        }else{
            favourite.setChecked(false);
            favourite.setVisibility(View.GONE);
        }
        ImageButton submit = v.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Google Analytics
                GoogleAnalytics mGaInstance = GoogleAnalytics.getInstance(getActivity());
                mGaInstance.setLogger(mGaInstance.getLogger());
                mTracker =  mGaInstance.newTracker(R.xml.app_tracker);
                // A new tracker is made from the XML config on every tap, and the event is sent
                // before the uri check, so a tap while the image is loading is still counted.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Image Selected From Category  " + thumbs.get(mPosition).CategoryId)
                        .setAction("Image Id = " + thumbs.get(mPosition).ImageId + " ,  URL = " + thumbs.get(mPosition).ImageURL)
                        .setLabel("Image Shared ")
                        .build());



                // uri is still null while the image loads, after a failed load or with no network;
                // then only a short toast is shown and the dialog stays open.
                if (uri != null) {
                    if (favourite.isChecked()){
                        // Each stored favourite is checked first because the table accepts
                        // duplicates.
                        if (!helper.SelectAllUrls().contains(mUrls.get(mPosition))){
                            helper.insertUrl(mUrls.get(mPosition));
                        }
                        // Closing the shared helper releases its connection, and it reopens on its
                        // next getReadableDatabase or getWritableDatabase call.
                        helper.close();
                    }

                    // The previous share's gallery entry is deleted before the new one is added,
                    // so the stored Uri names the latest share.
                    CheckOldImage();
                    String path = uri.getPath();
                    Uri FinalUri = BitmapUtils.addImageToGallery(path, getActivity());
                    prefs.SaveUri(FinalUri.toString());

                    mImageSelectedHandler.onImageSelected(FinalUri);
                    dismiss();
                } else {
                    Toast.makeText(getActivity(),
                            "ما زال التحميل مستمر ", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });

        reportContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ImageDialog.this.dismiss();

                // Dismiss comes first, and then the listener gets the URL at mPosition, which the
                // dialog's fields still hold.
                mReportContentListener.onReportListener(mUrls.get(mPosition));
            }
        });

        return v;
    }

    private void LoadComic(ImageView comic, final ProgressBar progress, String mImageUrl) {
        // Cleared first, so a submit before this comic loads never shares the one before it. With
        // no network nothing is loaded, and uri stays null.
        uri = null;
        if (Tools.isNetworkAvailable(getActivity())) {
            try{

                // Loading is asynchronous, and uri is set only in onLoadingComplete. A failed load
                // leaves the progress bar showing and uri null.
                ImageLoader.getInstance().displayImage(mImageUrl, comic, options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        progress.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    }
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        progress.setVisibility(View.GONE);
                        // The bitmap is written to a file, and its path is wrapped as a path-only
                        // Uri, which Submit later passes to the gallery.
                        String path = SaveToExternalStorage(getActivity() , loadedImage);
                        uri = new Uri.Builder().path(path).build();
                    }

                }, new ImageLoadingProgressListener() {
                    @Override
                    public void onProgressUpdate(String imageUri, View view, int current, int total) {
                    }
                });
            }catch (Exception e){}
        }
    }


    /**
     * An empty preference means nothing was shared before, so nothing is deleted. Otherwise the
     * Uri saved by the last Submit is removed through the content resolver.
     */
    public void CheckOldImage() {
        String oldPath = prefs.GetUri();
        if (!oldPath.equals("")) {
            Uri old = Uri.parse(oldPath);
            context.getContentResolver().delete(old, null, null);
        }
    }

    /**
     * Creates the app directory if needed, then empties it, so it holds only the file written
     * here. The name uses a random number below 1,000,000; for example, 4821 gives screen4821.jpg.
     * The image is stored as JPEG at quality 100. Returns the path, or null if the file cannot be
     * opened or written.
     */
    private String SaveToExternalStorage(Context context , Bitmap image) {
        int in = new Random().nextInt(1000000);
        String APP_PATH_SD_CARD = Environment.getExternalStorageDirectory().toString() + Constants.AppExtenrnalDirectory;
        File myDir = new File(APP_PATH_SD_CARD);

        if (!myDir.exists()) {
            myDir.mkdirs();
        }

        if (myDir.exists()){
            deleteDirectory(myDir);
        }
        String fname = "screen" + in + ".jpg";
        File file = new File(APP_PATH_SD_CARD, fname);
        OutputStream fOutputStream = null;

        String SavePath = null;
        try {
            fOutputStream = new FileOutputStream(file);
            image.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream);
            fOutputStream.flush();
            fOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return SavePath;
        } catch (IOException e) {
            e.printStackTrace();
            return SavePath;
        }
        SavePath = APP_PATH_SD_CARD + "screen" + in + ".jpg";
        return SavePath;
    }

    /**
     * Deletes every file under path and descends into subdirectories, but leaves the directories
     * themselves. The result is true in every case, including when listFiles returns null.
     */
    public static boolean deleteDirectory(File path) {
        if( path.exists() ) {
            File[] files = path.listFiles();
            if (files == null) {
                return true;
            }
            for(int i=0; i<files.length; i++) {
                if(files[i].isDirectory()) {
                    deleteDirectory(files[i]);
                }
                else {
                    files[i].delete();
                }
            }
        }
        return true;
    }
    /**
     * Submit calls this with the gallery Uri of the saved image, just before the dialog closes.
     */
    public interface ImageSelectedHanlder {
        void onImageSelected(Uri selectedUri);
    }
}
