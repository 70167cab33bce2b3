package si.evlarix.filemanager.views;

/**
 * Owner of a HideViewListener: what shows and hides a tools view.
 */
interface ToolsClickListener {
}
