/*
 * Callback contract that receives an upload's progress as an int.
 */
package com.renrolix.oldstreet.http.listner;

public interface UploadProgressListner {

    void onProgressChanged(int progress);
}
