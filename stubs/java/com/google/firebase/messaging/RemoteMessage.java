// Stand-in for Firebase Cloud Messaging's RemoteMessage: a push message (sender, data, optional notification),
// built with RemoteMessage.Builder and delivered as an Intent to a FirebaseMessagingService stand-in.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Built here with a no-argument Builder that can also set the sender and a notification part;
 * Firebase's Builder takes the recipient in its constructor and cannot add a notification.
 */
public final class RemoteMessage {
    private static final String EXTRA_FROM = "from";
    private static final String EXTRA_DATA = "data";
    private static final String EXTRA_TITLE = "notification.title";
    private static final String EXTRA_BODY = "notification.body";

    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    private RemoteMessage(String from, Map<String, String> data, Notification notification) {
        this.from = from;
        this.data = Collections.unmodifiableMap(new LinkedHashMap<>(data));
        this.notification = notification;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    /** The notification part, or null for a data-only message. */
    public Notification getNotification() {
        return notification;
    }

    /** An Intent that delivers this message to service (action FirebaseMessagingService.ACTION_MESSAGING_EVENT). */
    public Intent toIntent(Context context, Class<? extends FirebaseMessagingService> service) {
        Bundle dataBundle = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            dataBundle.putString(entry.getKey(), entry.getValue());
        }
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setClass(context, service)
                .putExtra(EXTRA_FROM, from)
                .putExtra(EXTRA_DATA, dataBundle);
        if (notification != null) {
            intent.putExtra(EXTRA_TITLE, notification.title).putExtra(EXTRA_BODY, notification.body);
        }
        return intent;
    }

    /** The message an Intent made by toIntent carries. */
    static RemoteMessage fromIntent(Intent intent) {
        Builder builder = new Builder().setFrom(intent.getStringExtra(EXTRA_FROM));
        Bundle dataBundle = intent.getBundleExtra(EXTRA_DATA);
        if (dataBundle != null) {
            for (String key : dataBundle.keySet()) {
                builder.addData(key, dataBundle.getString(key));
            }
        }
        if (intent.hasExtra(EXTRA_TITLE) || intent.hasExtra(EXTRA_BODY)) {
            builder.setNotification(intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_BODY));
        }
        return builder.build();
    }

    /**
     * Firebase's Notification also carries icon, image, click action, channel and more; here there
     * are only title and body.
     */
    public static final class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }

    public static final class Builder {
        private String from;
        private final Map<String, String> data = new LinkedHashMap<>();
        private Notification notification;

        public Builder setFrom(String from) {
            this.from = from;
            return this;
        }

        public Builder setData(Map<String, String> data) {
            this.data.clear();
            this.data.putAll(data);
            return this;
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        /** Gives the message a notification part (as a console-sent notification message has). */
        public Builder setNotification(String title, String body) {
            notification = new Notification(title, body);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(from, data, notification);
        }
    }
}
