/*
 * Shows one wallpaper and lets the user save it, set it as the wallpaper or share it. The page
 * link arrives as an intent extra and is turned into a crop-page URL, which ParseImageHD parses.
 * ParseImageHD reports back through imagelink, which draws the image with Glide and keeps its URL
 * in linkimg, or through checkErrorpath on failure. Each action button downloads the image with
 * Ion the first time, then reuses the cached path. When offline, or when parsing fails,
 * DialogDataHD is shown, and its datacheck callback retries the same link. A banner ad appears
 * only after it loads.
 */
package com.evmevan.animehd.top100animewallpaper.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.elyeproj.loaderviewlibrary.LoaderImageView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.jalvonix.libhopebasepro.utilmethor.CommonVLAds;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.evmevan.animehd.top100animewallpaper.R;
import com.evmevan.animehd.top100animewallpaper.dialog.DialogDownload;
import com.evmevan.animehd.top100animewallpaper.methor.CheckNetWork;
import com.evmevan.animehd.top100animewallpaper.methor.CommonVL;
import com.evmevan.animehd.top100animewallpaper.methor.DialogDataHD;
import com.evmevan.animehd.top100animewallpaper.methor.ShareUtils;
import com.evmevan.animehd.top100animewallpaper.parsehtml.ParseImageHD;
import com.evmevan.animehd.top100animewallpaper.utilSans.DataDialogCheck;
import com.evmevan.animehd.top100animewallpaper.utilSans.ErrorParthSans;
import com.evmevan.animehd.top100animewallpaper.utilSans.LoadImage;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Receives its own button clicks, the retry result from DialogDataHD (datacheck) and the parser
 * results (imagelink, checkErrorpath).
 */
public class ActivityImage extends Activity implements View.OnClickListener, DataDialogCheck, LoadImage, ErrorParthSans {

