/*
 * Velocity entry point with the same startup sequence as the Sponge one. The injected constructor
 * keeps the proxy, logger and data folder and publishes the instance. On proxy initialization it
 * sets up the Velocity platform and registers event handlers. It registers the bs and bsw commands
 * with botsentry and botsentrywiki as aliases, sets up the API if enabled, and enables the
 * lifecycle last. Proxy shutdown disables it.
 */
package com.fenritix.botsentry.velocity;

import com.google.inject.Inject;
import com.fenritix.botsentry.bootstrap.StartupBanner;
import com.fenritix.botsentry.bootstrap.platform.Lifecycle;
import com.fenritix.botsentry.data.config.Configuration;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.event.proxy.ProxyShutdownEvent;
import com.velocitypowered.api.plugin.Plugin;
import com.velocitypowered.api.plugin.annotation.DataDirectory;
import com.velocitypowered.api.proxy.ProxyServer;

import java.io.File;
import java.nio.file.Path;

import org.slf4j.Logger;

@Plugin(
        id = "botsentry",
        name = "BotSentry",
        version = StartupBanner.version,
        authors = {"Bluefield Games"
                , "Acme Labs"}
)
public class BotSentryVelocity {

  public static BotSentryVelocity instance;

  private final ProxyServer proxy;

  private final Logger logger;

  private final File dataDirectory;

  // Velocity calls this through injection, so instance is set here before any event arrives,
  // unlike the Sponge class, which sets it on initialization.
  @Inject
  public BotSentryVelocity(ProxyServer proxy, Logger logger, @DataDirectory Path dataDirectory) {
    this.proxy = proxy;
    this.logger = logger;
    // Converted once to a File, so getDataDirectory returns a java.io.File rather than a Path.
    this.dataDirectory = dataDirectory.toFile();
    instance = this;
  }

  public ProxyServer getProxy() {
    return proxy;
  }

  public Logger getLogger() {
    return logger;
  }

  public File getDataDirectory() {
    return dataDirectory;
  }

  @Subscribe
  public void onProxyInitialize(ProxyInitializeEvent event) {
    VelocityPlatform.init(getLogger());

    getProxy().getEventManager().register(instance, new EventHandlers());

    getProxy().getCommandManager().register(
            getProxy().getCommandManager()
                    .metaBuilder("bs")
                    .aliases("botsentry")
                    .build(),
            CommandRegistry.createMainCommand()
    );

    getProxy().getCommandManager().register(
            getProxy().getCommandManager()
                    .metaBuilder("bsw")
                    .aliases("botsentrywiki")
                    .build(),
            CommandRegistry.createWikiCommand()
    );

    // API setup depends only on the configuration flag and happens before Lifecycle.enable.
    if(Configuration.isApiEnabled()) {
      ApiSetup.setup();
    }

    Lifecycle.enable();
  }

  @Subscribe
  public void onProxyShutdown(ProxyShutdownEvent event) {
    /* Cleanup Plugin */
    Lifecycle.disable();
  }

}
