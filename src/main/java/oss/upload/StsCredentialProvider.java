/*
 * STS credential provider that returns the token built from the three strings given at
 * construction. The override only delegates, so new credentials need a new instance, which
 * createClient makes on each call.
 */
package oss.upload;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;

public class StsCredentialProvider extends OSSStsTokenCredentialProvider {

    public StsCredentialProvider(String accessKeyId, String secretKeyId, String securityToken) {
        super(accessKeyId, secretKeyId, securityToken);
    }

    @Override
    public OSSFederationToken getFederationToken() {
        return super.getFederationToken();
    }
}
