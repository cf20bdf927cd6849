/*
 * Holds credential and location values as Strings: access key id and secret, security token,
 * bucket, endpoint, region and expiration. Every field has a plain getter and setter and no
 * checks.
 */
package com.bramevel.domain.beans.jsonreceive;

public class StsTokenData {
    /**
     * The key id, secret and SecurityToken are set one field at a time. A partial update therefore
     * leaves a mix of old and new values until every setter has run.
     */
    private String AccessKeyId;
    private String AccessKeySecret;
    private String BucketName;
    private String EndPoint;
    /**
     * Expiration is a raw String, and nothing here parses it or compares it with the current time.
     */
    private String Expiration;
    private String RegionId;
    private String SecurityToken;

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public String getBucketName() {
        return BucketName;
    }

    public String getEndPoint() {
        return EndPoint;
    }

    public String getExpiration() {
        return Expiration;
    }

    public String getRegionId() {
        return RegionId;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public void setBucketName(String bucketName) {
        BucketName = bucketName;
    }

    public void setEndPoint(String endPoint) {
        EndPoint = endPoint;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }

    public void setRegionId(String regionId) {
        RegionId = regionId;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }
}
