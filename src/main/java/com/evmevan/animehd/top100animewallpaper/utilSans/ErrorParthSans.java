/*
 * Callback contract with one no-argument notification method, checkErrorpath.
 */
package com.evmevan.animehd.top100animewallpaper.utilSans;

public interface ErrorParthSans {
    public void checkErrorpath();
}
