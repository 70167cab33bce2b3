/*
 * Shows a folder's items in a paged grid above a paged folder bar, and handles selection, edit,
 * help, search, lock, share, delete and duplicate actions through those two pagers. Setup runs in
 * initViews, reached through initialize once the content view reports it is shown or, on a
 * restore, from onPostCreate. Layout measurements, selections and pending actions go into the
 * saved-state bundle and into the Settings singleton that the views read. A locked folder in a
 * selection sends delete or duplicate through the lock screen first, and onActivityResult picks
 * the action up again. Subclasses supply thumbnails, logging, progress, errors, share targets and
 * posting of work.
 */
package si.evlarix.filemanager;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import si.evlarix.filemanager.acitivities.FMLockActivity;
import si.evlarix.filemanager.model.LockType;
import si.evlarix.filemanager.popup.MainMenuPopup;
import si.evlarix.filemanager.views.FilePagerAdapter;
import si.evlarix.filemanager.views.FolderPagerAdapter;
import si.evlarix.filemanager.views.SearchListView;

/**
 * Subclasses implement the abstract members at the end, and may override the empty public hooks
 * such as onBasketClick, onItemsChanged or clearSearch, which this class calls at set points;
 * canLock returns true unless overridden, so any folder without a password may be locked.
 */
public abstract class BaseFileManagerActivity extends FragmentActivity implements FileOperationCallback {


    /**
     * Created in onCreate on the main thread, so runnables posted to it from share, zip and
     * duplicate work run on the UI thread.
     */
    public Handler handler;
    protected si.evlarix.filemanager.views.FMPager pager;
    protected si.evlarix.filemanager.views.FilePagerAdapter filePagerAdapter;
    protected si.evlarix.filemanager.views.BaseMeasureView contentView;
    protected si.evlarix.filemanager.views.FMFolderPager folderPager;
    protected si.evlarix.filemanager.views.FolderPagerAdapter folderPagerAdapter;
    /**
     * While true, back, showHelp, applyListView and the top bar cancel button first move to page 1
     * and cancelSearch; cancelSearch sets it back to false.
     */
    protected boolean searching;
    protected si.evlarix.filemanager.TopBarFragment tb;
    protected boolean firstLaunch;
    /**
     * Set when the lock screen returns cancelled or with result code 2 or 4; onResume posts
     * LockPasswordRunnable after 300 ms when it is set, then clears it.
     */
    protected boolean returnedFromLock;
    /**
     * Comes from onPause or from the saved "isRenameScreen" value; onResume posts
     * LockNoPasswordRunnable when it is set and no lock result came back.
     */
    protected boolean wasRenameScreen;
    /**
     * Set by initViews only when a saved bundle exists, so onResume calls finishRestore only for a
     * restored screen.
     */
    protected boolean restored;
    /**
     * Set when deleteItems stopped at a locked folder and started an unlock; saved as "runDelete"
     * and cleared at the end of every onActivityResult, after result code 3 has resumed the
     * delete.
     */
    private boolean pendingDelete = false;
    /**
     * Same role as pendingDelete for performDuplicate, saved as "runDuplicate".
     */
    private boolean pendingDuplicate = false;
    protected si.evlarix.filemanager.views.FMMainView mainView;
    protected si.evlarix.filemanager.views.FMPagerDots pagerDots;
    /**
     * Folder to open after an unlock with result code 3, only when above 0; onActivityResult
     * resets it to 0 after every lock result.
     */
    protected int switchToFolderKey;
    /**
     * Key of the folder the pagers show; 0 on a fresh start. Key -2 gets its own handling: an
     * empty title, disabled photo and import buttons, no edit mode for the file grid, and deleting
     * any folder there moves to that folder's parent.
     */
    protected int activeFolderKey;
    /**
     * Restored from "mFolderPagerPageNumber"; initViews moves the folder pager only when it is
     * above 0.
     */
    protected int folderPageNumber;
    /**
     * Restored from "mEditFolderNum", which is saved only while the main view has an item being
     * moved.
     */
    protected int editFolderNum;
    /**
     * When true at a restore, initViews opens switchToFolderKey instead of the saved active key;
     * result code 3 sets it and result code 5 clears it.
     */
    private boolean switchToActivePending;
    /**
     * Keeps measureViews to a single pass per activity instance, so later layouts do not overwrite
     * the measured sizes in Settings.
     */
    private boolean layoutMeasured = false;
    protected final long timeoutMillis = 2000;
    boolean editMode;
    boolean helpEnabled = false;
    String title;
    BootstrapReceiver bootstrapReceiver;
    protected SharedPreferences preferences;
    /**
     * Weak references let fragments the fragment manager drops be collected; refreshFragments
     * hands the live ones to the new adapters and empties the list.
     */
    List<WeakReference<Fragment>> fragments = new ArrayList<WeakReference<Fragment>>();
    boolean listView;
    static final String TAG = BaseFileManagerActivity.class.getSimpleName();
    /**
     * Runnables put aside by openFolderWith while the current page is updating, and by
     * runWhenReady when a run throws.
     */
    protected List<Runnable> pendingRunnables = new ArrayList<Runnable>();
    private si.evlarix.filemanager.menu.ItemMenuHelper itemMenuHelper = new si.evlarix.filemanager.menu.ItemMenuHelper();

    public void onBasketClick() {

    }


    public void onReady() {

    }

    public boolean canLock() {
        return true;
    }

    public void onItemsChanged() {
    }

    public void onPageChanged() {
    }


    public void onSearchStarted() {

    }


    public void onItemOpening() {

    }

    public void onSearchStateChanged(boolean state) {

    }

    public void clearSearch() {

    }

    public void openHelp() {

    }

    /**
     * Override to return the activity that is started from the main menu.
     * @return the next activity, or null when there is none
     */
    public Class getNextActivityClass(){
        return  null;
    }

    public FolderPagerAdapter getFolderPagerAdapter() {
        return folderPagerAdapter;
    }

    public int getActiveFolderKey() {
        return activeFolderKey;
    }

    /**
     * The key of the folder whose rename screen was open when the screen was last saved.
     */
    public int getEditFolderNum() {
        return editFolderNum;
    }

    public void setFolderTitle(String stringTitle) {
        title = stringTitle;
        tb.setTitle(stringTitle);
    }


    public void setActionBarTitle(String stringTitle) {

    }

    public void onItemsSelected(List<si.evlarix.filemanager.model.FileElement> list) {

    }

    public void addItems(List<si.evlarix.filemanager.model.FileElement> list, int target) {

    }

    /**
     * Any folder in the list switches to the zip dialog, posted to the handler; a list of plain
     * files goes to the subclass through postAction as a CollectPathsTask. For example, two files
     * collect paths, while one file and one folder show the dialog.
     */
    public void shareItems(List<si.evlarix.filemanager.model.FileElement> list) {
        boolean folderSelected = false;
        for (si.evlarix.filemanager.model.FileElement fileElement: list) {
            if (fileElement instanceof si.evlarix.filemanager.model.FolderElement) {
                folderSelected = true;
            }
        }
        logMessage(Log.DEBUG, TAG, "User just clicked to share email.");
        if (!folderSelected) {
            postAction(new CollectPathsTask(this, list));
        } else {
            handler.post(new MailZipDialogRunnable(this, list));
        }
    }

