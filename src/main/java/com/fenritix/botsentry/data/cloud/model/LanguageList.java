/*
 * Gson model of the cloud's language catalogue: a version string and the languages on offer.
 */
package com.fenritix.botsentry.data.cloud.model;

import java.util.List;

public class LanguageList {

	private String version;
	private List<Language> languages;
	public String getVersion() { return version; }
	public List<Language> getLanguages() { return languages; }
}
