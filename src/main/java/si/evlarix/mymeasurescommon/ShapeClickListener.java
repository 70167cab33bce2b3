/*
 * Measuring editor with two overrides. Camera captures go to a fixed file in the external cache
 * folder. prepareEditing saves the measure, renders it to a JPEG in the same cache folder and
 * offers it to a share app through the FileProvider.
 */
package si.evlarix.mymeasurescommon;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

import si.evlarix.mymeasureslib.MeasureActivity;
import si.evlarix.mymeasureslib.utils.AppState;
import si.evlarix.mymeasureslib.utils.MeasureFile;

/**
 * The measuring editor the file manager starts (viewerClass): camera photos go to the cache
 * folder, and Share sends the current measure as a picture.
 */
public class ShapeClickListener extends MeasureActivity {

	/**
	 * Saves the measure to its file, draws it with MeasureFile and hands the JPEG to a share app.
	 */
	@Override
	public void prepareEditing() {
		// When saving fails, nothing is rendered or shared.
		if (!measureFile.saveFile(imageView.getOriginalBitmap(), objectsView.items, false)) {
			return;
		}
		Bitmap picture = MeasureFile.renderToBitmap(this, AppState.filePath);
		// The cache file is named after the measure file plus .jpg, so sharing the same measure
		// again overwrites it.
		File file = new File(getExternalCacheDir(), new File(AppState.filePath).getName() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			// Quality is 90 on the 0 to 100 scale of Bitmap.compress.
			picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/jpeg");
		// A FileProvider content URI with a read grant lets the receiving app open the cache file
		// without storage permission.
		share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, BaseViewerActivity.FILE_PROVIDER, file));
		share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(Intent.createChooser(share, null));
	}

	@Override
	public String getCapturePath() {
		// Every capture goes to the same file, replacing the last one.
		return new File(getExternalCacheDir(), "capture.jpg").getPath();
	}
}
