/*
 * Resolves host names to IP address strings through a lazily created singleton, which keeps each
 * successful lookup in a map for the life of the process. Both the accessor and the lookup are
 * synchronized, so concurrent callers share one instance and one cache.
 */
package tf56.wallet.compat.utils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;

public class DnsCache {
	
	private HashMap<String, String> hostCache;
	private static DnsCache instance = null;
	
	private DnsCache()
	{
		hostCache = new HashMap<String, String>();
	}
	
	/**
	 * A failed lookup returns "" and is not cached, so the next call for that host queries DNS
	 * again.
	 */
	public synchronized String resolveHost(String host)
	{
		String ip = "";
		
		try 
		{
	        if(hostCache.containsKey(host))
	        {
	        	ip = hostCache.get(host);
	        }
	        else
	        {
	        	InetAddress address = InetAddress.getByName(host);
	            ip = address.getHostAddress();
	            hostCache.put(host, ip);
	        }
		} 
		catch (UnknownHostException e)
		{
			e.printStackTrace();
		}
		
		return ip;
	}
    public synchronized static DnsCache getInstance()
    {
        if(null == instance)
        {
            instance =new DnsCache();
        }
        return instance;
    }
}
