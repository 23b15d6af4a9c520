package com.bradeno.track.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The view tree of a page as recorded for the event editor: one node per view, keyed by the
 * view's hash code, and the hash of the root the tree was taken from.
 */
public class EventPath {

    private String activityName;
    private final List<Integer> viewIds = new ArrayList<>();
    private final Map<Integer, PathNode> nodes = new HashMap<>();

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getTargetActivity() {
        return activityName;
    }

    public void addViewId(int viewId) {
        viewIds.add(viewId);
    }

    /** The root view's hash. */
    public int getTargetId() {
        return viewIds.isEmpty() ? 0 : viewIds.get(0);
    }

    public Map<Integer, PathNode> getNodes() {
        return nodes;
    }

    /**
     * One view: its id and resource name, its index among like siblings (-1 in lists), its class
     * chain and its children's hashes.
     */
    public static class PathNode {
        private int viewId;
        private Integer index = -1;
        private String viewName;
        private final List<String> classNames = new ArrayList<>();
        private final List<Integer> childIds = new ArrayList<>();

        public void setViewId(int viewId) {
            this.viewId = viewId;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public Integer getIndex() {
            return index;
        }

        public void setViewName(String viewName) {
            this.viewName = viewName;
        }

        public String getIdName() {
            return viewName;
        }

        public List<String> getClassNames() {
            return classNames;
        }

        public List<String> getViewClasses() {
            return classNames;
        }

        public List<Integer> getChildIds() {
            return childIds;
        }
    }
}
