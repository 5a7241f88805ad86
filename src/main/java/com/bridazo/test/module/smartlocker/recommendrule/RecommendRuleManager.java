/*
 * Keeps one process-wide AsynchronousContentFactoryHolder behind a lazily created singleton. Also
 * defines the callback that turns a found ContentFactory into a LockerCardContent for a click URI
 * and passes it, or null, to an OnContentLoadedListener.
 */
package com.bridazo.test.module.smartlocker.recommendrule;

import com.bridazo.test.content.AsynchronousContentFactoryHolder;
import com.bridazo.test.content.ContentFactory;

public final class RecommendRuleManager {
    private static RecommendRuleManager instance;

    public final AsynchronousContentFactoryHolder contentFactoryHolder = new AsynchronousContentFactoryHolder();

    public interface OnContentLoadedListener {
        void onContentLoaded(LockerCardContent content);
    }

    /** Given to findValidContentFactory: makes the found factory's card for the click URI and hands it on. */
    public static class ContentFactoryCallback {
        private final OnContentLoadedListener listener;
        private final String clickUri;

        /**
         * The manager argument is not kept; only the listener and click URI are stored.
         */
        public ContentFactoryCallback(RecommendRuleManager manager, OnContentLoadedListener listener, String clickUri) {
            this.listener = listener;
            this.clickUri = clickUri;
        }

        /** factory is null when no factory has content. */
        public void onContentFactoryFound(ContentFactory factory) {
            // A null factory gives a null content, so every OnContentLoadedListener must accept
            // null.
            listener.onContentLoaded(factory == null ? null : factory.createContent(clickUri));
        }
    }

    private RecommendRuleManager() {
    }

    /**
     * synchronized makes concurrent first calls share a single instance.
     */
    public static synchronized RecommendRuleManager getInstance() {
        if (instance == null) {
            instance = new RecommendRuleManager();
        }
        return instance;
    }
}
