package com.bridazo.test.content;

import com.bridazo.test.module.smartlocker.recommendrule.LockerCardContent;

/** Makes one type of recommend card, once an asynchronous check says it has something to show. */
public abstract class ContentFactory {
    public final String name;

    protected ContentFactory(String name) {
        this.name = name;
    }

    /** Answers through the listener whether there is content; may answer at once or later, on any thread. */
    public abstract void check(AsynchronousContentFactoryHolder.OnCheckListener listener);

    public abstract LockerCardContent createContent(String clickUri);
}
