package si.evlarix.filemanager.views;

/**
 * Owner of a FolderSeparatorReveal: what finishes an edit of a folder item.
 */
interface DoneClickListener {
}
