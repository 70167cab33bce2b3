/*
 * Exposes six string resource ids as constants so code in other packages, such as ItemMenuHelper,
 * can use them; the private constructor prevents instances.
 */
package si.evlarix.filemanager;

/**
 * String resource ids that the file manager names directly.
 */
public final class StringRes {
    public static final int Rename_File = R.string.Rename_File;
    public static final int Rename_Folder = R.string.Rename_Folder;
    public static final int _ZIP_FILES_FOR_MAIL_DESC = R.string._ZIP_FILES_FOR_MAIL_DESC;
    public static final int _ZIP_FILES_FOR_MAIL_TITLE = R.string._ZIP_FILES_FOR_MAIL_TITLE;
    public static final int OK = R.string.OK;
    public static final int Cancel = R.string.Cancel;

    private StringRes() {
    }
}
