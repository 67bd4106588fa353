/*
 * Resolves an address string and reports it through GetUtilDataApi.apiServer. The constructor
 * first checks SharedPreferences under HTTP_IMG and delivers a stored non-empty value right away.
 * Otherwise a GetHtmlData task fetches the first line of API_DRIVE. A fetched value is cached and
 * delivered, and the close marker delivers null. A fetch error or a missing network posts
 * mRunnable to try again after 3 seconds, and this repeats while failures continue until removeApi
 * cancels it.
 */
package com.obvotec.moduleapi;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.sdsmdg.tastytoast.TastyToast;
import com.obvotec.moduleapi.parseHtml.GetHtmlData;
import com.obvotec.moduleapi.util.CommonVL;
import com.obvotec.moduleapi.util.GetUtilDataApi;
import com.obvotec.moduleapi.util.SharedPreManager;
import com.obvotec.moduleapi.util.UtilLog;
import com.obvotec.moduleapi.util.UtilManager;

public class ApiServer {

    private static final String TAG = ApiServer.class.getSimpleName();

    private Context mContext;
    private String home;

    private Handler mHandler;
    // retries loading the api without showing a toast
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            isGetDataApi(false);
        }
    };
    private GetUtilDataApi mDataApi;

    public ApiServer(Context context, GetUtilDataApi dataApi) {
        mHandler = new Handler();
        mContext = context;
        mDataApi = dataApi;

        // Work starts inside the constructor, so with a cached value mDataApi.apiServer runs
        // before the constructor returns, and the listener must already be usable.
        getDataApiServer();
    }

    public void getDataApiServer() {
        home = SharedPreManager.getSharedPre(mContext).getStringApi(CommonVL.HTTP_IMG, null);
        if (!TextUtils.isEmpty(home)) {
            mDataApi.apiServer(home);
        } else {
            // Only this first attempt shows toasts; retries posted through mRunnable pass false,
            // so repeated failures stay silent.
            isGetDataApi(true);
        }
    }

    private void isGetDataApi(final boolean isShowToast) {

        if (UtilManager.isConnected(mContext)) {
            GetHtmlData.getStringDropBox mStringDropBox =
                    new GetHtmlData.getStringDropBox() {
                        @Override
                        public void DropBoxString(String drophtml) {
                            //load data err
                            if (drophtml.equalsIgnoreCase(CommonVL.IS_DATA_ERROR)) {
                                UtilLog.log_i(TAG, "ApiErrorLoadData");
                                // A failed fetch is retried after 3000 ms on this Handler, with no
                                // limit on the number of attempts.
                                mHandler.postDelayed(mRunnable, 3000);
                                //close
                            } else if (drophtml.equalsIgnoreCase(CommonVL.IS_DATA_CLOSE)) {
                                if (isShowToast) {
                                    showToast(CommonVL.dataString.serverError, Toast.LENGTH_LONG, TastyToast.DEFAULT);
                                }
                                // Null tells the listener that no address is available; removeApi
                                // then drops any retry that is still pending.
                                mDataApi.apiServer(null);
                                removeApi();
                                //get api http
                            } else {
                                // Caching the line means the next getDataApiServer delivers it
                                // without a network call.
                                SharedPreManager.getSharedPre(mContext).setStringApi(CommonVL.HTTP_IMG, drophtml);
                                mDataApi.apiServer(drophtml);
                                removeApi();
                            }
                        }
                    };
            // THREAD_POOL_EXECUTOR lets this fetch run alongside other AsyncTasks instead of
            // queuing behind them on the serial executor.
            new GetHtmlData(mContext, mStringDropBox)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, CommonVL.API_DRIVE);
        } else {
            if (isShowToast) {
                showToast(CommonVL.dataString.internetError, Toast.LENGTH_LONG, TastyToast.ERROR);
            }
            mHandler.postDelayed(mRunnable, 3000);
        }
    }

    private void showToast(String content, int time, int style) {
        TastyToast.makeText(mContext, content, time, style).show();
    }

    private void showToastDefault(String content, int time) {
        Toast.makeText(mContext, content, time).show();
    }

    /**
     * Cancels a pending retry, so mRunnable, which references this object and its Context, stops
     * being posted.
     */
    public void removeApi() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }


}
