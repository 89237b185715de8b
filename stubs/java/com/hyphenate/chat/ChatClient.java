// Stand-in for the Easemob customer-service SDK (com.hyphenate.chat.ChatClient), which no registry
// serves. There is no chat service here, so no one is ever logged in; logout just completes.
package com.hyphenate.chat;

public class ChatClient {

    private static final ChatClient instance = new ChatClient();

    private ChatClient() {
    }

    public static ChatClient getInstance() {
        return instance;
    }

    public boolean isLoggedInBefore() {
        return false;
    }

    public void logout(boolean unbindToken, Callback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public interface Callback {
        void onSuccess();

        void onError(int code, String error);
    }
}
