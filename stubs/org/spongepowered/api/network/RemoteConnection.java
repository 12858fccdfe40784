// Sponge API 7 stand-in.
package org.spongepowered.api.network;

public interface RemoteConnection { java.net.InetSocketAddress getAddress(); }
