/*
 * Holds one lazily created, process-wide list of NetworkStateListener objects and hands each
 * connectivity change to them in registration order through onPlayStateChanged. With no listeners
 * registered, notifyChanged does nothing.
 */
package com.bradeno.square.dispatcher;

import com.bradeno.square.listener.NetworkStateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络状态分发器
 */
public class NetworkStateDispatcher {
	private List<NetworkStateListener> mListeners = new ArrayList<NetworkStateListener>();

	private static class Holder {
		static NetworkStateDispatcher instance = new NetworkStateDispatcher();
	}

	private NetworkStateDispatcher() {
	}

	public static NetworkStateDispatcher getInstance() {
		return Holder.instance;
	}

	public void addListener(NetworkStateListener lis) {
		mListeners.add(lis);
	}

	public void removeListener(NetworkStateListener lis) {
		mListeners.remove(lis);
	}

	public void notifyChanged(boolean state) {
		for (int i = 0; i < mListeners.size(); i++) {
			mListeners.get(i).onPlayStateChanged(state);
		}
	}
}
