/*
 * Lists the languages offered by the cloud service and installs the one a sender picks. The
 * command and tab completion share a static LanguageList cache and its fetch time. While the cache
 * is fresh, both read it directly; otherwise they fetch through CloudClient. With only the
 * subcommand word, the command shows the list; with more words it searches for a language,
 * downloads it through ConfigManager and reloads Configuration on success.
 */
package com.fenritix.botsentry.commands.subcommands;

import com.fenritix.botsentry.bootstrap.StartupBanner;
import com.fenritix.botsentry.bootstrap.platform.ChatComponent;
import com.fenritix.botsentry.bootstrap.platform.ClickAction;
import com.fenritix.botsentry.bootstrap.platform.Sender;
import com.fenritix.botsentry.commands.framework.SubCommand;
import com.fenritix.botsentry.data.cloud.CloudCallback;
import com.fenritix.botsentry.data.cloud.CloudClient;
import com.fenritix.botsentry.data.cloud.model.Language;
import com.fenritix.botsentry.data.cloud.model.LanguageList;
import com.fenritix.botsentry.data.config.ConfigManager;
import com.fenritix.botsentry.data.config.Configuration;

import java.util.ArrayList;
import java.util.Collection;

public class LanguageCommand extends SubCommand {
    private static LanguageList cachedLanguages = null;
    private static long lastFetchTime = -1;

    public LanguageCommand() {
        super("botsentry.admin");
    }

    @Override
    public void executeCommand(Sender sender, String[] args) {
        // The cache starts null with time -1, so the first call always fetches; later, a list
        // older than the window is fetched again.
        if (cachedLanguages != null && System.currentTimeMillis() - lastFetchTime < 172800000) {		//2*24*60*60*1000
            if (args.length == 1) {
                showLanguages(sender, cachedLanguages);
            } else {
                selectLanguage(sender, args, cachedLanguages);
            }
            return;
        }

        sender.sendMessage(getFormattedMessage("fetching"));
        // On success, the cache and timestamp are updated before the request is handled, so later
        // commands and completions reuse the list. The second callback only sends errorfetch and
        // leaves the old cache as it was.
        CloudClient.fetchLanguages(CloudCallback.of((languages) -> {
            cachedLanguages = languages;
            lastFetchTime = System.currentTimeMillis();

            if (args.length == 1) {
                showLanguages(sender, cachedLanguages);
            } else {
                selectLanguage(sender, args, cachedLanguages);
            }
        }, () -> sender.sendMessage(getFormattedMessage("errorfetch"))));
    }

    private static void showLanguages(Sender sender, LanguageList languages) {
        sender.sendMessage(getMessage("header"));
        // Compatibility is exact string equality between the running version and the list's
        // version; on any difference the list is still shown, under the notcompatible line.
        if (StartupBanner.version.equals(languages.getVersion()))
            sender.sendMessage(getMessage("compatible"));
        else
            sender.sendMessage(getMessage("notcompatible"));
        sender.sendMessage(" ");

        // Both templates are read once, outside the loop. Each row runs "/bs language <code>" when
        // clicked, and its hover shows translated against total counts.
        String itemMessage = getMessage("item");
        String itemHover = getFormattedMessage("itemhover");
        languages.getLanguages().forEach((language) -> sender.sendComponent(new ChatComponent(String.format(itemMessage,
                language.getName(), language.getLocalName(), language.getTranslatedCount()),
                new ChatComponent(String.format(itemHover, language.getName(), language.getTranslatedCount(), language.getTotalCount())),
                ClickAction.RUN_COMMAND, "/bs language " + language.getCode())));
    }

    private static void selectLanguage(Sender sender, String[] args, LanguageList languages) {
        StringBuilder builder = new StringBuilder();

        // The words from index 1 are joined with no separator, so "language Brazilian Portuguese"
        // searches for "BrazilianPortuguese", which matches a name once its spaces are removed.
        for (int i = 1; i < args.length; i++) {
            builder.append(args[i]);
        }

        String searching = builder.toString().replace("-", "");
        Language selectedLanguage = null;

        for (Language language : languages.getLanguages()) {
            // Hyphens are stripped from code and search, so "pt-BR" matches "ptbr" in any case; the first
            // match in list order wins.
            if (language.getCode().replace("-", "").replace(" ", "").equalsIgnoreCase(searching)
                    || language.getName().replace(" ", "").equalsIgnoreCase(searching)
                    || language.getLocalName().replace(" ", "").equalsIgnoreCase(searching)) {

                selectedLanguage = language;
                break;
            }
        }

        if (selectedLanguage == null) {
            sender.sendMessage(getFormattedMessage("notavailable"));
            return;
        }

        sender.sendMessage(getFormattedMessage("downloading"));
        // Configuration is reloaded before the success message is read, so that message already
        // comes from the newly installed language.
        ConfigManager.downloadLanguage(selectedLanguage, (success) -> {
            if (success) {
                Configuration.reload();
                sender.sendMessage(getFormattedMessage("successful"));
            } else {
                sender.sendMessage(getFormattedMessage("failed"));
            }
        });
    }

    @Override
    public Collection<String> tabCompleteCommand(Sender sender, String[] args) {
        if (cachedLanguages != null && System.currentTimeMillis() - lastFetchTime < 172800000) {		//2*24*60*60*1000
            ArrayList<String> languages = new ArrayList<>();
            // Each language adds three candidates, normalized the same way selectLanguage compares
            // them, so any suggestion picked will match.
            cachedLanguages.getLanguages().forEach((language) -> {
                languages.add(language.getName().replace(" ", ""));
                languages.add(language.getLocalName().replace(" ", ""));
                languages.add(language.getCode().replace("-", "").replace(" ", ""));
            });
            return languages;
        } else {
            // With a stale or empty cache, a background fetch is started and null is returned this
            // time; suggestions appear on a later completion once the callback fills the cache. A
            // failed fetch leaves the cache unchanged.
            CloudClient.fetchLanguages(CloudCallback.of((languages) -> {
                cachedLanguages = languages;
                lastFetchTime = System.currentTimeMillis();
            }));
        }
        return null;
    }

    /**
     * All keys for this subcommand live under messages.commands.bs.language.
     */
    public static String getMessage(String message) {
        return Configuration.getMessage("messages.commands.bs.language." + message);
    }

    public static String getFormattedMessage(String message) {
        return Configuration.getFormattedMessage("messages.commands.bs.language." + message);
    }
}
