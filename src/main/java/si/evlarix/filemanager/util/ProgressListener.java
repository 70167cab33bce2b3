/*
 * One callback taking a count of files done and the current file's part.
 */
package si.evlarix.filemanager.util;

/**
 * Progress of a job over a list of files: done files so far, and the done part of the current one.
 */
public interface ProgressListener {
	void onProgress(int done, float v);
}
