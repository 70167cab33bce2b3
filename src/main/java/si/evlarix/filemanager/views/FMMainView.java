/*
 * Screen root that turns a long-pressed item into a drag and drops it on another item or a
 * neighbouring page. It runs the rename screen for the item held in movee, folding the lock
 * screen's results into it. Owners inject the activity, pagers and adapters by setters before
 * touches or renames arrive. startRename fills the rename views from the element, and finishRename
 * saves through FileManagerRegistry and notifies both adapters. The two lock overloads restore
 * that state when the screen was rebuilt while the lock screen was open.
 */
package si.evlarix.filemanager.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import si.evlarix.filemanager.BaseFileManagerActivity;
import si.evlarix.filemanager.R;
import si.evlarix.filemanager.TopBarFragment;
import si.evlarix.filemanager.acitivities.FMLockActivity;
import si.evlarix.filemanager.model.FileElement;
import si.evlarix.filemanager.model.FileManagerRegistry;
import si.evlarix.filemanager.model.FolderElement;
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
    /**
     * Set by setMovee on a long press or by startRename; cleared by a drop, finishRename and
     * reset.
     */
    private FileItemView movee;
    private boolean renameMode;
    private boolean lockActivity;
    private boolean editModeOn;
    private boolean startDrag;
    private int keyboardHeight;
    /**
     * Swatch colour picked on the rename screen. It is 0 for files and is saved only by
     * finishRename(true).
     */
    private int color;
    /**
     * Raw screen coordinates of the last ACTION_DOWN; the drag offset is measured from here.
     */
    private float downX;
    private float downY;
    private boolean dragging;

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

    public void setFilePagerAdapter(FilePagerAdapter filePagerAdapter) {
        this.filePagerAdapter = filePagerAdapter;
    }

    public void setFolderPagerAdapter(FolderPagerAdapter folderPagerAdapter) {
        this.folderPagerAdapter = folderPagerAdapter;
    }

    public void setFolderPager(FMFolderPager folderPager) {
        this.folderPager = folderPager;
    }

    public void setFilePager(FMPager filePager) {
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

    /**
     * The long-pressed item that a drag would move.
     */
    void setMovee(FileItemView item) {
        movee = item;
    }

    /**
     * After the long press that starts edit mode, moving the finger drags the item; letting go
     * on another item puts it in that place, letting go at the left or right edge of the pager
     * moves it to the page before or after.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Overriding dispatch sees every touch before the children, so a drag can take over a
        // touch that began on an item.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates stay fixed on screen while the dragged item itself moves.
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag needs all three: setStartDrag(true) from the owner, an item from the long
                // press, and no open rename screen.
                if (startDrag && movee != null && !renameMode) {
                    if (!dragging) {
                        // The pressed item gives the touch up to the drag.
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    dragging = true;
                    // For example, down at (100, 200) and a move to (160, 180) give a translation
                    // of (60, -20), so the item follows the finger.
                    movee.setTranslationX(event.getRawX() - downX);
                    movee.setTranslationY(event.getRawY() - downY);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared on every up or cancel, so each drag needs a new setStartDrag(true).
                startDrag = false;
                if (dragging) {
                    dragging = false;
                    FileItemView dragged = movee;
                    movee = null;
                    dragged.setTranslationX(0);
                    dragged.setTranslationY(0);
                    // A cancelled drag only snaps the item back; only a real lift drops it.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        drop(dragged, event.getRawX(), event.getRawY());
                    }
                    // Consumed so the children don't take the lift as a click.
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private void drop(FileItemView dragged, float x, float y) {
        int[] origin = new int[2];
        filePager.getLocationOnScreen(origin);
        // A lift above or below the file pager drops nothing.
        if (y < origin[1] || y > origin[1] + filePager.getHeight()) return;
        int page = filePager.getCurrentItem();
        // Edge zones are a tenth of the width. On a 1080-px pager at x 0, a lift at x 50 on page 3
        // moves the item to page 2. On page 1 the left move is refused, because page 0 is the
        // search page, and the lift falls through to the item search.
        float edge = filePager.getWidth() / 10f;
        if (x < origin[0] + edge && page > 1) {
            folderPagerAdapter.getListener().moveFileToPage(dragged, page - 1);
        } else if (x > origin[0] + filePager.getWidth() - edge && page < filePagerAdapter.getCount() - 1) {
            folderPagerAdapter.getListener().moveFileToPage(dragged, page + 1);
        } else {
            // origin is reused for each item's screen rectangle. The first other item under the
            // finger gives its position, and a lift between items changes nothing.
            for (FileItemView item : filePagerAdapter.getPage(page).getItemViews()) {
                item.getLocationOnScreen(origin);
                if (item != dragged && x >= origin[0] && x < origin[0] + item.getWidth()
                        && y >= origin[1] && y < origin[1] + item.getHeight()) {
                    // Only the dragged view's position changes here; onItemMoved is left to act on
                    // the move.
                    dragged.setPosition(item.getPosition());
                    filePagerAdapter.getListener().onItemMoved(dragged);
                    return;
                }
            }
        }
    }

    public void onKeyboardChanged(int keyboardHeight, int screenHeight) {
        this.keyboardHeight = keyboardHeight;
    }

    /**
     * Opens the rename screen on the item: its name in the field and, for a folder, its colour
     * and its lock.
     */
    public void startRename(FileItemView item) {
        movee = item;
        renameMode = true;
        FileElement element = item.getFMFilesystemElement();
        boolean folder = element instanceof FolderElement;
        // Files get colour 0, so finishRename's colour check applies only to folders.
        color = folder ? ((FolderElement) element).getColor() : 0;
        EditText field = (EditText) findViewById(R.id.rename_field);
        field.setText(element.getName());
        // Puts the cursor after the last character.
        field.setSelection(field.getText().length());
        findViewById(R.id.rename_folder_options).setVisibility(folder ? VISIBLE : GONE);
        showLockState();
        findViewById(R.id.rename_views).setVisibility(VISIBLE);
        getTopBar().setRenameMode(true, element);
    }

    private void showLockState() {
        FileElement element = movee.getFMFilesystemElement();
        // Full opacity for a locked folder; 0.4 for an unlocked folder or a file.
        findViewById(R.id.lock_icon).setAlpha(element instanceof FolderElement && ((FolderElement) element).isLocked() ? 1f : 0.4f);
    }

    private TopBarFragment getTopBar() {
        // Looked up through the activity each time, so setActivity must come before any rename.
        return (TopBarFragment) activity.getFragmentManager().findFragmentById(R.id.topBar);
    }

    public void prepareLock() {
        lockActivity = true;
    }

    public void cancelLock() {
        lockActivity = false;
    }

    /**
     * Applies what the lock screen returned to the folder on the rename screen: a new password
     * locks it, the removal unlocks it. When the screen was rebuilt meanwhile, the folder is the
     * one saved with it, and the rename screen comes back afterwards through LockPasswordRunnable.
     */
    public void lock(String password, LockType type) {
        lockActivity = false;
        // A null movee means the screen was rebuilt. The folder then comes from the registry by
        // the number the activity kept. Otherwise movee must hold a folder.
        FolderElement folder = movee != null ? (FolderElement) movee.getFMFilesystemElement()
                : FileManagerRegistry.getInstance().getFolder(activity.getEditFolderNum());
        // LOCK_FOLDER stores the password's hash and DISABLE_LOCK stores an empty hash. Any other
        // type changes only the flag.
        if (type == LockType.LOCK_FOLDER) {
            FileManagerRegistry.getInstance().setPasswordHash(folder, FMLockActivity.hashPassword(password));
        } else if (type == LockType.DISABLE_LOCK) {
            FileManagerRegistry.getInstance().setPasswordHash(folder, "");
        }
        // The icon is refreshed only while the rename screen still has its item.
        if (movee != null) showLockState();
    }

    /**
     * Brings the rename screen back after the app returns: still open on its item, or, after the
     * screen was rebuilt, opened again on the folder with the given key. The password is not
     * used: what the lock screen returned was applied by lock(String, LockType).
     */
    public void lock(String password, int folderKey, int folderPage) {
        lockActivity = false;
        // The rename screen survived, so only its lock icon may be stale.
        if (renameMode && movee != null) {
            showLockState();
            return;
        }
        // Key 0 is what the screen saves when no folder was being edited.
        if (folderKey <= 0) return;
        // Searches the folder bar's pages first, then the file pager's, among pages the adapters
        // hold. The first item with the key opens the rename screen; with no match nothing opens.
        for (FilePagerAdapter adapter : new FilePagerAdapter[]{folderPagerAdapter, filePagerAdapter}) {
            for (FileListView page : adapter.getPages().values()) {
                for (FileItemView item : page.getItemViews()) {
                    if (item.getFMFilesystemElement().getKey() == folderKey) {
                        startRename(item);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Leaves the rename screen; with keep the new name and colour are saved.
     */
    public void finishRename(boolean keep) {
        // Does nothing when no rename screen is open.
        if (movee == null) return;
        FileElement element = movee.getFMFilesystemElement();
        if (keep) {
            // Trimmed, so "  Docs " is saved as "Docs". A blank field keeps the old name.
            String name = ((EditText) findViewById(R.id.rename_field)).getText().toString().trim();
            if (name.length() > 0) {
                FileManagerRegistry.getInstance().renameFile(element, name);
            }
            // The colour is written only when the swatch changed it.
            if (element instanceof FolderElement && color != ((FolderElement) element).getColor()) {
                FileManagerRegistry.getInstance().setFolderColor((FolderElement) element, color);
            }
            // The open folder's title follows its new name.
            if (element.getKey() == activity.getActiveFolderKey()) {
                activity.setFolderTitle(element.getName());
            }
            // Both pagers are notified, since the item may show in either.
            filePagerAdapter.notifyDataSetChanged();
            folderPagerAdapter.notifyDataSetChanged();
        }
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindowToken(), 0);
        findViewById(R.id.rename_views).setVisibility(GONE);
        renameMode = false;
        movee = null;
        getTopBar().setRenameMode(false, element);
    }

    /**
     * Picks the colour of the swatch for the folder on the rename screen.
     */
    public void changeColor(View view) {
        // The swatch's tag must be a colour string that Color.parseColor accepts, such as
        // "#RRGGBB"; otherwise it throws IllegalArgumentException. The colour is only held until
        // finishRename(true).
        color = Color.parseColor((String) view.getTag());
    }
}
