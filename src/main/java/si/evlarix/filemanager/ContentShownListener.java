/*
 * Bridges the content view's shown event to BaseFileManagerActivity, keeping the Bundle from
 * creation only to tell a fresh start from a recreation.
 */
package si.evlarix.filemanager;

import android.os.Bundle;

import si.evlarix.filemanager.views.StateListener;

class ContentShownListener implements StateListener {
    final BaseFileManagerActivity owner;
    /**
     * Null on a fresh start and non-null when the activity is recreated from saved state; only
     * whether it is null is read.
     */
    final Bundle savedState;

    ContentShownListener(BaseFileManagerActivity owner, Bundle savedInstanceState) {
        this.owner = owner;
        this.savedState = savedInstanceState;
    }

    @Override
    public void onShown() {
        // Full initialization runs only on a fresh start. With saved state it is skipped.
        if (this.savedState == null) {
            BaseFileManagerActivity.initialize(this.owner);
        }
        // restored is set in both cases.
        this.owner.restored = true;
    }
}
