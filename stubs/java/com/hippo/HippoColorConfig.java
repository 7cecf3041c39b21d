// A stand-in for the Hippo chat SDK's colour settings (com.hippo), which cannot be had here.
package com.hippo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The chat screens' colours as "#RRGGBB" strings, kept by setter name without the "hippo" prefix
 * (e.g. hippoActionBarBg gives "ActionBarBg").
 */
public class HippoColorConfig {

    private final Map<String, String> colors;

    private HippoColorConfig(Map<String, String> colors) {
        this.colors = colors;
    }

    /** The colour set under this name, or null. */
    public String getColor(String name) {
        return colors.get(name);
    }

    public static class Builder {

        private final Map<String, String> colors = new LinkedHashMap<>();

        private Builder put(String name, String color) {
            colors.put(name, color);
            return this;
        }

        public Builder hippoActionBarBg(String color) {
            return put("ActionBarBg", color);
        }

        public Builder hippoActionBarText(String color) {
            return put("ActionBarText", color);
        }

        public Builder hippoBgMessageYou(String color) {
            return put("BgMessageYou", color);
        }

        public Builder hippoBgMessageFrom(String color) {
            return put("BgMessageFrom", color);
        }

        public Builder hippoPrimaryTextMsgYou(String color) {
            return put("PrimaryTextMsgYou", color);
        }

        public Builder hippoMessageRead(String color) {
            return put("MessageRead", color);
        }

        public Builder hippoPrimaryTextMsgFrom(String color) {
            return put("PrimaryTextMsgFrom", color);
        }

        public Builder hippoSecondaryTextMsgYou(String color) {
            return put("SecondaryTextMsgYou", color);
        }

        public Builder hippoSecondaryTextMsgFrom(String color) {
            return put("SecondaryTextMsgFrom", color);
        }

        public Builder hippoTextColorPrimary(String color) {
            return put("TextColorPrimary", color);
        }

        public Builder hippoChannelDateText(String color) {
            return put("ChannelDateText", color);
        }

        public Builder hippoChatBg(String color) {
            return put("ChatBg", color);
        }

        public Builder hippoBorderColor(String color) {
            return put("BorderColor", color);
        }

        public Builder hippoChatDateText(String color) {
            return put("ChatDateText", color);
        }

        public Builder hippoThemeColorPrimary(String color) {
            return put("ThemeColorPrimary", color);
        }

        public Builder hippoThemeColorSecondary(String color) {
            return put("ThemeColorSecondary", color);
        }

        public Builder hippoTypeMessageBg(String color) {
            return put("TypeMessageBg", color);
        }

        public Builder hippoTypeMessageHint(String color) {
            return put("TypeMessageHint", color);
        }

        public Builder hippoTypeMessageText(String color) {
            return put("TypeMessageText", color);
        }

        public Builder hippoChannelBg(String color) {
            return put("ChannelBg", color);
        }

        public HippoColorConfig build() {
            return new HippoColorConfig(new LinkedHashMap<>(colors));
        }
    }
}
