/*
 * Application subclass that sets the file manager's extension, data folder name and flag at
 * startup, then keeps the application context in a static field.
 */
package si.evlarix.mymeasurescommon;

import android.content.Context;

import si.evlarix.filemanager.model.Utils;

public class CommonApplication extends android.support.multidex.MultiDexApplication {
    static public Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.setFileExtension(this, ".mmf");
        Utils.setDataFolderName(this, "MyMeasuresData");
        Utils.setFlag(this, false);
        // appContext is null until onCreate has run, so code reading it must not run earlier.
        appContext = getApplicationContext();
    }
}
