/*
 * A mutable pair of strings for one wallpaper: imgSmall is the thumbnail source the adapters
 * display, and imgBig is the link taken from the thumbnail's anchor.
 */
package com.evmevan.animehd.top100animewallpaper.object;

public class ObjectAnime {
    private String imgSmall;
    private String imgBig;

    public ObjectAnime(String imgSmall, String imgBig) {
        this.imgSmall = imgSmall;
        this.imgBig = imgBig;
    }


    public String getImgSmall() {
        return imgSmall;
    }

    public void setImgSmall(String imgSmall) {
        this.imgSmall = imgSmall;
    }

    public String getImgBig() {
        return imgBig;
    }

    public void setImgBig(String imgBig) {
        this.imgBig = imgBig;
    }
}
