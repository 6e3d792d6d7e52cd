/* Stand-in for the Play Billing library's BillingFlowParams: what a purchase flow asks for. */
package flow;

import java.util.ArrayList;
import java.util.List;

import support.OldSkuInfo;

/**
 * Plain public fields, unlike the library's Builder-built class.
 */
public final class BillingFlowParams {
    public boolean hasPackageName;
    public String obfuscatedAccountId;
    public String obfuscatedProfileId;
    public OldSkuInfo oldSkuInfo;
    public ArrayList skuDetailsList;
    public boolean offerPersonalized;
    public List productDetailsParamsList;
}
