/*
 * Shows the step images for one drawing in a swipeable pager, with previous and next buttons and a
 * banner ad. onCreate reads the asset folder name and start page from the launching intent, lists
 * that folder's files into the static arrImagesStrings, and hands them to TouchImageAdapter. The
 * adapter opens each file from assets on demand and wraps it in a Bravaza_Touch view. TOTAL_IMAGES
 * comes from the same array and feeds the "Step:x/n" label, which is refreshed on each page
 * change. The file list must be loaded before the adapter is set, because getCount reads it.
 */
package com.bravaza.draw.boboiboy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class Bravaza_Detail extends Activity {
	private int currentPosition = 0;
	/**
	 * Static and shared by TouchImageAdapter and the listeners; it is set on each onCreate from
	 * the asset folder listing.
	 */
	private static String[] arrImagesStrings;
	Bravaza_View mViewPager;
	/**
	 * Refers to the most recently created page view, since each instantiateItem call replaces it.
	 */
	Bravaza_Touch img;
	private static int TOTAL_IMAGES;
	Button btnback, btnnext;
	int pos;
	static Dialog d;
	TextView txtstep, tv;
	String Foldername;
	StringBuilder sb;
	private AdRequest adRequest;
	private AdView adView;

	public Bravaza_Detail() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Hide the title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);

		// Create an ad request.
		adView = findViewById(R.id.adView);
		adRequest = new AdRequest.Builder().build();

		// Start loading the ad in the background.
		adView.loadAd(adRequest);

		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}
		});

		// Build the app's external storage path
		sb = new StringBuilder();

		sb.append(Environment.getExternalStorageDirectory().toString()).append(File.separator).append(getString(R.string.app_name));

		mViewPager = findViewById(R.id.view_pager);
		btnback = findViewById(R.id.prev_image);
		btnnext = findViewById(R.id.next_image);
		txtstep = findViewById(R.id.textView_stepsize);

		// Get intent data
		Intent i = getIntent();

		// Selected page position
		this.pos = i.getIntExtra("position", 0);
		this.Foldername = i.getStringExtra("Folder");
		arrImagesStrings = listAssetFiles(Foldername);
		mViewPager.setAdapter(new TouchImageAdapter());
		mViewPager.setCurrentItem(pos);
		// Taken from the same listing that the adapter reads, so the label's total matches
		// getCount.
		TOTAL_IMAGES = arrImagesStrings.length;

		Picasso.with(getApplicationContext())
				.load(Uri.parse("file:///android_asset/" + Foldername + "/" + mViewPager));

		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Positions are zero-based, so page index 2 of 12 files shows "Step:3/12".
				txtstep.setText("Step:" + (position + 1) + "/" + TOTAL_IMAGES);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		txtstep.setText("Step:" + (mViewPager.getCurrentItem() + 1) + "/" + TOTAL_IMAGES);
		btnback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				currentPosition = mViewPager.getCurrentItem();
				int positionToMoveTo = currentPosition;
				// On the first page the decrement gives -1, so the target falls back to the
				// current page and the pager stays where it is.
				if (--positionToMoveTo < 0)
					positionToMoveTo = currentPosition;
				mViewPager.setCurrentItem(positionToMoveTo);

			}
		});

		btnnext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				currentPosition = mViewPager.getCurrentItem();
				int positionToMoveTo = currentPosition;
				if (++positionToMoveTo == TOTAL_IMAGES)
					positionToMoveTo = TOTAL_IMAGES;
				mViewPager.setCurrentItem(positionToMoveTo);

			}
		});
	}

	private String[] listAssetFiles(String path) {

		String[] list;
		try {
			list = getAssets().list(path);
			// An empty listing yields null, as does the IOException caught below.
			if (list.length > 0) {
				// This is a folder
				System.out.println(list.length);
				return list;
			} else {
				return null;
			}
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	// Pager adapter showing the zoomable step images
	public class TouchImageAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return arrImagesStrings.length;
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			img = new Bravaza_Touch(container.getContext());
			InputStream ims = null;
			try {
				// Paths are relative to the assets root, e.g. folder Draw3 and file 1.png open
				// Draw3/1.png.
				ims = getAssets().open(Foldername + "/" + arrImagesStrings[position]);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The stream is decoded into the Drawable before it is closed below.
			Drawable d = Drawable.createFromStream(ims, null);
			try {
				if (ims != null)
					ims.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			img.setImageDrawable(d);
			// Each page fills the pager, and the view itself is returned as the page key, which
			// isViewFromObject compares by identity.
			container.addView(img, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return img;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The key is the same view returned from instantiateItem, so it can be removed
			// directly.
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
}
