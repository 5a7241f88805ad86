/*
 * Keeps card factories by name and runs their checks on the main thread. findValidContentFactory
 * walks one shared iterator of names, one posted step at a time, skipping unknown names and failed
 * checks until a check succeeds or the names run out. check makes every listener answer arrive on
 * the main thread. The caller must not advance the iterator while a search is running.
 */
package com.bridazo.test.content;

import android.os.Handler;
import android.os.Looper;

import com.bridazo.test.module.smartlocker.recommendrule.RecommendRuleManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** The card factories by name, in priority order. Checks run posted on the main thread and answer there. */
public class AsynchronousContentFactoryHolder {
    public interface OnCheckListener {
        void onChecked(boolean isSuccess);
    }

    /**
     * LinkedHashMap keeps the adding order, which sets the priority; adding a name already present
     * replaces its factory but keeps its first position.
     */
    public final Map<String, ContentFactory> contentFactories = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void addContentFactory(ContentFactory factory) {
        contentFactories.put(factory.name, factory);
    }

    public Map<String, Integer> getContentWeightMap() {
        Map<String, Integer> weights = new HashMap<>();
        for (String name : contentFactories.keySet()) {
            // Each name gets the value a_2.a returns for its ContentWeight path with 1 as the
            // first argument; the result is a HashMap, so it loses the priority order.
            weights.put(name, com.ihs.commons.config.a_2.a(1, "Application", "Modules", "SmartLock", "ContentWeight", name));
        }
        return weights;
    }

    /** Checks the named factories in turn and gives the first that has content (or null) to the callback. */
    public void findValidContentFactory(final Iterator<String> names, final RecommendRuleManager.ContentFactoryCallback callback) {
        // Each step is posted instead of run inline, so a long run of unknown names or synchronous
        // failures does not deepen the stack.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!names.hasNext()) {
                    // Null means no named factory passed; an empty iterator gives null without
                    // checking anything.
                    callback.onContentFactoryFound(null);
                    return;
                }
                final ContentFactory factory = contentFactories.get(names.next());
                if (factory == null) {
                    // A name with no registered factory is skipped.
                    findValidContentFactory(names, callback);
                    return;
                }
                check(factory, new OnCheckListener() {
                    @Override
                    public void onChecked(boolean isSuccess) {
                        if (isSuccess) {
                            callback.onContentFactoryFound(factory);
                        } else {
                            // On failure the same iterator goes on with the next name.
                            findValidContentFactory(names, callback);
                        }
                    }
                });
            }
        });
    }

    public void checkContent(String name, final OnCheckListener listener) {
        // The lookup happens at call time, not when the posted step runs.
        final ContentFactory factory = contentFactories.get(name);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (factory == null) {
                    // An unknown name answers false, still on the main thread.
                    listener.onChecked(false);
                } else {
                    check(factory, listener);
                }
            }
        });
    }

    /** Runs the factory's check; an answer from another thread is posted back to the main thread. */
    private void check(ContentFactory factory, final OnCheckListener listener) {
        factory.check(new OnCheckListener() {
            @Override
            public void onChecked(final boolean isSuccess) {
                // A factory that answers synchronously inside a posted step is already on the main
                // thread, so its answer is passed straight through.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    listener.onChecked(isSuccess);
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onChecked(isSuccess);
                        }
                    });
                }
            }
        });
    }
}
