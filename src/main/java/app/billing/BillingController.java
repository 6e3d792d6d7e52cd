/*
 * Wraps a BillingClient for one Activity. The constructor creates the client with itself as
 * purchase listener and queues a ready callback through runWhenConnected. launchPurchaseFlow turns
 * a cached ProductDetails into BillingFlowParams, and queryPurchases and onPurchasesUpdated feed
 * purchases into handlePurchase. handlePurchase checks each purchase's RSA signature against an
 * embedded key, and then either schedules consumes or posts a UI notice. Failure,
 * already-acknowledged and unverified paths invoke the shared listener with nulls. The connected
 * flag, the client's connectionState and productDetailsMap are read across these calls, and a SKU
 * must be in productDetailsMap before its flow can start.
 */
package app.billing;

import actions.ActionTask;

import billingclient.BillingClient;
import billingclient.BillingEventFactory;
import billingclient.BillingResult;
import billingclient.BillingResults;
import billingclient.BillingServiceConnection;
import billingclient.ConsumeParams;
import billingclient.ProductDetails;
import billingclient.ProductDetailsParams;
import billingclient.PurchaseQueryTask;
import billingclient.PurchasesUpdatedListener;

import app.game.touch.ActivityAction;
import app.game.touch.PurchaseResultHandler;

import config.ClientConfig;

import flow.BillingFlowParams;

import kotlin.jvm.functions.Function2;

import tasks.DelayedAction;
import support.OldSkuInfo;

