package com.example.configfetcher;

/**
 * Speech (TTS) account credentials as fetched and stored.
 */
public class BaseConfigBean {
    public String appId;
    public String appKey;
    public String sercertKey;
}
