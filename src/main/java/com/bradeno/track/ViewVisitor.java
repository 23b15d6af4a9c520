/*
 * Matches views along a path of ViewPathNode entries and, for the click visitor, wraps each
 * matched view's accessibility delegate so that clicks, long clicks or one chosen accessibility
 * event type are reported through an EventCallback with an EventInfo. visit hands the root view
 * and path to ViewMatcher, passing the visitor as its listener. When a matched view sits directly
 * in an AbsListView and the last path node has index -1, a ScrollWatcher is attached to that list.
 * On scrolling, the watcher detaches itself; through ReattachRunnable and then ChildScanRunnable
 * on the shared static handler, it later re-adds itself and installs delegates on the rows then
 * visible. restoreDelegates undoes the wrapping, even when another wrapper sits above ours.
 */
package com.bradeno.track;

import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AbsListView;

import com.bradeno.track.data.SnapUtils;
import com.bradeno.track.data.ViewMatcher;
import com.bradeno.track.entity.EventInfo;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

abstract class ViewVisitor implements ViewMatcher.TrackerListener {
    private static final String TAG = "track.ViewVisitor";

    /**
     * Shared by every visitor: weak references to each list that got a watcher, so lists are not
     * kept alive; entries whose list is gone are pruned on the next registration.
     */
    private static List<WeakReference<AbsListView>> scrollingViews = new ArrayList<>();

    /**
     * One handler for all watchers, created with the no-argument constructor, so it binds to the
     * looper of the thread that first initializes this class and that thread must have one.
     */
    static Handler handler = new Handler();


    private final ViewMatcher helper;
    private final List<ViewMatcher.ViewPathNode> events;
    /**
     * Weak keys, so a discarded list drops out on its own; together with scrollingViews this
     * decides whether registerScrollListener returns early.
     */
    private final Map<AbsListView, Boolean> scrollWatchedLists = new WeakHashMap<>();
    //activity name 用于唯一标记activity
    private String activityName;

