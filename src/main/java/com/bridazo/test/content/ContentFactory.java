package com.bridazo.test.content;

import com.bridazo.test.module.smartlocker.recommendrule.LockerCardContent;

/** Makes one type of recommend card, once an asynchronous check says it has something to show. */
public abstract class ContentFactory {
    public final String name;
    private final int textId;
    private final int actionId;
    private final Class<?> screen;

    /** The card's text and action button word, and the screen its button opens (null for none). */
    protected ContentFactory(String name, int textId, int actionId, Class<?> screen) {
        this.name = name;
        this.textId = textId;
        this.actionId = actionId;
        this.screen = screen;
    }

    /** Answers through the listener whether there is content; may answer at once or later, on any thread. */
    public abstract void check(AsynchronousContentFactoryHolder.OnCheckListener listener);

    public LockerCardContent createContent(String clickUri) {
        return new LockerCardContent(name, textId, actionId, screen, clickUri);
    }
}
