/*
 * Reports plugin startup status to the console once the cloud version lookup has finished. start
 * asks CloudClient for the latest version. On success it stores that version in latestVersion; on
 * failure it leaves it null. Both paths then call printStatus with the same four flags.
 * printStatus builds one newline-joined message with a check or cross per step, an error hint when
 * any reported step failed, and a line comparing the stored latest version with this build's
 * version.
 */
package com.fenritix.botsentry.bootstrap;

import com.fenritix.botsentry.data.cloud.CloudClient;
import com.fenritix.botsentry.data.cloud.CloudCallback;
import com.fenritix.botsentry.bootstrap.platform.ConsoleSender;
import com.fenritix.botsentry.bootstrap.platform.PluginContext;

import java.util.StringJoiner;

public class StartupBanner {

  public static final String version = "9.5.2-THANATOS";

  public static final String majorVersion = "9.5";
  
  /**
   * Stays null until a successful version response arrives; printStatus treats null as "could not
   * check".
   */
  private static String latestVersion = null;

  /**
   * The two Boolean parameters may be null, which hides that step's line entirely, while the
   * primitive flags are always shown. Nothing is printed until the cloud callback runs.
   */
  public static void start(boolean downloadCloudConfig, boolean loadDatabases,
      Boolean setupMysql, Boolean createBlacklist) {
    CloudClient.requestVersion(CloudCallback.of(response -> {
      latestVersion = response.getVersion();
      printStatus(downloadCloudConfig, loadDatabases, setupMysql, createBlacklist);
    }, () -> printStatus(downloadCloudConfig, loadDatabases, setupMysql, createBlacklist)));
  }
  
  private static void printStatus(boolean downloadCloudConfig,
      boolean loadDatabases, Boolean setupMysql, Boolean createBlacklist) {
    ConsoleSender sender = PluginContext.getInstance().getConsole();

    StringJoiner output = new StringJoiner("\n");
    output.add("&8\n" +
            "&8-------------------------------------------------------------\n" +
            "&8|                                                           |\n" +
            "&8|&c      ____        _    _____            _                  &8|\n" +
            "&8|     &c|  _ \\      | |  / ____|          | |                 &8|\n" +
            "&8|     &c| |_) | ___ | |_| (___   ___ _ __ | |_ _ __ _   _     &8|\n" +
            "&8|     &c|  _ < / _ \\| __|\\___ \\ / _ \\ '_ \\| __| '__| | | |    &8|\n" +
            "&8|     &c| |_) | (_) | |_ ____) |  __/ | | | |_| |  | |_| |    &8|\n" +
            "&8|     &c|____/ \\___/ \\__|_____/ \\___|_| |_|\\__|_|   \\__, |    &8|\n" +
            "&8|&c                                                  __/ |    &8|\n" +
            "&8|&c                                                 |___/     &8|\n" +
            "&8|                                                           |\n" +
            "&8-------------------------------------------------------------\n" +
            "&f");


    if (downloadCloudConfig) {
      output.add("  &6» &7Cloud config downloaded &a✓");
    } else {
      output.add("  &6» &7Cloud config downloaded &c✘");
    }

    if (loadDatabases) {
      output.add("  &6» &7Black- and whitelists loaded into the RAM &a✓");
    } else {
      output.add(
          "  &6» &7Black- and whitelists loaded into the RAM &c✘");
    }

    // A null setupMysql skips the MySQL line altogether; createBlacklist below follows the same
    // rule.
    if (setupMysql != null) {
      if (setupMysql) {
        output.add("  &6» &7MySQL connection established and initialised &a✓");
      } else {
        output.add("  &6» &7MySQL connection established and initialised &c✘");
      }
    }

    if (createBlacklist != null) {
      if (createBlacklist) {
        output.add(
            "  &6» &7Internal blacklisting set up &a✓");
      } else {
        output.add(
            "  &6» &7Internal blacklisting set up &c✘");
      }
    }

    // Null Boolean steps never count as failures here; for example true, true, null, false still
    // adds the error hint because of the blacklist step.
    if (!downloadCloudConfig || !loadDatabases || (setupMysql != null && !setupMysql)
        || (createBlacklist != null && !createBlacklist)) {
      output.add("&f");
      output.add(
          "  &4(!) &cThere were some errors while enabling BotSentry, contact us on Discord if you need help:");
      output.add("  &7https://support.example");
    }

    output.add("&f");
    
    if(latestVersion != null) {
      // Uses exact string equality, so any difference from version, whether newer or older, is
      // reported as an old version.
      if(latestVersion.equals(version)) {
        output.add("  &aYou are using the newest version of BotSentry!");
      } else {
        output.add(
                "  &4(!) &cYou are using an old BotSentry version, some things could not work at its finest.");
      }
    } else {
      output.add(
              "  &4(!) &cWe could not check your version of BotSentry.");
    }

    output.add("&f\n" +
            "  &6Plugin coded by &eAcme Labs &6and &eBluefield Games\n" +
            "\t&f\n" +
            "&8-------------------------------------------------------------");
    sender.sendMessage(output.toString());
  }
}