    /**
     * Zipping runs on the calling thread between two posted runnables, so the count notice is
     * queued before the archive is built and the mailed notice after the mail app is launched with
     * it.
     */
    public void shareAsZip(List<si.evlarix.filemanager.model.FileElement> list) {
        logMessage(Log.DEBUG, TAG, "User just started creating a zip file to share.");
        handler.post(new NotifyCountRunnable(this, list));
        File file = new si.evlarix.filemanager.util.ZipArchiver().zip(list, new ProgressListenerAdapter(this));
        // The folder and share names come from the subclass and go with the archive to
        // MailLauncher.
        si.evlarix.filemanager.util.MailLauncher.send(this, getFolderName(), getShareName(), file);
        handler.post(new ZipMailedRunnable(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies the activity theme onto the application context, so views built with the
        // application context, such as the main menu popup, take the same styling.
        getApplicationContext().getTheme().setTo(getTheme());
        setContentView(R.layout.activity_main);

        // The subclass builds the content view with the base context; it goes into the same
        // FMMainView that initViews later stores as mainView.
        contentView = createContentView(getBaseContext());
        ((si.evlarix.filemanager.views.FMMainView) findViewById(R.id.main)).addView(contentView);

        // setElevation exists only from Lollipop, so older devices keep the view flat.
        if (si.evlarix.filemanager.VersionUtils.isLollipopOrNewer())
            contentView.setElevation(50.0f);

        handler = new Handler();
        // A fresh start sets up once the content view is on screen; a restore sets up in
        // onPostCreate, after onRestoreInstanceState.
        contentView.setListener(new ContentShownListener(this, savedInstanceState));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (savedInstanceState != null) {
            initialize(savedInstanceState);
        }
    }

    /**
     * A null bundle sends initViews down its fresh-start branch: active key 0 and firstLaunch set.
     */
    public void initAfterStart() {
        initialize((Bundle) null);
    }

    /**
     * Static entry points let helper classes of the package start setup or relayout on a given
     * activity.
     */
    static void initialize(BaseFileManagerActivity owner) {
        owner.initAfterStart();
    }

    protected void initialize(Bundle savedInstanceState) {
        initViews(savedInstanceState);
    }

    /**
     * measureViews writes the sizes into Settings before animateYellowBar reads the slot positions
     * and slot width from Settings; measureViews does its work only on the first call.
     */
    static void refreshLayout(BaseFileManagerActivity owner) {
        owner.measureViews();
        owner.animateYellowBar();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        fragments.add(new WeakReference<Fragment>(fragment));
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores layout sizes, page numbers, modes, pending actions and selected keys under fixed
        // names that onRestoreInstanceState and initViews read back by the same names.
        super.onSaveInstanceState(outState);
        // Before setup has run there is nothing of the screen to keep.
        if (filePagerAdapter == null) {
            return;
        }
        outState.putInt("viewWidth", si.evlarix.filemanager.model.Settings.getInstance().getViewWidth());
        outState.putInt("fileContainerPositionY", si.evlarix.filemanager.model.Settings.getInstance().getFileContainerPositionY());

        // The dots height is read from the live view here, while the other sizes come from
        // Settings.
        outState.putInt("dotsHeight", findViewById(R.id.pager_dots).getHeight());
        outState.putInt("folderBarPositionY", si.evlarix.filemanager.model.Settings.getInstance().getFolderBarPositionY());
        outState.putInt("folderBarHeight", si.evlarix.filemanager.model.Settings.getInstance().getFolderBarHeight());
        outState.putInt("folderBarInnerPositionY", si.evlarix.filemanager.model.Settings.getInstance().getFolderBarInnerPositionY());

        // Each page number is saved only when the adapter has a page at the pager's current item;
        // a missing key later reads back as 0.
        if (filePagerAdapter.getPage(pager.getCurrentItem()) != null) {
            outState.putInt("mFilePagerPageNumber", filePagerAdapter.getPage(pager.getCurrentItem()).getPageNumber());
        }
        if (folderPagerAdapter.getPage(folderPager.getCurrentItem()) != null) {
            outState.putInt("mFolderPagerPageNumber", folderPagerAdapter.getPage(folderPager.getCurrentItem()).getPageNumber());
        }
        outState.putBoolean("isRenameMode", mainView.isRenameMode());
        outState.putBoolean("isEditMode", editMode);
        outState.putBoolean("runDelete", pendingDelete);
        outState.putBoolean("runDuplicate", pendingDuplicate);

        // Delete file saving
        ArrayList<Integer> filesToDelete = new ArrayList<Integer>();
        ArrayList<Integer> foldersToDelete = new ArrayList<Integer>();
        // Selections are saved as element keys, not as objects, and are matched back to registry
        // elements when restored.
        if (!folderPagerAdapter.getSelected().isEmpty()) {
            for (si.evlarix.filemanager.model.FileElement fileElement : folderPagerAdapter.getSelected()) {
                foldersToDelete.add(Integer.valueOf(fileElement.getKey()));
            }
        }
        if (!filePagerAdapter.getSelected().isEmpty()) {
            for (si.evlarix.filemanager.model.FileElement fileElement : filePagerAdapter.getSelected()) {
                filesToDelete.add(Integer.valueOf(fileElement.getKey()));
            }
        }


        outState.putIntegerArrayList("deleteFolders", foldersToDelete);
        outState.putIntegerArrayList("deleteFiles", filesToDelete);
        // Holds the same value as "isRenameMode"; the restore path reads this name into
        // wasRenameScreen.
        outState.putBoolean("isRenameScreen", mainView.isRenameMode());
        outState.putInt("mSwitchToActiveFolderKey", switchToFolderKey);
        // The edited folder key is saved only while an item is being moved; without it the restore
        // reads 0.
        if (mainView.getMovee() != null) {
            outState.putInt("mEditFolderNum", mainView.getMovee().getFMFilesystemElement().getKey());
        }
        outState.putInt("mActiveFolderKey", activeFolderKey);
        outState.putBoolean("helpEnabled", helpEnabled);
    } // end onSaveInstance

    @Override
    protected void onRestoreInstanceState(Bundle outState) {
        // Bundle getters give 0, false or null for missing keys, so a bundle saved before setup,
        // which holds none of these keys, restores zeros and leaves selections alone.
        super.onRestoreInstanceState(outState);
        logMessage(Log.DEBUG, TAG, "User returned to the app.");
        si.evlarix.filemanager.model.Settings.getInstance().setViewWidth(outState.getInt("viewWidth"));
        si.evlarix.filemanager.model.Settings.getInstance().setFileContainerPositionY(outState.getInt("fileContainerPositionY"));
        si.evlarix.filemanager.model.Settings.getInstance().setDotsHeight(outState.getInt("dotsHeight"));

        // The folder bar setters need the adapters' column and row counts, so they run here only
        // when the adapters already exist; initViews repeats them after creating the adapters.
        if (filePagerAdapter != null) {
            si.evlarix.filemanager.model.Settings.getInstance().setFolderBarPositionY(outState.getInt("folderBarPositionY"),
                    filePagerAdapter.getColumns(), filePagerAdapter.getRows());
        }
        if (folderPagerAdapter != null) {
            si.evlarix.filemanager.model.Settings.getInstance().setFolderBarHeight(outState.getInt("folderBarHeight"),
                    folderPagerAdapter.getColumns(), folderPagerAdapter.getRows());
        }

        si.evlarix.filemanager.model.Settings.getInstance().setFolderBarInnerPositionY(outState.getInt("folderBarInnerPositionY"));
        folderPageNumber = outState.getInt("mFolderPagerPageNumber");
        editFolderNum = outState.getInt("mEditFolderNum");

        pendingDelete = outState.getBoolean("runDelete");
        pendingDuplicate = outState.getBoolean("runDuplicate");
        wasRenameScreen = outState.getBoolean("isRenameScreen");
        editMode = outState.getBoolean("isEditMode");

        ArrayList<Integer> filesToDelete = outState.getIntegerArrayList("deleteFiles");
        ArrayList<Integer> foldersToDelete = outState.getIntegerArrayList("deleteFolders");

        // Saved file keys are matched against the active folder's children, so keys no longer in
        // that folder drop out of the selection; each child is checked against every saved key.
        if (filesToDelete != null) {
            if (filePagerAdapter != null) {
                List<si.evlarix.filemanager.model.FileElement> selected = new ArrayList<si.evlarix.filemanager.model.FileElement>();
                for (si.evlarix.filemanager.model.FileElement fileElement : si.evlarix.filemanager.model.FileManagerRegistry.getInstance().getChildren(activeFolderKey)) {
                    for (Integer key : filesToDelete) {
                        if (fileElement.getKey() == key.intValue()) {
                            selected.add(fileElement);
                        }
                    }
                }
                filePagerAdapter.setSelected(selected);
            }
        }

        // Folder keys are looked up directly in the registry rather than among the active folder's
        // children, so a saved folder is reselected wherever it sits.
        if (foldersToDelete != null) {
            if (folderPagerAdapter != null) {
                List<si.evlarix.filemanager.model.FileElement> selected = new ArrayList<si.evlarix.filemanager.model.FileElement>();
                for (Integer key : foldersToDelete) {
                    selected.add(si.evlarix.filemanager.model.FileManagerRegistry.getInstance().getFolder(key.intValue()));
                }
                folderPagerAdapter.setSelected(selected);
            }
        }

        helpEnabled = outState.getBoolean("helpEnabled");
        // The getInstance result is not kept; setHelpEnabled is called statically, as it is in
        // every other AppState use here.
        si.evlarix.filemanager.model.AppState.getInstance();
        si.evlarix.filemanager.model.AppState.setHelpEnabled(helpEnabled);
    } // end onRestoreInstance

    /**
     * Destroy activity.
     */
    @Override
    protected void onDestroy() {
        // The receiver is unregistered only when initViews created it; the registry is closed on
        // every destroy, rotation included.
        super.onDestroy();
        if (bootstrapReceiver != null) {
            unregisterReceiver(bootstrapReceiver);
        }
        si.evlarix.filemanager.model.FileManagerRegistry.getInstance().close();
    }

    /**
     * Runs once per instance and reuses one two-element array for three on-screen locations: the
     * file pager, then the folder wrapper, then the folder pager itself. For a pager at y 240 the
     * file container position in Settings becomes 240.
     */
    private void measureViews() {
        if (!layoutMeasured) {
            layoutMeasured = true;
            int[] positions = new int[2];
            pager.getLocationOnScreen(positions);
            si.evlarix.filemanager.model.Settings.getInstance().setViewWidth(pager.getWidth());
            si.evlarix.filemanager.model.Settings.getInstance().setFileContainerPositionY(positions[1]);
            ((FrameLayout) findViewById(R.id.folders_wrapper)).getLocationOnScreen(positions);
            si.evlarix.filemanager.model.Settings.getInstance().setDotsHeight(findViewById(R.id.pager_dots).getHeight());
            si.evlarix.filemanager.model.Settings.getInstance().setFolderBarPositionY(positions[1], filePagerAdapter.getColumns(), filePagerAdapter.getRows());
            si.evlarix.filemanager.model.Settings.getInstance().setFolderBarHeight(folderPager.getHeight(), folderPagerAdapter.getColumns(), folderPagerAdapter.getRows());
            // The folder pager's own location is read last for the inner position, which can
            // differ from the wrapper's by any padding or header between them.
            folderPager.getLocationOnScreen(positions);
            si.evlarix.filemanager.model.Settings.getInstance().setFolderBarInnerPositionY(positions[1]);
        }


    }

    @Override
    public void finish() {
        super.finish();

    }

    protected void initViews(Bundle savedInstanceState) {
        // Preferences are private to the app; the list view flag defaults to false and the sort
        // index defaults to 0, the first SortMode.
        preferences = getSharedPreferences("si.evlarix.filemanager.FILE_MANAGER_PREFERENCES", Context.MODE_PRIVATE);
        logMessage(Log.DEBUG, TAG, "Init app started.");

        // The registry is initialised with an OperationCallback and started before the sort mode
        // is set and before load, so the loaded data follows the stored sort order.
        si.evlarix.filemanager.model.FileManagerRegistry.init(this, new OperationCallback(this)).start();
        listView = preferences.getBoolean("si.evlarix.filemanager.FILE_MANAGER_PREFERENCES.isListView", false);
        // The stored int indexes SortMode.values(), so a value outside that range throws
        // ArrayIndexOutOfBoundsException during setup.
        si.evlarix.filemanager.model.FileManagerRegistry.getInstance().setSortMode(si.evlarix.filemanager.sort.SortMode.values()[preferences.getInt("si.evlarix.filemanager.FILE_MANAGER_PREFERENCES.sort", 0)]);

        si.evlarix.filemanager.model.FileManagerRegistry.getInstance().load();
        // On a restore, the active folder and the folder to switch to come from the bundle;
        // otherwise the screen opens key 0.
        if (savedInstanceState != null) {
            si.evlarix.filemanager.model.Settings.getInstance().setViewWidth(savedInstanceState.getInt("viewWidth"));
            si.evlarix.filemanager.model.Settings.getInstance().setFileContainerPositionY(savedInstanceState.getInt("fileContainerPositionY"));
            si.evlarix.filemanager.model.Settings.getInstance().setFolderBarInnerPositionY(savedInstanceState.getInt("folderBarInnerPositionY"));
            activeFolderKey = savedInstanceState.getInt("mActiveFolderKey");
            switchToFolderKey = savedInstanceState.getInt("mSwitchToActiveFolderKey");
            // A pending switch left by an unlock with result code 3 replaces the saved active key,
            // so the unlocked folder is shown after the rebuild.
            if (switchToActivePending) {
                activeFolderKey = switchToFolderKey;
            }
            helpEnabled = savedInstanceState.getBoolean("helpEnabled");
            si.evlarix.filemanager.model.AppState.getInstance();
            si.evlarix.filemanager.model.AppState.setHelpEnabled(helpEnabled);
        } else {
            activeFolderKey = 0;
        }

        si.evlarix.filemanager.FileUtils.init();

        mainView = (si.evlarix.filemanager.views.FMMainView) findViewById(R.id.main);
        // The main view is reset before the activity is set on it, so state from an earlier setup
        // does not carry over.
        mainView.reset();
        mainView.setActivity(this);
        pagerDots = (si.evlarix.filemanager.views.FMPagerDots) findViewById(R.id.pager_dots);
        // Setup file entries
        si.evlarix.filemanager.model.FileManagerRegistry.getInstance();
        si.evlarix.filemanager.model.FileManagerRegistry.setActiveFolder(activeFolderKey);
        // Main folder bar pager
        folderPager = (si.evlarix.filemanager.views.FMFolderPager) findViewById(R.id.folders);
        // Main app pager
        pager = (si.evlarix.filemanager.views.FMPager) findViewById(R.id.pager);

        final int orientation = getResources().getConfiguration().orientation;

        // Grid sizes follow orientation from the main view's landscape or portrait fields; any
        // other orientation value gets a 2 by 2 grid and 4 folder columns. The folder bar always
        // has one row.
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                // Create the adapter for the file content of each folder
                folderPagerAdapter = new si.evlarix.filemanager.views.FolderPagerAdapter(getFragmentManager(), activeFolderKey);
                filePagerAdapter = new si.evlarix.filemanager.views.FilePagerAdapter(getFragmentManager(), activeFolderKey);
                filePagerAdapter.setColumns(mainView.landscapeColumns);
                filePagerAdapter.setRows(mainView.landscapeRows);
                folderPagerAdapter.setColumns(mainView.landscapeFolderColumns);
                folderPagerAdapter.setRows(1);
                break;

            case Configuration.ORIENTATION_PORTRAIT:
                // Create the adapter for the file content of each folder
                folderPagerAdapter = new si.evlarix.filemanager.views.FolderPagerAdapter(getFragmentManager(), activeFolderKey);
                filePagerAdapter = new FilePagerAdapter(getFragmentManager(), activeFolderKey);
                filePagerAdapter.setColumns(mainView.portraitColumns);
                filePagerAdapter.setRows(mainView.portraitRows);
                folderPagerAdapter.setColumns(mainView.portraitFolderColumns);
                folderPagerAdapter.setRows(1);
                break;

            default:
                // Create the adapter for the file content of each folder
                folderPagerAdapter = new FolderPagerAdapter(getFragmentManager(), activeFolderKey);
                filePagerAdapter = new FilePagerAdapter(getFragmentManager(), activeFolderKey);
                filePagerAdapter.setColumns(2);
                filePagerAdapter.setRows(2);
                folderPagerAdapter.setColumns(4);
                folderPagerAdapter.setRows(1);
                break;
        }

        // These two Settings calls take the adapters' columns and rows, so they can only run once
        // the adapters exist.
        if (savedInstanceState != null) {
            si.evlarix.filemanager.model.Settings.getInstance().setDotsHeight(savedInstanceState.getInt("dotsHeight"));
            si.evlarix.filemanager.model.Settings.getInstance().setFolderBarPositionY(savedInstanceState.getInt("folderBarPositionY"),
                    filePagerAdapter.getColumns(), filePagerAdapter.getRows());
            si.evlarix.filemanager.model.Settings.getInstance().setFolderBarHeight(savedInstanceState.getInt("folderBarHeight"),
                    folderPagerAdapter.getColumns(), folderPagerAdapter.getRows());
        }

        // List or grid layout is applied to the file adapter before it is attached to the pager.
        filePagerAdapter.setListMode(listView);

        // Set adapter for the folders view pager
        folderPager.setAdapter(folderPagerAdapter);
        // Each adapter is handed its pager right after setAdapter, for both the folder pager and
        // the file pager.
        folderPagerAdapter.setPager(folderPager);

        FrameLayout wrapper = (FrameLayout) findViewById(R.id.folders_wrapper);
        wrapper.setClickable(false);

        wrapper.setOnLongClickListener(new NoOpLongClickListener(this));
        pager.setOnPagerScrollListener(new EmptyCallback(this));

        // Set main file pager adapter to the view
        pager.setAdapter(filePagerAdapter);
        filePagerAdapter.setPager(pager);

        View v = mainView;
        ViewTreeObserver vto = v.getViewTreeObserver();
        // The global layout listener is added before the dots are set up, so it runs on the first
        // layout after setup.
        vto.addOnGlobalLayoutListener(new GlobalLayoutListener(this));
        // Dots are set up with the adapter's page count and the pager's current item before
        // setCurrentItem moves the pager below.
        pagerDots.setup(filePagerAdapter.getCount(), pager.getCurrentItem());

        // Set the folder manipulation listeners
        folderPagerAdapter.setFolderListener(new FolderBarListener(this));

        // Runs after both adapters exist, since refreshFragments hands fragments to both and sets
        // their active folder.
        refreshFragments();

        pager.setHorizontalScrollBarEnabled(true);
        pager.setOnPageChangeListener(new SearchModePageListener(this));
        folderPager.setOnPageChangeListener(new NoOpPageListener(this));
        filePagerAdapter.setPageSelectionListener(new PageSelectionListener(this));

        mainView.setCallback(new BrowserEventListener(this));
        ViewTreeObserver viewTreeObserver = mainView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
        // Pops the top entry of the fragment back stack; the pop runs asynchronously on the
        // fragment manager.
        getFragmentManager().popBackStack();

        mainView.setFilePagerAdapter(filePagerAdapter);
        mainView.setFolderPagerAdapter(folderPagerAdapter);
        mainView.setFolderPager(folderPager);
        mainView.setFilePager(pager);

        // Give title
        tb = (si.evlarix.filemanager.TopBarFragment) getFragmentManager().findFragmentById(R.id.topBar);
        title = "" + si.evlarix.filemanager.model.FileManagerRegistry.getInstance().getFolderTitle(activeFolderKey);
        // Key -2 gets an empty title instead of the registry's folder title.
        if (activeFolderKey == -2) {
            title = "";
        }
        setFolderTitle(title);
        // Page 0 of the file pager holds the search list, which cancelSearch reads as fragment 0.
        // Page 1 is the first page of folder content, so opening at 1 skips the search page; a
        // restore goes back to the content page that was open.
        int filePageNumber = savedInstanceState == null ? 0 : savedInstanceState.getInt("mFilePagerPageNumber");
        // A saved 0 or 1 gives page 1, a saved 3 stays 3.
        pager.setCurrentItem(filePageNumber > 1 ? filePageNumber : 1);
        if (folderPageNumber > 0) {
            folderPager.setCurrentItem(folderPageNumber);
        }
        if (savedInstanceState == null) {
            firstLaunch = true;
        }

        // The receiver listens only for this action name, sent when the views have been
        // bootstrapped, and passes it to ViewsBootstrappedListener.
        IntentFilter bootstrapIntent = new IntentFilter("si.evlarix.filemanager.ViewsBootstrappedBroadcast");
        bootstrapReceiver = new BootstrapReceiver(new ViewsBootstrappedListener(this));
        // The receiver is unregistered in onDestroy. bootstrapReceiver stays null when initViews
        // never ran.
        // From API 33 an app's own broadcast receiver says that other apps cannot reach it.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            registerReceiver(bootstrapReceiver, bootstrapIntent, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(bootstrapReceiver, bootstrapIntent);
        }
        ((RelativeLayout) findViewById(R.id.rename_views)).setVisibility(View.GONE);

        // Marks the restore for onResume and drops the launch intent, so getIntent returns null on
        // a restored screen until onNewIntent sets a new one.
        if (savedInstanceState != null) {
            restored = true;
            setIntent(null);
        }

        // Replaces the listener set in onCreate with one built after setup, carrying the same
        // bundle.
        contentView.setListener(new ContentShownListener(this, savedInstanceState));
    } // end initViews

