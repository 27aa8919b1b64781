package com.example.configfetcher;

import com.example.configfetcher.fetcher.BaiduTTSConfigNewFetcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Pulls each added config from its server into its local store; until a pull succeeds the store
 * keeps what it had.
 */
public class ConfigFetcher {
    private final List<BaiduTTSConfigNewFetcher> fetchers;

    private ConfigFetcher(List<BaiduTTSConfigNewFetcher> fetchers) {
        this.fetchers = fetchers;
    }

    public void startFetch() {
        for (BaiduTTSConfigNewFetcher fetcher : fetchers) {
            fetcher.fetch();
        }
    }

    public static class ConfigFetcherBuilder {
        private final List<BaiduTTSConfigNewFetcher> fetchers = new ArrayList<>();

        public ConfigFetcherBuilder addConfigFetcher(BaiduTTSConfigNewFetcher fetcher) {
            fetchers.add(fetcher);
            return this;
        }

        public ConfigFetcher build() {
            return new ConfigFetcher(new ArrayList<>(fetchers));
        }
    }
}
