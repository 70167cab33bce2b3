package si.evlarix.mymeasureslib;

import si.evlarix.mymeasureslib.views.ImageSelectListener;

class ImageSourceListener implements ImageSelectListener {

	final MeasureActivity activity;

	ImageSourceListener(MeasureActivity activity) {
		this.activity = activity;
	}

	/**
	 * Confirm takes a new photo with the camera; cancel picks an existing image instead.
	 */
	@Override
	public void onConfirm() {
		activity.takePhoto();
	}

	@Override
	public void onCancel() {
		activity.pickImage();
	}

}
