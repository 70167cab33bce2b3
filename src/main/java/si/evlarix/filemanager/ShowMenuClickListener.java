/*
 * On click, runs the showMenu JavaScript function in the current file page by loading a
 * javascript: URL. The page at the current item must be a WebPageView.
 */
package si.evlarix.filemanager;

import android.view.View;

import si.evlarix.filemanager.views.WebPageView;

class ShowMenuClickListener implements View.OnClickListener {
    final BaseFileManagerActivity owner;

    ShowMenuClickListener(BaseFileManagerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ((WebPageView) this.owner.filePagerAdapter.getPage(this.owner.pager.getCurrentItem())).loadUrl("javascript:showMenu()");
    }
}
