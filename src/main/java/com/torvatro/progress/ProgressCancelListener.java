/*
 * Single callback that ProgressDialogHandler invokes when its loading dialog is cancelled.
 */
package com.torvatro.progress;

public interface ProgressCancelListener {
    void onCancelProgress();
}
