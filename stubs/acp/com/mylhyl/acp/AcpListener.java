/*
 * Stand-in for Acp's AcpListener (com.mylhyl.acp), which no registry serves: told whether every
 * permission asked for is granted, or which ones were refused.
 */
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {
    void onGranted();

    void onDenied(List<String> permissions);
}
