/*
 * Stand-in for the EventBus inside the RongCloud IM kit, io.rong.eventbus (the kit is not served):
 * a posted event reaches every registered object's public one-argument method named onEvent (on
 * the posting thread) or onEventMainThread (on the main thread) whose parameter type takes it.
 */
package io.rong.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    private final List<Object> subscribers = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        // A second register of the same object is silently ignored here; io.rong.eventbus, like
        // greenrobot EventBus 2, throws an EventBusException instead.
        if (subscriber != null && !isRegistered(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        for (Object s : subscribers) {
            if (s == subscriber) {
                subscribers.remove(s);
            }
        }
    }

    public boolean isRegistered(Object subscriber) {
        for (Object s : subscribers) {
            if (s == subscriber) {
                return true;
            }
        }
        return false;
    }

    public void post(final Object event) {
        if (event == null) {
            return;
        }
        for (final Object subscriber : subscribers) {
            // Only onEvent and onEventMainThread are matched; the library also delivers to
            // onEventBackgroundThread and onEventAsync.
            for (final Method method : methodsFor(subscriber.getClass(), event.getClass())) {
                if (method.getName().equals("onEventMainThread") && Looper.myLooper() != Looper.getMainLooper()) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isRegistered(subscriber)) {
                                invoke(method, subscriber, event);
                            }
                        }
                    });
                } else {
                    invoke(method, subscriber, event);
                }
            }
        }
    }

    private static List<Method> methodsFor(Class<?> type, Class<?> eventType) {
        List<Method> result = new ArrayList<>();
        for (Method method : type.getMethods()) {
            String name = method.getName();
            if ((name.equals("onEvent") || name.equals("onEventMainThread"))
                    && method.getParameterTypes().length == 1
                    && method.getParameterTypes()[0].isAssignableFrom(eventType)) {
                result.add(method);
            }
        }
        return result;
    }

    private static void invoke(Method method, Object subscriber, Object event) {
        try {
            method.setAccessible(true);
            method.invoke(subscriber, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        }
    }
}
