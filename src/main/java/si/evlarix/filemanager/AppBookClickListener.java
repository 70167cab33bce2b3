/*
 * Click handler that opens AppBook with the fragment's host activity and that activity's store
 * type.
 */
package si.evlarix.filemanager;

import android.view.View;

import si.evlarix.appbook.AppBook;
import si.evlarix.mymeasurescommon.BaseViewerActivity;

/**
 * Opens the AppBook catalogue from the top bar's AppBook icon, for the app's store type.
 */
class AppBookClickListener implements View.OnClickListener {
    final TopBarFragment fragment;

    AppBookClickListener(TopBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The cast needs the TopBarFragment to sit in a BaseViewerActivity; the third argument is
        // passed as null.
        AppBook.show(fragment.getActivity(), ((BaseViewerActivity) fragment.getActivity()).getStoreType(), null);
    }
}