    @Override
    protected void onPause() {
        // Help is switched off in AppState but the helpEnabled field is kept, so onResume can show
        // help again; a rename in progress is marked so the lock step runs on return.
        super.onPause();
        si.evlarix.filemanager.model.AppState.getInstance();
        si.evlarix.filemanager.model.AppState.setHelpEnabled(false);
        if (mainView != null) {
            wasRenameScreen = mainView.isRenameMode();
            if (mainView.isRenameMode()) {
                mainView.setLockActivity(true);
            }
        }
    }

    /**
     * On resume app.
     */
    @Override
    protected void onResume() {
        // Order matters: help is restored before the lock runnables are posted, returnedFromLock
        // is cleared only after it was read, and finishRestore runs once per restore because
        // onResume is its only caller.
        super.onResume();
        si.evlarix.filemanager.model.AppState.getInstance();
        si.evlarix.filemanager.model.AppState.setHelpEnabled(helpEnabled);
        si.evlarix.filemanager.model.AppState.getInstance();
        if (si.evlarix.filemanager.model.AppState.isHelpEnabled()) {
            showHelp();
        }

        if (returnedFromLock) {
            // Coming back from the lock screen waits 300 ms before the password runnable; a rename
            // screen without a lock result posts its runnable with no delay.
            handler.postDelayed(new LockPasswordRunnable(this), 300);
        } else if (wasRenameScreen) {
            handler.postDelayed(new LockNoPasswordRunnable(this), 0);
        }
        returnedFromLock = false;
        if (restored) {
            finishRestore();
        }
        firstLaunch = false;
    }

