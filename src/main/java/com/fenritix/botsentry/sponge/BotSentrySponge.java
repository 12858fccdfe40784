/*
 * Sponge entry point that connects the shared plugin core to the server. On game initialization it
 * stores itself in instance, sets up the Sponge platform with the injected logger, and registers
 * event handlers and the main and wiki commands with their aliases. It then sets up the API if
 * enabled and enables the lifecycle last. Game stopping disables the lifecycle.
 */
package com.fenritix.botsentry.sponge;

import com.google.inject.Inject;
import com.fenritix.botsentry.bootstrap.StartupBanner;
import com.fenritix.botsentry.bootstrap.platform.Lifecycle;
import com.fenritix.botsentry.data.config.Configuration;

import java.nio.file.Path;

import org.slf4j.Logger;
import org.spongepowered.api.Sponge;
import org.spongepowered.api.config.ConfigDir;
import org.spongepowered.api.event.Listener;
import org.spongepowered.api.event.game.state.GameInitializationEvent;
import org.spongepowered.api.event.game.state.GameStoppingEvent;
import org.spongepowered.api.plugin.Plugin;

@Plugin(id = "botsentry", name = "BotSentry", version = StartupBanner.version, authors = {
  "Bluefield Games", "Acme Labs"})
public class BotSentrySponge {

  public static BotSentrySponge instance;

  // Filled by Sponge injection with this plugin's own config folder rather than the shared root.
  @ConfigDir(sharedRoot = false)
  @Inject
  private Path configDirectory;

  @Inject
  private Logger logger;

  @Listener
  public void onGameInitialization(GameInitializationEvent event) {
    instance = this;

    SpongePlatform.init(getLogger());

    Sponge.getEventManager().registerListeners(this, new EventHandlers());
    Sponge.getCommandManager().register(instance, CommandRegistry.createMainCommand(), "bs",
      "botsentry");
    Sponge.getCommandManager().register(instance, CommandRegistry.createWikiCommand(),
      "bsw", "botsentrywiki");

    if(Configuration.isApiEnabled()) {
      ApiSetup.setup();
    }

    // Runs last, after platform init, listener and command registration and the optional API
    // setup.
    Lifecycle.enable();
  }

  @Listener
  public void onGameStopping(GameStoppingEvent event) {
    /* Cleanup Plugin */
    Lifecycle.disable();
  }


  public Path getConfigDirectory() {
    return configDirectory;
  }

  public Logger getLogger() {
    return logger;
  }
}
