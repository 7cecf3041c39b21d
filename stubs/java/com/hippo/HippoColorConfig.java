// A stand-in for the Hippo chat SDK's colour settings (com.hippo), which cannot be had here.
package com.hippo;

/**
 * The chat screens' colours as "#RRGGBB" strings. No chat screen is drawn here, so they are taken
 * and not kept.
 */
public class HippoColorConfig {

    public static class Builder {

        public Builder hippoActionBarBg(String color) {
            return this;
        }

        public Builder hippoActionBarText(String color) {
            return this;
        }

        public Builder hippoBgMessageYou(String color) {
            return this;
        }

        public Builder hippoBgMessageFrom(String color) {
            return this;
        }

        public Builder hippoPrimaryTextMsgYou(String color) {
            return this;
        }

        public Builder hippoMessageRead(String color) {
            return this;
        }

        public Builder hippoPrimaryTextMsgFrom(String color) {
            return this;
        }

        public Builder hippoSecondaryTextMsgYou(String color) {
            return this;
        }

        public Builder hippoSecondaryTextMsgFrom(String color) {
            return this;
        }

        public Builder hippoTextColorPrimary(String color) {
            return this;
        }

        public Builder hippoChannelDateText(String color) {
            return this;
        }

        public Builder hippoChatBg(String color) {
            return this;
        }

        public Builder hippoBorderColor(String color) {
            return this;
        }

        public Builder hippoChatDateText(String color) {
            return this;
        }

        public Builder hippoThemeColorPrimary(String color) {
            return this;
        }

        public Builder hippoThemeColorSecondary(String color) {
            return this;
        }

        public Builder hippoTypeMessageBg(String color) {
            return this;
        }

        public Builder hippoTypeMessageHint(String color) {
            return this;
        }

        public Builder hippoTypeMessageText(String color) {
            return this;
        }

        public Builder hippoChannelBg(String color) {
            return this;
        }

        public HippoColorConfig build() {
            return new HippoColorConfig();
        }
    }
}
