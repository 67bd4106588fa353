/*
 * RecyclerView adapter over a shared list of ObjectAnime. Each bind loads the item's small image
 * with Glide into the holder's imvImg and reports the bound position to LoadMoreItem. It also
 * wires the row's click to LoadMoreItem.onItemClickObjectList with that item, so loading more data
 * and handling taps are both left to the one callback.
 */
package com.evmevan.animehd.top100animewallpaper.object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.evmevan.animehd.top100animewallpaper.R;
import com.evmevan.animehd.top100animewallpaper.share.LoadMoreItem;
import com.evmevan.animehd.top100animewallpaper.view.ViewHolderWallpaper;

import java.util.ArrayList;

public class AdapterWallpaper extends RecyclerView.Adapter<ViewHolderWallpaper> {

    private LayoutInflater mInflater;
    private Context mContext;
    private LoadMoreItem loadMore;
    private ArrayList<ObjectAnime> arrWallpaper;


    public AdapterWallpaper(Context mContext, LoadMoreItem loadMore, ArrayList<ObjectAnime> arrWallpaper) {
        this.mContext = mContext;
        this.loadMore = loadMore;
        this.arrWallpaper = arrWallpaper;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolderWallpaper onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attach set to false gives the item layout params matched to the
        // RecyclerView and leaves attaching to it.
        View v = mInflater.inflate(R.layout.item_wallpaper, viewGroup, false);
        return new ViewHolderWallpaper(v);
    }

    @Override
    public void onBindViewHolder(ViewHolderWallpaper holder, final int i) {
        final ObjectAnime anime = arrWallpaper.get(i);
        Glide.with(mContext).load(anime.getImgSmall()).into(holder.imvImg);
        loadMore.moreitem(i);
        // A new listener is set on each bind, so a recycled row always reports the item it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadMore.onItemClickObjectList(anime);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrWallpaper.size();
    }
}
