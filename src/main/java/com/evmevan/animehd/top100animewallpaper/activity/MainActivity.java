/*
 * Shows a paged, two-column grid of wallpapers. ApiServer delivers the base listing link
 * asynchronously, and HtmlImageHD parses each page, calling WallArr with the items or
 * checkErrorpath on failure. The adapter reports scroll positions through moreitem, which asks for
 * the next page. Tapping an item opens ActivityImage with its big-image link. The fields pager and
 * loadingPage carry the paging state between these callbacks, and are rolled back when a page
 * comes back empty or fails.
 */
package com.evmevan.animehd.top100animewallpaper.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.jalvonix.libhopebasepro.RunAppQA;
import com.jalvonix.libhopebasepro.utilmethor.CommonVLAds;
import com.libdialog.dialograte.DialogShow;
import com.evmevan.animehd.top100animewallpaper.R;
import com.evmevan.animehd.top100animewallpaper.methor.CheckNetWork;
import com.evmevan.animehd.top100animewallpaper.methor.CommonVL;
import com.evmevan.animehd.top100animewallpaper.methor.DialogDataHD;
import com.evmevan.animehd.top100animewallpaper.object.AdapterWallpaper;
import com.evmevan.animehd.top100animewallpaper.object.ObjectAnime;
import com.evmevan.animehd.top100animewallpaper.parsehtml.HtmlImageHD;
import com.evmevan.animehd.top100animewallpaper.share.LoadMoreItem;
import com.evmevan.animehd.top100animewallpaper.share.ShareArrSams;
import com.evmevan.animehd.top100animewallpaper.utilSans.DataDialogCheck;
import com.evmevan.animehd.top100animewallpaper.utilSans.ErrorParthSans;
import com.obvotec.moduleapi.ApiServer;
import com.obvotec.moduleapi.util.GetUtilDataApi;

import java.util.ArrayList;

public class MainActivity extends Activity implements ShareArrSams, LoadMoreItem, DataDialogCheck, ErrorParthSans {
	private RecyclerView rlvWallpaperSans;
	private ArrayList<ObjectAnime> arrWallpaper;
	private AdapterWallpaper mAdapterWallpaper;
	/**
	 * Number of the last page requested. It is set to 1 when the base link arrives, raised before
	 * each next-page load and lowered again when that page fails or is empty.
	 */
	private int pager;
	/**
	 * True while a next-page request is in flight, so repeated scroll events to the last item send
	 * only one request.
	 */
	private boolean loadingPage;
	public static final String TAG = MainActivity.class.getSimpleName();
	/**
	 * Base listing link; page links are built by appending CommonVL.PAGER and the page number.
	 */
	private String linkwallpaper;
	private ApiServer apiServer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initView();
		RunAppQA.RunAdsMode(this);

		MobileAds.initialize(this,
				CommonVLAds.ID_ADMOB_APP);
		final AdView mAdView = (AdView) findViewById(R.id.ad_view);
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

	@Override
	protected void onResume() {
		super.onResume();
		RunAppQA.startADSMode(this);
	}

	private void initView() {
		rlvWallpaperSans = (RecyclerView) findViewById(R.id.rlv_wallpaer_sans);
		arrWallpaper = new ArrayList<>();
		// The adapter shares the arrWallpaper list, so WallArr's addAll followed by
		// notifyDataSetChanged is enough to show new items.
		mAdapterWallpaper = new AdapterWallpaper(this, this, arrWallpaper);
		final GridLayoutManager manager = new GridLayoutManager(this, 2);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		rlvWallpaperSans.setAdapter(mAdapterWallpaper);
		rlvWallpaperSans.setLayoutManager(manager);

		apiServer = new ApiServer(this, new GetUtilDataApi() {
			@Override
			public void apiServer(String s) {
				// An empty result is ignored, which leaves the grid empty and nothing requested.
				if(!TextUtils.isEmpty(s)) {
					pager = 1;
					linkwallpaper = s;
					Log.e(TAG, "linkwallpaper: " + linkwallpaper);
					checkNetWork(linkwallpaper);
				}
			}
		});
	}

	/**
	 * Used for the first page and for retries; both pass the base link, so a retry always restarts
	 * from page 1's URL.
	 */
	private void checkNetWork(String linkAction) {
		if (CheckNetWork.networkconection(this)) {
			HtmlImageHD mHtmlWallpaper = new HtmlImageHD(this, this, this);
            mHtmlWallpaper.execute(linkAction);
        } else {
			DialogDataHD mData = new DialogDataHD(this, this);
            mData.show();
        }
    }

	@Override
	public void onBackPressed() {
		DialogShow.showDialogSmileyCompass(this);
	}

	@Override
	public void WallArr(ArrayList<ObjectAnime> arrWall) {
		loadingPage = false;
		if (arrWall != null && arrWall.size() > 0) {
			arrWallpaper.addAll(arrWall);
			mAdapterWallpaper.notifyDataSetChanged();
		} else {
			if (pager > 1) {
				pager--;
			}
		}
	}
	@Override
	public void moreitem(int more) {
		// more is the position just reached. Only the last item requests the next page, once until
		// that page arrives or fails. With 20 items, position 19 asks for page 2.
		if (more == arrWallpaper.size() - 1 && !loadingPage) {
			loadingPage = true;
			pager++;
			String linkPage = linkwallpaper + CommonVL.PAGER + pager;
			new HtmlImageHD(this, this, this).execute(linkPage);
		}
	}

	@Override
	public void onItemClickObjectList(ObjectAnime objectAnime) {
		Intent mIntent = new Intent();
		mIntent.setClass(MainActivity.this, ActivityImage.class);
		mIntent.putExtra(CommonVL.LINK_IMG, objectAnime.getImgBig());
		startActivity(mIntent);
	}

	@Override
	public void datacheck(boolean check) {
		if (check) {
			checkNetWork(linkwallpaper);
		}
	}

	@Override
	public void checkErrorpath() {
		loadingPage = false;
		if (pager == 1) {
			try {
				DialogDataHD mData = new DialogDataHD(this, this);
				mData.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			pager--;
		}
	}

	@Override
	protected void onDestroy() {
		// The ApiServer callback is removed before the activity is torn down.
		apiServer.removeApi();
		super.onDestroy();
	}
}