    public void cancelSearch() {
        // The clearSearch hook runs first, then page 0 of the file pager, the search list, is
        // cleared, so that page must be a SearchListView or the cast throws.
        logMessage(Log.DEBUG, TAG, "User canceled search.");
        clearSearch();
        si.evlarix.filemanager.model.AppState.getInstance();
        si.evlarix.filemanager.model.SearchMode.setEnabled(false);
        ((SearchListView) filePagerAdapter.getFragment(0)).clearResults();
        ((si.evlarix.filemanager.TopBarFragment) getFragmentManager().findFragmentById(R.id.topBar)).animateMenuMode(false);
        searching = false;
    }

    /**
     * Update title.
     */
    public void updateTitle() {
        ((TextView) findViewById(R.id.topbar_title)).setText(title);
    }

    /**
     * Refresh the contents of the fragments
     */
    public void refreshFragments() {
        // Each live fragment is matched by type to the adapter that owns it: folder fragments to
        // the folder adapter, page fragments and the search list to the file adapter. Fragments
        // already collected are skipped.
        for (WeakReference<Fragment> weakReference : fragments) {
            Fragment fragment = weakReference.get();
            if (fragment != null) {
                if (fragment instanceof si.evlarix.filemanager.views.FolderFragment) {
                    folderPagerAdapter.attachFolderFragment((si.evlarix.filemanager.views.FolderFragment) fragment);
                } else if (fragment instanceof si.evlarix.filemanager.views.FilePageView) {
                    filePagerAdapter.attachPageFragment((si.evlarix.filemanager.views.FilePageView) fragment);
                } else if (fragment instanceof SearchListView) {
                    filePagerAdapter.attachListFragment((si.evlarix.filemanager.views.FileListView) fragment);
                }
            }
        }
        if (fragments != null) {
            fragments.clear();
        }
        // Both adapters get the active folder after the fragments are attached, and the folder bar
        // then marks that folder as selected.
        folderPagerAdapter.setActiveFolder(activeFolderKey);
        filePagerAdapter.setActiveFolder(activeFolderKey);
        folderPagerAdapter.selectFolder(activeFolderKey);
    }

    public void changeColor(View view) {
        mainView.changeColor(view);
    }

    /**
     * Clear input field .
     *
     * @param view the view
     */
    public void clearInputField(View view) {
        ((EditText) findViewById(R.id.rename_field)).setText("");
    }


    /**
     * Tapping the open folder only returns to the first content page; another folder is opened
     * without animation and the folder bar scrolls to it.
     */
    public void openFolderOrScroll(int folderKey) {
        if (folderKey == activeFolderKey) {
            pager.setCurrentItem(1);
        } else {
            openFolderNoAnim(folderKey, false, false);
            folderPagerAdapter.scrollToFolder(folderKey, folderPager.getCurrentItem());
        }
    }

    /**
     * Open a folder.
     *
     * @param folderKey the folder key
     */
    public void openFolderQuick(int folderKey) {
        openFolderNoAnim(folderKey, false, false);
    }


    /**
     * Opens without swap, animation or reload and passes pageNum on to openFolderWith.
     */
    public void openFolderAt(int folderKey, int pageNum) {
        openFolderWith(folderKey, false, false, false, pageNum);
    }

    /**
     * Open a folder.
     *
     * @param folderKey folder key
     * @param swap      not used
     */
    public void openFolder(int folderKey, boolean swap) {
        openFolderNoAnim(folderKey, false, false);
    }

    /**
     * Open a specified folder.
     *
     * @param folderKey folder key
     */
    public void openFolderNoAnim(int folderKey, boolean swap, boolean onlyColor) {
        // onlyColor is passed on as the animate argument, with reload off and page 0.
        openFolderWith(folderKey, swap, onlyColor, false, 0);
    }

    /**
     * Open a folder.
     *
     * @param folderKey the folder key
     * @param swap      the swap
     */
    public void openFolderWith(int folderKey, boolean swap, boolean animate, boolean reload, int pageNum) {
        // Do not open the folder if we are already in the same
        if (folderKey == activeFolderKey) {
            return;
        }
        logMessage(Log.DEBUG, TAG, "User switchinh folders.");

        Runnable runnable = new PageLoadRunnable(this, folderKey, reload, 0, animate);

        // wait for page updates to finish
        if (((si.evlarix.filemanager.views.FileListView) filePagerAdapter.getFragment(pager.getCurrentItem())).isUpdating())
            pendingRunnables.add(runnable);
        else
            runnable.run();

    }

    /**
     * Animate yellow bar.
     */
    private void animateYellowBar() {
        // The folder's path length selects a slot on the folder bar page: page is (path length
        // minus 1) modulo folders per page, 0 when that count is 0. A path of 6 with 4 per page
        // gives slot 1.
        View yellow = findViewById(R.id.it_was_all_yellow);
        final int fileElementsCount = si.evlarix.filemanager.model.FileManagerRegistry.getInstance().getPath(activeFolderKey).size();

        final int page = si.evlarix.filemanager.model.Settings.getInstance().getFoldersPerPage() > 0 ? (fileElementsCount - 1) % si.evlarix.filemanager.model.Settings.getInstance().getFoldersPerPage() : 0;
        Interpolator interpolator = null;
        si.evlarix.filemanager.model.PageSlot pageSlot = si.evlarix.filemanager.model.Settings.getInstance().getSlot(page, si.evlarix.filemanager.model.ItemType.FOLDER);
        // The interpolator stays null before Lollipop, where linear_out_slow_in is not available.
        if (si.evlarix.filemanager.VersionUtils.isLollipopOrNewer()) {
            interpolator = new AnimationUtils().loadInterpolator(getApplicationContext(), android.R.interpolator.linear_out_slow_in);
        }
        // At the very first slot of a one-item path, with the bar still at x 0, the bar is widened
        // to the slot width plus 10 percent and faded in. A slot width of 200 gives 220.
        if (pageSlot.getX() == 0 && yellow.getX() == 0 && fileElementsCount == 1) {
            int oX = (int) (si.evlarix.filemanager.model.Settings.getInstance().getSlotWidth() * 0.10);
            yellow.getLayoutParams().width = oX + si.evlarix.filemanager.model.Settings.getInstance().getSlotWidth();
            yellow.animate().setInterpolator(interpolator).alpha(1f).setDuration(300).start();
            // setup yellow
            folderPager.setYellow(yellow);
        } else {
            // Otherwise the bar slides to the slot's x minus half that 10 percent margin; a slot
            // width of 200 moves it to slot x minus 10.
            int oX = (int) (si.evlarix.filemanager.model.Settings.getInstance().getSlotWidth() * 0.10);
            yellow.animate().setInterpolator(interpolator).setDuration(300).x(pageSlot.getX() - oX/2).start();
        }
    } // end animateYellowBar

    /**
     * Apply the list view setting to the file pages.
     */
    protected void applyListView() {
        // Search is left first, since list mode is applied to the folder pages, not to the search
        // page.
        if (searching) {
            pager.setCurrentItem(1);
            cancelSearch();
        }
        filePagerAdapter.applyListMode(listView);

    }

