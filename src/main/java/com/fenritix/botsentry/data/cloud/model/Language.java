/*
 * Gson model of one language the cloud offers: the code used by fetchLanguage, its names, and how
 * many of its total messages are translated.
 */
package com.fenritix.botsentry.data.cloud.model;

public class Language {

	private String code;
	private String name;
	private String localName;
	private int translatedCount;
	private int totalCount;
	public String getCode() { return code; }
	public String getName() { return name; }
	public String getLocalName() { return localName; }
	public int getTranslatedCount() { return translatedCount; }
	public int getTotalCount() { return totalCount; }
}
