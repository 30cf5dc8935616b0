/*
 * Completion callback for a topic-subscription Task; it keeps the topic name so that both log
 * lines can say which subscription finished.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import de.evlavo.cdand.util.Logging;

/**
 * Logs the outcome of subscribing to a messaging topic.
 */
public final class TopicSubscriptionTask implements OnCompleteListener {
    public final String topic;

    public TopicSubscriptionTask(String topic) {
        this.topic = topic;
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            Logging.d("CdFirebaseMessagingService", "Subscribed to topic " + topic);
        } else {
            // A cancelled task also lands here, and it carries no exception, so the logged
            // throwable can be null.
            Logging.e("CdFirebaseMessagingService", "Subscribing to topic " + topic + " failed", task.getException());
        }
    }
}
