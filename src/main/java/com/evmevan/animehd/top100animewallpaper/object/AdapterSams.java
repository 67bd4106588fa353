/*
 * Binds a list of ObjectAnime to an AdapterView through BaseAdapter. Views are inflated from
 * item_wallpaper and reused through a ViewHolder stored in the view's tag. Glide loads each item's
 * small image URL. Every getView call also reports its position to LoadMoreItem, which lets the
 * caller fetch more data as positions near the end are shown.
 */
package com.evmevan.animehd.top100animewallpaper.object;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evmevan.animehd.top100animewallpaper.R;
import com.evmevan.animehd.top100animewallpaper.share.LoadMoreItem;

import java.util.ArrayList;

public class AdapterSams extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * The caller's list is kept by reference, so getCount reflects whatever that list holds at the
     * time.
     */
    private ArrayList<ObjectAnime> arrWallpaper;
    private int width;
    private LoadMoreItem loadMore;


    public AdapterSams(Context mContext, ArrayList<ObjectAnime> arrWallpaper, int width, LoadMoreItem loadMore) {
        this.mContext = mContext;
        this.arrWallpaper = arrWallpaper;
        this.width = width;
        this.loadMore = loadMore;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return arrWallpaper.size();
    }

    @Override
    public ObjectAnime getItem(int i) {
        return arrWallpaper.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder mHolder;
        if (view == null) {
            mHolder = new ViewHolder();
            // With a null parent, the layout parameters declared on the item's root are not
            // applied.
            view = mInflater.inflate(R.layout.item_wallpaper, null);
            mHolder.imvImg = (ImageView) view.findViewById(R.id.imv_wallpaper);
            // Integer arithmetic: for example, a width of 720 gives a minimum height of 480.
            mHolder.imvImg.setMinimumHeight(width * 2 / 3);
            view.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) view.getTag();
        }
        // This fires on every bind, so the same position can be reported more than once.
        loadMore.moreitem(i);
        try {
            // Any exception from the load is swallowed, and the view is still returned.
            Glide.with(mContext)
                    .load(arrWallpaper
                            .get(i)
                            .getImgSmall())
                    .into(mHolder.imvImg);
        } catch (Exception ex) {
        }
        return view;
    }

    class ViewHolder {
        ImageView imvImg;
    }


}
