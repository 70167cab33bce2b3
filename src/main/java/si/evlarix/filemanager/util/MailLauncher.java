/*
 * Builds a share intent for one or several file paths and opens a chooser titled with the folder
 * name. Each path becomes a content URI, so the receiving app reads the file through the granted
 * read permission, not a file path.
 */
package si.evlarix.filemanager.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

/**
 * Hands files to a mail app: the subject is the app's name, the text the share name. The files go
 * as content URIs of the app's file provider, which the mail app may read.
 */
public final class MailLauncher {
    private MailLauncher() {
    }

    public static void send(Context context, String folderName, String shareName, File file) {
        send(context, folderName, shareName, new String[]{file.getAbsolutePath()});
    }

    public static void send(Context context, String folderName, String shareName, String[] paths) {
        ArrayList<Uri> uris = new ArrayList<Uri>();
        for (String path : paths) {
            // The authority must match the provider the app declares; FileProvider throws
            // IllegalArgumentException for a file outside its configured paths.
            uris.add(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path)));
        }
        // Exactly one file uses ACTION_SEND with a single stream; any other count, zero included,
        // uses ACTION_SEND_MULTIPLE with the list.
        Intent intent = new Intent(uris.size() == 1 ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE);
        intent.setType("application/octet-stream");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_SUBJECT, folderName);
        intent.putExtra(Intent.EXTRA_TEXT, shareName);
        if (uris.size() == 1) {
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        Intent chooser = Intent.createChooser(intent, folderName);
        // NEW_TASK lets a context that is not an activity start the chooser.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