    /**
     * Show help.
     */
    public void showHelp() {
        // Help hides the add, basket and edit buttons and shows the back button, whose
        // ShowMenuClickListener is the way out; both adapters switch their pages to help content.
        if (searching) {
            pager.setCurrentItem(1);
            cancelSearch();
        }
        si.evlarix.filemanager.model.AppState.getInstance();
        si.evlarix.filemanager.model.AppState.setHelpEnabled(true);
        si.evlarix.filemanager.TopBarFragment fragment = (si.evlarix.filemanager.TopBarFragment) getFragmentManager().findFragmentById(R.id.topBar);
        ((ImageButton) fragment.getRootView().findViewById(R.id.topbar_add)).setVisibility(View.GONE);
        ((ImageButton) fragment.getRootView().findViewById(R.id.topbar_basket)).setVisibility(View.GONE);
        fragment.getRootView().findViewById(R.id.topbar_editBtn).setVisibility(View.GONE);
        ImageButton back = (ImageButton) fragment.getRootView().findViewById(R.id.topbar_web_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new ShowMenuClickListener(this));
        title = getString(R.string.Help);
        filePagerAdapter.showHelp();
        folderPagerAdapter.showHelp();
        ((TextView) findViewById(R.id.topbar_title)).setText(title);
        helpEnabled = true;
    }

    /**
     * Hide help.
     */
    public void hideHelp(boolean b) {
        // Reverses showHelp: the basket button returns only if the top bar has not removed it, and
        // the file pages show the active folder again with its registry title.
        si.evlarix.filemanager.model.AppState.getInstance();
        si.evlarix.filemanager.model.AppState.setHelpEnabled(false);
        si.evlarix.filemanager.TopBarFragment fragment = (si.evlarix.filemanager.TopBarFragment) getFragmentManager().findFragmentById(R.id.topBar);
        ((ImageButton) fragment.getRootView().findViewById(R.id.topbar_add)).setVisibility(View.VISIBLE);
        if (!fragment.isBasketRemoved()) {
            ((ImageButton) fragment.getRootView().findViewById(R.id.topbar_basket)).setVisibility(View.VISIBLE);
        }
        fragment.getRootView().findViewById(R.id.topbar_editBtn).setVisibility(View.VISIBLE);
        ((ImageButton) fragment.getRootView().findViewById(R.id.topbar_web_back)).setVisibility(View.GONE);
        title = si.evlarix.filemanager.model.FileManagerRegistry.getInstance().getFolderTitle(activeFolderKey);
        filePagerAdapter.showFolder(activeFolderKey);
        folderPagerAdapter.selectFolder(activeFolderKey);
        ((TextView) findViewById(R.id.topbar_title)).setText(title);
        helpEnabled = false;
    }

    /**
     * Create options menu.
     *
     * @param menu the menu
     * @return true, if successful
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    /**
     * Show add popup
     */
    private void showAddPopup() {
        // The popup drops from the top bar; the photo button shows only when a camera exists.
        LayoutInflater layoutInflater = getLayoutInflater();
        View popupView = layoutInflater.inflate(R.layout.popup_add, null);
        PopupWindow addPopup = new si.evlarix.filemanager.popup.FullWidthPopup(popupView);
        addPopup.setAnimationStyle(R.style.circular_reveal);
        addPopup.showAsDropDown(findViewById(R.id.topBar), 0, 0);
        findViewById(R.id.popup_add_layout);
        Button addPhotoButton = (Button) popupView.findViewById(R.id.take_photo_button);
        if (si.evlarix.filemanager.util.Capabilities.hasCamera()) {
            addPhotoButton.setVisibility(View.VISIBLE);
        } else {
            addPhotoButton.setVisibility(View.GONE);
        }
        addPhotoButton.setOnTouchListener(new PressHighlightTouchListener(this, addPhotoButton));
        addPhotoButton.setOnClickListener(new TakePhotoClickListener(this, addPopup));
        // At key -2 both the photo and import buttons are disabled and dimmed to 0.4 alpha; the
        // add folder button stays enabled in every folder.
        if (activeFolderKey == -2) {
            addPhotoButton.setEnabled(false);
            addPhotoButton.setAlpha(0.4f);
        } else {
            addPhotoButton.setEnabled(true);
            addPhotoButton.setAlpha(1f);
        }

        Button addNoteButton = (Button) popupView.findViewById(R.id.add_document_button);
        addNoteButton.setOnTouchListener(new ButtonPressAlphaListener(this, addNoteButton));

        addNoteButton.setOnClickListener(new ImportImageClickListener(this, addPopup));

        if (activeFolderKey == -2) {
            addNoteButton.setEnabled(false);
            addNoteButton.setAlpha(0.4f);
        } else {
            addNoteButton.setEnabled(true);
            addNoteButton.setAlpha(1f);
        }

        Button addFolderButton = (Button) popupView.findViewById(R.id.add_folder_button);
        addFolderButton.setOnTouchListener(new ButtonPressAlphaListener(this, addFolderButton));
        addFolderButton.setOnClickListener(new AddFolderClickListener(this, addPopup));
    } // end show add popup

    /**
     * Adds an empty folder to the active folder.
     *
     * @return the new folder
     */
    public si.evlarix.filemanager.model.FileElement addFolder(boolean animate) {
        // Creates a folder with the default name, a CLEAR background, empty strings and 0 inside
        // the active folder, then deletes the cached files of the active folder and up to two
        // parents, since its contents changed.
        logMessage(Log.DEBUG, TAG, "User just added an empty folder.");
        si.evlarix.filemanager.model.FolderElement element = si.evlarix.filemanager.model.FileManagerRegistry.getInstance().createFolder(getString(R.string.Default), si.evlarix.filemanager.model.BackgroundType.CLEAR,
                "", "", 0, activeFolderKey);
        deleteFolderCaches(activeFolderKey);
        return element;
    }

    /**
     * The appbook button does nothing here; tap to add and the top bar add button both show the
     * add popup, and the basket goes to the onBasketClick hook.
     */
    public void onViewMode(View view) {
        int id = view.getId();
        if (id != R.id.topbar_appbook) {
            if (id == R.id.tap_to_add) {
                showAddPopup();
            } else if (id == R.id.topbar_add) {
                showAddPopup();
            } else if (id == R.id.topbar_basket) {
                onBasketClick();
            }
        }
    }

    /**
     * On rename mode.
     *
     * @param v the v
     */
    public void onRenameMode(View v) {
        // Cancel ends the rename without keeping the new name; done ends it keeping the name.
        int id = v.getId();
        if (id == R.id.topbar_cancelRenameBtn) {
            mainView.finishRename(false);
        } else if (id == R.id.topbar_doneRenameButttn) {
            mainView.finishRename(true);
        }
    }

    /**
     * Handles the top bar button actions.
     *
     * @param viewId id of the clicked button
     */
    @Override
    public void onTopBarClick(int viewId) {
        // The cancel button returns to page 1, the first content page, leaving the search page at
        // 0.
        if (viewId == R.id.topbar_editBtn) {
            enterEditMode();

        } else if (viewId == R.id.topbar_doneBtn) {
            exitEditMode();

        } else if (viewId == R.id.topbar_cancelBtn) {
            pager.setCurrentItem(1);

        } else if (viewId == R.id.topbar_cancelRenameBtn) {
            mainView.finishRename(false);

        } else if (viewId == R.id.topbar_doneRenameButttn) {
            mainView.finishRename(true);

        } else if (viewId == R.id.topbar_menuBtn) {
            showMenuPopup();

        }
    }

    private void showMenuPopup() {
        // The menu's next entry is offered only when getNextActivityClass returns a class; the
        // popup is built with the application context, which carries the activity theme copied in
        // onCreate.
        MainMenuPopup mainMenuPopup = new MainMenuPopup(this.getApplicationContext(), listView, getNextActivityClass() != null);
        mainMenuPopup.setMenuListener(new MenuActionsCallback(this, mainMenuPopup));
        mainMenuPopup.showAsDropDown(findViewById(R.id.topbar_menuBtn), 0, 0);
    } // end show main menu popup

    /**
     * Open settings.
     */
    protected void openSettings() {
        // Without a next activity class nothing starts.
        if (getNextActivityClass() != null)
            startActivity(new Intent(this, getNextActivityClass()));
    }

    /**
     * Starts the lock activity to unlock a folder.
     *
     * @param folderKey key of the folder to unlock
     */
    public void unlockFolder(int folderKey) {
        // The lock screen gets the folder's name and stored password hash and answers under
        // request code 222, which onActivityResult handles.
        Intent intent = new Intent(this, FMLockActivity.class);
        intent.putExtra("activityType", "UNLOCK");
        intent.putExtra("folderTitle", si.evlarix.filemanager.model.FileManagerRegistry.getInstance().getFolder(folderKey).getName());
        intent.putExtra("activityPasswordHash", si.evlarix.filemanager.model.FileManagerRegistry.getInstance().getFolder(folderKey).getPasswordHash());
        startActivityForResult(intent, 222);
    }

    /**
     * Locks or unlocks the folder that is being edited.
     */
    public void lock(View view) {
        // A folder with a null or empty hash is locked anew, if canLock allows; otherwise the lock
        // is removed and the current hash is sent for checking. An item must be being moved, since
        // its element is read from getMovee.
        Intent intent = new Intent(this, FMLockActivity.class);
        if (((si.evlarix.filemanager.model.FolderElement) mainView.getMovee().getFMFilesystemElement()).getPasswordHash() == null
                || "".equals(((si.evlarix.filemanager.model.FolderElement) mainView.getMovee().getFMFilesystemElement()).getPasswordHash())) {
            if (!canLock()) return;
            intent.putExtra("activityType", "LOCK_FOLDER");

        } else {
            intent.putExtra("activityType", "DISABLE_LOCK");
            intent.putExtra("activityPasswordHash", ((si.evlarix.filemanager.model.FolderElement) mainView.getMovee().getFMFilesystemElement()).getPasswordHash());
        }

        // prepareLock runs only once the request is known to go ahead; a refused lock returns
        // before it.
        mainView.prepareLock();
        startActivityForResult(intent, 222);
    }

