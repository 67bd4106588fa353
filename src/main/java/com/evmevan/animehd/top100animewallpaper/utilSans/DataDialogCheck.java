/*
 * Callback contract that delivers a single boolean flag to its implementer.
 */
package com.evmevan.animehd.top100animewallpaper.utilSans;

public interface DataDialogCheck {
    public void datacheck(boolean ischeck);
}