import kotlin.text.Charsets;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.ads.Jy;
import com.google.android.gms.internal.ads.lk;
import com.google.android.gms.internal.play_billing.h_2;
import com.google.android.gms.internal.play_billing.o_2;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BillingController extends androidx.databinding.BaseObservable implements PurchasesUpdatedListener {
    /**
     * Fixed product IDs of the three coin packages, in the same order as the three price fields
     * below.
     */
    public static final ArrayList COIN_PRODUCT_IDS = new ArrayList(Arrays.asList("reactiongame_small_coin_package", "reactiongame_medium_coin_package", "reactiongame_big_coin_package"));
    public final Activity activity;
    /**
     * Invoked with (null, null) to signal that a purchase or query attempt has ended; its return
     * value is ignored.
     */
    public final Function2<Object, Object, Object> listener;
    public final BillingClient billingClient;
    /**
     * When true, runWhenConnected runs work at once and skips the client setup path entirely.
     */
    public boolean connected;
    public boolean paused;
    public boolean refreshPending;
    /**
     * Prices start as empty strings rather than null, so readers get blank text until a price is
     * set.
     */
    public String smallPackagePrice = "";
    public String mediumPackagePrice = "";
    public String bigPackagePrice = "";
    /**
     * Maps a product ID to its ProductDetails; launchPurchaseFlow refuses any SKU that is not a
     * key here.
     */
    public final LinkedHashMap productDetailsMap;

    public BillingController(Activity activity, ActivityAction whenReady, PurchaseResultHandler purchaseListener) {
        super();
        this.activity = activity;
        this.listener = purchaseListener;
        ClientConfig clientConfig = new ClientConfig(2);
        this.billingClient = new BillingClient(clientConfig, activity, this);
        this.productDetailsMap = new LinkedHashMap();
        // whenReady, wrapped in an ActionTask, goes through runWhenConnected, so it waits on the
        // same setup path as every other billing call.
        runWhenConnected(new ActionTask(whenReady, 2));
        try {
            // A UiActionRunnable with code 0 is posted to the main looper 150 ms later; any
            // failure to post is swallowed so construction still completes.
            new Handler(Looper.getMainLooper()).postDelayed(new UiActionRunnable(this, 0), 150L);
        } catch (Throwable th) {
        }
    }

    /**
     * Runs the runnable directly if connected. Otherwise it wraps the runnable with this
     * controller in a setup listener and acts on the client's state: a ready client reports OK at
     * once, state 1 reports CONNECTION_IN_PROGRESS, state 3 reports SERVICE_DISCONNECTED because a
     * closed client can't be reused, and any other state starts a new bind.
     */
    public final void runWhenConnected(Runnable runnable) {
        if (this.connected) {
            runnable.run();
        } else {
            BillingClient client = this.billingClient;
            lk setupListener = new lk(this, 10, runnable);
            if (client.isReady()) {
                o_2.d("BillingClient", "Service connection is valid. No need to re-initialize.");
                client.logSuccess(BillingEventFactory.successEvent(6));
                setupListener.m(BillingResults.OK);
            } else {
                // Default failure reason. The branches below overwrite it, except when a resolved
                // service has no ServiceInfo, in which case 1 is logged.
                int reason = 1;
                if (client.connectionState == 1) {
                    o_2.e("BillingClient", "Client is already in the process of connecting to billing service.");
                    BillingResult inProgress = BillingResults.CONNECTION_IN_PROGRESS;
                    client.logFailure(BillingEventFactory.failureEvent(37, 6, inProgress));
                    setupListener.m(inProgress);
                } else if (client.connectionState == 3) {
                    o_2.e("BillingClient",
                            "Client was already closed and can't be reused. Please create another instance.");
                    BillingResult disconnected = BillingResults.SERVICE_DISCONNECTED;
                    client.logFailure(BillingEventFactory.failureEvent(38, 6, disconnected));
                    setupListener.m(disconnected);
                } else {
                    // The client is marked as connecting before the bind, so a second call made
                    // during the bind takes the in-progress branch instead of binding twice.
                    client.connectionState = 1;
                    o_2.d("BillingClient", "Starting in-app billing setup.");
                    client.serviceConnection = new BillingServiceConnection(client, setupListener);
                    // The intent is pinned to the Play Store package, and the resolved service
                    // must also belong to that package, so no other app's service is bound.
                    Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    intent.setPackage("com.android.vending");
                    List<ResolveInfo> list = client.context.getPackageManager().queryIntentServices(intent, 0);
                    if (list != null && !list.isEmpty()) {
                        ServiceInfo serviceInfo = list.get(0).serviceInfo;
                        if (serviceInfo != null) {
                            String packageName = serviceInfo.packageName;
                            String name = serviceInfo.name;
                            if ("com.android.vending".equals(packageName) && name != null) {
                                ComponentName componentName = new ComponentName(packageName, name);
                                Intent bindIntent = new Intent(intent);
                                bindIntent.setComponent(componentName);
                                // The client's library version travels with the bind intent as an
                                // extra.
                                bindIntent.putExtra("playBillingLibraryVersion", client.libraryVersion);
                                // A successful bind returns without calling the setup listener;
                                // that listener was handed to the BillingServiceConnection created
                                // above.
                                if (client.context.bindService(bindIntent, client.serviceConnection, 1)) {
                                    o_2.d("BillingClient", "Service was bonded successfully.");
                                    return;
                                }
                                o_2.e("BillingClient", "Connection to Billing service is blocked.");
                                reason = 39;
                            } else {
                                o_2.e("BillingClient", "The device doesn't have valid Play Store.");
                                reason = 40;
                            }
                        }
                    } else {
                        reason = 41;
                    }
                    // Every failed bind path ends here. The state is reset to 0 so a later call
                    // takes the bind branch again, and the listener receives BILLING_UNAVAILABLE
                    // with the reason chosen above (41 when no service resolves).
                    client.connectionState = 0;
                    o_2.d("BillingClient", "Billing service unavailable on device.");
                    BillingResult unavailable = BillingResults.BILLING_UNAVAILABLE;
                    client.logFailure(BillingEventFactory.failureEvent(reason, 6, unavailable));
                    setupListener.m(unavailable);
                }
            }
        }
    }

    /**
     * Already-acknowledged purchases only notify the listener. For any other purchase the
     * signature is checked. A verified purchase gets one consume scheduled per product; an
     * unverified one may post a UI notice and then notifies the listener.
     */
    public final void handlePurchase(Purchase purchase, boolean doAcknowledge) {
        boolean verified = false;
        JSONObject json = purchase.c;
        // A missing acknowledged field defaults to true, so such a purchase is treated as already
        // handled.
        boolean isAcknowledged = json.optBoolean("acknowledged", true);
        Function2<Object, Object, Object> resultListener = this.listener;
        if (isAcknowledged) {
            resultListener.invoke(null, null);
            return;
        }
        // i is used later as the index into productIds.
        int i = 0;
        // The key text is built in layers. The first Base64 piece is decoded to UTF-8 and the
        // second literal is appended still encoded. The joined string is then decoded once into
        // keyText, and keyText is decoded again into the X.509 bytes. Both pieces must keep this
        // exact layering, or key parsing fails.
        byte[] keyPart = Base64.decode("VFVsSlFrbHFRVTVDWjJ0eGFHdHBSemwzTUVKQlVVVkdRVUZQUTBGUk9FRk5TVWxDUTJkTFEwRlJSVUZyVVVsUUwwRlNhbFU1ZDJGTFppdElXbTR5UjNVM1MwZHRaazlaYmpaVVpsRXZMMHhST1ROQlpEaHZORFZIUm5relUxRlRTMUpSYm0xSlYyOWxSRGxsVTNsNmFtWlFhRVpRTms5V1ZGUjVWM1Y1VkV4d05VUmxTVW8yTTFReFVHZ3hSbEZ0T0Y=", 0);
        StringBuilder sb = new StringBuilder(new String(keyPart, Charsets.UTF_8));
        sb.append("pCRVc0bVhJZVo4N0FxZjFMOHZ2M1R0S2JObGliaU1uUlNybDRDbGE1TVdyMEtqUWlqclN2QmxZblM4dkFhKzREOHBxZE9CWVozMzB1VEhOMmZqVmlSK0VHTTlFVzRBMU1oUkZrektGQVhENmNNWjhqM09VVTBUYkIwdjBPTm9BU1pvelZ3dlhnU1FUVVc1eFZPZDV0V2Zpczk0SHlmTXZIZFc4NFZLMEJERUJuTDBsdnk5OVRxdkdDckVrNHFJYUNyK3orbXk0Q2ZRZzJEQmZaNUZBYkRTNVhWQVRHQm1XVHNWMExJSHFsMFhtNW81cndJREFRQUI=");
        String encodedKey = sb.toString();
        JSONObject purchaseJson = purchase.c;
        // Pending purchases (state 4) are never verified.
        if (purchaseJson.optInt("purchaseState", 1) != 4) {
            byte[] keyBytes = Base64.decode(encodedKey, 0);
            Charset charset = Charsets.UTF_8;
            String keyText = new String(keyBytes, charset);
            // Verification runs over the UTF-8 bytes of originalJson and checks them against
            // signature after Base64 decoding.
            String originalJson = purchase.a;
            String signature = purchase.b;
            try {
                PublicKey publicKey;
                try {
                    byte[] bytes = keyText.getBytes(charset);
                    byte[] keyData = Base64.decode(bytes, 0);
                    publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyData));
                } catch (Exception e) {
                    e.printStackTrace();
                    // A key that fails to parse leaves publicKey null. Any exception thrown later
                    // by initVerify or verify lands in the outer catch, which leaves verified
                    // false.
                    publicKey = null;
                }
                Signature verifier = Signature.getInstance("SHA1WithRSA");
                verifier.initVerify(publicKey);
                byte[] jsonBytes = originalJson.getBytes(Charsets.UTF_8);
                verifier.update(jsonBytes);
                verified = verifier.verify(Base64.decode(signature, 0));
            } catch (Exception e) {
                verified = false;
            }
        }
        if (verified) {
            ArrayList products = new ArrayList();
            // The productIds array is preferred, and the single productId field is read only when
            // that key is absent. A productIds value that is not an array yields no products, so
            // nothing is consumed and the method returns without invoking the listener.
            if (purchaseJson.has("productIds")) {
                JSONArray productIds = purchaseJson.optJSONArray("productIds");
                if (productIds != null) {
                    while (i < productIds.length()) {
                        products.add(productIds.optString(i));
                        i++;
                    }
                }
            } else if (purchaseJson.has("productId")) {
                products.add(purchaseJson.optString("productId"));
            }
            Iterator iterator = products.iterator();
            while (iterator.hasNext()) {
                String product = (String) iterator.next();
                // The token is read from token, falling back to purchaseToken. The same token is
                // used for every product; for example, productIds ["a","b"] gives two TaskRunnable
                // consumes that share one token.
                String purchaseToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
                ConsumeParams consumeParams = new ConsumeParams(0);
                consumeParams.purchaseToken = purchaseToken;
                runWhenConnected(new TaskRunnable(this, consumeParams, product, 0));
            }
            // The verified path does not invoke the listener here; only the unverified path below
            // does.
            return;
        }
        // A purchase in state 4 always reaches this point, because pending purchases skip
        // verification.
        boolean pending = purchaseJson.optInt("purchaseState", 1) == 4;
        Activity activity = this.activity;
        // Pending purchases post UiActionRunnable code 1 and other unverified purchases code 3,
        // only when doAcknowledge is true; the listener is invoked in every case.
        if (pending) {
            if (doAcknowledge) {
                activity.runOnUiThread(new UiActionRunnable(this, 1));
            }
        } else if (1 != 0) {
            if (doAcknowledge) {
                activity.runOnUiThread(new UiActionRunnable(this, 3));
            }
        } else if (doAcknowledge) {
            activity.runOnUiThread(new UiActionRunnable(this, 2));
        }
        resultListener.invoke(null, null);
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        if (billingResult.responseCode == 0 && purchases != null) {
            Iterator it = purchases.iterator();
            while (it.hasNext()) {
                handlePurchase((Purchase) it.next(), true);
            }
            return;
        }
        this.listener.invoke(null, null);
    }

    /**
     * Looks up the SKU's cached ProductDetails and builds a single-entry ProductDetailsParams
     * list. That list goes through the same-type and same-package checks, is wrapped in
     * BillingFlowParams, and is passed to runWhenConnected as a DelayedAction.
     */
    public final void launchPurchaseFlow(String sku) {
        LinkedHashMap linkedHashMap = this.productDetailsMap;
        if (!linkedHashMap.containsKey(sku)) {
            // An unknown SKU shows a long toast from a string resource and notifies the listener
            // instead of starting a flow.
            Toast.makeText(this.activity, 2131755264, Toast.LENGTH_LONG).show();
            this.listener.invoke(null, null);
            return;
        }
        lk paramsBuilder = new lk(8);
        Object obj = linkedHashMap.get(sku);
        Objects.requireNonNull(obj);
        ProductDetails productDetails = (ProductDetails) obj;
        paramsBuilder.l = productDetails;
        // The offer token is copied only when the offer details and their token are both non-null;
        // the subscription check below then rejects a subscription product that lacks it.
        if (productDetails.getOfferDetails() != null) {
            String str = productDetails.getOfferDetails().offerToken;
            if (str != null) {
                paramsBuilder.m_3 = str;
            }
        }
        ProductDetails requiredDetails = (ProductDetails) paramsBuilder.l;
        if (requiredDetails == null) {
            throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
        }
        if (requiredDetails.subscriptionOfferDetails != null && (String) paramsBuilder.m_3 == null) {
            throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
        }
        List singletonList = Collections.singletonList(new ProductDetailsParams(paramsBuilder));
        ArrayList paramsList = new ArrayList(singletonList);
        boolean hasParams = !paramsList.isEmpty();
        if (!hasParams) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        ProductDetailsParams firstParams = (ProductDetailsParams) paramsList.get(0);
        // With one entry the type check never runs, since it applies only when i is not 0; the
        // loop still rejects null entries.
        for (int i = 0; i < paramsList.size(); i++) {
            ProductDetailsParams params = (ProductDetailsParams) paramsList.get(i);
            if (params == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
            if (i != 0) {
                ProductDetails details = params.productDetails;
                // play_pass_subs products are exempt from the same-type rule.
                if (!details.productType.equals(firstParams.productDetails.productType) && !details.productType.equals("play_pass_subs")) {
                    throw new IllegalArgumentException("All products should have same ProductType.");
                }
            }
        }
        // Every product must share the first product's packageName unless either side is
        // play_pass_subs; a single entry always passes because it is compared with itself.
        String packageName = firstParams.productDetails.parsedJson.optString("packageName");
        for (ProductDetailsParams params : (ArrayList<ProductDetailsParams>) paramsList) {
            if (!firstParams.productDetails.productType.equals("play_pass_subs") && !params.productDetails.productType.equals("play_pass_subs")
                    && !packageName.equals(params.productDetails.parsedJson.optString("packageName"))) {
                throw new IllegalArgumentException("All products must have the same package name.");
            }
        }
        BillingFlowParams flowParams = new BillingFlowParams();
        // True only when the first product's JSON has a non-empty packageName.
        flowParams.hasPackageName = hasParams && !((ProductDetailsParams) paramsList.get(0)).productDetails.parsedJson.optString("packageName").isEmpty();
        flowParams.obfuscatedAccountId = null;
        flowParams.obfuscatedProfileId = null;
        // With all inputs null, hasOldPurchase is 0 and hasExternalTransactionId is false, so the
        // conflict check below passes.
        int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
        boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
        if (hasOldPurchase != 0 && hasExternalTransactionId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        // No replacement is requested: the old token and external id stay null, with replacement
        // mode 0.
        OldSkuInfo oldSkuInfo = new OldSkuInfo();
        oldSkuInfo.oldPurchaseToken = null;
        oldSkuInfo.replacementMode = 0;
        oldSkuInfo.externalTransactionId = null;
        flowParams.oldSkuInfo = oldSkuInfo;
        flowParams.skuDetailsList = new ArrayList();
        flowParams.offerPersonalized = true;
        flowParams.productDetailsParamsList = com.google.android.gms.internal.play_billing.e_2.o(paramsList);
        // The flow itself is launched inside the DelayedAction once runWhenConnected lets it run.
        runWhenConnected(new DelayedAction(this, 2, flowParams));
    }

    /**
     * Queries inapp purchases, and results go to a PurchaseResponseListener that carries the
     * refresh flag. If the query cannot start, the listener is called at once with the matching
     * failure and h_2.o, and the failure is logged with its own reason code.
     */
    public final void queryPurchases(boolean refresh) {
        PurchaseResponseListener responseListener = new PurchaseResponseListener(refresh, this);
        BillingClient client = this.billingClient;
        if (!client.isReady()) {
            BillingResult disconnected = BillingResults.SERVICE_DISCONNECTED;
            client.logFailure(BillingEventFactory.failureEvent(2, 9, disconnected));
            com.google.android.gms.internal.play_billing.c emptyList = com.google.android.gms.internal.play_billing.e_2.l;
            responseListener.onPurchasesResponse(disconnected, h_2.o);
        } else if (TextUtils.isEmpty("inapp")) {
            o_2.e("BillingClient", "Please provide a valid product type.");
            BillingResult invalidType = BillingResults.INVALID_PRODUCT_TYPE;
            client.logFailure(BillingEventFactory.failureEvent(50, 9, invalidType));
            com.google.android.gms.internal.play_billing.c emptyList = com.google.android.gms.internal.play_billing.e_2.l;
            responseListener.onPurchasesResponse(invalidType, h_2.o);
        } else if (client.executeAsync(new PurchaseQueryTask(client, responseListener), 30000L, new Jy(client, 12, responseListener), client.getCallbackHandler()) == null) {
            BillingResult stateResult = client.currentConnectionResult();
            client.logFailure(BillingEventFactory.failureEvent(25, 9, stateResult));
            com.google.android.gms.internal.play_billing.c emptyList = com.google.android.gms.internal.play_billing.e_2.l;
            responseListener.onPurchasesResponse(stateResult, h_2.o);
        }
    }
}
