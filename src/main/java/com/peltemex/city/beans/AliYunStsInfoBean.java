/*
 * Holds seven public String fields with getters and setters that do no checks. Four fields start
 * with a capital letter, and their setters assign without this. because the lower-case parameter
 * names differ from the field names, so nothing is shadowed. Expiration is a string, so any time
 * comparison must parse it first.
 */
package com.peltemex.city.beans;

public class AliYunStsInfoBean {

    public String AccessKeyId;
    public String AccessKeySecret;
    public String SecurityToken;
    public String Expiration;
    public String domain;
    public String endpoint;
    public String bucket;

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public String getBucket() {
        return bucket;
    }

    public String getDomain() {
        return domain;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getExpiration() {
        return Expiration;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setAccessKeyId(String accessKeyId) {
        // In Java, AccessKeyId and accessKeyId are distinct names, so this bare assignment targets
        // the field.
        AccessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }
}
