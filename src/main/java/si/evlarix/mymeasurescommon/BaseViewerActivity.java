/*
 * Runs the file-manager screen for measure files. It opens a selected file in the viewer, starts
 * the camera or an image picker to create new files, imports a file the app was opened with, and
 * draws list thumbnails. Each startActivityForResult call uses a request code that
 * onActivityResult switches on: 1 is the viewer of an existing file, 2 the camera, 3 the editor of
 * a new file and 4 the image picker. Sharing and saving to the gallery go to runInBackground as
 * tasks whose listeners report progress back into the single progressDialog field.
 * showProgressDialog replaces that field, and dismissProgressDialog clears it.
 */
package si.evlarix.mymeasurescommon;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import si.evlarix.appbook.AppBook;
import si.evlarix.appbook.AppBookSession;
import si.evlarix.filemanager.BaseFileManagerActivity;
import si.evlarix.filemanager.model.FileElement;
import si.evlarix.filemanager.model.FileEntry;
import si.evlarix.filemanager.model.FileManagerRegistry;
import si.evlarix.filemanager.model.Utils;
import si.evlarix.filemanager.popup.ShareTarget;
import si.evlarix.filemanager.utils.FileDownloader;
import si.evlarix.filemanager.FileUtils;
import si.evlarix.filemanager.views.BaseMeasureView;
import si.evlarix.mymeasurescommon.activities.HelpPDFActivity;
import si.evlarix.mymeasurescommon.activities.NewsletterActivity;
import si.evlarix.mymeasurescommon.analytics.AdHelper;
import si.evlarix.mymeasurescommon.analytics.EventTracker;
import si.evlarix.mymeasurescommon.dialogs.ProgressDialog;
import si.evlarix.mymeasurescommon.thumbnails.ThumbnailCache;
import si.evlarix.mymeasureslib.utils.ImageUtils;
import si.evlarix.mymeasureslib.utils.MeasureFile;
import si.evlarix.mymeasureslib.shapes.MeasureShape;

/**
 * Subclasses supply getStoreType, which is passed both to AppBook.show and to the newsletter
 * screen.
 */
public abstract class BaseViewerActivity extends BaseFileManagerActivity {

    /**
     * Log tag used here and also by DownloadFileCallback and SaveToGalleryListener.
     */
    public static final String TAG = BaseViewerActivity.class.getSimpleName();
    /**
     * Authority passed to FileProvider.getUriForFile for the camera's output URI; it has to match
     * a provider the app declares.
     */
    public static final String FILE_PROVIDER = "si.evlarix.mymeasures.fileprovider";

    /**
     * Activity started to view a file or to edit a new one. Because the field is static, a change
     * to it applies to every instance, and it starts as ShapeClickListener.
     */
    protected static Class viewerClass = ShapeClickListener.class;

    /**
     * The one dialog shown at a time, or null when none is open; every update method checks for
     * null before using it.
     */
    private ProgressDialog progressDialog;

    @Override
    public Class getNextActivityClass() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null bundle means a fresh start, so the startup timer starts; a recreated activity
        // sets the delay to 0 instead.
        if (savedInstanceState == null) {
            StartupTimer.start();
        } else {
            StartupTimer.setDelay(0);
        }
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // Runs before super.initialize, so the data folder is migrated before the base
        // initialisation runs.
        migrateDataFolder();

        super.initialize(savedInstanceState);

        // A fresh start sets up after its first onResume, so a file the app was opened with is
        // imported here, once; later resumes find the intent cleared.
        if (savedInstanceState == null) {
            onRestoreComplete();
            setIntent(null);
        }

