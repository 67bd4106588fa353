/*
 * Callback contract that hands its implementer a list of ObjectAnime values.
 */
package com.evmevan.animehd.top100animewallpaper.share;

import com.evmevan.animehd.top100animewallpaper.object.ObjectAnime;

import java.util.ArrayList;

public interface ShareArrSams {
    public void WallArr(ArrayList<ObjectAnime> arrWall);
}
