/*
 * Background task that loads a single wallpaper page with Jsoup and looks for the full image URL.
 * That URL is the first non-empty img src found inside a div.center. The result is passed to
 * LoadImage.imagelink whether or not it was found. Afterwards the LoadToast shows success for a
 * non-empty URL, or shows error and calls ErrorParthSans.checkErrorpath.
 */
package com.evmevan.animehd.top100animewallpaper.parsehtml;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.evmevan.animehd.top100animewallpaper.utilSans.ErrorParthSans;
import com.evmevan.animehd.top100animewallpaper.utilSans.LoadImage;

import net.steamcrafted.loadtoast.LoadToast;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class ParseImageHD extends AsyncTask<String, Void, String> {

    private Context mContext;
    private LoadToast mLoadToast;
    private ErrorParthSans mError;
    private LoadImage mImage;

    public ParseImageHD(Context mContext, LoadImage mImage, ErrorParthSans mError) {
        this.mContext = mContext;
        this.mImage = mImage;
        this.mError = mError;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mLoadToast = new LoadToast(mContext);
        mLoadToast.setTranslationY(100);
        mLoadToast.show();
    }

    @Override
    protected String doInBackground(String... strings) {
        String linkdownload = null;
        try {
            Document pageDocument = Jsoup.connect(strings[0]).get();
            Elements elements = pageDocument.select("div.center");
            for (int i = 0; i < elements.size(); i++) {
                // If a div.center holds no img, attr returns an empty string and the search moves
                // on to the next div.
                linkdownload = elements.get(i).select("img").attr("src");
                if (!linkdownload.equals("")) {
                    return linkdownload;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            linkdownload = null;
        }
        // Reached when no div yielded a src: the result is null when there were no matching divs,
        // or an empty string otherwise.
        return linkdownload;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        mImage.imagelink(s);
        // TextUtils.isEmpty treats a null result and an empty one alike, so both take the error
        // path.
        if (!TextUtils.isEmpty(s)) {
            mLoadToast.success();
        } else {
            mLoadToast.error();
            mError.checkErrorpath();
        }
        mLoadToast.hide();
    }
}
