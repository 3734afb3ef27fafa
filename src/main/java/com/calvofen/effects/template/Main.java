/*
 * Lets the user pick a gallery image or take a camera photo, then opens EditorActivity with the
 * image path, its URI and the request code. onClick starts the picker (request 1) or camera
 * (request 0), and onActivityResult matches those codes to build the editor intent.
 * selectedImagePath is shared between the camera launch and its result, and is kept across
 * recreation through the saved-instance bundle. The WAMS callbacks show a start interstitial, fill
 * the banner layout and route back-press exits through an interstitial.
 */
package com.calvofen.effects.template;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.wamslib.WAMS;
import com.wamslib.WAMSActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Main extends WAMSActivity implements OnClickListener {

	View GalleryBtn, CameraBtn;
	RelativeLayout Banner;

	boolean cmsShouldExit = false;

	private Uri chosenImageUri;
	private String selectedImagePath;

	boolean appStart = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Restores the camera target path, because the activity may be recreated while the camera
		// app is in front.
		if (savedInstanceState != null) {
			selectedImagePath = savedInstanceState.getString("selectedImagePath");
		}

		GalleryBtn = findViewById(R.id.gallery_button);
		GalleryBtn.setOnClickListener(this);

		CameraBtn = findViewById(R.id.camera_button);
		CameraBtn.setOnClickListener(this);

		Banner = findViewById(R.id.banner_layout);

		// Initialization of WAMS
		WAMS.getInstance().init(this, this);
		WAMS.getInstance().setShowLog(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gallery_button:
			Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			galleryIntent.setType("image/*");
			// Request code 1 is handled as the gallery case in onActivityResult.
			startActivityForResult(galleryIntent, 1);
			break;

		case R.id.camera_button:
			// Without a camera feature the tap does nothing.
			if (deviceHasCamera(this)) {
				Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				try {
					File f = createImageFile();
					// The path is stored before launching because case 0 of onActivityResult reads
					// the file location from this field, not from the returned intent.
					selectedImagePath = f.getAbsolutePath();
					cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
					startActivityForResult(cameraIntent, 0);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Pairs with the restore in onCreate; the key must match there.
		outState.putString("selectedImagePath", selectedImagePath);
	}

	public static boolean deviceHasCamera(Context c) {
		return c.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
	}

	private File createImageFile() throws IOException {
		File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// Creates the public Pictures directory if it is missing; the result is not checked.
		path.mkdirs();
		return new File(path, createFileName());
	}

	public static String createFileName() {
		// The name has one-second resolution, so two captures within the same second get the same
		// file name.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		return "IMG_" + timeStamp + ".jpg";
	}

	public String getPath(Uri contentUri) {
		String res = null;
		String[] proj = { MediaStore.Images.Media.DATA };
		// Returns the DATA column of the first row, or null when the query has no rows.
		Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
		if (cursor.moveToFirst()) {
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			res = cursor.getString(column_index);
		}
		cursor.close();
		return res;
	}

	private boolean checkIfImageIsURL(String selectedImagePath) {
		// Any path containing "http" anywhere is treated as remote and rejected by the gallery
		// case.
		return selectedImagePath.contains("http");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or failed results are ignored for both request codes.
		if (resultCode == Activity.RESULT_OK) {

			switch (requestCode) {

			case 0:
				Toast.makeText(getApplicationContext(), getString(R.string.messageSaved), Toast.LENGTH_SHORT).show();
				// Asks the media scanner to index the new photo so it appears in the gallery.
				Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				File f = new File(selectedImagePath);
				Uri contentUri = Uri.fromFile(f);
				mediaScanIntent.setData(contentUri);
				sendBroadcast(mediaScanIntent);
				Intent i = new Intent(this, EditorActivity.class);
				i.putExtra("selectedImagePath", selectedImagePath);
				i.putExtra("imageUri", contentUri);
				i.putExtra("requestCode", requestCode);
				startActivity(i);
				break;

			case 1:
				chosenImageUri = data.getData();
				// Any exception while resolving the path is printed and no editor is opened.
				try {
					selectedImagePath = getPath(chosenImageUri);

					if (checkIfImageIsURL(selectedImagePath)) {
						Toast.makeText(getApplicationContext(), getString(R.string.read_from_gallery_failed), Toast.LENGTH_SHORT).show();
					} else {
						Intent it = new Intent(this, EditorActivity.class);
						it.putExtra("selectedImagePath", selectedImagePath);
						it.putExtra("imageUri", chosenImageUri);
						it.putExtra("requestCode", requestCode);
						startActivity(it);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// When no exit interstitial is shown the activity finishes at once; otherwise
		// onInterstitialClose finishes it.
		if (!WAMS.getInstance().showInterstitial(this, getString(R.string.Exit), this))
			finish();
	}

	@Override
	public void onWAMSReady(boolean ready) {
		if (ready) {

			// Polls every 250 ms for up to 2500 ms (about ten ticks) for the Start interstitial,
			// shows it once and stops; if it never becomes ready, nothing happens.
			CountDownTimer t = new CountDownTimer(2500, 250) {
				@Override
				public void onTick(long millisUntilFinished) {
					if (WAMS.getInstance().isInterstitialReadyForAction(Main.this, getString(R.string.Start))) {
						WAMS.getInstance().showInterstitial(Main.this, getString(R.string.Start), Main.this);
						cancel();
					}
				}

				@Override
				public void onFinish() {
				}
			};
			t.start();
		}
	}

	@Override
	public void onWAMSBannerReady(String actionID) {
		View banner = WAMS.getInstance().addBanner(this, getString(R.string.Banner));
		if (banner != null) {
			// Clears any earlier banner so only the newest one is shown.
			Banner.removeAllViews();
			Banner.addView(banner);
		}
	}

	@Override
	public void onInterstitialClose(String actionId) {
		// Only closing the Exit interstitial ends the app; closing the Start one leaves the user
		// on this screen.
		if (actionId.equalsIgnoreCase(getString(R.string.Exit))) {
			WAMS.getInstance().finish();
			System.gc();
			finish();
		}

	}
}
