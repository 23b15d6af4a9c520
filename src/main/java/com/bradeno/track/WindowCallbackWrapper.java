/*
 * Stands in front of another Window.Callback and forwards each call to it, returning its result,
 * or false or null when nothing is wrapped or the wrapped callback throws. Most forwards swallow
 * any Exception; onSearchRequested(SearchEvent), the two-argument onWindowStartingActionMode and
 * the forward inside onWindowFocusChanged let it propagate. The one added behavior tracks focus:
 * on each change from focused to unfocused it calls the listener before forwarding.
 */
package com.bradeno.track;

import android.view.ActionMode;
import android.view.View;
import android.view.Window;

class WindowCallbackWrapper implements Window.Callback {
    public interface OnFocusLostListener {
        void onFocusLost();
    }

    /**
     * May be null; then each method does nothing and returns false or null.
     */
    private Window.Callback wrapped;
    /**
     * Null turns focus-loss reporting off.
     */
    private OnFocusLostListener focusListener = null;
    /**
     * Last focus state seen; starting false means a window that never reported focus cannot
     * trigger a loss.
     */
    private boolean hasFocus = false;


    public WindowCallbackWrapper(Window.Callback wrapped, OnFocusLostListener listener) {
        this.wrapped = wrapped;
        this.focusListener = listener;

    }

    public Window.Callback getWrapped() {
        return wrapped;
    }

    @Override
    public boolean dispatchKeyEvent(android.view.KeyEvent event) {
        // A throwing handler turns into false, so the key is reported as unhandled instead of the
        // exception reaching the window.
        boolean handled = false;
        if (this.wrapped != null) {
            try {
                handled = this.wrapped.dispatchKeyEvent(event);
            } catch (Exception e) {

            }
        }

        return handled;
    }

    @Override
    public boolean dispatchKeyShortcutEvent(android.view.KeyEvent event) {
        boolean handled = false;
        if (this.wrapped != null) {
            try {
                handled = this.wrapped.dispatchKeyShortcutEvent(event);
            } catch (Exception e) {

            }
        }

        return handled;
    }

    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent event) {
        boolean handled = false;
        if (wrapped != null) {
            try {
                handled = wrapped.dispatchTouchEvent(event);
            } catch (Exception e) {
            }
        }

        return handled;
    }

    @Override
    public boolean dispatchTrackballEvent(android.view.MotionEvent event) {
        boolean handled = false;
        if (wrapped != null) {
            try {
                handled = wrapped.dispatchTrackballEvent(event);
            } catch (Exception e) {

            }
        }

        return handled;
    }

    @Override
    public boolean dispatchGenericMotionEvent(android.view.MotionEvent event) {
        boolean handled = false;
        if (wrapped != null) {
            try {
                handled = wrapped.dispatchGenericMotionEvent(event);
            } catch (Exception e) {

            }
        }

        return handled;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(android.view.accessibility.AccessibilityEvent event) {
        boolean handled = false;
        if (wrapped != null) {
            try {
                handled = wrapped.dispatchPopulateAccessibilityEvent(event);
            } catch (Exception e) {

            }
        }

        return handled;
    }

    /**
     * A null result, also given when nothing is wrapped or the callback throws, asks the window
     * for its default panel view.
     */
    @Override
    public View onCreatePanelView(int featureId) {
        View ret = null;
        if (wrapped != null) {
            try {
                ret = wrapped.onCreatePanelView(featureId);
            } catch (Exception e) {

            }
        }
        return ret;
    }

    /**
     * A false result, including after an exception, means the panel is not shown.
     */
    @Override
    public boolean onCreatePanelMenu(int featureId, android.view.Menu menu) {
        boolean handled = false;
        if (wrapped != null) {
            try {
                handled = wrapped.onCreatePanelMenu(featureId, menu);
            } catch (Exception e) {

            }
        }

        return handled;
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, android.view.Menu menu) {
        boolean ret = false;
        if (wrapped != null) {
            try {
                ret = wrapped.onPreparePanel(featureId, view, menu);
            } catch (Exception e) {

            }
        }

        return ret;
    }

    @Override
    public boolean onMenuOpened(int featureId, android.view.Menu menu) {
        boolean ret = false;
        if (wrapped != null) {
            try {
                ret = wrapped.onMenuOpened(featureId, menu);
            } catch (Exception e) {

            }
        }

        return ret;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, android.view.MenuItem item) {
        boolean ret = false;
        if (wrapped != null) {
            try {
                ret = wrapped.onMenuItemSelected(featureId, item);
            } catch (Exception e) {

            }
        }
        return ret;
    }

    @Override
    public void onWindowAttributesChanged(android.view.WindowManager.LayoutParams params) {
        if (wrapped != null) {
            try {
                wrapped.onWindowAttributesChanged(params);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onContentChanged() {
        if (wrapped != null) {
            try {
                wrapped.onContentChanged();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Only a true-to-false change fires: true then false calls the listener once, a repeated false
     * does not, and false then true does nothing. The listener runs before the wrapped callback
     * sees the change, and its exceptions are swallowed.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (focusListener != null) {
            if (this.hasFocus && !hasFocus) {
                try {
                    focusListener.onFocusLost();
                } catch (Exception e) {
                }
            }
        }

        // Not wrapped in a try/catch: an exception here reaches the caller and also skips the
        // update below, leaving hasFocus at its old value.
        if (wrapped != null) {
            wrapped.onWindowFocusChanged(hasFocus);
        }

        // Stored last so the check above compares against the previous state.
        this.hasFocus = hasFocus;

    }

    @Override
    public void onAttachedToWindow() {
        if (wrapped != null) {
            try {
                wrapped.onAttachedToWindow();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (wrapped != null) {
            try {
                wrapped.onDetachedFromWindow();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onPanelClosed(int featureId, android.view.Menu menu) {
        if (wrapped != null) {
            try {
                wrapped.onPanelClosed(featureId, menu);
            } catch (Exception e) {

            }
        }
    }

    /**
     * No try/catch here, so an exception from the wrapped callback reaches the caller; false when
     * nothing is wrapped.
     */
    @Override
    public boolean onSearchRequested(android.view.SearchEvent searchEvent) {
        return wrapped != null && wrapped.onSearchRequested(searchEvent);
    }

    @Override
    public boolean onSearchRequested() {
        boolean ret = false;
        if (wrapped != null) {
            try {
                ret = wrapped.onSearchRequested();
            } catch (Exception e) {

            }
        }

        return ret;
    }

    /**
     * Also forwarded without a try/catch; null when nothing is wrapped.
     */
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback r, int type) {
        return wrapped != null ? wrapped.onWindowStartingActionMode(r, type) : null;
    }

    /**
     * The one-argument form is guarded like most methods here, giving null on an exception.
     */
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback r) {
        ActionMode mode = null;
        if (wrapped != null) {
            try {
                mode = wrapped.onWindowStartingActionMode(r);
            } catch (Exception e) {

            }
        }

        return mode;
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {

        if (wrapped != null) {
            try {
                wrapped.onActionModeStarted(mode);
            } catch (Exception e) {

            }
        }


    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        if (wrapped != null) {
            try {
                wrapped.onActionModeFinished(mode);
            } catch (Exception e) {

            }
        }
    }
}
