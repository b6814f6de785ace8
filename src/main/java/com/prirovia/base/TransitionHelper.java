package com.prirovia.base;

import android.app.Activity;
import android.support.v4.util.Pair;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the shared-element pairs for a scene transition, leaving out views that are not on the
 * screen.
 */
class TransitionHelper {

    /**
     * @param includeStatusBar whether the status and navigation bar backgrounds take part.
     * @param otherParticipants further views with their transition names.
     */
    @SuppressWarnings("unchecked")
    static Pair<View, String>[] createSafeTransitionParticipants(Activity activity,
            boolean includeStatusBar, Pair... otherParticipants) {
        View decor = activity.getWindow().getDecorView();
        List<Pair<View, String>> participants = new ArrayList<>();
        if (includeStatusBar) {
            addNonNull(participants, decor.findViewById(android.R.id.statusBarBackground),
                    android.view.Window.STATUS_BAR_BACKGROUND_TRANSITION_NAME);
            addNonNull(participants, decor.findViewById(android.R.id.navigationBarBackground),
                    android.view.Window.NAVIGATION_BAR_BACKGROUND_TRANSITION_NAME);
        }
        for (Pair<View, String> pair : (Pair<View, String>[]) otherParticipants) {
            addNonNull(participants, pair.first, pair.second);
        }
        return participants.toArray(new Pair[0]);
    }

    private static void addNonNull(List<Pair<View, String>> participants, View view, String name) {
        if (view != null && name != null) {
            participants.add(new Pair<>(view, name));
        }
    }
}
