/*
 * A ProgressDialog with an endless spinning indicator and the downloading text. The back key
 * cannot cancel it, so only a dismiss() call closes it.
 */
package com.evmevan.animehd.top100animewallpaper.dialog;

import android.app.ProgressDialog;
import android.content.Context;

import com.evmevan.animehd.top100animewallpaper.R;

/**
 * Shown while a wallpaper downloads; whoever shows it dismisses it when the download ends.
 */
public class DialogDownload extends ProgressDialog {

    public DialogDownload(Context context) {
        super(context);
        setMessage(context.getString(R.string.downloading));
        setIndeterminate(true);
        setCancelable(false);
    }
}
