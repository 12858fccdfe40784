/*
 * Periodically sends usage metrics to the cloud and keeps per-window hit counters. Each run
 * collects registry sizes, per-run deltas of three cumulative counters and the online player count
 * into a map. It sends the map through a callback built by createCallback, then may clear the
 * counters depending on TimeWindow and the timestamp flag. record tallies each connection event's
 * flags, type, source and target in static concurrent maps, and resetCounters clears those maps.
 */
package com.fenritix.botsentry.bootstrap.metrics;

import com.fenritix.botsentry.data.config.Configuration;
import com.fenritix.botsentry.data.cloud.CloudCallback;
import com.fenritix.botsentry.data.cloud.CloudClient;
import com.fenritix.botsentry.data.cloud.response.CloudResponse;
import com.fenritix.botsentry.bootstrap.Address;
import com.fenritix.botsentry.bootstrap.ConnectionEvent;
import com.fenritix.botsentry.bootstrap.IpRegistry;
import com.fenritix.botsentry.bootstrap.StartupBanner;
import com.fenritix.botsentry.bootstrap.TimeWindow;
import com.fenritix.botsentry.bootstrap.platform.PluginContext;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public class MetricsReporter implements Runnable {

  /**
   * Last seen cumulative values, kept per instance; they start at 0, so the first run reports the
   * full totals.
   */
  private int lastCheckedIps, lastProxyIps, lastBadPackets;

  public static boolean reachable = true;

  /**
   * Counts consecutive failed requests; any response, successful or not, sets it back to 0.
   */
  private static int failureCount = 0;

  private static boolean timestampEnabled = true;

  private static final ConcurrentHashMap<Address, Integer> ruleHits = new ConcurrentHashMap<>();
  private static final ConcurrentHashMap<String, Integer> typeHits = new ConcurrentHashMap<>();
  private static final ConcurrentHashMap<String, Integer> sourceHits = new ConcurrentHashMap<>();
  private static final ConcurrentHashMap<String, Integer> targetHits = new ConcurrentHashMap<>();

  /**
   * Wraps optional success and failure handlers, either of which may be null, with shared
   * reachability bookkeeping. An unsuccessful response sets reachable to false once. Until a
   * successful response sets it true again, later error responses and request failures both return
   * early, so failed is not run and failureCount does not grow.
   */
  private static <T extends CloudResponse> CloudCallback<T> createCallback(Consumer<T> success,
                                                                           Runnable failed) {
    return CloudCallback.of(response -> {
      failureCount = 0;
      if (response.isSuccess()) {
        reachable = true;
        if (success != null) {
          success.accept(response);
        }
      } else {
        if (!reachable) {
          return;
        }

        reachable = false;
        // Prints a stack trace once when the cloud first reports a failure
        new IOException().printStackTrace();
      }
    }, () -> {
      if (!reachable) {
        return;
      }

      if (failed != null) {
        failed.run();
      }
      failureCount++;

      // From the third consecutive failure onward, the startup error message is printed on every
      // further failure, not just once.
      if (failureCount >= 3) {
        PluginContext.getInstance().getConsole()
                .sendMessage(String.format(
                        Configuration.getMessage(
                                "messages.error.startup"), 14));
      }
    });
  }

  @Override
  public void run() {
    HashMap<Metric, Object> data =
            new HashMap<>();

    data.put(Metric.VERSION, StartupBanner.version);
    data.put(Metric.WHITELISTED_IPS, IpRegistry.getWhitelistedIps());
    data.put(Metric.WHITELISTED_FORCED_IPS, IpRegistry.getForcedWhitelistedIps());
    data.put(Metric.WHITELISTED_DATABASE_IPS,
            IpRegistry.getDatabaseWhitelistedIps().size());
    data.put(Metric.WHITELISTED_USERNAMES, IpRegistry.getWhitelistedUsernames());
    data.put(Metric.BLACKLISTED_IPS,
            IpRegistry.getBlacklistedIps());
    data.put(Metric.QUEUED_IPS, IpRegistry.getQueuedIps());
    data.put(Metric.CHECKED_IPS, countCheckedIps());
    data.put(Metric.PROXY_IPS, countProxyIps());
    data.put(Metric.BAD_PACKETS_PREVENTED,
            countBadPackets());
    data.put(Metric.ONLINE_PLAYERS, PluginContext.getInstance().getOnlinePlayers());
    // Both handlers are null, so this call only updates reachable and failureCount.
    CloudClient.sendMetrics(data, createCallback(null, null));

    // When the window has elapsed, the counters are cleared with a null timestamp, which leaves
    // timestampEnabled unchanged. Otherwise they are cleared only if disableTimestamp was called,
    // and passing the current time turns the flag back on.
    if (TimeWindow.isElapsed()) {
      resetCounters(null);
    } else {
      if (!timestampEnabled) {
        resetCounters(TimeWindow.currentTime());
      }
    }
  }

  /**
   * Returns growth since the previous run; for example a previous value of 40 and a current value
   * of 55 gives 15 and stores 55.
   */
  private int countCheckedIps() {
    int newValue =
            IpRegistry.checkedIps.get();
    int delta = newValue - lastCheckedIps;
    lastCheckedIps = newValue;
    return delta;
  }

  private int countProxyIps() {
    int newValue = IpRegistry.proxyIps.get();
    int delta = newValue - lastProxyIps;
    lastProxyIps = newValue;
    return delta;
  }

  private int countBadPackets() {
    int newValue =
            IpRegistry.badPacketsPrevented.get();
    int delta = newValue - lastBadPackets;
    lastBadPackets = newValue;
    return delta;
  }

  /**
   * Each flag key of the event adds 1 to its address's count, and type, source and target ids each
   * add 1 when non-null; merge keeps concurrent calls from losing counts.
   */
  public static void record(ConnectionEvent connectionEvent) {
    connectionEvent.getFlags().keySet().forEach(address -> {
      ruleHits.merge(address, 1, Integer::sum);
    });

    String type = connectionEvent.getType();
    String sourceId = connectionEvent.getSourceId();
    String targetId = connectionEvent.getTargetId();

    if (type != null) {
      typeHits.merge(type, 1, Integer::sum);
    }

    if (sourceId != null) {
      sourceHits.merge(sourceId, 1, Integer::sum);
    }

    if (targetId != null) {
      targetHits.merge(targetId, 1, Integer::sum);
    }
  }

  public static void disableTimestamp() {
    timestampEnabled = false;
  }

  /**
   * A non-null timestamp only re-enables the flag; its value is not otherwise used.
   */
  public static void resetCounters(Long timestamp) {
    if (timestamp != null) {
      timestampEnabled = true;
    }

    ruleHits.clear();
    typeHits.clear();
    sourceHits.clear();
    targetHits.clear();
  }
}
