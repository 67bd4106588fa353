/*
 * RecyclerView holder that looks up the R.id.imv_wallpaper ImageView once, at construction, so an
 * adapter can bind to imvImg without repeating findViewById.
 */
package com.evmevan.animehd.top100animewallpaper.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.evmevan.animehd.top100animewallpaper.R;

public class ViewHolderWallpaper extends RecyclerView.ViewHolder {
    public ImageView imvImg;

    public ViewHolderWallpaper(View itemView) {
        super(itemView);

        imvImg = (ImageView) itemView.findViewById(R.id.imv_wallpaper);
    }
}
