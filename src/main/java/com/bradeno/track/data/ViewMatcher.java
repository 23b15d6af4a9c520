package com.bradeno.track.data;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Finds the views a binding's path names below a page's root: each step gives the view class,
 * the id name (null for any) and the index among like siblings (-1 for any).
 */
public class ViewMatcher {

    /** Receives each view found for a path. */
    public interface TrackerListener {
        void installDelegate(View view);
    }

    /** One step of a path. */
    public static class ViewPathNode {
        public final String viewClass;
        public final String idName;
        public final int index;

        public ViewPathNode(String viewClass, String idName, int index) {
            this.viewClass = viewClass;
            this.idName = idName;
            this.index = index;
        }

        @Override
        public String toString() {
            return viewClass + (idName == null ? "" : "#" + idName) + "[" + index + "]";
        }
    }

    private final ResourceLookup lookup = com.bradeno.track.EventManager.getInstance().getResourceLookup();

    /**
     * Whether the view is of the class (or a subclass of it) named by its canonical name.
     */
    public static boolean matches(View view, String className) {
        if (view == null || className == null) {
            return false;
        }
        for (Class<?> klass = view.getClass(); klass != null && klass != Object.class; klass = klass.getSuperclass()) {
            if (className.equals(klass.getCanonicalName()) || className.equals(klass.getName())) {
                return true;
            }
        }
        return false;
    }

    public void match(View root, List<ViewPathNode> path, TrackerListener listener) {
        if (root == null || path == null || path.isEmpty()) {
            return;
        }
        findIn(root, path, 0, listener);
    }

    private void findIn(View parent, List<ViewPathNode> path, int step, TrackerListener listener) {
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ViewPathNode node = path.get(step);
        ViewGroup group = (ViewGroup) parent;
        int count = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (!matches(child, node.viewClass) || !idMatches(child, node.idName)) {
                continue;
            }
            if (node.index == -1 || node.index == count) {
                if (step == path.size() - 1) {
                    listener.installDelegate(child);
                } else {
                    findIn(child, path, step + 1, listener);
                }
            }
            count++;
        }
    }

    private boolean idMatches(View view, String idName) {
        if (idName == null) {
            return true;
        }
        if (view.getId() == View.NO_ID) {
            return false;
        }
        String name = lookup == null ? null : lookup.getResourceName(view.getId());
        return idName.equals(name) || idName.equals(String.valueOf(view.getId()));
    }
}
