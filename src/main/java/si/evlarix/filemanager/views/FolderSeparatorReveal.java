/*
 * Runnable that makes a file item's folder separator fully opaque and centres it horizontally on
 * the container's right edge.
 */
package si.evlarix.filemanager.views;

import android.view.View;

import si.evlarix.filemanager.ViewIds;

class FolderSeparatorReveal implements Runnable {
    final DoneClickListener owner;
    final FileItemView container;

    FolderSeparatorReveal(DoneClickListener owner, FileItemView container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public void run() {
        View separator = container.findViewById(ViewIds.fm_folder_separator);
        separator.setAlpha(1.0f);
        // Integer halving: with a container 400 wide and a separator 10 wide, x becomes 395, so
        // half the separator overhangs the edge; before layout both widths are 0 and x is 0.
        separator.setX(container.getWidth() - (separator.getWidth() / 2));
    }
}
