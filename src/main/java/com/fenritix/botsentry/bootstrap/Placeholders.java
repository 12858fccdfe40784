/*
 * Holds four public static token strings, each built by concatenation; ProductInfo.DEFAULT uses
 * all four as its field values.
 */
package com.fenritix.botsentry.bootstrap;

public class Placeholders {
    public static String userPlaceholder = "%%__" + "USER" + "__%%";
    public static String marketplaceIdKey = "mc" + "market_id";
    public static String noncePlaceholder = "%%__" + "NONCE" + "__%%";
    public static String fileHashPlaceholder = "%%__" + "FILEHASH" + "__%%";
}
