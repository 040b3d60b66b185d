// Stand-in for RongCloud's io.rong.imlib.RongIMClient callback types.
package io.rong.imlib;

import io.rong.imlib.model.Message;

public class RongIMClient {
    private RongIMClient() {
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus connectionStatus);

        /**
         * Only three of RongCloud's connection states are kept here.
         */
        enum ConnectionStatus { CONNECTING, CONNECTED, UNCONNECTED }
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus code);
    }

    public enum ConnectionErrorCode { RC_CONN_TOKEN_INCORRECT }

    public enum DatabaseOpenStatus { DATABASE_OPEN_SUCCESS }
}
