package com.fenritix.botsentry.sponge;

import com.fenritix.botsentry.bootstrap.IpRegistry;
import org.spongepowered.api.Sponge;

public class ApiSetup {

	public static void setup() {
		Sponge.getServiceManager().setProvider(BotSentrySponge.instance, IpRegistry.class,
				new IpRegistry());
	}
}
