/*
 * Adapts the fingerprint authentication callback to Handler messages, so the results are handled
 * on the thread of the handler's looper rather than inside the callback. Each callback sends one
 * message and keeps no state.
 */
package com.torvatro.view;

import android.os.Handler;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

/**
 * Passes each fingerprint result to the handler: what 10000 succeeded, 10001 failed (a finger that
 * does not match), 10002 error and 10003 help; arg1 carries the system's message id.
 */
public class MyAuthCallback extends FingerprintManagerCompat.AuthenticationCallback {

    /**
     * Must be non-null, because every callback dereferences it.
     */
    private Handler handler;

    public MyAuthCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        // Only the id travels; the system's text is dropped, so the receiver has to map ids to its
        // own wording.
        handler.obtainMessage(10002, errMsgId, 0).sendToTarget();
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        handler.obtainMessage(10003, helpMsgId, 0).sendToTarget();
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        handler.obtainMessage(10000).sendToTarget();
    }

    @Override
    public void onAuthenticationFailed() {
        handler.obtainMessage(10001).sendToTarget();
    }
}
