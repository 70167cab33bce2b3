/*
 * Posted with a delay by scheduleNewsletter; when run, it starts NewsletterActivity from the
 * activity it was built with.
 */
package si.evlarix.mymeasurescommon;

import android.content.Intent;

import si.evlarix.mymeasurescommon.activities.NewsletterActivity;

/**
 * Opens the newsletter screen, passing the subclass's getStoreType value as storeType.
 */
class OpenNewsletterTask implements Runnable {
    final BaseViewerActivity activity;

    OpenNewsletterTask(BaseViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, NewsletterActivity.class);
        intent.putExtra("storeType", activity.getStoreType());
        activity.startActivity(intent);
    }
}
