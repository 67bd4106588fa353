/*
 * Background task that downloads a URL with Apache HttpClient and reduces the body to one status
 * string for a getStringDropBox listener. doInBackground returns the first line that is non-empty
 * after a leading UTF-8 byte-order mark is stripped. If the body has no such line it returns
 * IS_DATA_CLOSE, and on any exception it returns IS_DATA_ERROR. onPostExecute then hands that
 * string to the listener on the main thread.
 */
package com.obvotec.moduleapi.parseHtml;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.obvotec.moduleapi.util.CommonVL;
import com.obvotec.moduleapi.util.UtilLog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class GetHtmlData extends AsyncTask<String, Void, String> {
    public static final String TAG = GetHtmlData.class.getSimpleName();
    private Context mContext;
    private getStringDropBox mStringDropBox;

    /**
     * Downloaded text may begin with this U+FEFF mark; if it were left in, a line holding only the
     * mark would count as non-empty.
     */
    private final String UTF8_BOM = "\uFEFF";

    public interface getStringDropBox {
        public void DropBoxString(String drophtml);
    }

    public GetHtmlData(Context c, getStringDropBox stringDropBox) {
        mContext = c;
        mStringDropBox = stringDropBox;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // Only the first parameter is used; executing with no arguments throws inside the try
            // and yields IS_DATA_ERROR.
            String linkApi = params[0];
            UtilLog.log_e(TAG, "linkApi: " + linkApi);
            HttpClient httpclient = new DefaultHttpClient();
            HttpGet request = new HttpGet(linkApi);
            HttpResponse response = httpclient.execute(request);
            InputStream stream = response.getEntity().getContent();

            String lineData = null;
            // No charset is given, so InputStreamReader decodes with the platform default, which
            // is UTF-8 on Android.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream));
            // the first non-empty line is the result; no such line means the server is closed
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    stream.close();
                    return CommonVL.IS_DATA_CLOSE;
                }
                lineData = removeUTF8BOM(line);
                UtilLog.log_e(TAG, "lineData: " + lineData);
                if (!TextUtils.isEmpty(lineData)) {
                    stream.close();
                    return lineData;
                }
            }
        } catch (Exception e) {
            UtilLog.log_i(TAG, e.getMessage());
        }
        return CommonVL.IS_DATA_ERROR;
    }

    @Override
    protected void onPostExecute(String data) {
        super.onPostExecute(data);
        if (!TextUtils.isEmpty(data)) {
            mStringDropBox.DropBoxString(data);
        }
    }

    private String removeUTF8BOM(String s) {
        if (s.startsWith(UTF8_BOM)) {
            s = s.replace(UTF8_BOM, "");
        }
        return s;
    }
}
