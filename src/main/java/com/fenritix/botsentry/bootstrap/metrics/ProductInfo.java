/*
 * Holds six identifying values that Gson serialises under the short keys given by SerializedName.
 * DEFAULT is built when the class is first loaded and reads the port from PluginContext at that
 * moment, so PluginContext must already have an instance by then.
 */
package com.fenritix.botsentry.bootstrap.metrics;

import com.google.gson.annotations.SerializedName;
import com.fenritix.botsentry.bootstrap.Placeholders;
import com.fenritix.botsentry.bootstrap.StartupBanner;
import com.fenritix.botsentry.bootstrap.platform.PluginContext;

public class ProductInfo {
    /**
     * Arguments bind by position: pluginId gets the user token, marketplace the marketplace key,
     * resourceId the nonce token and nonce the file-hash token.
     */
    public final static ProductInfo DEFAULT = new ProductInfo(
            Placeholders.userPlaceholder,
            Placeholders.marketplaceIdKey,
            Placeholders.noncePlaceholder,
            Placeholders.fileHashPlaceholder,
            StartupBanner.version,
            PluginContext.getInstance().getPort()
    );

    @SerializedName("id")
    private final String pluginId;
    @SerializedName("marketplace")
    private final String marketplace;
    @SerializedName("resource")
    private final String resourceId;
    @SerializedName("nonce")
    private final String nonce;
    @SerializedName("version")
    private final String version;
    @SerializedName("port")
    private final int port;

    /**
     * Stores the values as given, with no null or range checks.
     */
    public ProductInfo(String pluginId, String marketplace, String resourceId, String nonce, String version, int port) {
        this.pluginId = pluginId;
        this.marketplace = marketplace;
        this.resourceId = resourceId;
        this.nonce = nonce;
        this.version = version;
        this.port = port;
    }

    public String getPluginId() {
        return pluginId;
    }

    public String getMarketplace() {
        return marketplace;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getNonce() {
        return nonce;
    }

    public String getVersion() {
        return version;
    }

    public int getPort() {
        return port;
    }
}
