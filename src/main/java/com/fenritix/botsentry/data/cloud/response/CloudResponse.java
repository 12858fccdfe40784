/*
 * Gson model shared by cloud replies. Fields missing from a reply stay false or null.
 */
package com.fenritix.botsentry.data.cloud.response;

public class CloudResponse {

	private boolean success;
	private String version;
	private String address;
	private boolean proxy;
	public boolean isSuccess() { return success; }
	public String getVersion() { return version; }
	public String getAddress() { return address; }
	public boolean isProxy() { return proxy; }
}