        // AppBook is shown only when no newsletter was scheduled, so a start offers at most one of
        // the two.
        if (!scheduleNewsletter()) {
            AppBook.show(this, getStoreType(), null);
        }
    }

    /**
     * Prepares the ad. Only when folder 0 has at least one child and an ad is ready does it post
     * ShowDialogTask to run after 2000 ms, and it returns whether it posted.
     */
    protected boolean scheduleAdDialog() {
        boolean shouldShowAd = false;

        AdHelper.prepare(this);

        int count = FileManagerRegistry.getInstance().getChildren(0).size();
        if (count >= 1 && AdHelper.isReady(this)) {
            shouldShowAd = true;
            handler.postDelayed(new ShowDialogTask(this), 2000);
        }

        return shouldShowAd;
    }

    /**
     * Returns true only when it has posted OpenNewsletterTask to run 1000 ms later.
     */
    private boolean scheduleNewsletter() {
        boolean scheduled = false;
        if (NewsletterActivity.shouldOpen(this)) {
            handler.postDelayed(new OpenNewsletterTask(this), 1000);

            scheduled = true;
        }
        return scheduled;
    }

    /**
     * The file is checked as a measure file first, and an invalid one only gets the error dialog.
     * The viewer receives the file URI, the entry name as keyFileName and the action
     * actionOpenFile, and its result comes back as request 1.
     */
    @Override
    public void onItemSelected(FileElement data) {
        // Only FileEntry elements are expected here; the cast throws for any other kind of
        // FileElement.
        String path = ((FileEntry) data).getFilePath();

        MeasureFile mf = new MeasureFile(this, path);
        if (!mf.isValidFile()) {
            showInvalidFileDialog();
            return;
        }

        Intent intent = new Intent(this, viewerClass);
        intent.setData(Uri.fromFile(new File(path)));
        intent.putExtra("keyFileName", data.getName());
        intent.setAction("actionOpenFile");
        startActivityForResult(intent, 1);
    }

    @Override
    public void mergeSelected() {

    }

    /**
     * Does nothing when no app handles ACTION_IMAGE_CAPTURE. Otherwise the photo goes to
     * FileUtils.getTempPath(), and request 2 reads it back from that path.
     */
    @Override
    public void onTakePhoto() {
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePhotoIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = new File(FileUtils.getTempPath());
            // The camera app gets a content URI it may write (a file URI is refused since API 24).
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, FILE_PROVIDER, photoFile));
            takePhotoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(takePhotoIntent, 2);
        }
    }

    /**
     * Lets any content picker return an image; the chosen URI comes back as request 4, where it is
     * resolved to a path.
     */
    @Override
    public void onImportImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 4);
    }

    /**
     * Draws the file's bitmap with its shapes on top, cropped to fill the frame drawable's aspect
     * ratio, and draws the frame over both. It stores the result in ThumbnailCache under the
     * entry's thumb key and returns what store gives back. An invalid file gets a black bitmap
     * with the error text and no shapes.
     */
    @Override
    public Bitmap renderThumbnail(int reqWidth, int reqHeight, FileEntry data) {
        MeasureFile mf = new MeasureFile(this, data.getFilePath());
        ArrayList<MeasureShape> shapes = new ArrayList<>();

        // The requested size grows by 20% and the compound assignment truncates back to int; for
        // example, 100x80 becomes 120x96.
        reqWidth *= 1.2f;
        reqHeight *= 1.2f;

        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Screen width in pixels; the shapes are later drawn in a space that is this wide.
        int width = size.x;

        Bitmap thumbnail;
        if (mf.isValidFile()) {
            mf.readObjects(shapes);
            thumbnail = mf.getBitmap();
        } else {
            // draws the error text on black background if file is damaged
            thumbnail = Bitmap.createBitmap(reqWidth, reqHeight, Bitmap.Config.ARGB_8888);
            Paint paintText = new Paint();
            paintText.setColor(Color.WHITE);
            paintText.setTextSize(reqWidth * 0.18f);
            paintText.setAntiAlias(true);
            String text = getResources().getString(StringIds.Error);

            // center the text horizontally and vertically
            paintText.setTextAlign(Paint.Align.CENTER);
            Rect bounds = new Rect();
            paintText.getTextBounds(text, 0, text.length(), bounds);
            Canvas canvas = new Canvas(thumbnail);
            canvas.drawColor(Color.BLACK);
            canvas.drawText(text, reqWidth / 2f, (bounds.height() + reqHeight) / 2f, paintText);
        }

        final float pictureRatio = thumbnail.getWidth() / (float) thumbnail.getHeight();
        Drawable d = getResources().getDrawable(DrawableIds.fm_thumb_frame);
        final float requestedRatio = (float) reqWidth / reqHeight;

        final float drawableRatio = d.getIntrinsicWidth() / (float) d.getIntrinsicHeight();

        int tWidth, tHeight;
        // Fits the frame inside the requested box while keeping the frame's own ratio. For
        // example, a 120x96 request (ratio 1.25) with a 200x100 frame (ratio 2.0) takes the else
        // branch and gives 120x60.
        if (requestedRatio > drawableRatio) {
            tHeight = reqHeight;
            tWidth = (int) (d.getIntrinsicWidth() * reqHeight / (float) d.getIntrinsicHeight());
        } else {
            tWidth = reqWidth;
            tHeight = (int) (d.getIntrinsicHeight() * reqWidth / (float) d.getIntrinsicWidth());
        }
        d.setBounds(0, 0, tWidth, tHeight);

        int offsetX = 0;
        int offsetY = 0;
        int scaledWidth = d.getBounds().width();

        // Scales the picture to cover the frame and centres it. A picture wider than the frame is
        // fitted to the frame's height and moved left by half the overflow; otherwise it is fitted
        // to the width and moved up. For example, a 400x200 picture in a 120x90 frame gives
        // scaledWidth = 400*90/200 = 180 and offsetX = -(180-120)/2 = -30.
        if (drawableRatio < pictureRatio) {
            scaledWidth = (int) (thumbnail.getWidth() * d.getBounds().height() / (float) thumbnail.getHeight());
            offsetX = -(scaledWidth - d.getBounds().width()) / 2;
        } else {
            int scaledHeight = (int) (thumbnail.getHeight() * d.getBounds().width() / (float) thumbnail.getWidth());
            offsetY = -(scaledHeight - d.getBounds().height()) / 2;
        }

        Bitmap result = Bitmap.createBitmap(d.getBounds().width(), d.getBounds().height(), Bitmap.Config.ARGB_8888);
        Canvas resultCanvas = new Canvas(result);

        // draw the scaled picture
        resultCanvas.save();
        resultCanvas.translate(offsetX, offsetY);
        // One uniform factor, scaledWidth over the bitmap width, keeps the picture's proportions
        // while it reaches the size chosen above.
        resultCanvas.scale((float) scaledWidth / thumbnail.getWidth(), (float) scaledWidth / thumbnail.getWidth());
        resultCanvas.drawBitmap(thumbnail, 0, 0, null);

        // draw vector graphics
        float scale = thumbnail.getWidth() / (float) width;
        // Restores the canvas so the shape transform starts again from the untransformed canvas,
        // not on top of the bitmap's scale.
        resultCanvas.restore();
        resultCanvas.save();
        resultCanvas.translate(offsetX, offsetY);
        resultCanvas.scale(scaledWidth / (thumbnail.getWidth() / scale), scaledWidth / (thumbnail.getWidth() / scale));
        for (MeasureShape s : shapes) {
            s.drawOn(resultCanvas, thumbnail.getWidth() / scale, thumbnail.getHeight() / scale, thumbnail.getWidth(), thumbnail.getHeight());
        }
        resultCanvas.restore();

        // The frame is drawn last, over the picture and the shapes, within the bounds set earlier.
        d.draw(resultCanvas);
        // The source bitmap is recycled here, so nothing after this line may use it.
        thumbnail.recycle();

        ThumbnailCache cache = new ThumbnailCache();
        return cache.store(result, data.getThumbKey());
    }

    /**
     * Returns the frame drawable's width-to-height ratio, not a pixel height; for example, a
     * 300x200 frame gives 1.5.
     */
    @Override
    public float getTopBarHeight() {
        Drawable d = getResources().getDrawable(DrawableIds.fm_thumb_frame);
        return d.getIntrinsicWidth() / (float) d.getIntrinsicHeight();
    }

    /**
     * Discards every message, so the logMessage calls in this class have no effect.
     */
    @Override
    public void logMessage(int level, String tag, String message) {

    }

    @Override
    public String getFolderName() {
        return getResources().getString(StringIds.app_name);
    }

    @Override
    public String getShareName() {
        return "";
    }

    /**
     * Two share targets, one for files and one for images, each with its own string and icon.
     */
    @Override
    public ShareTarget[] getFileActions() {
        return new ShareTarget[]{new ShareTarget(StringIds.Files, DrawableIds.fm_project_icon),
                new ShareTarget(StringIds.Images, DrawableIds.fm_photo_library_icon_2)};
    }

    @Override
    public boolean isSearching() {
        return false;
    }

    @Override
    public void onLoadStarted() {

    }

    @Override
    public void onDataChanged(int fileCount) {

    }

    @Override
    public void onError(Exception ex) {

    }

    @Override
    public void showProgressDialog() {
        // A dialog still open is replaced; dismissProgressDialog dismisses it and clears the field.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(this);
        progressDialog.show();
    }

    @Override
    public void onProgressUpdate(int progress) {
        if (progressDialog != null) {
            progressDialog.setProgress(progress, 1);
        }
    }

    /**
     * The five values go straight to the dialog layout. Imports here pass (100, 100, percent, -1,
     * 0), and exports pass (100, percent, 100, total, current).
     */
    @Override
    public void updateProgress(int max, int overall, int item, int total, int current) {
        if (progressDialog != null) {
            progressDialog.setLayout(max, overall, item, total, current);
        }
    }

    public void setProgressMessage(String message) {
        if (progressDialog != null) {
            progressDialog.setMessage(message);
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    /**
     * ShareFilesTask and SaveToGalleryTask block inside run until their listener marks them done,
     * so whichever thread runInBackground uses is held for the whole export.
     */
    @Override
    protected void postAction(Runnable runnable) {
        runInBackground(runnable);

        Log.e(TAG, "Share clicked");
    }

    /**
     * Flag 0 shares the elements through shareItems, and flag 1 exports them in the background and
     * mails the results through ShareFilesTask. Any other flag is ignored.
     */
    @Override
    public void addItems(List<FileElement> fileElements, int flags) {
        switch (flags) {
            case 0:
                shareItems(fileElements);
                break;
            case 1:
                postAction(new ShareFilesTask(this, fileElements));
                break;
        }
    }

    /**
     * Exports the selected files in the background, and SaveToGalleryListener then copies and
     * scans them into the gallery.
     */
    @Override
    public void onItemsSelected(List<FileElement> files) {
        Log.e(TAG, "Share to gallery clicked");

        postAction(new SaveToGalleryTask(this, files));
    }

    @Override
    public BaseMeasureView createContentView(Context context) {
        // A SplashLogoView, which places the logo before the base content.
        return new SplashLogoView(this);
    }

    /**
     * Only an ACTION_VIEW intent imports a file; a null intent, such as one cleared in initialize,
     * or any other action does nothing.
     */
    @Override
    public void onRestoreComplete() {
        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();

            if (Intent.ACTION_VIEW.equals(action)) {
                importOpenedFile();
            }
        }
    }

    // imports a file opened from outside of the app
    protected void importOpenedFile() {
        String displayName = null;
        String path;

        Uri data = getIntent().getData();
        String schema = data.getScheme();
        String host = data.getHost();
        // 0 copies through the content resolver and 1 downloads; only http and https set 1.
        int action = 0;

        Log.e(TAG, "Intent: data:" + data + " scheme:" + schema + " host:" + host);
        logMessage(Log.DEBUG, TAG, "User just opened a file from outside of the app.");

        String url = "";
        if (schema.equals("file")) {
            File file = new File(data.getPath());
            displayName = file.getName();
        } else if (schema.equals("content")) {
            Cursor returnCursor =
                    getContentResolver().query(data, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            // The display name is read from the provider's first row, else from the URI.
            if (returnCursor != null) {
                if (returnCursor.moveToFirst()) {
                    displayName = returnCursor.getString(returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
                returnCursor.close();
            }
            if (displayName == null) {
                displayName = data.getLastPathSegment();
            }
        } else if (schema.equals("http") || schema.equals("https")) {
            action = 1;
            url = getIntent().getDataString();

            String[] urlParts = url.split("/");
            if (urlParts.length > 0 && urlParts[urlParts.length - 1].length() > 0) {
                displayName = urlParts[urlParts.length - 1];

                // cut off parameters
                displayName = displayName.split("\\?")[0];
                try {
                    displayName = URLDecoder.decode(displayName, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                displayName = getResources().getString(StringIds.Default);
            }

            // turn Dropbox share links into direct download links
            if (host.equals("www.dropbox.com") && url.contains("?dl=0")) {
                url = url.replace("?dl=0", "?dl=1");
            }
        }

        // Keeps only the text after the last slash or backslash for every scheme. A null name
        // stays null, and an empty, . or .. name becomes the default name.
        displayName = lastNameSegment(displayName);

        // check if this file already is in list of documents
        final FileEntry docFile = new FileEntry(FileUtils.getPathFor(displayName));
        // A name taken in the root, or whose file is already there (e.g. of a renamed entry), is
        // replaced by "name (2)", ...; either way the file is the name plus the suffix in the root
        // folder.
        docFile.setName(FileManagerRegistry.getInstance().freeName(docFile.getName(), 0));
        docFile.setFilePath(docFile.getName() + Utils.createSuffix());
        path = docFile.getFilePath();
        Log.e(TAG, "Document name:" + displayName + " path:" + path);

        File tempFile = new File(path);
        if (!tempFile.getParentFile().exists()) {
            tempFile.getParentFile().mkdirs();
        }

        // Both branches open the dialog at item 0 of total -1 first; the callback updates it
        // during the transfer and closes it in onDone.
        if (action == 0) {
            showProgressDialog();
            setProgressMessage(getResources().getString(StringIds.loading));
            updateProgress(100, 100, 0, -1, 0);

            try {
                // If the source cannot be opened, copyStream is never called and no callback runs,
                // so the error dialog and the dismissal happen here.
                FileDownloader.copyStream(getContentResolver().openInputStream(data), path, new ImportFileCallback(this, docFile.getName()));
            } catch (FileNotFoundException e) {
                showInvalidFileDialog();
                dismissProgressDialog();
            }

        } else {
            showProgressDialog();
            setProgressMessage(getResources().getString(StringIds.Downloading));
            updateProgress(100, 100, 0, -1, 0);

            // DownloadFileCallback checks that the downloaded file is a valid measure file before
            // it registers it.
            FileDownloader.download(url, path, new DownloadFileCallback(this, docFile.getName()));
        }
    }

    /**
     * Example: in a\b/c.txt the last slash is at index 3 and the backslash at 1, so cut is 3 and
     * the result is c.txt. With no separator, cut is -1 and the whole name is kept.
     */
    private String lastNameSegment(String name) {
        if (name == null) {
            return null;
        }
        int cut = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        String segment = name.substring(cut + 1);
        if (segment.length() == 0 || segment.equals(".") || segment.equals("..")) {
            return getResources().getString(StringIds.Default);
        }
        return segment;
    }

    /**
     * Package-private so the import callbacks can call it. It shows a dark dialog whose only OK
     * button closes it.
     */
    final void showInvalidFileDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK).setMessage(StringIds.TheFileIsInvalid).
                setPositiveButton(StringIds.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();

        dialog.show();
    }

    @Override
    public void openHelp() {
        startActivity(new Intent(this, HelpPDFActivity.class));
    }

    @Override
    public void onOperationDone() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Result from the viewer: the path, made relative to the root by
            // getFilePathFromIntent, and the name go to runWhenReady.
            case 1:
                if (resultCode == RESULT_OK) {
                    String filePath = getFilePathFromIntent(data);
                    String fileName = data.getStringExtra("keyFileName");

                    runWhenReady(filePath, fileName, false);
                }
                break;

            case 2:
                if (resultCode == RESULT_OK) {
                    // The camera wrote to the temp path given in onTakePhoto.
                    String filePath = FileUtils.getTempPath();
                    openNewFileEditor(filePath);
                }
                break;

            // Result from the editor of a new file: its name and relative path are added as a new
            // entry.
            case 3:
                if (resultCode == RESULT_OK) {
                    String filePath = getFilePathFromIntent(data);
                    String fileName = data.getStringExtra("keyFileName");

                    addFileNamed(fileName, false, filePath);
                }
                break;

            case 4:
                if (resultCode == RESULT_OK) {
                    // A result with no intent or no URI is dropped.
                    if (null == data) return;
                    if (null == data.getData()) return;
                    Uri selectedImageUri = data.getData();
                    String selectedImagePath = null;
                    String[] projection = {MediaStore.MediaColumns.DATA};
                    // The picker URI is first resolved to a file path through the DATA column;
                    // when there is no cursor, the URI's own path is used.
                    Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null,
                            null);

                    if (cursor == null) {
                        selectedImagePath = selectedImageUri.getPath();
                    } else {
                        int column_index = cursor
                                .getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                        cursor.moveToFirst();
                        selectedImagePath = cursor.getString(column_index);
                        cursor.close();
                    }


                    // When no path came out, the stream is copied to a temp path, and that copy
                    // becomes the image to open.
                    if (selectedImagePath == null) {
                        InputStream inputStream = null;
                        try {
                            inputStream = getContentResolver().openInputStream(selectedImageUri);
                            String tempPath = FileUtils.getTempPath();

                            if (ImageUtils.copyStreamToFile(inputStream, tempPath)) {
                                selectedImagePath = tempPath;
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        } finally {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }

                    }

                    if (selectedImagePath != null) {

                        // Only .jpg, .jpeg and .png paths, in any case, open the editor; anything
                        // else is ignored.
                        String lowerPath = selectedImagePath.toLowerCase(Locale.US);
                        if (lowerPath.endsWith(".jpg") || lowerPath.endsWith(".jpeg") || lowerPath.endsWith(".png")) {
                            openNewFileEditor(selectedImagePath);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Starts the viewer with actionNewFile, puts the source image path in keyFilePath and puts a
     * default free name in keyFileName. The data URI is the target file in the active folder,
     * built as root path + folder path + name + suffix. The result arrives as request 3.
     */
    private void openNewFileEditor(String filePath) {
        Intent intent = new Intent(this, viewerClass);
        intent.setAction("actionNewFile");

        String fileName = FileManagerRegistry.getInstance().defaultName(getString(StringIds.Default));
        intent.putExtra("keyFileName", fileName);
        intent.putExtra("keyFilePath", filePath);

        String folderPath = FileManagerRegistry.getInstance().getFolderPath(activeFolderKey);
        intent.setData(Uri.fromFile(new File(FileUtils.getRootPath() + folderPath +
                fileName + Utils.createSuffix())));
        startActivityForResult(intent, 3);
    }

    /**
     * Returns null when there is no intent or no keyFilePath. A path containing the root loses
     * root plus a slash; for example, with root /r, the path /r/f/a becomes f/a.
     */
    public String getFilePathFromIntent(Intent data) {
        String path = null;
        if (data != null) {
            path = data.getStringExtra("keyFilePath");
            if (path != null && path.contains(FileUtils.getRootPath())) {
                path = path.replace(FileUtils.getRootPath() + "/", "");
            }
        }

        return path;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppBookSession.onResume(this);
        EventTracker.screen(this, "fileManager");
    }

    /**
     * Acts only when the new root does not exist yet and the old folder under external storage is
     * a directory. It then renames the old folder to the new root, and each outcome of the rename
     * is tracked as an event.
     */
    private void migrateDataFolder() {
        File oldRoot = new File(Environment.getExternalStorageDirectory(), ".MyMeasuresData");
        final File newRoot = new File(FileUtils.getRootPath());

        if (!newRoot.exists()) {
            if (oldRoot.exists() && oldRoot.isDirectory()) {
                boolean ok = oldRoot.renameTo(newRoot);

                if (ok) {
                    EventTracker.event(this, "migrate", "rootDirUnhidden", "success");
                } else {
                    EventTracker.event(this, "migrate", "rootDirUnhidden", "failed");
                    // If the rename fails, the old folder is copied, and removed only once all of
                    // it is copied.
                    if (copyFolder(oldRoot, newRoot)) {
                        Utils.removeFolder(this, ".MyMeasuresData");
                    }
                }
            }
        }
    }

    /**
     * Returns true only if the target folder exists or is created, every file copy returns
     * non-null and every subfolder returns true. An unlistable source gives false at once. Because
     * &= does not short-circuit, one failure does not stop the remaining entries from being
     * copied.
     */
    private static boolean copyFolder(File from, File to) {
        boolean ok = to.mkdirs() || to.isDirectory();
        File[] files = from.listFiles();
        if (files == null) {
            return false;
        }
        for (File f : files) {
            File target = new File(to, f.getName());
            if (f.isDirectory()) {
                ok &= copyFolder(f, target);
            } else {
                ok &= FileUtils.copyFile(f.getAbsolutePath(), target.getAbsolutePath()) != null;
            }
        }
        return ok;
    }

    /**
     * Store name passed to AppBook.show and, as the storeType extra, to the newsletter screen.
     */
    public abstract String getStoreType();
}
