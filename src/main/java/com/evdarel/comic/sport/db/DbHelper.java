/*
 * Keeps an SQLite database with two tables: favourite image URLs keyed by an autoincrement id, and
 * categories with icon URL, title, tag and id, all as text. onCreate builds both tables, and
 * onUpgrade drops and rebuilds them, so stored rows are lost on a version change. Each insert
 * method writes one row, and each select method reads every row into a list. OnDestroy empties
 * only the categories table. The select methods close the database after reading, and later calls
 * reopen it through getReadableDatabase or getWritableDatabase.
 */
package com.evdarel.comic.sport.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evdarel.comic.sport.DrawerItem;

import java.util.ArrayList;

public class DbHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "EvdaRelDb.db";
    public static final String FAVOURITES_TABLE_NAME = "FavouritesTable";
    public static final String FAVOURITES_COLUMN_ID = "favourite_id";
    public static final String FAVOURITES_COLUMN_URL = "favourite_url";

    public static final String Categories_TABLE_NAME = "CategoriesTable";
    public static final String Category_IconUrl = "Category_IconUrl";
    public static final String Category_Title = "Category_Title";
    public static final String Category_Tag = "Category_Tag";
    public static final String Category_id = "Category_id";


    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases, which wipes
     * both tables.
     */
    public static final int VERSION = 1;

    public final String CREATE_FAVOURITES_TABLE = "create table "+ FAVOURITES_TABLE_NAME +
            "("+FAVOURITES_COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL"+ " , " + FAVOURITES_COLUMN_URL +" TEXT )";
    public final String SELECT_FROM_FAVOURITES_TABLE = "select * from "+FAVOURITES_TABLE_NAME;


    /**
     * The category id column is TEXT, and SelectAllCategories turns it back into an Integer, so it
     * must hold decimal digits.
     */
    public final String CREATE_Categories_TABLE =
            "create table "+Categories_TABLE_NAME+
                    "(" +
                          Category_IconUrl + " TEXT"+ " , "
                        + Category_Title + " TEXT" + " , "
                        + Category_Tag + " TEXT" + " , "
                        + Category_id + " TEXT " + " )";

    public final String SELECT_FROM_Categories_TABLE = "select * from "+Categories_TABLE_NAME;





    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
    }



    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_FAVOURITES_TABLE);
        db.execSQL(CREATE_Categories_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int OLD, int NEW) {
        db.execSQL("DROP TABLE IF EXISTS " + FAVOURITES_TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + Categories_TABLE_NAME);
        onCreate(db);
    }


    /**
     * Deletes every category row and keeps the favourite URLs.
     */
    public void OnDestroy(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(Categories_TABLE_NAME, null, null);
    }

    /**
     * Adds one favourite row, and its id comes from AUTOINCREMENT. The result is true in every
     * case, whatever db.insert reports. The same URL can be stored twice, so callers check
     * SelectAllUrls first.
     */
    public boolean insertUrl(String url)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(FAVOURITES_COLUMN_URL, url);
        db.insert(FAVOURITES_TABLE_NAME, null, contentValues);
        return true;
    }

    /**
     * Walks the cursor from the first row until it is past the last. On an empty table moveToFirst
     * leaves it after the last row, so the loop is skipped and an empty list is returned.
     */
    public ArrayList<String> SelectAllUrls()
    {
        ArrayList<String> URLS = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor res =db.rawQuery(SELECT_FROM_FAVOURITES_TABLE, null );
        res.moveToFirst();
        while(res.isAfterLast() == false){

            URLS.add(res.getString(res.getColumnIndex(FAVOURITES_COLUMN_URL)));
            res.moveToNext();
        }
        res.close();
        db.close();
        return URLS ;
    }



    /**
     * Adds one category row with the four values as text, and true is returned in every case.
     */
    public boolean insertCategory(String iconURL , String title , String tag ,String id )
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(Category_IconUrl, iconURL);
        contentValues.put(Category_Title, title);
        contentValues.put(Category_Tag, tag);
        contentValues.put(Category_id, id);

        db.insert(Categories_TABLE_NAME, null, contentValues);
        return true;
    }

    public ArrayList<DrawerItem> SelectAllCategories()
    {
        ArrayList<DrawerItem> Items  = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor res =  db.rawQuery( SELECT_FROM_Categories_TABLE, null );
        res.moveToFirst();
        while(res.isAfterLast() == false){

            String CategoryIcon = res.getString(res.getColumnIndex(Category_IconUrl));
            String CategoryTitle = res.getString(res.getColumnIndex(Category_Title));
            String CategoryTag = res.getString(res.getColumnIndex(Category_Tag));
            String CategoryId = res.getString(res.getColumnIndex(Category_id));
            // Integer.valueOf throws NumberFormatException if the stored id is null or not a
            // number; for example, "7" gives 7.
            DrawerItem item = new DrawerItem(CategoryIcon , CategoryTitle, CategoryTag ,Integer.valueOf(CategoryId));
            Items.add(item);
            res.moveToNext();
        }
        res.close();
        db.close();
        return Items ;
    }

    /**
     * Despite the method's name, the argument is the favourite_id row key, not a URL. Returns the
     * number of rows deleted, 0 when no row matches.
     */
    public Integer DeleteURL(Integer favouriteId)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(FAVOURITES_TABLE_NAME,
                FAVOURITES_COLUMN_ID + " = ? ",
                new String[] {Integer.toString(favouriteId) });
    }


}
