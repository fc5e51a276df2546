/*
 * Checks how the activity turns the store's answer into licence calls logged by the native side.
 * With no billing service, it reports no licence and retries the query on each resume. With a
 * connected store injected, it reports no licence for no purchase or an unacknowledged one, and it
 * reports the purchase time once an acknowledged purchase is present.
 */
package com.TaltaVel.HeliconRemote2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;

import androidx.test.platform.app.InstrumentationRegistry;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class BillingTest
{
	/** A connected store that answers the given purchases; it lives among the tests alone. */
	static class StoreWithPurchases extends BillingClient
	{
		/**
		 * Replaced by each step of the test before the next resume triggers a query; it starts
		 * empty.
		 */
		List<Purchase> m_purchases = new ArrayList<>();

		@Override public boolean isReady() { return true; }
		/**
		 * Answers at once, on the calling thread, with OK and the current list, so the result is
		 * logged before pauseAndResume returns.
		 */
		@Override public void queryPurchasesAsync(String skuType, PurchasesResponseListener l) { l.onQueryPurchasesResponse(BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build(), m_purchases); }
		@Override public int getConnectionState() { return ConnectionState.CONNECTED; }
		@Override public BillingResult isFeatureSupported(String feature) { return null; }
		@Override public BillingResult launchBillingFlow(Activity a, BillingFlowParams p) { return null; }
		@Override public Purchase.PurchasesResult queryPurchases(String skuType) { return null; }
		@Override public void acknowledgePurchase(AcknowledgePurchaseParams p, AcknowledgePurchaseResponseListener l) { }
		@Override public void consumeAsync(ConsumeParams p, ConsumeResponseListener l) { }
		@Override public void endConnection() { }
		@Override public void launchPriceChangeConfirmationFlow(Activity a, PriceChangeFlowParams p, PriceChangeConfirmationListener l) { }
		@Override public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener l) { }
		@Override public void querySkuDetailsAsync(SkuDetailsParams p, SkuDetailsResponseListener l) { }
		@Override public void startConnection(BillingClientStateListener l) { }
	}

	/**
	 * The assertions after each call count on the resume starting a fresh purchases query.
	 */
	private static void pauseAndResume(Activity activity)
	{
		Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
		instrumentation.callActivityOnPause(activity);
		instrumentation.callActivityOnResume(activity);
	}

	private static int count(String part)
	{
		// Counts literal occurrences. The part is quoted so regex characters match as text, and
		// limit -1 keeps trailing empty pieces: "a x b x" split on "x" gives three pieces and a
		// count of 2.
		return RemoteNative.getLog().split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	/**
	 * Builds a purchase of the same product and token whose only variable field is the
	 * acknowledged flag.
	 */
	private static Purchase purchase(boolean acknowledged) throws Exception
	{
		// 1626352200000 ms is 2021-07-15 12:30 UTC.
		return new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"com.TaltaVel.HeliconRemote2\",\"productId\":\"full\","
				+ "\"purchaseTime\":1626352200000,\"purchaseState\":0,\"purchaseToken\":\"token\",\"acknowledged\":" + acknowledged + "}", "signature");
	}

	@Test
	public void withoutStoreTheLicenceStaysUnpaid()
	{
		HeliconRemoteActivity activity = TestApp.start();
		assertTrue(RemoteNative.getLog().contains("Billing - failed to initialize BillingClient: Billing service unavailable on device."));
		// Start-up queries once while the client is not ready, giving one no-licence report and
		// one not-ready line.
		assertEquals(1, count("noPlayLicenseFound()"));
		assertEquals(1, count("queryPurchases(): m_billingClient is not ready"));

		pauseAndResume(activity);
		assertEquals(2, count("queryPurchases(): m_billingClient is not ready"));
		assertFalse(RemoteNative.getLog().contains("purchaseMade("));
		assertFalse(RemoteNative.isRegistered());
	}

	@Test
	public void acknowledgedPurchaseReportsItsTime() throws Exception
	{
		HeliconRemoteActivity activity = TestApp.start();
		StoreWithPurchases store = new StoreWithPurchases();
		// Swaps the activity's private client for the ready store, so later resumes query it
		// instead of the failed client.
		ReflectionHelpers.setField(activity, "m_billingClient", store);
		TimeZone saved = TimeZone.getDefault();
		// purchaseMade is logged with local date and time fields, so the default zone is fixed at
		// UTC for the expected 12:30 and restored in finally.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		try
		{
			pauseAndResume(activity);		// no purchase at all
			assertEquals(2, count("noPlayLicenseFound()"));

			store.m_purchases = Arrays.asList(purchase(false));
			pauseAndResume(activity);
			assertTrue(RemoteNative.getLog().contains("Billing: Purchase Purchase. Json: "));
			assertTrue(RemoteNative.getLog().contains("is not acknowledged!"));
			// The unacknowledged purchase is logged and rejected, adding one more no-licence
			// report.
			assertEquals(3, count("noPlayLicenseFound()"));

			store.m_purchases = Arrays.asList(purchase(false), purchase(true));
			pauseAndResume(activity);
			assertEquals(1, count("purchaseMade("));
			assertTrue(RemoteNative.getLog().contains("purchaseMade(\"2021\", \"07\", \"15\", \"12\", \"30\")"));
			// With an acknowledged purchase present, the unacknowledged one no longer leads to a
			// no-licence report, and only one purchaseMade is logged.
			assertEquals(3, count("noPlayLicenseFound()"));
			assertFalse(RemoteNative.isRegistered());
		}
		finally
		{
			TimeZone.setDefault(saved);
		}
	}
}