    public void visit(View rootView) {
        helper.match(rootView, this.events, this);
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityName() {
        return activityName;
    }

    public interface EventCallback {
        void onEvent(View view, EventInfo eventInfo, boolean cropped, UUID id);
    }

    public abstract void restoreDelegates();

    protected ViewVisitor(List<ViewMatcher.ViewPathNode> events) {
        this.events = events;
        this.helper = new ViewMatcher();
    }

    /**
     * Joins each node's toString() with no separator between them.
     */
    public String getEventsDescription() {
        StringBuilder sb = new StringBuilder("");
        for (ViewMatcher.ViewPathNode node : this.events) {
            sb.append(node.toString());
        }
        return sb.toString();
    }

    protected List<ViewMatcher.ViewPathNode> getEvents() {
        return this.events;
    }

    protected abstract String getDescription();

    /**
     * Allows at most one watcher per list view and visitor: a view this visitor already watches,
     * compared by identity, returns early. A null view only prunes cleared entries.
     */
    private static void registerScrollListener(AbsListView view, ViewVisitor visitor)
            throws Exception {
        Iterator<WeakReference<AbsListView>> it = scrollingViews.iterator();
        while (it.hasNext()) {
            WeakReference<AbsListView> ref = it.next();
            if (ref.get() == null) {
                it.remove();
            } else if (ref.get() == view && visitor.scrollWatchedLists.containsKey(view)) {
                return;
            }
        }

        // Reached when no live entry matched: the list is recorded in both the shared list and
        // this visitor's map, then a new watcher is attached; if another visitor already watches
        // the same list, a second reference is added for this one.
        if (view != null) {
            scrollingViews.add(new WeakReference<>(view));
            visitor.scrollWatchedLists.put(view, Boolean.TRUE);
            ScrollWatcher watcher = new ScrollWatcher(visitor, view);
            view.getViewTreeObserver().addOnScrollChangedListener(watcher);
        }
    }

    /**
     * Debounces scrolling for one list and one visitor, holding both weakly so the view tree
     * observer keeps neither alive. Each watcher owns its own scan and reattach runnables, so
     * removeCallbacks on them cancels only this watcher's pending work.
     */
    static class ScrollWatcher implements ViewTreeObserver.OnScrollChangedListener {
        WeakReference<ViewVisitor> visitorRef;
        WeakReference<AbsListView> viewRef;
        Runnable scanRunnable = new ChildScanRunnable(this);
        Runnable reattachRunnable = new ReattachRunnable(this);

        public ScrollWatcher(ViewVisitor visitor, AbsListView listView) {
            this.visitorRef = new WeakReference<>(visitor);
            this.viewRef = new WeakReference<>(listView);
        }

        @Override
        public void onScrollChanged() {
            if (viewRef == null ||
                    viewRef.get() == null ||
                    visitorRef.get() == null) {
                return;
            }

            // Removing itself stops further callbacks until the reattach runs. Example: a scroll
            // at 0 ms reattaches at 100 ms and scans at 300 ms, unless another scroll between 100
            // and 300 ms cancels the scan and starts the cycle again.
            viewRef.get().getViewTreeObserver().removeOnScrollChangedListener(this);
            ViewVisitor.handler.removeCallbacks(scanRunnable);
            //达到持续scroll的过程
            ViewVisitor.handler.removeCallbacks(reattachRunnable);
            ViewVisitor.handler.postDelayed(reattachRunnable, 100);

        }
    }


    /**
     * Wraps matched views' delegates in DelegateWrapper. An eventType of -1 reports clicks and
     * long clicks with a fresh id and snapshots; any other value reports only events of exactly
     * that type, with a null id. Installed wrappers are kept per view in a weak map, locked on the
     * map itself.
     */
    public static class ClickVisitor extends BaseEventVisitor {
        /**
         * Looked up once and shared by every instance.
         */
        private static Method getAccessibilityDelegateMethod;
        private final int eventType;
        private final WeakHashMap<View, DelegateWrapper> delegates;

        public ClickVisitor(List<ViewMatcher.ViewPathNode> path, int eventType,
                            EventInfo eventInfo, EventCallback eventCallback) {
            super(path, eventInfo, eventCallback, false);
            this.eventType = eventType;
            this.delegates = new WeakHashMap<>();
        }

        @Override
        public void restoreDelegates() {
            // The map is copied and cleared under the lock, then walked outside it, so the
            // delegate changes below run without holding it.
            final ConcurrentHashMap<View, DelegateWrapper> currentMap;
            synchronized (delegates) {
                currentMap = new ConcurrentHashMap<>(delegates);
                delegates.clear();
            }

            // A view whose current delegate is not a wrapper at all is left unchanged; its entry
            // is simply dropped.
            for (Map.Entry<View, DelegateWrapper> entry : currentMap.entrySet()) {
                final View v = entry.getKey();
                DelegateWrapper delegateWrapper = entry.getValue();
                View.AccessibilityDelegate delegate = getDelegate(v);
                if (delegate == delegateWrapper) {
                    // Most basic case, the delegate is ours. Replace the wrapped delegate.
                    v.setAccessibilityDelegate(delegateWrapper.getWrapped());
                } else if (delegate instanceof DelegateWrapper) {
                    // Our delegate is farther down the chain.
                    ((DelegateWrapper) delegate).removeDelegate(delegateWrapper);
                }
            }
        }

        @Override
        public void installDelegate(View view) {
            if (null == view) {
                return;
            }

            // Any wrapper with this event name in the wrapper chain, from this visitor or another
            // with the same name, stops a second wrapper from stacking on repeated visits.
            View.AccessibilityDelegate delegate = getDelegate(view);
            if (delegate instanceof DelegateWrapper
                    && ((DelegateWrapper) delegate).matchesEventName(getEventName())) {
                // We probably threw this delegate onto this view
                return;
            }

            // The current delegate, possibly null or another wrapper, becomes the inner link, so
            // it still receives every event.
            DelegateWrapper newDelegate = new DelegateWrapper(delegate);
            view.setAccessibilityDelegate(newDelegate);

            synchronized (delegates) {
                delegates.put(view, newDelegate);
            }

            // Only rows directly inside a list view get a scroll watcher, and only when the last
            // path node's index is -1.
            if (view.getParent() != null && view.getParent() instanceof AbsListView) {
                if (getEvents() != null && getEvents().size() > 0) {
                    if (getEvents().get(getEvents().size() - 1).index == -1) {
                        try {
                            registerScrollListener((AbsListView) view.getParent(), this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        @Override
        protected String getDescription() {
            return getEventName() + " event when (view_crop)";
        }

        /**
         * Reads the view's delegate by reflection; every failure, including a missing method,
         * yields null, which installDelegate then wraps as no delegate.
         */
        private View.AccessibilityDelegate getDelegate(View v) {
            View.AccessibilityDelegate ret = null;
            try {
                if (null == getAccessibilityDelegateMethod) {
                    getAccessibilityDelegateMethod = View.class.getMethod("getAccessibilityDelegate");
                }
                if (null != getAccessibilityDelegateMethod) {
                    ret = (View.AccessibilityDelegate) getAccessibilityDelegateMethod.invoke(v);
                }
            } catch (NoSuchMethodException e) {
                // none
            } catch (java.lang.IllegalAccessException e) {
                // none
            } catch (java.lang.reflect.InvocationTargetException e) {
                Log.w(TAG, "getAccessibilityDelegate threw an exception when called.", e);
            } catch (Throwable e) {
                Log.w(TAG, "getAccessibilityDelegate threw an exception when called.", e);
            }
            return ret;
        }

        /**
         * One link in a chain of delegates: it reports to its owning ClickVisitor, then forwards
         * every event to the delegate it wraps, which may be null.
         */
        private class DelegateWrapper extends View.AccessibilityDelegate {
            private View.AccessibilityDelegate wrapped;

            public DelegateWrapper(View.AccessibilityDelegate wrapped) {
                this.wrapped = wrapped;
            }

            public View.AccessibilityDelegate getWrapped() {
                return wrapped;
            }

            /**
             * Compares against the owning visitor's name at each link, recursing only while the
             * inner delegate is also a wrapper.
             */
            public boolean matchesEventName(String eventName) {
                if (ClickVisitor.this.getEventName().equals(eventName)) {
                    return true;
                } else if (wrapped instanceof DelegateWrapper) {
                    return ((DelegateWrapper) wrapped).matchesEventName(eventName);
                } else {
                    return false;
                }
            }

            /**
             * Splices the given wrapper out by linking its inner delegate in its place; if the
             * wrapper is not in the chain, nothing changes.
             */
            public void removeDelegate(DelegateWrapper delegate) {
                if (wrapped == delegate) {
                    wrapped = delegate.getWrapped();
                } else if (wrapped instanceof DelegateWrapper) {
                    ((DelegateWrapper) wrapped).removeDelegate(delegate);
                }
            }

            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                if (ClickVisitor.this.eventType == -1) {
                    if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED ||
                            eventType == AccessibilityEvent.TYPE_VIEW_LONG_CLICKED) {
                        if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) {
                            setEventType("onClick");
                        } else if (eventType == AccessibilityEvent.TYPE_VIEW_SELECTED) {
                            setEventType("onSelect");
                        } else if (eventType == AccessibilityEvent.TYPE_VIEW_LONG_CLICKED) {
                            setEventType("onLongClick");
                        }
                        // One random id ties the dispatched event to the snapshots taken below,
                        // which receive the same id.
                        final UUID id = UUID.randomUUID();
                        dispatch(host, id);
                        // Each direct child of the root whose on-screen bounds fully contain the
                        // host's is snapshotted with the host's bounds. For example, a host at
                        // (10,100)-(110,150) inside a child at (0,0)-(1080,1920) gives one
                        // snapshot call for that child. A non-ViewGroup root is snapshotted with
                        // its own full bounds.
                        Rect bounds = new Rect();
                        host.getGlobalVisibleRect(bounds);
                        final View rootView = host.getRootView();
                        if (rootView instanceof ViewGroup) {
                            for (int i = 0; i < ((ViewGroup) rootView).getChildCount(); i++) {
                                final View child = ((ViewGroup) rootView).getChildAt(i);
                                Rect childBounds = new Rect();
                                child.getGlobalVisibleRect(childBounds);
                                if (childBounds.contains(bounds)) {
                                    SnapUtils.takeSnapshot(child, bounds, null, id);
                                }
                            }

                        } else {
                            Rect fullBounds = new Rect();
                            rootView.getGlobalVisibleRect(fullBounds);
                            SnapUtils.takeSnapshot(rootView, fullBounds, null, id);
                        }
                    }
                } else {
                    // Exact type match only: it dispatches with no id and no snapshot, and the
                    // stored event type text is not changed.
                    if (ClickVisitor.this.eventType == eventType) {
                        ClickVisitor.this.dispatch(host, null);
                    }
                }
                // Forwarding happens in both modes, after reporting, so the original delegate
                // keeps working.
                if (this.wrapped != null) {
                    this.wrapped.sendAccessibilityEvent(host, eventType);
                }
            }
        }
    }

    /**
     * Holds one EventInfo per visitor, which is updated in place before each dispatch and passed
     * out every time, so a receiver that keeps it will see later changes.
     */
    private abstract static class BaseEventVisitor extends ViewVisitor {
        private final EventCallback callback;
        private final EventInfo eventInfo;
        private final boolean cropped;

        public BaseEventVisitor(List<ViewMatcher.ViewPathNode> path,
                                EventInfo eventInfo, EventCallback callback,
                                boolean cropped) {
            super(path);
            this.callback = callback;
            this.eventInfo = eventInfo;
            this.cropped = cropped;
        }

        protected void dispatch(View view, UUID uuid) {
            // Copied in at dispatch time, so the latest setActivityName value is sent.
            eventInfo.activityName = getActivityName();
            this.callback.onEvent(view, eventInfo, cropped, uuid);
        }

        protected String getEventName() {
            return eventInfo.mEventName;
        }

        protected void setEventType(String eventType) {
            eventInfo.mEventType = eventType;
        }
    }
}
