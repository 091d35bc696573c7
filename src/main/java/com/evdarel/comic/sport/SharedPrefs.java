/*
 * Wraps one private preferences file that stores four string values: a saved image Uri, a back
 * flag, and an ask-for-rate flag and counter. Each getter returns an empty string when its key was
 * never written, and each saver commits at once.
 */
package com.evdarel.comic.sport;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
    private static final String SHARED = "FunncyComicsPrefs";
    private static final String URI = "Uri";
    private static final String OnBackFlag ="onbackflag";
    private static final String AskForRateFlag ="AskForRateFlag";
    private static final String AskForRateCounter ="AskForRateCounter";

    private SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;

    public SharedPrefs(Context context) {
        sharedPreferences = context.getSharedPreferences(SHARED,Context.MODE_PRIVATE);
        // One editor is made here and reused by every saver, so each put is written by the commit
        // right after it.
        editor = sharedPreferences.edit();
    }

    public String GetUri (){
      return  sharedPreferences.getString(URI,"");
    }
    public void SaveUri (String newUri) {
        editor.putString(URI,newUri);
        editor.commit();
    }

    public String GetOnBackFlag (){
        return  sharedPreferences.getString(OnBackFlag,"");
    }
    public void SaveOnBackFlag (String Flag) {
        editor.putString(OnBackFlag,Flag);
        editor.commit();
    }

    public String GetAskFlag (){
        return  sharedPreferences.getString(AskForRateFlag,"");
    }
    /**
     * Ints are stored as their decimal text, e.g. 3 becomes "3", so callers must parse the
     * getter's result back.
     */
    public void SaveAskFlag (int Flag) {
        editor.putString(AskForRateFlag,Flag + "");
        editor.commit();
    }

    public String GetAskCounter (){
        return  sharedPreferences.getString(AskForRateCounter,"");
    }
    public void SaveAskCounter (int Counter) {
        editor.putString(AskForRateCounter,Counter + "");
        editor.commit();
    }
}
