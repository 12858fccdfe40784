// Sponge API 7 stand-in.
package org.spongepowered.api.service;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceManager {
	private final Map<Class<?>, Object> providers = new ConcurrentHashMap<>();
	public <T> void setProvider(Object plugin, Class<T> service, T provider) { providers.put(service, provider); }
	public <T> Optional<T> provide(Class<T> service) { return Optional.ofNullable(service.cast(providers.get(service))); }
}
