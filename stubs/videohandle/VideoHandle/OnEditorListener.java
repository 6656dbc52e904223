/*
 * Stand-in for EpEditor's OnEditorListener (the EpMedia library is not served): progress is a
 * fraction from 0 to 1.
 */
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
