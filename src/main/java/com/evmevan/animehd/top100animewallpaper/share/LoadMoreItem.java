/*
 * Callback contract whose implementer receives an int through moreitem and an ObjectAnime through
 * onItemClickObjectList.
 */
package com.evmevan.animehd.top100animewallpaper.share;

import com.evmevan.animehd.top100animewallpaper.object.ObjectAnime;

public interface LoadMoreItem {
    public void moreitem(int item);
    public void onItemClickObjectList(ObjectAnime objectAnime);

}
