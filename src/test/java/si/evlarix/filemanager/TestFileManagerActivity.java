package si.evlarix.filemanager;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

import si.evlarix.filemanager.model.FileElement;
import si.evlarix.filemanager.model.FileEntry;
import si.evlarix.filemanager.popup.ShareTarget;
import si.evlarix.filemanager.views.BaseMeasureView;

/** The file manager screen with its hooks left empty, as the tests start it. */
public class TestFileManagerActivity extends BaseFileManagerActivity {
	@Override public Bitmap renderThumbnail(int size, int i, FileEntry fileEntry) { return null; }
	@Override public BaseMeasureView createContentView(Context context) { return new BaseMeasureView(context); }
	@Override public void onDataChanged(int dataType) { }
	@Override public void onFolderLayout(int key, int fromPage, int fromIndex, int toPage, int toIndex) { }
	@Override public void logMessage(int info, String classTag, String message) { }
	@Override public void onError(Exception e) { }
	@Override protected void postAction(Runnable runnable) { runInBackground(runnable); }
	@Override public void onItemSelected(FileElement fileElement) { }
	@Override public void onProgressUpdate(int folderNum) { }
	@Override public void onAnimationDone() { }
	@Override public void onSearchDone() { }
	@Override public void onLockDone() { }
	@Override public float getTopBarHeight() { return 1f; }
	@Override public String getFolderName() { return "Test"; }
	@Override public String getShareName() { return ""; }
	@Override public ShareTarget[] getFileActions() { return null; }
	@Override public boolean isSearching() { return false; }
	@Override public void onFolderPageChanged() { }
	@Override public void showProgressDialog() { }
	@Override public void onFolderPageSwap() { }
	@Override public boolean isEditable() { return true; }
	@Override public void onRestoreComplete() { }
	@Override public void onOperationDone() { }

}
