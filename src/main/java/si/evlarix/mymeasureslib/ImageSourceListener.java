package si.evlarix.mymeasureslib;

import si.evlarix.mymeasureslib.views.ImageSelectListener;

class ImageSourceListener implements ImageSelectListener {

	final MeasureActivity activity;

	ImageSourceListener(MeasureActivity activity) {
		this.activity = activity;
	}

	/**
	 * The photo button takes a new photo with the camera; the library button picks an existing
	 * image.
	 */
	@Override
	public void onPhotoClick() {
		activity.takePhoto();
	}

	@Override
	public void onLibraryClick() {
		activity.pickImage();
	}

}
