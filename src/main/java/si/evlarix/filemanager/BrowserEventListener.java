/*
 * Implements BrowserListener without adding any methods of its own, and keeps only the activity it
 * was created for.
 */
package si.evlarix.filemanager;

import si.evlarix.filemanager.views.BrowserListener;

class BrowserEventListener implements BrowserListener {
    final BaseFileManagerActivity owner;

    BrowserEventListener(BaseFileManagerActivity owner) {
        this.owner = owner;
    }
}
