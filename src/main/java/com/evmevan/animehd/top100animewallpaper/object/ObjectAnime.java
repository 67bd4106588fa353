package com.evmevan.animehd.top100animewallpaper.object;

/**
 * Pairs a thumbnail src with its anchor href, as scraped by HtmlImageHD; either may be empty.
 */
public class ObjectAnime {
    private String imgSmoll;
    private String imgBig;

    public ObjectAnime(String imgSmoll, String imgBig) {
        this.imgSmoll = imgSmoll;
        this.imgBig = imgBig;
    }


    public String getImgSmoll() {
        return imgSmoll;
    }

    public void setImgSmoll(String imgSmoll) {
        this.imgSmoll = imgSmoll;
    }

    public String getImgBig() {
        return imgBig;
    }

    public void setImgBig(String imgBig) {
        this.imgBig = imgBig;
    }
}
