package si.evlarix.mymeasureslib;

import java.io.Closeable;
import java.io.IOException;

import si.evlarix.mymeasureslib.utils.AppState;

class ImageReloader implements Closeable {

	final MeasureActivity activity;

	ImageReloader(MeasureActivity activity) {
		this.activity = activity;
	}

	/**
	 * Loads the backdrop only while the image view has no original bitmap, so later calls do
	 * nothing. New files load the image at imagePath; opened files read the saved objects and their
	 * bitmap.
	 */
	@Override
	public void close() throws IOException {
		if (!MeasureActivity.imageView.hasOriginalBitmap()) {

			if (AppState.isNewFile) {
				MeasureActivity.imageView.setBitmapImage(AppState.imagePath);
				activity.measureFile.setBitmap(MeasureActivity.imageView
						.getOriginalBitmap());
			} else {
				activity.measureFile
						.readObjects(MeasureActivity.objectsView.items);
				MeasureActivity.imageView.setBitmapImage(activity.measureFile
						.getBitmap());
			}

			activity.notesView
					.setObjectDataList(MeasureActivity.objectsView.items);

			// Uses the saver's bitmap size, so both branches above must leave measureFile holding
			// a bitmap.
			MeasureActivity.objectsView.setBitmap(MeasureActivity.imageView
					.getScreanSizeBitmap(),
					activity.measureFile.getBitmap().getWidth(),
					activity.measureFile.getBitmap().getHeight(),
					MeasureActivity.imageView.getOffsetTop());

			activity.invalidateObjects();
		}
	}

}
