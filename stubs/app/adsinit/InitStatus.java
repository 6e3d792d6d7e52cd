/* Stand-in for the Mobile Ads SDK's InitializationStatus: no adapters are initialised in this build. */
package app.adsinit;

public final class InitStatus {
}
