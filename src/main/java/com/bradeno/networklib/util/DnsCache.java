/*
 * Process-wide singleton that resolves a host name to an IP address string once and reuses it.
 * Both methods are synchronized, so lookups run one at a time. Unresolvable hosts return an empty
 * string and are not cached, so they are retried.
 */
package com.bradeno.networklib.util;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;

public class DnsCache {
	private HashMap<String, String> hostCache = new HashMap<String, String>();
	private static DnsCache instance = null;

	private DnsCache() {
	}

	public synchronized String resolveHost(String host) {
		String originaAddress = "";
		try {
			if (hostCache.containsKey(host))
				originaAddress = hostCache.get(host);
			else {
				originaAddress = InetAddress.getByName(host).getHostAddress();
				hostCache.put(host, originaAddress);
			}
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		return originaAddress;
	}

	public synchronized static DnsCache getInstance() {
		if (instance == null)
			instance = new DnsCache();
		return instance;
	}
}
