package com.example.configfetcher.datastore;

import com.example.configfetcher.BaseConfigBean;

public interface IConfigDataStore {
    /**
     * The stored config, or null when none has been fetched yet.
     */
    BaseConfigBean getConfigData();
}
