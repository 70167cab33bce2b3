/*
 * Exposes this app's string resource ids as constants that the common package reads.
 */
package si.evlarix.mymeasurescommon;

import si.evlarix.mymeasures.R;

/**
 * String resource ids used by this package.
 */
public final class StringIds {
    public static final int Default = R.string.Default;
    public static final int Downloading = R.string.Downloading;
    public static final int Error = R.string.Error;
    public static final int Files = R.string.Files;
    public static final int Images = R.string.Images;
    public static final int OK = R.string.OK;
    public static final int Required = R.string.Required;
    public static final int TheFileIsInvalid = R.string.TheFileIsInvalid;
    public static final int app_name = R.string.app_name;
    public static final int loading = R.string.loading;
}