    /**
     * Enter edit mode
     */
    public void enterEditMode() {
        // At key -2 the file grid stays out of edit mode, but the folder bar pages still enter it.
        mainView.setIsEditModeOn(true);
        folderPagerAdapter.setEditMode(true);
        pager.setInEditMode(true);
        editMode = true;
        if (activeFolderKey != -2) {
            filePagerAdapter.setEditMode(true);
            for (si.evlarix.filemanager.views.FileListView filePageView : filePagerAdapter.getPages().values()) {
                filePageView.enterEditMode();

            }
        }
        for (si.evlarix.filemanager.views.FileListView folderView : folderPagerAdapter.getPages().values()) {
            folderView.enterEditMode();
        }
    }


    /**
     * Exit edit mode.
     */
    public void exitEditMode() {
        // The top bar's merge, duplicate, trash and share buttons are disabled and dimmed to 0.3
        // alpha, and both selections are cleared before editMode turns false.
        mainView.setIsEditModeOn(false);
        pager.setInEditMode(false);
        folderPagerAdapter.setEditMode(false);
        filePagerAdapter.setEditMode(false);

        si.evlarix.filemanager.TopBarFragment topBarFragment = (si.evlarix.filemanager.TopBarFragment) getFragmentManager().findFragmentById(R.id.topBar);
        topBarFragment.setEditMode(false);
        ImageButton mergeItem = (ImageButton) topBarFragment.getRootView().findViewById(R.id.topbar_merge);
        mergeItem.setEnabled(false);
        mergeItem.setAlpha(0.3f);


        ImageButton item = (ImageButton) topBarFragment.getRootView().findViewById(R.id.topbar_duplicate);
        item.setEnabled(false);
        item.setAlpha(0.3f);

        ImageButton trashItem = (ImageButton) topBarFragment.getRootView().findViewById(R.id.topbar_trash);
        trashItem.setEnabled(false);
        trashItem.setAlpha(0.3f);

        ImageButton shareItem = (ImageButton) topBarFragment.getRootView().findViewById(R.id.topbar_share);
        shareItem.setEnabled(false);
        shareItem.setAlpha(0.3f);

        filePagerAdapter.clearSelection();
        folderPagerAdapter.clearSelection();
        editMode = false;
        for (si.evlarix.filemanager.views.FileListView view : filePagerAdapter.getPages().values()) {
            // At key -2 the file pages only turn off selection, matching enterEditMode, which
            // never put them into edit mode there.
            if (activeFolderKey != -2) {
                view.exitEditMode();
            } else {
                view.setSelectable(false);
            }
        }
        for (si.evlarix.filemanager.views.FileListView view : folderPagerAdapter.getPages().values()) {
            view.exitEditMode();
        }
    }


    /**
     * Set the layout mode to edit modifier
     *
     * @param on whether the layout mode is in edit mode
     */
    public void setEditMode(boolean on) {
        // Unlike calling enterEditMode alone, this path also switches the top bar into edit mode.
        if (on) {
            tb.setEditMode(true);
            enterEditMode();
        } else {
            tb.setEditMode(false);
            exitEditMode();
        }
    }

    /**
     * Delete selected items.
     */
    public void deleteSelected() {
        deleteItems(false);
    }

    /**
     * Delete items.
     */
    public void deleteItems(boolean forceDelete) {
        // The first locked folder in the selection starts an unlock, sets pendingDelete and
        // returns; result code 3 calls this again with force, where the first locked folder ends
        // the check and the delete goes ahead.
        if (!folderPagerAdapter.getSelected().isEmpty()) {
            logMessage(Log.DEBUG, TAG, "User just deleted a folder from folder bar.");
        }
        for (si.evlarix.filemanager.model.FileElement fileElement : selectedFolders()) {
            if (((si.evlarix.filemanager.model.FolderElement) fileElement).isLocked()) {
                if (forceDelete) {
                    break;
                }
                unlockFolder(fileElement.getKey());
                pendingDelete = true;
                return;
            }
        }
        pendingDelete = false;

        boolean currentFolderSelected = false;
        int switchTo = 0;
        if (!folderPagerAdapter.getSelected().isEmpty()) {
            logMessage(Log.DEBUG, TAG, "User just deleted " + folderPagerAdapter.getSelected().size() + " files.");
            // The copy is taken before deleteSelected, so the loop reads the selection as it was.
            List<si.evlarix.filemanager.model.FileElement> toDelete = new ArrayList<si.evlarix.filemanager.model.FileElement>(folderPagerAdapter.getSelected());
            folderPagerAdapter.deleteSelected(folderPager.getCurrentItem());
            folderPagerAdapter.notifyDataSetChanged();
            for (si.evlarix.filemanager.model.FileElement fileElement : toDelete) {
                // Deleting the open folder, or any folder while at key -2, opens that folder's
                // parent. With folder 7 open inside folder 3, deleting 7 opens 3.
                if (fileElement.getKey() == activeFolderKey
                        || activeFolderKey == -2) {
                    currentFolderSelected = true;
                    switchTo = fileElement.getParentKey();
                }
                if (currentFolderSelected) {
                    openFolder(switchTo, true);
                }
                onItemsChanged();
            }
        }
        // Grid items are deleted only when the open folder was not among the deleted folders,
        // followed by the item hook and removal of cached files.
        if (!filePagerAdapter.getSelected().isEmpty() && !currentFolderSelected) {
            filePagerAdapter.deleteSelected(pager.getCurrentItem());
            filePagerAdapter.notifyDataSetChanged();
            onItemsChanged();
            deleteFolderCaches(activeFolderKey);
        }
        exitEditMode();
    }

    /**
     * On edit mode.
     *
     * @param v the view to edit
     */
    public void onEditMode(View v) {
        logMessage(Log.DEBUG, TAG, "User just is editing.");
        int viewId = v.getId();
        si.evlarix.filemanager.TopBarFragment topBarFragment = (si.evlarix.filemanager.TopBarFragment) getFragmentManager().findFragmentById(R.id.topBar);

        // The share popup gets the subclass's share targets and search state; the grid selection
        // is the starting list.
        if (viewId == R.id.topbar_share) {
            si.evlarix.filemanager.popup.SharePopup sharePopup = new si.evlarix.filemanager.popup.SharePopup(this, getFileActions(), isSearching());
            sharePopup.setAnimationStyle(R.style.grow_from_top);
            sharePopup.showAsDropDown(findViewById(R.id.topBar), 0, 0);
            List<si.evlarix.filemanager.model.FileElement> fileElements = new ArrayList<si.evlarix.filemanager.model.FileElement>(filePagerAdapter.getSelected());
            if (!folderPagerAdapter.getSelected().isEmpty()) {
                for (si.evlarix.filemanager.model.FileElement folderElement : folderPagerAdapter.getSelected()) {
                    if (folderElement.getKey() != activeFolderKey
                            && activeFolderKey != -2
                            && !((si.evlarix.filemanager.model.FolderElement) folderElement).isLocked()) {
                        // Sharing expands each selected folder into its children, except the open
                        // folder itself, a locked folder and except at key -2.
                        fileElements.addAll(si.evlarix.filemanager.model.FileManagerRegistry.getInstance().getChildren(folderElement.getKey()));
                    }
                }
            }
            // A locked folder's content is shared only from inside it, once its password opened it.
            for (si.evlarix.filemanager.model.FileElement fileElement : new ArrayList<si.evlarix.filemanager.model.FileElement>(fileElements)) {
                // A copy is iterated so locked folders can be removed from the list during the
                // loop.
                if (fileElement instanceof si.evlarix.filemanager.model.FolderElement && ((si.evlarix.filemanager.model.FolderElement) fileElement).isLocked()) {
                    fileElements.remove(fileElement);
                }
            }
            List<si.evlarix.filemanager.model.FileElement> fileElementsCopy = new ArrayList<si.evlarix.filemanager.model.FileElement>(fileElements);
            // Open-with is offered only for exactly one element and no folder selected in the
            // grid.
            sharePopup.setOpenWithVisible(fileElements.size() == 1
                    && !filePagerAdapter.hasFolderSelection());

            // The callback gets a copy of the list as it was built here.
            sharePopup.setShareListener(new SelectionActionsCallback(this, fileElementsCopy));
        } else if (viewId == R.id.topbar_trash) {
            // The listener handles both buttons; Cancel is bound to the positive button and Delete
            // to the negative one.
            final DeleteDialogListener listener = new DeleteDialogListener(this);
            String message = getResources().getString(R.string.Delete____);
            int folders = folderPagerAdapter.getSelected().size();
            boolean currentFolderSelected = false;
            if (folderPagerAdapter.getSelected().size() > 0) {
                for (si.evlarix.filemanager.model.FileElement fileElement : folderPagerAdapter.getSelected()) {
                    if (fileElement.getKey() == activeFolderKey) {
                        currentFolderSelected = true;
                    }
                }
            }
            // A folder selected in the grid is counted as a folder, not as a file; with the open
            // folder selected only the folder bar's folders are acted on.
            int gridFolders = selectedFolders().size() - folders;
            int files = filePagerAdapter.getSelected().size() - gridFolders;
            if (!currentFolderSelected) folders += gridFolders;
            // A count above 1 takes the plural string; 0 or 1 takes the singular.
            String folderPlural = folders > 1 ? " " + getResources().getString(R.string.Folders) : " " + getResources().getString(R.string.Folder);
            String itemsPlural = files > 1 ? " " + getResources().getString(R.string.Files) : " " + getResources().getString(R.string.File);
            String items = "";
            if (currentFolderSelected) {
                items = folders + folderPlural;
            } else {
                if (folders > 0) {
                    items = folders + folderPlural;
                }
                if (files > 0) {
                    if (folders > 0)
                        items = items + ", ";
                    items = items + files + itemsPlural;
                }
            }
            message = String.format(message, items);
            new AlertDialog.Builder(this).setMessage(message)
                    .setPositiveButton(R.string.Cancel, listener)
                    .setNegativeButton(R.string.Delete, listener).show();
        } else if (viewId == R.id.topbar_duplicate) {
            // Counts are built exactly as for the delete message, with Duplicate bound to the
            // negative button.
            final DuplicateDialogListener listener = new DuplicateDialogListener(this);
            String message = getResources().getString(R.string.Duplicate____);
            int folders = folderPagerAdapter.getSelected().size();
            boolean currentFolderSelected = false;
            if (folderPagerAdapter.getSelected().size() > 0) {
                for (si.evlarix.filemanager.model.FileElement fileElement : folderPagerAdapter.getSelected()) {
                    if (fileElement.getKey() == activeFolderKey) {
                        currentFolderSelected = true;
                    }
                }
            }
            // A folder selected in the grid is counted as a folder, not as a file; with the open
            // folder selected only the folder bar's folders are acted on.
            int gridFolders = selectedFolders().size() - folders;
            // Grid folders are taken out of the file count and, unless the open folder is
            // selected, added to the folder count.
            int files = filePagerAdapter.getSelected().size() - gridFolders;
            if (!currentFolderSelected) folders += gridFolders;
            String folderPlural = folders > 1 ? " " + getResources().getString(R.string.Folders) : " " + getResources().getString(R.string.Folder);
            String filesPlural = files > 1 ? " " + getResources().getString(R.string.Files) : " " + getResources().getString(R.string.File);
            String items = "";
            if (currentFolderSelected) {
                items = folders + folderPlural;
            } else {
                if (folders > 0) {
                    items = folders + folderPlural;
                }
                if (files > 0) {
                    if (folders > 0)
                        items = items + ", ";
                    items = items + files + filesPlural;
                }
            }
            message = String.format(message, items);
            new AlertDialog.Builder(this).setMessage(message)
                    .setPositiveButton(R.string.Cancel, listener)
                    .setNegativeButton(R.string.Duplicate, listener).show();
        } else if (viewId == R.id.topbar_merge) {
            final MergeDialogListener listener = new MergeDialogListener(this);
            String message = getResources().getString(R.string.Merge____);
            // Merge counts every grid selection as a file, folders included, and ignores the
            // folder bar.
            int files = filePagerAdapter.getSelected().size();
            String filesPlural = files > 1 ? " " + getResources().getString(R.string.Files) : " " + getResources().getString(R.string.File);
            String items = files + filesPlural;
            message = String.format(message, items);
            new AlertDialog.Builder(this).setMessage(message)
                    .setPositiveButton(R.string.Cancel, listener)
                    .setNegativeButton(R.string.Merge, listener).show();
        }
    }

