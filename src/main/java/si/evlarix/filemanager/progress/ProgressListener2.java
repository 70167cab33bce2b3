/*
 * One callback carrying the step count, the steps done and the current step's share; ZipArchiver
 * gives the share in percent.
 */
package si.evlarix.filemanager.progress;

/**
 * Progress of a job made of several steps: the step count, the steps done, and the share of the
 * current step done.
 */
public interface ProgressListener2 {
    void onProgress(int steps, int done, float per);
}
