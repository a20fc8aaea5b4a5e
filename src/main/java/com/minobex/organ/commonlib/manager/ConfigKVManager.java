/*
 * Keeps server Config entries as JSON strings in a concurrent map keyed by configKey. The map is
 * restored from the CONFIG_MAP preference when the singleton is first built. addAll merges entries
 * and writes the whole map back. add changes memory only, so its entries last until the process
 * ends unless a later addAll saves them. removeAll empties both the map and the stored copy, and
 * getConfigByKey parses the stored JSON into a new Config on each call.
 */
package com.minobex.organ.commonlib.manager;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonParseException;
import com.minobex.organ.commonlib.bean.Config;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.utils.SPUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigKVManager {
    private static volatile ConfigKVManager mInstance;
    private ConcurrentHashMap<String, String> mConfigMap;

    private ConfigKVManager() {
        String map = SPUtils.get("CONFIG_MAP");
        if (!Judge.isEmpty(map)) {
            mConfigMap = JSON.parseObject(map, ConcurrentHashMap.class);
        } else {
            mConfigMap = new ConcurrentHashMap<>();
        }
    }

    public static ConfigKVManager getInstance() {
        if (mInstance == null) {
            synchronized (ConfigKVManager.class) {
                if (mInstance == null) {
                    mInstance = new ConfigKVManager();
                }
            }
        }
        return mInstance;
    }

    public void add(Config config) {
        if (!Judge.isEmpty(config)) {
            mConfigMap.put(config.getConfigKey(), JSON.toJSONString(config));
        }
    }

    /**
     * Entries with equal keys overwrite each other, so the last one in the list wins.
     */
    public void addAll(List<Config> configs) {
        if (!Judge.isEmpty(configs)) {
            for (Config config : configs) {
                mConfigMap.put(config.getConfigKey(), JSON.toJSONString(config));
            }
            SPUtils.save("CONFIG_MAP", JSON.toJSONString(mConfigMap));
        }
    }

    public void removeAll() {
        mConfigMap.clear();
        SPUtils.save("CONFIG_MAP", "");
    }

    /**
     * Returns null for an empty key or for a key not in the map.
     */
    public Config getConfigByKey(String configKey) {
        try {
            if (!Judge.isEmpty(configKey) && mConfigMap.containsKey(configKey)) {
                return JSON.parseObject(mConfigMap.get(configKey), Config.class);
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return null;
    }
}
