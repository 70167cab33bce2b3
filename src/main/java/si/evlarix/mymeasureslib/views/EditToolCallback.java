/*
 * Declares ten no-argument callbacks for the edit tool bar. The interface has no defaults, so an
 * implementing class must provide every one.
 */
package si.evlarix.mymeasureslib.views;

/**
 * Callbacks from the edit tool bar's tabs to the editor.
 */
public interface EditToolCallback {
	void onHidden();
	void onColorTool();
	void onPrefixSuffixTool();
	void onFontSizeTool();
	void onOpacityTool();
	void onUnitTool();
	void onStyleTool();
	void onCloseTool();
	void onContentTool();
	void onFractionTool();
}
