/*
 * Stand-in for the event bus library (not served): a small working bus that delivers a posted
 * event to each registered object's @BusReceiver methods whose parameter type accepts it.
 */
package com.mcxiaoke.bus;

import com.mcxiaoke.bus.annotation.BusReceiver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class Bus {
    private static final Bus DEFAULT = new Bus();
    private final List<Object> receivers = new ArrayList<>();

    public static Bus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object target) {
        if (!receivers.contains(target)) {
            receivers.add(target);
        }
    }

    public synchronized void unregister(Object target) {
        receivers.remove(target);
    }

    public void post(Object event) {
        List<Object> targets;
        synchronized (this) {
            targets = new ArrayList<>(receivers);
        }
        for (Object target : targets) {
            for (Method method : target.getClass().getMethods()) {
                Class<?>[] types = method.getParameterTypes();
                if (method.isAnnotationPresent(BusReceiver.class) && types.length == 1 && types[0].isInstance(event)) {
                    try {
                        method.invoke(target, event);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e.getCause());
                    }
                }
            }
        }
    }
}
