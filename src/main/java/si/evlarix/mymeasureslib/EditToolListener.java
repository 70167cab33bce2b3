/*
 * Switches the side panels when a tool is picked on the edit toolbar. Each handler hides the
 * panels its tool does not use (unit view, prefix/suffix panel, slider, text editor) and shows at
 * most one, filled from the object held by editToolBar. The slider serves both font size and
 * opacity through updateFontSlider, which picks its images by shape class. Close hands off to the
 * activity, which also hides handles, clears the selection and hides the edit bar.
 */
package si.evlarix.mymeasureslib;

import si.evlarix.mymeasureslib.views.EditToolCallback;

class EditToolListener implements EditToolCallback {

	final MeasureActivity activity;

	EditToolListener(MeasureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHidden() {
		// Redraws the canvas once the edit bar is gone, and then closes all four panels.
		MeasureActivity.objectsView.invalidate();
		activity.unitView.setPanelVisible(false);
		activity.prefixSuffixView.setPanelVisible(false, "", "", "");
		activity.fontSizeSlider.setPanelVisible(false, 0.0f);
		activity.editTextLabel.setTextVisible(false, "");
	}

	@Override
	public void onColorTool() {
		activity.unitView.setPanelVisible(false);
		activity.prefixSuffixView.setPanelVisible(false, "", "", "");
		activity.fontSizeSlider.setPanelVisible(false, 0.0f);
		activity.editTextLabel.setTextVisible(false, "");
	}

	@Override
	public void onPrefixSuffixTool() {
		activity.unitView.setPanelVisible(false);
		activity.editToolBar.getObjectData().getType();

		activity.fontSizeSlider.setPanelVisible(false, 0.0f);
		// The panel starts from the object's current prefix, suffix and formatted value, and edits
		// come back through LabelTextListener.
		activity.prefixSuffixView
				.setPanelVisible(
						true,
						activity.editToolBar.objectData
								.getPrefix(),
						activity.editToolBar.objectData
								.getSuffix(),
						activity.editToolBar.objectData
								.getFormattedValue());
		activity.editTextLabel.setTextVisible(false, "");
	}

	@Override
	public void onFontSizeTool() {
		activity.unitView.setPanelVisible(false);
		activity.prefixSuffixView.setPanelVisible(false, "", "", "");
		// updateFontSlider both sets the slider's images and shows it, so no separate show call is
		// needed here.
		activity.updateFontSlider();
		activity.editTextLabel.setTextVisible(false, "");
	}

	@Override
	public void onOpacityTool() {
		activity.unitView.setPanelVisible(false);
		activity.prefixSuffixView.setPanelVisible(false, "", "", "");
		// updateFontSlider tests TextQuadShape first, so a text shape gets the font size slider
		// even from this tool, while other QuadShape objects get opacity.
		activity.updateFontSlider();
		activity.editTextLabel.setTextVisible(false, "");
	}

	@Override
	public void onUnitTool() {
		// The unit panel is only offered for type 0 objects.
		if (activity.editToolBar.objectData.getType() == 0) {
			activity.unitView.setPanelVisible(true);
		} else {
			// Other types get no unit panel, but the remaining panels are still closed below.
			activity.unitView.setPanelVisible(false);
		}
		activity.prefixSuffixView.setPanelVisible(false, "", "", "");
		activity.fontSizeSlider.setPanelVisible(false, 0.0f);
		activity.editTextLabel.setTextVisible(false, "");
	}

	@Override
	public void onStyleTool() {
		activity.unitView.setPanelVisible(false);
		activity.prefixSuffixView.setPanelVisible(false, "", "", "");
		activity.fontSizeSlider.setPanelVisible(false, 0.0f);
		activity.editTextLabel.setTextVisible(false, "");
	}

	@Override
	public void onCloseTool() {
		activity.closeEditTools();
	}

	@Override
	public void onContentTool() {
		// Type 3 objects get the slider, type 2 objects the text editor.
		if (activity.editToolBar.getObjectData().getType() == 3) {
			activity.unitView.setPanelVisible(false);
			activity.prefixSuffixView.setPanelVisible(false, "", "", "");
			activity.updateFontSlider();
			activity.editTextLabel.setTextVisible(false, "");
		} else if (activity.editToolBar.getObjectData().getType() == 2) {
			activity.unitView.setPanelVisible(false);
			activity.prefixSuffixView.setPanelVisible(false, "", "", "");
			activity.fontSizeSlider.setPanelVisible(false, 0.0f);
			// The editor starts with the object's current text, and changes return through
			// LabelEditListener.
			activity.editTextLabel.setTextVisible(true, activity.editToolBar
					.getObjectData().getText());
		}
	}

	@Override
	public void onFractionTool() {
		activity.unitView.setPanelVisible(false);
		activity.prefixSuffixView.setPanelVisible(false, "", "", "");
		activity.fontSizeSlider.setPanelVisible(false, 0.0f);
		activity.editTextLabel.setTextVisible(false, "");
	}
}
