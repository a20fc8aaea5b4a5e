package com.minobex.organ.commonlib.bean;

import com.minobex.organ.commonlib.mvp.BaseBean;

/**
 * One server config entry (key and value); entries are equal when their keys are.
 */
public class Config extends BaseBean {
    public static final String KEY_REFERER = "referer";

    private String configKey;
    private String configValue;

    public String getConfigKey() {
        return configKey;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public String getConfigValue() {
        return configValue;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }

    /**
     * A key-only entry that equals the server's "referer" entry.
     */
    public static Config getReferer() {
        // The value stays null; the entry serves only as a key, e.g.
        // list.indexOf(Config.getReferer()).
        Config config = new Config();
        config.setConfigKey(KEY_REFERER);
        return config;
    }

    @Override
    public boolean equals(Object o) {
        // A null key equals nothing, not even the same object.
        return o instanceof Config && configKey != null && configKey.equals(((Config) o).configKey);
    }

    @Override
    public int hashCode() {
        // 0 for a null key; this can't conflict with equals, since such entries are equal to
        // nothing.
        return configKey == null ? 0 : configKey.hashCode();
    }
}
