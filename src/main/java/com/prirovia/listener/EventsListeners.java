package com.prirovia.listener;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

/**
 * Single registry of EventObservers, kept per ListinerCategory. broadCastEvent delivers an event
 * to every observer registered for its category, in registration order.
 */
public class EventsListeners {

    private static EventsListeners instance;

    private final EnumMap<ListinerCategory, List<EventObserver>> observers =
            new EnumMap<>(ListinerCategory.class);

    private EventsListeners() {
    }

    public static synchronized EventsListeners getInstance() {
        if (instance == null) {
            instance = new EventsListeners();
        }
        return instance;
    }

    /**
     * Registers the observer for the category. An observer of the same class already registered
     * there, such as an earlier instance of the same activity, is replaced, so each class holds
     * one registration per category.
     */
    public synchronized void replaceRegister(EventObserver observer, ListinerCategory category) {
        List<EventObserver> list = observers.get(category);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(category, list);
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getClass() == observer.getClass()) {
                list.remove(i);
            }
        }
        list.add(observer);
    }

    /**
     * Removes the observer from the category; does nothing when it is not registered there.
     */
    public synchronized void unRegisterListener(EventObserver observer, ListinerCategory category) {
        List<EventObserver> list = observers.get(category);
        if (list != null) {
            list.remove(observer);
        }
    }

    /**
     * Delivers the event to the observers of the category on the calling thread. The observers
     * are read before delivery starts, so an observer may register or unregister while it
     * handles the event.
     */
    public void broadCastEvent(ListinerCategory category, ChangeEvents event, Bundle args) {
        List<EventObserver> targets;
        synchronized (this) {
            List<EventObserver> list = observers.get(category);
            if (list == null) {
                return;
            }
            targets = new ArrayList<>(list);
        }
        for (EventObserver observer : targets) {
            observer.broadCastEvent(category, event, args);
        }
    }
}