	private LoaderImageView imvshowimg;
	private ImageButton ibtnBack;
	private ImageButton btndownload;
	private ImageButton btnsetwallpp;
	private ImageButton btnshare;
	/**
	 * Page link from the intent; it is kept so a retry from datacheck can rebuild the same
	 * crop-page request.
	 */
	private String link;
	private Intent mIntent;
	/**
	 * Local file of the downloaded image. It stays null until the first successful download, and
	 * the buttons check it to decide between downloading and reusing the file.
	 */
	private String path;
	/**
	 * Direct image URL, set only in imagelink; until then downloadImg receives null and returns
	 * without doing anything.
	 */
	private String linkimg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image);
		initView();
		// The download folder must exist before Ion or OkHttpHandler writes into it; mkdirs also
		// creates missing parent folders.
		File file = new File(CommonVL.FILE_NAME);
		if(!file.exists()){
			file.mkdirs();
		}
		// Starting with no file means the first button tap always downloads.
		path = null;

		MobileAds.initialize(this,
				CommonVLAds.ID_ADMOB_APP);
		final AdView mAdView = (AdView) findViewById(R.id.ad_view);
		// The banner stays hidden unless an ad actually loads, and it is removed from layout when
		// loading fails.
		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				mAdView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdFailedToLoad(int i) {
				super.onAdFailedToLoad(i);
				mAdView.setVisibility(View.GONE);
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
			}
		});
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}

	private void initView() {
		imvshowimg = (LoaderImageView) findViewById(R.id.imv_show_img);
		ibtnBack = (ImageButton) findViewById(R.id.ibtn_back);
		btndownload = (ImageButton) findViewById(R.id.btn_download);
		btnsetwallpp = (ImageButton) findViewById(R.id.btn_setwallpp);
		btnshare = (ImageButton) findViewById(R.id.btn_share);
		btndownload.setOnClickListener(this);
		btnsetwallpp.setOnClickListener(this);
		btnshare.setOnClickListener(this);
		ibtnBack.setOnClickListener(this);
		mIntent = getIntent();
		if (mIntent != null) {
			link = mIntent.getStringExtra(CommonVL.LINK_IMG);
		}
		// The parse starts before the view is reset, but its result arrives later through
		// imagelink on the main thread.
		checkNetWork(link);

		imvshowimg.resetLoader();
	}

	/**
	 * When offline, the retry dialog reports back through datacheck, which calls this again with
	 * the same link.
	 */
	private void checkNetWork(String linkAction) {
		if (CheckNetWork.networkconection(this)) {
			// Turn the "big.php?i=<id>" link into a 480x800 crop page for that id
			String link = CommonVL.HTTP_CROP+linkAction.replace("big.php?i=", "")+CommonVL.WH_CROP;
			ParseImageHD mImages = new ParseImageHD(this, this, this);
            mImages.execute(link);
		} else {
			DialogDataHD mData = new DialogDataHD(this, this);
			mData.show();
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * mode picks what happens after a successful download: 0 shows the saved path, 1 sets the
	 * wallpaper, 2 opens the share sheet. An empty or null link does nothing, not even showing the
	 * dialog.
	 */
	private void downloadImg(String linkDownload, final int mode) {
		if (!TextUtils.isEmpty(linkDownload)) {
			// Only spaces are encoded, so "a b.jpg" becomes "a%20b.jpg"; other characters pass
			// through unchanged.
			final String s = linkDownload.replaceAll(" ", "%20");

			final DialogDownload mDownload = new DialogDownload(this);
			mDownload.show();
			// The millisecond timestamp in the name gives each download its own file, for example
			// WallpaperIDE1700000000000.jpg.
			File mFile = new File(CommonVL.FILE_NAME, "WallpaperIDE" + System.currentTimeMillis() + ".jpg");
			Ion.with(this).load(s)
					.write(mFile)
					.setCallback(new FutureCallback<File>() {
						@Override
						public void onCompleted(Exception e, File file) {
							if (e == null) {
								// Caching the path makes later taps on any of the three buttons
								// skip the download.
								path = file.getPath();
								switch (mode) {
									case 0:
										Toast.makeText(ActivityImage.this, path, Toast.LENGTH_SHORT).show();
										break;
									case 1:
										CheckNetWork.setbackground(ActivityImage.this, path);
										break;
									case 2:
										ShareUtils mUtils = new ShareUtils(path, ActivityImage.this);
										mUtils.shareAll();
										break;
									default:
										break;
								}
							}else {
								Toast.makeText(ActivityImage.this, getString(R.string.error_download), Toast.LENGTH_SHORT).show();
							}
							// The progress dialog is dismissed on both success and error.
							mDownload.dismiss();
						}
					});
		}
	}

	@Override
	public void datacheck(boolean check) {
		if (check) {
			checkNetWork(link);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ibtn_back:
				finish();
				break;
			case R.id.btn_download:
				if(path == null){
					downloadImg(linkimg, 0);
				}else {
					Toast.makeText(this, path, Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.btn_setwallpp:
				if(path == null){
					downloadImg(linkimg, 1);
				}else {
					CheckNetWork.setbackground(this, path);
				}
				break;
			case R.id.btn_share:
				if(path == null){
					downloadImg(linkimg, 2);
				}else {
					ShareUtils mUtils = new ShareUtils(path, this);
					mUtils.shareAll();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void imagelink(String link) {
		if (!TextUtils.isEmpty(link)) {
			try {
				Glide.with(this)
						.load(link)
						.centerCrop()
						.into(imvshowimg);
				// Set after the Glide call so that a throwing load leaves linkimg unset and the
				// buttons stay inactive.
				linkimg = link;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
			DialogDataHD mData = new DialogDataHD(this, this);
                mData.show();
            }
    }

	@Override
	public void checkErrorpath() {
		DialogDataHD mData = new DialogDataHD(this, this);
		mData.show();
	}

	/**
	 * Receives the written file, or null when the fetch or the write failed.
	 */
	public interface getFileDownload{
		void loadFile(File file);
	}

	/**
	 * Alternative downloader: it fetches the bytes with OkHttp on a background thread, writes them
	 * to a timestamped file on the main thread, and hands the result to getFileDownload. A
	 * progress dialog covers the whole fetch.
	 */
	public class OkHttpHandler extends AsyncTask<String, Void, byte[]> {
		private OkHttpClient client = new OkHttpClient();
		DialogDownload mDownload;
		private getFileDownload mGetFileDownload;
		public OkHttpHandler(getFileDownload mGetFileDownload) {
			this.mGetFileDownload = mGetFileDownload;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mDownload = new DialogDownload(ActivityImage.this);
			mDownload.show();
		}

		@Override
		protected byte[] doInBackground(String... params) {
			Request.Builder builder = new Request.Builder();
			builder.url(params[0]);
			Request request = builder.build();
            // Stays null when the request or body read throws, which makes onPostExecute report
            // null.
            byte[] bytesImage = null;
			try {
				Response response = client.newCall(request).execute();
                bytesImage = response.body().bytes();
            } catch (Exception e) {
				e.printStackTrace();
            }
            return bytesImage;
        }

		@Override
        protected void onPostExecute(byte[] bytes) {
			super.onPostExecute(bytes);
			// Dismissed before the result is handled, so the dialog closes whether or not the
			// write succeeds.
			mDownload.dismiss();
			if (bytes != null) {
				try {
					File mFile = new File(CommonVL.FILE_NAME, "WallpaperIDE" + System.currentTimeMillis() + ".jpg");
					FileOutputStream out = new FileOutputStream(mFile);
					out.write(bytes);
					out.close();
					mGetFileDownload.loadFile(mFile);
				} catch (Exception e) {
					// A failed write also reports null, the same as a failed fetch.
					mGetFileDownload.loadFile(null);
					e.printStackTrace();
				}
			} else {
                mGetFileDownload.loadFile(null);
            }
        }
    }
}