    /**
     * The selected folders of the folder bar, then those selected in the grid.
     */
    private List<si.evlarix.filemanager.model.FileElement> selectedFolders() {
        List<si.evlarix.filemanager.model.FileElement> folders = new ArrayList<si.evlarix.filemanager.model.FileElement>(folderPagerAdapter.getSelected());
        for (si.evlarix.filemanager.model.FileElement fileElement : filePagerAdapter.getSelected()) {
            if (fileElement instanceof si.evlarix.filemanager.model.FolderElement) folders.add(fileElement);
        }
        return folders;
    }

    public void duplicateSelected() {
        performDuplicate(false);
    }

    /**
     * Perform duplication.
     */
    public void performDuplicate(boolean forceDuplicate) {
        // Same locked folder check as deleteItems: a locked folder starts an unlock and sets
        // pendingDuplicate, and a forced run stops the check at the first locked folder.
        for (si.evlarix.filemanager.model.FileElement fileElement : selectedFolders()) {
            if (((si.evlarix.filemanager.model.FolderElement) fileElement).isLocked()) {
                if (forceDuplicate) {
                    break;
                }
                unlockFolder(fileElement.getKey());
                pendingDuplicate = true;
                return;
            }
        }
        pendingDuplicate = false;
        // The top bar leaves edit mode before any copy is made; exitEditMode at the end resets the
        // rest.
        si.evlarix.filemanager.TopBarFragment topBarFragment = (si.evlarix.filemanager.TopBarFragment) getFragmentManager().findFragmentById(R.id.topBar);
        topBarFragment.setEditMode(false);
        boolean currentFolderSelected = false;
        if (folderPagerAdapter.getSelected().size() > 0) {
            // Folder bar copies are made first; if the open folder is among them, the grid's
            // selected files are not duplicated.
            List<si.evlarix.filemanager.views.FileItemView> items = folderPagerAdapter.getItemViews(folderPagerAdapter.getSelected());
            for (si.evlarix.filemanager.views.FileItemView element : items) {
                if (element.getFMFilesystemElement().getKey() == activeFolderKey) {
                    currentFolderSelected = true;
                }
            }
            duplicateFolders(items);
        }
        if (!currentFolderSelected) {
            duplicateFiles(filePagerAdapter.getItemViews(filePagerAdapter.getSelected()));
        }
        exitEditMode();
    }

    /**
     * Add a file and show activity
     *
     * @param path path
     */
    public void addFile(String path) {
        // The name is the last path segment, so "docs/b.pdf" gives "b.pdf", and the file is added
        // without edit mode.
        addFileNamed(new File(path).getName(), false, path);
    }

    /**
     * Add a file with a path
     *
     * @param name   name
     * @param onEdit if the file needs to be edited
     */
    public void addFileNamed(String name, boolean onEdit, String path) {
        logMessage(Log.DEBUG, TAG, "User just added a file.");
        // A null or empty name gets the default title.
        String title = (name != null && !"".equals(name)) ? name : getString(R.string.Default);
        // The pager jumps to page 1 without animation, so the new entry goes to the first content
        // page, whose fragment is read below.
        pager.setCurrentItem(1, false);
        if (pager.getCurrentItem() > 2) {
        }

        try {
            // Creates the entry in the active folder with a CLEAR background, the current date and
            // its formatted form, an empty string, 115 and 0, then adds it to the page list unless
            // it is opened for editing.
            si.evlarix.filemanager.model.FileEntry fileElement = si.evlarix.filemanager.model.FileManagerRegistry.getInstance().createFile(title,
                    si.evlarix.filemanager.model.BackgroundType.CLEAR, new Date(), si.evlarix.filemanager.model.FileManagerRegistry.getInstance().formatDate(new Date()), "", 115,
                    activeFolderKey, 0, path);
            si.evlarix.filemanager.views.FileListView fileListView = ((si.evlarix.filemanager.views.FileListView) filePagerAdapter.getFragment(pager.getCurrentItem()));
            List<si.evlarix.filemanager.model.FileElement> elements = new ArrayList<si.evlarix.filemanager.model.FileElement>();
            elements.add(fileElement);
            if (!onEdit) {
                fileListView.addElements(elements, new RefreshAdapterRunnable(this, fileListView));
            }
            filePagerAdapter.notifyDataSetChanged();
            deleteFolderCaches(activeFolderKey);
        } catch (si.evlarix.filemanager.exception.FileException e) {
            // A failed create reaches the subclass through onError; nothing is added to the page.
            onError(e);
        }
    } // end add file

    /**
     * Runs the entry task now, or queues it when it fails.
     */
    public void runWhenReady(String oldFileName, String fileName, boolean deleted) {
        // Any exception from the first run queues the same runnable; whatever the failed run
        // already did is not undone.
        final Runnable runnable = new RenameEntryRunnable(this, oldFileName, deleted, fileName);
        try {
            runnable.run();
        } catch (Exception e) {
            pendingRunnables.add(runnable);
        }
    }

    /*
     * Deletes the cached files of the folder and of up to two of its parents from disk
     */
    public void deleteFolderCaches(int folderId) {// cleanup disk files
        // The registry path runs from the root to the folder, as onBackPressed also reads it, so
        // reversing it starts at the folder itself.
        List<si.evlarix.filemanager.model.FileElement> all = si.evlarix.filemanager.model.FileManagerRegistry.getInstance().getPath(folderId);
        Collections.reverse(all);
        int count = 0;
        for (si.evlarix.filemanager.model.FileElement fileElement : all) {
            // Stops after three elements or at key 0, whose cache is kept. A path 0, 4, 9, 12
            // reversed deletes the caches of 12, 9 and 4; a path 0, 5 deletes only 5.
            if (count > 2 || fileElement.getKey() == 0) break;
            String folder = si.evlarix.filemanager.model.FileManagerRegistry.getInstance().getFolderPath(fileElement.getKey());
            // File.delete returns false for a missing file, and the result is ignored.
            new File(si.evlarix.filemanager.FileUtils.getRootPath() + folder + fileElement.getCacheName()).delete();
            count++;
        }

    }

    public void deleteFileCache(si.evlarix.filemanager.model.FileEntry fileEntry) {
        // The cache file is found under the root path plus the parent folder's path plus the
        // entry's cache name.
        String folder = si.evlarix.filemanager.model.FileManagerRegistry.getInstance().getFolderPath(fileEntry.getParentKey());
        new File(si.evlarix.filemanager.FileUtils.getRootPath() + folder + fileEntry.getCacheName()).delete();
    }

