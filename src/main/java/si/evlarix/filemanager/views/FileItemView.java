/*
 * Tile for one folder or measure file. bind ties it to its page and element, and refresh draws the
 * name and either a thumbnail or the folder's tint. Taps and long presses go to the owning
 * FileListView, which decides between opening, selecting, edit mode and the item menu. As the
 * menu's ItemAction, run opens FMMainView's rename screen on this tile. position is the element's
 * place across the pages, and drops in FMMainView change it.
 */
package si.evlarix.filemanager.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.IOException;

import si.evlarix.filemanager.BaseFileManagerActivity;
import si.evlarix.filemanager.ItemAction;
import si.evlarix.filemanager.R;
import si.evlarix.filemanager.model.FileElement;
import si.evlarix.filemanager.model.FileEntry;
import si.evlarix.filemanager.model.FolderElement;

/**
 * One item of a page: a folder or a measure file, with its picture and its name. A tap opens it,
 * or in edit mode selects it; a long press enters edit mode, and in edit mode opens the item's
 * menu, whose rename opens the rename screen on it.
 */
public class FileItemView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener, ItemAction {
    private FileListView page;
    private FileElement element;
    private int position;
    private boolean changed;

    public FileItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run before the tile is tapped, since clicks are forwarded to page.
     */
    void bind(FileListView page, FileElement element, int position) {
        this.page = page;
        this.element = element;
        this.position = position;
        setOnClickListener(this);
        setOnLongClickListener(this);
        refresh();
    }

    static String getTitle(FileElement element) {
        return element.getName();
    }

    public FileElement getFMFilesystemElement() {
        return element;
    }

    public int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    /**
     * Shows the element's current name and picture.
     */
    public void refresh() {
        ((TextView) findViewById(element instanceof FolderElement ? R.id.folder_title : R.id.file_title)).setText(getTitle(element));
        if (element instanceof FileEntry && getContext() instanceof BaseFileManagerActivity) {
            ImageView thumb = (ImageView) findViewById(R.id.file_thumbnail);
            // A 96-dp square; at density 3 that is 288 px.
            int size = (int) (96 * getResources().getDisplayMetrics().density);
            // a thumbnail kept from an earlier refresh is used until the entry's change deletes it
            String kept = ((FileEntry) element).getThumbKey();
            Bitmap bitmap = null;
            // A file that can't be opened leaves bitmap null, so the thumbnail is rendered
            // instead.
            try (FileInputStream in = new FileInputStream(kept)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                // none kept yet
            }
            if (bitmap == null)
                bitmap = ((BaseFileManagerActivity) getContext()).renderThumbnail(size, size, (FileEntry) element);
            // A failed render leaves whatever image the view already had.
            if (bitmap != null) thumb.setImageBitmap(bitmap);
        } else if (element instanceof FolderElement && ((FolderElement) element).getColor() != 0) {
            ((ImageView) findViewById(R.id.folder_icon_closed)).setColorFilter(((FolderElement) element).getColor(), PorterDuff.Mode.MULTIPLY);
        }
        changed = false;
    }

    public void refreshSearchState() {
        refresh();
    }

    @Override
    public void onClick(View v) {
        page.onItemClicked(this);
    }

    @Override
    public boolean onLongClick(View v) {
        page.onItemLongClicked(this);
        // Returning true keeps the long press from also firing a click.
        return true;
    }

    /**
     * Opens the rename screen on this item.
     */
    @Override
    public void run(FileElement element) {
        ((FMMainView) getRootView().findViewById(R.id.main)).startRename(this);
    }
}
