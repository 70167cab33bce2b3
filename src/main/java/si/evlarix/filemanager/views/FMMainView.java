package si.evlarix.filemanager.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import si.evlarix.filemanager.BaseFileManagerActivity;
import si.evlarix.filemanager.model.LockType;

/**
 * Root view of the file manager screen. It holds the grid sizes for both orientations, the pagers
 * and their adapters, and the state of the rename screen and of dragging in edit mode.
 */
public class FMMainView extends RelativeLayout {
    public int portraitColumns = 3;
    public int portraitRows = 4;
    public int portraitFolderColumns = 4;
    public int landscapeColumns = 5;
    public int landscapeRows = 2;
    public int landscapeFolderColumns = 6;

    private BaseFileManagerActivity activity;
    private BrowserListener callback;
    private FilePagerAdapter filePagerAdapter;
    private FolderPagerAdapter folderPagerAdapter;
    private FMFolderPager folderPager;
    private FMPager filePager;
    private FileItemView movee;
    private boolean renameMode;
    private boolean lockActivity;
    private boolean editModeOn;
    private boolean startDrag;
    private int keyboardHeight;

    public FMMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Forgets the state of an earlier screen.
     */
    public void reset() {
        movee = null;
        renameMode = false;
        lockActivity = false;
        editModeOn = false;
        startDrag = false;
    }

    public void setActivity(BaseFileManagerActivity activity) {
        this.activity = activity;
    }

    public void setCallback(BrowserListener callback) {
        this.callback = callback;
    }

    public void setmFilePagerAdapter(FilePagerAdapter filePagerAdapter) {
        this.filePagerAdapter = filePagerAdapter;
    }

    public void setmFolderPageAdapter(FolderPagerAdapter folderPagerAdapter) {
        this.folderPagerAdapter = folderPagerAdapter;
    }

    public void setmFolderPager(FMFolderPager folderPager) {
        this.folderPager = folderPager;
    }

    public void setmFilePager(FMPager filePager) {
        this.filePager = filePager;
    }

    public boolean isRenameMode() {
        return renameMode;
    }

    /**
     * The item being renamed or dragged.
     */
    public FileItemView getMovee() {
        return movee;
    }

    public void setLockActivity(boolean lockActivity) {
        this.lockActivity = lockActivity;
    }

    public void setIsEditModeOn(boolean editModeOn) {
        this.editModeOn = editModeOn;
    }

    public void setStartDrag(boolean startDrag) {
        this.startDrag = startDrag;
    }

    public void onKeyboardChanged(int keyboardHeight, int screenHeight) {
        this.keyboardHeight = keyboardHeight;
    }

    public void prepareLock() {
        lockActivity = true;
    }

    public void cancelLock() {
        lockActivity = false;
    }

    public void lock(String password, LockType type) {
        lockActivity = false;
    }

    public void lock(String password, int folderKey, int folderPage) {
        lockActivity = false;
    }

    public void finishRename(boolean keep) {
        renameMode = false;
    }

    public void changeColor(View view) {
    }
}
