/*
 * Background task that downloads one listing page with Jsoup and turns each thumbnail box into an
 * ObjectAnime, using the image src as small and the anchor href as big. The list is then handed to
 * ShareArrSams on the main thread. A LoadToast is shown before the work starts and is marked
 * success or error, then hidden. When the download throws an IOException, the result is null and
 * ErrorParthSans is called instead of the callback.
 */
package com.evmevan.animehd.top100animewallpaper.parsehtml;

import android.content.Context;
import android.os.AsyncTask;

import com.evmevan.animehd.top100animewallpaper.object.ObjectAnime;
import com.evmevan.animehd.top100animewallpaper.share.ShareArrSams;
import com.evmevan.animehd.top100animewallpaper.utilSans.ErrorParthSans;

import java.io.IOException;
import java.util.ArrayList;

import net.steamcrafted.loadtoast.LoadToast;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class HtmlImageHD extends AsyncTask<String, Void, ArrayList<ObjectAnime>> {
    private ShareArrSams mShareArrSams;
    private Context mContext;
    private ArrayList<ObjectAnime> arrWall;
    private LoadToast mLoadToast;
    private ErrorParthSans mError;

    public HtmlImageHD(ShareArrSams mShareArrSams, Context mContext, ErrorParthSans mError) {
        this.mShareArrSams = mShareArrSams;
        this.mContext = mContext;
        this.mError = mError;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The list is created here rather than in the constructor, and each task instance can
        // execute only once.
        arrWall = new ArrayList<>();
        mLoadToast = new LoadToast(mContext);
        mLoadToast.setTranslationY(100);
        mLoadToast.show();
    }

    @Override
    protected ArrayList<ObjectAnime> doInBackground(String... params) {

        // The first parameter must be the page URL; only that one is used.
        String link = params[0];
        try {

            Document pageDocument = Jsoup.connect(link).get();
            // Matches boxgrid divs nested anywhere inside thumb-container divs, in document order.
            Elements elements = pageDocument.select("div.thumb-container div.boxgrid");
            for (int i = 0; i < elements.size(); i++) {
                Elements titleImg = elements.get(i).select("a");
                // Gives the src of the first img under the anchors that has one, or an empty
                // string when there is none.
                String linkimg = titleImg.select("img").attr("src");
                String linkdownload = titleImg.attr("href");
                arrWall.add(new ObjectAnime(linkimg, linkdownload));
            }
            return arrWall;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<ObjectAnime> objectAnimeSams) {
        super.onPostExecute(objectAnimeSams);
        if (objectAnimeSams == null) {
            mLoadToast.error();
            // On the main thread, where checkErrorpath may show its dialog.
            mError.checkErrorpath();
        } else {
            mShareArrSams.WallArr(objectAnimeSams);
            mLoadToast.success();
        }
        // Hidden on both paths, after the success or error state has been set.
        mLoadToast.hide();
    }
}
