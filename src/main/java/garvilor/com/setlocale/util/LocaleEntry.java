/*
 * A plain holder for the parts of one parsed locale code plus its self-localized display name,
 * produced by LocaleHelper.parseLocaleEntry.
 */
package garvilor.com.setlocale.util;

import java.io.Serializable;

public class LocaleEntry implements Serializable {
    public String displayName;
    public String language;
    public String country;
    public String variant;
    public String script;

    /**
     * The parameters take script before variant, which is not the order in which the fields are
     * declared.
     */
    public LocaleEntry(String displayName, String language, String country, String script, String variant) {
        this.displayName = displayName;
        this.language = language;
        this.country = country;
        this.variant = variant;
        this.script = script;
    }
}
