/*
 * Stand-in for AndroidEventBus (org.simple.eventbus), which no registry serves. A posted object
 * reaches every registered method annotated with @Subscriber whose tag equals the post's tag and
 * whose one parameter accepts the object, on the thread that the subscriber's mode names.
 */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventBus {
    public static final String DEFAULT_TAG = "default_tag";
    private static final String TAG = "EventBus";
    private static final EventBus INSTANCE = new EventBus();

    private final List<Object> subscribers = new ArrayList<>();
    private final ExecutorService async = Executors.newCachedThreadPool();

    public static EventBus getDefault() {
        return INSTANCE;
    }

    public synchronized void register(Object subscriber) {
        if (subscriber != null && !isRegistered(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (int i = subscribers.size() - 1; i >= 0; i--) {
            if (subscribers.get(i) == subscriber) {
                subscribers.remove(i);
            }
        }
    }

    public synchronized boolean isRegistered(Object subscriber) {
        for (Object o : subscribers) {
            if (o == subscriber) {
                return true;
            }
        }
        return false;
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(final Object event, String tag) {
        if (event == null) {
            return;
        }
        List<Object> targets;
        synchronized (this) {
            targets = new ArrayList<>(subscribers);
        }
        for (final Object target : targets) {
            for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (final Method method : c.getDeclaredMethods()) {
                    Subscriber subscriber = method.getAnnotation(Subscriber.class);
                    if (subscriber == null || !subscriber.tag().equals(tag)
                            || method.getParameterTypes().length != 1
                            || !box(method.getParameterTypes()[0]).isInstance(event)
                            || overridden(target.getClass(), c, method)) {
                        continue;
                    }
                    deliver(subscriber.mode(), target, method, event);
                }
            }
        }
    }

    private void deliver(ThreadMode mode, final Object target, final Method method, final Object event) {
        Runnable call = new Runnable() {
            @Override
            public void run() {
                synchronized (EventBus.this) {
                    if (!isRegistered(target)) {
                        return;
                    }
                }
                invoke(target, method, event);
            }
        };
        if (mode == ThreadMode.ASYNC) {
            // Async deliveries go to a pool of threads, so two of them can run at once and in any
            // order. The library hands them to one background thread in turn.
            async.execute(call);
        } else if (mode == ThreadMode.MAIN && Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(call);
        } else {
            call.run();
        }
    }

    private static void invoke(Object target, Method method, Object event) {
        try {
            method.setAccessible(true);
            method.invoke(target, event);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "cannot call " + method, e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        }
    }

    /** A method that a subclass overrides is delivered once, through the subclass. */
    private static boolean overridden(Class<?> actual, Class<?> declaring, Method method) {
        for (Class<?> c = actual; c != declaring; c = c.getSuperclass()) {
            try {
                c.getDeclaredMethod(method.getName(), method.getParameterTypes());
                return true;
            } catch (NoSuchMethodException ignored) {
            }
        }
        return false;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }
}
