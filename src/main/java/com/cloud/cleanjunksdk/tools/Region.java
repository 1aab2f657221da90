package com.cloud.cleanjunksdk.tools;

/**
 * Server region; CleanApiClient picks its host by it.
 */
public enum Region {
    INTL, CHN
}
