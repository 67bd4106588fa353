/*
 * Callback contract that passes one string to its implementer through imagelink.
 */
package com.evmevan.animehd.top100animewallpaper.utilSans;

public interface LoadImage {
    public void imagelink(String s);
}
