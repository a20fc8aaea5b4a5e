// Stand-in for the Aliyun API-gateway SDK's scheme enum (com.alibaba.cloudapi.sdk; the app's customised
// client is not served by any registry).
package com.alibaba.cloudapi.sdk.enums;

public enum Scheme { HTTP, HTTPS }