    public void showItemMenu(View view, final si.evlarix.filemanager.model.FileElement fileElement, ItemAction action) {
        itemMenuHelper.show(this, view, fileElement, action);
    }

    /*
     * Duplicates the given folders
     */
    public void duplicateFolders(List<si.evlarix.filemanager.views.FileItemView> elements) {
        // Each copy goes right after its original among the parent's children: the third child, at
        // index 2, gives 3. A failed copy is reported through onError, and the folder page is
        // refreshed after every element.
        final si.evlarix.filemanager.views.FileListView fileListView = folderPagerAdapter.getPage(folderPager.getCurrentItem());
        handler.post(new NotifySizeRunnable(this, elements));
        for (si.evlarix.filemanager.views.FileItemView element : elements) {
            try {
                si.evlarix.filemanager.model.FolderElement duplicate = si.evlarix.filemanager.model.FileManagerRegistry.getInstance().duplicateFolder((si.evlarix.filemanager.model.FolderElement) element.getFMFilesystemElement(),
                        (si.evlarix.filemanager.model.FileManagerRegistry.getInstance().getChildren(element.getFMFilesystemElement().getParentKey())).indexOf(element.getFMFilesystemElement()) + 1);
                int pageSize = filePagerAdapter.getRows() * filePagerAdapter.getColumns();
                if (element.getPosition() < pageSize) {
                    final List<si.evlarix.filemanager.model.FileElement> fileElements = new ArrayList<si.evlarix.filemanager.model.FileElement>();
                    fileElements.add(duplicate);
                }

            } catch (Exception e) {
                onError(e);
            }
            folderPagerAdapter.refreshPage(fileListView, null);
            folderPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Duplicate selected item(s).
     *
     * @param elements the items to duplicate
     */
    public void duplicateFiles(List<si.evlarix.filemanager.views.FileItemView> elements) {
        // Each copy is placed in the registry just after its original; the page list is refreshed
        // after every element.
        logMessage(Log.DEBUG, TAG, "User just duplicated " + elements.size() + " files.");
        final si.evlarix.filemanager.views.FileListView fileListView = filePagerAdapter.getPage(pager.getCurrentItem());
        for (si.evlarix.filemanager.views.FileItemView element : elements) {
            si.evlarix.filemanager.model.FileElement original = element.getFMFilesystemElement();
            try {
                // index ends as the element's 1-based position among the active folder's children,
                // which is the index just after it: the third child gives 3. A key that is not
                // found gives the child count plus 1.
                int index = 1;
                for (si.evlarix.filemanager.model.FileElement at : si.evlarix.filemanager.model.FileManagerRegistry.getInstance().getChildren(activeFolderKey)) {
                    if (at.getKey() == original.getKey()) {
                        break;
                    }
                    index++;
                }
                si.evlarix.filemanager.model.FileElement duplicate = original instanceof si.evlarix.filemanager.model.FileEntry ?
                        si.evlarix.filemanager.model.FileManagerRegistry.getInstance().duplicateFile((si.evlarix.filemanager.model.FileEntry) original, activeFolderKey, index)
                        : original instanceof si.evlarix.filemanager.model.FolderElement ?
                        si.evlarix.filemanager.model.FileManagerRegistry.getInstance().duplicateFolder((si.evlarix.filemanager.model.FolderElement) original, index) : null;
                int pageSize = filePagerAdapter.getRows() * filePagerAdapter.getColumns();
                // The copy's view is inserted on the current page only when the original lies
                // within the first page's slots and the next position stays below the maximum. In
                // a 3 by 4 grid, 12 slots, an original at 5 inserts at 6.
                if (element.getPosition() < pageSize) {
                    final List<si.evlarix.filemanager.model.FileElement> fileElements = new ArrayList<si.evlarix.filemanager.model.FileElement>();
                    fileElements.add(duplicate);

                    if (element.getPosition() + 1 < si.evlarix.filemanager.model.Settings.getInstance().getMaxPosition()) {
                        fileListView.insertElements(fileElements, element.getPosition() + 1);
                    }
                }

            } catch (Exception e) {
                onError(e);
            }
            filePagerAdapter.refreshPage(fileListView, null);
            filePagerAdapter.notifyDataSetChanged();
        }

    }


    protected void runInBackground(Runnable runnable) {
        // The runnable runs on a BackgroundTask thread, so any view work inside it must be posted
        // back through the handler.
        new BackgroundTask(this, runnable).start();
    }


    /**
     * On activity result.
     *
     * @param requestCode the request code
     * @param resultCode  the result code
     * @param data        the data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 222 comes from unlockFolder and lock. RESULT_OK changes nothing; cancelled, 4
        // and 2 mark the return from lock; 3 resumes a pending delete or duplicate and opens
        // switchToFolderKey; 5 reloads the active folder.
        switch (requestCode) {
            case 222:
                logMessage(Log.DEBUG, TAG, "Lock activity just returned.");
                if (resultCode != RESULT_OK) {
                    if (resultCode == RESULT_CANCELED) {
                        returnedFromLock = true;

                    } else if (resultCode == 4) {
                        returnedFromLock = true;
                        mainView.cancelLock();

                    } else if (resultCode == 2) {
                        returnedFromLock = true;
                        String password = data.getStringExtra("password");
                        // Result code 2 needs the data intent, whose "type" int indexes
                        // LockType.values() and defaults to 0.
                        LockType id = LockType.values()[data.getIntExtra("type", 0)];
                        mainView.lock(password, id);

                    } else if (resultCode == 3) {
                        switchToActivePending = true;
                        if (pendingDelete) {
                            deleteItems(true);
                        } else if (pendingDuplicate) {
                            performDuplicate(true);
                        }
                        if (switchToFolderKey > 0) {
                            openFolderWith(switchToFolderKey, false, false, true, 0);
                        }
                    } else if (resultCode == 5) {
                        switchToActivePending = false;
                        folderPagerAdapter.reloadFolder(activeFolderKey);
                    }
                }
                // The folder waiting for this unlock is opened above or not at all: a later
                // unlock of another folder must not open it.
                switchToFolderKey = 0;
                break;

            default:
                break;
        }
        // Pending actions are cleared after every result, so an interrupted delete or duplicate
        // resumes only through result code 3.
        pendingDelete = false;
        pendingDuplicate = false;
    }

    @Override
    public void onBackPressed() {
        // Order counts: edit mode ends first, then help; at key 0 outside search the default back
        // runs; a negative key opens key 0; search is left; otherwise the parent opens. With path
        // 0, 4, 9 and folder 9 open, back opens 4.
        logMessage(Log.DEBUG, TAG, "User pressed back.");
        if (editMode) {
            setEditMode(false);
        } else if (helpEnabled) {
            hideHelp(true);
        } else if (activeFolderKey <= 0 && activeFolderKey >= 0 && !searching) {
            super.onBackPressed();
        } else {
            if (activeFolderKey < 0) {
                openFolderQuick(0);
            } else {
                if (searching) {
                    pager.setCurrentItem(1);
                    cancelSearch();
                } else {
                    List<si.evlarix.filemanager.model.FileElement> fileElements = si.evlarix.filemanager.model.FileManagerRegistry.getInstance().getPath(activeFolderKey);
                    openFolderWith(fileElements.get(fileElements.size() - 2).getKey(), false, false, false, 0);
                }
            }
        }
    } // end onBackPressed

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Lets the subclass finish the restore, then drops the intent once more so a restored screen
     * keeps no launch intent.
     */
    private void finishRestore() {
        onRestoreComplete();
        setIntent(null);
    }

    /**
     * Draws a file's thumbnail at the given pixel size.
     */
    public abstract Bitmap renderThumbnail(int width, int height, si.evlarix.filemanager.model.FileEntry fileEntry);

    /**
     * Called in onCreate to build the view that is added to the main view and whose listener
     * starts setup.
     */
    public abstract si.evlarix.filemanager.views.BaseMeasureView createContentView(Context context);

    public abstract void onDataChanged(int files);

    /**
     * The five counts follow the order of the parameters: max, overall, item, total and current.
     */
    public abstract void updateProgress(int max, int overall, int item, int total, int current);

    /**
     * priority is an android.util.Log priority such as Log.DEBUG.
     */
    public abstract void logMessage(int priority, String classTag, String message);

    public abstract void onError(Exception e);

    /**
     * shareItems passes its CollectPathsTask here to run.
     */
    protected abstract void postAction(Runnable runnable);

    public abstract void onItemSelected(si.evlarix.filemanager.model.FileElement fileElement);

    public abstract void onProgressUpdate(int progress);

    public abstract void mergeSelected();

    public abstract void onTakePhoto();

    public abstract void onImportImage();

    public abstract float getTopBarHeight();

    /**
     * Used with getShareName as the names given to MailLauncher when a zip is mailed.
     */
    public abstract String getFolderName();

    public abstract String getShareName();

    /**
     * Targets offered in the share popup that onEditMode opens.
     */
    public abstract si.evlarix.filemanager.popup.ShareTarget[] getFileActions();

    /**
     * Passed to the share popup together with the share targets.
     */
    public abstract boolean isSearching();

    public abstract void onLoadStarted();

    public abstract void showProgressDialog();

    public abstract void dismissProgressDialog();

    public abstract boolean isEditable();

    /**
     * Called from finishRestore during the first onResume after a restore.
     */
    public abstract void onRestoreComplete();

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it, including after a restore has
        // set the intent to null.
        setIntent(intent);
    }
}
