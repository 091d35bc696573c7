/*
 * One cached category: LeftMenusActivity shows Title in the menu and passes Id when it fetches
 * that category's comics.
 */
package com.evdarel.comic.sport;

/**
 * One category of the left menu, as DbHelper caches it.
 */
public class DrawerItem {

    public String IconUrl;
    public String Title;
    public String Tag;
    public int Id;

    public DrawerItem(String iconUrl, String title, String tag, int id) {
        IconUrl = iconUrl;
        Title = title;
        Tag = tag;
        Id = id;
    }
}
