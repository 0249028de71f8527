// Stand-in for a push-notification SDK's start-up builder: the settings are taken and init does
// nothing more, since no push service exists here.
package unnamed;

import android.content.Context;

public class NotificationConfigurator {

    public enum NotificationType {
        Notification
    }

    public static NotificationConfigurator builder(Context context) {
        return new NotificationConfigurator();
    }

    public NotificationConfigurator setPromptEnabled(boolean enabled) {
        return this;
    }

    public NotificationConfigurator setDisplayType(NotificationType type) {
        return this;
    }

    public NotificationConfigurator setAutoUnsubscribe(boolean autoUnsubscribe) {
        return this;
    }

    public NotificationConfigurator setFilterReceivers(boolean filterReceivers) {
        return this;
    }

    public void init() {
    }
}
